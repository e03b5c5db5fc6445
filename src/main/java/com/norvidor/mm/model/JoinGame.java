/*
 * Serializable game the user took part in: id, title, ranking, and guimo, with plain accessors.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 参加过的比赛.
 */
public class JoinGame implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	/**
	 * ranking is a String, so it must be parsed before ranks are compared as numbers.
	 */
	private String ranking;
	private String guimo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getGuimo() {
		return guimo;
	}

	public void setGuimo(String guimo) {
		this.guimo = guimo;
	}
}
