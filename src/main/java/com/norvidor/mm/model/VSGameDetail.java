/*
 * Holds the details of one two-player match as plain string properties, one per key in the sample
 * JSON shown in the field comments. Every field is a String, including those whose sample values
 * are numbers or booleans, so callers must parse counts, scores, prices, coordinates and flags
 * themselves. The getters and setters pass values through unchanged, except the two follow-count
 * getters, which turn a literal "false" into "0" on read.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

public class VSGameDetail implements Serializable {

	/**
	 * Fixed stream version for Java serialization; changing it makes instances serialized under
	 * the old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -2369458048504861513L;
	// "itemid": 11,        活动id
	private String itemid;
	// "title": "测试",
	private String title;
	// "is_share": true,	是否可以分享
	private String is_share;
	// "isbm": true, 			报名成功
	private String isbm;
	// "score_one": 5, 		第一个选手得分
	private String score_one;
	// "score_two": "5",		第二个选手得分
	private String score_two;
	// "support_one": 1,    第一个选手支持数
	private String support_one;
	// "support_two": 0, 		第二个选手支持数
	private String support_two;
	// "start": true,			等待确认开始
	private String start;
	// "isfollow": true,		是否关注
	private String isfollow;
	// "bm_one": "71,1", 		第一个选手用户id，oldid
	private String bm_one;
	// "bm_two": "82,1", 		第二个选手用户id，oldid
	private String bm_two;
	// "bm_one_name": 	第一个选手昵称
	private String bm_one_name;
	// "bm_two_name": 	第二个选手昵称
	private String bm_two_name;
	// "bm_one_face": 图标地址
	private String bm_one_face;
	// "bm_two_face": 图标地址
	private String bm_two_face;
	// "referee": 裁判名字
	private String referee;
	// "referee_face": 裁判头像
	private String referee_face;
	// "referee_id": "53", 裁判id
	private String referee_id;
	// "provinceid": 1,      省ID
	private String provinceid;
	// "cityid": 18,         市ID
	private String cityid;
	// "qftitle": "广州天河区",   圈分title
	private String qftitle;
	// "qfname": "天河赛",        圈分名称
	private String qfname;
	// "address": 赛场地址
	private String address;
	// "mapx": "113.415821",	x坐标
	private String mapx;
	// "mapy": "23.145177", 	y坐标
	private String mapy;
	// "starttime": 1445527200,  赛场时间
	private String starttime;
	// "usetime": 1445354400,    报名截至时间
	private String usetime;
	// "bmprice": 2,	报名费用
	private String bmprice;
	// "refereeprice": 3,  裁判费用
	private String refereeprice;
	// "fee": 0,			挂在报名费用
	private String fee;
	// "followed_num": 2,  关注为PK的用户数参数
	private String followed_num;
	// "champion": false，	获胜	
	private String champion;
	// "result": false,	0平局、1第一个投票、2第二个投票
	private String result;
	// "follow_num": 0,    关注数
	private String follow_num;
	// "is_end":false//比赛是否结束		
	private String is_end;

	/**
	 * Returned as stored text, with no conversion from the numeric form shown in the field
	 * comment; parsing and null handling are left to the caller.
	 */
	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getUsetime() {
		return usetime;
	}

	public void setUsetime(String usetime) {
		this.usetime = usetime;
	}

	/**
	 * Returns the raw combined value, as in the sample "71,1"; nothing here splits it into its two
	 * parts, so callers split on the comma themselves.
	 */
	public String getBm_one() {
		return bm_one;
	}

	public void setBm_one(String bm_one) {
		this.bm_one = bm_one;
	}

	public String getBm_two() {
		return bm_two;
	}

	public void setBm_two(String bm_two) {
		this.bm_two = bm_two;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getIs_end() {
		return is_end;
	}

	public void setIs_end(String is_end) {
		this.is_end = is_end;
	}

	public String getChampion() {
		return champion;
	}

	public void setChampion(String champion) {
		this.champion = champion;
	}

	public String getItemid() {
		return itemid;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	/**
	 * Returned exactly as set; no URL checking, prefixing or fallback image is applied here.
	 */
	public String getBm_one_face() {
		return bm_one_face;
	}

	public void setBm_one_face(String bm_one_face) {
		this.bm_one_face = bm_one_face;
	}

	public String getBm_two_face() {
		return bm_two_face;
	}

	public void setBm_two_face(String bm_two_face) {
		this.bm_two_face = bm_two_face;
	}

	public String getProvinceid() {
		return provinceid;
	}

	public void setProvinceid(String provinceid) {
		this.provinceid = provinceid;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getQftitle() {
		return qftitle;
	}

	public void setQftitle(String qftitle) {
		this.qftitle = qftitle;
	}

	public String getQfname() {
		return qfname;
	}

	public void setQfname(String qfname) {
		this.qfname = qfname;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * The coordinate is kept as text, so callers parse it, for example
	 * Double.parseDouble("113.415821"), and must handle null if it was never set.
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

	/**
	 * Prices are text as well; the sample 2 is stored as "2" and arithmetic needs a parse first.
	 */
	public String getBmprice() {
		return bmprice;
	}

	public void setBmprice(String bmprice) {
		this.bmprice = bmprice;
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

	public String getReferee() {
		return referee;
	}

	public void setReferee(String referee) {
		this.referee = referee;
	}

	public String getReferee_id() {
		return referee_id;
	}

	public void setReferee_id(String referee_id) {
		this.referee_id = referee_id;
	}

	public String getBm_one_name() {
		return bm_one_name;
	}

	public void setBm_one_name(String bm_one_name) {
		this.bm_one_name = bm_one_name;
	}

	public String getBm_two_name() {
		return bm_two_name;
	}

	public void setBm_two_name(String bm_two_name) {
		this.bm_two_name = bm_two_name;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getIsfollow() {
		return isfollow;
	}

	public void setIsfollow(String isfollow) {
		this.isfollow = isfollow;
	}

	public String getReferee_face() {
		return referee_face;
	}

	public void setReferee_face(String referee_face) {
		this.referee_face = referee_face;
	}

	public String getSupport_one() {
		return support_one;
	}

	public void setSupport_one(String support_one) {
		this.support_one = support_one;
	}

	public String getSupport_two() {
		return support_two;
	}

	public void setSupport_two(String support_two) {
		this.support_two = support_two;
	}

	/**
	 * Scores are stored as strings even when the sample shows a number, so comparing two scores as
	 * strings is lexical ("10" sorts before "5"); parse before comparing.
	 */
	public String getScore_one() {
		return score_one;
	}

	public void setScore_one(String score_one) {
		this.score_one = score_one;
	}

	public String getScore_two() {
		return score_two;
	}

	public void setScore_two(String score_two) {
		this.score_two = score_two;
	}

	public String getIsbm() {
		return isbm;
	}

	public void setIsbm(String isbm) {
		this.isbm = isbm;
	}

	public String getIs_share() {
		return is_share;
	}

	public void setIs_share(String is_share) {
		this.is_share = is_share;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Maps the exact string "false" to "0" so callers always get something count-like: "false"
	 * gives "0", "2" gives "2", and null stays null because "false".equals(null) is false.
	 */
	public String getFollowed_num() {
		return "false".equals(followed_num) ? "0" : followed_num;
	}

	/**
	 * Stores the raw value; the "false" to "0" mapping happens only in the getter, so the field
	 * itself may still hold "false".
	 */
	public void setFollowed_num(String followed_num) {
		this.followed_num = followed_num;
	}

	/**
	 * Same read-time mapping as getFollowed_num: only the exact lowercase "false" becomes "0",
	 * while "False", "" or null pass through unchanged.
	 */
	public String getFollow_num() {
		return "false".equals(follow_num) ? "0" : follow_num;
	}

	public void setFollow_num(String follow_num) {
		this.follow_num = follow_num;
	}

}
