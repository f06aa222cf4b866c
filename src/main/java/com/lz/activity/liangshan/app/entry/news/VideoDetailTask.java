/*
 * Loads one video's details off the main thread and fills the detail screen with them.
 * doInBackground takes six positional arguments (context, video id, title view, image view,
 * subtitle view, info view) and returns the detail service's result map. onPostExecute shows the
 * title, thumbnail, creation time and content, and makes the image start playback when tapped.
 * DetailImageCallback and VideoPlayClickListener read the package-visible imageView and context
 * fields.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.activity.liangshan.app.service.loader.VideoDetailService;
import com.lz.activity.liangshan.network.ServerConfig;
import com.lz.activity.liangshan.core.db.bean.VideoInfo;
import com.lz.activity.liangshan.core.service.CacheService;
import com.lz.activity.liangshan.core.service.DataService;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.PaperCacheImageLoader;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类描述：加载视频详情并填充到界面<br>
 */
public class VideoDetailTask extends AsyncTask {
	
	Context context;
	private DataService service = (DataService)ServiceLocator.getInstance().findByClass(CacheService.class);
	private String videoId;
	private PaperCacheImageLoader imageLoader;
	private TextView titleView;
	private TextView subtitleView;
	private TextView infoView;
	ImageView imageView;

	/**
	 * 方法描述：从视频URL获取视频ID<br>
	 * 方法名称：extractVideoId<br> 
	 * @param url
	 * @return String
	 */
	public static String extractVideoId(String url) {
		// Returns the text between the first "id_" and ".html". For example, "show_id_ABC.html"
		// gives "ABC". If ".html" is missing, the end index is -1 and subSequence throws.
		return url.subSequence(url.indexOf("id_") + "id_".length(),
				url.indexOf(".html")).toString();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Object doInBackground(Object... params) {
		// Paired with FileUtils.hideLoadProgress() in onPostExecute, which runs whether or not the load
		// succeeded.
		FileUtils.showLoadProgress();
		imageLoader = PaperCacheImageLoader.getInstance();
		// These fields are assigned on the worker thread but only used on the main thread in
		// onPostExecute, after this method returns.
		context = (Context)params[0];
		videoId = (String) params[1];
		titleView = (TextView) params[2];
		imageView = (ImageView) params[3];
		subtitleView = (TextView) params[4];
		infoView = (TextView) params[5];
		
		List<String> list = new ArrayList<String>();
		list.add(videoId);
		// 加载视频信息
		Map<String,Object> resultMap = (Map<String,Object>) VideoDetailService.getInstance().queryNavList(context, list);
		// A null map is returned unchanged and reported as a load failure in onPostExecute.
		return resultMap;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		FileUtils.hideLoadProgress();
		Map<String,Object> resultMap = (Map<String,Object>) result;
		if(resultMap == null){
			Toast.makeText(context,"加载失败!",200).show();
		}else{
			VideoInfo detail = (VideoInfo)resultMap.get("video");
			// A map without a "video" entry is treated the same as a failed request.
			if (detail == null) {
				Toast.makeText(context, "加载失败!", 200).show();
				return;
			}
			titleView.setText(detail.getTitle());
			// A non-null return is shown at once. Otherwise DetailImageCallback sets the image if
			// the loader delivers one later.
			Drawable drawable = imageLoader.loadImage(
					ServerConfig.getServerUrl() + detail.getThumbnail(), new DetailImageCallback(this));
			if (drawable != null) {
				imageView.setImageDrawable(drawable);
			}
			subtitleView.setText(detail.getCreateTime());

			infoView.setText(detail.getContent());

			// The listener keeps the VideoInfo so its path can be turned into a player address
			// when tapped.
			imageView.setOnClickListener(new VideoPlayClickListener(this,detail));
		}
	}

}
