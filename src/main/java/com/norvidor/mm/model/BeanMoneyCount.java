/*
 * Pair of Integer counts with plain accessors; because they are boxed, either one is null when
 * unset, so callers that unbox them need a null check.
 */
package com.norvidor.mm.model;

public class BeanMoneyCount {
    private Integer bean_count;
    private Integer money_count;

    public Integer getBean_count() {
        return bean_count;
    }

    public void setBean_count(Integer bean_count) {
        this.bean_count = bean_count;
    }

    public Integer getMoney_count() {
        return money_count;
    }

    public void setMoney_count(Integer money_count) {
        this.money_count = money_count;
    }
}
