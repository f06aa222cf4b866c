/*
 * Extracts a news id from a notification link, taken from its query string if one matches, or else
 * from the last path segment; it is pure string handling with no state.
 */
package org.renbevel.client;

/**
 * 推送通知的工具方法。
 */
public class NotificationUtils {

	private NotificationUtils() {
	}

	/**
	 * 从通知的内容链接中取出新闻 id: 优先取参数 newsId / newsid / id 的值, 否则取链接最后一段
	 * (去掉扩展名)。链接为空时返回 null。
	 */
	public static String parseNewsId(String uri) {
		if (uri == null) {
			return null;
		}
		String link = uri.trim();
		if (link.length() == 0) {
			return null;
		}
		int q = link.indexOf('?');
		if (q >= 0) {
			String[] pairs = link.substring(q + 1).split("&");
			for (String pair : pairs) {
				int eq = pair.indexOf('=');
				// Pairs with no "=" or with an empty name are skipped.
				if (eq <= 0) {
					continue;
				}
				String name = pair.substring(0, eq);
				// newsId matches in any letter case but id only in lower case. The first match
				// wins, and its value is returned even if empty, so "?id=" gives "".
				if (name.equalsIgnoreCase("newsId") || name.equals("id")) {
					return pair.substring(eq + 1);
				}
			}
			link = link.substring(0, q);
		}
		int hash = link.indexOf('#');
		if (hash >= 0) {
			link = link.substring(0, hash);
		}
		while (link.endsWith("/")) {
			link = link.substring(0, link.length() - 1);
		}
		String last = link.substring(link.lastIndexOf('/') + 1);
		int dot = last.lastIndexOf('.');
		if (dot > 0) {
			last = last.substring(0, dot);
		}
		return last.length() == 0 ? null : last;
	}
}
