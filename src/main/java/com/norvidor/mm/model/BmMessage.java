/*
 * Serializable pair of a success flag and its content, both kept as strings.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 服务器通用返回 {success, content}.
 */
public class BmMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The flag is text, so callers test it by comparing strings, not as a boolean.
	 */
	private String success;
	private String content;

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getSucccess() {
		return success;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
