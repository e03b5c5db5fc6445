// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.DrivingRouteLine: one planned route (driving, at 40 km/h).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class DrivingRouteLine extends RouteLine {

	DrivingRouteLine(LatLng starting, LatLng terminal) {
		super(starting, terminal, 11.1);
	}
}
