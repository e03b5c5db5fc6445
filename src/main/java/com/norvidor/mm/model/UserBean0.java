/*
 * Deprecated older form of UserBean with the remaining bean count and one BeanRecord list,
 * bean_record; it lacks UserBean's extra list field.
 */
package com.norvidor.mm.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户本地豆子对象.
 * @deprecated
 *
 */
@Deprecated
public class UserBean0 implements Serializable {

	private static final long serialVersionUID = 8467774661737744491L;
	
	private String user_bean;//用户剩余豆子
	/**
	 * Starts as null, and the setter stores the caller's list itself.
	 */
	private List<BeanRecord> bean_record;
	
	public String getUser_bean() {
		return user_bean;
	}
	public void setUser_bean(String user_bean) {
		this.user_bean = user_bean;
	}
	public List<BeanRecord> getBean_record() {
		return bean_record;
	}
	public void setBean_record(List<BeanRecord> bean_record) {
		this.bean_record = bean_record;
	}
}
