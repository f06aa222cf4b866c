/*
 * Mutable record with public id, name, title, content, url and time fields.
 */
package com.lz.activity.liangshan.app.service;

public class DataBean {
	public int id;
	public String name;
	public String title;
	public String content;
	public String url;
	public String time;
}
