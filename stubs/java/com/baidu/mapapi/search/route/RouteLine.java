// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.RouteLine: a planned route from a start to an
// end point, with its length and travel time.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class RouteLine {

	private static final double EARTH_RADIUS_M = 6371000;

	private final LatLng starting;
	private final LatLng terminal;
	private final int distance;
	private final int duration;

	/** The route between two points at a speed in metres per second; its length is the great-circle distance. */
	RouteLine(LatLng starting, LatLng terminal, double speed) {
		this.starting = starting;
		this.terminal = terminal;
		double dLat = Math.toRadians(terminal.latitude - starting.latitude);
		double dLng = Math.toRadians(terminal.longitude - starting.longitude);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(starting.latitude))
				* Math.cos(Math.toRadians(terminal.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
		distance = (int) Math.round(2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a)));
		duration = (int) Math.round(distance / speed);
	}

	public LatLng getStarting() {
		return starting;
	}

	public LatLng getTerminal() {
		return terminal;
	}

	/** Metres. */
	public int getDistance() {
		return distance;
	}

	/** Seconds. */
	public int getDuration() {
		return duration;
	}
}
