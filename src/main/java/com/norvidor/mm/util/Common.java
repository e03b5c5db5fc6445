/*
 * Reads this app's own package info to get its version code or name, logging the error and
 * returning a fallback if the lookup fails.
 */
package com.norvidor.mm.util;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;

/**
 * 应用版本信息
 */
public class Common {

	private static final String TAG = "Common";

	public static int getVerCode(Context context) {
		// -1 is returned when the package lookup throws.
		int verCode = -1;
		try {
			verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			Log.e(TAG, e.getMessage());
		}
		return verCode;
	}

	public static String getVerName(Context context) {
		String verName = "";
		try {
			verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			Log.e(TAG, e.getMessage());
		}
		return verName;
	}
}
