/*
 * Serializable reply with success and content strings; unlike the map NetUtil parses, success here
 * is text, so compare it as a string.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 签到返回 {success, content}.
 */
public class Sign implements Serializable {

	private static final long serialVersionUID = 1L;

	private String success;
	private String content;

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
