/*
 * Holds one VS match entry as plain text values: an item id, a start time, a champion, a zhuangtai
 * value and two sides with their face values. Every field is a String whose getter and setter
 * store and return the reference as is, with no checks, defaults or conversion, so any field never
 * set reads back as null.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 我的vs赛事.
 *
 */
public class MyVSGame implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized earlier
     * fail to read back with an InvalidClassException.
     */
    private static final long serialVersionUID = 2525294346790343241L;

    private String itemid;
    private String starttime;
    private String one_face;
    private String two_face;
    private String champion;
    private String zhuangtai;
    /**
     * Side one is described by bm_one, bm_one_name and support_one, and side two mirrors them in
     * bm_two, bm_two_name and support_two. Each value is set on its own, and nothing keeps a
     * side's values consistent.
     */
    private String bm_one;
    private String bm_one_name;
    private String support_one;
    private String bm_two;
    private String bm_two_name;
    private String support_two;

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getOne_face() {
        return one_face;
    }

    public void setOne_face(String one_face) {
        this.one_face = one_face;
    }

    public String getTwo_face() {
        return two_face;
    }

    public void setTwo_face(String two_face) {
        this.two_face = two_face;
    }

    public String getChampion() {
        return champion;
    }

    public void setChampion(String champion) {
        this.champion = champion;
    }

    public String getZhuangtai() {
        return zhuangtai;
    }

    public String getBm_one() {
        return bm_one;
    }

    public void setBm_one(String bm_one) {
        this.bm_one = bm_one;
    }

    public String getBm_one_name() {
        return bm_one_name;
    }

    public void setBm_one_name(String bm_one_name) {
        this.bm_one_name = bm_one_name;
    }

    public String getSupport_one() {
        return support_one;
    }

    public void setSupport_one(String support_one) {
        this.support_one = support_one;
    }

    public String getBm_two() {
        return bm_two;
    }

    public void setBm_two(String bm_two) {
        this.bm_two = bm_two;
    }

    public String getBm_two_name() {
        return bm_two_name;
    }

    public void setBm_two_name(String bm_two_name) {
        this.bm_two_name = bm_two_name;
    }

    public String getSupport_two() {
        return support_two;
    }

    public void setSupport_two(String support_two) {
        this.support_two = support_two;
    }

    public void setZhuangtai(String zhuangtai) {
        this.zhuangtai = zhuangtai;
    }
}
