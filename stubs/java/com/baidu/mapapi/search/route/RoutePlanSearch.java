// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.RoutePlanSearch: plans the route between the two
// points it is given (one route line, straight, at the mode's speed) and reports it to its listener on the main
// thread, unless destroy() came first. A missing point, or one at (0, 0) (where a position stays before a fix,
// and where a failed fix puts it: 4.9E-324), gives RESULT_NOT_FOUND with no route lines.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {

	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	/**
	 * option.city is never read, though the SDK needs a city for transit plans; the request never
	 * leaves the device.
	 */
	public boolean transitSearch(TransitRoutePlanOption option) {
		final TransitRouteResult result = new TransitRouteResult();
		result.error = error(option.from, option.to);
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			result.getRouteLines().add(new TransitRouteLine(option.from.location, option.to.location));
		}
		return post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onGetTransitRouteResult(result);
				}
			}
		});
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		final DrivingRouteResult result = new DrivingRouteResult();
		result.error = error(option.from, option.to);
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			result.getRouteLines().add(new DrivingRouteLine(option.from.location, option.to.location));
		}
		return post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onGetDrivingRouteResult(result);
				}
			}
		});
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		final WalkingRouteResult result = new WalkingRouteResult();
		result.error = error(option.from, option.to);
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			result.getRouteLines().add(new WalkingRouteLine(option.from.location, option.to.location));
		}
		return post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onGetWalkingRouteResult(result);
				}
			}
		});
	}

	public void destroy() {
		listener = null;
	}

	private static SearchResult.ERRORNO error(PlanNode from, PlanNode to) {
		return known(from) && known(to) ? SearchResult.ERRORNO.NO_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND;
	}

	private static boolean known(PlanNode node) {
		LatLng p = node == null ? null : node.location;
		return p != null && Math.abs(p.latitude) + Math.abs(p.longitude) > 1e-6;
	}

	private static boolean post(Runnable r) {
		return new Handler(Looper.getMainLooper()).post(r);
	}
}
