/*
 * Main-thread message handler for the content screen. Codes 0 and 1 show and hide the loading
 * dialog. Codes 2 and 3 report success or failure of adding a favourite and close the waiting
 * dialog. Code 4 starts splitting the article text into pages.
 */
package com.lz.activity.liangshan.app.entry;

import android.os.Handler;
import android.os.Message;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ToastUtil;

class ContentHandler extends Handler {
	final ContentActivity activity;

	ContentHandler(ContentActivity contentactivity) {
		super();
		activity = contentactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			break;
		case 0:
			// The first show request creates the dialog, and later requests show the same instance
			// again.
			if (activity.progressDialog == null) {
				activity.progressDialog = FileUtils.showProgressDialog(activity.context, R.string.tip,
						R.string.loading);
				break;
			}
			if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
				activity.progressDialog.show();
			}
			break;
		case 1:
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				FileUtils.dismissDialog(activity.progressDialog);
			}
			break;
		case 2:
			ToastUtil.showToast(activity.context, R.string.addfavouriteok);
			activity.isFavourite = true;
			activity.favouriteButton.setBackgroundResource(R.drawable.ls_detail_favorite_on);
			activity.favouriteButton.invalidate();
			if (activity.waitingDialog != null && activity.waitingDialog.isShowing()) {
				activity.waitingDialog.cancel();
			}
			break;
		case 3:
			if (activity.waitingDialog != null && activity.waitingDialog.isShowing()) {
				activity.waitingDialog.cancel();
			}
			ToastUtil.showToast(activity.context, R.string.addfavouritefile);
			break;
		case 4:
			String as[] = activity.parseIntent(activity.getIntent());
			// Field 9 of the parsed intent picks the pager. When it is null or empty, only field 3
			// goes to TextPaginateTask; otherwise fields 3 and 9 go to PageSplitTask.
			if (as[9] == null || as[9].equals("")) {
				String as1[] = new String[1];
				as1[0] = as[3];
				(new TextPaginateTask(activity)).execute(as1);
			} else {
				String as2[] = new String[2];
				as2[0] = as[3];
				as2[1] = as[9];
				(new PageSplitTask(activity)).execute(as2);
			}
			break;
		}
	}
}
