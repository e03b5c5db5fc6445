/*
 * Holds userid, is_remind and time_remind as Strings with pass-through accessors; values never set
 * read back as null.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

public class Remind implements Serializable {
    private static final long serialVersionUID = -6182238785296460776L;
    private String userid;
    /**
     * Both values are text, and neither flag nor time format is checked here, so the setters
     * accept null or any string.
     */
    private String is_remind;
    private String time_remind;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(String is_remind) {
        this.is_remind = is_remind;
    }

    public String getTime_remind() {
        return time_remind;
    }

    public void setTime_remind(String time_remind) {
        this.time_remind = time_remind;
    }

}
