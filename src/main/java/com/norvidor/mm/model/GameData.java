/*
 * Serializable home-page game entry with five String fields and plain accessors.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 首页赛事数据.
 */
public class GameData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String itemid;
	private String jctitle;
	private String guanjunprice;
	/**
	 * starttime is a String here, unlike the long seconds in GameInfo and GameFinished, so it must
	 * be parsed before any date handling.
	 */
	private String starttime;
	private String tagtitle;

	public String getItemid() {
		return itemid;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public String getJctitle() {
		return jctitle;
	}

	public void setJctitle(String jctitle) {
		this.jctitle = jctitle;
	}

	public String getGuanjunprice() {
		return guanjunprice;
	}

	public void setGuanjunprice(String guanjunprice) {
		this.guanjunprice = guanjunprice;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getTagtitle() {
		return tagtitle;
	}

	public void setTagtitle(String tagtitle) {
		this.tagtitle = tagtitle;
	}
}
