// Stand-in for the Baidu Map demo's com.baidu.mapapi.overlayutil.WalkingRouteOverlay (shipped as
// source with the SDK): shows one WalkingRouteLine on the map.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

public class WalkingRouteOverlay extends OverlayManager {

	public WalkingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(WalkingRouteLine line) {
		setRouteLine(line);
	}
}
