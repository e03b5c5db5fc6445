/*
 * Serializable, read-only tournament summary: getters for title, guanjunprice, province, city,
 * hits and a long starttime, with no setter or constructor assigning them.
 */
package com.norvidor.mm.obj;

import java.io.Serializable;

/**
 * 奖金多的赛事.
 */
public class TounamentManyPrice implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String guanjunprice;
	private String province;
	private String city;
	private String hits;
	private long starttime;

	public String getTitle() {
		return title;
	}

	public String getGuanjunprice() {
		return guanjunprice;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getHits() {
		return hits;
	}

	public long getStarttime() {
		return starttime;
	}
}
