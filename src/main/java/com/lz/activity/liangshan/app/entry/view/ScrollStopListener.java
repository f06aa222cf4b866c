package com.lz.activity.liangshan.app.entry.view;

/**
 * Callbacks fired by ScrollStopChecker when a ScrollViewCustom stops, and for where it rests.
 */
public interface ScrollStopListener {
    void onScrollStop();
    void onScrollToStart();
    void onScrollToEnd();
    void onScrollToMiddle();
}
