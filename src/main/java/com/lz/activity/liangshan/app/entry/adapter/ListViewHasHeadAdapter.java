/*
 * Abstract BaseAdapter base that adds no members of its own.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.widget.BaseAdapter;

/*
 * ListView 存在头部浏览页
 */
public abstract class ListViewHasHeadAdapter extends BaseAdapter {

	public ListViewHasHeadAdapter() {

	}

}
