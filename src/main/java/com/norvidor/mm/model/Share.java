/*
 * Serializable description of something to share: ids of the record, user and item, an apptype, a
 * title, a target url and an image url, plus the beVs flag.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 分享内容.
 */
public class Share implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String userid;
	private String itemid;
	private String apptype;
	private String title;
	/**
	 * Both URLs are stored exactly as given; nothing here checks or encodes them.
	 */
	private String url;
	private String imgUrl;
	/**
	 * A primitive boolean, so it is false until setBeVs is called.
	 */
	private boolean beVs;// 是否二人赛

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getItemid() {
		return itemid;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public String getApptype() {
		return apptype;
	}

	public void setApptype(String apptype) {
		this.apptype = apptype;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public boolean isBeVs() {
		return beVs;
	}

	public void setBeVs(boolean beVs) {
		this.beVs = beVs;
	}
}
