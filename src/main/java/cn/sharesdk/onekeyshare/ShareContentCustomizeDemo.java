/*
 * Replaces the shared text only when the platform's name equals one fixed string; every other
 * platform keeps its params unchanged.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/** 演示示例：为不同平台设置不同的分享内容*/
public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		String text = "不同平台分享不同内容";
		if("WechatMoments".equals(platform.getName())) {
			text += "微信朋友圈";
			paramsToShare.setText(text);
		}
	}
}
