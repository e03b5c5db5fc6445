/*
 * Holds the user's remaining bean count as text together with two separate BeanRecord lists, list
 * and bean_record.
 */
package com.norvidor.mm.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户本地豆子对象.
 *
 */
public class UserBean implements Serializable {

    private static final long serialVersionUID = 8467774661737744491L;

    private String user_bean;// 用户剩余豆子
    /**
     * list and bean_record are independent: setting one leaves the other as it was, and neither
     * starts as an empty list.
     */
    private List<BeanRecord> list;
    private List<BeanRecord> bean_record;

    public String getUser_bean() {
        return user_bean;
    }

    public void setUser_bean(String user_bean) {
        this.user_bean = user_bean;
    }

    public List<BeanRecord> getList() {
        return list;
    }

    public void setList(List<BeanRecord> list) {
        this.list = list;
    }

    public List<BeanRecord> getBean_record() {
        return bean_record;
    }

    public void setBean_record(List<BeanRecord> bean_record) {
        this.bean_record = bean_record;
    }
}
