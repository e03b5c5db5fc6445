/*
 * Carries a user's name, the bean count of one top-up, a total count and a time, all through plain
 * accessors. It does not implement Serializable, unlike the other models in this package.
 */
package com.norvidor.mm.model;

/**
 * 充值结果中的个人信息.
 *
 */
public class PayBeanResult {

    private String qfname;// 用户名
    /**
     * Boxed types may hold null, and unboxing a null t_bean, bean or time into int or long throws
     * NullPointerException.
     */
    private Integer t_bean;// 充值的豆子数
    private Integer bean;// 总豆子数
    private Long time;// 充值时间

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
