package com.norvidor.mm.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvidor.mm.support.NorvidorApplication;

/**
 * 本地保存的简单设置
 */
public class PreferencesUtil {

	private static final String PREFERENCES_NAME = "norvidor";

	private static SharedPreferences getPreferences() {
		return NorvidorApplication.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static void putString(String key, String value) {
		getPreferences().edit().putString(key, value).commit();
	}

	/** 没有时返回"" */
	public static String getString(String key) {
		return getPreferences().getString(key, "");
	}

	public static void putBoolean(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return getPreferences().getBoolean(key, defValue);
	}
}
