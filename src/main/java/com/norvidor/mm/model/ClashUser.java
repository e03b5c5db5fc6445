/*
 * Serializable row of twelve String fields with plain accessors. Two parallel groups carry the
 * prefixes w and t: name, face, tag and userid each. The row also holds outcome, truetablenum, num
 * and toptitle. Nothing is converted or defaulted, so unset fields are null.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

public class ClashUser implements Serializable {

    /**
     * Keeping this UID unchanged while only adding fields lets older serialized rows still load,
     * with the new fields left null.
     */
    private static final long serialVersionUID = -8973300270202423870L;
    private String wname;
    private String tname;
    private String outcome;
    /**
     * Stored as a String like num, so sorting or arithmetic needs parsing; compared as text, "10"
     * sorts before "9".
     */
    private String truetablenum;
    private String num;
    private String wface;
    private String tface;
    private String wtag;
    private String ttag;
    private String toptitle;
    private String wuserid;
    /**
     * tuserid pairs with wuserid the way tname pairs with wname; nothing in this class checks that
     * the paired fields stay in step.
     */
    private String tuserid;

    public String getWuserid() {
        return wuserid;
    }

    public void setWuserid(String wuserid) {
        this.wuserid = wuserid;
    }

    public String getTuserid() {
        return tuserid;
    }

    public void setTuserid(String tuserid) {
        this.tuserid = tuserid;
    }

    public String getWname() {
        return wname;
    }

    public void setWname(String wname) {
        this.wname = wname;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getOutcome() {
        return outcome;
    }

    public void setOutcome(String outcome) {
        this.outcome = outcome;
    }

    public String getTruetablenum() {
        return truetablenum;
    }

    public void setTruetablenum(String truetablenum) {
        this.truetablenum = truetablenum;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getWface() {
        return wface;
    }

    public void setWface(String wface) {
        this.wface = wface;
    }

    public String getTface() {
        return tface;
    }

    public void setTface(String tface) {
        this.tface = tface;
    }

    public String getWtag() {
        return wtag;
    }

    public void setWtag(String wtag) {
        this.wtag = wtag;
    }

    public String getTtag() {
        return ttag;
    }

    public void setTtag(String ttag) {
        this.ttag = ttag;
    }

    public String getToptitle() {
        return toptitle;
    }

    public void setToptitle(String toptitle) {
        this.toptitle = toptitle;
    }

}
