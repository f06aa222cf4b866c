/*
 * Holds four strings that are set independently. Only second and third have getters, so first and
 * fourth are stored but never read by this class.
 */
package com.lz.activity.liangshan.core.db.bean;

public class NewsContent {
	private String first;
	private String second;
	private String third;
	private String fourth;

	public String getSecond() {
		return second;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public String getThird() {
		return third;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	public void setThird(String third) {
		this.third = third;
	}

	public void setFourth(String fourth) {
		this.fourth = fourth;
	}

}
