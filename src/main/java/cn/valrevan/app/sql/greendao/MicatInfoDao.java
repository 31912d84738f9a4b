/*
 * Maps MicatInfo objects to the SQLite table MICAT_INFO, with fourteen columns keyed by a Long _id
 * that SQLite generates. createTable and dropTable are static schema helpers; the instance methods
 * are callbacks greenDAO's AbstractDao runs during inserts, updates and queries. bindValues copies
 * the fields into a prepared statement, updateKeyAfterInsert stores the new row id back in the
 * entity, and readKey and the two readEntity methods rebuild fields from a cursor. Everything
 * depends on one shared column order, so the Properties list, the CREATE TABLE columns, the bind
 * indexes and the cursor offsets must change together.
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
 * DAO for table "MICAT_INFO".
 */
public class MicatInfoDao extends AbstractDao<MicatInfo, Long> {

    /**
     * createTable and dropTable write this name out literally instead of using the constant.
     */
    public static final String TABLENAME = "MICAT_INFO";

    /**
     * Properties of entity MicatInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each entry is ordinal, Java type, field name, primary-key flag and column name; only Id
         * is flagged as key, and the other thirteen are String.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MiCatTypeId = new Property(1, String.class, "miCatTypeId", false, "MI_CAT_TYPE_ID");
        public final static Property DocId = new Property(2, String.class, "docId", false, "DOC_ID");
        public final static Property MiItemName = new Property(3, String.class, "miItemName", false, "MI_ITEM_NAME");
        public final static Property SpecDesc = new Property(4, String.class, "specDesc", false, "SPEC_DESC");
        public final static Property MiItemCode = new Property(5, String.class, "miItemCode", false, "MI_ITEM_CODE");
        public final static Property MiItemLvlId = new Property(6, String.class, "miItemLvlId", false, "MI_ITEM_LVL_ID");
        public final static Property MiItemLvlValue = new Property(7, String.class, "miItemLvlValue", false, "MI_ITEM_LVL_VALUE");
        public final static Property ManufName = new Property(8, String.class, "manufName", false, "MANUF_NAME");
        /**
         * Property names keep the entity's underscored field names while column names are upper
         * case, e.g. self_ratio_base is stored in SELF_RATIO_BASE.
         */
        public final static Property Self_ratio_base = new Property(9, String.class, "self_ratio_base", false, "SELF_RATIO_BASE");
        public final static Property Self_ratio_mater = new Property(10, String.class, "self_ratio_mater", false, "SELF_RATIO_MATER");
        public final static Property Self_ratio_city = new Property(11, String.class, "self_ratio_city", false, "SELF_RATIO_CITY");
        public final static Property Self_ratio_lx = new Property(12, String.class, "self_ratio_lx", false, "SELF_RATIO_LX");
        /**
         * Last ordinal, 13, so a cursor row for this entity spans offset to offset + 13 and
         * bindValues uses parameters 1 to 14.
         */
        public final static Property Self_ratio_inj = new Property(13, String.class, "self_ratio_inj", false, "SELF_RATIO_INJ");
    };

    public MicatInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked, so the false form fails in SQLite if MICAT_INFO
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Apart from the AUTOINCREMENT key, all thirteen columns are nullable TEXT with no other
        // constraint, so repeated values in MI_ITEM_CODE or any other field are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"MICAT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MI_CAT_TYPE_ID\" TEXT ," + // 1: miCatTypeId
                "\"DOC_ID\" TEXT ," + // 2: docId
                "\"MI_ITEM_NAME\" TEXT ," + // 3: miItemName
                "\"SPEC_DESC\" TEXT ," + // 4: specDesc
                "\"MI_ITEM_CODE\" TEXT ," + // 5: miItemCode
                "\"MI_ITEM_LVL_ID\" TEXT ," + // 6: miItemLvlId
                "\"MI_ITEM_LVL_VALUE\" TEXT ," + // 7: miItemLvlValue
                "\"MANUF_NAME\" TEXT ," + // 8: manufName
                "\"SELF_RATIO_BASE\" TEXT ," + // 9: self_ratio_base
                "\"SELF_RATIO_MATER\" TEXT ," + // 10: self_ratio_mater
                "\"SELF_RATIO_CITY\" TEXT ," + // 11: self_ratio_city
                "\"SELF_RATIO_LX\" TEXT ," + // 12: self_ratio_lx
                "\"SELF_RATIO_INJ\" TEXT);"); // 13: self_ratio_inj
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MICAT_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MicatInfo entity) {
        // Needed because the statement is reused: each null field below is skipped, and only this
        // clear makes that column NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so SQLite assigns the next key on insert.
            stmt.bindLong(1, id);
        }
 
        String miCatTypeId = entity.getMiCatTypeId();
        if (miCatTypeId != null) {
            // Parameter index is ordinal + 1: MiCatTypeId has ordinal 1 and binds to parameter 2.
            stmt.bindString(2, miCatTypeId);
        }
 
        String docId = entity.getDocId();
        if (docId != null) {
            stmt.bindString(3, docId);
        }
 
        String miItemName = entity.getMiItemName();
        if (miItemName != null) {
            stmt.bindString(4, miItemName);
        }
 
        String specDesc = entity.getSpecDesc();
        if (specDesc != null) {
            stmt.bindString(5, specDesc);
        }
 
        String miItemCode = entity.getMiItemCode();
        if (miItemCode != null) {
            stmt.bindString(6, miItemCode);
        }
 
        String miItemLvlId = entity.getMiItemLvlId();
        if (miItemLvlId != null) {
            stmt.bindString(7, miItemLvlId);
        }
 
        String miItemLvlValue = entity.getMiItemLvlValue();
        if (miItemLvlValue != null) {
            stmt.bindString(8, miItemLvlValue);
        }
 
        String manufName = entity.getManufName();
        if (manufName != null) {
            stmt.bindString(9, manufName);
        }
 
        String self_ratio_base = entity.getSelf_ratio_base();
        if (self_ratio_base != null) {
            // self_ratio_base has ordinal 9 and so binds to parameter 10, one past its ordinal
            // like every other field.
            stmt.bindString(10, self_ratio_base);
        }
 
        String self_ratio_mater = entity.getSelf_ratio_mater();
        if (self_ratio_mater != null) {
            stmt.bindString(11, self_ratio_mater);
        }
 
        String self_ratio_city = entity.getSelf_ratio_city();
        if (self_ratio_city != null) {
            stmt.bindString(12, self_ratio_city);
        }
 
        String self_ratio_lx = entity.getSelf_ratio_lx();
        if (self_ratio_lx != null) {
            stmt.bindString(13, self_ratio_lx);
        }
 
        String self_ratio_inj = entity.getSelf_ratio_inj();
        if (self_ratio_inj != null) {
            // Parameter 14, the highest, matches ordinal 13; adding a column means a new Property
            // with ordinal 14 and a bind at 15.
            stmt.bindString(14, self_ratio_inj);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it sits at offset + 0 whatever offset
        // the caller passes.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public MicatInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL cell becomes a null field; e.g. a
        // row with no MANUF_NAME gives getManufName() == null.
        MicatInfo entity = new MicatInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // miCatTypeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // docId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // miItemName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // specDesc
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // miItemCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // miItemLvlId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // miItemLvlValue
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // manufName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // self_ratio_base
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // self_ratio_mater
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // self_ratio_city
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // self_ratio_lx
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // self_ratio_inj
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MicatInfo entity, int offset) {
        // Sets all fourteen fields of an existing object from the row, using the same offsets as
        // the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMiCatTypeId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDocId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMiItemName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSpecDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMiItemCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMiItemLvlId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMiItemLvlValue(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setManufName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSelf_ratio_base(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSelf_ratio_mater(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSelf_ratio_city(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSelf_ratio_lx(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSelf_ratio_inj(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MicatInfo entity, long rowId) {
        // rowId from the insert becomes the entity's id, so a later update or delete through
        // getKey reaches this row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(MicatInfo entity) {
        // Gives null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows updates and lets the base class refresh an existing object through
        // the in-place readEntity.
        return true;
    }

}
