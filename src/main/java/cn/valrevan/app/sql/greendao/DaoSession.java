/*
 * Gives one unit of database work its own set of the seven DAOs. The constructor takes the shared
 * configurations built by DaoMaster and clones each one, so this session gets a private identity
 * scope of the requested type. It builds each DAO on its clone and registers it under its entity
 * class, so the session's generic entity calls can find it. The getters then return those same DAO
 * instances for the life of the session.
 */
package cn.valrevan.app.sql.greendao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

// Written in the form greenDAO 2 generates entities and DAOs.
/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are private to this session; with IdentityScopeType.Session each one caches entities
     * by key, so loading the same key twice in one session yields the same object.
     */
    private final DaoConfig dbMessageDaoConfig;
    private final DaoConfig micatInfoDaoConfig;
    private final DaoConfig knowledgeDaoConfig;
    private final DaoConfig dbSsInfoDaoConfig;
    private final DaoConfig dbUserSwitchDaoConfig;
    private final DaoConfig dbMicatDetailDaoConfig;
    private final DaoConfig dbUserMiIdDaoConfig;

    private final DbMessageDao dbMessageDao;
    private final MicatInfoDao micatInfoDao;
    private final KnowledgeDao knowledgeDao;
    private final DbSsInfoDao dbSsInfoDao;
    private final DbUserSwitchDao dbUserSwitchDao;
    private final DbMicatDetailDao dbMicatDetailDao;
    private final DbUserMiIdDao dbUserMiIdDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone comes first so that initIdentityScope acts on this session's copy rather than the
        // one in daoConfigMap, which every session shares; for a DAO class that DaoMaster never
        // registered, get returns null and this call throws.
        dbMessageDaoConfig = daoConfigMap.get(DbMessageDao.class).clone();
        dbMessageDaoConfig.initIdentityScope(type);

        micatInfoDaoConfig = daoConfigMap.get(MicatInfoDao.class).clone();
        micatInfoDaoConfig.initIdentityScope(type);

        knowledgeDaoConfig = daoConfigMap.get(KnowledgeDao.class).clone();
        knowledgeDaoConfig.initIdentityScope(type);

        dbSsInfoDaoConfig = daoConfigMap.get(DbSsInfoDao.class).clone();
        dbSsInfoDaoConfig.initIdentityScope(type);

        dbUserSwitchDaoConfig = daoConfigMap.get(DbUserSwitchDao.class).clone();
        dbUserSwitchDaoConfig.initIdentityScope(type);

        dbMicatDetailDaoConfig = daoConfigMap.get(DbMicatDetailDao.class).clone();
        dbMicatDetailDaoConfig.initIdentityScope(type);

        dbUserMiIdDaoConfig = daoConfigMap.get(DbUserMiIdDao.class).clone();
        dbUserMiIdDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config is initialized, so it starts with the identity
        // scope chosen by type.
        dbMessageDao = new DbMessageDao(dbMessageDaoConfig, this);
        micatInfoDao = new MicatInfoDao(micatInfoDaoConfig, this);
        knowledgeDao = new KnowledgeDao(knowledgeDaoConfig, this);
        dbSsInfoDao = new DbSsInfoDao(dbSsInfoDaoConfig, this);
        dbUserSwitchDao = new DbUserSwitchDao(dbUserSwitchDaoConfig, this);
        dbMicatDetailDao = new DbMicatDetailDao(dbMicatDetailDaoConfig, this);
        dbUserMiIdDao = new DbUserMiIdDao(dbUserMiIdDaoConfig, this);

        // Maps the entity class to its DAO, which is how AbstractDaoSession routes calls such as
        // insert or delete when it is given only an entity.
        registerDao(DbMessage.class, dbMessageDao);
        registerDao(MicatInfo.class, micatInfoDao);
        registerDao(Knowledge.class, knowledgeDao);
        registerDao(DbSsInfo.class, dbSsInfoDao);
        registerDao(DbUserSwitch.class, dbUserSwitchDao);
        registerDao(DbMicatDetail.class, dbMicatDetailDao);
        registerDao(DbUserMiId.class, dbUserMiIdDao);
    }

    public DbMessageDao getDbMessageDao() {
        return dbMessageDao;
    }

    public MicatInfoDao getMicatInfoDao() {
        return micatInfoDao;
    }

    public KnowledgeDao getKnowledgeDao() {
        return knowledgeDao;
    }

    public DbSsInfoDao getDbSsInfoDao() {
        return dbSsInfoDao;
    }

    public DbUserSwitchDao getDbUserSwitchDao() {
        return dbUserSwitchDao;
    }

    public DbMicatDetailDao getDbMicatDetailDao() {
        return dbMicatDetailDao;
    }

    public DbUserMiIdDao getDbUserMiIdDao() {
        return dbUserMiIdDao;
    }

}
