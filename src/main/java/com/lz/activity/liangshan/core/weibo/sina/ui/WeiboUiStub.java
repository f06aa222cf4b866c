/*
 * Package-private class that holds no fields or methods.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

class WeiboUiStub {

}
