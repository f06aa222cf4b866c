/*
 * Adapts the Tencent SDK's IUiListener to QQAuthCallback by turning each result into a message for
 * a QQAuthHandler. Saving, UI work and the callback then run on the handler's thread.
 */
package com.lz.activity.liangshan.core.weibo.a;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ授权回调，将结果通过Handler转发处理。
 */
public class QQAuthListener implements IUiListener {
    Context context;
    QQAuthCallback callback;
    /**
     * Built with the no-argument Handler constructor, so the listener must be created on a thread
     * that has a Looper, such as the main thread, and messages are handled there.
     */
    private Handler handler = new QQAuthHandler(this);
    private boolean cancelled;

    public QQAuthListener(Context context, QQAuthCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        if (!cancelled) {
            Message msg = handler.obtainMessage();
            msg.what = 2;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onComplete(Object values) {
        if (!cancelled) {
            Message msg = handler.obtainMessage();
            msg.what = 0;
            msg.obj = values;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(UiError e) {
        if (!cancelled) {
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = e;
            handler.sendMessage(msg);
        }
    }
}
