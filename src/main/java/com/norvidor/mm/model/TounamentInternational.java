/*
 * Serializable tournament summary: title, address, guanjunprice, province, city and hits as
 * strings, plus a long starttime.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 国际赛事.
 */
public class TounamentInternational implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	/**
	 * address and guanjunprice have setters but no getters in this class.
	 */
	private String address;
	private String guanjunprice;
	private String province;
	private String city;
	private String hits;
	/**
	 * java.util.Date expects milliseconds, so multiply by 1000 before building one; the Tools
	 * methods take the value as seconds directly.
	 */
	private long starttime;// 秒

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setGuanjunprice(String guanjunprice) {
		this.guanjunprice = guanjunprice;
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

	public String getHits() {
		return hits;
	}

	public void setHits(String hits) {
		this.hits = hits;
	}

	public long getStarttime() {
		return starttime;
	}

	public void setStarttime(long starttime) {
		this.starttime = starttime;
	}
}
