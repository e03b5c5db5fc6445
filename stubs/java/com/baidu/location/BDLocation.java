// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation: one fix. A failed fix has
// no coordinates (Double.MIN_VALUE, as Baidu's 4.9E-324) and no address (province null).
package com.baidu.location;

public class BDLocation {

	public static final int TypeGpsLocation = 61;
	public static final int TypeCriteriaException = 62;
	public static final int TypeNetWorkLocation = 161;

	final int locType;
	final double latitude;
	final double longitude;
	final float radius;
	final String province;

	BDLocation(int locType, double latitude, double longitude, float radius, String province) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.province = province;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** Accuracy in metres. */
	public float getRadius() {
		return radius;
	}

	/** Null when no address is known. */
	public String getProvince() {
		return province;
	}
}
