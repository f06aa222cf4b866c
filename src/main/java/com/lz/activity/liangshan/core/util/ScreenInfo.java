package com.lz.activity.liangshan.core.util;

import com.lz.activity.liangshan.app.entry.AppConfig;

public class ScreenInfo {

	private int textSize;
	private int pageSize;
	private int lastValue; 
	private int width;
	private int height;

	private static ScreenInfo instance = new ScreenInfo();
	
	public ScreenInfo(){
		textSize = -1;
		pageSize = -1;
		lastValue = -1;
	}
	
	public static ScreenInfo getInstance(){
			
		return instance;
	}

	public static ScreenInfo getInstances(){
		return instance;
	}

	public void setWidth(int width){
		this.width = width;
	}

	public int getWidth(){
		return this.width;
	}

	public void setHeight(int height){
		this.height = height;
	}

	public int getHeight(){
		return this.height;
	}

	public void setScreenWidth(int width){
		setWidth(width);
	}

	public int getScreenWidth(){
		return getWidth();
	}

	public void setScreenHeight(int height){
		setHeight(height);
	}

	public int getScreenHeight(){
		return getHeight();
	}

	public void setTextSize(int size){
		this.textSize = size;
	}
	
	public int getTextSize(){
		return this.textSize;
	}
	
	public void setPageSize(int count){
		this.pageSize = count;
		AppConfig.pageSize = this.pageSize;
	}
	
	public int getPageSize(){
		return this.pageSize;
	}

	
}
