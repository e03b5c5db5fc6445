/*
 * Serializable game the user signed up for, with itemid, title, sign and guimo kept as strings.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 我报名的比赛.
 */
public class MyGame implements Serializable {

	private static final long serialVersionUID = 1L;

	private String itemid;
	private String title;
	/**
	 * sign is text, and nothing in this class limits which values it takes.
	 */
	private String sign;
	private String guimo;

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

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getGuimo() {
		return guimo;
	}

	public void setGuimo(String guimo) {
		this.guimo = guimo;
	}
}
