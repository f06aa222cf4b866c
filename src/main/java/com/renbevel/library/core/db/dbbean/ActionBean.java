/*
 * Mutable holder for one statistics event: a nullable Long key plus 24 String fields, set either
 * all at once through the positional constructor or one by one through setters, and read back
 * through matching getters. No field is validated, converted or defaulted, so each getter returns
 * exactly what was last stored, null included.
 */
package com.renbevel.library.core.db.dbbean;

/**
 * One recorded user action (统计记录), written to statistics.xml by StatisticsManager.
 */
public class ActionBean {
    /**
     * The only non-String field; boxed, so it can be null, unlike a primitive long.
     */
    private Long keyid;
    private String id;
    private String productId;
    private String product;
    /**
     * Kept as text; nothing here parses or checks its format.
     */
    private String date;
    private String plateId;
    private String plate;
    private String volumeId;
    private String volume;
    private String pushId;
    private String push;
    private String articleId;
    private String article;
    private String regionId;
    private String region;
    private String shareId;
    /**
     * Durations and counts are text as well, so comparing them needs parsing first: as Strings,
     * "10" sorts before "9".
     */
    private String retentionTime;
    private String operationTimes;
    private String specialTopicName;
    private String newsFlashId;
    private String notificationState;
    private String advertisementId;
    private String newsFlash;
    private String position;
    private String position2;

    /**
     * Leaves all 25 fields null until setters fill them.
     */
    public ActionBean() {}

    /**
     * Assigns all 25 arguments strictly by position; since the 24 after keyid are all String,
     * swapping two of them still compiles and silently stores values in the wrong fields.
     */
    public ActionBean(Long keyid, String id, String productId, String product, String date, String plateId, String plate, String volumeId, String volume, String pushId, String push, String articleId, String article, String regionId, String region, String shareId, String retentionTime, String operationTimes, String specialTopicName, String newsFlashId, String notificationState, String advertisementId, String newsFlash, String position, String position2) {
        this.keyid = keyid;
        this.id = id;
        this.productId = productId;
        this.product = product;
        this.date = date;
        this.plateId = plateId;
        this.plate = plate;
        this.volumeId = volumeId;
        this.volume = volume;
        this.pushId = pushId;
        this.push = push;
        this.articleId = articleId;
        this.article = article;
        this.regionId = regionId;
        this.region = region;
        this.shareId = shareId;
        this.retentionTime = retentionTime;
        this.operationTimes = operationTimes;
        this.specialTopicName = specialTopicName;
        this.newsFlashId = newsFlashId;
        this.notificationState = notificationState;
        this.advertisementId = advertisementId;
        this.newsFlash = newsFlash;
        this.position = position;
        this.position2 = position2;
    }

    /**
     * Returns the key as stored, possibly null; unboxing it to long without a check throws
     * NullPointerException.
     */
    public Long getKeyid() {
        return keyid;
    }

    /**
     * Accepts null, which clears the key.
     */
    public void setKeyid(Long keyid) {
        this.keyid = keyid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getDate() {
        return date;
    }

    /**
     * Stores the text unchanged; no date format is enforced.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getPlateId() {
        return plateId;
    }

    public void setPlateId(String plateId) {
        this.plateId = plateId;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(String volumeId) {
        this.volumeId = volumeId;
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

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getRetentionTime() {
        return retentionTime;
    }

    /**
     * Stores the text as given; "12.5" and "abc" are accepted alike.
     */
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

    public String getNotificationState() {
        return notificationState;
    }

    /**
     * Any string is accepted; no set of allowed states is checked here.
     */
    public void setNotificationState(String notificationState) {
        this.notificationState = notificationState;
    }

    public String getAdvertisementId() {
        return advertisementId;
    }

    public void setAdvertisementId(String advertisementId) {
        this.advertisementId = advertisementId;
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

    public String getPosition2() {
        return position2;
    }

    /**
     * Like every setter here, it replaces the field with no check, so the last call wins.
     */
    public void setPosition2(String position2) {
        this.position2 = position2;
    }
}
