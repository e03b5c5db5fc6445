/*
 * Describes a VS game through starttime, usetime, start, distance, result and end flags, the item
 * id, zt_title, the address, the champion, a sign-up flag and, for each of two sides, an id, face
 * and name. All values are Strings with pass-through accessors. Flags such as result, is_end and
 * is_bm_all are therefore compared as text, for example "1".equals(getIs_end()), which also copes
 * with null.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 能报名的vs赛事.
 *
 */
public class VSGame implements Serializable {
    private static final long serialVersionUID = 8061824419958501916L;

    private String starttime;
    /**
     * Held as text, so the elapsed minutes need Integer.parseInt before any arithmetic, and null
     * or non-numeric text makes that call throw.
     */
    private String usetime;// 比赛进行了多少分钟
    private String result;// 是否有结果,1:有比分，0：没有
    private String itemid;
    private String zt_title;
    private String start;
    private String distance;
    private String game_address;// 比赛地址
    /**
     * A value other than "1" or "0", or null, is stored as is, and the code that reads it decides
     * how to treat such cases.
     */
    private String is_end;// 1:结束，0：未结束
    /**
     * Stored as text, and no link to bm_one or bm_two is enforced here, so a champion id need not
     * match either side.
     */
    private String champion;// 这场赛事的冠军id
    /**
     * 是否需要全员报名 0：不需要 1：全员报名
     */
    private String is_bm_all;
    /**
     * Side one and side two each have id, face and name fields that are set independently, and
     * nothing keeps a side's three values consistent.
     */
    private String bm_one;
    private String bm_one_face;
    private String bm_one_name;

    private String bm_two;
    private String bm_two_face;
    private String bm_two_name;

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

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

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

    public String getGame_address() {
        return game_address;
    }

    public void setGame_address(String game_address) {
        this.game_address = game_address;
    }

    public String getIs_bm_all() {
        return is_bm_all;
    }

    public void setIs_bm_all(String is_bm_all) {
        this.is_bm_all = is_bm_all;
    }

    public String getZt_title() {
        return zt_title;
    }

    public void setZt_title(String zt_title) {
        this.zt_title = zt_title;
    }
}
