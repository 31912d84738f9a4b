/*
 * Maps DbMessage objects to the DB_MESSAGE table for greenDAO. The static methods issue the CREATE
 * and DROP statements that DaoMaster runs, and Properties names each column with an ordinal. The
 * overrides convert between an entity and a prepared statement or a cursor row. Every conversion
 * uses the same column order, id first and send_time last, so the Properties ordinals, the bind
 * indexes (ordinal plus one) and the cursor positions (offset plus ordinal) must stay in step when
 * a column is added or moved.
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
 * DAO for table "DB_MESSAGE".
 */
public class DbMessageDao extends AbstractDao<DbMessage, Long> {

    public static final String TABLENAME = "DB_MESSAGE";

    /**
     * Properties of entity DbMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks id as the primary key; its column is named _id, while the other
         * columns use upper-case forms of the field names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MiId = new Property(1, String.class, "miId", false, "MI_ID");
        public final static Property Read_flag = new Property(2, String.class, "read_flag", false, "READ_FLAG");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Send_time = new Property(5, String.class, "send_time", false, "SEND_TIME");
    };

    public DbMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DB_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MI_ID\" TEXT ," + // 1: miId
                "\"READ_FLAG\" TEXT ," + // 2: read_flag
                "\"TITLE\" TEXT ," + // 3: title
                "\"CONTENT\" TEXT ," + // 4: content
                "\"SEND_TIME\" TEXT);"); // 5: send_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_MESSAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbMessage entity) {
        // The statement is reused across entities, so clearing it first makes every null field
        // below bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null it is left unbound, so the AUTOINCREMENT column receives a fresh key
            // on insert.
            stmt.bindLong(1, id);
        }
 
        String miId = entity.getMiId();
        if (miId != null) {
            stmt.bindString(2, miId);
        }
 
        String read_flag = entity.getRead_flag();
        if (read_flag != null) {
            stmt.bindString(3, read_flag);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String send_time = entity.getSend_time();
        if (send_time != null) {
            stmt.bindString(6, send_time);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 0, title is read
        // from position 3 and send_time from position 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DbMessage readEntity(Cursor cursor, int offset) {
        DbMessage entity = new DbMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // miId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // read_flag
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // send_time
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbMessage entity, int offset) {
        // Overwrites every field in place, id included, so an object that is already held matches
        // the current row; greenDAO uses this form when refreshing an entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMiId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRead_flag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSend_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbMessage entity, long rowId) {
        // Copies SQLite's row id into the entity: a message inserted with a null id that becomes
        // row 5 then returns 5 from getId(), and the identity scope uses that value as its key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DbMessage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that this entity's fields may be rewritten after
        // creation, as setId above and the in-place readEntity do.
        return true;
    }

}
