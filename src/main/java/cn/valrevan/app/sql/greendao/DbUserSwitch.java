/*
 * Holds one DB_USER_SWITCH row in memory: an optional Long id plus four string fields, which
 * DbUserSwitchDao reads and writes through the constructor, getters and setters. It implements
 * java.io.Serializable, so an instance can be passed whole wherever Java serialization is used.
 */
package cn.valrevan.app.sql.greendao;

// Written in the form greenDAO 2 generates entities and DAOs.
/**
 * Entity mapped to table "DB_USER_SWITCH".
 */
public class DbUserSwitch implements java.io.Serializable {

    /**
     * Null until the row is inserted; DbUserSwitchDao then sets it to the new row id.
     */
    private Long id;
    private String miId;
    private String pushStatus;
    private String gestureStatus;
    private String inputCode;

    /**
     * Leaves every field null, ready for the setters.
     */
    public DbUserSwitch() {
    }

    public DbUserSwitch(Long id, String miId, String pushStatus, String gestureStatus, String inputCode) {
        this.id = id;
        this.miId = miId;
        this.pushStatus = pushStatus;
        this.gestureStatus = gestureStatus;
        this.inputCode = inputCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMiId() {
        return miId;
    }

    public void setMiId(String miId) {
        this.miId = miId;
    }

    public String getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }

    public String getGestureStatus() {
        return gestureStatus;
    }

    public void setGestureStatus(String gestureStatus) {
        this.gestureStatus = gestureStatus;
    }

    public String getInputCode() {
        return inputCode;
    }

    public void setInputCode(String inputCode) {
        this.inputCode = inputCode;
    }

}
