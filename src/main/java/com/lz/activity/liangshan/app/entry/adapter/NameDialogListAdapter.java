/*
 * Lists names in a dialog, highlighting one selected row in yellow and showing a check icon on
 * rows whose flag is 1. Null name or flag lists are replaced by empty lists, so getCount and the
 * flag check never see null.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.activity.liangshan.R;

import java.util.ArrayList;
import java.util.List;

public class NameDialogListAdapter extends BaseAdapter {
	private List names ;
	private List flags ;
	private int selectedPosition = 0 ;
	private Context context ;
	private NameDialogHolder holder;
	
	public NameDialogListAdapter(Context context, List names, List flags, Object selected) {
		this.context = context ;
		this.names = (names == null)?new ArrayList():names ;
		this.flags = (flags==null)? new ArrayList():flags ;
		if(selected != null) {
			// The selection may be any object whose text is an integer, such as the Integer 3 or
			// the string "3". Non-numeric text makes the constructor throw NumberFormatException.
			this.selectedPosition = Integer.parseInt(selected.toString()) ;
		} else {
			this.selectedPosition = 0 ;
		}
		
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return names.size() ;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return names.get(position) ;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position ;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = View.inflate(context, R.layout.plate_name_list_item, null) ;
			holder = new NameDialogHolder(this) ;
			holder.nameView = (TextView) convertView.findViewById(R.id.plateName) ;
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.isMagic) ;
			convertView.setTag(holder) ;
		} else {
			holder = (NameDialogHolder) convertView.getTag() ;
		}
		
		// The background is reset to transparent first because a recycled view may still be yellow
		// from the previously selected row.
		convertView.setBackgroundColor(0) ;
		if(selectedPosition == position) {
			convertView.setBackgroundColor(Color.YELLOW) ;
		}
		holder.nameView.setText((CharSequence) names.get(position)) ;
		// The flags list may be shorter than the names list. Positions past its end, and every row
		// when it is empty, get no icon; with two flags, for example, the third row's icon is
		// hidden.
		if(flags.size()>0 && position < flags.size() && (((Integer)flags.get(position)).intValue() == 1)) {
			holder.checkIcon.setVisibility(View.VISIBLE) ;
		} else {
			holder.checkIcon.setVisibility(View.GONE) ;
		}
		return convertView ;
	}

}
