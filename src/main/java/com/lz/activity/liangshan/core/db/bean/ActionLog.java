/*
 * Serializable record of one user action, holding ids and names for the product, plate, article,
 * region, volume, push and similar items, plus device, user and channel details. Every string
 * field starts as an empty string except time, which starts null. The int id starts at 0 and has
 * no accessor. Only the fields declared before extra have getters; from extra onward the class
 * offers setters only. toString reports id and the fields that have getters, and leaves out the
 * setter-only group.
 */
package com.lz.activity.liangshan.core.db.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding, removing
 * or renaming fields changes that value, and instances serialized under one field layout cannot
 * then be read under another.
 */
public class ActionLog implements Serializable {

    public String getAdvertisementId() {
        return advertisementId;
    }

    public void setAdvertisementId(String advertisementId) {
        this.advertisementId = advertisementId;
    }

    public String getNotificationState() {
        return notificationState;
    }

    public void setNotificationState(String notificationState) {
        this.notificationState = notificationState;
    }

    /**
     * Has no getter or setter here, so any instance built through this class's own methods keeps
     * 0. The value is visible only through toString.
     */
    private int id;
    /**
     * Unlike the other string fields this starts as null, so toString prints "time=null" and
     * getTime returns null until setTime is called.
     */
    private String time;
    /**
     * The "" default makes every getter except getTime return an empty string on a fresh instance.
     * Passing null to a setter replaces that default with null.
     */
    private String actionId = "";
    private String productId = "";
    private String product = "";
    private String plateId = "";
    private String plate = "";
    private String articleId = "";
    private String article = "";
    private String regionId = "";
    private String region = "";
    private String shareId = "";
    private String volumeId = "";
    private String volume = "";
    /**
     * DbHelper's action table has no column named index. Its rmindex column sits at the same place
     * in the column order that this field holds in the field order.
     */
    private String index = "";
    private String pushId = "";
    private String push = "";
    private String retentionTime = "";
    /**
     * Kept as a string like every other field, so a count of 3 is carried as "3" and callers must
     * convert it themselves.
     */
    private String operationTimes = "";
    private String specialTopicName = "";
    private String newsFlashId = "";
    /**
     * DbHelper declares the matching notificationstate column as varchar(2). SQLite does not
     * enforce declared lengths, so longer values are stored as given.
     */
    private String notificationState = "";
    private String advertisementId = "";
    private String newsFlash = "";
    private String position = "";
    // 以下字段只在调用处填写，action 表没有对应的列
    private String extra = "";
    private String userId = "";
    private String userName = "";
    private String deviceId = "";
    private String siteId = "";
    private String versionCode = "";
    private String versionName = "";
    private String sourceName = "";
    private String equipmentType = "";
    private String platform = "";
    private String appVersion = "";
    private String appId = "";
    private String typeId = "";
    private String channel = "";
    private String channelId = "";
    private String channelName = "";
    private String target = "";
    private String link = "";
    private String issueId = "";
    private String contentName = "";
    private String source = "";
    private String resourceId = "";
    private String publishTime = "";
    private String paperDate = "";
    private String pageNumber = "";
    private String networkType = "";
    private String longitude = "";
    private String latitude = "";
    private String columnId = "";
    private String columnName = "";

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPlateId() {
        return plateId;
    }

    public void setPlateId(String plateId) {
        this.plateId = plateId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(String volumeId) {
        this.volumeId = volumeId;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public String getRetentionTime() {
        return retentionTime;
    }

    public void setRetentionTime(String retentionTime) {
        this.retentionTime = retentionTime;
    }

    public String getOperationTimes() {
        return operationTimes;
    }

    public void setOperationTimes(String operationTimes) {
        this.operationTimes = operationTimes;
    }

    public String getSpecialTopicName() {
        return specialTopicName;
    }

    public void setSpecialTopicName(String specialTopicName) {
        this.specialTopicName = specialTopicName;
    }

    public String getNewsFlashId() {
        return newsFlashId;
    }

    public void setNewsFlashId(String newsFlashId) {
        this.newsFlashId = newsFlashId;
    }

    public String getNewsFlash() {
        return newsFlash;
    }

    public void setNewsFlash(String newsFlash) {
        this.newsFlash = newsFlash;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * This setter and all the ones after it have no matching getter. Values stored through them
     * can be read only inside the class, and toString does not print them.
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setPaperDate(String paperDate) {
        this.paperDate = paperDate;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /**
     * Heads the output with "Action [" and lists the fields in a fixed order. The last seven
     * entries put a space after "=", so a fresh instance gives "..., operationTimes= ,
     * specialTopicName= , ...". After only setActionId("7"), the output begins "Action
     * [actionId=7, article=, articleId=, id=0, index=" and contains "time=null".
     */
    @Override
    public String toString() {
        return "Action [actionId=" + actionId + ", article=" + article
                + ", articleId=" + articleId + ", id=" + id + ", index="
                + index + ", plate=" + plate + ", plateId=" + plateId
                + ", product=" + product + ", productId=" + productId
                + ", push=" + push + ", pushId=" + pushId + ", region="
                + region + ", regionId=" + regionId + ", shareId=" + shareId
                + ", time=" + time + ", volume=" + volume + ", volumeId="
                + volumeId + ", operationTimes= " + operationTimes + ", specialTopicName= " + specialTopicName + ", newsFlashId= " + newsFlashId + ", notificationState= "
                + notificationState + ", advertisementId= " + advertisementId + ", newsFlash= " + newsFlash + ", position= " + position + "]";
    }

}
