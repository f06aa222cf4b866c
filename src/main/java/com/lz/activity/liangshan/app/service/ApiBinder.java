/*
 * Implements the service's bound interface by forwarding each call either to a helper on
 * DefaultApplicationServiceImpl or straight to a loader singleton. Loader calls receive
 * service.context, which the service's onCreate assigns, and pack their parameters into a
 * positional List in a fixed order. The untyped loader result is then cast to the interface's
 * return type, so a loader returning another type fails with ClassCastException. The binder keeps
 * no state beyond the service reference.
 */
package com.lz.activity.liangshan.app.service;

import com.lz.activity.liangshan.app.service.loader.ClassificationApi;
import com.lz.activity.liangshan.app.service.loader.DetailApi;
import com.lz.activity.liangshan.app.service.loader.FlagQueryApi;
import com.lz.activity.liangshan.app.service.loader.HttpMapLoader;
import com.lz.activity.liangshan.app.service.loader.ListApi;
import com.lz.activity.liangshan.app.service.loader.LoginApi;
import com.lz.activity.liangshan.app.service.loader.NanjingDataLoader;
import com.lz.activity.liangshan.app.service.loader.PlateListLoader;
import com.lz.activity.liangshan.app.service.loader.RegionListLoader;
import com.lz.activity.liangshan.app.service.loader.RegionPreviewLoader;
import com.lz.activity.liangshan.app.service.loader.ResourceListLoader;
import com.lz.activity.liangshan.app.service.loader.ResultCheckApi;
import com.lz.activity.liangshan.app.service.loader.SettingsLoader;
import com.lz.activity.liangshan.app.service.loader.SimpleQueryApi;
import com.lz.activity.liangshan.app.service.loader.SiteApi;
import com.lz.activity.liangshan.app.service.loader.SizedQueryApi;
import com.lz.activity.liangshan.app.service.loader.StoreApi;
import com.lz.activity.liangshan.app.service.loader.UpdateChecker;
import com.lz.activity.liangshan.app.service.loader.UserLocker;
import com.lz.activity.liangshan.app.service.loader.UserRegistrar;
import com.lz.activity.liangshan.app.service.loader.UserUnlocker;
import com.lz.activity.liangshan.app.service.loader.UserVerifier;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.framework.module.service.PaperRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One instance is created per service object and handed out by onBind, so every client of that
 * service talks to the same binder.
 */
class ApiBinder extends ApplicationServiceStub {
    final DefaultApplicationServiceImpl service;

    ApiBinder(DefaultApplicationServiceImpl raw) {
        service = raw;
    }

    @Override
    public int getCount(String key) {
        // The service asks RegionFileChecker with the key as the only element and unboxes its
        // Integer result, so a null result throws NullPointerException.
        return service.queryInt(key);
    }

    @Override
    public String getConfig(String key, String value) {
        return service.resolveString(key, value);
    }

    @Override
    public Map getAllEntries() {
        return service.requestPaperDatas();
    }

    @Override
    public Map queryPage(String key, String viewType, int pageNo, int pageSize) {
        // Arguments are positional: key, MD5 of viewType, then page number and size as decimal
        // strings; for example page 2 with size 20 sends [key, md5(viewType), "2", "20"].
        List args = new ArrayList();
        args.add(key);
        args.add(FileUtils.md5(viewType));
        args.add("" + pageNo);
        args.add("" + pageSize);
        return (Map) SizedQueryApi.getInstance().queryByArgs(service.context,
                args);
    }

    @Override
    public Map getEntriesByKeys(List keys) {
        // The caller's list is handed to the loader as is, with no copy or check; the other
        // list-taking methods below do the same.
        return (Map) ListApi.getInstance().queryList(service.context, keys);
    }

    @Override
    public Map getEntriesByFlag(boolean flag) {
        List args = new ArrayList();
        // The flag is sent as the string "true" or "false" and is the only element.
        args.add(Boolean.toString(flag));
        return (Map) FlagQueryApi.getInstance().load(service.context, args);
    }

    @Override
    public List listNames() {
        // Delegates to the service, which calls CategoryApi with an empty argument list.
        return this.service.queryList();
    }

    @Override
    public Map getDetail(String key) {
        return service.queryMap(key);
    }

    @Override
    public Map getPairDetail(String key, String value) {
        // The service passes key then value, in that order, to
        // NavigationLoader.loadNavigationPage.
        return service.queryMapByPair(key, value);
    }

    @Override
    public List listIds() {
        // The service calls AreaApi with null arguments and casts the result to List.
        return service.queryListAll();
    }

    @Override
    public Map getDetailsByKeys(List plateList) {
        return (Map) ClassificationApi.getInstance().queryClassification(
                service.context, plateList);
    }

    @Override
    public Map getSummary(String key) {
        return this.service.requestMapByKey(key);
    }

    @Override
    public Map getSummaryPair(String key, String subKey) {
        return this.service.requestMapByKeys(key, subKey);
    }

