/*
 * Maps DbUserMiId objects to the table DB_USER_MI_ID, keyed by the miId string the caller supplies
 * rather than by a generated row id. bindValues writes the two fields into a prepared statement,
 * and readKey and the readEntity methods read them back, using the Properties ordinals as column
 * positions. Since the key already lives in the entity, updateKeyAfterInsert changes nothing.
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
 * DAO for table "DB_USER_MI_ID".
 */
public class DbUserMiIdDao extends AbstractDao<DbUserMiId, String> {

    public static final String TABLENAME = "DB_USER_MI_ID";

    /**
     * Properties of entity DbUserMiId.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * MiId carries the primary-key flag and is a String, which is why the class is declared
         * AbstractDao<DbUserMiId, String>.
         */
        public final static Property MiId = new Property(0, String.class, "miId", true, "MI_ID");
        public final static Property SelectStatus = new Property(1, boolean.class, "selectStatus", false, "SELECT_STATUS");
    };

    public DbUserMiIdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No AUTOINCREMENT here: the key text is stored as given, so inserting the same miId twice
        // breaks the primary key; SELECT_STATUS is NOT NULL, matching a primitive boolean that
        // cannot be null.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_USER_MI_ID\" (" + //
                "\"MI_ID\" TEXT PRIMARY KEY ," + // 0: miId
                "\"SELECT_STATUS\" INTEGER NOT NULL);"); // 1: selectStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_USER_MI_ID\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbUserMiId entity) {
        stmt.clearBindings();
 
        String miId = entity.getMiId();
        if (miId != null) {
            stmt.bindString(1, miId);
        }
 
        // Bound unconditionally as 1 or 0, since a primitive has no null case to skip.
        stmt.bindLong(2, entity.getSelectStatus() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DbUserMiId readEntity(Cursor cursor, int offset) {
        // getShort(offset + 1) != 0 turns a stored 1 into true and 0 into false; any other nonzero
        // value also reads as true.
        DbUserMiId entity = new DbUserMiId( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // miId
            cursor.getShort(offset + 1) != 0 // selectStatus
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbUserMiId entity, int offset) {
        entity.setMiId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSelectStatus(cursor.getShort(offset + 1) != 0);
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DbUserMiId entity, long rowId) {
        // rowId is ignored and the existing miId returned, because the insert does not generate
        // this key.
        return entity.getMiId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(DbUserMiId entity) {
        if(entity != null) {
            return entity.getMiId();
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
