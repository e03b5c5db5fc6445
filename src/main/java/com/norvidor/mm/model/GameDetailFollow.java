/*
 * Serializable record of a user following a game: id, name, face image, and time, all strings with
 * plain accessors.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 关注比赛的人.
 */
public class GameDetailFollow implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userid;
	private String username;
	/**
	 * user_face is kept exactly as set. Nothing in this class checks or resolves it.
	 */
	private String user_face;
	private String addtime;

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

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
}
