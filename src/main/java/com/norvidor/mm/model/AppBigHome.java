/*
 * Holds the home screen's data as parsed from the server's JSON by Util.parseJSON, with every
 * value kept as a string. FirstPageFragment reads ad_face for the banner and hands the whole
 * object to FirstPageViewAdapter. Because it is Serializable with a fixed serialVersionUID,
 * instances can be written and read back across builds as long as the fields stay compatible.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

public class AppBigHome implements Serializable {
	/**
	 * Kept fixed so that serialized forms stay readable after the class is recompiled; it should
	 * change only when the field set changes incompatibly.
	 */
	private static final long serialVersionUID = -3798413220071961979L;
	private String id;
	private String num_bj;
	private String num_wan;
	private String num_ba;
	private String num_today;
	private String num_end;
	private String num_sheng;
	/**
	 * A second image path; FirstPageFragment reads only ad_face.
	 */
	private String ad_face_640_320;
	/** banner图片路径 */
	private String ad_face;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNum_bj() {
		return num_bj;
	}

	public void setNum_bj(String num_bj) {
		this.num_bj = num_bj;
	}

	public String getNum_wan() {
		return num_wan;
	}

	public void setNum_wan(String num_wan) {
		this.num_wan = num_wan;
	}

	public String getNum_ba() {
		return num_ba;
	}

	public void setNum_ba(String num_ba) {
		this.num_ba = num_ba;
	}

	public String getNum_today() {
		return num_today;
	}

	public void setNum_today(String num_today) {
		this.num_today = num_today;
	}

	public String getNum_end() {
		return num_end;
	}

	public void setNum_end(String num_end) {
		this.num_end = num_end;
	}

	public String getNum_sheng() {
		return num_sheng;
	}

	public void setNum_sheng(String num_sheng) {
		this.num_sheng = num_sheng;
	}

	public String getAd_face_640_320() {
		return ad_face_640_320;
	}

	public void setAd_face_640_320(String ad_face_640_320) {
		this.ad_face_640_320 = ad_face_640_320;
	}

	public String getAd_face() {
		return ad_face;
	}

	public void setAd_face(String ad_face) {
		this.ad_face = ad_face;
	}

}
