/*
 * Receives the file path of an image once it has been written.
 */
package com.lz.activity.liangshan.app.entry.news;

public interface ImageSaveCallback {
	public void onImageSaved(String imagePath);
}
