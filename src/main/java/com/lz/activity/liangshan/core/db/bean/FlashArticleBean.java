/*
 * Carries one news-flash entry whose string fields are filled one by one through setters. Getters
 * exist for the id, image, title, abstract, source and url. The idEnd and date values can only be
 * written, and they are read back only through toString.
 */
package com.lz.activity.liangshan.core.db.bean;

public class FlashArticleBean {
	private String newsFlashId;
	private String image;
	private String title;
	private String abstractContent;
	private String idEnd;
	private String date;
	private String source;
	/** 快讯的外部链接；解析结果不带此项时为 null，调用处按文章 id 加载内容 */
	private String url;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getNewsFlashId() {
		return newsFlashId;
	}

	public void setNewsFlashId(String newsFlashId) {
		this.newsFlashId = newsFlashId;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAbstractContent() {
		return abstractContent;
	}

	public void setAbstractContent(String abstractContent) {
		this.abstractContent = abstractContent;
	}

	public void setIdEnd(String idEnd) {
		this.idEnd = idEnd;
	}

	public String getUrl() {
		return url;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Builds a one-line debug text listing every field except url, with idEnd and date appearing
	 * nowhere else in the class.
	 */
	@Override
	public String toString() {
		return "Item [newsFlashId=" + newsFlashId + ", image=" + image
				+ ", title=" + title + ", abstractContent=" + abstractContent
				+ ", idEnd=" + idEnd + ", date=" + date + ", source=" + source
				+ "]";
	}

}
