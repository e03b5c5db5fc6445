/*
 * Sends the user id, push registration id and stored map coordinates to the server, and checks a
 * stored version string against the app's own version. Both read shared state from the
 * NorvidorApplication singleton.
 */
package com.norvidor.mm.util;

import android.util.Log;

import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.support.RequestCallback;

public class DDUtil {

	public static void saveJPushRegId() {
		Log.i("DDUtil", "saveJPushRegId()");

		NorvidorApplication ddApp = NorvidorApplication.getInstance();

		// Only query parameters are built here, each starting with &, and they are passed straight
		// to NetUtil.httpGetSend2.
		String urlPath = String.format("&ac=reg&userid=%s&regid=%s&type=android&mapx=%s&mapy=%s",
				ddApp.getUserid(), ddApp.getRegistrationId(),
				NorvidorApplication.mapX, NorvidorApplication.mapY);

		Log.i("DDUtil", "RegId()" + ddApp.getRegistrationId());
		Log.i("DDUtil", urlPath);

		// The callback ignores both success and error, so nothing happens locally whatever the
		// server replies.
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {

			@Override
			public void success(Object content) {

			}

			@Override
			public boolean isArray() {
				return false;
			}

			@Override
			public Class<?> getResultType() {
				return null;
			}

			@Override
			public void error(Object content) {

			}
		});

	}

	public static boolean hasNewVersion() {
		String newVersion = NorvidorApplication.getInstance().getNewVersion();

		// String.compareTo compares character by character: "2.1" against "2.0" is positive, so
		// true. A null stored version always gives false.
		if (newVersion != null && newVersion.compareTo(Util.getAppVersion()) > 0) {
			return true;
		}

		return false;
	}
}
