// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (MobTech ShareSDK 2.x): keeps the context
// given to initSDK and builds the platforms by name. No network, no real sign-in.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

	private static Context context;

	/** The user a sign-in (showUser) answers with; null answers as when the WeChat client is absent. */
	static PlatformDb signedInUser;

	public static void initSDK(Context ctx) {
		// Only keeps the application context; ShareSDK also loads its app settings here.
		context = ctx.getApplicationContext();
	}

	public static Platform getPlatform(String name) {
		if (Wechat.NAME.equals(name)) {
			return new Wechat(context);
		} else if (WechatMoments.NAME.equals(name)) {
			return new WechatMoments(context);
		} else if (QZone.NAME.equals(name)) {
			return new QZone(context);
		}
		return null;
	}

	/**
	 * For tests only (the app never calls it): the user every later sign-in reports; null again
	 * makes sign-in fail with WechatClientNotExistException.
	 */
	public static void setSignedInUser(String userId, String userName, String userIcon,
			String userGender, String token) {
		if (userId == null) {
			signedInUser = null;
			return;
		}
		PlatformDb db = new PlatformDb();
		db.userId = userId;
		db.userName = userName;
		db.userIcon = userIcon;
		db.userGender = userGender;
		db.token = token;
		signedInUser = db;
	}
}
