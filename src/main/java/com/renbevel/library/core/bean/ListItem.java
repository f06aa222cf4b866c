/*
 * Plain holder of a list entry's index and text fields, all public.
 */
package com.renbevel.library.core.bean;

public class ListItem {
	public int index;
	public String name;
	public String url;
	public String address;
	public String description;
	public String phone;
}
