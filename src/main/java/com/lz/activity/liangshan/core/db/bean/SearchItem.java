/*
 * Holds one search result as optional strings, each null until its setter is called. Several
 * accessors differ from their fields: getId reads articleId, getPaperId reads productId,
 * getPaperName reads productName, setAbstract writes subtitle, and getImagePath and getImageUrl
 * both return the same image field. Some fields, such as code, keywords, content and topic, can be
 * written but are not read back here.
 */
package com.lz.activity.liangshan.core.db.bean;

public class SearchItem {
	private String name;
	private String type;
	private String url;
	private String path;
	private String date;
	private String summary;
	private String author;
	private String source;
	private String cover;
	private String headline;
	private String subhead;
	private String code;
	private String keywords;
	private String remark;
	// 专题检索结果（TopicLoadTask）使用的字段
	private String title;
	/** 摘要，列表中作为副标题显示 */
	private String subtitle;
	private String content;
	private String image;
	private String articleId;
	private String plateId;
	private String productId;
	private String productName;
	private String topic;
	private String volumeId;
	private String volume;
	private String newsFlashId;
	public String getHeadline() {
		return headline;
	}
	public void setHeadline(String headline) {
		this.headline = headline;
	}
	public String getSubhead() {
		return subhead;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getRemark() {
		return remark;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public String getCover() {
		return cover;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getName() {
		return name;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public String getType() {
		return type;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUrl() {
		return url;
	}
	public void setSubhead(String subhead) {
		this.subhead = subhead;
	}
	public String getPath() {
		return path;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getSummary() {
		return summary;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getAuthor() {
		return author;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getSource() {
		return source;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getDate() {
		return date;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSubtitle() {
		return subtitle;
	}
	/**
	 * There is no separate abstract field: the value stored here is exactly what getSubtitle later
	 * returns.
	 */
	public void setAbstract(String abstractContent) {
		this.subtitle = abstractContent;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setImage(String image) {
		this.image = image;
	}
	/** 图片相对地址，显示时拼在图片服务器地址后 */
	public String getImagePath() {
		return image;
	}
	public String getImageUrl() {
		return image;
	}
	/** 文章 id */
	public String getId() {
		return articleId;
	}
	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}
	public String getPlateId() {
		return plateId;
	}
	public void setPlateId(String plateId) {
		this.plateId = plateId;
	}
	/** 报纸 id（即产品 id） */
	public String getPaperId() {
		return productId;
	}
	/**
	 * setProductId is the only writer of the value that getPaperId returns.
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}
	/** 报纸名称（即产品名称） */
	public String getPaperName() {
		return productName;
	}
	/**
	 * setProductName is the only writer of the value that getPaperName returns.
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setTopic(String topic) {
		this.topic = topic;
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
	public String getNewsFlashId() {
		return newsFlashId;
	}
	public void setNewsFlashId(String newsFlashId) {
		this.newsFlashId = newsFlashId;
	}
}
