/*
 * Serializable record made of String fields plus one List<String>, with plain accessors.
 * getProvince and getCity are the only getters that substitute a value: they return an empty
 * string for null, so callers can join them directly. Every other getter can return null. Counts,
 * prices and times are all kept as text, so callers that compute with them must parse them and
 * handle null or non-numeric values.
 */
package com.norvidor.mm.model;

import java.io.Serializable;
import java.util.List;

public class Game implements Serializable {


    /**
     * Changing this UID makes Game data serialized under the old value fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -6793329866340702631L;
    // 是否关注
    private String follow;
    private String itemid;
    /**
     * Kept as a String rather than a boolean, so callers decide which text values count as set.
     */
    private String top;
    // 游戏名称
    private String title;
    // 是否报名
    private String is_bm;
    // 报名标签
    private String is_bm_title;
    /**
     * Like the other prices and counts here, this is a String, so any arithmetic has to parse it
     * and handle null or non-numeric text first.
     */
    private String end_bm_price;
    /**
     * Stored as text with no link to the numeric count fields; setting one never updates another.
     */
    private String count_tag;
    // 分享数量
    private String count_share;
    private String province;
    private String city;
    private String jctitle;
    private String protype;
    // 冠军奖励
    private String guanjunprice;
    // 点击量
    private String hits;
    // 报名时间着急程度
    private String qftitle;
    // 开始时间
    private String starttime;
    // 好友报名信息
    private String bm_tag;
    private String address;
    private String jj2;
    /**
     * Stored separately from hits; the class keeps both values and never relates or updates one
     * from the other.
     */
    private String count_view;
    private String tj_tag;
    // 报名开骨头列表
    private List<String> bones_list;
    // 最多报名多少人
    private String guimo;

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

    public String getIs_bm_title() {
        return is_bm_title;
    }

    public void setIs_bm_title(String is_bm_title) {
        this.is_bm_title = is_bm_title;
    }

    public String getCount_tag() {
        return count_tag;
    }

    public void setCount_tag(String count_tag) {
        this.count_tag = count_tag;
    }

    public String getIs_bm() {
        return is_bm;
    }

    public void setIs_bm(String is_bm) {
        this.is_bm = is_bm;
    }

    public String getCount_share() {
        return count_share;
    }

    public void setCount_share(String count_share) {
        this.count_share = count_share;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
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

    /**
     * A null province becomes "": with province null and city "X", getProvince() + getCity() gives
     * "X" instead of "nullX".
     */
    public String getProvince() {
        return province == null ? "" : province;
    }

    /**
     * Stores the value as given, including null; the substitution happens only in the getter, so
     * the field itself can still hold null.
     */
    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Same null-to-empty rule as getProvince, so both can be joined without null checks.
     */
    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProtype() {
        return protype;
    }

    public void setProtype(String protype) {
        this.protype = protype;
    }

    public String getGuanjunprice() {
        return guanjunprice;
    }

    public void setGuanjunprice(String guanjunprice) {
        this.guanjunprice = guanjunprice;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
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

    public String getJj2() {
        return jj2;
    }

    public void setJj2(String jj2) {
        this.jj2 = jj2;
    }

    public String getCount_view() {
        return count_view;
    }

    public void setCount_view(String count_view) {
        this.count_view = count_view;
    }

    /**
     * Returns the stored list reference, not a copy, so edits through it change this object; it is
     * null until set.
     */
    public List<String> getBones_list() {
        return bones_list;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are seen through
     * getBones_list.
     */
    public void setBones_list(List<String> bones_list) {
        this.bones_list = bones_list;
    }

    public String getEnd_bm_price() {
        return end_bm_price;
    }

    public void setEnd_bm_price(String end_bm_price) {
        this.end_bm_price = end_bm_price;
    }

    /**
     * Returns the raw String; a caller that compares it with a number of entries must parse it and
     * handle null.
     */
    public String getGuimo() {
        return guimo;
    }

    public void setGuimo(String guimo) {
        this.guimo = guimo;
    }

}
