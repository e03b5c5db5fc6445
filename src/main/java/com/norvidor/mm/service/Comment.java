/*
 * Serializable title and int tag pair with getters and setters, the same fields QiuGanBrand
 * carries as a Parcelable.
 */
package com.norvidor.mm.service;

import java.io.Serializable;

/**
 * 评论.
 */
public class Comment implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private int tag;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
}
