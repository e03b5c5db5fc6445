/*
 * Serializable place of a game for map display: a title, an address, and two coordinates.
 */
package com.norvidor.mm.model;

import java.io.Serializable;

/**
 * 比赛地点(地图用).
 */
public class GameMapInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String address;
	/**
	 * mapx and mapy are strings, so they must be parsed to numbers before being given to any map
	 * API.
	 */
	private String mapx;
	private String mapy;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMapx() {
		return mapx;
	}

	public void setMapx(String mapx) {
		this.mapx = mapx;
	}

	public String getMapy() {
		return mapy;
	}

	public void setMapy(String mapy) {
		this.mapy = mapy;
	}
}
