package com.lz.activity.liangshan.core.db.bean;

/**
 * Every field is a String and stays null until its setter runs. Callers must handle null for any
 * field the source did not supply, and no value is parsed or converted here.
 */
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
	public String getHeadline() {
		return headline;
	}
	public void setHeadline(String headline) {
		this.headline = headline;
	}
	public String getSubhead() {
		return code;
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
}
