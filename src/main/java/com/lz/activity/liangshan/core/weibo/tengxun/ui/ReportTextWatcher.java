/*
 * Enforces the character limit of the write/forward editor and shows how many characters remain.
 * onTextChanged records the new text and updates the counter label. afterTextChanged then trims
 * the edit when that text is longer than textLimit.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

class ReportTextWatcher implements TextWatcher {
    final WeiboQQWriteAndReport report;
    private CharSequence text;// 输入的字符串
    private int selectionStart;
    private int selectionEnd;

    ReportTextWatcher(WeiboQQWriteAndReport report) {
        this.report = report;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        /** 得到光标开始和结束位置,超过最大数后记录刚超出的数字索引进行控制 */
        selectionStart = report.contentEdit.getSelectionStart();
        selectionEnd = report.contentEdit.getSelectionEnd();
        if (text.length() > WeiboQQWriteAndReport.textLimit) {
            // Example: textLimit is 140 and the cursor sits after a 141st typed character. Start
            // and end are both 141, so delete(140, 141) removes that character. setText fires the
            // watcher again with 140 characters, which passes the check.
            arg0.delete(selectionStart - 1, selectionEnd);
            report.contentEdit.setText(arg0);
            CharSequence tempSequence =report. contentEdit.getText();
            if (tempSequence instanceof Spannable) {
                Spannable spanText = (Spannable) tempSequence;
                Selection.setSelection(spanText, tempSequence.length());
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        text = s;
        report.remainingChars=WeiboQQWriteAndReport.textLimit - text.length();
        WeiboQQWriteAndReport.textLimit=140;
        report.remainCountView.setText("还剩余" + report.remainingChars + "个字符");
    }
}
