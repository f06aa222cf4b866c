/*
 * Toggles the current article in or out of favourites when the favourite button is clicked, using
 * the activity's isFavourite flag as the current state.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.db.bean.FavouriteBean;
import com.lz.activity.liangshan.core.util.FileUtils;

import java.io.File;

class ContentFavoriteListener implements View.OnClickListener {
	final ContentActivity activity;

	ContentFavoriteListener(ContentActivity contentactivity) {
		super();
		activity = contentactivity;
	}

	public void onClick(View view) {
		if (activity.isFavourite) {
			// The article id is the first field parsed from the launch intent. It keys both the
			// favourite record and the saved file under the favourite directory; that file is
			// deleted on a separate thread.
			String as[] = activity.parseIntent(activity.launchIntent);
			String s = as[0];
			FavouriteBean favouritebean = new FavouriteBean();
			favouritebean.setItemId(s);
			activity.favouriteManager.removeFavourite(favouritebean);
			File file = new File((new StringBuilder()).append(AppPaths.favouriteDir).append("/")
					.append(s).toString());
			if (file.exists()) {
				(new DeleteFileThread(this, file)).start();
			}
			activity.isFavourite = false;
			activity.favouriteButton.setBackgroundResource(R.drawable.ls_detail_favorite);
			activity.favouriteButton.invalidate();
			return;
		} else {
			// isFavourite is not set on this path. ContentHandler's message 2 sets it and closes
			// this waiting dialog, and message 3 closes it on failure.
			activity.waitingDialog = FileUtils.showProgressDialog(activity.context, R.string.tip,
					R.string.addfavouriteload);
			(new ContentLoadThread(this)).start();
			return;
		}
	}
}
