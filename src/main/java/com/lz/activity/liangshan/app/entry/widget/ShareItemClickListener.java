/*
 * Sends a tap in ShareGridPopup's grid to one share route by position. 0 opens WeiBoActivity, 1
 * opens ShareActivity, 2 and 3 share through the WeChat API with flag true and false, and 4 sends
 * email; any other position, including the close item, only dismisses. For content of kind "news",
 * routes 0 to 3 first render an image with PaperImageRenderer and carry on in a callback class,
 * while other content starts the target directly or through WxShareTask or SharePictureTask. When
 * the network check fails, each route shows an error toast instead.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.ContentActivity;
import com.lz.activity.liangshan.app.entry.news.PaperImageRenderer;
import com.lz.activity.liangshan.app.entry.news.SharePictureTask;
import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.sina.ui.ShareActivity;
import com.lz.activity.liangshan.core.weibo.tengxun.ui.WeiBoActivity;
import com.lz.activity.liangshan.core.weibo.wechat.WxChecker;
import com.lz.activity.liangshan.core.weibo.wechat.WxShareTask;

import java.io.File;

class ShareItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ShareGridPopup owner;

    ShareItemClickListener(ShareGridPopup sharegridpopup) {
        owner = sharegridpopup;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Stored before the switch, so it is set even on routes that stop early.
        owner.selectedIndex = i;
        switch (i) {
            case 0:
                if (FileUtils.isNetworkAvailable(owner.context)) {
                    // The null check makes a missing kind take the direct route, like any kind
                    // other than "news".
                    if (owner.shareData[5] != null && owner.shareData[5].equals("news")) {
                        // The context must be a ContentActivity, or the casts throw. Its handler
                        // gets message 0 before rendering and message 1 just before a share screen
                        // or WxShareTask starts. The renderer receives the body text, the popup's
                        // drawable and the context.
                        Object aobj[] = new Object[3];
                        aobj[0] = owner.shareData[3];
                        aobj[1] = owner.drawable;
                        aobj[2] = owner.context;
                        ((ContentActivity)owner.context).handler.sendEmptyMessage(0);
                        (new PaperImageRenderer(new WeiboShareCallback(this))).execute(aobj);
                    } else {
                        ((ContentActivity)owner.context).handler.sendEmptyMessage(1);
                        Intent intent = new Intent(owner.context, WeiBoActivity.class);
                        // On the direct route the text is the title followed at once by the link.
                        // String.valueOf turns a null title into "null", and a null link appends
                        // "null" too.
                        intent.putExtra("content", (new StringBuilder(String.valueOf(owner.shareData[2]))).append(owner.shareData[4]).toString());
                        intent.putExtra("plateid", owner.shareData[8]);
                        owner.context.startActivity(intent);
                    }
                    // This route logs action 103 only when the network was available.
                    owner.actionLog.setActionId("103");
                    ActionLogger.getInstance().logAction(owner.actionLog);
                } else {
                    ToastUtil.showToast(owner.context, R.string.loadServiceDatasError);
                }
                break;
            case 1:
                if (FileUtils.isNetworkAvailable(owner.context)) {
                    if (owner.shareData[5] != null && owner.shareData[5].equals("news")) {
                        Object aobj1[] = new Object[4];
                        aobj1[0] = owner.shareData[3];
                        aobj1[1] = owner.drawable;
                        aobj1[2] = owner.context;
                        ((ContentActivity)owner.context).handler.sendEmptyMessage(0);
                        (new PaperImageRenderer(new SinaShareCallback(this))).execute(aobj1);
                    } else {
                        ((ContentActivity)owner.context).handler.sendEmptyMessage(1);
                        Intent intent1 = new Intent(owner.context, ShareActivity.class);
                        intent1.putExtra("com.weibo.android.content", (new StringBuilder(String.valueOf(owner.shareData[2]))).append(owner.shareData[4]).toString());
                        intent1.putExtra("plateid", owner.shareData[8]);
                        owner.context.startActivity(intent1);
                    }
                } else {
                    ToastUtil.showToast(owner.context, R.string.loadServiceDatasError);
                }
                // Unlike position 0, action 102 is logged whether or not the network was
                // available.
                owner.actionLog.setActionId("102");
                ActionLogger.getInstance().logAction(owner.actionLog);
                break;
            case 2:
                if (FileUtils.isNetworkAvailable(owner.context)) {
                    // The share is skipped silently, popup still closed, only when both the
                    // availability check and api.isWXAppInstalled() fail.
                    if (!WxChecker.isWeChatInstalled(owner.context) && !owner.api.isWXAppInstalled())
                        break;
                    // sharing to the timeline needs a WeChat version that supports it
                    if (owner.api.getWXAppSupportAPI() >= 0x21020001) {
                        // News content renders the image first, and WxTimelineShareCallback shares
                        // it after the save; no handler message is sent on this path.
                        if (owner.shareData[5] != null && owner.shareData[5].equals("news")) {
                            Object aobj2[] = new Object[3];
                            aobj2[0] = owner.shareData[3];
                            aobj2[1] = owner.drawable;
                            aobj2[2] = owner.context;
                            (new PaperImageRenderer(new WxTimelineShareCallback(this))).execute(aobj2);
                        } else {
                            // WxShareTask takes, in order: the context, the id, title plus link,
                            // the API handle, true here (false on the friend route), and the body
                            // with paragraph tags stripped, so "a<p>b</p>" becomes "ab".
                            // shareData[3] must be non-null for replace.
                            Object aobj3[] = new Object[6];
                            aobj3[0] = owner.context;
                            aobj3[1] = owner.shareData[8];
                            aobj3[2] = (new StringBuilder(String.valueOf(owner.shareData[2]))).append(owner.shareData[4]).toString();
                            aobj3[3] = owner.api;
                            aobj3[4] = Boolean.valueOf(true);
                            aobj3[5] = owner.shareData[3].replace("<p>", "").replace("</p>", "");
                            ((ContentActivity)owner.context).handler.sendEmptyMessage(1);
                            (new WxShareTask()).execute(aobj3);
                        }
                    } else {
                        // Length 1 is Toast.LENGTH_LONG; this shows when the installed version is
                        // below the required API level.
                        Toast.makeText(owner.context, "\u5DF2\u5B89\u88C5\u7684\u5FAE\u4FE1\u7248\u672C\u4E0D\u652F\u6301\u5206\u4EAB\u5230\u670B\u53CB\u5708\uFF0C\u8BF7\u66F4\u65B0", 1).show();
                    }
                } else {
                    ToastUtil.showToast(owner.context, R.string.loadServiceDatasError);
                }
                break;
            case 3:
                if (FileUtils.isNetworkAvailable(owner.context)) {
                    if (!WxChecker.isWeChatInstalled(owner.context) && !owner.api.isWXAppInstalled())
                        break;
                    // registerApp runs on every tap of this route, and its boolean result is only
                    // logged; the share goes ahead either way.
                    Log.i("\u5FAE\u4FE1\u6CE8\u518C\uFF1A", (new StringBuilder()).append(owner.api.registerApp("YOUR_WECHAT_APP_ID")).toString());
                    if (owner.shareData[5] != null && owner.shareData[5].equals("news")) {
                        Object aobj4[] = new Object[3];
                        aobj4[0] = owner.shareData[3];
                        aobj4[1] = owner.drawable;
                        aobj4[2] = owner.context;
                        ((ContentActivity)owner.context).handler.sendEmptyMessage(0);
                        (new PaperImageRenderer(new WxFriendShareCallback(this))).execute(aobj4);
                    } else {
                        Object aobj5[] = new Object[6];
                        aobj5[0] = owner.context;
                        aobj5[1] = owner.shareData[8];
                        aobj5[2] = (new StringBuilder(String.valueOf(owner.shareData[2]))).append(owner.shareData[4]).toString();
                        aobj5[3] = owner.api;
                        // false is the friend-route flag; position 2 passes true in the same slot.
                        aobj5[4] = Boolean.valueOf(false);
                        aobj5[5] = owner.shareData[3].replace("<p>", "").replace("</p>", "");
                        ((ContentActivity)owner.context).handler.sendEmptyMessage(1);
                        (new WxShareTask()).execute(aobj5);
                    }
                } else {
                    ToastUtil.showToast(owner.context, R.string.loadServiceDatasError);
                }
                break;
            case 4:
                // The network is checked first and the switch exits here with the toast, so
                // everything below runs online only.
                if (!FileUtils.isNetworkAvailable(owner.context)) {
                    ToastUtil.showToast(owner.context, R.string.loadServiceDatasError);
                    break;
                }
                if (owner.shareData[5] != null && owner.shareData[5].equals("news")) {
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    // The file name is the text after the last slash, so "a/b/pic.jpg" attaches
                    // pic.jpg from AppPaths.imageDir; with no slash, lastIndexOf gives -1 and the
                    // whole string is used.
                    if (owner.shareData[9] != null) {
                        String s1 = owner.shareData[9].substring(1 + owner.shareData[9].lastIndexOf("/"), owner.shareData[9].length());
                        intent2.setType("image/jpeg");
                        intent2.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(AppPaths.imageDir, s1)));
                    }
                    StringBuilder stringbuilder1;
                    try {
                        intent2.setType("plain/text");
                        stringbuilder1 = new StringBuilder();
                        intent2.putExtra("android.intent.extra.SUBJECT", stringbuilder1.append(owner.shareData[2]).append("--\u6765\u81EA").append(owner.context.getResources().getString(R.string.app_name)).toString());
                        // The body is shareData[3] as plain text, unlike EmailShareCallback, which
                        // renders it with Html.fromHtml.
                        intent2.putExtra("android.intent.extra.TEXT", owner.shareData[3]);
                        owner.context.startActivity(intent2);
                    }
                    catch (Exception exception) {
                        // Failures to start the activity, for instance when no app handles the
                        // intent, land here and produce a toast instead of a crash.
                        ToastUtil.showToast(owner.context, "\u7CFB\u7EDF\u5185\u627E\u4E0D\u5230\u90AE\u4EF6\u7A0B\u5E8F  \uFF0C\u8BF7\u4E0B\u8F7D");
                        exception.printStackTrace();
                    }
                    break;
                }
                // For non-news content, SharePictureTask gets the context, the id from
                // shareData[8] and an EmailShareCallback, which builds the mail from the saved
                // path, or with no attachment when the path is null.
                Object aobj6[] = new Object[3];
                aobj6[0] = owner.context;
                aobj6[1] = owner.shareData[8];
                aobj6[2] = new EmailShareCallback(this);
                if (FileUtils.isNetworkAvailable(owner.context))
                    (new SharePictureTask()).execute(aobj6);
                break;
            default:
                break;
        }
        // Every case ends in a break that leads here, so the popup also closes when a route stops
        // early or is offline.
        owner.popupWindow.dismiss();
    }
}
