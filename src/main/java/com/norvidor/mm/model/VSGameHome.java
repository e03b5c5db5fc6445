/*
 * Serializable home data: an unread string and a List<Ad> field, each stored and returned as given
 * without copying.
 */
package com.norvidor.mm.model;

import java.io.Serializable;
import java.util.List;

/**
 * 二人赛首页.
 */
public class VSGameHome implements Serializable {

	private static final long serialVersionUID = 1L;

	private String unread;// 未读数
	private List<Ad> ad;

	public String getUnread() {
		return unread;
	}

	public void setUnread(String unread) {
		this.unread = unread;
	}

	public List<Ad> getAd() {
		return ad;
	}

	public void setAd(List<Ad> ad) {
		this.ad = ad;
	}
}
