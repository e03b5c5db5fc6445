/*
 * Serializable pair of a user id and a face value, both strings, each with a getter and setter.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 相关的人.
 */
public class RelativePerson implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userid;
	private String face;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}
}
