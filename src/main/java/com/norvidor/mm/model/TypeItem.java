/*
 * Serializable item with a single title string that can be read but has no setter.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 类型选项.
 */
public class TypeItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;

	public String getTitle() {
		return title;
	}
}
