/*
 * Immutable success flag, message and payload of one API call; isError is just the negation of
 * isSuccess.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.sdk.model;

/**
 * 腾讯微博接口的结果：ret 与 errcode 都为 0 时成功，data 为整个响应的 JSONObject。
 */
public class ModelResult {
    private boolean success;
    private String message = "";
    private Object data;

    public ModelResult(boolean success, String message, Object data) {
        this.success = success;
        // A null message is stored as empty text, so getMessage never returns null.
        this.message = message == null ? "" : message;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isError() {
        return !success;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
