/*
 * Update check queued for reqCode 1. execute returns the result of UpdateManager.checkUpdate.
 * handleResult, run through TaskResultHandler, then shows a system alert listing the update
 * messages with ignore and update-now buttons, or a no-update toast.
 */
package com.renbevel.library.service;

import android.app.AlertDialog;
import android.view.WindowManager;

import com.renbevel.library.StringIds;
import com.renbevel.library.core.location.ToastUtils;
import com.renbevel.library.service.device.UpdateManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class UpdateCheckTask implements ServiceTask {

	final LzCommonService service;

	UpdateCheckTask(LzCommonService service) {
		this.service = service;
	}

	@Override
	public Object execute() {
		return UpdateManager.getInstance().checkUpdate(service.context, null);
	}

	/**
	 * 检测完成后发送升级或更新提示消息。
	 */
	@Override
	public void handleResult(ResultHolder result) {
		// Expects a List of Maps; the "messages" entry of each map, when present, is a List of
		// Strings.
		List updateInfoList = (List) result.getResult();
		if (null != updateInfoList && updateInfoList.size() != 0) {
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < updateInfoList.size(); i++) {
				List list = (List) ((Map) updateInfoList.get(i)).get("messages");
				if (null != list) {
					Iterator iter = list.iterator();
					while (iter.hasNext()) {
						// Messages are joined one per line across all entries: one entry with
						// ["a", "b"] plus one entry without messages gives "a\nb\n".
						buffer.append(((String) iter.next()) + "\n");
					}
				}
			}
			android.app.AlertDialog.Builder builder = new AlertDialog.Builder(service.context);
			builder.setTitle(StringIds.updateTip);
			builder.setMessage(buffer.toString());
			// The positive button carries the do-not-update text and the negative button the
			// update-now text.
			builder.setPositiveButton(StringIds.donotUpdateNow, new UpdateIgnoreClickListener(this));
			builder.setNegativeButton(StringIds.updateNow, new UpdateNowClickListener(this));
			AlertDialog dialog = builder.create();
			// A service context has no activity window, so the dialog is typed as a system alert
			// in order to be shown at all.
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			dialog.show();
		} else {
			ToastUtils.showToast(service.context, StringIds.noAppUpdate);
		}
	}

}
