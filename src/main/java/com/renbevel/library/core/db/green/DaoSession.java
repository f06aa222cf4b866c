/*
 * Builds one session over an SQLite database that holds a DAO for each of 22 tables. The
 * constructor takes a shared map of DAO configurations keyed by DAO class and gives this session
 * its own copy of each, with the requested identity scope. It then builds each DAO on its copy
 * with this session as owner. Last, it registers each DAO under an entity class so the base
 * session can route entity-level calls to it. The getters hand out ten of the DAOs directly; the
 * other twelve are reached only through that registration.
 */
package com.renbevel.library.core.db.green;

import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.sqlite.SQLiteDatabase;

import com.renbevel.library.core.db.dbbean.ActionBean;
import com.renbevel.library.core.db.dbbean.ArticleRecord;
import com.renbevel.library.core.db.dbbean.Downloaded;
import com.renbevel.library.core.db.dbbean.ExtraFieldsBean;
import com.renbevel.library.core.db.dbbean.IdPair;
import com.renbevel.library.core.db.dbbean.NewsChannelTitle;
import com.renbevel.library.core.db.dbbean.Paper;
import com.renbevel.library.core.db.dbbean.PaperAreaRelation;
import com.renbevel.library.core.db.dbbean.PaperCategoryRelation;
import com.renbevel.library.core.db.dbbean.PlateBean;
import com.renbevel.library.core.db.dbbean.PlateExtra;
import com.renbevel.library.core.db.dbbean.ProductBean;
import com.renbevel.library.core.db.dbbean.PushUpdatePaper;
import com.renbevel.library.core.db.dbbean.StatBean;
import com.renbevel.library.core.db.dbbean.WendaoArea;
import com.renbevel.library.core.db.dbbean.WendaoCategory;
import com.renbevel.library.core.db.dbbean.WendaoFeed;
import com.renbevel.library.core.db.dbbean.WendaoRss;
import com.renbevel.library.core.db.dbbean.WendaoTopic;
import com.renbevel.library.core.db.dbbean.WendaoTopicItem;
import com.renbevel.library.core.db.dbbean.WendaoUser2;
import com.renbevel.library.core.db.dbbean.Wendaofavourite;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session configuration copies, one per DAO. Each is cloned from the shared map in the
     * constructor, so the identity scope set up here belongs to this session alone and the map's
     * entries are not changed by it.
     */
    private final DaoConfig actionDaoConfig;
    private final DaoConfig paperCategoryDaoConfig;
    private final DaoConfig wendaofavouriteDaoConfig;
    private final DaoConfig paperDaoConfig;
    private final DaoConfig wendaoRssDaoConfig;
    private final DaoConfig downloadedDaoConfig;
    private final DaoConfig wendaoAreaDaoConfig;
    private final DaoConfig wendaoCategoryDaoConfig;
    private final DaoConfig wendaoTopicDaoConfig;
    private final DaoConfig wendaoTopicItemDaoConfig;
    private final DaoConfig productBeanDaoConfig;
    private final DaoConfig paperAreaDaoConfig;
    private final DaoConfig volumeBeanDaoConfig;
    private final DaoConfig pushUpdatePaperDaoConfig;
    private final DaoConfig wendaoSubjectDaoConfig;
    private final DaoConfig plateBeanDaoConfig;
    private final DaoConfig pushMessageDaoConfig;
    private final DaoConfig wendaoPaperTopicDaoConfig;
    private final DaoConfig wendaoUserDaoConfig;
    private final DaoConfig newsChannelTitleDaoConfig;
    private final DaoConfig newsChannelListDaoConfig;
    private final DaoConfig newschannelnewsdetailDaoConfig;

    /**
     * DAOs built on the configuration copies above; each receives this session as its owner when
     * constructed.
     */
    private final ActionDao actionDao;
    private final PaperCategoryDao paperCategoryDao;
    private final WendaofavouriteDao wendaofavouriteDao;
    private final PaperDao paperDao;
    private final WendaoRssDao wendaoRssDao;
    private final DownloadedDao downloadedDao;
    private final WendaoAreaDao wendaoAreaDao;
    private final WendaoCategoryDao wendaoCategoryDao;
    private final WendaoTopicDao wendaoTopicDao;
    private final WendaoTopicItemDao wendaoTopicItemDao;
    private final ProductBeanDao productBeanDao;
    private final PaperAreaDao paperAreaDao;
    private final VolumeBeanDao volumeBeanDao;
    private final PushUpdatePaperDao pushUpdatePaperDao;
    private final WendaoSubjectDao wendaoSubjectDao;
    private final PlateBeanDao plateBeanDao;
    private final PushMessageDao pushMessageDao;
    private final WendaoPaperTopicDao wendaoPaperTopicDao;
    private final WendaoUserDao wendaoUserDao;
    private final NewsChannelTitleDao newsChannelTitleDao;
    private final NewsChannelListDao newsChannelListDao;
    private final NewschannelnewsdetailDao newschannelnewsdetailDao;

    /**
     * db goes to the base session first. daoConfigMap must hold a DaoConfig for every one of the
     * 22 DAO classes looked up below, since a missing key yields null and the clone call then
     * throws NullPointerException. identityScopeType applies to every DAO alike and decides
     * whether loaded entities are cached per session (Session) or not at all (None).
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType identityScopeType, Map daoConfigMap) {
        super(db);

        // Clone before initIdentityScope: scoping the shared config in place would carry this
        // session's scope into the map used to build later sessions.
        actionDaoConfig = ((DaoConfig) daoConfigMap.get(ActionDao.class)).clone();
        actionDaoConfig.initIdentityScope(identityScopeType);

        paperCategoryDaoConfig = ((DaoConfig) daoConfigMap.get(PaperCategoryDao.class)).clone();
        paperCategoryDaoConfig.initIdentityScope(identityScopeType);

        wendaofavouriteDaoConfig = ((DaoConfig) daoConfigMap.get(WendaofavouriteDao.class)).clone();
        wendaofavouriteDaoConfig.initIdentityScope(identityScopeType);

        paperDaoConfig = ((DaoConfig) daoConfigMap.get(PaperDao.class)).clone();
        paperDaoConfig.initIdentityScope(identityScopeType);

        wendaoRssDaoConfig = ((DaoConfig) daoConfigMap.get(WendaoRssDao.class)).clone();
        wendaoRssDaoConfig.initIdentityScope(identityScopeType);

        downloadedDaoConfig = ((DaoConfig) daoConfigMap.get(DownloadedDao.class)).clone();
        downloadedDaoConfig.initIdentityScope(identityScopeType);

        wendaoAreaDaoConfig = ((DaoConfig) daoConfigMap.get(WendaoAreaDao.class)).clone();
        wendaoAreaDaoConfig.initIdentityScope(identityScopeType);

        wendaoCategoryDaoConfig = ((DaoConfig) daoConfigMap.get(WendaoCategoryDao.class)).clone();
        wendaoCategoryDaoConfig.initIdentityScope(identityScopeType);

        wendaoTopicDaoConfig = ((DaoConfig) daoConfigMap.get(WendaoTopicDao.class)).clone();
        wendaoTopicDaoConfig.initIdentityScope(identityScopeType);

        wendaoTopicItemDaoConfig = ((DaoConfig) daoConfigMap.get(WendaoTopicItemDao.class)).clone();
        wendaoTopicItemDaoConfig.initIdentityScope(identityScopeType);

        productBeanDaoConfig = ((DaoConfig) daoConfigMap.get(ProductBeanDao.class)).clone();
        productBeanDaoConfig.initIdentityScope(identityScopeType);

        paperAreaDaoConfig = ((DaoConfig) daoConfigMap.get(PaperAreaDao.class)).clone();
        paperAreaDaoConfig.initIdentityScope(identityScopeType);

        volumeBeanDaoConfig = ((DaoConfig) daoConfigMap.get(VolumeBeanDao.class)).clone();
        volumeBeanDaoConfig.initIdentityScope(identityScopeType);

        pushUpdatePaperDaoConfig = ((DaoConfig) daoConfigMap.get(PushUpdatePaperDao.class)).clone();
        pushUpdatePaperDaoConfig.initIdentityScope(identityScopeType);

        wendaoSubjectDaoConfig = ((DaoConfig) daoConfigMap.get(WendaoSubjectDao.class)).clone();
        wendaoSubjectDaoConfig.initIdentityScope(identityScopeType);

        plateBeanDaoConfig = ((DaoConfig) daoConfigMap.get(PlateBeanDao.class)).clone();
        plateBeanDaoConfig.initIdentityScope(identityScopeType);

        pushMessageDaoConfig = ((DaoConfig) daoConfigMap.get(PushMessageDao.class)).clone();
        pushMessageDaoConfig.initIdentityScope(identityScopeType);

        wendaoPaperTopicDaoConfig = ((DaoConfig) daoConfigMap.get(WendaoPaperTopicDao.class)).clone();
        wendaoPaperTopicDaoConfig.initIdentityScope(identityScopeType);

        wendaoUserDaoConfig = ((DaoConfig) daoConfigMap.get(WendaoUserDao.class)).clone();
        wendaoUserDaoConfig.initIdentityScope(identityScopeType);

        newsChannelTitleDaoConfig = ((DaoConfig) daoConfigMap.get(NewsChannelTitleDao.class)).clone();
        newsChannelTitleDaoConfig.initIdentityScope(identityScopeType);

        newsChannelListDaoConfig = ((DaoConfig) daoConfigMap.get(NewsChannelListDao.class)).clone();
        newsChannelListDaoConfig.initIdentityScope(identityScopeType);

        newschannelnewsdetailDaoConfig = ((DaoConfig) daoConfigMap.get(NewschannelnewsdetailDao.class)).clone();
        newschannelnewsdetailDaoConfig.initIdentityScope(identityScopeType);

        // DAOs are created only after every config has been cloned and scoped, because each DAO is
        // built on its config as it stands at that moment.
        actionDao = new ActionDao(actionDaoConfig, this);
        paperCategoryDao = new PaperCategoryDao(paperCategoryDaoConfig, this);
        wendaofavouriteDao = new WendaofavouriteDao(wendaofavouriteDaoConfig, this);
        paperDao = new PaperDao(paperDaoConfig, this);
        wendaoRssDao = new WendaoRssDao(wendaoRssDaoConfig, this);
        downloadedDao = new DownloadedDao(downloadedDaoConfig, this);
        wendaoAreaDao = new WendaoAreaDao(wendaoAreaDaoConfig, this);
        wendaoCategoryDao = new WendaoCategoryDao(wendaoCategoryDaoConfig, this);
        wendaoTopicDao = new WendaoTopicDao(wendaoTopicDaoConfig, this);
        wendaoTopicItemDao = new WendaoTopicItemDao(wendaoTopicItemDaoConfig, this);
        productBeanDao = new ProductBeanDao(productBeanDaoConfig, this);
        paperAreaDao = new PaperAreaDao(paperAreaDaoConfig, this);
        volumeBeanDao = new VolumeBeanDao(volumeBeanDaoConfig, this);
        pushUpdatePaperDao = new PushUpdatePaperDao(pushUpdatePaperDaoConfig, this);
        wendaoSubjectDao = new WendaoSubjectDao(wendaoSubjectDaoConfig, this);
        plateBeanDao = new PlateBeanDao(plateBeanDaoConfig, this);
        pushMessageDao = new PushMessageDao(pushMessageDaoConfig, this);
        wendaoPaperTopicDao = new WendaoPaperTopicDao(wendaoPaperTopicDaoConfig, this);
        wendaoUserDao = new WendaoUserDao(wendaoUserDaoConfig, this);
        newsChannelTitleDao = new NewsChannelTitleDao(newsChannelTitleDaoConfig, this);
        newsChannelListDao = new NewsChannelListDao(newsChannelListDaoConfig, this);
        newschannelnewsdetailDao = new NewschannelnewsdetailDao(newschannelnewsdetailDaoConfig, this);

        // Registration binds each entity class to the DAO that handles it; the base session uses
        // this mapping for its class-based insert, update, delete and load calls. Pairs are set by
        // this list, not by matching names: WendaoFeed goes to volumeBeanDao, PlateExtra to
        // wendaoSubjectDao, StatBean to pushMessageDao and IdPair to wendaoPaperTopicDao. Moving
        // an entity to another DAO therefore means editing both its construction line above and
        // its line here.
        registerDao(ActionBean.class, actionDao);
        registerDao(PaperCategoryRelation.class, paperCategoryDao);
        registerDao(Wendaofavourite.class, wendaofavouriteDao);
        registerDao(Paper.class, paperDao);
        registerDao(WendaoRss.class, wendaoRssDao);
        registerDao(Downloaded.class, downloadedDao);
        registerDao(WendaoArea.class, wendaoAreaDao);
        registerDao(WendaoCategory.class, wendaoCategoryDao);
        registerDao(WendaoTopic.class, wendaoTopicDao);
        registerDao(WendaoTopicItem.class, wendaoTopicItemDao);
        registerDao(ProductBean.class, productBeanDao);
        registerDao(PaperAreaRelation.class, paperAreaDao);
        registerDao(WendaoFeed.class, volumeBeanDao);
        registerDao(PushUpdatePaper.class, pushUpdatePaperDao);
        registerDao(PlateExtra.class, wendaoSubjectDao);
        registerDao(PlateBean.class, plateBeanDao);
        registerDao(StatBean.class, pushMessageDao);
        registerDao(IdPair.class, wendaoPaperTopicDao);
        registerDao(WendaoUser2.class, wendaoUserDao);
        registerDao(NewsChannelTitle.class, newsChannelTitleDao);
        // ExtraFieldsBean is served by newsChannelListDao and ArticleRecord by
        // newschannelnewsdetailDao, so lookups by entity class must use these classes.
        registerDao(ExtraFieldsBean.class, newsChannelListDao);
        registerDao(ArticleRecord.class, newschannelnewsdetailDao);
    }

    /**
     * Getters return the same DAO instance on every call, fixed at construction. The
     * paperCategory, wendaofavourite, wendaoArea, wendaoTopicItem, productBean, paperArea,
     * wendaoSubject, plateBean, wendaoPaperTopic, wendaoUser, newsChannelTitle and newsChannelList
     * DAOs have no getter and are reachable only through the base session's lookup by entity
     * class.
     */
    public ActionDao getActionDao() {
        return actionDao;
    }

    public PaperDao getPaperDao() {
        return paperDao;
    }

    public WendaoRssDao getWendaoRssDao() {
        return wendaoRssDao;
    }

    public DownloadedDao getDownloadedDao() {
        return downloadedDao;
    }

    public WendaoCategoryDao getWendaoCategoryDao() {
        return wendaoCategoryDao;
    }

    public WendaoTopicDao getWendaoTopicDao() {
        return wendaoTopicDao;
    }

    /**
     * Returns the DAO registered for WendaoFeed entities.
     */
    public VolumeBeanDao getVolumeBeanDao() {
        return volumeBeanDao;
    }

    public PushUpdatePaperDao getPushUpdatePaperDao() {
        return pushUpdatePaperDao;
    }

    /**
     * Returns the DAO registered for StatBean entities.
     */
    public PushMessageDao getPushMessageDao() {
        return pushMessageDao;
    }

    /**
     * Returns the DAO registered for ArticleRecord entities.
     */
    public NewschannelnewsdetailDao getNewschannelnewsdetailDao() {
        return newschannelnewsdetailDao;
    }
}
