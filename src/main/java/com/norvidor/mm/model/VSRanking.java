package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * A serializable leaderboard row. All values are kept as the text the server sent.
 */
public class VSRanking implements Serializable {

	/**
	 * Keep this value fixed, or previously serialized rows will no longer deserialize.
	 */
	private static final long serialVersionUID = -5297724764760778467L;

	// 玩家id
	private String userid;
	// 玩家名
	private String username;
	// 头像
	private String user_face;
	// 胜利局数
	private String wins;
	// 排名
	private String ranking_gamesmall;
	// 参与局数
	private String count_gamesmall;

	/**
	 * @return the userid
	 */
	public String getUserid() {
		return userid;
	}

	/**
	 * @param userid
	 *            the userid to set
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * @param username
	 *            the username to set
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * @return the user_face
	 */
	public String getUser_face() {
		return user_face;
	}

	/**
	 * @param user_face
	 *            the user_face to set
	 */
	public void setUser_face(String user_face) {
		this.user_face = user_face;
	}

	/**
	 * @return the wins
	 */
	public String getWins() {
		return wins;
	}

	/**
	 * @param wins
	 *            the wins to set
	 */
	public void setWins(String wins) {
		this.wins = wins;
	}

	/**
	 * @return the ranking_gamesmall
	 */
	public String getRanking_gamesmall() {
		// The rank is text. Comparing or sorting it as a String puts "10" before "2", so parse it
		// as an int before ordering.
		return ranking_gamesmall;
	}

	/**
	 * @param ranking_gamesmall
	 *            the ranking_gamesmall to set
	 */
	public void setRanking_gamesmall(String ranking_gamesmall) {
		this.ranking_gamesmall = ranking_gamesmall;
	}

	/**
	 * @return the count_gamesmall
	 */
	public String getCount_gamesmall() {
		return count_gamesmall;
	}

	/**
	 * @param count_gamesmall
	 *            the count_gamesmall to set
	 */
	public void setCount_gamesmall(String count_gamesmall) {
		this.count_gamesmall = count_gamesmall;
	}
}
