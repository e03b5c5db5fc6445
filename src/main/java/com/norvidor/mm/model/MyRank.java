/*
 * Holds four String fields and an ArrayList of MyRankGame behind plain getters and setters, and is
 * Serializable under a fixed serialVersionUID. The game list starts null and is returned and
 * stored by reference, so callers must null-check it, and changes to it show in this object.
 */
package com.norvidor.mm.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MyRank implements Serializable {

	private static final long serialVersionUID = 4074715321335975353L;

	private String ranking_data;
	private String ranking_one;
	private String ranking_week;
	private String ranking_title;
	private ArrayList<MyRankGame> game;

	public String getRanking_data() {
		return ranking_data;
	}

	public void setRanking_data(String ranking_data) {
		this.ranking_data = ranking_data;
	}

	public String getRanking_one() {
		return ranking_one;
	}

	public void setRanking_one(String ranking_one) {
		this.ranking_one = ranking_one;
	}

	public String getRanking_week() {
		return ranking_week;
	}

	public void setRanking_week(String ranking_week) {
		this.ranking_week = ranking_week;
	}

	public String getRanking_title() {
		return ranking_title;
	}

	public void setRanking_title(String ranking_title) {
		this.ranking_title = ranking_title;
	}

	public ArrayList<MyRankGame> getGame() {
		return game;
	}

	public void setGame(ArrayList<MyRankGame> game) {
		this.game = game;
	}

}
