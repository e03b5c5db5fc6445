/*
 * Fakes where the host is for tests. set stores a GPS fix in Robolectric's LocationManager shadow
 * and one address in a static list, and the Geocoder methods shadowed here answer from that list.
 * Call set before the code under test asks for a location; reset empties the list between tests.
 */
package com.norvidor.mm;

import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Where the host is: the last GPS fix in Robolectric's LocationManager, and the address that the host's Geocoder
 * gives for it (Robolectric's own Geocoder shadow keeps addresses per instance, out of reach of code that makes its
 * own Geocoder). Shadows Geocoder for every test (robolectric.properties).
 */
@Implements(Geocoder.class)
public class HostLocation {
	/**
	 * Static, so every Geocoder instance shares it, including one that app code builds for itself.
	 */
	private static final List<Address> ADDRESSES = new ArrayList<>();

	/** Puts the host at the point, in the province (an administrative area name, e.g. "广东省"). */
	public static void set(double latitude, double longitude, String province) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		Address address = new Address(Locale.CHINA);
		address.setLatitude(latitude);
		address.setLongitude(longitude);
		address.setAdminArea(province);
		// Cleared first so that a second set replaces the address instead of adding a second one.
		ADDRESSES.clear();
		ADDRESSES.add(address);
	}

	@Implementation
	protected static boolean isPresent() {
		// Always true, so a check for a working Geocoder passes under test.
		return true;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		// Ignores the coordinates asked for and returns a new list of at most maxResults entries.
		// With maxResults 0, or with no set call, the result is empty, and callers never get the
		// shared list itself.
		return new ArrayList<>(ADDRESSES.subList(0, Math.min(maxResults, ADDRESSES.size())));
	}

	@Resetter
	public static void reset() {
		// Robolectric runs this between tests, so an address set in one test never reaches the
		// next.
		ADDRESSES.clear();
	}
}
