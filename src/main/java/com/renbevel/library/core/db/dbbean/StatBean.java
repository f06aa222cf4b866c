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
}
