/*
 * Holds one DB_MESSAGE row as six nullable fields; DbMessageDao fills it when reading a cursor and
 * reads the getters back when binding statement values.
 */
package cn.valrevan.app.sql.greendao;

// Written in the form greenDAO 2 generates entities and DAOs.
/**
 * Entity mapped to table "DB_MESSAGE".
 */
public class DbMessage {

    private Long id;
    private String miId;
    private String read_flag;
    private String title;
    private String content;
    private String send_time;

    /**
     * This is the only constructor, so every caller supplies all six values; a null id lets the
     * autoincrement _id column assign one on insert, after which DbMessageDao writes the new row
     * id back through setId.
     */
    public DbMessage(Long id, String miId, String read_flag, String title, String content, String send_time) {
        this.id = id;
        this.miId = miId;
        this.read_flag = read_flag;
        this.title = title;
        this.content = content;
        this.send_time = send_time;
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

    public String getRead_flag() {
        return read_flag;
    }

    public void setRead_flag(String read_flag) {
        this.read_flag = read_flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

}
