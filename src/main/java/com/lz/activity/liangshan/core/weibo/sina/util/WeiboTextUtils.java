/*
 * Static helpers for the Sina weibo screens. They check a status or comment list for an item with
 * the same id, turn the API's created_at string into a relative or short date label, and rewrite a
 * TextView's text so web addresses and @names become clickable URLSpans. No method keeps state
 * between calls, and the patterns and link prefixes are fixed when the class loads.
 */
package com.lz.activity.liangshan.core.weibo.sina.util;

import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.lz.activity.liangshan.core.weibo.sina.net.ImageFetcher;
import com.lz.activity.liangshan.core.weibo.sina.webkit.Statuses;
import com.lz.activity.liangshan.core.weibo.sina.webkit.WeiboComment;

import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 微博文本、时间、图片的小工具。
 */
public class WeiboTextUtils {
    /** @用户 链接打开的用户主页（由 core.weibo.PaperWeiboActivity 接收 uid 参数中的网址） */
    private static final String PROFILE_SCHEME = "devdiv://sina_profileurlliangshanphone?uid=";
    private static final String PROFILE_PAGE = com.lz.activity.liangshan.core.ServerConfig.sinaWapServer + "/n/";

    /**
     * Matches http or https followed by a run of URL characters; the match ends at the first
     * space, Chinese character or other character outside the class.
     */
    private static final Pattern URL_PATTERN = Pattern.compile("https?://[A-Za-z0-9./?=&_%#~:+\\-]+");
    /**
     * Group 1 is the name after @, made of basic-range CJK characters, ASCII letters, digits,
     * underscore or hyphen; the @ is outside the group but inside the matched span.
     */
    private static final Pattern AT_PATTERN = Pattern.compile("@([\\u4e00-\\u9fa5A-Za-z0-9_\\-]+)");

    /** 下载图片，失败时返回 null */
    public static BitmapDrawable loadDrawable(URL url) {
        return ImageFetcher.fetch(url);
    }

    /** 列表中已有同 id 的微博时返回 true */
    public static boolean containsStatus(List statuses, Statuses status) {
        // A null list or a null status gives false rather than an exception.
        if (statuses == null || status == null) {
            return false;
        }
        for (int i = 0; i < statuses.size(); i++) {
            // The list is raw, so every element must be a Statuses or null, or this cast throws
            // ClassCastException; null elements are skipped.
            Statuses item = (Statuses) statuses.get(i);
            // Primitive long ids are compared, so two separate objects parsed from the same JSON
            // count as the same status.
            if (item != null && item.getId() == status.getId()) {
                return true;
            }
        }
        return false;
    }

    /** 列表中已有同 id 的评论时返回 true */
    public static boolean containsComment(List comments, WeiboComment comment) {
        if (comments == null || comment == null) {
            return false;
        }
        for (int i = 0; i < comments.size(); i++) {
            // Same rule as containsStatus: elements must be WeiboComment or null.
            WeiboComment item = (WeiboComment) comments.get(i);
            if (item != null && item.getId() == comment.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 把接口返回的 created_at（如 "Tue May 31 17:46:55 +0800 2011"）转为显示文本：
     * 一分钟内为"刚刚"，一小时内为"N分钟前"，其余为"MM-dd HH:mm"；无法解析时原样返回。
     */
    public static String formatTime(String createdAt) {
        if (createdAt == null) {
            return "";
        }
        Date date;
        try {
            // Locale.US lets English day and month names parse on any device locale; a new
            // formatter is made per call because SimpleDateFormat is not thread-safe.
            date = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).parse(createdAt);
        } catch (ParseException e) {
            return createdAt;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        // The diff >= 0 checks send a time in the future past both relative labels to the MM-dd
        // HH:mm form.
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            // Whole minutes, rounded down: a diff of 150000 ms gives "2分钟前".
            return (diff / (60 * 1000L)) + "分钟前";
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /** 把正文中的网址和 @用户 变成可点击的链接 */
    public static void formatText(TextView textView) {
        CharSequence text = textView.getText();
        if (text == null || text.length() == 0) {
            return;
        }
        // Spans go on a copy while both matchers scan the original text, so match offsets line up
        // with the copy.
        SpannableString spannable = new SpannableString(text);
        Matcher m = URL_PATTERN.matcher(text);
        while (m.find()) {
            spannable.setSpan(new URLSpan(m.group()), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        m = AT_PATTERN.matcher(text);
        while (m.find()) {
            // The link is PROFILE_SCHEME, then PROFILE_PAGE, then the name without the @.
            spannable.setSpan(new URLSpan(PROFILE_SCHEME + PROFILE_PAGE + m.group(1)), m.start(), m.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        // Without LinkMovementMethod, taps on the URLSpans would not open them.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
