/*
 * Holds a title, truetablenum and two parallel groups of String fields, one prefixed my and one
 * prefixed t, behind plain getters and setters with no logic. The groups are independent: setting
 * a my field never touches its t counterpart. The class is Serializable under a fixed
 * serialVersionUID.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

public class MyClashGame implements Serializable {

	private static final long serialVersionUID = -7452826706908020872L;

	private String toptitle;
	private String myuserid;
	private String myface;
	private String myname;
	private String mytag;
	/**
	 * Stored as text, so compare it as a string; only the value in the note beside it is
	 * documented here.
	 */
	private String mysign_statue; // 1、为等待扫码
	private String tuserid;
	private String tface;
	private String tname;
	private String ttag;
	/**
	 * Kept as a String like the rest, so it is null until set and must be parsed before any
	 * numeric use.
	 */
	private String truetablenum;
	public String getTruetablenum() {
		return truetablenum;
	}

	public void setTruetablenum(String truetablenum) {
		this.truetablenum = truetablenum;
	}

	public String getMysign_statue() {
		return mysign_statue;
	}

	public void setMysign_statue(String mysign_statue) {
		this.mysign_statue = mysign_statue;
	}

	public String getMyuserid() {
		return myuserid;
	}

	public void setMyuserid(String myuserid) {
		this.myuserid = myuserid;
	}

	public String getMyface() {
		return myface;
	}

	public void setMyface(String myface) {
		this.myface = myface;
	}

	public String getMyname() {
		return myname;
	}

	public void setMyname(String myname) {
		this.myname = myname;
	}

	public String getMytag() {
		return mytag;
	}

	public void setMytag(String mytag) {
		this.mytag = mytag;
	}

	public String getTuserid() {
		return tuserid;
	}

	public void setTuserid(String tuserid) {
		this.tuserid = tuserid;
	}

	public String getTface() {
		return tface;
	}

	public void setTface(String tface) {
		this.tface = tface;
	}

	public String getTname() {
		return tname;
	}

	public void setTname(String tname) {
		this.tname = tname;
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
