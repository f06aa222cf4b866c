/*
 * On click, re-parses the activity's own intent and, if entries 6, 7 and 8 are all present, opens
 * DisplayActivity with them and closes the current screen.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Intent;
import android.view.View;

class ContentOpenDisplayListener implements View.OnClickListener{
	final ContentActivity activity;

	ContentOpenDisplayListener(ContentActivity a) {
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		String[] displayIds = activity.parseIntent(activity.getIntent());
		// If any of the three ids is null the click does nothing; the extra keys, including
		// "volumelId", must match what DisplayActivity reads.
		if ((displayIds[6] != null) && (displayIds[7] != null) && (displayIds[8] != null)){
			Intent displayContent = new Intent(activity.context, DisplayActivity.class);
			displayContent.putExtra("paperId", displayIds[6]);
			displayContent.putExtra("volumelId",displayIds[7]);
			displayContent.putExtra("plateId",displayIds[8]);
			activity.context.startActivity(displayContent);
			activity.finish();
		}
	}

}
