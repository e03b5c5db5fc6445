/*
 * Serializable label with tag, tagid and title strings plus a selected flag that a list screen can
 * toggle.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 标签.
 */
public class Tag implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tag;
	private String tagid;
	private String title;
	/**
	 * Defaults to false and, as a non-transient field, is serialized with the rest.
	 */
	private boolean selected;// 是否选中(本地)

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTagid() {
		return tagid;
	}

	public void setTagid(String tagid) {
		this.tagid = tagid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
