// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
// (3.x: transit, driving and walking only).
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {

	void onGetWalkingRouteResult(WalkingRouteResult result);

	void onGetTransitRouteResult(TransitRouteResult result);

	void onGetDrivingRouteResult(DrivingRouteResult result);
}
