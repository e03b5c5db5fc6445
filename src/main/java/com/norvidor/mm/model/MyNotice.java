/*
 * Serializable notification: id, sender face image and name, message, read flag, time, type and
 * tid. All are strings with plain accessors and no checks.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 我的通知.
 */
public class MyNotice implements Serializable {

	private static final long serialVersionUID = 1L;

	private String notification_id;
	private String user_face;
	private String username;
	private String message;
	/**
	 * read_flag is a String, so checking whether a notice was read means comparing text.
	 */
	private String read_flag;
	private String add_time;
	private String type;
	/**
	 * tid is stored next to type, but nothing in this class ties their values together.
	 */
	private String tid;

	public String getNotification_id() {
		return notification_id;
	}

	public void setNotification_id(String notification_id) {
		this.notification_id = notification_id;
	}

	public String getUser_face() {
		return user_face;
	}

	public void setUser_face(String user_face) {
		this.user_face = user_face;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getRead_flag() {
		return read_flag;
	}

	public void setRead_flag(String read_flag) {
		this.read_flag = read_flag;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}
}
