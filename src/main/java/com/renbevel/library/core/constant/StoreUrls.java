package com.renbevel.library.core.constant;

/**
 * 定义APP商家相关url
 * 
 */
public class StoreUrls {

    // 查询分类
    public static String classificationsUrl = "/client/queryClassificationsAction.action?userCode=#";
    // 分页获取对应分类下的便民信息
    public static String convenienceUrl = "/client/queryConvenience4PageAction.action?cid=#&page.currentPage=#&page.pageSize=#";

    // 获得商家列表
    public static String storesUrl = "/wendao/store/queryStoresAction.action?areaId=#&bdId=#&typeId=#&currentPage=#&page.pageSize=#";
    // 通过商家ID获得商家详细
    public static String storeByIdUrl = "/wendao/store/queryStoreByIdAction.action?storeId=#";

}
