/*
 * Gives the app one shared access point to the greenDAO tables for messages, info items, catalogue
 * entries and their details, knowledge docs, user switches and user MI IDs. getInstance builds the
 * single instance on first use, takes the DaoSession from AndroidApplication and caches one DAO
 * per entity, so it must run before any other method touches a DAO field. Most loaders copy
 * database entities field by field into the DTO classes used elsewhere, and the two message
 * loaders hand back rows in reverse query order. Every message save, update and delete then calls
 * UserStateNotifier.notifyMessageChanged so listeners can refresh; writes to the other tables
 * notify no one.
 */
package cn.valrevan.app.sql;

import android.content.Context;

import cn.valrevan.app.sql.greendao.DaoSession;
import cn.valrevan.app.sql.greendao.DbMessage;
import cn.valrevan.app.sql.greendao.DbMessageDao;
import cn.valrevan.app.sql.greendao.DbMicatDetail;
import cn.valrevan.app.sql.greendao.DbMicatDetailDao;
import cn.valrevan.app.sql.greendao.DbSsInfo;
import cn.valrevan.app.sql.greendao.DbSsInfoDao;
import cn.valrevan.app.sql.greendao.DbUserMiId;
import cn.valrevan.app.sql.greendao.DbUserMiIdDao;
import cn.valrevan.app.sql.greendao.DbUserSwitch;
import cn.valrevan.app.sql.greendao.DbUserSwitchDao;
import cn.valrevan.app.sql.greendao.Knowledge;
import cn.valrevan.app.sql.greendao.KnowledgeDao;
import cn.valrevan.app.sql.greendao.MicatInfo;
import cn.valrevan.app.sql.greendao.MicatInfoDao;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.store.UserStateNotifier;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO.Doc;
import com.valrevan.ebao123.std.docssinfo.dto.DocSsInfoListDTO.SsInfo;
import com.valrevan.ebao123.std.micat.dto.MiCatDetailDTO;
import com.valrevan.ebao123.std.micat.dto.MiCatListDTO.MiCat;
import com.valrevan.ebao123.std.personal.dto.SiCardListEntity.SiCardInfo;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class GreenDaoManager {

    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static GreenDaoManager instance;
    private DaoSession daoSession;
    /**
     * Stored as the application context, not the caller's context, so this static field keeps no
     * Activity alive.
     */
    private static Context context;

    /**
     * Each DAO field is filled once in getInstance from the same DaoSession and stays null until
     * then.
     */
    private DbMessageDao dbMessageDao;
    private MicatInfoDao micatInfoDao;
    private KnowledgeDao knowledgeDao;
    private DbSsInfoDao dbSsInfoDao;
    private DbUserSwitchDao dbUserSwitchDao;
    private DbMicatDetailDao dbMicatDetailDao;
    private DbUserMiIdDao dbUserMiIdDao;

    private GreenDaoManager() {
    }

    /**
     * On the first call, creates the instance and fills every DAO field from
     * AndroidApplication.getDaoSession; later calls return that instance and ignore ctx. ctx must
     * be non-null on the first call, because getApplicationContext is called on it.
     */
    public static GreenDaoManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new GreenDaoManager();
            if (context == null) {
                context = ctx.getApplicationContext();
            }
            instance.daoSession = AndroidApplication.getDaoSession(ctx);
            instance.dbMessageDao = instance.daoSession.getDbMessageDao();
            instance.micatInfoDao = instance.daoSession.getMicatInfoDao();
            instance.knowledgeDao = instance.daoSession.getKnowledgeDao();
            instance.dbSsInfoDao = instance.daoSession.getDbSsInfoDao();
            instance.dbUserSwitchDao = instance.daoSession.getDbUserSwitchDao();
            instance.dbMicatDetailDao = instance.daoSession.getDbMicatDetailDao();
            instance.dbUserMiIdDao = instance.daoSession.getDbUserMiIdDao();
        }
        return instance;
    }

    public void createMessageTable() {
        // The true flag makes the create conditional on the table being absent, so repeated calls
        // leave an existing table and its rows in place.
        DbMessageDao.createTable(daoSession.getDatabase(), true);
    }

    /**
     * 搜索
     */
    public List<DbMessage> loadMessagesByMiId(String miId) {
        // Builds a fresh list in reverse order of the query result: if the query yields A, B, C,
        // the caller gets C, B, A.
        List<DbMessage> list = new ArrayList<>();
        QueryBuilder<DbMessage> queryBuilder = dbMessageDao.queryBuilder();
        queryBuilder.where(DbMessageDao.Properties.MiId.eq(miId));
        List<DbMessage> tempList = queryBuilder.list();
        for (int i = tempList.size() - 1; i >= 0; i--) {
            list.add(tempList.get(i));
        }
        return list;
    }

    public List<DbMessage> loadUnreadMessages(String miId) {
        List<DbMessage> list = new ArrayList<>();
        QueryBuilder<DbMessage> queryBuilder = dbMessageDao.queryBuilder();
        // The two conditions are ANDed, and unread means Read_flag equals the string "0". The loop
        // below reverses the order, as in loadMessagesByMiId.
        queryBuilder.where(DbMessageDao.Properties.MiId.eq(miId),DbMessageDao.Properties.Read_flag.eq("0"));
        List<DbMessage> tempList = queryBuilder.list();
        for (int i = tempList.size() - 1; i >= 0; i--) {
            list.add(tempList.get(i));
        }
        return list;
    }

    /**
     * 插入
     */
    public void saveMessage(DbMessage message) {
        // A message with an existing primary key replaces that row. The notification fires only
        // after the write returns.
        dbMessageDao.insertOrReplace(message);
        UserStateNotifier.getInstance().notifyMessageChanged();
    }

    /**
     * 批量插入
     */
    public void saveMessages(List<DbMessage> message) {
        // The whole list is written in one transaction, and listeners are notified once for the
        // batch, not once per message.
        dbMessageDao.insertOrReplaceInTx(message);
        UserStateNotifier.getInstance().notifyMessageChanged();
    }

    public void deleteMessages(List<DbMessage> messages) {
        // Rows are matched by the entities' keys inside one transaction, followed by a single
        // notification.
        dbMessageDao.deleteInTx(messages);
        UserStateNotifier.getInstance().notifyMessageChanged();
    }

    public void updateMessages(List<DbMessage> messages) {
        // Update only rewrites existing rows, so each message needs a key that is already stored.
        dbMessageDao.updateInTx(messages);
        UserStateNotifier.getInstance().notifyMessageChanged();
    }

    public void updateMessage(DbMessage message) {
        // Same rule as updateMessages, for a single message.
        dbMessageDao.update(message);
        UserStateNotifier.getInstance().notifyMessageChanged();
    }


    public List<DbSsInfo> loadAllSsInfos() {
        List<DbSsInfo> list = new ArrayList<>();
        // The rows are copied into a new ArrayList, so the caller can change the returned list
        // without touching the list the DAO gave back.
        List<DbSsInfo> tmpList = dbSsInfoDao.loadAll();
        int count = tmpList.size();
        for (int i = 0; i < count; i++) {
            list.add(tmpList.get(i));
        }
        return list;

    }

    public List<DbSsInfo> loadSsInfos(int offset, int limit) {
        List<DbSsInfo> list = new ArrayList<>();
        // Paging runs in SQL: offset 20 with limit 10 returns the 21st to 30th rows in the query's
        // order.
        List<DbSsInfo> tmpList = dbSsInfoDao.queryBuilder().limit(limit).offset(offset).build().list();
        int count = tmpList.size();
        for (int i = 0; i < count; i++) {
            list.add(tmpList.get(i));
        }
        return list;
    }

    public List<SsInfo> loadSsInfoDtos(int offset, int limit) {
        List<SsInfo> list = new ArrayList<>();
        List<DbSsInfo> tmpList = dbSsInfoDao.queryBuilder().limit(limit).offset(offset).build().list();
        // A null or empty page leaves the result empty rather than null.
        if (tmpList != null && tmpList.size() > 0) {
            int count = tmpList.size();
            for (int i = 0; i < count; i++) {
                // Only title, url, content, type and date are carried over into the SsInfo DTO.
                SsInfo ssInfo = new SsInfo();
                DbSsInfo dbt = tmpList.get(i);
                ssInfo.setTitle(dbt.getTitle());
                ssInfo.setUrl(dbt.getUrl());
                ssInfo.setContent(dbt.getContent());
                ssInfo.setType(dbt.getType());
                ssInfo.setDate(dbt.getDate());
                list.add(ssInfo);
            }
        }
        return list;
    }

    public List<SsInfo> loadSsInfoDtosByType(int offset, int limit, String type) {
        List<SsInfo> list = new ArrayList<>();
        // Same paging and copying as loadSsInfoDtos, but only for rows whose Type equals the given
        // string.
        List<DbSsInfo> tmpList = dbSsInfoDao.queryBuilder().where(DbSsInfoDao.Properties.Type.eq(type)).limit(limit).offset(offset).build().list();
        if (tmpList != null && tmpList.size() > 0) {
            int count = tmpList.size();
            for (int i = 0; i < count; i++) {
                SsInfo ssInfo = new SsInfo();
                DbSsInfo dbt = tmpList.get(i);
                ssInfo.setTitle(dbt.getTitle());
                ssInfo.setUrl(dbt.getUrl());
                ssInfo.setContent(dbt.getContent());
                ssInfo.setType(dbt.getType());
                ssInfo.setDate(dbt.getDate());
                list.add(ssInfo);
            }
        }
        return list;
    }

    public void saveMicatInfo(MicatInfo micatInfo) {
        // Catalogue writes replace rows with the same key and notify no listeners.
        micatInfoDao.insertOrReplace(micatInfo);
    }

    public void saveMicatInfos(List<MicatInfo> micatInfos) {
        micatInfoDao.insertOrReplaceInTx(micatInfos);
    }

    public List<MiCat> loadMiCats(int offset, int limit, int micatTypeId) {
        // Pages only through rows of one catalogue type, for example limit 15 and offset 0 for the
        // first 15 items of that type.
        List<MicatInfo> tmpList = micatInfoDao.queryBuilder().where(MicatInfoDao.Properties.MiCatTypeId.eq(micatTypeId)).limit(limit).offset(offset).build().list();
        List<MiCat> list = new ArrayList<>();
        for (int i = 0; i < tmpList.size(); i++) {
            // Copies the identity, level and manufacturer fields and the five self-ratio fields
            // into the MiCat DTO.
            MiCat miCat = new MiCat();
            MicatInfo micatInfo = tmpList.get(i);
            miCat.setDocId(micatInfo.getDocId());
            miCat.setMiItemName(micatInfo.getMiItemName());
            miCat.setSpecDesc(micatInfo.getSpecDesc());
            miCat.setMiItemCode(micatInfo.getMiItemCode());
            miCat.setMiItemLvlId(micatInfo.getMiItemLvlId());
            miCat.setMiItemLvlValue(micatInfo.getMiItemLvlValue());
            miCat.setManufName(micatInfo.getManufName());
            miCat.setSelf_ratio_base(micatInfo.getSelf_ratio_base());
            miCat.setSelf_ratio_mater(micatInfo.getSelf_ratio_mater());
            miCat.setSelf_ratio_city(micatInfo.getSelf_ratio_city());
            miCat.setSelf_ratio_lx(micatInfo.getSelf_ratio_lx());
            miCat.setSelf_ratio_inj(micatInfo.getSelf_ratio_inj());
            list.add(miCat);
        }
        return list;

    }

    public void deleteMiCatsByType(int micatTypeId) {
        // Deletes every row of the given type with one SQL DELETE. Entities already held in the
        // DAO's identity scope stay cached and are not detached.
        micatInfoDao.queryBuilder().where(MicatInfoDao.Properties.MiCatTypeId.eq(micatTypeId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public List<Doc> loadDocs(int offset, int limit, String docLableId) {
        // Filters by DocLableId and pages the same way as the other loaders.
        List<Knowledge> tmpList = knowledgeDao.queryBuilder().where(KnowledgeDao.Properties.DocLableId.eq(docLableId)).limit(limit).offset(offset).build().list();
        List<Doc> list = new ArrayList<>();
        for (int i = 0; i < tmpList.size(); i++) {
            Doc doc = new Doc();
            Knowledge o = tmpList.get(i);
            doc.setTitle(o.getTitle());
            // The knowledge date becomes the Doc time, and DocSsId becomes the Doc id.
            doc.setTime(o.getDate());
            doc.setId(o.getDocSsId());
            list.add(doc);
        }
        return list;
    }

    public void saveKnowledge(Knowledge knowledge) {
        knowledgeDao.insertOrReplace(knowledge);
    }

    public void saveKnowledgeList(List<Knowledge> knowledges) {
        knowledgeDao.insertOrReplaceInTx(knowledges);
    }

    public void clearKnowledge() {
        // Removes every knowledge row, whatever its label.
        knowledgeDao.deleteAll();
    }

    public void saveSsInfos(List<DbSsInfo> dbSsInfos) {
        dbSsInfoDao.insertOrReplaceInTx(dbSsInfos);
    }

    public void saveSsInfo(DbSsInfo dbSsInfo) {
        dbSsInfoDao.insertOrReplace(dbSsInfo);
    }

    public void clearSsInfos() {
        // Removes every info row, whatever its type.
        dbSsInfoDao.deleteAll();
    }

    public MiCatDetailDTO loadMiCatDetail(String docId) {
        MiCatDetailDTO detail = null;
        // Looks the detail up by its primary key. When nothing is stored for docId, the method
        // returns null instead of a DTO.
        DbMicatDetail dbMicatDetail = dbMicatDetailDao.load(docId);
        if (dbMicatDetail != null) {
            detail = new MiCatDetailDTO();
            // The DTO's docId comes from the argument, not from the stored entity.
            detail.setDocId(docId);
            detail.setMiItemName(dbMicatDetail.getMiItemName());
            detail.setProdName(dbMicatDetail.getProdName());
            detail.setEnName(dbMicatDetail.getEnName());
            detail.setMiItemLvlValue(dbMicatDetail.getMiItemLvlValue());
            detail.setDrugTypeId(dbMicatDetail.getDrugTypeId());
            detail.setSpecDesc(dbMicatDetail.getSpecDesc());
            detail.setDrugForm(dbMicatDetail.getDrugForm());
            detail.setMiItemCode(dbMicatDetail.getMiItemCode());
            detail.setManufName(dbMicatDetail.getManufName());
            detail.setMiItemLvlId(dbMicatDetail.getMiItemLvlId());
            detail.setMiItemLvlValue(dbMicatDetail.getMiItemLvlValue());
            detail.setSelfRatio(dbMicatDetail.getSelfRatio());
            detail.setSelf_ratio_base(dbMicatDetail.getSelf_ratio_base());
            detail.setSelf_ratio_mater(dbMicatDetail.getSelf_ratio_mater());
            detail.setSelf_ratio_city(dbMicatDetail.getSelf_ratio_city());
            detail.setSelf_ratio_lx(dbMicatDetail.getSelf_ratio_lx());
            detail.setSelf_ratio_inj(dbMicatDetail.getSelf_ratio_inj());
            detail.setPay_scope_limit(dbMicatDetail.getPay_scope_limit());

        }
        return detail;
    }

    public void saveMiCatDetail(MiCatDetailDTO detail, String docId) {
        // Builds a new entity keyed by the docId argument, so any earlier detail for that docId is
        // replaced. detail must be non-null, since its getters are called.
        DbMicatDetail dbMicatDetail = new DbMicatDetail();
        dbMicatDetail.setDocId(docId);
        dbMicatDetail.setMiItemName(detail.getMiItemName());
        dbMicatDetail.setProdName(detail.getProdName());
        dbMicatDetail.setEnName(detail.getEnName());
        dbMicatDetail.setMiItemLvlValue(detail.getMiItemLvlValue());
        dbMicatDetail.setDrugTypeId(detail.getDrugTypeId());
        dbMicatDetail.setSpecDesc(detail.getSpecDesc());
        dbMicatDetail.setDrugForm(detail.getDrugForm());
        dbMicatDetail.setMiItemCode(detail.getMiItemCode());
        dbMicatDetail.setManufName(detail.getManufName());
        dbMicatDetail.setMiItemLvlId(detail.getMiItemLvlId());
        dbMicatDetail.setMiItemLvlValue(detail.getMiItemLvlValue());
        dbMicatDetail.setSelfRatio(detail.getSelfRatio());
        dbMicatDetail.setSelf_ratio_base(detail.getSelf_ratio_base());
        dbMicatDetail.setSelf_ratio_mater(detail.getSelf_ratio_mater());
        dbMicatDetail.setSelf_ratio_city(detail.getSelf_ratio_city());
        dbMicatDetail.setSelf_ratio_lx(detail.getSelf_ratio_lx());
        dbMicatDetail.setSelf_ratio_inj(detail.getSelf_ratio_inj());
        dbMicatDetail.setPay_scope_limit(detail.getPay_scope_limit());
        // One entity is passed as a varargs array, so this single write runs in its own
        // transaction.
        dbMicatDetailDao.insertOrReplaceInTx(dbMicatDetail);
    }

    public void saveUserSwitch(DbUserSwitch userSwitch) {
        dbUserSwitchDao.insertOrReplace(userSwitch);
    }

    public DbUserSwitch loadUserSwitch(String miId) {
        QueryBuilder<DbUserSwitch> queryBuilder = dbUserSwitchDao.queryBuilder();
        queryBuilder.where(DbUserSwitchDao.Properties.MiId.eq(miId));
        // unique returns null when no row matches and throws when more than one row matches the
        // MiId.
        return queryBuilder.unique();
    }

    public void updateUserSwitch(DbUserSwitch userSwitch) {
        // Rewrites an existing switch row, matched by the entity's key.
        dbUserSwitchDao.update(userSwitch);
    }

    public void saveUserMiId(DbUserMiId userMiId){
        dbUserMiIdDao.insertOrReplace(userMiId);
    }

    public DbUserMiId loadUserMiId(String miId){
        QueryBuilder<DbUserMiId> queryBuilder = dbUserMiIdDao.queryBuilder();
        queryBuilder.where(DbUserMiIdDao.Properties.MiId.eq(miId));
        // Same lookup rule as loadUserSwitch: null when nothing matches, an exception when several
        // rows do.
        return queryBuilder.unique();
    }

    public List<DbUserMiId> loadAllUserMiIds(){
        // Returns every stored MI ID row, with no filter and no order.
        return dbUserMiIdDao.queryBuilder().build().list();
    }

    public void saveSiCards(List<SiCardInfo> list) {
        List<DbUserMiId> userMiIds = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each card's p_mi_id becomes a new row with selectStatus set to false.
            DbUserMiId userMiId = new DbUserMiId();
            userMiId.setMiId(list.get(i).getP_mi_id());
            userMiId.setSelectStatus(false);
            userMiIds.add(userMiId);
        }

        // All cards go in one transaction. A row whose key matches an existing one replaces it,
        // including its select status.
        dbUserMiIdDao.insertOrReplaceInTx(userMiIds);
    }

    public void saveUserMiIds(List<DbUserMiId> userMiIds) {
        dbUserMiIdDao.insertOrReplaceInTx(userMiIds);
    }

    public void updateUserMiId(DbUserMiId userMiId){
        // Rewrites an existing MI ID row, for example to store a changed selectStatus.
        dbUserMiIdDao.update(userMiId);
    }
}
