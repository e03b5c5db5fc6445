/*
 * Gathers what one sign-up carries: user id, show name, phone, game id, shop id and three amounts
 * held as Double. The accessors pass values through with no checks and no computed totals.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

public class SignUpInfo implements Serializable {
    private static final long serialVersionUID = -649298097702246192L;
    private String userid;
    private String showname;
    private String phone;
    private String gameid;
    /**
     * Each amount is a boxed Double and can be null, and unboxing a null into double throws
     * NullPointerException. Adding amounts as double can round, for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private Double bmprice;
    private Double refereeprice;
    /**
     * fee is stored on its own and is not derived here from bmprice or refereeprice.
     */
    private Double fee;
    private String shopid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getShowname() {
        return showname;
    }

    public void setShowname(String showname) {
        this.showname = showname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public Double getBmprice() {
        return bmprice;
    }

    public void setBmprice(Double bmprice) {
        this.bmprice = bmprice;
    }

    public Double getRefereeprice() {
        return refereeprice;
    }

    public void setRefereeprice(Double refereeprice) {
        this.refereeprice = refereeprice;
    }

    public Double getFee() {
        return fee;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

}
