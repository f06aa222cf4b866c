/*
 * Loads one picture for the zoom screen in the background and shows it in a ZoomImageView.
 * onPreExecute shows a progress dialog. With no network it instead shows an empty zoom view and
 * cancels the task. The background step looks the URL up in the shared CacheService cache. It then
 * looks for a file under AppPaths.imageDir named after the URL's last path segment, and downloads
 * into that file when it is missing. onPostExecute closes the dialog and replaces the activity's
 * content with the zoom view. In both paths the activity is set as the zoom view's click listener.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.service.CacheService;
import com.renbevel.library.core.location.BitmapUtils;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.sina.webkit.ZoomImageView;
import java.io.IOException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;

class PictureLoadTask extends AsyncTask {
	ProgressDialog dialog = null;

	final PictureZoomViewActivity activity;

	PictureLoadTask(PictureZoomViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * params[0] is the picture URL. The result is null when the picture cannot be read from the
	 * cache, disk or network.
	 */
	protected Bitmap loadBitmap(final String... params) {
		Bitmap myBitmap = null;
		Drawable drawable = (Drawable) ((CacheService) ServiceLocator.getInstance()
				.findByClass(CacheService.class)).getCache()
				.get(params[0].toString());
		if (drawable != null) {
			myBitmap = ((BitmapDrawable) drawable).getBitmap();
		} else {
			File bitmapFile = null;
			try {
				// 以URL最后一段作为本地文件名
				String imageName = params[0].toString().substring(
						params[0].toString().lastIndexOf("/") + 1,
						params[0].toString().length());
				String path = imageName;
				bitmapFile = new File(AppPaths.imageDir, path);
				// A file already on disk is decoded directly without touching the network.
				if (!bitmapFile.exists()) {
					InputStream fis = new URL(params[0]
							.toString()).openStream();
					if (!bitmapFile.exists() && fis != null) {
						File file = new File(bitmapFile.getPath());
						FileUtils.ensureFileExists(file);
						FileOutputStream fos = new FileOutputStream(file);
						byte[] buffers = new byte[1024];
						int r = 0;
						try {
							// A read failure closes the output stream, deletes the partial file
							// and rethrows, so the IOException handler below also runs.
							while ((r = fis.read(buffers)) > 0) {
								fos.write(buffers, 0, r);
							}
						} catch (IOException e) {
							fos.close();
							file.delete();
							throw e;
						}

						if (fis != null) {
							fis.close();
						}
						if (fos != null) {
							fos.close();
						}
					}
					if (fis != null) {
						fis.close();
					}
					// If no file was written, null is returned and no zoom view is shown.
					if (!bitmapFile.exists()) {
						return null;
					}
				}
				SoftReference<Bitmap> reference = new SoftReference<Bitmap>(
						BitmapUtils.loadFileBitmap(bitmapFile));
				// A file that exists but cannot be decoded is deleted, so the next attempt
				// downloads it again.
				if (reference.get() == null && bitmapFile.exists()) {
					bitmapFile.delete();
				} else {
					myBitmap = reference.get();
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
				if (bitmapFile != null && bitmapFile.exists()) {
					bitmapFile.delete();
				}
			} catch (IOException e) {
				e.printStackTrace();
				if (bitmapFile != null && bitmapFile.exists()) {
					bitmapFile.delete();
				}
			} catch (Exception e) {
				if (bitmapFile != null && bitmapFile.exists()) {
					bitmapFile.delete();
				}
				e.printStackTrace();
			}
		}
		return myBitmap;
	}

	/**
	 * Runs on the UI thread from onPostExecute. It relies on the dialog created in onPreExecute,
	 * and onPostExecute is not called for a task cancelled there.
	 */
	protected void showBitmap(Bitmap bitmap) {
		super.onPostExecute(bitmap);
		dialog.cancel();
		if (bitmap != null) {
			// 纪录当前的view
			ImageView mImgview = new ImageView(activity.context);
			ViewGroup.LayoutParams layout_params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mImgview.setLayoutParams(layout_params);
			ZoomImageView mZoomview = new ZoomImageView(activity.context,
					bitmap, mImgview);
			activity.setContentView(mZoomview);
			mZoomview.setOnClickListener(activity);
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadBitmap((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showBitmap((Bitmap) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = new ProgressDialog(activity);
		dialog.setMessage("正在努力加载……");
		dialog.show();
		// Without network the user still gets a zoom view wired to the activity's click handler.
		// cancel(true) then makes AsyncTask skip onPostExecute.
		if (!FileUtils.isNetworkAvailable(activity.context)) {
			ToastUtil.showToast(activity.context,
					com.lz.activity.liangshan.R.string.loadServiceDatasError);
			dialog.dismiss();
			ZoomImageView mZoomview = new ZoomImageView(
					activity.context, null, null);
			activity.setContentView(mZoomview);
			mZoomview.setOnClickListener(activity);
			cancel(true);
		}
	}

}
