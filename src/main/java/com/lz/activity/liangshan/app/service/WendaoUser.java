/*
 * Plain data holder with no parcel support; id is an int while grade and points stay strings as
 * received.
 */
package com.lz.activity.liangshan.app.service;

/**
 * 问道会员信息（会员登录接口返回）
 */
public class WendaoUser {
    public int id;
    /**
     * 会员等级
     */
    public String grade;
    /**
     * 积分
     */
    public String points;
    /**
     * 广告图片地址
     */
    public String adsPic;
}
