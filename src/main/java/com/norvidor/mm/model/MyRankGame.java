/*
 * Serializable holder for one game entry in a ranking list: an item id, a title and a ranking, all
 * kept as strings.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 我的排名里的比赛.
 */
public class MyRankGame implements Serializable {

	private static final long serialVersionUID = 1L;

	private String itemid;
	private String title;
	/**
	 * Stored as text, so a caller must parse it before comparing places as numbers.
	 */
	private String ranking;

	public String getItemid() {
		return itemid;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}
}
