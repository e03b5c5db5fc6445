// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptor: an image for the map,
// here the View it was made from.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {

	final View view;

	BitmapDescriptor(View view) {
		this.view = view;
	}
}
