/*
 * Holds one KNOWLEDGE row: a Long id and four string fields, filled by KnowledgeDao through its
 * single all-fields constructor or the setters. There is no no-arg constructor, so every instance
 * is created with all five values, any of which may be null.
 */
package cn.valrevan.app.sql.greendao;

// Written in the form greenDAO 2 generates entities and DAOs.
/**
 * Entity mapped to table "KNOWLEDGE".
 */
public class Knowledge {

    /**
     * Null for a row not yet inserted; KnowledgeDao sets it from the new row id after insert.
     */
    private Long id;
    private String docLableId;
    private String docSsId;
    private String title;
    private String date;

    public Knowledge(Long id, String docLableId, String docSsId, String title, String date) {
        this.id = id;
        this.docLableId = docLableId;
        this.docSsId = docSsId;
        this.title = title;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDocLableId() {
        return docLableId;
    }

    public void setDocLableId(String docLableId) {
        this.docLableId = docLableId;
    }

    public String getDocSsId() {
        return docSsId;
    }

    public void setDocSsId(String docSsId) {
        this.docSsId = docSsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