    @Override
    public List listKeys() {
        // Runs UpdateChecker.checkForUpdate on the caller's thread with null arguments and casts
        // whatever it returns to a List.
        return (List) UpdateChecker.getInstance().checkForUpdate(service.context, null);
    }

    @Override
    public Map getOptions(String id) {
        return this.service.requestMapByPath(id);
    }

    @Override
    public Map getOptionsPair(String key, String sort) {
        List args = new ArrayList();
        args.add(key);
        args.add(sort);
        // Key and sort are sent in that order to LoginApi.load.
        return (Map) LoginApi.getInstance().load(service.context, args);
    }

    @Override
    public Map getOptionsByKeys(List plateList) {
        return (Map) StoreApi.getInstance().queryStore(service.context,
                plateList);
    }

    @Override
    public void reset() {
        // The service sends through ActionInfoManager with null arguments.
        service.reloadCache();
    }

    @Override
    public Map getRecordsByKeys(List keys) {
        return (Map) RegionListLoader.getInstance().load(
                service.context, keys);
    }

    @Override
    public Map getRecord(String key) {
        // Only the key varies; the other three slots are fixed as an empty string, "0" and "100",
        // so every call sends the same trailing values to ResourceListLoader.
        List args = new ArrayList();
        args.add(key);
        args.add("");
        args.add("0");
        args.add("100");
        return (Map) ResourceListLoader.getInstance().load(service.context,
                args);
    }

    @Override
    public Map getRecordPair(String key, String password) {
        List args = new ArrayList();
        args.add(key);
        // Key then password, in that order, for UserVerifier.verifyUser.
        args.add(password);
        return (Map) UserVerifier.getInstance().verifyUser(service.context,
                args);
    }

    @Override
    public Map getSummariesByKeys(List keys) {
        return (Map) SiteApi.getInstance().querySite(service.context, keys);
    }

    @Override
    public Map getItemsByKeys(List keys) {
        return (Map) PlateListLoader.getInstance().load(
                service.context, keys);
    }

    @Override
    public Map getItem(String key) {
        return (Map) NanjingDataLoader.getInstance().fetchData(service.context, null);
    }

    @Override
    public boolean hasItem(String key, String value) {
        List args = new ArrayList();
        args.add(key);
        args.add(value);
        // The registrar's result is cast to Boolean and unboxed, so a null result throws
        // NullPointerException.
        return (Boolean) UserRegistrar.getInstance().registerUser(
                service.context, args);
    }

    @Override
    public Map getInfosByKeys(List keys) {
        return (Map) SettingsLoader.getInstance().loadSettings(service.context,
                keys);
    }

    @Override
    public Map getInfo(String key) {
        List args = new ArrayList();
        args.add(key);
        return (Map) HttpMapLoader.getInstance().load(service.context, args);
    }

    @Override
    public void setInfo(String key, String value) {
        List args = new ArrayList();
        args.add(key);
        args.add(value);
        // Sends key and value to UserUnlocker.unlockAccount and discards anything it returns.
        UserUnlocker.getInstance().unlockAccount(service.context, args);
    }

    @Override
    public Map getStatus(String key) {
        List args = new ArrayList();
        args.add(key);
        return (Map) RegionPreviewLoader.getInstance().load(
                service.context, args);
    }

    @Override
    public void setStatus(String key, String value) {
        List args = new ArrayList();
        args.add(key);
        args.add(value);
        // Same argument layout as setInfo, but sent to UserLocker.lockAccount; the result is
        // discarded.
        UserLocker.getInstance().lockAccount(service.context, args);
    }

    @Override
    public Map getValue(String key) {
        List args = new ArrayList();
        args.add(key);
        // PaperRepository.fetchPaperByCode receives the key as its only element.
        return (Map) PaperRepository.getInstance().fetchPaperByCode(
                service.context, args);
    }

    @Override
    public boolean isEnabled(String key, String viewType) {
        List args = new ArrayList();
        args.add(key);
        args.add(FileUtils.md5(viewType));
        // Key plus MD5 of viewType; the Boolean result is unboxed, so null from the loader throws
        // NullPointerException.
        return (Boolean) ResultCheckApi.getInstance().checkResult(
                service.context, args);
    }

    @Override
    public Map getSetting(String checkItem, String value) {
        List args = new ArrayList();
        args.add(checkItem);
        // The check item goes as is and only the value is hashed with MD5 before being sent to
        // SimpleQueryApi.
        args.add(FileUtils.md5(value));
        return (Map) SimpleQueryApi.getInstance().query(service.context, args);
    }

    @Override
    public Map getExtra(String key, String extra) {
        List args = new ArrayList();
        args.add(key);
        // Same loader and first two slots as queryPage, but the list stops there with no page
        // number or size.
        args.add(FileUtils.md5(extra));
        return (Map) SizedQueryApi.getInstance().queryByArgs(service.context,
                args);
    }

    @Override
    public Map getBundle(String key, String value) {
        List args = new ArrayList();
        args.add(key);
        args.add(value);
        // Key and value go unhashed to DetailApi.queryDetail.
        return (Map) DetailApi.getInstance().queryDetail(service.context, args);
    }

}
