/*
 * Holds the screen width and height in one shared instance, with -1 meaning not yet set; setting
 * the height also copies it into AppConfig.screenHeight.
 */
package com.lz.activity.liangshan.core.util;

import com.lz.activity.liangshan.app.entry.AppConfig;

public class ScreenInfo {

	private int screenWidth;
	private int screenHeight;
	private int lastValue; 

	private static ScreenInfo instance = new ScreenInfo();
	
	public ScreenInfo(){
		screenWidth = -1;
		screenHeight = -1;
		lastValue = -1;
	}
	
	public static ScreenInfo getInstance(){
			
		return instance;
	}

	public void setScreenWidth(int width){
		this.screenWidth = width;
	}
	
	public int getScreenWidth(){
		return this.screenWidth;
	}
	
	public void setScreenHeight(int height){
		this.screenHeight = height;
		AppConfig.screenHeight = this.screenHeight;
	}
	
	public int getScreenHeight(){
		return this.screenHeight;
	}

	
}
