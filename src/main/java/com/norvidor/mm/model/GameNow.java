/*
 * Serializable game in progress. It has getters but no setters, so its fields can only be filled
 * by field-level access such as reflection.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 正在进行的比赛.
 */
public class GameNow implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jctitle;
	private String guanjunprice;
	private String end_bm_price;
	private String qftitle;
	private String hits;
	private long starttime;// 秒
	/**
	 * A primitive int, so it is 0 when never set.
	 */
	private int support_norvidor;

	public String getJctitle() {
		return jctitle;
	}

	public String getGuanjunprice() {
		return guanjunprice;
	}

	public String getEnd_bm_price() {
		return end_bm_price;
	}

	public String getQftitle() {
		return qftitle;
	}

	public String getHits() {
		return hits;
	}

	public long getStarttime() {
		return starttime;
	}

	public int getSupport_norvidor() {
		return support_norvidor;
	}
}
