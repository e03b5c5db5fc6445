// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.WalkingRouteLine: one planned route (walking, at 5 km/h).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class WalkingRouteLine extends RouteLine {

	WalkingRouteLine(LatLng starting, LatLng terminal) {
		super(starting, terminal, 1.4);
	}
}
