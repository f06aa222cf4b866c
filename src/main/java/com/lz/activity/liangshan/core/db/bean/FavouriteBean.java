/*
 * Holds one saved favourite article as plain Serializable data: a row id, the article id, title,
 * paper name, three path strings, summary, creation date and thumbnail. The ten-argument
 * constructor fills every field in one step. Afterwards, setters can change only the id, title,
 * paper name, internet path, summary and thumbnail; rowId, favouritePath, originPath and
 * dateCreation are set only through that constructor.
 */
package com.lz.activity.liangshan.core.db.bean;

import java.io.Serializable;

public class FavouriteBean implements Serializable {
	private int rowId;
	private String itemId; // 文章id
	private String title; // 标题
	private String paperName; // 本地报纸名称
	private String favouritePath; // 文件本地路径
	private String originPath;// 本地文件路径
	private String internetPath;// 网络文件路径
	private String summary;// 摘要
	private String dateCreation;
	private String thumbnail;// 缩略图

	/**
	 * With this constructor, every field starts as null or 0, and the four constructor-only fields
	 * keep those values for the object's lifetime.
	 */
	public FavouriteBean() {
	}

	/**
	 * Parameter i becomes rowId, id becomes itemId and date becomes dateCreation; summary comes
	 * before date in the argument list.
	 */
	public FavouriteBean(int i, String id, String title, String paperName,
			String favouritePath, String originPath, String internetPath,
			String summary, String date, String thumbnail) {
		rowId = i;
		this.itemId = id;
		this.title = title;
		this.paperName = paperName;
		this.favouritePath = favouritePath;
		this.originPath = originPath;
		this.internetPath = internetPath;
		this.dateCreation = date;
		this.summary = summary;
		this.thumbnail = thumbnail;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String id) {
		this.itemId = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPaperName() {
		return paperName;
	}

	public void setPaperName(String name) {
		this.paperName = name;
	}

	public String getFavouritePath() {
		return favouritePath;
	}

	public void setInternetPath(String internetpath) {
		this.internetPath = internetpath;
	}

	public String getOriginPath() {
		return originPath;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getInternetPath() {
		return internetPath;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getDateCreation() {
		return dateCreation;
	}

	public String getSummary() {
		return summary;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	@Override
	public String toString() {
		return "Favourite [_id=" + rowId + ", dateCreation=" + dateCreation
				+ ", favouritePath=" + favouritePath + ", id=" + itemId
				+ ", internetpath=" + internetPath + ", originPath="
				+ originPath + ", paperName=" + paperName + ", summary="
				+ summary + ", title=" + title + "]";
	}

}
