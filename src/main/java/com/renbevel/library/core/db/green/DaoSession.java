package com.renbevel.library.core.db.green;

import a.a.a.a.d;
import a.a.a.b.a_2;
import a.a.a.c_2;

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
public class DaoSession extends c_2 {

    /**
     * One config per DAO, each taken from the map passed to the constructor and handed to the DAO
     * of the same name below. All fields are final, so a new DAO needs a config field, a DAO field
     * and an assignment of each in the constructor, or the class will not compile.
     */
    private final a_2 actionDaoConfig;
    private final a_2 paperCategoryDaoConfig;
    private final a_2 wendaofavouriteDaoConfig;
    private final a_2 paperDaoConfig;
    private final a_2 wendaoRssDaoConfig;
    private final a_2 downloadedDaoConfig;
    private final a_2 wendaoAreaDaoConfig;
    private final a_2 wendaoCategoryDaoConfig;
    private final a_2 wendaoTopicDaoConfig;
    private final a_2 wendaoTopicItemDaoConfig;
    private final a_2 productBeanDaoConfig;
    private final a_2 paperAreaDaoConfig;
    private final a_2 volumeBeanDaoConfig;
    private final a_2 pushUpdatePaperDaoConfig;
    private final a_2 wendaoSubjectDaoConfig;
    private final a_2 plateBeanDaoConfig;
    private final a_2 pushMessageDaoConfig;
    private final a_2 wendaoPaperTopicDaoConfig;
    private final a_2 wendaoUserDaoConfig;
    private final a_2 newsChannelTitleDaoConfig;
    private final a_2 newsChannelListDaoConfig;
    private final a_2 newschannelnewsdetailDaoConfig;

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
     * daoConfigMap must hold an entry keyed by every DAO class listed here. A missing key makes
     * get return null, and the call on that null throws NullPointerException, so the session
     * cannot be built. The same identityScopeType is applied to all twenty-two configs.
     */
    public DaoSession(SQLiteDatabase db, d identityScopeType, Map daoConfigMap) {
        super(db);

        // The field keeps what a() returns on the map entry, not the entry itself, and
        // identityScopeType is set on that kept value.
        actionDaoConfig = ((a_2) daoConfigMap.get(ActionDao.class)).a();
        actionDaoConfig.a(identityScopeType);

        paperCategoryDaoConfig = ((a_2) daoConfigMap.get(PaperCategoryDao.class)).a();
        paperCategoryDaoConfig.a(identityScopeType);

        wendaofavouriteDaoConfig = ((a_2) daoConfigMap.get(WendaofavouriteDao.class)).a();
        wendaofavouriteDaoConfig.a(identityScopeType);

        paperDaoConfig = ((a_2) daoConfigMap.get(PaperDao.class)).a();
        paperDaoConfig.a(identityScopeType);

        wendaoRssDaoConfig = ((a_2) daoConfigMap.get(WendaoRssDao.class)).a();
        wendaoRssDaoConfig.a(identityScopeType);

        downloadedDaoConfig = ((a_2) daoConfigMap.get(DownloadedDao.class)).a();
        downloadedDaoConfig.a(identityScopeType);

        wendaoAreaDaoConfig = ((a_2) daoConfigMap.get(WendaoAreaDao.class)).a();
        wendaoAreaDaoConfig.a(identityScopeType);

        wendaoCategoryDaoConfig = ((a_2) daoConfigMap.get(WendaoCategoryDao.class)).a();
        wendaoCategoryDaoConfig.a(identityScopeType);

        wendaoTopicDaoConfig = ((a_2) daoConfigMap.get(WendaoTopicDao.class)).a();
        wendaoTopicDaoConfig.a(identityScopeType);

        wendaoTopicItemDaoConfig = ((a_2) daoConfigMap.get(WendaoTopicItemDao.class)).a();
        wendaoTopicItemDaoConfig.a(identityScopeType);

        productBeanDaoConfig = ((a_2) daoConfigMap.get(ProductBeanDao.class)).a();
        productBeanDaoConfig.a(identityScopeType);

        paperAreaDaoConfig = ((a_2) daoConfigMap.get(PaperAreaDao.class)).a();
        paperAreaDaoConfig.a(identityScopeType);

        volumeBeanDaoConfig = ((a_2) daoConfigMap.get(VolumeBeanDao.class)).a();
        volumeBeanDaoConfig.a(identityScopeType);

        pushUpdatePaperDaoConfig = ((a_2) daoConfigMap.get(PushUpdatePaperDao.class)).a();
        pushUpdatePaperDaoConfig.a(identityScopeType);

        wendaoSubjectDaoConfig = ((a_2) daoConfigMap.get(WendaoSubjectDao.class)).a();
        wendaoSubjectDaoConfig.a(identityScopeType);

        plateBeanDaoConfig = ((a_2) daoConfigMap.get(PlateBeanDao.class)).a();
        plateBeanDaoConfig.a(identityScopeType);

        pushMessageDaoConfig = ((a_2) daoConfigMap.get(PushMessageDao.class)).a();
        pushMessageDaoConfig.a(identityScopeType);

        wendaoPaperTopicDaoConfig = ((a_2) daoConfigMap.get(WendaoPaperTopicDao.class)).a();
        wendaoPaperTopicDaoConfig.a(identityScopeType);

        wendaoUserDaoConfig = ((a_2) daoConfigMap.get(WendaoUserDao.class)).a();
        wendaoUserDaoConfig.a(identityScopeType);

        newsChannelTitleDaoConfig = ((a_2) daoConfigMap.get(NewsChannelTitleDao.class)).a();
        newsChannelTitleDaoConfig.a(identityScopeType);

        newsChannelListDaoConfig = ((a_2) daoConfigMap.get(NewsChannelListDao.class)).a();
        newsChannelListDaoConfig.a(identityScopeType);

        newschannelnewsdetailDaoConfig = ((a_2) daoConfigMap.get(NewschannelnewsdetailDao.class)).a();
        newschannelnewsdetailDaoConfig.a(identityScopeType);

        // DAOs are built only after every config field is set, because each constructor takes its
        // config. Each DAO also receives this session.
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

        // Registers each entity class with the DAO that handles it. Several pairs do not share a
        // name, such as WendaoFeed with volumeBeanDao and StatBean with pushMessageDao, so look
        // the pairing up here rather than inferring it from names.
        a(ActionBean.class, actionDao);
        a(PaperCategoryRelation.class, paperCategoryDao);
        a(Wendaofavourite.class, wendaofavouriteDao);
        a(Paper.class, paperDao);
        a(WendaoRss.class, wendaoRssDao);
        a(Downloaded.class, downloadedDao);
        a(WendaoArea.class, wendaoAreaDao);
        a(WendaoCategory.class, wendaoCategoryDao);
        a(WendaoTopic.class, wendaoTopicDao);
        a(WendaoTopicItem.class, wendaoTopicItemDao);
        a(ProductBean.class, productBeanDao);
        a(PaperAreaRelation.class, paperAreaDao);
        a(WendaoFeed.class, volumeBeanDao);
        a(PushUpdatePaper.class, pushUpdatePaperDao);
        a(PlateExtra.class, wendaoSubjectDao);
        a(PlateBean.class, plateBeanDao);
        a(StatBean.class, pushMessageDao);
        a(IdPair.class, wendaoPaperTopicDao);
        a(WendaoUser2.class, wendaoUserDao);
        a(NewsChannelTitle.class, newsChannelTitleDao);
        a(ExtraFieldsBean.class, newsChannelListDao);
        a(ArticleRecord.class, newschannelnewsdetailDao);
    }

    /**
     * Only ten of the twenty-two DAOs have a getter in this class. The rest are held and
     * registered but have no accessor here.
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

    public VolumeBeanDao getVolumeBeanDao() {
        return volumeBeanDao;
    }

    public PushUpdatePaperDao getPushUpdatePaperDao() {
        return pushUpdatePaperDao;
    }

    public PushMessageDao getPushMessageDao() {
        return pushMessageDao;
    }

    public NewschannelnewsdetailDao getNewschannelnewsdetailDao() {
        return newschannelnewsdetailDao;
    }
}
