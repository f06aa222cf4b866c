/*
 * Opens a newspaper article once PaperLoader has fetched its content. A null result only shows a
 * network-error toast. Otherwise it starts ContentActivity with the map's "content" value and the
 * SearchItem's ids, names, volume and image URL, tagged as type "paper". It also adds a content
 * URL built from the server address, PAPER_CONTENT_PATH and the paper, volume and plate ids.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lz.activity.liangshan.app.entry.ContentActivity;
import com.lz.activity.liangshan.core.ApiPaths;
import com.lz.activity.liangshan.network.ServerConfig;
import com.lz.activity.liangshan.core.db.bean.SearchItem;
import com.lz.activity.liangshan.core.util.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PaperHandler extends Handler {
	final TopicItemClickListener listener;
	final SearchItem paper;

	PaperHandler(TopicItemClickListener listener, SearchItem paper) {
		this.listener = listener;
		this.paper = paper;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (msg.obj == null) {
			Toast.makeText(listener.topicTask.context, "网络异常，无数据", Toast.LENGTH_SHORT).show();
		} else {
			Map data = (Map) msg.obj;
			// A map without "content" gives a null extra here rather than an error.
			String content = (String) data.get("content");
			Intent intent = new Intent(listener.topicTask.context,
					ContentActivity.class);
			intent.putExtra("whichpage", "XiangyangTopicTask");
			intent.putExtra("id", paper.getId());
			intent.putExtra("paperName", paper.getPaperName());
			intent.putExtra("title", paper.getTitle());
			intent.putExtra("content", content);// 获取内容
			intent.putExtra("paperId", paper.getPaperId());
			intent.putExtra("volumelId", paper.getVolumeId());
			intent.putExtra("plateId", paper.getPlateId());
			intent.putExtra("type", "paper");
			intent.putExtra("volumel", paper.getVolume());
			// Listed in the order they fill the PAPER_CONTENT_PATH template's # markers: paper,
			// volume, plate.
			List<String> params = new ArrayList<String>();
			params.add(paper.getPaperId());
			params.add(paper.getVolumeId());
			params.add(paper.getPlateId());
			// 取得查询地址
			intent.putExtra("url",
					FileUtils.fillHashPlaceholders(
							ServerConfig.getServerUrl()
									+ ApiPaths.PAPER_CONTENT_PATH,
							params));
			intent.putExtra("imageUrl", paper.getImageUrl());// 获取图片
			listener.topicTask.context.startActivity(intent);
		}
	}

}
