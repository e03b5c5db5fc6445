/*
 * Describes one game in a remind list and is the element type of the remind list in QueryGame,
 * with an id, a title, a prize amount and two tag texts.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

public class RemindGame implements Serializable {
    private static final long serialVersionUID = -5759250243729237672L;
    private String itemid;// 赛事id
    private String title;// 赛事标题
    /**
     * Held as text, not as a number, so sums or comparisons need parsing first; null or
     * non-numeric text makes Double.parseDouble throw.
     */
    private String guanjunprice;// 冠军酬金
    private String tj_tag;// 属性：标签说明（明星、赛事）
    /**
     * The code does not restrict bm_tag or tj_tag to the values named in their comments.
     */
    private String bm_tag;// 属性：报名形式（公开、会员）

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

    public String getGuanjunprice() {
        return guanjunprice;
    }

    public void setGuanjunprice(String guanjunprice) {
        this.guanjunprice = guanjunprice;
    }

    public String getTj_tag() {
        return tj_tag;
    }

    public void setTj_tag(String tj_tag) {
        this.tj_tag = tj_tag;
    }

    public String getBm_tag() {
        return bm_tag;
    }

    public void setBm_tag(String bm_tag) {
        this.bm_tag = bm_tag;
    }

}
