/*
 * Serializable container of two lists, remind as an ArrayList of RemindGame and game as a List of
 * Game; setters store the given list objects, not copies.
 */
package com.norvidor.mm.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 万元赛事.
 */
public class WanyuanGame implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<RemindGame> remind;
	private List<Game> game;

	public ArrayList<RemindGame> getRemind() {
		return remind;
	}

	public void setRemind(ArrayList<RemindGame> remind) {
		this.remind = remind;
	}

	public List<Game> getGame() {
		return game;
	}

	public void setGame(List<Game> game) {
		this.game = game;
	}
}
