// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient: each fix is the last
// known location that Android's LocationManager holds (GPS, else network provider), with the
// province from android.location.Geocoder when the option asks for an address. Without one it
// reports a failed BDLocation (TypeCriteriaException, no coordinates, no province). Fixes reach
// the listeners on the main thread, every scanSpan ms until stop().
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable locate = new Runnable() {
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = locate();
			for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
				l.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(locate);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(locate);
	}

	/**
	 * Coordinates come straight from Android's LocationManager, unconverted: coorType,
	 * locationMode and openGps are stored by the option but never read here, while the Baidu SDK
	 * returns each fix in the requested coordinate type and only turns on GPS when openGps is set.
	 */
	private BDLocation locate() {
		Location last = null;
		int type = BDLocation.TypeGpsLocation;
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			last = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (last == null) {
				last = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				type = BDLocation.TypeNetWorkLocation;
			}
		} catch (Exception e) {
			Log.w("LocationClient", "no location: " + e);
		}
		if (last == null) {
			return new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE,
					Double.MIN_VALUE, 0f, null);
		}
		String province = null;
		if (option.isNeedAddress && Geocoder.isPresent()) {
			try {
				List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(
						last.getLatitude(), last.getLongitude(), 1);
				if (list != null && !list.isEmpty()) {
					province = list.get(0).getAdminArea();
				}
			} catch (Exception e) {
				Log.w("LocationClient", "no address: " + e);
			}
		}
		return new BDLocation(type, last.getLatitude(), last.getLongitude(), last.getAccuracy(),
				province);
	}
}
