/*
 * Shows a fixed three-row list of share targets and, when a row is tapped, opens a one-key share
 * dialog for the held Share item aimed at that row's platform. getView builds every row from
 * scratch, chooses the icon, label, bonus text and platform name by position, and attaches a click
 * listener that calls showShare. showShare fills an OnekeyShare with the item's title, link and
 * image and registers a OneKeyShareCallback. When a share completes, the callback maps the
 * platform name to a share type and reports it to the server with the current user id and the item
 * id, then shows a toast based on the reply.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norvidor.mm.R;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.model.Share;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.HashMap;

public class ListViewShareAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * May be null; showShare then returns at once, so tapping a row does nothing.
	 */
	private Share data;

	public ListViewShareAdapter(Context context, Share data) {
		this.mContext = context;
		this.data = data;
	}

	@Override
	public int getCount() {

		// Always three rows, one for each position handled in getView, whatever data holds.
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so each row's views and
		// click listener always belong to the current position without any tag lookup.
		convertView = layoutInflater(R.layout.listview_share_item, parent);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.imgItemType = findViewByIdX(convertView, R.id.imgItemType);
		viewHolder.txtTypeName = findViewByIdX(convertView, R.id.txtTypeName);
		viewHolder.txtCount = findViewByIdX(convertView, R.id.txtCount);
		// Only positions 0, 1 and 2 set a platform; any other position would leave it null, and
		// showShare then skips setPlatform.
		String platform = null;
		if (position == 0) {
			viewHolder.imgItemType
					.setImageResource(R.drawable.img_howtomakedodooo_friendship);
			viewHolder.txtTypeName.setText("微信朋友圈");
			viewHolder.txtCount.setText("+3");
			platform = WechatMoments.NAME;
		} else if (position == 1) {
			viewHolder.imgItemType
					.setImageResource(R.drawable.img_howtomakedodooo_qqspace);
			viewHolder.txtTypeName.setText("QQ空间");
			viewHolder.txtCount.setText("+2");
			platform = QZone.NAME;
		} else if (position == 2) {
			viewHolder.imgItemType
					.setImageResource(R.drawable.img_howtomakedodooo_friends);
			viewHolder.txtTypeName.setText("微信好友");
			viewHolder.txtCount.setText("+1");
			platform = Wechat.NAME;
		}
		// A final copy is needed because the anonymous click listener captures it.
		final String platformF = platform;
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showShare(platformF);
			}
		});
		return convertView;
	}

	@Override
	public Object getItem(int position) {

		// Rows have no backing item object, so callers always get null here.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	protected View layoutInflater(int resource, ViewGroup parent) {
		return LayoutInflater.from(mContext).inflate(resource, parent, false);
	}

	/**
	 * The unchecked cast takes the type of the assignment target, so a mismatch between the
	 * layout's view and the holder field fails with ClassCastException at the assignment.
	 */
	protected <V> V findViewByIdX(View convertView, int id) {
		return (V) convertView.findViewById(id);
	}

	private class ViewHolder {
		ImageView imgItemType;
		TextView txtTypeName;
		TextView txtCount;
	}

	private class OneKeyShareCallback implements PlatformActionListener {

		// 分享完成
		@Override
		public void onComplete(Platform plat, int action,
				HashMap<String, Object> res) {
			String shareType = "";
			// These literals must match the NAME constants chosen in getView; any other platform
			// sends an empty share_type.
			if (plat.getName().equals("WechatMoments")) {
				shareType = "circle";
			} else if (plat.getName().equals("QZone")) {
				shareType = "qzone";
			} else if (plat.getName().equals("Wechat")) {
				shareType = "friend";
			}
			// Reports the share with the user id from the application singleton and the Share
			// item's id; the reply arrives later in the callback below.
			NetUtil.httpGetSend("http://www.eventshare.example/index.php?app=app&ac=user_bean&userid="
					+ NorvidorApplication.getInstance().getUserid() + "&gameid="
					+ data.getItemid() + "&share_type=" + shareType + "&ts=share",
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							JSONObject obj = JSON.parseObject(responseInfo.result);
							// The reply is JSON whose "success" int is compared with
							// Config.SERVER_SUCCESS_FLAG; on any other value the server's
							// "content" text is shown instead.
							if (obj.getIntValue("success")==Config.SERVER_SUCCESS_FLAG) {
								Util.showToast("分享成功");
							} else {
								Util.showToast(obj.getString("content"));
							}
						}
						

						@Override
						public void onFailure(HttpException error, String msg) {
							Util.showToast(msg);
							LogUtils.e(msg);
						}
					});
		}

		// 取消分享
		@Override
		public void onCancel(Platform plat, int action) {
			Util.showToast("取消分享");
		}

		// 失败信息
		@Override
		public void onError(Platform plat, int action, Throwable t) {
			t.printStackTrace();
			Util.showToast("分享失败");
		}
	}

	private void showShare(String platform) {
		if (data == null) {
			return;
		}
		try {
			final OnekeyShare oks = new OnekeyShare();
			oks.disableSSOWhenAuthorize();
			oks.setTitle(data.getTitle());
			// The default link is built from the item id; when isBeVs is true a different link
			// replaces it. The same url is then used as title url, link and site url.
			String url = "http://m.eventshare.example/show-_-ts-game-id-"
					+ data.getItemid() + "-uid-1-share";
			if (data.isBeVs()) {
				url = "http://m.eventshare.example/show-_-ts-gamesmall-id-"
						+ data.getItemid();
			}
			oks.setTitleUrl(url);
			oks.setText("  ");
			oks.setImageUrl("http://www.eventshare.example/theme/newindex/images/usercenter.png");
			oks.setUrl(url);
			oks.setComment(data.getTitle());
			oks.setSite(mContext.getString(R.string.app_name));
			oks.setSiteUrl(url);
			// Set only when the tapped row supplied a platform name.
			if (platform != null) {
				oks.setPlatform(platform);
			}
			oks.setCallback(new OneKeyShareCallback());
			oks.show(mContext);
		} catch (Exception e) {
			e.printStackTrace();
			Util.showToast("分享失败");
		}
	}

}
