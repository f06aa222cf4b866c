/*
 * Implemented by the contentDelegate that ContentDisplyer's seek bar and page and issue dialogs
 * notify. The page and issue arguments are list positions.
 */
package com.lz.activity.liangshan.app.entry.widget;

public interface SeekBarCallback {

    // 开始拖动
    public abstract void onStartTrackingTouch();

    // 拖动中
    public abstract void onProgressChanged(int page);

    // 停止拖动
    public abstract void onStopTrackingTouch();

    // 切换版面
    public abstract void onPageSelected(int page);

    // 切换期刊
    public abstract void onIssueSelected(int issue);

    public abstract void onReset();

    public abstract void onClear();
}
