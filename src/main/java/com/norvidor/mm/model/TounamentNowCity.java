/*
 * Serializable count row of provinceid, province and sum strings; provinceid can be set but,
 * unlike in Province, not read back.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 省份赛事数.
 */
public class TounamentNowCity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String provinceid;
	private String province;
	/**
	 * Text; parse before summing.
	 */
	private String sum;

	public void setProvinceid(String provinceid) {
		this.provinceid = provinceid;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}
}
