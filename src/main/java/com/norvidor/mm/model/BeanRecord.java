/*
 * Serializable holder for one record of beans earned or spent, with a getter and setter for each
 * field. Every value is a String except addtime.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 捣蛋豆收支记录.
 */
public class BeanRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private String share_type;
	private String title;
	/**
	 * bean and balance are strings, so they must be parsed before any arithmetic.
	 */
	private String bean;
	private String content;
	private String balance;
	/**
	 * Seconds, so multiply by 1000 before passing it to Date or other millisecond APIs; for
	 * example, 1500 becomes 1500000 ms. As a Long it can be null, and unboxing null throws
	 * NullPointerException.
	 */
	private Long addtime;// 秒
	private String user_face;
	private String username;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getShare_type() {
		return share_type;
	}

	public void setShare_type(String share_type) {
		this.share_type = share_type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBean() {
		return bean;
	}

	public void setBean(String bean) {
		this.bean = bean;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public Long getAddtime() {
		return addtime;
	}

	public void setAddtime(Long addtime) {
		this.addtime = addtime;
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
}
