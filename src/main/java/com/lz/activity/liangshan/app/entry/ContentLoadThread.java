/*
 * Saves the article described by the activity's launch intent as a favourite on a background
 * thread. It writes the article HTML into the favourites directory, stores a FavouriteBean with a
 * short summary, and then records action 1006. Afterwards it posts message what 2 to the
 * activity's handler on success, or what 3 if any step before that throws. All state is reached
 * through owner.activity: its handler, intents, favouriteManager and configManager.
 */
package com.lz.activity.liangshan.app.entry;

import android.os.Message;

import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.core.db.bean.FavouriteBean;
import com.lz.activity.liangshan.core.db.bean.Plate;
import com.lz.activity.liangshan.core.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

class ContentLoadThread extends Thread {

	final ContentFavoriteListener owner;
	
	ContentLoadThread(ContentFavoriteListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {

		// The message is obtained before the try so that both the success path and the failure
		// path send the same Message object.
		Message msg = owner.activity.handler.obtainMessage();
		try {
			// Indexes used below: 0 is the item id (also the file name), 1 is the paper name, 2 is
			// the title, 3 is the HTML body, 4 is the internet path and 8 is the thumbnail.
			String[] args = owner.activity.parseIntent(owner.activity.launchIntent);
			String html = args[3];
			// If resolveInDir rejects the name, it throws an IOException, which reaches the outer
			// catch and sends what 3 before anything is saved. A null html also fails here, in
			// getBytes.
			FileUtils.writeStreamToFile(new ByteArrayInputStream(html.getBytes()), resolveInDir(AppPaths.favouriteDir + "/", args[0]));
			//添加到收藏
			FavouriteBean bean = new FavouriteBean();
			bean.setItemId(args[0]);
			bean.setPaperName(args[1]);
			bean.setTitle(args[2]);
			bean.setInternetPath(args[4]);
			String summary = html;
			if (html != null) {
				// The length test uses the trimmed text, but the cut is taken from the untrimmed
				// text. For example, 100 characters give the first 60, and removing <p> tags
				// afterwards can leave fewer than 60.
				if (html.trim().length() >= 60) {
					summary = html.substring(0, 60);
				}
			}
			summary = summary.replaceAll("<p>", "").replaceAll("</p>", "");

			bean.setSummary(summary);
			bean.setThumbnail(args[8]);
			owner.activity.favouriteManager.saveFavourite(bean);
			// Logging failures are caught here, so a favourite that was saved is still reported
			// with what 2.
			try{
				ActionLog action = new ActionLog();
				action.setActionId("1006");
				action.setArticle(args[1]);
				action.setProduct(args[2]); 
				action.setArticleId(args[0]);
				// The plate comes from the activity's current intent, not from launchIntent. When
				// it is absent, the plate name and id stay unset on the log entry.
				Plate plate = (Plate)owner.activity.getIntent().getSerializableExtra("plate");
				action.setEquipmentType(AppConfig.equipmentType+"");
				if(plate != null){
				action.setPlate(plate.getName());
				action.setPlateId(plate.getId()+"");
				}
				action.setPlatform(AppConfig.platform);
				action.setAppVersion(AppConfig.appVersion+"");
				owner.activity.configManager.logAction(action);
			}catch(Exception e){
				e.printStackTrace();
			}
			msg.what = 2;
			owner.activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 3;
			owner.activity.handler.sendMessage(msg);
		}		
		
	};

	/**
	 * Builds dir + name and throws if the canonical form of that path lies outside the canonical
	 * directory. A separator is appended to the base so that "/fav" does not match a sibling such
	 * as "/favx/a". For example, the name "../x" resolves outside the directory and throws. The
	 * path is returned as built, not in canonical form.
	 */
	private static String resolveInDir(String dir, String name) throws IOException {
		String path = dir + name;
		String basePath = new File(dir).getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		if (name == null || !new File(path).getCanonicalPath().startsWith(basePath)) {
			throw new IOException("Invalid file name: " + name);
		}
		return path;
	}
	
	

	
}
