/*
 * Shows saved favourites as checkable rows and deletes the checked ones. The ids of checked rows
 * live in the static selectedKeys list, which each new adapter replaces with an empty list.
 * getView reads that list to restore each checkbox and attaches a FavouriteClickListener built
 * from the adapter, holder and item. deleteSelected removes each selected id from
 * FavouriteManager, deletes its folder under AppPaths.FAVOURITES_DIR, drops the row, then
 * refreshes and empties the selection.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.storage.FavouriteManager;
import com.lz.activity.liangshan.core.AppPaths;
import com.lz.activity.liangshan.core.db.bean.FavouriteBean;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 *收藏Adapter .
 * 
 */
public class FavouriteAdapter extends BaseAdapter {
	public static List selectedKeys;
	public static List sharedSelection = new ArrayList();
	private List favourites;
	private Context context;
	private ListView listView;
	private FavouriteManager store = FavouriteManager.getInstance();

	public FavouriteAdapter(Context context, List favourites, ListView listView) {
		this.favourites = favourites;
		this.context = context;
		this.listView = listView;

		selectedKeys = new ArrayList();
	}

	/**
	 * Returns 1 when there was at least one selected id and 0 when the selection is null or empty.
	 * The result does not report whether each store or file deletion succeeded.
	 */
	public int deleteSelected() {
		int result = 0;
		if (selectedKeys != null && selectedKeys.size() != 0) {
			result = 1;
			for (int i = 0; i < selectedKeys.size(); i++) {
				store.deleteFavouriteById((String) selectedKeys.get(i));
				String fileName = AppPaths.FAVOURITES_DIR + "/"
						+ (String) selectedKeys.get(i);
				FileUtils.deleteDirectory(new File(fileName));

				// Only the first row with a matching item id is removed before the scan stops; an
				// id with no matching row leaves the list unchanged.
				for (int j = 0; j < favourites.size(); j++) {
					if (((FavouriteBean) favourites.get(j)).getItemId().equals(
							selectedKeys.get(i))) {
						favourites.remove(j);
						break;
					}
				}
			}

			notifyDataSetChanged();

			// Emptying the selection means a second call does nothing and returns 0.
			selectedKeys.clear();
		}

		return result;
	}

	public void setFavourites(List favourites) {
		this.favourites = favourites;
	}

	public int getCount() {

		return favourites != null && favourites.size() > 0 ? favourites.size()
				: 0;
	}

	public Object getItem(int position) {

		return favourites != null && favourites.size() > position ? favourites
				.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		FavouriteHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.favourites_listview_item, null);
			holder = new FavouriteHolder();

			holder.titleView = (TextView) view
					.findViewById(R.id.favourites_item_title);
			holder.subtitleView = (TextView) view
					.findViewById(R.id.favourites_item_date);

			holder.dateView = (TextView) view
					.findViewById(R.id.favourites_item_paper_name);
			holder.countView = (TextView) view
					.findViewById(R.id.favourites_item_paper_summary);
			holder.checkBox = (CheckBox) view.findViewById(R.id.delimg);

			view.setTag(holder);
		} else {
			holder = (FavouriteHolder) view.getTag();
		}

		FavouriteBean item = (FavouriteBean) getItem(position);
		if (item != null) {
			Logger.logDebug("favourite id :" + item.getItemId());

			holder.titleView.setText(item.getTitle());

			holder.dateView.setText(item.getPaperName());
			String summary = item.getSummary();
			// A blank or whitespace-only summary becomes null, which clears the text. Otherwise
			// line breaks are removed, so "a\nb" shows as "ab".
			if (summary == null || summary.trim().equals("")) {
				summary = null;
			} else {
				summary = summary.replaceAll("\n", "");
			}
			holder.countView.setText(summary);
			// The checkbox is reset first because a recycled view may still be checked from an
			// earlier row. It is checked again only if this item's id is in selectedKeys.
			holder.checked = false;
			holder.checkBox.setChecked(false);

			for (int i = 0; i < selectedKeys.size(); i++) {
				if (item.getItemId().equals(selectedKeys.get(i))) {
					holder.checked = true;
					holder.checkBox.setChecked(true);
					break;
				}
			}
			holder.checkBox.setOnClickListener(new FavouriteClickListener(this,
					holder, item));
		}
		return view;
	}
}
