// Replacement for ShareSDK's OnekeyShare share sheet (cn.sharesdk.onekeyshare.OnekeyShare, shipped
// as source with ShareSDK): collects what to share; show() shares to the platform set with
// setPlatform, or first offers the platforms in a plain list dialog. The customize callback may
// change the content before the chosen Platform shares it.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {

	/**
	 * A fixed list of three platforms; OnekeyShare offers the platforms configured for ShareSDK,
	 * shown as icons.
	 */
	private static final String[] PLATFORMS = { Wechat.NAME, WechatMoments.NAME, QZone.NAME };
	private static final String[] PLATFORM_LABELS = { "微信好友", "微信朋友圈", "QQ空间" };

	private final HashMap<String, Object> shareParamsMap = new HashMap<String, Object>();
	private String platform;
	private boolean disableSSO;
	private PlatformActionListener callback;
	private ShareContentCustomizeCallback customizeCallback;

	public void setTitle(String title) {
		shareParamsMap.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		shareParamsMap.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		shareParamsMap.put("text", text);
	}

	public void setImageUrl(String imageUrl) {
		shareParamsMap.put("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		shareParamsMap.put("url", url);
	}

	public void setComment(String comment) {
		shareParamsMap.put("comment", comment);
	}

	public void setSite(String site) {
		shareParamsMap.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		shareParamsMap.put("siteUrl", siteUrl);
	}

	/** Shares without SSO (client app) authorization. */
	public void disableSSOWhenAuthorize() {
		disableSSO = true;
	}

	/** Shares straight to this platform, without the platform list. */
	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		customizeCallback = callback;
	}

	public void show(Context context) {
		ShareSDK.initSDK(context);
		if (platform != null) {
			share(ShareSDK.getPlatform(platform));
			return;
		}
		new AlertDialog.Builder(context)
				.setTitle("分享到")
				.setItems(PLATFORM_LABELS, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						share(ShareSDK.getPlatform(PLATFORMS[which]));
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}

	private void share(Platform plat) {
		Platform.ShareParams sp = new Platform.ShareParams(
				new HashMap<String, Object>(shareParamsMap));
		if (customizeCallback != null) {
			customizeCallback.onShare(plat, sp);
		}
		// This reaches Platform.SSOSetting, which this stub stores without using, whereas in
		// ShareSDK it decides whether the client app authorizes.
		plat.SSOSetting(disableSSO);
		plat.setPlatformActionListener(callback);
		plat.share(sp);
	}
}
