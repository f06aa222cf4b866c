/*
 * Holds one region as strings: name, path, url, thumbnail, size, date, id, and a box given by
 * left, top, width and height. Every field has a setter and none has a getter, so this class never
 * reads back the values written to it.
 */
package com.lz.activity.liangshan.core.db.bean;

import java.io.Serializable;

public class Region implements Serializable{
	private String name;
	private String path;
	private String url;
	private String thumbnail;
	private String size;
	private String date;
	private String id;
	/**
	 * Position and size are kept as text; nothing here parses them into numbers.
	 */
	private String left;
	private String top;
	private String width;
	private String height;
	public void setName(String name){
		this.name = name;
	}
	public void setPath(String path){
		this.path = path;
	}
	public void setUrl(String url){
		this.url = url;
	}
	public void setThumbnail(String thumbnail){
		this.thumbnail = thumbnail;
	}
	public void setDate(String date){
		this.date = date;
	}
	public void setSize(String size){
		this.size = size;
	}
	public void setId(String id){
		this.id = id;
	}
	public void setLeft(String left){
		this.left = left;
	}
	public void setTop(String top){
		this.top = top;
	}
	public void setWidth(String width){
		this.width = width;
	}
	public void setHeight(String height){
		this.height = height;
	}
}
