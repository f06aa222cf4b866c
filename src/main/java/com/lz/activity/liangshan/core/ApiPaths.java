/*
 * Holds the relative request paths, grouped by the base address they are appended to. Each # is a
 * positional slot, filled in order. For example, channelListUrl with values 12, 0 and 20 gives
 * /npcms/queryNews.action?channelId=12&start=0&size=20. The number and order of values must match
 * the # marks of the chosen path, as listed in each field's comment. Parameter names differ
 * between similar paths: storeListPath sends page.pageSize, while adverListPath sends pageSize.
 */
package com.lz.activity.liangshan.core;

/**
 * 服务器接口路径。# 由 FileUtils.fillHashPlaceholders 依次填充。
 * 以 / 开头的路径接在 ServerConfig 的基址之后；不以 / 开头的接在以 / 结尾的地址之后。
 */
public class ApiPaths {

	// ---------------- 新闻（ServerConfig.BASE_URL） ----------------
	/** 新闻频道列表 */
	public static final String NEWS_CHANNEL = "/npcms/queryChannel.action";
	/** 频道新闻列表：频道id、起始、条数 */
	public static final String channelListUrl = "/npcms/queryNews.action?channelId=#&start=#&size=#";
	/** 下拉刷新：频道id、发布时间、条数、新闻id */
	public static final String channelRefreshUrl = "/npcms/getNewsListRefresh.action?channelId=#&publishTime=#&size=#&newsId=#";
	/** 加载更多：频道id、发布时间、条数、新闻id */
	public static final String channelLoadMoreUrl = "/npcms/getNewsListMore.action?channelId=#&publishTime=#&size=#&newsId=#";
	/** 新闻详细：新闻id */
	public static final String articleDetailPath = "/npcms/queryNewsById.action?newsId=#";

	// ---------------- 闪讯（ApiServer.getBaseUrl） ----------------
	/** 闪讯内容：闪讯id */
	public static final String PRODUCT_LIST = "/wendao/newsFlashClient/getNewsFlashById.action?newsFlashId=#";
	/** 闪讯列表：栏目id、关键字、起始（已加载条数）、条数 */
	public static final String RESOURCE_LIST = "/wendao/newsFlashClient/queryNewsFlashList.action?columnId=#&key=#&start=#&size=#";
	/** 闪讯更多：栏目id、最后一条闪讯id、条数 */
	public static final String flashListUrl = "/wendao/newsFlashClient/queryMoreNewsFlash.action?columnId=#&newsFlashId=#&size=#";

	// ---------------- 报纸（network.ServerConfig.getServerUrl） ----------------
	/** 版面内容：报纸id、期次id、版面id */
	public static final String PAPER_CONTENT_PATH = "/wendao/nav/queryPlateContentAction.action?productId=#&volumelId=#&plateId=#";
	/** 报纸版面：报纸id、期次id、版面id（ContentActivity 从中取出 productId 与 vid） */
	public static final String queryProductByIdPath = "/wendao/nav/queryProductByIdAction.action?productId=#&vid=#&plateId=#";
	/** 广告发布：两个参数 */
	public static final String advertisementPublishPath = "/wendao/advertisement/queryAdvertisementAction.action?productId=#&position=#";
	/** 奖品详细：奖品id */
	public static final String drawLotteryPath = "/wendao/prize/queryPrizeByIdAction.action?prizeId=#";
	/** 中奖纪录：用户id */
	public static final String prizeRecordsPath = "/wendao/prize/queryPrizeRecordsAction.action?userId=#";
	/** 用户注册：用户名、密码(md5) */
	public static final String userRegisterPath = "/wendao/user/userRegisterAction.action?userName=#&password=#";
	/** 会员登录：用户名、密码(md5) */
	public static final String memberLoginPath = "/wendao/user/memberLoginAction.action?userName=#&password=#";
	/** 用户登录及已购报纸：用户名、密码(md5)、页码、条数 */
	public static final String userLoginPath = "/wendao/user/userLoginAction.action?userName=#&password=#&pageNo=#&pageSize=#";

	// ---------------- 期刊、视频（network.ServerConfig.getBaseUrl） ----------------
	/** 期刊列表：栏目id、起始、条数、类型 */
	public static final String journalListPath = "/journal/queryJournals.action?columnId=#&start=#&size=#&type=#";
	/** 期刊详细：期刊id */
	public static final String journalByIdPath = "/journal/queryJournalById.action?journalId=#";
	/** 视频列表：频道id、起始、条数 */
	public static final String videoListPath = "/video/queryVideos.action?channelId=#&start=#&size=#";
	/** 视频详细：视频id */
	public static final String videoByIdPath = "/video/queryVideoById.action?videoId=#";

	// ---------------- 便民服务（接在以 / 结尾的地址之后） ----------------
	/** 广告列表：区县id、商圈id、分类id、页码、条数 */
	public static final String adverListPath = "wendao/ads/queryAdsAction.action?areaId=#&bdId=#&typeId=#&currentPage=#&pageSize=#";
	/** 广告详细：广告id */
	public static final String adverByIdPath = "wendao/ads/queryAdsByIdAction.action?adsId=#";
	/** 商家列表：区县id、商圈id、分类id、页码、条数（参照 renbevel StoreUrls.storesUrl） */
	public static final String storeListPath = "wendao/store/queryStoresAction.action?areaId=#&bdId=#&typeId=#&currentPage=#&page.pageSize=#";
	/** 商家详细（参照 renbevel StoreUrls.storeByIdUrl） */
	public static final String storeByIdPath = "wendao/store/queryStoreByIdAction.action?storeId=#";
	/** 商圈与商家类型 */
	public static final String storeBdAndTypePath = "wendao/store/queryBdAndTypeAction.action";

	/**
	 * The private constructor blocks instantiation, so only the static constants are used.
	 */
	private ApiPaths() {
	}
}
