/*
 * Serializable friend entry with a name and forcous. It has getters only and no setters.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 我的好友.
 */
public class MyFriends implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String forcous;// 关注

	public String getName() {
		return name;
	}

	public String getForcous() {
		return forcous;
	}
}
