/*
 * Deletes one file on its own thread; the boolean result of File.delete is ignored.
 */
package com.lz.activity.liangshan.app.entry;

import java.io.File;

/**
 * 删除文件线程
 *
 */
class DeleteFileThread extends Thread {

	final File file;
	final ContentFavoriteListener owner;
	
	DeleteFileThread(ContentFavoriteListener owner, File file) {
		this.owner = owner;
		this.file = file;
	}
	
	@Override
	public void run() {
		// 删除文件
		file.delete();
	};
	
}
