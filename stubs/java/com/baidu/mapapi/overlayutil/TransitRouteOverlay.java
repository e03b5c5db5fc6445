// Stand-in for the Baidu Map demo's com.baidu.mapapi.overlayutil.TransitRouteOverlay (shipped as
// source with the SDK): shows one TransitRouteLine on the map.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

public class TransitRouteOverlay extends OverlayManager {

	public TransitRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(TransitRouteLine line) {
		setRouteLine(line);
	}
}
