// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb: the signed-in user's profile and token
// held by a Platform.
package cn.sharesdk.framework;

public class PlatformDb {

	String userId;
	String userName;
	String userIcon;
	String userGender;
	String token;

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserIcon() {
		return userIcon;
	}

	/** "m" or "f", as the platform reports it. */
	public String getUserGender() {
		return userGender;
	}

	public String getToken() {
		return token;
	}
}
