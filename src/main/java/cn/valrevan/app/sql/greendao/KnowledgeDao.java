/*
 * Maps Knowledge objects to the SQLite table KNOWLEDGE, keyed by a Long _id that SQLite assigns.
 * createTable and dropTable are static schema helpers. The rest are AbstractDao callbacks that
 * copy the five fields into a prepared statement on write and read them back from a cursor on
 * query. updateKeyAfterInsert closes the insert by writing the new row id into the entity, and all
 * methods share the column order given by the Properties ordinals.
 */
package cn.valrevan.app.sql.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

// Written in the form greenDAO 2 generates entities and DAOs.
/**
 * DAO for table "KNOWLEDGE".
 */
public class KnowledgeDao extends AbstractDao<Knowledge, Long> {

    public static final String TABLENAME = "KNOWLEDGE";

    /**
     * Properties of entity Knowledge.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n means cursor column offset + n and bind parameter n + 1; for Title, ordinal 3,
         * that is offset + 3 and parameter 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DocLableId = new Property(1, String.class, "docLableId", false, "DOC_LABLE_ID");
        public final static Property DocSsId = new Property(2, String.class, "docSsId", false, "DOC_SS_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Date = new Property(4, String.class, "date", false, "DATE");
    };

    public KnowledgeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DOC_LABLE_ID and DOC_SS_ID are stored as TEXT with no foreign-key constraint, so nothing
        // in the schema checks that they point at existing rows.
        db.execSQL("CREATE TABLE " + constraint + "\"KNOWLEDGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DOC_LABLE_ID\" TEXT ," + // 1: docLableId
                "\"DOC_SS_ID\" TEXT ," + // 2: docSsId
                "\"TITLE\" TEXT ," + // 3: title
                "\"DATE\" TEXT);"); // 4: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KNOWLEDGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Knowledge entity) {
        // Clears leftovers from the previous use of this reused statement, so a null field ends up
        // NULL rather than carrying over an old value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String docLableId = entity.getDocLableId();
        if (docLableId != null) {
            // docLableId goes to parameter 2 as ordinal 1 + 1; skipping it when null leaves the
            // column NULL after the clear above.
            stmt.bindString(2, docLableId);
        }
 
        String docSsId = entity.getDocSsId();
        if (docSsId != null) {
            stmt.bindString(3, docSsId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Knowledge readEntity(Cursor cursor, int offset) {
        // Knowledge has only this all-fields constructor, so every column is read before the
        // object exists; the argument order must match its parameters.
        Knowledge entity = new Knowledge( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // docLableId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // docSsId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // date
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Knowledge entity, int offset) {
        // Overwrites all five fields of an existing object, including id, from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDocLableId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDocSsId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Knowledge entity, long rowId) {
        // rowId becomes the entity's id, so an object inserted with a null id now has the key that
        // getKey returns.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Knowledge entity) {
        // Returns null for a null entity or for one not yet saved.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
