package com.renbevel.library.core.location;

/**
 * <br>功能简述: 获取客户端用的手机的屏幕信息
 * <br>功能详细描述:
 */

public class ScreenInfo {
	/**
	 * Process-wide singleton. Width and height stay -1 until set, and BitmapUtils divides by them.
	 */
	private static ScreenInfo instance = new ScreenInfo();
	private int maxWidth = -1;
	private int maxHeight = -1;
	private int sampleRatio = -1;
	
	/**
	 * 获取ScreenInfo的句柄
	 * @return ScreenInfo
	 */
	public static ScreenInfo getInstance(){
		return instance;
	}
	/**
	 * 设置客户端屏幕最大的宽度值(像素)
	 * @param maxWidth 获取的最大宽度值(像素)
	 */
	public void setMaxWidth(int maxWidth){
		// Must be positive before bitmaps are loaded; zero makes the BitmapUtils loaders throw.
		this.maxWidth = maxWidth;
	}
	/**
	 * 获取当前手机型号，该手机最大的屏幕宽度(像素)
	 * @return 返回获取的宽度
	 */
	public int getMaxWidth(){
		return maxWidth;
	}
	
	/**
	 * 设置客户端屏幕最大的高度(像素)
	 * @param maxHeight 获取的最大高度值(像素)
	 */
	public void setMaxHeight(int maxHeight){
		this.maxHeight = maxHeight;
	}
	/**
	 * 获取当前手机最大的屏幕的高度(像素)
	 * @return 返回获取的高度
	 */
	public int getMaxHeight(){
		return maxHeight;
	}
}
