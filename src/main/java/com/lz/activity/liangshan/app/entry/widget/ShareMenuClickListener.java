/*
 * Handles taps in the news share grid, where the tapped position picks the target. Positions 0 and
 * 1 start the two weibo share screens, 2 and 3 run a WxShareTask, and 4 saves the thumbnail
 * through SharePictureTask so ShareIntentCallback can send it with a system intent. Every target
 * reads the popup's newsDetail and context. Positions 0 to 3 message the context's handler, so the
 * context must be a FragmentContentActivity. The popup closes after every tap, also for positions
 * with no case.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.fragment.FragmentContentActivity;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.app.entry.news.SharePictureTask;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.sina.ui.ShareActivity;
import com.lz.activity.liangshan.core.weibo.tengxun.ui.WeiBoActivity;
import com.lz.activity.liangshan.core.weibo.wechat.WxChecker;
import com.lz.activity.liangshan.core.weibo.wechat.WxShareTask;

class ShareMenuClickListener implements AdapterView.OnItemClickListener {
	final NewsShareGridPopup owner;

	ShareMenuClickListener(NewsShareGridPopup newssharegridpopup) {
		owner = newssharegridpopup;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// selectedIndex is stored before dispatch, so it records the tap even for positions
		// without a case.
		owner.selectedIndex = i;
		switch (i) {
		case 0:
			((FragmentContentActivity) owner.context).handler.sendEmptyMessage(1);
			Intent intent = new Intent(owner.context, WeiBoActivity.class);
			intent.putExtra("content", (new StringBuilder(String.valueOf(owner.newsDetail.title)))
					.append(owner.newsDetail.sharedHtml).toString());
			// The image address is the CMS server address plus the thumbnail path. With no
			// thumbnail an empty plateid is sent, so the share screen gets no image address.
			if (owner.newsDetail.thumbnailAddress != null && owner.newsDetail.thumbnailAddress.length() > 0) {
				intent.putExtra("plateid",
						(new StringBuilder(String
								.valueOf(ServerConfig.cmsServer)))
								.append(owner.newsDetail.thumbnailAddress).toString());
			} else
				intent.putExtra("plateid", "");
			owner.context.startActivity(intent);

			// 记录用户逻辑，当前用户操作：新闻分享腾讯微博
			owner.actionLog.setShareId("103");
			// The share is logged on the popup's shared actionLog, whose share id is overwritten
			// for each target.
			ActionLogger.getInstance().logAction(owner.actionLog);
			break;

		case 1:
			// Without a connection only an error toast is shown, and the share is still logged
			// below.
			if (FileUtils.isNetworkConnected(owner.context)) {
				((FragmentContentActivity) owner.context).handler
						.sendEmptyMessage(1);
				// 到SHareActivity界面
				Intent intent2 = new Intent(owner.context, ShareActivity.class);
				intent2.putExtra("com.weibo.android.content",
						(new StringBuilder(String.valueOf(owner.newsDetail.title)))
								.append(owner.newsDetail.sharedHtml).toString());
				if (owner.newsDetail.thumbnailAddress != null && owner.newsDetail.thumbnailAddress.length() > 0) {
					intent2.putExtra("plateid",
							(new StringBuilder(String
									.valueOf(ServerConfig.cmsServer)))
									.append(owner.newsDetail.thumbnailAddress).toString());
				} else
					intent2.putExtra("plateid", "");

				owner.context.startActivity(intent2);
			} else {
				ToastUtil.showToast(owner.context, R.string.loadServiceDatasError);
			}

			// 当前用户为新闻分享新浪微薄action
			owner.actionLog.setShareId("102");
			ActionLogger.getInstance().logAction(owner.actionLog);
			break;

		case 2:
			// Either check being true counts as WeChat installed; otherwise nothing happens and
			// only the popup closes.
			if (WxChecker.isWeChatInstalled(owner.context) || owner.api.isWXAppInstalled()) {
				// The share runs only when the reported API support level reaches this threshold;
				// older installs get a toast asking for an update.
				if (owner.api.getWXAppSupportAPI() >= 553779201) {
					// WxShareTask takes six arguments in this order: context, image address, title
					// plus link, API object, a flag, and the content with paragraph tags removed.
					Object aobj[] = new Object[6];
					aobj[0] = owner.context;
					aobj[1] = (new StringBuilder(
							String.valueOf(ServerConfig.cmsServer)))
							.append(owner.newsDetail.thumbnailAddress).toString();
					aobj[2] = (new StringBuilder(String.valueOf(owner.newsDetail.title)))
							.append(owner.newsDetail.sharedHtml).toString();
					aobj[3] = owner.api;
					aobj[4] = Boolean.valueOf(true);
					aobj[5] = owner.newsDetail.content.replace("<p>", "").replace("</p>", "");
					((FragmentContentActivity) owner.context).handler.sendEmptyMessage(0);
					(new WxShareTask()).execute(aobj);
				} else {
					Toast.makeText(owner.context, "已安装的微信版本不支持分享到朋友圈，请更新", 1)
							.show();
				}
			}
			break;

		case 3:
			if (WxChecker.isWeChatInstalled(owner.context) || owner.api.isWXAppInstalled()) {
				// Unlike position 2, this path registers the app with the API first and logs the
				// result, skips the support-level check, and passes false as the flag.
				Log.i("微信注册：", (new StringBuilder(String.valueOf(owner.api
						.registerApp("WECHAT_APP_ID")))).toString());
				Object aobj1[] = new Object[6];
				aobj1[0] = owner.context;
				aobj1[1] = (new StringBuilder(
						String.valueOf(ServerConfig.cmsServer))).append(
						owner.newsDetail.thumbnailAddress).toString();
				aobj1[2] = (new StringBuilder(String.valueOf(owner.newsDetail.title)))
						.append(owner.newsDetail.sharedHtml).toString();
				aobj1[3] = owner.api;
				aobj1[4] = Boolean.valueOf(false);
				aobj1[5] = owner.newsDetail.content.replace("<p>", "").replace("</p>", "");
				((FragmentContentActivity) owner.context).handler.sendEmptyMessage(1);
				(new WxShareTask()).execute(aobj1);
			}
			break;

		case 4:
			ShareIntentCallback shareintentcallback = new ShareIntentCallback(
					this);
			Object aobj2[] = new Object[3];
			aobj2[0] = owner.context;
			aobj2[1] = (new StringBuilder(String
					.valueOf(ServerConfig.cmsServer))).append(owner.newsDetail.thumbnailAddress)
					.toString();
			aobj2[2] = shareintentcallback;
			// The picture task runs only with a connection, and the callback it carries builds the
			// send intent.
			if (FileUtils.isNetworkConnected(owner.context))
				(new SharePictureTask()).execute(aobj2);
			break;

		}
		owner.popupWindow.dismiss();
	}
}
