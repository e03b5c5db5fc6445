/*
 * Serializable result of a sign-up click, holding four strings with plain getters and setters.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 点击报名的返回.
 */
public class ClickBm implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * is_true and true_statue are strings, so any yes/no test on them compares text.
	 */
	private String is_true;
	private String showname;
	private String phone;
	private String true_statue;

	public String getIs_true() {
		return is_true;
	}

	public void setIs_true(String is_true) {
		this.is_true = is_true;
	}

	public String getShowname() {
		return showname;
	}

	public void setShowname(String showname) {
		this.showname = showname;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTrue_statue() {
		return true_statue;
	}

	public void setTrue_statue(String true_statue) {
		this.true_statue = true_statue;
	}
}
