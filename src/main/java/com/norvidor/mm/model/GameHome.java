/*
 * Holds nine independent String counters behind plain getters and setters, with no derived values
 * or checks. Each num_ field starts null and is kept as text, so a caller that sums or compares
 * them must parse each one and handle null. A fixed serialVersionUID keeps the serialized form
 * readable across compatible field changes.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

public class GameHome implements Serializable {

	private static final long serialVersionUID = -3798413220071961979L;

	/**
	 * Setting any one of the nine fields never updates the others.
	 */
	private String num_wan;
	private String num_ba;
	private String num_today;
	private String num_end;
	private String num_update;
	private String num_yunchuan;
	private String num_qiaoshi;
	private String num_province;
	private String num_snk;

	public String getNum_snk() {
		return num_snk;
	}

	public void setNum_snk(String num_snk) {
		this.num_snk = num_snk;
	}

	public String getNum_province() {
		return num_province;
	}

	public void setNum_province(String num_province) {
		this.num_province = num_province;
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

	public String getNum_update() {
		return num_update;
	}

	public void setNum_update(String num_update) {
		this.num_update = num_update;
	}

	public String getNum_yunchuan() {
		return num_yunchuan;
	}

	public void setNum_yunchuan(String num_yunchuan) {
		this.num_yunchuan = num_yunchuan;
	}

	public String getNum_qiaoshi() {
		return num_qiaoshi;
	}

	public void setNum_qiaoshi(String num_qiaoshi) {
		this.num_qiaoshi = num_qiaoshi;
	}
}
