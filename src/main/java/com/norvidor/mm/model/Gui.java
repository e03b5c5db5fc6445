/*
 * Serializable trajectory entry. It holds who acted, a message and time, a type, a second user in
 * the t_ fields, a province and city, a related game in the g_ fields, and a list of related
 * people. Every field has a plain getter and setter with no logic.
 */
package com.norvidor.mm.model;

import java.io.Serializable;
import java.util.List;

/**
 * 轨迹.
 */
public class Gui implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userid;
	private String username;
	private String user_face;
	private String message;
	/**
	 * add_time is a String, so ordering entries by time needs parsing.
	 */
	private String add_time;
	/**
	 * type is free text, and nothing in this class limits its values.
	 */
	private String type;
	/**
	 * t_userid, t_user and t_user_face describe a second user, parallel to userid, username and
	 * user_face.
	 */
	private String t_userid;
	private String t_user;
	private String t_user_face;
	private String province;
	private String city;
	private String g_title;
	private String g_itemid;
	/**
	 * The setter stores the list without copying it and the getter returns that same list, so a
	 * change made through either side shows in both. It is null until set.
	 */
	private List<RelativePerson> data;// 相关的人

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUser_face() {
		return user_face;
	}

	public void setUser_face(String user_face) {
		this.user_face = user_face;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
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

	public String getT_userid() {
		return t_userid;
	}

	public void setT_userid(String t_userid) {
		this.t_userid = t_userid;
	}

	public String getT_user() {
		return t_user;
	}

	public void setT_user(String t_user) {
		this.t_user = t_user;
	}

	public String getT_user_face() {
		return t_user_face;
	}

	public void setT_user_face(String t_user_face) {
		this.t_user_face = t_user_face;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getG_title() {
		return g_title;
	}

	public void setG_title(String g_title) {
		this.g_title = g_title;
	}

	public String getG_itemid() {
		return g_itemid;
	}

	public void setG_itemid(String g_itemid) {
		this.g_itemid = g_itemid;
	}

	public List<RelativePerson> getData() {
		return data;
	}

	public void setData(List<RelativePerson> data) {
		this.data = data;
	}
}
