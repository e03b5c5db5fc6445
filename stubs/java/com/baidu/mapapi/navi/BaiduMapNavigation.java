// Stand-in for the Baidu Map SDK's com.baidu.mapapi.navi.BaiduMapNavigation: navigation needs the
// Baidu Map app, which is never there, so it always answers as the SDK does when it is missing.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {

	public static void openBaiduMapNavi(NaviParaOption para, Context context) {
		throw new BaiduMapAppNotSupportNaviException("BaiduMap app is not installed");
	}
}
