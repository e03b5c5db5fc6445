/*
 * Holds every detail of one tournament as a Serializable bean, so it can be put into an Intent or
 * a Bundle. The times are longs, the map coordinates are doubles and the sign-up price is an int.
 * All other values, counts included, are strings. Any field that is never set keeps the Java
 * default: null, 0 or 0.0.
 */
package com.norvidor.mm.obj;

import java.io.Serializable;

/**
 * 
 *比赛的实体类
 */
public class TounamentDetails implements Serializable{
	
	private String itemid;//赛事的id
	private String title;//赛事的名称
	private String  guanjunprice;//赛事的冠军奖品
	/**
	 * Kept as a string like the first prize, so it is shown as given rather than parsed.
	 */
	private String yajunprice;
	private long starttime;//赛事的开始时间
	private long endtime;//赛事的停止时间
	/**
	 * A third timestamp stored alongside starttime and endtime, in the same long form.
	 */
	private long jztime;
	private String province;//所在省份
	private String city;//所在城市
	private String address;//赛事地址
	/**
	 * Stored as a ready-made string; nothing in this class computes it from mapx and mapy.
	 */
	private String distance;//离用户的距离
	private String baoming;//是否报名过此比赛
	private String qf_title;//所有群付的名称
	private String tel;
	private String guize;
	private String content;
	private String bm_youhui;
	/**
	 * The count is a string, so callers must parse it before doing any arithmetic.
	 */
	private String count_comment;//评论的条数
	private String support_norvidor;
	private String hits;//围观比赛的人数
	private double mapx;//赛事的坐标x
	private double mapy;//赛事的坐标y
	/**
	 * This is the only price kept as a number; an unset price reads as 0, so 0 cannot tell free
	 * apart from missing.
	 */
	private int bm_price;//赛事报名价格
	/**
	 * Like the other string fields, this stays null until set.
	 */
	private String xianzhi;
	private String jijunprive;
	public String getXianzhi() {
		return xianzhi;
	}
	public void setXianzhi(String xianzhi) {
		this.xianzhi = xianzhi;
	}
	/**
	 * An unset coordinate reads as 0.0, so callers cannot tell a missing position from a real
	 * zero.
	 */
	public double getMapx() {
		return mapx;
	}
	public void setMapx(double mapx) {
		this.mapx = mapx;
	}
	public double getMapy() {
		return mapy;
	}
	public void setMapy(double mapy) {
		this.mapy = mapy;
	}
	public int getBm_price() {
		return bm_price;
	}
	public void setBm_price(int bm_price) {
		this.bm_price = bm_price;
	}
	public String getYajunprice() {
		return yajunprice;
	}
	public void setYajunprice(String yajunprice) {
		this.yajunprice = yajunprice;
	}
	public String getJijunprive() {
		return jijunprive;
	}
	public void setJijunprive(String jijunprive) {
		this.jijunprive = jijunprive;
	}
	/**
	 * endtime and jztime are plain longs with no check that they come after starttime.
	 */
	public long getEndtime() {
		return endtime;
	}
	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}
	public long getJztime() {
		return jztime;
	}
	public void setJztime(long jztime) {
		this.jztime = jztime;
	}
	public String getHits() {
		return hits;
	}
	public void setHits(String hits) {
		this.hits = hits;
	}
	public String getQf_title() {
		return qf_title;
	}
	public void setQf_title(String qf_title) {
		this.qf_title = qf_title;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getGuize() {
		return guize;
	}
	public void setGuize(String guize) {
		this.guize = guize;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getBm_youhui() {
		return bm_youhui;
	}
	public void setBm_youhui(String bm_youhui) {
		this.bm_youhui = bm_youhui;
	}
	public String getCount_comment() {
		return count_comment;
	}
	public void setCount_comment(String count_comment) {
		this.count_comment = count_comment;
	}
	public String getSupport_norvidor() {
		return support_norvidor;
	}
	public void setSupport_norvidor(String support_norvidor) {
		this.support_norvidor = support_norvidor;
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
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}

	
	
	public long getStarttime() {
		return starttime;
	}

	public void setStarttime(long starttime) {
		this.starttime = starttime;
	}

	public String getBaoming() {
		return baoming;
	}

	public void setBaoming(String baoming) {
		this.baoming = baoming;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}
	
}
