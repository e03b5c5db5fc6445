// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptorFactory.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {

	/**
	 * Keeps the View itself; the SDK makes a bitmap of it.
	 */
	public static BitmapDescriptor fromView(View view) {
		return new BitmapDescriptor(view);
	}
}
