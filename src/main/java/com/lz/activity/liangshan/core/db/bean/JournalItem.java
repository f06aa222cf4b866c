/*
 * Holds one journal item with a string id, title, content and creation time, plus an untyped list.
 * Only the title and the list can be read back. The id, content and creation time are written
 * through setters and appear only in the toString text, which embeds the list's own toString.
 */
package com.lz.activity.liangshan.core.db.bean;

import java.util.List;

public class JournalItem {
	private String id;
	private String title;
	private String content;
	private String createTime;
	/**
	 * Raw List: this class does not fix or check its element type.
	 */
	private List plist;

	public String getTitle() {
		return title;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPlist(List plist) {
		this.plist = plist;
	}

	public List getPlist() {
		return plist;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	@Override
	public String toString() {
		return "XiangYangJournalItem [id=" + id + ", title=" + title
				+ ", content=" + content + ", createTime=" + createTime
				+ ", plist=" + plist + "]";
	}

}
