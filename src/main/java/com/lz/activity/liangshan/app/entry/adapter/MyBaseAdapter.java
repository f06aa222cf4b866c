/*
 * Holds the item list, grid reference and cell sizes that grid adapters read when building cells.
 * All four are filled through setters, and none of them calls notifyDataSetChanged.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.List;

public abstract class MyBaseAdapter extends BaseAdapter{
	protected int itemHeight;
	protected int columnWidth;
	
	protected GridView gridView;
	protected List items;

	public MyBaseAdapter() {
		super();
	}

	public void setColumnWidth(int columnWidth) {
		this.columnWidth = columnWidth;
	}

	public void setGridView(GridView gridView) {
		this.gridView = gridView;
	}

	public void setItems(List items) {
		this.items = items;
	}
	
	public void setItemHeight(int itemHeight) {
		this.itemHeight = itemHeight;
	}
}
