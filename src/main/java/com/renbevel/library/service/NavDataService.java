/*
 * Implements the service-stub calls by building request URLs and handing each one, with a parser,
 * to the shared NetworkRequestExecutor; whatever that parser produces is cast to a Map or List and
 * returned. Most methods pick a base address from ServerSelector (getServer, getNavServer or
 * getApiServer) and append a path containing # markers. They fill those markers from a list of
 * arguments, and the same list is passed on to the parser. The only state is the Context captured
 * at construction, used for every request and for reading the cached paper serial id. Update
 * checks and device reporting are handed to UpdateManager and DeviceReporter.
 */
package com.renbevel.library.service;

import android.content.Context;

import com.renbevel.library.core.constant.NewsUrls;
import com.renbevel.library.core.constant.StoreUrls;
import com.renbevel.library.core.location.FileUtil;
import com.renbevel.library.core.location.Logger;
import com.renbevel.library.core.location.PreferenceUtils;
import com.renbevel.library.core.network.ServerSelector;
import com.renbevel.library.core.xml.CategoryParser;
import com.renbevel.library.core.xml.ClassificationParser;
import com.renbevel.library.core.xml.ConvenienceParser;
import com.renbevel.library.core.xml.DefaultParser;
import com.renbevel.library.core.xml.IdleParser;
import com.renbevel.library.core.xml.NewsChannelParser;
import com.renbevel.library.core.xml.NewsDetailParser;
import com.renbevel.library.core.xml.NewsParser;
import com.renbevel.library.core.xml.PaperListParser;
import com.renbevel.library.core.xml.PlateListParser;
import com.renbevel.library.core.xml.ProductParser;
import com.renbevel.library.core.xml.StatusParser;
import com.renbevel.library.core.xml.StubParser;
import com.renbevel.library.service.device.DeviceReporter;
import com.renbevel.library.service.device.NetworkRequestExecutor;
import com.renbevel.library.service.device.UpdateManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NavDataService extends ApplicationServiceStub {

	/**
	 * Passed into every executor, parser and preference call, so it must be set before any request
	 * method runs.
	 */
	private Context context;

	public NavDataService(Context context) {
		this.context = context;
	}

	/**
	 * Reads the paper serial id from the cache_manager preference store; getUpdateDetail treats
	 * null, empty and "0" alike as having none.
	 */
	private String getPaperSerialId() {
		return PreferenceUtils.getString2("cache_manager",
				context, "paper_serialId");
	}

	/**
	 * 软件版本更新方法
	 */
	@Override
	public List listPackages() {
		// UpdateManager does the whole check, including posting a notification when a newer
		// version exists. Its result is null when the version query fails, and that null is
		// returned unchanged.
		List list = (List) UpdateManager.getInstance()
				.checkUpdate(context, null);
		return list;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Map getPackageInfo(String params) {

		// The single product code fills the one # in the query and is also handed to
		// ProductParser.
		ArrayList reqParams = new ArrayList();
		reqParams.add(params);
		String url = ServerSelector.getInstance().getServer()
				+ "/wendao/custombuilt/queryProductByProductCodeAction.action?productCode=#";
		url = FileUtil.fillPlaceholders(url, reqParams);
		return (Map) NetworkRequestExecutor.getInstance().execute(context,
				url, ProductParser.getInstance(), reqParams);
	}

	@Override
	public Map getPackageInfoByVersion(String params1, String params2) {
		// The path carries one # marker while the list holds two entries; both entries go on to
		// PlateListParser.
		ArrayList reqParams = new ArrayList();
		reqParams.add(params1);
		reqParams.add(params2);
		String url = ServerSelector.getInstance().getServer()
				+ "/wendao/nav/loadSecondHomeAction.action?productId=#&isNew=1";
		url = FileUtil.fillPlaceholders(url, reqParams);
		return (Map) NetworkRequestExecutor.getInstance().execute(context,
				url, PlateListParser.getInstance(), reqParams);
	}

	/**
	 * 版本号
	 */
	@Override
	public int getVersionCode(String arg0) {
		return 0;
	}

	/**
	 * 初始化获取报纸频道列表数据
	 */
	@Override
	public Map getAllSettings() {
		// Fixed channel-list path on the nav server with no arguments, so the parser gets a null
		// list.
		String url = ServerSelector.getInstance().getNavServer()
				+ NewsUrls.paperChannelUrl;
		return (Map) NetworkRequestExecutor.getInstance().execute(context,
				url, NewsChannelParser.getInstance(), null);
	}

	/**
	 * 密码以摘要形式提交
	 */
	@Override
	public Map getSettingValue(String form, String to) {
		ArrayList reqParams = new ArrayList();
		reqParams.add(form);
		// The digest replaces the argument before it is added, so both the URL and the list handed
		// to StubParser carry the digest rather than the raw value.
		to = FileUtil.md5(to);
		reqParams.add(to);
		String url = ServerSelector.getInstance().getServer()
				+ FileUtil.fillPlaceholders("/wendao/nav/previewAction.action?userName=#&password=#", reqParams);
		return (Map) NetworkRequestExecutor.getInstance().execute(context, url,
				StubParser.getInstance(), reqParams);
	}

	@Override
	public Map getMessages(String usrValue) {
		ArrayList reqParams = new ArrayList();
		reqParams.add(usrValue);
		// Uses the same IdleParser as getDownloadInfo; only the action path differs.
		String url = FileUtil.fillPlaceholders(ServerSelector.getInstance().getServer() + "/wendao/nav/searchRegionAction.action?regionId=#", reqParams);
		return (Map) NetworkRequestExecutor.getInstance().execute(context, url,
				IdleParser.getInstance(), reqParams);
	}

	@Override
	public Map getPackagesInfo(List params) {
		String url = ServerSelector.getInstance().getApiServer()
				+ StoreUrls.convenienceUrl;
		url = FileUtil.fillPlaceholders(url, params);
		// params must be an ArrayList because it is cast here; any other List type throws
		// ClassCastException at this call.
		return (Map) NetworkRequestExecutor.getInstance().execute(context, url,
				ConvenienceParser.getInstance(), (ArrayList) params);
	}

	@Override
	public Map getUpdateInfo(boolean flag) {
		ArrayList reqParams = new ArrayList();
		// The flag travels only in the parser's argument list, as the text "true" or "false"; the
		// channel URL is not filled with it.
		reqParams.add(Boolean.toString(flag));
		String url = ServerSelector.getInstance().getNavServer()
				+ NewsUrls.channelUrl;
		return (Map) NetworkRequestExecutor.getInstance().execute(context, url,
				NewsChannelParser.getInstance(), reqParams);
	}

	@Override
	public List listUpdates() {
		return (List) NetworkRequestExecutor.getInstance().execute(
				context,
				ServerSelector.getInstance()
						+ "/wendao/nav/queryCategoryAction.action",
				CategoryParser.getInstance(), null);
	}

	/**
	 * 获取报纸列表
	 */
	@Override
	public Map getUpdateDetail(String usrValue) {
		Logger.debug("requestPaperDatas");
		String serialId = getPaperSerialId();

		ArrayList reqParams = new ArrayList();
		reqParams.add(usrValue);
		// A missing serial id is sent as the literal text "null". A stored "0" gives [usrValue,
		// "null"], while a stored "17" gives [usrValue, "17"].
		if (serialId == null || serialId.equals("") || serialId.equals("0")) {
			reqParams.add("null");
		} else {
			reqParams.add(serialId);
		}
		String url = FileUtil.fillPlaceholders(ServerSelector.getInstance().getServer()
				+ "/wendao/custombuilt/queryProductsByCustomerCodeAction.action?customerCode=#&serialInfo=#", reqParams);
		Logger.debug("url:" + url);
		return (Map) NetworkRequestExecutor.getInstance().execute(context, url,
				PaperListParser.getInstance(), reqParams);
	}

	@Override
	public Map getUpdateDetailByVersion(String params1, String params2) {
		ArrayList reqParams = new ArrayList();
		reqParams.add(params1);
		reqParams.add(params2);
		String url = FileUtil.fillPlaceholders(ServerSelector.getInstance().getServer()
				+ "/wendao/nav/searchPlateAction.action?productId=#&volumelId=#", reqParams);
		return (Map) NetworkRequestExecutor.getInstance().execute(context, url,
				PlateListParser.getInstance(), reqParams);
	}

	/**
	 * 第三个参数为接口路径，取出后其余参数用于填充占位符
	 */
	@Override
	public Map getUpdatesDetail(List params) {
		// params needs at least three entries and is changed in place. For ["a", "b",
		// "/x?p=#&q=#"] the path is taken out, leaving ["a", "b"] to fill its two markers and to
		// go to NewsDetailParser, and the caller sees the shortened list. It must also be an
		// ArrayList for the cast below.
		String api = (String) params.get(2);
		params.remove(2);
		String url = ServerSelector.getInstance().getNavServer() + api;
		url = FileUtil.fillPlaceholders(url, params);
		return (Map) NetworkRequestExecutor.getInstance().execute(context, url,
				NewsDetailParser.getInstance(), (ArrayList) params);
	}

	/**
	 * 刷新数据
	 */
	@Override
	public void refreshData() {

		DeviceReporter deviceReport = DeviceReporter.getInstance();
		// DeviceReporter is given only the context; the remaining three arguments are null.
		deviceReport.execute(context, null, null, null);
	}

	@Override
	public Map getAdInfo(String url) {
		ArrayList reqParams = new ArrayList();
		reqParams.add(url);
		// url is a path appended to the nav server without any placeholder filling, and the same
		// path is the parser's only argument.
		return (Map) NetworkRequestExecutor.getInstance().execute(
				context,
				ServerSelector.getInstance().getNavServer() + url,
				NewsParser.getInstance(), reqParams);
	}

	@Override
	@SuppressWarnings("unchecked")
	public Map getDownloadInfo(String params) {
		ArrayList reqParams = new ArrayList();
		reqParams.add(params);
		String url = FileUtil.fillPlaceholders(ServerSelector.getInstance()
				.getServer()
				+ "/wendao/nav/searchPreviewRegionAction.action?regionId=#",
				reqParams);
		return (Map) NetworkRequestExecutor.getInstance().execute(context,
				url, IdleParser.getInstance(), reqParams);
	}

	/**
	 * 参数即为完整地址
	 */
	@Override
	public Map getFeedbackInfo(String params) {
		String url = params;
		ArrayList reqParams = new ArrayList();
		reqParams.add(url);
		return (Map) NetworkRequestExecutor.getInstance().execute(context, url,
				DefaultParser.getInstance(), null);
	}

	@Override
	public Map getStatusInfo(String params) {
		ArrayList reqParams = new ArrayList();
		String orderCode = params;
		reqParams.add(orderCode);
		// The same string serves as both the full request address, with no server prefix, and the
		// single parser argument.
		String url = params;
		return (Map) NetworkRequestExecutor.getInstance().execute(context, url,
				StatusParser.getInstance(), reqParams);
	}
	
	@Override
	public Map getSyncInfo(String params) {
		List reqParams = new ArrayList();
		String issueNos = params;
		reqParams.add(issueNos);
		// Only the classifications path is filled before the API server is prepended, and
		// ClassificationParser receives null instead of the issue numbers.
		String url = ServerSelector.getInstance().getApiServer()+FileUtil.fillPlaceholders(StoreUrls.classificationsUrl, reqParams);
		return (Map) NetworkRequestExecutor.getInstance().execute(context, url,
				ClassificationParser.getInstance(), null);
	}
}
