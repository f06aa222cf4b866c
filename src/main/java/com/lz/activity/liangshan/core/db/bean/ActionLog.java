package com.lz.activity.liangshan.core.db.bean;

import java.io.Serializable;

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

    private int id;
    private String time;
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
    private String index = "";
    private String pushId = "";
    private String push = "";
    private String retentionTime = "";
    private String operationTimes = "";
    private String specialTopicName = "";
    private String newsFlashId = "";
    private String notificationState = "";
    private String advertisementId = "";
    private String newsFlash = "";
    private String position = "";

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
