/*
 * Builds and launches an ACTION_SEND mail intent once the picture step reports a saved path; the
 * non-news email route of ShareItemClickListener uses it. The subject joins shareData[2] with the
 * app name. The body is shareData[3] followed by a label and the link in shareData[4], rendered
 * from HTML. If starting the activity throws, the stack trace is printed and a toast is shown
 * instead.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.news.ImageSaveCallback;
import com.lz.activity.liangshan.core.util.ToastUtil;

import java.io.File;

class EmailShareCallback implements ImageSaveCallback {
    final ShareItemClickListener owner;

    EmailShareCallback(ShareItemClickListener shareitemclicklistener) {
        owner = shareitemclicklistener;
    }

    @Override
    public void onImageSaved(String s) {
        Intent intent = new Intent("android.intent.action.SEND");
        // A null path means no image was saved, and the mail then goes out without an attachment.
        if (s != null) {
            intent.setType("image/jpeg");
            intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(s)));
        }
        intent.setType("text/html");
        StringBuilder stringbuilder = new StringBuilder();
        intent.putExtra("android.intent.extra.SUBJECT", stringbuilder.append(owner.owner.shareData[2]).append("--\u6765\u81EA").append(owner.owner.context.getResources().getString(R.string.app_name)).toString());
        try {
            // The body is shareData[3], two line breaks, then the label and shareData[4].
            // Html.fromHtml turns that markup into styled text, so the mail shows line breaks
            // rather than raw tags.
            StringBuilder stringbuilder1 = (new StringBuilder("\u70B9\u51FB\u67E5\u770B\u66F4\u591A:")).append(owner.owner.shareData[4]);
            java.lang.CharSequence charsequence = Html.fromHtml(owner.owner.shareData[3] + "<br><br>" + stringbuilder1.toString());
            intent.putExtra("android.intent.extra.TEXT", charsequence);
            intent.setType("plain/text");
            owner.owner.context.startActivity(intent);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            ToastUtil.showToast(owner.owner.context, "\u7CFB\u7EDF\u5185\u627E\u4E0D\u5230\u90AE\u4EF6\u7A0B\u5E8F  \uFF0C\u8BF7\u4E0B\u8F7D");
        }
    }
}
