/*
 * Posts one question form in the background. onPreExecute marks the fragment as submitting and
 * shows a progress indicator. doInBackground builds URL-encoded form fields, adds the saved login
 * style and open id, and posts them. onPostExecute hides the progress and reports success only for
 * status 200, then clears the title and content fields and resets the submitting flag.
 */
package com.lz.activity.liangshan.app.entry.baoliao;

import android.os.AsyncTask;

import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.PreferenceUtils;
import com.lz.activity.liangshan.core.util.ToastUtil;
import com.lz.activity.liangshan.core.weibo.a.AccountHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

class SubmitTask extends AsyncTask<Object, Integer, Integer> {
    final String content;
    final String title;
    final String contact;
    final SendQuestionFragment fragment;

    SubmitTask(SendQuestionFragment fragment, String content, String title, String name) {
        super();
        this.fragment = fragment;
        this.content = content;
        this.title = title;
        this.contact = name;

    }

    /**
     * Returns the status from postForm, 0 when an HttpException occurs, or null when no open id is
     * saved; showResult treats both 0 and null as failure.
     */
    protected Integer sendNews(Object[] complements) {
        Integer result = null;
        Map<String, String> valuePair = new HashMap<String, String>();
        try {
            // Values are URL-encoded before they go into the form map. Contact is added only when
            // non-empty.
            String check1 = URLEncoder.encode(content, "UTF-8");
            valuePair.put("content", check1);
            valuePair.put("title", URLEncoder.encode(title, "UTF-8"));
            if (contact.length() > 0) {
                valuePair.put("contact", URLEncoder.encode(contact, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // The login style is read from "cache_preference" and sent as userType.
        int style = PreferenceUtils.getInt("cache_preference", fragment.context, "login_style");
        String index = "2";
        valuePair.put("userType", Integer.toString(style));
        String accountId = AccountHelper.getSavedOpenId(fragment.context);
        // The post is made only when the saved open id is non-blank; otherwise result stays null.
        if (accountId != null && accountId.trim().length() != 0) {
            valuePair.put("account", accountId);
            valuePair.put("userId", index);
            String url = ServerConfig.newsProvideServer + "/newsProvideClient/saveNewsProvideAction.action?";
            try {
                result = ConnectionProviderFactory.getInstance().getClient().postForm(url, valuePair);
            } catch (HttpException e) {
                e.printStackTrace();
                result = 0;
            }
        } else {
            ToastUtil.showToast(fragment.context, "tip:" + accountId);
        }
        return result;
    }

    protected void showResult(Integer statusCode) {
        super.onPostExecute(statusCode);

        FileUtils.hideLoadProgress();
        // equals(200) boxes 200 to an Integer and compares values. Null, 0 and any other status
        // code take the failure path.
        if (statusCode != null && statusCode.equals(200)) {
            FileUtils.showMessageDialog(fragment.context, "爆料成功！", "提示");
            fragment.contentEdit.setText("");
            fragment.titleEdit.setText("");
        } else {
            FileUtils.showMessageDialog(fragment.context, "爆料失败！", "提示");
        }
        // Cleared on both the success and failure paths, so the next submit can start a new task.
        fragment.submitting = false;
    }

    @Override
    protected Integer doInBackground(Object[] params) {
        return sendNews(params);
    }

    @Override
    protected void onPostExecute(Integer statusCode) {
        this.showResult(statusCode);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.submitting = true;
        FileUtils.showLoadProgress();
    }
}
