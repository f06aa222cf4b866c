/*
 * Holds one journal entry's id, title, thumbnail and creation time as strings, filled through
 * setters. The creation time can be set but is read back only through toString, while the other
 * three fields each have a getter.
 */
package com.lz.activity.liangshan.core.db.bean;

public class JournalBean {
	private String id;
	private String title;
	private String thumbnail;
	private String createTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	@Override
	public String toString() {
		return "ZuixiangYangVideo [id=" + id + ", title=" + title
				+ ", thumbnail=" + thumbnail + ", createTime=" + createTime
				+ "]";
	}

}
