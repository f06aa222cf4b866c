/*
 * Plays a video by sending an ACTION_VIEW intent for a player page. The page address is a fixed
 * embed address followed by the id taken from the video's path. The intent is started through the
 * detail task's context.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lz.activity.liangshan.core.db.bean.VideoInfo;

 class VideoPlayClickListener implements View.OnClickListener {
	 final VideoDetailTask detail;
	 final VideoInfo detail2;

	 VideoPlayClickListener(VideoDetailTask videoDetailTask, VideoInfo detail21) {
	     this.detail = videoDetailTask;
	     this.detail2 = detail21;
	    }

	 public void onClick(View paramView)
	    {
	      // The path must contain ".html" after "id_", or extractVideoId throws before the intent
	      // is built.
	      String str = "http://player.youku.com/embed/" + VideoDetailTask.extractVideoId(this.detail2.getPath());
	      Intent localIntent = new Intent("android.intent.action.VIEW");
	      localIntent.setData(Uri.parse(str));
	      // No new-task flag is set, so this context must be an Activity.
	      this.detail.context.startActivity(localIntent);
	    }
	  }
