/*
 * Serializable holder for three String fields with plain accessors and no defaults, so unset
 * fields read as null.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

public class BmUser implements Serializable {
    /**
     * The fixed serialVersionUID keeps the serialized form stable while field changes stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String showname;
    private String user_face;
    private String userid;

    public String getShowname() {
        return showname;
    }

    public void setShowname(String showname) {
        this.showname = showname;
    }

    public String getUser_face() {
        return user_face;
    }

    public void setUser_face(String user_face) {
        this.user_face = user_face;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

}
