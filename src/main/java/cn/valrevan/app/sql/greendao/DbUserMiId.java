package cn.valrevan.app.sql.greendao;

// Written in the form greenDAO 2 generates entities and DAOs.
/**
 * Entity mapped to table "DB_USER_MI_ID".
 */
public class DbUserMiId {

    private String miId;
    private boolean selectStatus;

    public DbUserMiId() {
    }

    public DbUserMiId(String miId, boolean selectStatus) {
        this.miId = miId;
        this.selectStatus = selectStatus;
    }

    public String getMiId() {
        return miId;
    }

    public void setMiId(String miId) {
        this.miId = miId;
    }

    public boolean getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(boolean selectStatus) {
        this.selectStatus = selectStatus;
    }

}
