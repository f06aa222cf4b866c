/*
 * Describes a pushed update for one paper: display fields filled by the seven-argument
 * constructor, a name and date, a list of volumes, and three text fields for joined feed values.
 * getItems lazily loads related rows from the attached DaoSession by this bean's id and caches
 * them, while getFeeds converts the in-memory volumes into WendaoFeed objects on every call.
 * attachDaoSession has to be called before the first getItems on a bean whose items were never
 * set.
 */
package com.renbevel.library.core.db.dbbean;

import de.greenrobot.dao.DaoException;

import com.renbevel.library.core.db.green.DaoSession;
import com.renbevel.library.core.db.green.PushUpdatePaperDao;

import java.util.ArrayList;
import java.util.List;

public class PushUpdatePaper {
    private Long id;
    private Integer type;
    private String title;
    private String url;
    private String summary;
    private String icon;
    private String color;
    /**
     * Pushed product update (报纸更新推送): product name and date, its new volumes, and the
     * volumes joined as comma lists for storage.
     */
    private String name;
    private String date;
    /**
     * Starts as an empty list, so getVolumes stays non-null unless setVolumes stores null.
     */
    private List<VolumeBean> volumes = new ArrayList<VolumeBean>();
    private String feedIds;
    private String feedNames;
    private String feedUrls;
    private transient DaoSession daoSession;
    private transient PushUpdatePaperDao dao;
    /**
     * Cache for getItems; null means not loaded yet, so setItems(null) makes the next getItems
     * query again.
     */
    private List items;

    public PushUpdatePaper() {}
    public PushUpdatePaper(Long id, Integer type, String title, String url, String summary, String icon, String color) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.url = url;
        this.summary = summary;
        this.icon = icon;
        this.color = color;
    }

    public Long getId() {
        return id;
    }

    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        dao = daoSession != null ? daoSession.getPushUpdatePaperDao() : null;
    }

    public void setType(Integer paramInteger) {
        this.type = paramInteger;
    }

    public void setId(Long paramLong) {
        this.id = paramLong;
    }

    public void setTitle(String paramString) {
        this.title = paramString;
    }

    public void setItems(List paramList) {
        this.items = paramList;
    }

    public Integer getType() {
        return this.type;
    }

    public void setUrl(String paramString) {
        this.url = paramString;
    }

    public String getTitle() {
        return this.title;
    }

    public void setSummary(String paramString) {
        this.summary = paramString;
    }

    public String getUrl() {
        return this.url;
    }

    public void setIcon(String paramString) {
        this.icon = paramString;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setColor(String paramString) {
        this.color = paramString;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getColor() {
        return this.color;
    }

    // Loads the related items from the DAO session on first access.
    public List getItems() {
        // Fast path: once loaded, the list is returned without touching the session.
        if (this.items == null) {
            if (this.daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads can both query; the synchronized
            // check below keeps whichever result is stored first.
            List _paperRelation = this.daoSession.getVolumeBeanDao().queryByKeyVid(this.id);

            synchronized (this) {
                if (this.items == null) this.items = _paperRelation;
            }
        }
        return this.items;
    }

    /**
     * Widens an Integer id to Long, so 42 becomes 42L; null stays null.
     */
    public void setId(Integer paramInt) {
        this.id = paramInt == null ? null : Long.valueOf(paramInt.longValue());
    }

    public String getName() {
        return this.name;
    }

    public void setName(String paramString) {
        this.name = paramString;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String paramString) {
        this.date = paramString;
    }

    /**
     * The bean's own list, so volumes added to it belong to this bean.
     */
    public List<VolumeBean> getVolumes() {
        return this.volumes;
    }

    public void setVolumes(List<VolumeBean> paramList) {
        this.volumes = paramList;
    }

    /**
     * The volumes as feeds of this product; never null.
     */
    public List<WendaoFeed> getFeeds() {
        // A new list is built on each call, so adding to it does not change volumes.
        List<WendaoFeed> feeds = new ArrayList<WendaoFeed>();
        if (this.volumes != null) {
            for (VolumeBean volume : this.volumes) {
                // Null entries are skipped instead of failing.
                if (volume == null) continue;
                // Each volume's id, name and date become the feed's id, name and publishDate;
                // paperId is this bean's id as text, so id 7 gives "7" and a null id gives null;
                // keyVid is null.
                feeds.add(new WendaoFeed(volume.getId(), this.id == null ? null : this.id.toString(),
                        volume.getName(), volume.getDate(), null));
            }
        }
        return feeds;
    }

    public String getFeedIds() {
        return this.feedIds;
    }

    public void setFeedIds(String paramString) {
        this.feedIds = paramString;
    }

    public String getFeedNames() {
        return this.feedNames;
    }

    public void setFeedNames(String paramString) {
        this.feedNames = paramString;
    }

    public String getFeedUrls() {
        return this.feedUrls;
    }

    public void setFeedUrls(String paramString) {
        this.feedUrls = paramString;
    }
}
