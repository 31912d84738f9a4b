/*
 * Holds one DB_SS_INFO row as six nullable fields, id as a Long and the rest as Strings, each with
 * a getter and a setter.
 */
package cn.valrevan.app.sql.greendao;

// Written in the form greenDAO 2 generates entities and DAOs.
/**
 * Entity mapped to table "DB_SS_INFO".
 */
public class DbSsInfo {

    private Long id;
    private String title;
    private String url;
    private String content;
    private String type;
    /**
     * Stored as a String, so no date parsing or checking happens here; the text comes back exactly
     * as it was set.
     */
    private String date;

    /**
     * Allows building an empty instance and filling it through setters; the six-argument
     * constructor sets every field at once in the order id, title, url, content, type, date.
     */
    public DbSsInfo() {
    }

    public DbSsInfo(Long id, String title, String url, String content, String type, String date) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.content = content;
        this.type = type;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
