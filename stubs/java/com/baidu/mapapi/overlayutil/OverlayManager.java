// Stand-in for the Baidu Map demo's com.baidu.mapapi.overlayutil.OverlayManager (shipped as source
// with the SDK): the base of the route overlays; keeps whether it is on its BaiduMap and the route it shows;
// draws nothing.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.RouteLine;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

	protected final BaiduMap mBaiduMap;
	private boolean onMap;
	private RouteLine routeLine;

	public OverlayManager(BaiduMap baiduMap) {
		mBaiduMap = baiduMap;
	}

	void setRouteLine(RouteLine line) {
		routeLine = line;
	}

	public final void addToMap() {
		onMap = true;
	}

	public final void removeFromMap() {
		onMap = false;
	}

	/** Centres the map between the route's ends, zoomed out so that both show (zoom 18 spans about 500 m). */
	public void zoomToSpan() {
		if (!onMap || routeLine == null) {
			return;
		}
		LatLng start = routeLine.getStarting();
		LatLng end = routeLine.getTerminal();
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng((start.latitude + end.latitude) / 2,
				(start.longitude + end.longitude) / 2)));
		double halvings = Math.log(Math.max(1, routeLine.getDistance() / 500.0)) / Math.log(2);
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo((float) Math.max(3, 18 - Math.ceil(halvings))));
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}
}
