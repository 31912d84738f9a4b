/*
 * Maps DbMicatDetail objects to the DB_MICAT_DETAIL table for greenDAO, keyed by the text column
 * DOC_ID. createTable and dropTable run the DDL that DaoMaster issues, and Properties gives each
 * of the eighteen columns its ordinal and name. bindValues copies an entity into a prepared
 * statement, and readKey and the readEntity overrides copy a cursor row back. In every method,
 * ordinal n in Properties is bind index n + 1 and cursor position offset + n, so all of them must
 * change together. Unlike in DbMessageDao, the key comes from the entity rather than from SQLite,
 * which changes what an insert reports as the key.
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
 * DAO for table "DB_MICAT_DETAIL".
 */
public class DbMicatDetailDao extends AbstractDao<DbMicatDetail, String> {

    /**
     * This is the same name that createTable and dropTable quote in their SQL; renaming the table
     * means changing all three places.
     */
    public static final String TABLENAME = "DB_MICAT_DETAIL";

    /**
     * Properties of entity DbMicatDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks docId as the primary key; its String type matches AbstractDao's
         * second type parameter, the key type.
         */
        public final static Property DocId = new Property(0, String.class, "docId", true, "DOC_ID");
        public final static Property MiItemName = new Property(1, String.class, "miItemName", false, "MI_ITEM_NAME");
        public final static Property ProdName = new Property(2, String.class, "prodName", false, "PROD_NAME");
        public final static Property EnName = new Property(3, String.class, "enName", false, "EN_NAME");
        public final static Property MiItemLvlValue = new Property(4, String.class, "miItemLvlValue", false, "MI_ITEM_LVL_VALUE");
        public final static Property DrugTypeId = new Property(5, String.class, "drugTypeId", false, "DRUG_TYPE_ID");
        public final static Property SpecDesc = new Property(6, String.class, "specDesc", false, "SPEC_DESC");
        public final static Property DrugForm = new Property(7, String.class, "drugForm", false, "DRUG_FORM");
        public final static Property MiItemCode = new Property(8, String.class, "miItemCode", false, "MI_ITEM_CODE");
        public final static Property ManufName = new Property(9, String.class, "manufName", false, "MANUF_NAME");
        public final static Property MiItemLvlId = new Property(10, String.class, "miItemLvlId", false, "MI_ITEM_LVL_ID");
        public final static Property SelfRatio = new Property(11, String.class, "selfRatio", false, "SELF_RATIO");
        public final static Property Self_ratio_base = new Property(12, String.class, "self_ratio_base", false, "SELF_RATIO_BASE");
        public final static Property Self_ratio_mater = new Property(13, String.class, "self_ratio_mater", false, "SELF_RATIO_MATER");
        public final static Property Self_ratio_city = new Property(14, String.class, "self_ratio_city", false, "SELF_RATIO_CITY");
        public final static Property Self_ratio_lx = new Property(15, String.class, "self_ratio_lx", false, "SELF_RATIO_LX");
        public final static Property Self_ratio_inj = new Property(16, String.class, "self_ratio_inj", false, "SELF_RATIO_INJ");
        /**
         * Each Property can build query conditions on its column, for example
         * Properties.DrugTypeId.eq(value) in a QueryBuilder where clause.
         */
        public final static Property Pay_scope_limit = new Property(17, String.class, "pay_scope_limit", false, "PAY_SCOPE_LIMIT");
    };

    /**
     * DaoSession calls this with a config cloned for that session, so this DAO's identity scope
     * belongs to that session alone.
     */
    public DbMicatDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " keeps it apart from the quoted table name after
        // concatenation.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DOC_ID is TEXT PRIMARY KEY without AUTOINCREMENT, so SQLite does not generate it; a
        // plain insert with a docId that is already present violates the key and fails, while
        // greenDAO's insertOrReplace replaces that row.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_MICAT_DETAIL\" (" + //
                "\"DOC_ID\" TEXT PRIMARY KEY ," + // 0: docId
                "\"MI_ITEM_NAME\" TEXT ," + // 1: miItemName
                "\"PROD_NAME\" TEXT ," + // 2: prodName
                "\"EN_NAME\" TEXT ," + // 3: enName
                "\"MI_ITEM_LVL_VALUE\" TEXT ," + // 4: miItemLvlValue
                "\"DRUG_TYPE_ID\" TEXT ," + // 5: drugTypeId
                "\"SPEC_DESC\" TEXT ," + // 6: specDesc
                "\"DRUG_FORM\" TEXT ," + // 7: drugForm
                "\"MI_ITEM_CODE\" TEXT ," + // 8: miItemCode
                "\"MANUF_NAME\" TEXT ," + // 9: manufName
                "\"MI_ITEM_LVL_ID\" TEXT ," + // 10: miItemLvlId
                "\"SELF_RATIO\" TEXT ," + // 11: selfRatio
                "\"SELF_RATIO_BASE\" TEXT ," + // 12: self_ratio_base
                "\"SELF_RATIO_MATER\" TEXT ," + // 13: self_ratio_mater
                "\"SELF_RATIO_CITY\" TEXT ," + // 14: self_ratio_city
                "\"SELF_RATIO_LX\" TEXT ," + // 15: self_ratio_lx
                "\"SELF_RATIO_INJ\" TEXT ," + // 16: self_ratio_inj
                "\"PAY_SCOPE_LIMIT\" TEXT);"); // 17: pay_scope_limit
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error;
        // DaoMaster.dropAllTables passes on its caller's choice, and DevOpenHelper passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_MICAT_DETAIL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DbMicatDetail entity) {
        // The statement is reused, so this clears the previous entity's bindings; without it, a
        // field that is null now would be written with the old value.
        stmt.clearBindings();
 
        String docId = entity.getDocId();
        if (docId != null) {
            // A null docId is left unbound, so the key column receives NULL rather than a
            // generated value.
            stmt.bindString(1, docId);
        }
 
        String miItemName = entity.getMiItemName();
        if (miItemName != null) {
            // No column after DOC_ID has a NOT NULL constraint, so leaving a null value unbound is
            // accepted for each of them.
            stmt.bindString(2, miItemName);
        }
 
        String prodName = entity.getProdName();
        if (prodName != null) {
            stmt.bindString(3, prodName);
        }
 
        String enName = entity.getEnName();
        if (enName != null) {
            stmt.bindString(4, enName);
        }
 
        String miItemLvlValue = entity.getMiItemLvlValue();
        if (miItemLvlValue != null) {
            stmt.bindString(5, miItemLvlValue);
        }
 
        String drugTypeId = entity.getDrugTypeId();
        if (drugTypeId != null) {
            stmt.bindString(6, drugTypeId);
        }
 
        String specDesc = entity.getSpecDesc();
        if (specDesc != null) {
            stmt.bindString(7, specDesc);
        }
 
        String drugForm = entity.getDrugForm();
        if (drugForm != null) {
            stmt.bindString(8, drugForm);
        }
 
        String miItemCode = entity.getMiItemCode();
        if (miItemCode != null) {
            stmt.bindString(9, miItemCode);
        }
 
        String manufName = entity.getManufName();
        if (manufName != null) {
            stmt.bindString(10, manufName);
        }
 
        String miItemLvlId = entity.getMiItemLvlId();
        if (miItemLvlId != null) {
            stmt.bindString(11, miItemLvlId);
        }
 
        String selfRatio = entity.getSelfRatio();
        if (selfRatio != null) {
            // An example of the index rule: selfRatio has ordinal 11, so it binds at index 12, and
            // readEntity reads it at offset + 11.
            stmt.bindString(12, selfRatio);
        }
 
        String self_ratio_base = entity.getSelf_ratio_base();
        if (self_ratio_base != null) {
            stmt.bindString(13, self_ratio_base);
        }
 
        String self_ratio_mater = entity.getSelf_ratio_mater();
        if (self_ratio_mater != null) {
            stmt.bindString(14, self_ratio_mater);
        }
 
        String self_ratio_city = entity.getSelf_ratio_city();
        if (self_ratio_city != null) {
            stmt.bindString(15, self_ratio_city);
        }
 
        String self_ratio_lx = entity.getSelf_ratio_lx();
        if (self_ratio_lx != null) {
            stmt.bindString(16, self_ratio_lx);
        }
 
        String self_ratio_inj = entity.getSelf_ratio_inj();
        if (self_ratio_inj != null) {
            stmt.bindString(17, self_ratio_inj);
        }
 
        String pay_scope_limit = entity.getPay_scope_limit();
        if (pay_scope_limit != null) {
            // Bind index 18 is the last one, one more than the highest ordinal, 17.
            stmt.bindString(18, pay_scope_limit);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, which lets greenDAO check its identity scope for an
        // entity that is already loaded before building a new one.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DbMicatDetail readEntity(Cursor cursor, int offset) {
        // Builds a new entity from eighteen consecutive columns starting at offset; a NULL column
        // becomes a null field because isNull is checked before getString.
        DbMicatDetail entity = new DbMicatDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // docId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // miItemName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // prodName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // enName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // miItemLvlValue
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // drugTypeId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // specDesc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // drugForm
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // miItemCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // manufName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // miItemLvlId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // selfRatio
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // self_ratio_base
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // self_ratio_mater
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // self_ratio_city
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // self_ratio_lx
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // self_ratio_inj
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // pay_scope_limit
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DbMicatDetail entity, int offset) {
        // Refills an existing object in place; every field, docId included, is overwritten from
        // the row, so no stale value survives a refresh.
        entity.setDocId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMiItemName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProdName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMiItemLvlValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDrugTypeId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSpecDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDrugForm(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMiItemCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setManufName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMiItemLvlId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSelfRatio(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSelf_ratio_base(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSelf_ratio_mater(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSelf_ratio_city(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSelf_ratio_lx(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSelf_ratio_inj(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPay_scope_limit(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DbMicatDetail entity, long rowId) {
        // Ignores rowId because the key is the docId the caller supplied, not SQLite's internal
        // row id; after an insert, the key reported is the same value that was set with setDocId.
        return entity.getDocId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(DbMicatDetail entity) {
        // Returns null both for a null entity and for an entity whose docId was never set.
        if(entity != null) {
            return entity.getDocId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that this entity's fields may be rewritten after
        // creation, as the in-place readEntity does.
        return true;
    }

}
