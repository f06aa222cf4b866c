package com.lz.activity.liangshan.core.util;

import com.lz.activity.liangshan.app.entry.AppConfig;

public class ScreenInfo {

	private int textSize;
	private int pageSize;
	private int lastValue; 

	/**
	 * The constructor is public, so instances other than this one can exist.
	 */
	private static ScreenInfo instance = new ScreenInfo();
	
	/**
	 * -1 means the size has not been set yet.
	 */
	public ScreenInfo(){
		textSize = -1;
		pageSize = -1;
		lastValue = -1;
	}
	
	public static ScreenInfo getInstance(){
			
		return instance;
	}

	public void setTextSize(int size){
		this.textSize = size;
	}
	
	public int getTextSize(){
		return this.textSize;
	}
	
	/**
	 * Also copied to AppConfig.pageSize so code reading that static sees the same value.
	 */
	public void setPageSize(int count){
		this.pageSize = count;
		AppConfig.pageSize = this.pageSize;
	}
	
	public int getPageSize(){
		return this.pageSize;
	}

	
}
