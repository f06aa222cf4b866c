/*
 * Records one followed target: a row id, the target's int id, its name and an image URL, all set
 * together by the four-argument constructor. Only id has a setter, so name and imgUrl are fixed
 * after construction. The date and volume fields are read only by toString.
 */
package com.lz.activity.liangshan.core.db.bean;

import java.io.Serializable;
import java.util.Date;

public class FollowRecord implements Serializable {
	private int rowId;

	public FollowRecord() {
	}

	/**
	 * _id goes to rowId, while id is the followed target's id.
	 */
	public FollowRecord(int _id, int id, String name, String imgUrl) {
		rowId = _id;
		this.id = id;
		this.name = name;
		this.imgUrl = imgUrl;
	}

	private int id; // 关注对象

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	private Date dateCreation;

	private String name;

	public String getName() {
		return name;
	}

	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	private String volumelName;

	private String volumelId;

	@Override
	public String toString() {
		return "Rss [_id=" + rowId + ", dateCreation=" + dateCreation + ", id="
				+ id + ", imgUrl=" + imgUrl + ", name=" + name + ", volumelId="
				+ volumelId + ", volumelName=" + volumelName + "]";
	}

}
