// Stand-in for the Baidu Map SDK's com.baidu.mapapi.SDKInitializer: there is no native map engine
// to load.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	/**
	 * Empty here, unlike the SDK, whose initialize loads its map engine.
	 */
	public static void initialize(Context context) {
	}
}
