/*
 * Holds three paging numbers (current page, page size and data total) with plain getters and
 * setters; nothing in this class uses them for layout.
 */
package com.renbevel.library.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 菜单排版控件，支持分页
 * 
 */
public class ClassificationItemLayout extends LinearLayout {
  
  /**
   * 当前页数
   */
  private int currentPage = 1;
  
  /**
   * 每页视图数量
   */
  private int pageSize = 8;
  
  /**
   * 视图数据总量
   */
  private int dataSize = 0;
  
  public ClassificationItemLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public int getCurrentPage() {
    return currentPage;
  }

  public int getDataSize() {
    return dataSize;
  }

  public int getPageSize() {
    return pageSize;
  }

  /**
   * Setters store any value as given, with no range check, so a page of zero or a negative size is
   * kept.
   */
  public void setCurrentPage(int currentPage) {
    this.currentPage = currentPage;
  }

  public void setDataSize(int dataSize) {
    this.dataSize = dataSize;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }
  
}
