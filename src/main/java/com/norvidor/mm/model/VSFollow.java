/*
 * Serializable entry for a followed user: friend_uid, username, user_face and is_invitation, all
 * strings with getters and setters.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 可邀请的关注的人.
 */
public class VSFollow implements Serializable {

	private static final long serialVersionUID = 1L;

	private String friend_uid;
	private String username;
	private String user_face;
	/**
	 * A string rather than a boolean, so checks must compare text.
	 */
	private String is_invitation;

	public String getFriend_uid() {
		return friend_uid;
	}

	public void setFriend_uid(String friend_uid) {
		this.friend_uid = friend_uid;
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

	public String getIs_invitation() {
		return is_invitation;
	}

	public void setIs_invitation(String is_invitation) {
		this.is_invitation = is_invitation;
	}
}
