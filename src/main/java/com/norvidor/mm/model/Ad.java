/*
 * Serializable holder for four String fields with plain getters and setters and no validation or
 * defaults, so any field left unset stays null.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

public class Ad implements Serializable {
    /**
     * A fixed serialVersionUID of 1 keeps serialized Ad objects loadable across builds while field
     * changes stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String ad_face;
    private String ad_face_640_320;
    private String pd_type;
    private String gameid;

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getAd_face_640_320() {
        return ad_face_640_320;
    }

    public void setAd_face_640_320(String ad_face_640_320) {
        this.ad_face_640_320 = ad_face_640_320;
    }

    public String getAd_face() {
        return ad_face;
    }

    public void setAd_face(String ad_face) {
        this.ad_face = ad_face;
    }

    public String getPd_type() {
        return pd_type;
    }

    public void setPd_type(String pd_type) {
        this.pd_type = pd_type;
    }


}
