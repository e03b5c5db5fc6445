/*
 * Carries one payment's values as six Strings plus an int, with plain accessors and no
 * computation. Any total of bmprice, refereeprice and fee must be parsed and added by the caller.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

public class GamePay implements Serializable {

	private static final long serialVersionUID = -8822964844921677093L;

	private String itemid; // 赛事id
	private String bmprice; // 报名费
	private String refereeprice; // 教练的推荐费
	private String fee;// 平台报名手续费
	private String productInfo; // 商品信息
	private String true_statue; // 是否是真实的比赛
	/**
	 * A primitive int, so it reads 0 until setGameType is called. No set of allowed values is
	 * defined here.
	 */
	private int gameType;

	public String getTrue_statue() {
		return true_statue;
	}

	public void setTrue_statue(String true_statue) {
		this.true_statue = true_statue;
	}

	public int getGameType() {
		return gameType;
	}

	public void setGameType(int gameType) {
		this.gameType = gameType;
	}

	public String getItemid() {
		return itemid;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public String getBmprice() {
		return bmprice;
	}

	public void setBmprice(String bmprice) {
		this.bmprice = bmprice;
	}

	public String getRefereeprice() {
		return refereeprice;
	}

	public void setRefereeprice(String refereeprice) {
		this.refereeprice = refereeprice;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getProductInfo() {
		return productInfo;
	}

	public void setProductInfo(String productInfo) {
		this.productInfo = productInfo;
	}

}
