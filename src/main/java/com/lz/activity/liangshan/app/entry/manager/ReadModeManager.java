/*
 * A single eager instance holds one reading mode for the whole process, and it starts in the
 * cached mode. setReadMode stores any int without checking it against the two constants.
 */
package com.lz.activity.liangshan.app.entry.manager;

/**
 * 阅读模式: 1 = 版面先下载到缓存目录再打开本地页面, 其他值 = 直接打开服务器上的页面。
 */
public class ReadModeManager {

	public static final int MODE_CACHED = 1;
	public static final int MODE_ONLINE = 0;

	private static ReadModeManager instance = new ReadModeManager();

	private int readMode = MODE_CACHED;

	private ReadModeManager() {
	}

	public static ReadModeManager getInstance() {
		return instance;
	}

	public int getReadMode() {
		return readMode;
	}

	public void setReadMode(int readMode) {
		this.readMode = readMode;
	}
}
