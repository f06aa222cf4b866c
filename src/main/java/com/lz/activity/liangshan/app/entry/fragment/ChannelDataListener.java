package com.lz.activity.liangshan.app.entry.fragment;

/**
 * 数据接收
 */
public interface ChannelDataListener {
    /**
     * 传递数据
     */
    void onDataReceived(String result);
}
