/*
 * Holds one volume's int id, name, value and publish date, each with a plain getter and setter.
 * There are no checks, so values come back exactly as set, with the id defaulting to 0 and the
 * strings to null.
 */
package com.lz.activity.liangshan.core.db.bean;

import java.io.Serializable;

public class Volume implements Serializable{
	private String name;
	private int id;
	private String value;
	private String publishDate;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name){
		this.name = name;
	}
	public String getName(){
		return name;
	}
	public void setValue(String value){
		this.value = value;
	}
	public String getValue(){
		return value;
	}
	public void setPublishDate(String publishDate){
		this.publishDate = publishDate;
	}
	public String getPublishDate(){
		return publishDate;
	}
}
