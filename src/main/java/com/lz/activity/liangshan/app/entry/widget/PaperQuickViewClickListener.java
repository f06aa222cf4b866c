/*
 * Click handler that shows a toast when the displayer has no paper id. Otherwise it records an
 * action log carrying the paper id and name and writes both to the debug log.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lz.activity.liangshan.app.entry.storage.ActionLogger;
import com.lz.activity.liangshan.core.db.bean.ActionLog;

class PaperQuickViewClickListener implements android.view.View.OnClickListener {
	final ContentDisplyer owner;

	PaperQuickViewClickListener(ContentDisplyer contentdisplyer) {
		owner = contentdisplyer;
	}

	@Override
	public void onClick(View view) {
		// A null or empty id blocks the quick view, and nothing is logged.
		if (owner.getPaperId() == ""|| owner.getPaperId() == null||owner.getPaperId().equals("")) {
			Toast.makeText(owner.getContext(), "您当前无法查看快讯！", 200).show();
		}else{
		ActionLog actionlog = new ActionLog();
		actionlog.setActionId("1014");
		actionlog.setProductId(owner.getPaperId());
		actionlog.setProduct(owner.getPaperName());
		ActionLogger.getInstance().logAction(actionlog);
		Object aobj[] = new Object[4];
		aobj[0] = owner.getContext();
		aobj[1] = owner.getPaperId();
		aobj[2] = owner.getPaperName();
		Log.d("hu",  owner.getPaperId()+"----------------"+ owner.getPaperName()); 
		} 
	}
}
