/*
 * Serializable idol with an id and a title. It only has setters, so its values cannot be read back
 * through this class.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 偶像.
 */
public class Idol implements Serializable {

	private static final long serialVersionUID = 1L;

	private String itemid;
	private String title;

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
