/*
 * Holds a user's money and bean counts as strings, with a getter and setter for each.
 */
package com.norvidor.mm.obj;

public class MyNorvidor {

	private String money_count;
	private String bean_count;
	public String getBean_count() {
		return bean_count;
	}
	public void setBean_count(String bean_count) {
		this.bean_count = bean_count;
	}
	public String getMoney_count() {
		return money_count;
	}
	public void setMoney_count(String money_count) {
		this.money_count = money_count;
	}

}
