/*
 * Carries on the news share for grid position 0 after PaperImageRenderer saves the image. It sends
 * message 1 to the handler of the context, which must be a ContentActivity, then opens
 * WeiBoActivity with the title under "content" and the saved path under "pic".
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Intent;

import com.lz.activity.liangshan.app.entry.ContentActivity;
import com.lz.activity.liangshan.app.entry.news.ImageSaveCallback;
import com.lz.activity.liangshan.core.weibo.tengxun.ui.WeiBoActivity;

class WeiboShareCallback implements ImageSaveCallback {
    final ShareItemClickListener owner;

    WeiboShareCallback(ShareItemClickListener shareitemclicklistener) {
        owner = shareitemclicklistener;
    }

    @Override
    public void onImageSaved(String s) {
        ((ContentActivity)owner.owner.context).handler.sendEmptyMessage(1);
        Intent intent = new Intent(owner.owner.context, WeiBoActivity.class);
        // Only the title is passed; the link in shareData[4] is not added on this path.
        intent.putExtra("content", owner.owner.shareData[2]);
        intent.putExtra("pic", s);
        owner.owner.context.startActivity(intent);
    }
}
