// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (2.x API): a share completes and reports
// onComplete; a sign-in (showUser) reports the user a test set through ShareSDK.setSignedInUser,
// otherwise onError with WechatClientNotExistException. Results reach the listener on the main
// thread, after the call returns.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public abstract class Platform {

	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;

	protected final Context context;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;
	private boolean disableSSO;

	public Platform(Context context) {
		this.context = context;
	}

	public abstract String getName();

	/** True once a sign-in has stored a token. */
	public boolean isValid() {
		return !TextUtils.isEmpty(db.getToken());
	}

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener l) {
		listener = l;
	}

	/** true: no SSO (no client app), false: SSO through the client app. */
	public void SSOSetting(boolean disable) {
		// Stored but never read here; in ShareSDK, true makes authorization skip the client app.
		disableSSO = disable;
	}

	/** Signs in and reads the user's profile; null is the signed-in user himself. */
	public void showUser(String account) {
		// account is ignored: the answer is always the user from ShareSDK.setSignedInUser, not a
		// fetched profile.
		final PlatformDb user = ShareSDK.signedInUser;
		if (user == null) {
			post(new Runnable() {
				public void run() {
					if (listener != null) {
						listener.onError(Platform.this, ACTION_USER_INFOR,
								new WechatClientNotExistException());
					}
				}
			});
			return;
		}
		db.userId = user.userId;
		db.userName = user.userName;
		db.userIcon = user.userIcon;
		db.userGender = user.userGender;
		db.token = user.token;
		final HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("openid", user.userId);
		res.put("nickname", user.userName);
		res.put("headimgurl", user.userIcon);
		res.put("sex", "m".equals(user.userGender) ? 1 : 2);
		post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
				}
			}
		});
	}

	public void share(ShareParams params) {
		// Nothing is sent; onComplete always follows with an empty map, where ShareSDK can also
		// report onError or onCancel.
		Log.i("ShareSDK", getName() + " share: " + params.map);
		post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
				}
			}
		});
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	/** What is shared: title, text, image, links... */
	public static class ShareParams {

		final HashMap<String, Object> map;

		public ShareParams() {
			this(new HashMap<String, Object>());
		}

		public ShareParams(HashMap<String, Object> map) {
			this.map = map;
		}

		public void setText(String text) {
			map.put("text", text);
		}
	}
}
