/*
 * Cross-process contract for querying packages, updates, settings, messages and other service
 * data; ApplicationServiceStub maps binder transaction codes onto these methods. Arguments and
 * results use raw List and Map types so they can travel through Parcel writeList and writeMap.
 */
package com.renbevel.library.service;

import android.os.IInterface;

import java.util.List;
import java.util.Map;

/**
 * 应用程序服务的跨进程接口，提供包、更新、参数、消息等信息的查询。
 */
public interface ApplicationService extends IInterface {

	List listPackages();

	Map getPackageInfo(String packageId);

	Map getPackageInfoByVersion(String packageId, String version);

	Map getPackagesInfo(List packageIds);

	Map getUpdateInfo(boolean reload);

	List listUpdates();

	Map getUpdateDetail(String packageId);

	Map getUpdateDetailByVersion(String packageId, String version);

	Map getUpdatesDetail(List packageIds);

	int getVersionCode(String packageId);

	Map getAllSettings();

	Map getSettingValue(String modelCode, String settingCode);

	Map getMessages(String timeinterval);

	void refreshData();

	Map getDownloadInfo(String packageId);

	Map getFeedbackInfo(String timeinterval);

	Map getStatusInfo(String timeinterval);

	Map getSyncInfo(String timeinterval);

	Map getAdInfo(String timeinterval);

}
