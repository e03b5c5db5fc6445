/*
 * Serializable message with id, type, title and content, all strings behind getters and setters
 * whose names keep the n_ prefix and underscore as written.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 推送消息.
 */
public class Notification implements Serializable {

	private static final long serialVersionUID = 1L;

	private String n_id;
	/**
	 * A string, so any type check compares text rather than numbers.
	 */
	private String n_type;
	private String n_title;
	private String n_content;

	public String getN_id() {
		return n_id;
	}

	public void setN_id(String n_id) {
		this.n_id = n_id;
	}

	public String getN_type() {
		return n_type;
	}

	public void setN_type(String n_type) {
		this.n_type = n_type;
	}

	public String getN_title() {
		return n_title;
	}

	public void setN_title(String n_title) {
		this.n_title = n_title;
	}

	public String getN_content() {
		return n_content;
	}

	public void setN_content(String n_content) {
		this.n_content = n_content;
	}
}
