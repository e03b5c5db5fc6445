/*
 * Holds one member from an out-transfer record as five String fields with pass-through accessors;
 * fields never set read back as null.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 转出记录的会员.
 *
 */
public class OutUser implements Serializable {
    /**
     * Fixed serialization version; instances written earlier read back only while this value stays
     * the same.
     */
    private static final long serialVersionUID = -1036459201632331907L;

    private String buserid;// 购买.
    private String bname;
    private String bface;
    /**
     * tname and toptitle are stored separately, and setting one never updates the other.
     */
    private String tname;// 头衔.
    private String toptitle;// 头衔名字

    public String getToptitle() {
        return toptitle;
    }

    public void setToptitle(String toptitle) {
        this.toptitle = toptitle;
    }

    public String getBuserid() {
        return buserid;
    }

    public void setBuserid(String buserid) {
        this.buserid = buserid;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getBface() {
        return bface;
    }

    public void setBface(String bface) {
        this.bface = bface;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

}
