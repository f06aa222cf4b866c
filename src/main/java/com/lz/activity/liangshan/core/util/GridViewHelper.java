/*
 * Lays out a list as a stack of equal-size grid pages, each a separate GridView rebuilt on every
 * show call. The setters change state shared by every caller of the singleton, and show reads it
 * once at its start.
 */
package com.lz.activity.liangshan.core.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.adapter.MyBaseAdapter;

import java.util.List;

/**
 * 九宫格显示工具：按列数、行数把条目分页，每页一个 GridView，依次加入容器。
 * 适配器由调用者给出类名，通过 (Context, int layoutId) 构造方法反射创建，单元格布局为 gridview_item。
 * 点击条目打开它的地址（GridItemOpener）。单例共享，每次使用前由调用者重新设置列数、行数和间距。
 */
public class GridViewHelper {

	private static GridViewHelper instance = new GridViewHelper();

	private int columnCount = 3;
	private int rowCount = 3;
	private int spacing = 0;

	private GridViewHelper() {
	}

	public static GridViewHelper getInstance() {
		return instance;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	/**
	 * 把 items 按每页 columnCount * rowCount 个显示到 container 中。
	 * 单元格宽度为屏幕宽度按列均分（扣除间距），高度与宽度相同。
	 */
	public void show(Context context, ViewGroup container, List items,
			Class<? extends MyBaseAdapter> adapterClass) {
		// A null container or list leaves the container untouched, old pages included.
		if (container == null || items == null) {
			return;
		}
		// Earlier pages are removed first, so each call replaces the whole display.
		container.removeAllViews();
		// Example: 3 columns by 3 rows give pages of 9, so 20 items make pages of 9, 9 and 2.
		int pageSize = columnCount * rowCount;
		// Example: screen width 720, spacing 10 and 3 columns give (720 - 40) / 3 = 226 pixels. A
		// column count of 0 throws ArithmeticException here.
		int columnWidth = (ScreenInfo.getInstance().getScreenWidth() - spacing * (columnCount + 1)) / columnCount;

		for (int start = 0; start < items.size(); start += pageSize) {
			List pageItems = items.subList(start, Math.min(start + pageSize, items.size()));
			MyBaseAdapter adapter;
			try {
				adapter = adapterClass.getConstructor(Context.class, int.class)
						.newInstance(context, R.layout.gridview_item);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}

			GridView gridView = new GridView(context);
			gridView.setNumColumns(columnCount);
			gridView.setColumnWidth(columnWidth);
			gridView.setHorizontalSpacing(spacing);
			gridView.setVerticalSpacing(spacing);
			gridView.setPadding(spacing, spacing, spacing, spacing);
			gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

			adapter.setItems(pageItems);
			adapter.setColumnWidth(columnWidth);
			adapter.setItemHeight(columnWidth);
			adapter.setGridView(gridView);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new GridItemOpener(context));

			container.addView(gridView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}
}
