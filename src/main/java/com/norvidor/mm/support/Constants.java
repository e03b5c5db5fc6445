/*
 * Holds shared SimpleDateFormat instances: five fields alias the objects in util.Constants, and
 * three create new patterns with Chinese year, month and day markers.
 */
package com.norvidor.mm.support;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;

/**
 * 日期格式，与util.Constants中的同名格式是同一个。
 */
@SuppressLint("SimpleDateFormat")
public class Constants {
	public static final SimpleDateFormat DATE_FORMAT = com.norvidor.mm.util.Constants.DATE_FORMAT;
	public static final SimpleDateFormat DATE_FORMAT_CN = new SimpleDateFormat("yyyy年MM月dd日");
	public static final SimpleDateFormat DATE_TIME_FORMAT = com.norvidor.mm.util.Constants.DATE_TIME_FORMAT;
	/**
	 * Aliases DATE_TIME_FORMAT_F_NS under a different name, so both names refer to one formatter
	 * object and share its state.
	 */
	public static final SimpleDateFormat DATE_TIME_FORMAT_CN = com.norvidor.mm.util.Constants.DATE_TIME_FORMAT_F_NS;
	public static final SimpleDateFormat DATE_TIME_FORMAT_YMDHM_CN = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
	public static final SimpleDateFormat DATE_TIME_FORMAT_MDHM2 = com.norvidor.mm.util.Constants.DATE_TIME_FORMAT_MDHM2;
	public static final SimpleDateFormat DATE_TIME_FORMAT_MDHM3 = new SimpleDateFormat("MM月dd日 HH:mm");
	public static final SimpleDateFormat TIME_FORMAT_HM = com.norvidor.mm.util.Constants.TIME_FORMAT_HM;
}
