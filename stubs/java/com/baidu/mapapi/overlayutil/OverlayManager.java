// Stand-in for the Baidu Map demo's com.baidu.mapapi.overlayutil.OverlayManager (shipped as source
// with the SDK): the base of the route overlays; keeps whether it is on its BaiduMap, draws nothing.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

	protected final BaiduMap mBaiduMap;
	private boolean onMap;

	public OverlayManager(BaiduMap baiduMap) {
		mBaiduMap = baiduMap;
	}

	public final void addToMap() {
		onMap = true;
	}

	public final void removeFromMap() {
		onMap = false;
	}

	public void zoomToSpan() {
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}
}
