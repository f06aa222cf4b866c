/*
 * Displays NewsChannelNews articles as rows with a thumbnail, title, abstract and a marker button,
 * and grows the list from both ends. appendItems adds a batch after the current items.
 * prependItems first removes any existing article sharing an id with an incoming one, then inserts
 * the batch at the top. Both refresh the list. Thumbnails load from ServerConfig.BASE_URL plus
 * each thumbnail address through the shared PaperCacheImageLoader.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.NewsChannelNews;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.util.PaperCacheImageLoader;
import com.lz.activity.liangshan.core.util.ScreenInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewsChannelItemAdapter extends ListViewHasHeadAdapter {
	List items;
	private Context context;
	private PaperCacheImageLoader imageLoader;

	public NewsChannelItemAdapter(List items, Context context) {
		this.items = items;
		this.context = context;

		this.imageLoader = PaperCacheImageLoader.getInstance();

	}

	// 文章删除(true) -- 没有删除
	private boolean removeExisting(ArrayList items,NewsChannelNews item) {
		boolean result = false;
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			NewsChannelNews obj = (NewsChannelNews) iterator.next();
			if(obj.id.equals(item.id)) {
				//found it!!
				iterator.remove();
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	public void appendItems(Object data) {
		List articles = (List) data;
		items.addAll(articles);
		this.notifyDataSetChanged();
	}

	public void prependItems(Object data) {
		List articles = (List) data;

		// 去掉重复的 !
		for(int i =0 ; i< articles.size(); i++) {
			// Removing old copies first keeps each id only once. For example, items [A,B] with
			// incoming [B,C] become [B,C,A]. The cast requires items to be an ArrayList.
			removeExisting((ArrayList)items, (NewsChannelNews)articles.get(i));
		}
		
		items.addAll(0, articles);
		this.notifyDataSetChanged();
	}
	
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		NewsChannelItemHolder holder;
		if (view == null) {
			holder = new NewsChannelItemHolder(this);
			view = (LinearLayout) LayoutInflater.from(context).inflate(
					R.layout.xiangyang_flash_item_cms, null);
			holder.image = (ImageView) view.findViewById(R.id.item_img);
			// The thumbnail is sized from the screen width. On a 720-pixel screen it is 168 wide
			// and 129 tall, with a 21-pixel left margin.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			(int) (ScreenInfo.getInstance().getScreenWidth()*0.165 * 1.42), (int) (ScreenInfo.getInstance().getScreenWidth()*0.18));
			params.leftMargin = (int) (ScreenInfo.getInstance().getScreenWidth()*0.03); //设置图片的左边距
			holder.image.setLayoutParams(params);
			holder.moreButton = (ImageButton) view.findViewById(R.id.flash_icon_go);
			
			holder.titleView = (TextView) view.findViewById(R.id.item_title);
			holder.dateView = (TextView) view.findViewById(R.id.item_headline);

			view.setTag(holder);
		} else {
			holder = (NewsChannelItemHolder) view.getTag();
		}

		NewsChannelNews item = (NewsChannelNews) items.get(position);
		if (item != null) {
			holder.titleView.setText(item.title);
			holder.image.setTag(ServerConfig.BASE_URL
					+ item.thumbnailAddress);
			
			holder.dateView.setText(item.contentAbstract);
		}
		
		// The button is made visible first so that a row hidden earlier can show it again. Top
		// articles get one image, and articles whose linkTo is not "0" get another. All other
		// articles hide the button but keep its space.
		holder.moreButton.setVisibility(View.VISIBLE);
		if(item.isTop){
			holder.moreButton.setImageResource(R.drawable.zd) ;
		}
		else if (!item.linkTo.equals(Integer.toString(0))) {
			holder.moreButton.setImageResource(R.drawable.zt) ;
		} else {
			holder.moreButton.setVisibility(View.INVISIBLE);
		}
		
		// With no thumbnail address the image view leaves the layout entirely. Otherwise a null
		// load result shows the logo background in its place.
		if (item.thumbnailAddress != null
				&& !item.thumbnailAddress.equals("")) { // 有小图
			holder.image.setVisibility(View.VISIBLE);
			Drawable bitmapInCache = imageLoader.loadImage(ServerConfig.BASE_URL
					+ item.thumbnailAddress,
					new NewsChannelItemImageCallback(this, holder));
			if (bitmapInCache == null) {
				holder.image.setBackgroundResource(R.drawable.bg_logo);
			} else {
				holder.image.setBackgroundDrawable(bitmapInCache);
			}
		} else {
			holder.image.setVisibility(View.GONE);
		}
		
		// Each row's height is fixed at 24% of the screen width, for example 172 pixels on a
		// 720-pixel screen.
		view.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, (int)(ScreenInfo.getInstance().getScreenWidth()*0.24)));
		
		return view;
	}

}
