/*
 * Binds GridItem objects from the inherited items list into cells inflated from the layout id
 * given at construction. The sizes set through MyBaseAdapter's setters shape each new cell. For
 * that reason setItems, setColumnWidth and setItemHeight have to be called before the grid first
 * asks for views.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.db.bean.GridItem;

public class MicroPaperGridViewAdapter extends MyBaseAdapter {
	Context context;
	private GridViewHolder holder;
	private int layoutId;
	
	public MicroPaperGridViewAdapter(Context context, int layoutId) {
		this.context = context;
		this.layoutId = layoutId;
	}
	
	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(layoutId, null);
			holder = new GridViewHolder(this);
			holder.image = (ImageView) view
					.findViewById(R.id.item_img);
			// The image takes the column width and item height, and the label below it gets 23% of
			// that height; a 200-pixel item gives a 46-pixel label.
			holder.image.setLayoutParams(new LinearLayout.LayoutParams(
					columnWidth, itemHeight));
			
			holder.nameView = (TextView) view
					.findViewById(R.id.item_name);
			holder.nameView.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, (int)((itemHeight)*0.23)));
			
			view.setTag(holder);
		} else {
			holder = (GridViewHolder) view.getTag();
		}
		
		GridItem item = (GridItem)getItem(i);
		holder.image.setImageBitmap(item.bitmap);
		holder.nameView.setText(item.name);
		
		// The holder also keeps the item's name, key and data, so code reading the cell's tag can
		// reach them.
		holder.label = item.name ;
		holder.key = item.key ;
		holder.data = item.data ;
		
		return view;
	}
}
