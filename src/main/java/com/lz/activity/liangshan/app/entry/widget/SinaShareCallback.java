/*
 * Carries on the news share for grid position 1 after PaperImageRenderer saves the image. It sends
 * message 1 to the ContentActivity handler, then opens ShareActivity with the title as content and
 * the saved path under the pic.uri extra.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Intent;

import com.lz.activity.liangshan.app.entry.ContentActivity;
import com.lz.activity.liangshan.app.entry.news.ImageSaveCallback;
import com.lz.activity.liangshan.core.weibo.sina.ui.ShareActivity;

class SinaShareCallback implements ImageSaveCallback {
    final ShareItemClickListener owner;

    SinaShareCallback(ShareItemClickListener shareitemclicklistener) {
        owner = shareitemclicklistener;
    }

    @Override
    public void onImageSaved(String s) {
        ((ContentActivity)owner.owner.context).handler.sendEmptyMessage(1);
        Intent intent = new Intent(owner.owner.context, ShareActivity.class);
        // Only shareData[2] is sent, without the link that the direct route appends.
        intent.putExtra("com.weibo.android.content", owner.owner.shareData[2]);
        intent.putExtra("com.weibo.android.pic.uri", s);
        owner.owner.context.startActivity(intent);
    }
}
