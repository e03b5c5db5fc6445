/*
 * Serializable profile record filled through setters only; the class declares no getters for any
 * of its twelve string fields.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 个人信息.
 */
public class PersonalInformation implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userid;
	private String username;
	private String birthday;
	private String sex;
	/**
	 * Province and city each come as two fields, the plain one and a _title one, set
	 * independently; nothing here keeps each pair consistent.
	 */
	private String province;
	private String province_title;
	private String city;
	private String city_title;
	private String love;
	private String my_eval;
	private String signature;
	/**
	 * Holds the face value as a string, like the user_face fields in User, MyVSWin and VSFollow.
	 */
	private String user_face;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setProvince_title(String province_title) {
		this.province_title = province_title;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCity_title(String city_title) {
		this.city_title = city_title;
	}

	public void setLove(String love) {
		this.love = love;
	}

	public void setMy_eval(String my_eval) {
		this.my_eval = my_eval;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setUser_face(String user_face) {
		this.user_face = user_face;
	}
}
