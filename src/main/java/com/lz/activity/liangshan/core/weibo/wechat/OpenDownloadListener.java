/*
 * Opens the WeChat download page in a browser from a dialog's confirm button, then closes the
 * dialog.
 */
package com.lz.activity.liangshan.core.weibo.wechat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

final class OpenDownloadListener implements DialogInterface.OnClickListener
{
	final Context context;
	
	OpenDownloadListener(Context context)
	{
		this.context = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		try
		{
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("http://weixin.qq.com/d"));
			context.startActivity(i);
		}
		catch(Exception e)
		{
			// Reached when no activity can view the page; a toast shows instead, and the dialog is
			// still dismissed below.
			Toast.makeText(context, "没有网页浏览器可供使用！请下载", Toast.LENGTH_LONG).show();
		}
		dialog.dismiss();
	}
}
