package com.renbevel.library.core.db.dbbean;

/**
 * Plain statistics row; the counters are boxed Integers and stay null until set.
 */
public class StatBean {
    private Long id;
    private Integer viewCount;
    private Integer commentCount;
    private String title;
    private Integer likeCount;
    private Integer shareCount;
    /**
     * Push message (推送消息) fields: the paper, volume and plate the message points to.
     */
    private Integer associateId;
    private Integer associateVolumelId;
    private Integer associatePlateId;

    public StatBean() {}
    /**
     * The arguments are, in order, id, viewCount, commentCount, title, likeCount and shareCount.
     */
    public StatBean(Long paramLong, Integer paramInt1, Integer paramInt2, String paramString, Integer paramInt3, Integer paramInt4) {
        this.id = paramLong;
        this.viewCount = paramInt1;
        this.commentCount = paramInt2;
        this.title = paramString;
        this.likeCount = paramInt3;
        this.shareCount = paramInt4;
    }

    public Long getId() {
        return this.id;
    }

    public void setViewCount(Integer paramInt) {
        this.viewCount = paramInt;
    }

    public void setId(Long paramLong) {
        this.id = paramLong;
    }

    public void setTitle(String paramString) {
        this.title = paramString;
    }

    public Integer getViewCount() {
        return this.viewCount;
    }

    public void setCommentCount(Integer paramInt) {
        this.commentCount = paramInt;
    }

    public Integer getCommentCount() {
        return this.commentCount;
    }

    public void setLikeCount(Integer paramInt) {
        this.likeCount = paramInt;
    }

    public String getTitle() {
        return this.title;
    }

    public void setShareCount(Integer paramInt) {
        this.shareCount = paramInt;
    }

    public Integer getLikeCount() {
        return this.likeCount;
    }

    public Integer getShareCount() {
        return this.shareCount;
    }

    /** The message id as sent by the server (an int attribute). */
    public void setId(Integer paramInt) {
        this.id = paramInt == null ? null : Long.valueOf(paramInt.longValue());
    }

    /** The message id as text; "" when there is none. */
    public String getMsgId() {
        return this.id == null ? "" : this.id.toString();
    }

    /** The message text, shown as the notification text. */
    public void setText(String paramString) {
        this.title = paramString;
    }

    public Integer getAssociateId() {
        return this.associateId;
    }

    public void setAssociateId(Integer paramInt) {
        this.associateId = paramInt;
    }

    public Integer getAssociateVolumelId() {
        return this.associateVolumelId;
    }

    public void setAssociateVolumelId(Integer paramInt) {
        this.associateVolumelId = paramInt;
    }

    public Integer getAssociatePlateId() {
        return this.associatePlateId;
    }

    public void setAssociatePlateId(Integer paramInt) {
        this.associatePlateId = paramInt;
    }

    /** Paper id the message opens, as text (the associate id). */
    public String getPaperId() {
        return this.associateId == null ? null : this.associateId.toString();
    }

    /** Volume id the message opens, as text. */
    public String getVolumeId() {
        return this.associateVolumelId == null ? null : this.associateVolumelId.toString();
    }

    /** Plate id the message opens, as text. */
    public String getPlateId() {
        return this.associatePlateId == null ? null : this.associatePlateId.toString();
    }
}
