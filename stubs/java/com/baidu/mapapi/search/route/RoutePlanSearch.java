// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.RoutePlanSearch: there is no route
// service, so every search reports "no result" (RESULT_NOT_FOUND, no route lines) to its listener
// on the main thread, unless destroy() came first.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {

	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		final TransitRouteResult result = new TransitRouteResult();
		result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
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
		result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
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
		result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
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

	private static boolean post(Runnable r) {
		return new Handler(Looper.getMainLooper()).post(r);
	}
}
