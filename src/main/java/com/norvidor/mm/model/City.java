/*
 * Serializable city with an id, a name, and the id of its province.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 城市.
 */
public class City implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cityid;
	private String city;
	/**
	 * fatherid has a setter but no getter, so it can be filled but not read through this class.
	 */
	private String fatherid;// 所属省份id

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setFatherid(String fatherid) {
		this.fatherid = fatherid;
	}
}
