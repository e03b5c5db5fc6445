/*
 * Shared date formatters and pattern strings, plus the keys that name share targets.
 */
package com.norvidor.mm.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;

@SuppressLint("SimpleDateFormat")
public class Constants {
    /**
     * SimpleDateFormat instances are not thread-safe, so these shared formatters must be used from
     * one thread at a time.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat DATE_TIME_FORMAT_F_NS = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
    public static final SimpleDateFormat DATE_TIME_FORMAT_MDHM2 = new SimpleDateFormat("MM月dd日HH时mm分");
    public static final SimpleDateFormat TIME_FORMAT_HM = new SimpleDateFormat("HH:mm");
    /**
     * Kept as a pattern string, not a formatter, and kk counts hours 1 to 24 where HH counts 0 to
     * 23.
     */
    public static final String DATE_TIME_FORMAT_MDHM = "MM/dd kk:mm";
    public static final String SHARE_TYPE_QZONE="qzone";//QQ空间
    public static final String SHARE_TYPE_FRIEND="friend";//微信好友
    public static final String SHARE_TYPE_CIRCLE="circle";//微信朋友圈
}
