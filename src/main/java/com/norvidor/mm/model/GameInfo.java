/*
 * Serializable game information: id, title, address, prize, province, city, hit count, start time,
 * end sign-up price, and protype. Each field has a plain getter and setter, with no logic or
 * checks.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 赛事信息.
 */
public class GameInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String itemid;
	private String title;
	private String address;
	private String guanjunprice;
	private String province;
	private String city;
	/**
	 * hits is a String, so counting or sorting by it needs parsing first. Compared as text, "10"
	 * sorts before "9".
	 */
	private String hits;
	/**
	 * Seconds in a primitive long, 0 when never set. For example, 1000 seconds is 1000000 ms when
	 * building a Date.
	 */
	private long starttime;// 秒
	private String end_bm_price;
	private String protype;

	public String getItemid() {
		return itemid;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getGuanjunprice() {
		return guanjunprice;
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

	public String getEnd_bm_price() {
		return end_bm_price;
	}

	public void setEnd_bm_price(String end_bm_price) {
		this.end_bm_price = end_bm_price;
	}

	public String getProtype() {
		return protype;
	}

	public void setProtype(String protype) {
		this.protype = protype;
	}
}
