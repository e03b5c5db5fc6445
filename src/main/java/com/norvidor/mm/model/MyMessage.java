/*
 * Serializable message with a name, title and time. name has only a setter, so it cannot be read
 * back through this class.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 消息.
 */
public class MyMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String title;
	private String time;

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
