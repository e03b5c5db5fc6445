// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.TransitRouteLine: one planned route (transit, at 20 km/h).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class TransitRouteLine extends RouteLine {

	TransitRouteLine(LatLng starting, LatLng terminal) {
		super(starting, terminal, 5.6);
	}
}
