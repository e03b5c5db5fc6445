/*
 * Code-and-name pair. toString returns the name, so adapters that display toString, such as
 * ArrayAdapter, show the name while getCode gives the stored code.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 选择项(代码, 名称).
 */
public class Item implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String name;

	public Item(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	@Override
	public String toString() {
		return name;
	}
}
