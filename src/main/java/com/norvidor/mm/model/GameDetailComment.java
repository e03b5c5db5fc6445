/*
 * Serializable evaluation of a game: a tag, a user name, and a time, all strings.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 比赛的评价.
 */
public class GameDetailComment implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tag;
	private String username;
	/**
	 * addtime is a String here, unlike the seconds-based Long in BeanRecord.
	 */
	private String addtime;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
}
