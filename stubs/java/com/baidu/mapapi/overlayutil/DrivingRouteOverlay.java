// Stand-in for the Baidu Map demo's com.baidu.mapapi.overlayutil.DrivingRouteOverlay (shipped as
// source with the SDK): shows one DrivingRouteLine on the map.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay extends OverlayManager {

	public DrivingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(DrivingRouteLine line) {
		setRouteLine(line);
	}
}
