/*
 * Opens a news item in ContentActivity after NewsContentLoader reports back. A null result shows a
 * network-error toast. A what-0 message carries a NewsContent whose second and third values become
 * the title and content; the other extras come from the SearchItem, and type is set to "news".
 * Other what codes are ignored.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lz.activity.liangshan.app.entry.ContentActivity;
import com.lz.activity.liangshan.core.db.bean.NewsContent;
import com.lz.activity.liangshan.core.db.bean.SearchItem;

class TopicNewsHandler extends Handler {
	final TopicItemClickListener listener;
	final SearchItem newsItem;

	TopicNewsHandler(TopicItemClickListener listener, SearchItem newsItem) {
		this.listener = listener;
		this.newsItem = newsItem;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj == null) {
			Toast.makeText(listener.topicTask.context, "网络异常", 1000)
					.show();
		} else {
			// NewsContentLoader always sends what 0, so only other senders can reach default.
			switch (msg.what) {
			case 0:
				Intent intent = new Intent(listener.topicTask.context,
						ContentActivity.class);
				intent.putExtra("whichpage", "XiangyangTopicTask");
				intent.putExtra("id", newsItem.getId());
				intent.putExtra("paperName", newsItem.getPaperName());
				intent.putExtra("title",((NewsContent) msg.obj).getSecond());// 获取标题
				intent.putExtra("content",((NewsContent) msg.obj).getThird());// 获取内容
				intent.putExtra("paperId", newsItem.getPaperId());
				intent.putExtra("volumelId", newsItem.getVolumeId());
				intent.putExtra("plateId", newsItem.getPlateId());
				intent.putExtra("type", "news");
				intent.putExtra("imageUrl", newsItem.getImageUrl());// 获取图片
				intent.putExtra("volumel", newsItem.getVolume());
				listener.topicTask.context.startActivity(intent);
				break;
			default:
				break;
			}
		}
	}
}
