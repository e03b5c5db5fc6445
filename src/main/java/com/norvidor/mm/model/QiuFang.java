/*
 * Serializable wrapper around a single title string with a getter and setter.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 球房.
 */
public class QiuFang implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
