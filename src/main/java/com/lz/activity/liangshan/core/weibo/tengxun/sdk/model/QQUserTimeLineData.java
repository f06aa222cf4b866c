package com.lz.activity.liangshan.core.weibo.tengxun.sdk.model;

import java.util.List;

/**
 * 腾讯微博时间线或转播/评论列表的一页（接口 data 字段）。
 */
public class QQUserTimeLineData {
    /** 0 还有下一页，1 没有了（接口 hasnext） */
    public int hasNext;
    /** QQUserTimeLineInfo 列表，本页为空时为 null */
    public List infoList;
    /** 服务器时间戳（秒） */
    public long timestamp;
    public int totalNum;
    /** 所查看用户的昵称 */
    public String userNick;
}
