/*
 * Holds one list entry as eleven Strings behind plain getters and setters, with no logic, and is
 * Serializable under a fixed serialVersionUID. It shares itemid, title, jctitle, starttime and
 * guanjunprice with GameDetail by name only; nothing here links or converts between the two
 * classes.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

public class GameItem implements Serializable {

	private static final long serialVersionUID = 1998278530500627386L;
	
	/**
	 * Equality is inherited from Object, so two entries with the same itemid are distinct keys in
	 * a HashSet or HashMap.
	 */
	private String itemid;
	private String title;
	private String jctitle;
	private String starttime;
	/**
	 * Kept as a String like every field here, so parse it before any numeric use and expect null
	 * when it is unset.
	 */
	private String guanjunprice;
	private String tj_2;   // 进度
	private String guimo;   //规模
	private String tj_tag;   // 推荐标签展示语
	private String bm_tag;    // 报名状态    
	private String province;
	private String city;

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

	public String getJctitle() {
		return jctitle;
	}

	public void setJctitle(String jctitle) {
		this.jctitle = jctitle;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getGuanjunprice() {
		return guanjunprice;
	}

	public void setGuanjunprice(String guanjunprice) {
		this.guanjunprice = guanjunprice;
	}

	public String getTj_2() {
		return tj_2;
	}

	public void setTj_2(String tj_2) {
		this.tj_2 = tj_2;
	}

	public String getGuimo() {
		return guimo;
	}

	public void setGuimo(String guimo) {
		this.guimo = guimo;
	}

	public String getTj_tag() {
		return tj_tag;
	}

	public void setTj_tag(String tj_tag) {
		this.tj_tag = tj_tag;
	}

	public String getBm_tag() {
		return bm_tag;
	}

	public void setBm_tag(String bm_tag) {
		this.bm_tag = bm_tag;
	}

}
