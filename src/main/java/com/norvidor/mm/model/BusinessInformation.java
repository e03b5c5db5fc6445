/*
 * Plain bean holding a hall name, two Integer bean amounts and a Long time, with no conversion or
 * validation. Because the types are boxed, each value is null until set, so callers that unbox
 * must check first.
 */
package com.norvidor.mm.model;

public class BusinessInformation {
	//球房名称
	private String qfname;
	private Integer t_bean;
	private Integer bean;
	private Long time;

	public String getQfname() {
		return qfname;
	}

	public void setQfname(String qfname) {
		this.qfname = qfname;
	}

	public Integer getT_bean() {
		return t_bean;
	}

	public void setT_bean(Integer t_bean) {
		this.t_bean = t_bean;
	}

	public Integer getBean() {
		return bean;
	}

	public void setBean(Integer bean) {
		this.bean = bean;
	}
	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}


}
