/*
 * Dialog button handler that just closes the dialog; WxChecker uses it for the cancel button.
 */
package com.lz.activity.liangshan.core.weibo.wechat;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
