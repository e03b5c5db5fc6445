/*
 * Holds a detail record as String fields and one String array behind plain getters and setters,
 * with no logic. Unlike the other classes in this package it does not implement Serializable, so
 * writing it with Java serialization throws NotSerializableException. Several fields share names
 * with GameDetail but differ in type: contenttag and bm_user are single Strings here, and
 * bonus_list is a String[]. Nothing converts between the two classes.
 */
package com.norvidor.mm.model;

public class MoreDescription {
	/**
	 * Every field, the array included, starts null, and its getter returns null until the matching
	 * setter runs.
	 */
	private String itemid;
	private String title;
	private String end_bm_price;
	private String guanjunprice;
	private String starttime;
	private String endtime;
	private String qftitle;
	private String address;
	private String tel;
	private String guize;
	private String content;
	private String contenttag;
	/**
	 * An array, so its length is fixed once set; growing it means building a new array and calling
	 * setBonus_list again.
	 */
	private String[] bonus_list;
	private String protype;
	private String sharenum;
	private String follownum;
	private String tagnum;
	private String bm_user;
	private String is_share;
	private String is_follow;
	private String is_baoming;
	private String is_remind;
	private String follow_user;
	private String tag_user;
	private String baoming;
	private String bm_over;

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

	public String getEnd_bm_price() {
		return end_bm_price;
	}

	public void setEnd_bm_price(String end_bm_price) {
		this.end_bm_price = end_bm_price;
	}

	public String getGuanjunprice() {
		return guanjunprice;
	}

	public void setGuanjunprice(String guanjunprice) {
		this.guanjunprice = guanjunprice;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getQftitle() {
		return qftitle;
	}

	public void setQftitle(String qftitle) {
		this.qftitle = qftitle;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getContenttag() {
		return contenttag;
	}

	public void setContenttag(String contenttag) {
		this.contenttag = contenttag;
	}

	/**
	 * Returns the stored array itself, not a copy, so writing into its elements changes this
	 * object.
	 */
	public String[] getBonus_list() {
		return bonus_list;
	}

	/**
	 * Keeps the caller's array reference, so later edits by the caller show through
	 * getBonus_list().
	 */
	public void setBonus_list(String[] bonus_list) {
		this.bonus_list = bonus_list;
	}

	public String getProtype() {
		return protype;
	}

	public void setProtype(String protype) {
		this.protype = protype;
	}

	public String getSharenum() {
		return sharenum;
	}

	public void setSharenum(String sharenum) {
		this.sharenum = sharenum;
	}

	public String getFollownum() {
		return follownum;
	}

	public void setFollownum(String follownum) {
		this.follownum = follownum;
	}

	public String getTagnum() {
		return tagnum;
	}

	public void setTagnum(String tagnum) {
		this.tagnum = tagnum;
	}

	/**
	 * A single String here, whereas GameDetail holds a List of BmUser under the same name, so code
	 * moving data between the two must convert it.
	 */
	public String getBm_user() {
		return bm_user;
	}

	public void setBm_user(String bm_user) {
		this.bm_user = bm_user;
	}

	public String getIs_share() {
		return is_share;
	}

	public void setIs_share(String is_share) {
		this.is_share = is_share;
	}

	public String getIs_follow() {
		return is_follow;
	}

	public void setIs_follow(String is_follow) {
		this.is_follow = is_follow;
	}

	public String getIs_baoming() {
		return is_baoming;
	}

	public void setIs_baoming(String is_baoming) {
		this.is_baoming = is_baoming;
	}

	public String getIs_remind() {
		return is_remind;
	}

	public void setIs_remind(String is_remind) {
		this.is_remind = is_remind;
	}

	public String getFollow_user() {
		return follow_user;
	}

	public void setFollow_user(String follow_user) {
		this.follow_user = follow_user;
	}

	public String getTag_user() {
		return tag_user;
	}

	public void setTag_user(String tag_user) {
		this.tag_user = tag_user;
	}

	public String getBaoming() {
		return baoming;
	}

	public void setBaoming(String baoming) {
		this.baoming = baoming;
	}

	/**
	 * Text like the is_ fields; any true/false test must compare the string, since nothing here
	 * converts it to a boolean.
	 */
	public String getBm_over() {
		return bm_over;
	}

	public void setBm_over(String bm_over) {
		this.bm_over = bm_over;
	}

}
