/*
 * Routes a tap on a topic search result by the item's type. Only group 2 is handled; taps in other
 * groups do nothing. Type "1" news loads through NewsContentLoader and TopicNewsHandler, type "2"
 * opens its URL in a browser, and any other type loads the paper article through PaperLoader and
 * PaperHandler. Each load runs on a new thread.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Intent;
import android.net.Uri;

import com.lz.activity.liangshan.app.entry.widget.OnPositionSelectedListener;
import com.lz.activity.liangshan.app.entry.widget.SearchResultView;
import com.lz.activity.liangshan.core.db.bean.SearchItem;

class TopicItemClickListener implements OnPositionSelectedListener {
	final TopicLoadTask topicTask;
	final SearchResultView resultList;

	TopicItemClickListener(TopicLoadTask topicTask, SearchResultView resultList) {
		this.topicTask = topicTask;
		this.resultList = resultList;
	}

	@Override
	public void onPositionSelected(int groupPosition, int childPosition) {
		if (groupPosition == 2) {
			SearchItem item = (SearchItem) resultList.getItem(
					groupPosition, childPosition);
			if (item.getType().equals("1")) {
				// The news flash id is what NewsContentLoader takes as its newsId.
				String url = item.getNewsFlashId();
				TopicNewsHandler handler = new TopicNewsHandler(this, item);
				NewsContentLoader loader = new NewsContentLoader(this, url,
						handler);
				loader.start();
			} else if(item.getType().equals("2")) {// 用浏览器打开链接
				Uri uri = Uri.parse(item.getUrl());  
				Intent it  = new Intent(Intent.ACTION_VIEW,uri); 
				topicTask.context.startActivity(it);
			}else{// 加载报纸文章正文
				String url = item.getUrl();
				PaperHandler handler = new PaperHandler(this, item);
				PaperLoader loader = new PaperLoader(this, url, handler);
				loader.start();
			}
		}
	}

}
