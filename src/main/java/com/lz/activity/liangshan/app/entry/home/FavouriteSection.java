/*
 * Shows the user's saved favourites as a list with delete and back buttons, using a single shared
 * instance. buildView creates the adapter before any favourites are loaded. onShow, which
 * CachedViewSection runs after every show, then queries FavouriteManager and pushes the list into
 * that adapter. The adapter is also stored in the view cache under "favAdapter".
 */
package com.lz.activity.liangshan.app.entry.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.AppConfig;
import com.lz.activity.liangshan.app.entry.adapter.FavouriteAdapter;
import com.lz.activity.liangshan.app.entry.storage.FavouriteManager;
import com.lz.activity.liangshan.core.util.ScreenInfo;

import java.util.List;

public class FavouriteSection extends CachedViewSection {
	FavouriteAdapter adapter;
	View contentView;
	private static FavouriteSection instance = new FavouriteSection();
	ListView listView;

	private List favourites;
	private FavouriteManager favouriteManager = FavouriteManager.getInstance();
	private Button deleteButton;
	private Button backButton;

	private FavouriteSection() {
	}

	/**
	 * 单例模式
	 * 
	 * @return FavouriteSection实例
	 */
	public static FavouriteSection getInstance() {
		if (instance != null) {
			return instance;
		}
		instance = new FavouriteSection();
		return instance;
	}

	public void buildView() {
		this.contentView = View.inflate(this.context, R.layout.favourite, null);

		this.listView = ((ListView) this.contentView
				.findViewById(R.id.favourite_lv));
		if (this.viewCache != null) {
			this.viewCache.getCache()
					.put("favourite", this.contentView);
		}
		RelativeLayout rl = (RelativeLayout) this.contentView.findViewById(R.id.favorTop);
		// Header height follows the same headerRatio rule as the other sections, using the height
		// ScreenInfo already holds.
		rl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				(int)(AppConfig.headerRatio * ScreenInfo.getInstance().getScreenHeight())));
		// favourites is still null on the first build; onShow fills the adapter right after.
		this.adapter = new FavouriteAdapter(this.context, this.favourites,
				this.listView);

		this.listView.setAdapter(this.adapter);
		this.viewCache.getCache().put("favAdapter", this.adapter);
		this.listView.setOnItemClickListener(new FavouriteItemClickListener(this));
		deleteButton = (Button)this.contentView.findViewById(R.id.delbtn);
		deleteButton.setOnClickListener(new DeleteButtonClickListener(this));
		backButton = (Button)this.contentView.findViewById(R.id.backbtn);
		backButton.setOnClickListener(new BackButtonClickListener(this));
		this.container.addView( this.contentView );
		// Brings the favourites view to the front so it is drawn over the container's other
		// children.
		this.container.bringChildToFront( this.contentView );	
	}

	protected void onShow() {
		this.favourites = this.favouriteManager.queryFavourites();
		// An empty list counts as loaded and updates the adapter. The notice appears only when the
		// query returns null or no adapter exists yet.
		if ((this.favourites != null)
				&& (this.favourites.size() >= 0) && (adapter != null)) {
			adapter.setFavourites( favourites);
			adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(this.context, "您目前还没有收藏任何文章", 200).show();
		}
	}
}
