/*
 * Serializable finished game with a title, an end sign-up price, a qftitle, and a start time.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 已结束的比赛.
 */
public class GameFinished implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String end_bm_price;
	private String qftitle;
	/**
	 * Seconds in a primitive long, so a value never set reads as 0, not null. Multiply by 1000 for
	 * millisecond APIs.
	 */
	private long starttime;// 秒

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getEnd_bm_price() {
		return end_bm_price;
	}

	public void setEnd_bm_price(String end_bm_price) {
		this.end_bm_price = end_bm_price;
	}

	public String getQftitle() {
		return qftitle;
	}

	public void setQftitle(String qftitle) {
		this.qftitle = qftitle;
	}

	public long getStarttime() {
		return starttime;
	}

	public void setStarttime(long starttime) {
		this.starttime = starttime;
	}
}
