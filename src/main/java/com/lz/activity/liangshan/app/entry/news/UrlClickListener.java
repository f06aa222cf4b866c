/*
 * Opens the URL picked in the chooser. It logs action 1005 with the URL as target, the task's
 * title as article and the current AppConfig paper, plate and page, then starts an ACTION_VIEW
 * intent for it.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.core.db.bean.ActionLog;

class UrlClickListener implements android.content.DialogInterface.OnClickListener {
	final UrlChooserTask owner;
	final String[] urls;
	UrlClickListener(UrlChooserTask task,String[] urls){
		owner = task;
		this.urls = urls;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String url = urls[which];
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;
        ActionLog log = new ActionLog();
		log.setActionId("1005");
		
		log.setProductId(""+AppConfig.paperId);
		log.setProduct(AppConfig.paperName);
		log.setArticle(owner.title);
		log.setTarget(url);
		log.setPlate(AppConfig.plateName);
		log.setIndex(""+AppConfig.pageIndex);
		log.setTypeId(""+AppConfig.typeId);
		log.setChannel(AppConfig.channel);
		ActionLogger.getInstance().logAction(log);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        owner.context.startActivity(intent);
	}

}
