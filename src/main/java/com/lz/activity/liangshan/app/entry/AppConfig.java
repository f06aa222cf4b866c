/*
 * Holds the app's shared settings and reader state as public static fields with no accessors or
 * locking, so any screen or task may read or overwrite them at any time. LoginAfterSignInTask
 * writes currentUser from its background thread. Values last only as long as the process.
 */
package com.lz.activity.liangshan.app.entry;

import com.lz.activity.liangshan.app.service.WendaoUser;

/**
 * 全局配置与运行状态（静态字段）。
 * Ratios size the top/title bars and headers against the screen (the same 0.093 share the
 * code writes in place elsewhere). The other fields are the reader's current state, filled in
 * by the screens and tasks and read back for action logs and requests.
 */
public class AppConfig {

	// 界面比例
	public static float topBarRatio = 0.093f;
	/**
	 * All ten ratios start at the same 0.093 but are separate fields, so changing one at run time
	 * leaves the others unchanged.
	 */
	public static float topBarHeightRatio = 0.093f;
	public static float titleBarRatio = 0.093f;
	public static float TITLE_BAR_RATIO = 0.093f;
	public static float titleBarScale = 0.093f;
	public static float titleHeightRatio = 0.093f;
	public static float titleHeightScale = 0.093f;
	public static float headerRatio = 0.093f;
	public static float headerHeightRatio = 0.093f;
	public static float screenRatio = 0.093f;
	// 与ScreenInfo同步，-1表示未设置
	public static int screenHeight = -1;

	// 帮助图片
	public static boolean showHelp = true;
	public static int helpShowCount = 0;

	// 用户与设备
	public static String userId;
	public static String userName;
	public static String accountName;
	public static String accountPassword;
	public static Object userInfo;
	// 当前登录的问道用户
	public static WendaoUser currentUser;
	/**
	 * LoginAfterSignInTask sets only currentUser. wendaoUser is a separate field and is not filled
	 * in there.
	 */
	public static WendaoUser wendaoUser;
	public static String deviceId;
	public static int appId;
	public static int siteId;
	public static int versionCode;
	public static String versionName;
	public static int appVersion;
	public static String platform;
	public static int equipmentType;
	public static int networkType;
	public static String longitude;
	public static String latitude;

	// 个人中心
	public static String centerUserId;
	public static String centerUserName;
	public static String centerPreviewFlag;
	public static String centerPlateFlag;
	public static String centerSessionId;

	// 支付校验
	public static String statusPartner;
	public static String statusCommand;

	// 栏目（服务器上的编号）：图片新闻栏目、视频频道、图说凉山栏目
	public static String CHANNEL_ID = "2";
	public static String channelId = "1";
	public static String channelName;
	public static String channel;
	public static String journalColumnId = "1";
	public static String columnId;
	public static String columnName;

	// 报纸阅读状态
	public static int paperId;
	public static String paperName;
	public static int typeId;
	public static int volumeId;
	public static String volumeName;
	public static String volumelName;
	public static String volumeCode;
	public static int plateId;
	public static String plateName;
	public static String articleId;
	public static String articleTitle;
	public static int sourceId;
	public static int issueId;
	public static int pageIndex;
	public static int pageNumber;
	public static String paperDate;
	public static String publishDate;
	public static String publishTime;
	// 无发布时间时显示的日期
	public static String defaultDate;

	public static int currentPaperId;
	public static String currentPaperName;
	public static String currentVolume;
	public static int currentVolumeId;
	public static String currentVolumeName;
	public static String currentVolumeCode;
	public static String currentVolumeDate;
	public static String currentPlateName;
	public static String currentArticleId;
	public static int currentIssueId;
	public static String currentPageUrl;
	public static String currentPagePath;
	public static String currentDate;

	// 预览与资源地址
	public static String previewUrl = com.lz.activity.liangshan.core.ServerConfig.ctcServerSecondary
			+ "/wendao/nav/queryPreviewAction.action";
	public static String voicePath;
	/**
	 * Like previewUrl, this reads ServerConfig.ctcServerSecondary once, when AppConfig is first
	 * initialized, so a later change to that value reaches neither field.
	 */
	public static String resourceUrl = com.lz.activity.liangshan.core.ServerConfig.ctcServerSecondary;
}
