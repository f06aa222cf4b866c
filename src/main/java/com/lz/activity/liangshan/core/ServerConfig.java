package com.lz.activity.liangshan.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 服务器地址常量。
 * 所有地址都来自类路径资源 /netconfig.properties（与 renbevel FileUtil.loadNetConfig 读取的是同一个文件）。
 * 若设置了系统属性 netconfig.base（如 http://127.0.0.1:8080），它代替文件中的每一个地址。
 * 地址不以 / 结尾，调用处拼接以 / 开头的路径。
 */
public class ServerConfig {

	/** 覆盖全部地址的系统属性 */
	public static final String BASE_PROPERTY = "netconfig.base";

	private static final Properties config = load();

	/** 电信报纸服务器 */
	public static final String ctcServerSecondary = get("CDMA_PAPER_SERVER");
	/** 联通（EVDO）报纸服务器 */
	public static final String ctcServerTertiary = get("EVDO_PAPER_SERVER");
	/** 当前报纸服务器的默认值 */
	public static final String serverUrl = get("CDMA_CMS_SERVER");
	/** 新闻 CMS 服务器（npcms） */
	public static final String BASE_URL = get("CDMA_CMS_SERVER");
	public static final String baseUrl = BASE_URL;
	public static final String cmsServer = BASE_URL;
	/** 期刊、视频服务器 */
	public static final String ptdzServer = get("PTDZ_SERVER");
	/** 报纸图片服务器 */
	public static final String ctcPicServerUrl = ctcServerSecondary;
	public static final String cucPicServerUrl = ctcServerTertiary;
	/** 报纸页面脚本使用的服务器 */
	public static final String ctcServerPort8888 = get("CDMA_PAPER_SERVER_8888");
	public static final String cucServer = get("EVDO_PAPER_SERVER_8888");
	/** 检索结果图片服务器 */
	public static final String ctcUrl = ctcServerSecondary;
	public static final String cucUrl = ctcServerTertiary;
	/** 离线阅读页面脚本使用的服务器 */
	public static final String telecomUrl = ctcServerSecondary;
	public static final String unicomUrl = ctcServerTertiary;
	/** 网站 */
	public static final String siteUrl = BASE_URL;
	/** 支付签名校验服务器 */
	public static final String address = ctcServerSecondary;
	/** 便民服务（广告、商家） */
	public static final String bianminServer = get("CDMA_BianMin_SERVER");
	/** 客户端服务器（启动图片、爆料列表） */
	public static final String appServer = get("APP_SERVER");
	/** 便民服务（商圈、商家类型） */
	public static final String appAppServer = get("APP_APPSERVER");
	/** 新闻爆料提交 */
	public static final String newsProvideServer = get("NEWS_PROVIDE_SERVER");
	/** 会员账户服务 */
	public static final String accountsServer = get("ACCOUNTS_SERVER");
	/** 天气预报服务 */
	public static final String weatherServer = get("WEATHER_SERVER");
	/** 新浪微博开放平台 API */
	public static final String sinaApiServer = get("SINA_API_SERVER");
	/** 腾讯微博开放平台 */
	public static final String tencentWeiboServer = get("TENCENT_WEIBO_SERVER");
	/** 报纸的手机版微博页面（WeiBoHostActivity） */
	public static final String weiboCnServer = get("WEIBO_CN_SERVER");

	private ServerConfig() {
	}

	/** 期刊图片服务器 */
	public static String getImageServerUrl() {
		return ptdzServer;
	}

	private static Properties load() {
		Properties p = new Properties();
		InputStream in = ServerConfig.class.getResourceAsStream("/netconfig.properties");
		if (in != null) {
			try {
				p.load(in);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return p;
	}

	private static String get(String key) {
		String base = System.getProperty(BASE_PROPERTY);
		if (base != null && base.length() > 0) {
			return base;
		}
		return config.getProperty(key);
	}
}
