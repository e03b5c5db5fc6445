/*
 * Serializable record of seven strings filled only through setters; no getters are declared,
 * unlike ReleaseRecord, which exposes every field.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 发布历史.
 */
public class ReleaseHistory implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userid;
	private String province;
	private String tel;
	private String phone;
	private String qftitle;
	/**
	 * addtime and status are strings, so any time or status logic must parse them first.
	 */
	private String addtime;
	private String status;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setQftitle(String qftitle) {
		this.qftitle = qftitle;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
