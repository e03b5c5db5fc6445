/*
 * Holds one record of String fields, three lists and one int. It exposes them only through plain
 * getters and setters, with no checks, conversion or logic between fields. Values such as prices,
 * counts, times and the is_ fields are all stored as Strings, so any arithmetic, comparison or
 * true/false test must parse the text where it is used and handle null or non-numeric input there.
 * No method reads a field other than its own, so setters may be called in any order. The class is
 * Serializable with a fixed serialVersionUID, so instances can be written and read back while
 * field names and types stay compatible.
 */
package com.norvidor.mm.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameDetail implements Serializable {

	/**
	 * Pinned so that adding or removing fields does not by itself make earlier serialized
	 * instances unreadable. Changing this number, or changing the type of an existing field, does
	 * make them unreadable.
	 */
	private static final long serialVersionUID = -7800953530248108792L;

	/**
	 * Every field stays null until its setter runs, except bm_user and bmcount. A getter on an
	 * unset field returns null, not an empty string.
	 */
	private String itemid;
	private String title;
	private String guanjunprice;
	private String fee;
	private String starttime;
	private String endtime;
	private String end_bm_price;
	private String qftitle;
	private String address;
	private String tel;
	private String referee;
	private String referee_tel;
	private String refereeprice;
	private String guize;
	private String content;
	/**
	 * contenttag and bonus_list start null, unlike bm_user below, so callers must null-check them
	 * before iterating.
	 */
	private List<String> contenttag;
	private List<String> bonus_list;
	private String jctitle;
	private String protype;
	private String sharenum;
	private String follownum;
	private String tagnum;
	private String is_follow;
	/**
	 * The only field with an initializer, so getBm_user() on a fresh instance returns an empty
	 * list rather than null.
	 */
	private List<BmUser> bm_user = new ArrayList<BmUser>();
	private String qfname;
	private String bm_over;
	private String baoming;
	private String mapx;
	private String mapy;
	private String is_share;
	private String is_baoming;
	private String is_remind;
	private String is_pj;
	private String follow_user;
	private String tag_user;
	private String is_bmnum;
	private String share_user;
	private String title_time;
	private String title_address;
	private String title_guize;
	private String title_guize_end;
	private String bmend_title;
	
	/**
	 * A primitive int, so it reads 0 when never set and cannot be null. Nothing here keeps it in
	 * step with the String bmnum.
	 */
	private int bmcount;
	
	private String bmnum;
	private String support_norvidor;
	private String bm_youhui;
	private String hits;
	private String xianzhi;
	private String jztime;

	public String getReferee() {
		return referee;
	}

	public void setReferee(String referee) {
		this.referee = referee;
	}

	public String getReferee_tel() {
		return referee_tel;
	}

	public void setReferee_tel(String referee_tel) {
		this.referee_tel = referee_tel;
	}

	public String getTitle_time() {
		return title_time;
	}

	public void setTitle_time(String title_time) {
		this.title_time = title_time;
	}

	public String getTitle_address() {
		return title_address;
	}

	public void setTitle_address(String title_address) {
		this.title_address = title_address;
	}

	public String getTitle_guize() {
		return title_guize;
	}

	public void setTitle_guize(String title_guize) {
		this.title_guize = title_guize;
	}

	public String getTitle_guize_end() {
		return title_guize_end;
	}

	public void setTitle_guize_end(String title_guize_end) {
		this.title_guize_end = title_guize_end;
	}

	public String getBmend_title() {
		return bmend_title;
	}

	public void setBmend_title(String bmend_title) {
		this.bmend_title = bmend_title;
	}

	public String getIs_bmnum() {
		return is_bmnum;
	}

	public void setIs_bmnum(String is_bmnum) {
		this.is_bmnum = is_bmnum;
	}

	public String getShare_user() {
		return share_user;
	}

	public void setShare_user(String share_user) {
		this.share_user = share_user;
	}

	/**
	 * Equality is inherited from Object, so two instances with the same itemid are still different
	 * keys in a HashSet or HashMap.
	 */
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

	public String getRefereeprice() {
		return refereeprice;
	}

	public void setRefereeprice(String refereeprice) {
		this.refereeprice = refereeprice;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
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

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show up in this
	 * object.
	 */
	public List<String> getContenttag() {
		return contenttag;
	}

	/**
	 * Keeps the caller's reference without copying, so later edits to that list show through
	 * getContenttag().
	 */
	public void setContenttag(List<String> contenttag) {
		this.contenttag = contenttag;
	}

	public List<String> getBonus_list() {
		return bonus_list;
	}

	public void setBonus_list(List<String> bonus_list) {
		this.bonus_list = bonus_list;
	}

	public String getJctitle() {
		return jctitle;
	}

	public void setJctitle(String jctitle) {
		this.jctitle = jctitle;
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

	public String getIs_follow() {
		return is_follow;
	}

	public void setIs_follow(String is_follow) {
		this.is_follow = is_follow;
	}

	public String getQfname() {
		return qfname;
	}

	public void setQfname(String qfname) {
		this.qfname = qfname;
	}

	/**
	 * mapx and mapy are separate Strings, and nothing here checks that both are set together.
	 */
	public String getMapx() {
		return mapx;
	}

	public void setMapx(String mapx) {
		this.mapx = mapx;
	}

	public String getMapy() {
		return mapy;
	}

	public void setMapy(String mapy) {
		this.mapy = mapy;
	}

	public String getIs_share() {
		return is_share;
	}

	public void setIs_share(String is_share) {
		this.is_share = is_share;
	}

	public String getIs_baoming() {
		return is_baoming;
	}

	public void setIs_baoming(String is_baoming) {
		this.is_baoming = is_baoming;
	}

	/**
	 * Returns the live list, which is the empty one from the field initializer until replaced.
	 * Adding to it changes this object.
	 */
	public List<BmUser> getBm_user() {
		return bm_user;
	}

	/**
	 * Replaces the list outright. Passing null makes getBm_user() return null from then on, losing
	 * the empty-list default.
	 */
	public void setBm_user(List<BmUser> bm_user) {
		this.bm_user = bm_user;
	}

	public String getIs_remind() {
		return is_remind;
	}

	public void setIs_remind(String is_remind) {
		this.is_remind = is_remind;
	}

	public String getIs_pj() {
		return is_pj;
	}

	public void setIs_pj(String is_pj) {
		this.is_pj = is_pj;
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

	public String getBm_over() {
		return bm_over;
	}

	public void setBm_over(String bm_over) {
		this.bm_over = bm_over;
	}

	public String getBmnum() {
		return bmnum;
	}

	public void setBmnum(String bmnum) {
		this.bmnum = bmnum;
	}

	/**
	 * Reads 0 if setBmcount was never called, which cannot be told apart from an explicit 0.
	 */
	public int getBmcount() {
		return bmcount;
	}

	/**
	 * Accepts any int, including negative values, because there is no range check.
	 */
	public void setBmcount(int bmcount) {
		this.bmcount = bmcount;
	}

	public String getSupport_norvidor() {
		return support_norvidor;
	}

	public void setSupport_norvidor(String support_norvidor) {
		this.support_norvidor = support_norvidor;
	}

	public String getBm_youhui() {
		return bm_youhui;
	}

	public void setBm_youhui(String bm_youhui) {
		this.bm_youhui = bm_youhui;
	}

	public String getHits() {
		return hits;
	}

	public void setHits(String hits) {
		this.hits = hits;
	}

	public String getXianzhi() {
		return xianzhi;
	}

	public void setXianzhi(String xianzhi) {
		this.xianzhi = xianzhi;
	}

	public String getJztime() {
		return jztime;
	}

	/**
	 * Stores the text exactly as given; no trimming or format check is applied, and this holds for
	 * every setter in the class.
	 */
	public void setJztime(String jztime) {
		this.jztime = jztime;
	}
	
}
