/*
 * Holds directory paths made of rootDir plus a fixed folder name and a trailing slash.
 */
package com.renbevel.library.core.constant;

/**
 * 定义APP路径
 *
 */
public class AppPaths {
    /**
     * The final paths read rootDir once at class load, so with it empty dataDir is "/datas/", and
     * assigning rootDir later changes none of them.
     */
    public static String rootDir = "";

    // 数据目录
    public final static String dataDir = rootDir + "/datas/";
    // paperxml目录
    public final static String paperXmlDir = rootDir + "/paperxml/";
    // html文件目录
    public final static String htmlDir = rootDir + "/html/";
    // 文件目录
    public final static String filesDir = rootDir + "/files/";

    //启动图片
    public final static String bootPngDir = rootDir + "/bootpng/";
    //天气目录
    public final static String weatherDir = rootDir + "/weather/";
    //报纸logo缓存目录
    public final static String paperLogoCacheDir = rootDir + "/paper_logo_cache/";



}
