/*
 * Serializable tournament entry with fourteen fields. Title, address, province, city and baoming
 * can be set but not read here, while distance can be read but not set.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 正在进行的赛事.
 */
public class TounamentNow implements Serializable {

	private static final long serialVersionUID = 1L;

	private String itemid;
	private String title;
	private String address;
	private String guanjunprice;
	private String province;
	private String city;
	private String baoming;
	/**
	 * Seconds, like TounamentInternational.starttime, so it can go straight to Tools.getDate and
	 * the other Tools methods.
	 */
	private long starttime;// 秒
	private String end_bm_price;
	private String qftitle;
	/**
	 * The only int here; hits, guanjunprice and end_bm_price stay strings and need parsing for
	 * arithmetic.
	 */
	private int support_norvidor;
	private String hits;
	private String jctitle;
	/**
	 * No method here assigns it; getDistance returns whatever the field holds, null by default.
	 */
	private String distance;// 离用户的距离

	public String getItemid() {
		return itemid;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setBaoming(String baoming) {
		this.baoming = baoming;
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

	public String getQftitle() {
		return qftitle;
	}

	public void setQftitle(String qftitle) {
		this.qftitle = qftitle;
	}

	public int getSupport_norvidor() {
		return support_norvidor;
	}

	public void setSupport_norvidor(int support_norvidor) {
		this.support_norvidor = support_norvidor;
	}

	public String getHits() {
		return hits;
	}

	public void setHits(String hits) {
		this.hits = hits;
	}

	public String getJctitle() {
		return jctitle;
	}

	public void setJctitle(String jctitle) {
		this.jctitle = jctitle;
	}

	public String getDistance() {
		return distance;
	}
}
