/*
 * Serializable record pairing a game (itemid, title) with another user shown by user_face, name
 * and tuserid; every field is a plain string with a getter and setter.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 二人赛战绩.
 */
public class MyVSWin implements Serializable {

	private static final long serialVersionUID = 1L;

	private String itemid;
	private String title;
	private String user_face;
	private String name;
	/**
	 * Identifies the other user as a string, kept apart from the game's itemid.
	 */
	private String tuserid;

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

	public String getUser_face() {
		return user_face;
	}

	public void setUser_face(String user_face) {
		this.user_face = user_face;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTuserid() {
		return tuserid;
	}

	public void setTuserid(String tuserid) {
		this.tuserid = tuserid;
	}
}
