// Stand-in for xUtils 2.x (com.lidroid.xutils) util.LogUtils: logcat output tagged with the caller
// as "Class.method(L:line)".
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	private LogUtils() {
	}

	private static String generateTag() {
		StackTraceElement caller = new Throwable().getStackTrace()[2];
		String className = caller.getClassName();
		className = className.substring(className.lastIndexOf('.') + 1);
		return className + "." + caller.getMethodName() + "(L:" + caller.getLineNumber() + ")";
	}

	public static void d(String content) {
		// Always logs, unlike xUtils' LogUtils, which skips levels switched off by allowD/allowE.
		Log.d(generateTag(), String.valueOf(content));
	}

	public static void e(String content) {
		Log.e(generateTag(), String.valueOf(content));
	}
}
