/*
 * Static pass-throughs that format a timestamp in seconds by handing each call unchanged to the
 * same-named Util method.
 */
package com.norvidor.mm.tools;

import com.norvidor.mm.util.Util;

/**
 * 比赛时间（PHP时间戳，秒）的显示，同util.Util
 */
public class Tools {

	/** 秒 → 2015-10-24 */
	public static String getDate(long time) {
		return Util.getDate(time);
	}

	/** 秒 → 日，如24 */
	public static String getDay(long time) {
		return Util.getDay(time);
	}

	/** 秒 → 月，如10月 */
	public static String getMonth(long time) {
		return Util.getMonth(time);
	}

	/** 秒 → 星期，如周六 */
	public static String getWeek(long time) {
		return Util.getWeek(time);
	}
}
