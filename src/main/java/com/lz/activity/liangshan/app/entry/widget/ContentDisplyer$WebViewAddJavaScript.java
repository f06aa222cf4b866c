package com.lz.activity.liangshan.app.entry.widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import com.lz.activity.liangshan.core.ApiPaths;
import com.lz.activity.liangshan.core.db.bean.ActionLog;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.ContentActivity;
import com.lz.activity.liangshan.app.entry.LauncherApplication;
import com.lz.activity.liangshan.app.entry.news.HotRegionTask;
import com.lz.activity.liangshan.app.entry.news.UrlChooserTask;
import com.lz.activity.liangshan.network.ServerConfig;

import java.util.ArrayList;
import java.util.List;

class ContentDisplyer$WebViewAddJavaScript {
	final ContentDisplyer displyer;

	ContentDisplyer$WebViewAddJavaScript(ContentDisplyer displyer) {
		this.displyer = displyer;
	}

	@JavascriptInterface
	public void clickGetHotId(String hotId) {
		FileUtils.notifyLoadFinished();

		try {
			Integer.parseInt(hotId);
		} catch (Exception e) {
			new UrlChooserTask().execute(displyer.getContext(), hotId);
			return;
		}
		Object[] params = new Object[7];
		params[0] = displyer.getContext();
		params[1] = hotId;
		params[2] = displyer.getX();
		params[3] = displyer.getY();
		params[4] = displyer.getUrl();
		params[5] = displyer.getPaperName();
		new HotRegionTask().execute(params);
	}

	@JavascriptInterface
	public void clickOnAndroid(String content, String id, String paperName,
			String title) {

		FileUtils.notifyLoadFinished();
		AppConfig.articleId = id;
		AppConfig.articleTitle = title;

		SharedPreferences sp = displyer.getContext()
				.getSharedPreferences(System.getProperty("app_preference"),
						Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putString("article_clicked", "yes");
		ed.commit();

		Intent intent = new Intent(displyer.getContext(),
				ContentActivity.class);
		intent.putExtra("content", content);
		intent.putExtra("whichpage", "ContentDisplyer");
		intent.putExtra("isformpreview", displyer.fromPreview);
		intent.putExtra("id", id);
		intent.putExtra("paperName", paperName);
		intent.putExtra("title", title);

		List temp = new ArrayList();
		temp.add("" + displyer.paperId);
		temp.add("" + AppConfig.sourceId);
		temp.add("" + displyer.plate.getId());
		displyer.url = FileUtils.fillHashPlaceholders(ServerConfig.getServerUrl() + ApiPaths.queryProductByIdPath,temp);
		intent.putExtra("url", displyer.url);
		intent.putExtra("plate", displyer.getPlate());
		if (displyer.getVolumel() != null && displyer.getVolumel().getName() != null) {
			intent.putExtra("volumel", displyer.getVolumel().getName());
								
			AppConfig.volumelName=displyer.getVolumel().getName();
							
		}
		
		intent.putExtra("paperid", displyer.getPaperId());
		intent.putExtra("plateId", "" + displyer.plate.getId());
		try {
			ActionLog userAction = new ActionLog();
			userAction.setActionId("1004");
			userAction.setProductId(displyer.paperId);
	
			userAction.setProduct(paperName);
			userAction.setArticle(title);
			userAction.setArticleId(id);
			userAction.setPlate(AppConfig.plateName);
			userAction.setPlateId(AppConfig.plateId + "");
			userAction.setExtra(AppConfig.sourceId + "");
			userAction.setVolume(AppConfig.volumeName);
			displyer.dbStore.logAction(userAction);
		} catch (Exception e) {
			e.printStackTrace();
		}
		((LauncherApplication) displyer.getContext().getApplicationContext()).extra = intent;
		displyer.getContext().startActivity(intent);

	}
}
