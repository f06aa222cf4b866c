package com.renbevel.library.core.constant;

/**
 * 定义APP新闻模块新闻获取的url
 * 
 */
public class NewsUrls {
	/**
	 * 获取频道url.
	 */
	public static String channelUrl = "/npcms/queryChannel.action";

	/**
	 * 根据频道ID与新闻ID获取该新闻内容url.
	 */
	public static String newsByIdUrl = "/news/queryNewsById.action?channelId=#&newsId=#";
	/**
	 * 根据频道ID与开始索引获取新闻列表url.
	 */
	public static String newsListUrl = "/news/queryNews.action?channelId=#&start=#&size=#";
	/**
	 * 刷新当前频道下的新闻
	 */
	public static String newsRefreshUrl = "/news/getNewsListRefresh.action?channelId=#&start=#&size=#";
	/** 
	 * 加载当前频道下的更多新闻
	 */
	public static String newsMoreUrl = "/news/getNewsListMore.action?channelId=#&start=#&size=#";

	/**
	 * 获取报纸频道url.
	 */
	public static String paperChannelUrl = "/paper/queryNewsChannel.action";
	/**
	 * 根据频道ID与新闻ID获取该报纸新闻内容url.
	 */
	public static String paperNewsByIdUrl = "/paper/queryNewsById.action?channelId=#&newsId=#";

	/**
	 * 根据频道ID与开始索引获取报纸新闻列表url.
	 */
	public static String paperNewsUrl = "/paper/queryNews.action?channelId=#&start=#&size=#";

	/** 
	 * 刷新报纸频道下的新闻
	 */
	public static String paperRefreshUrl = "/paper/getNewsListRefresh.action?channelId=#&start=#&size=#";
	/** 
	 * 加载报纸频道下的更多新闻
	 */
	public static String paperMoreUrl = "/paper/getNewsListMore.action?channelId=#&start=#&size=#";

}
