/*
 * Limits the WeiBoActivity editor by a budget derived from the activity's content string and
 * updates the remaining-character label after each change.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.text.Editable;
import android.text.TextWatcher;

class WeiBoTextWatcher implements TextWatcher {
    final WeiBoActivity activity;

    WeiBoTextWatcher(WeiBoActivity activity) {
        this.activity = activity;
    }

    private CharSequence lastText;// 输入的字符串
    private int selectionStart;
    private int selectionEnd;

    @Override
    public void afterTextChanged(Editable arg0) {

        if(activity.content.indexOf("http")!=-1){
            activity.maxLength = 140 - activity.content.substring(activity.content.indexOf("http")).length() / 2;
        }else{
            activity.maxLength = 140 - activity.content.length();
        }
        activity.wordCount = activity.maxLength - arg0.length();

        /** 得到光标开始和结束位置,超过最大数后记录刚超出的数字索引进行控制 */
        selectionStart = activity.contentEdit.getSelectionStart();
        selectionEnd = activity.contentEdit.getSelectionEnd();
        // lastText was stored by onTextChanged for this same edit. An overlong edit loses the span
        // from just before the cursor to the selection end, and the cursor moves to the end.
        if (lastText.length() > activity.maxLength) {
            arg0.delete(selectionStart - 1, selectionEnd);
            activity.contentEdit.setText(arg0);
            Editable tempSequence = activity.contentEdit.getText();
            int start=tempSequence.length();
            activity.contentEdit.setSelection(start);
        }
        activity.sizeText.setText("还剩余" + activity.wordCount + "个字符");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText=s;
    }
}
