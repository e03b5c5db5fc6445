// Replacement for the MobTech SMS SDK's cn.smssdk.SMSSDK (1.x/2.x API): getVerificationCode issues a
// random 4-digit code for the phone and logs it (tag "SMSSDK") as the SMS would carry it;
// submitVerificationCode checks it. Results reach the registered handlers on the main thread,
// after the call returns.
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {

	private static final String TAG = "SMSSDK";

	public static final int RESULT_COMPLETE = -1;
	public static final int RESULT_ERROR = 0;

	public static final int EVENT_GET_VERIFICATION_CODE = 2;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

	private static final CopyOnWriteArrayList<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
	/** Code last issued per country + phone. */
	private static final Map<String, String> codes = new HashMap<String, String>();
	private static final Random random = new Random();
	private static String appName = "";

	public static void initSDK(Context context, String appKey, String appSecret) {
		// appSecret is ignored and nothing is contacted; the SMS SDK authorizes the app with its
		// server using the key and secret.
		appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
		Log.d(TAG, "initSDK appKey=" + appKey);
	}

	public static void registerEventHandler(EventHandler handler) {
		handlers.add(handler);
	}

	public static void unregisterAllEventHandler() {
		handlers.clear();
	}

	public static void getVerificationCode(String country, String phone) {
		String code = String.format(Locale.US, "%04d", random.nextInt(10000));
		synchronized (codes) {
			codes.put(country + "-" + phone, code);
		}
		Log.i(TAG, "SMS to +" + country + " " + phone + ": 【" + appName + "】您的验证码是" + code);
		// Boolean.FALSE reports that no smart verification happened, the value the SMS SDK gives
		// when it sends a code.
		afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
	}

	public static void submitVerificationCode(String country, String phone, String code) {
		String key = country + "-" + phone;
		boolean ok;
		synchronized (codes) {
			ok = code != null && code.equals(codes.get(key));
			if (ok) {
				codes.remove(key);
			}
		}
		if (ok) {
			HashMap<String, Object> data = new HashMap<String, Object>();
			data.put("country", country);
			data.put("phone", phone);
			afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
		} else {
			afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
					new Throwable("{\"status\":468,\"detail\":\"需要校验的验证码错误\"}"));
		}
	}

	private static void afterEvent(final int event, final int result, final Object data) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (EventHandler h : handlers) {
					h.afterEvent(event, result, data);
				}
			}
		});
	}
}
