/*
 * Serializable record of six string fields, each with a getter and setter; it is the element type
 * of the shared list that NorvidorApplication returns from getAl_data_releasehistory.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 发布记录.
 */
public class ReleaseRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private String itemid;
	private String title;
	/**
	 * status_add and status are separate strings; setting one leaves the other unchanged.
	 */
	private String status_add;
	private String falsetitle;
	/**
	 * Kept as text, not a number or date, so sorting by it compares characters.
	 */
	private String addtime;
	private String status;

	public String getItemid() {
		return itemid;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStatus_add() {
		return status_add;
	}

	public void setStatus_add(String status_add) {
		this.status_add = status_add;
	}

	public String getFalsetitle() {
		return falsetitle;
	}

	public void setFalsetitle(String falsetitle) {
		this.falsetitle = falsetitle;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
