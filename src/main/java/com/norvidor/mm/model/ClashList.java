/*
 * Serializable bundle of header Strings, two int fields, a MyClashGame and several titled lists.
 * The ClashUser lists are list and list_32_down, and the OutUser lists are out_4, out_8, out_16
 * and out_32, each with its own String title field. The accessors only store and return
 * references, so list getters give back the stored list itself. Java serialization works only if
 * every object referenced at write time can itself be serialized, including the MyClashGame and
 * every list element.
 */
package com.norvidor.mm.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ClashList implements Serializable {
    /**
     * Changing this value makes data serialized under the old value fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -5559642878438812757L;
    private String title;
    private String istaotai;
    private String referee_tel;
    private String referee;
    /**
     * gamestate and ctime are primitive ints, so they default to 0 when never set, while the
     * String fields default to null; a missing value cannot be told apart from a real 0.
     */
    private int gamestate;
    private int ctime;
    private String isbmuser;
    private String gamestatetitle;
    private String isctime;
    private String list_title;
    private MyClashGame mygame;
    /**
     * Declared as ArrayList rather than List, so the field's own type is a Serializable
     * collection.
     */
    private ArrayList<ClashUser> list;
    private String out_4_title;
    /**
     * Each out_N list has a matching out_N_title field. The two are set separately, so a title can
     * be present while its list is null or empty.
     */
    private ArrayList<OutUser> out_4;
    private String out_8_title;
    private ArrayList<OutUser> out_8;
    private String out_16_title;
    private ArrayList<OutUser> out_16;
    private String out_32_title;
    private ArrayList<OutUser> out_32;
    private String list_32_down_title;
    /**
     * Holds ClashUser entries, the same element type as list, not OutUser like the out_N lists.
     */
    private ArrayList<ClashUser> list_32_down;

    public String getIstaotai() {
        return istaotai;
    }

    public void setIstaotai(String istaotai) {
        this.istaotai = istaotai;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsbmuser() {
        return isbmuser;
    }

    public void setIsbmuser(String isbmuser) {
        this.isbmuser = isbmuser;
    }

    /**
     * Returns 0 when gamestate was never set.
     */
    public int getGamestate() {
        return gamestate;
    }

    public void setGamestate(int gamestate) {
        this.gamestate = gamestate;
    }

    public String getGamestatetitle() {
        return gamestatetitle;
    }

    public void setGamestatetitle(String gamestatetitle) {
        this.gamestatetitle = gamestatetitle;
    }

    public String getIsctime() {
        return isctime;
    }

    public void setIsctime(String isctime) {
        this.isctime = isctime;
    }

    public int getCtime() {
        return ctime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public String getList_title() {
        return list_title;
    }

    public void setList_title(String list_title) {
        this.list_title = list_title;
    }

    public MyClashGame getMygame() {
        return mygame;
    }

    public void setMygame(MyClashGame mygame) {
        this.mygame = mygame;
    }

    /**
     * Returns the stored list, not a copy, so adding or removing entries through it changes this
     * object.
     */
    public ArrayList<ClashUser> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setList(ArrayList<ClashUser> list) {
        this.list = list;
    }

    public String getOut_4_title() {
        return out_4_title;
    }

    public void setOut_4_title(String out_4_title) {
        this.out_4_title = out_4_title;
    }

    public ArrayList<OutUser> getOut_4() {
        return out_4;
    }

    public void setOut_4(ArrayList<OutUser> out_4) {
        this.out_4 = out_4;
    }

    public String getOut_8_title() {
        return out_8_title;
    }

    public void setOut_8_title(String out_8_title) {
        this.out_8_title = out_8_title;
    }

    public ArrayList<OutUser> getOut_8() {
        return out_8;
    }

    public void setOut_8(ArrayList<OutUser> out_8) {
        this.out_8 = out_8;
    }

    public String getOut_16_title() {
        return out_16_title;
    }

    public void setOut_16_title(String out_16_title) {
        this.out_16_title = out_16_title;
    }

    public ArrayList<OutUser> getOut_16() {
        return out_16;
    }

    public void setOut_16(ArrayList<OutUser> out_16) {
        this.out_16 = out_16;
    }

    public String getOut_32_title() {
        return out_32_title;
    }

    public void setOut_32_title(String out_32_title) {
        this.out_32_title = out_32_title;
    }

    public ArrayList<OutUser> getOut_32() {
        return out_32;
    }

    public void setOut_32(ArrayList<OutUser> out_32) {
        this.out_32 = out_32;
    }

    public String getList_32_down_title() {
        return list_32_down_title;
    }

    public void setList_32_down_title(String list_32_down_title) {
        this.list_32_down_title = list_32_down_title;
    }

    public ArrayList<ClashUser> getList_32_down() {
        return list_32_down;
    }

    public void setList_32_down(ArrayList<ClashUser> list_32_down) {
        this.list_32_down = list_32_down;
    }

}
