/*
 * Maps DbUserSwitch objects to the SQLite table DB_USER_SWITCH, keyed by a Long _id that SQLite
 * generates. The static createTable and dropTable build and remove the table; the other methods
 * are AbstractDao callbacks. On insert, bindValues fills a prepared statement from the five fields
 * and updateKeyAfterInsert copies the new row id back, after which getKey returns it. On query,
 * readKey and the two readEntity methods read the same five columns from a cursor in Properties
 * ordinal order.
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
 * DAO for table "DB_USER_SWITCH".
 */
public class DbUserSwitchDao extends AbstractDao<DbUserSwitch, Long> {

    public static final String TABLENAME = "DB_USER_SWITCH";

    /**
     * Properties of entity DbUserSwitch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 fix both cursor offsets and bind indexes: PushStatus, ordinal 2, is read
         * at offset + 2 and bound as parameter 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MiId = new Property(1, String.class, "miId", false, "MI_ID");
        public final static Property PushStatus = new Property(2, String.class, "pushStatus", false, "PUSH_STATUS");
        public final static Property GestureStatus = new Property(3, String.class, "gestureStatus", false, "GESTURE_STATUS");
        public final static Property InputCode = new Property(4, String.class, "inputCode", false, "INPUT_CODE");
    };

    public DbUserSwitchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The IF NOT EXISTS form lets this run against a database that may already hold the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id has a constraint; MI_ID is plain TEXT, so several rows may share one miId.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_USER_SWITCH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MI_ID\" TEXT ," + // 1: miId
                "\"PUSH_STATUS\" TEXT ," + // 2: pushStatus
                "\"GESTURE_STATUS\" TEXT ," + // 3: gestureStatus
                "\"INPUT_CODE\" TEXT);"); // 4: inputCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping the table deletes every stored row with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_USER_SWITCH\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbUserSwitch entity) {
        // Without clearing, a null field, which is not bound below, would keep the value bound for
        // the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so on insert SQLite's AUTOINCREMENT assigns the
            // key.
            stmt.bindLong(1, id);
        }
 
        String miId = entity.getMiId();
        if (miId != null) {
            stmt.bindString(2, miId);
        }
 
        String pushStatus = entity.getPushStatus();
        if (pushStatus != null) {
            stmt.bindString(3, pushStatus);
        }
 
        String gestureStatus = entity.getGestureStatus();
        if (gestureStatus != null) {
            stmt.bindString(4, gestureStatus);
        }
 
        String inputCode = entity.getInputCode();
        if (inputCode != null) {
            stmt.bindString(5, inputCode);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DbUserSwitch readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order id, miId, pushStatus, gestureStatus, inputCode,
        // which is also the column order; NULL columns become null fields.
        DbUserSwitch entity = new DbUserSwitch( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // miId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pushStatus
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gestureStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // inputCode
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbUserSwitch entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMiId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPushStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGestureStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInputCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DbUserSwitch entity, long rowId) {
        // Stores the generated id so the entity can be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DbUserSwitch entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update rows and refresh loaded objects through the
        // in-place readEntity.
        return true;
    }

}
