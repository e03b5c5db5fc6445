/*
 * Serializable ranking entry for one user: id, name, face image, rank, and number of games.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 赛事排名.
 */
public class GameRanking implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userid;
	private String username;
	private String user_face;
	/**
	 * ranking_game and num_game are strings. Compare them as numbers only after parsing, because
	 * text order puts "10" before "9".
	 */
	private String ranking_game;
	private String num_game;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUser_face() {
		return user_face;
	}

	public void setUser_face(String user_face) {
		this.user_face = user_face;
	}

	public String getRanking_game() {
		return ranking_game;
	}

	public void setRanking_game(String ranking_game) {
		this.ranking_game = ranking_game;
	}

	public String getNum_game() {
		return num_game;
	}

	public void setNum_game(String num_game) {
		this.num_game = num_game;
	}
}
