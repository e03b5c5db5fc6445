/*
 * Supplies an action-sheet dialog with three fixed share targets: Wechat Moments, QZone and Wechat
 * friends, each with an icon, a label and a count text. Tapping a row runs showShare, which builds
 * a OnekeyShare from the Share data and opens it for that platform. When a share completes,
 * OneKeyShareCallback maps the platform name to a share type, dismisses the dialog given through
 * setDialog and reports the share to the server. Errors and cancels only show a toast.
 */
package com.norvidor.mm.adapter;

import android.app.Activity;
import android.util.Log;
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
import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sword.dialog.ActionSheetDialog;

import com.norvidor.mm.R;
import com.norvidor.mm.model.Share;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;

import java.util.HashMap;

public class ListShareAdapter extends BaseAdapter {

	private Activity mContext;
	private Share data;
	/**
	 * Set from outside through setDialog and used only to dismiss after a completed share; when it
	 * is null, nothing is dismissed.
	 */
	private ActionSheetDialog dialog;

	/**
	 * @param dialog
	 *            the dialog to set
	 */
	public void setDialog(ActionSheetDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * @return the dialog
	 */
	public ActionSheetDialog getDialog() {
		return dialog;
	}

	public ListShareAdapter(Activity context, Share data) {
		mContext = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a new row and ignores convertView. The holder only groups the
		// lookups and is never reused.
		final View view = layoutInflater(R.layout.list_share_item, parent);
		final ViewHolder viewHolder = new ViewHolder();
		viewHolder.imgItemType = findViewByIdX(view, R.id.imgItemType);
		viewHolder.txtTypeName = findViewByIdX(view, R.id.txtTypeName);
		viewHolder.txtCount = findViewByIdX(view, R.id.txtCount);

		// The position picks the platform. The three branches cover getCount() of 3, so platform
		// stays null only for positions outside 0 to 2.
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

		final String platformF = platform;
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showShare(platformF);
			}
		});
		return view;
	}

	@Override
	public int getCount() {
		// There are always three rows and getItem returns null, so a row's content comes only from
		// the position checks in getView.
		return 3;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	protected View layoutInflater(int resource, ViewGroup parent) {
		return LayoutInflater.from(mContext).inflate(resource, parent, false);
	}

	@SuppressWarnings("unchecked")
	protected <V> V findViewByIdX(View convertView, int id) {
		return (V) convertView.findViewById(id);
	}

	// 初始化OnekeyShare
	private void showShare(String platform) {
		// With null data a tap does nothing. Any exception while building or showing the share UI
		// is printed and shown as a failure toast.
		if (data != null) {
			try {
				OnekeyShare oks = new OnekeyShare();
				oks.disableSSOWhenAuthorize();
				// title标题
				oks.setTitle(data.getTitle());
				String url = data.getUrl();
				oks.setTitleUrl(url);

				// text是分享文本
				oks.setText("  ");

				// This fallback image is used when the Share has no image URL.
				String imageUrl = "http://www.sportsapp.example/theme/newindex/images/usercenter.png";
				if (data.getImgUrl() != null) {
					imageUrl = data.getImgUrl();
				}
				oks.setImageUrl(imageUrl);
				oks.setUrl(url);
				oks.setComment(data.getTitle());

				oks.setSite(mContext.getString(R.string.app_name));
				oks.setSiteUrl(url);
				// A null platform leaves the target unset on the OnekeyShare.
				if (platform != null) {
					oks.setPlatform(platform);
				}

				oks.setCallback(new OneKeyShareCallback());

				// 启动分享GUI
				oks.show(mContext);
			} catch (Exception e) {
				e.printStackTrace();
				Util.showToast("分享失败");
			}
		}
	}

	private class OneKeyShareCallback implements PlatformActionListener {

		@Override
		public void onComplete(Platform plat, int action,
				HashMap<String, Object> res) {
			Log.i("PlatformActionListener", "onComplete");
			String shareType = "";
			// Any platform name other than these three leaves shareType empty, and the report is
			// still sent with an empty share_type.
			if (plat.getName().equals("WechatMoments")) { // 微信朋友圈
				shareType = "circle";
			} else if (plat.getName().equals("QZone")) { // qq空间
				shareType = "qzone";
			} else if (plat.getName().equals("Wechat")) { // 微信好友
				shareType = "friend";
			}
			dialog = getDialog();
			if (dialog != null) {
				dialog.dismiss();
			}
			// The report carries the Share's id, user id and app type plus the mapped share type.
			// The success toast appears only after the server request succeeds, and errors are
			// ignored.
			String urlPath = String
					.format("&ac=user_bean&ts=share&id=%s&userid=%s&apptype=%s&share_type=%s",
							data.getId(), data.getUserid(),
							data.getApptype(), shareType);
			NetUtil.httpGetSend2(urlPath, new RequestCallback() {

				@Override
				public void success(Object content) {
					Util.showToast("分享成功");
				}

				@Override
				public void error(Object content) {

				}

				@Override
				public Class<?> getResultType() {
					return String.class;
				}

				@Override
				public boolean isArray() {
					return false;
				}
			});
		}

		@Override
		public void onError(Platform plat, int action, final Throwable t) {
			t.printStackTrace();
			// The toast is posted through runOnUiThread, and a missing Wechat client gets its own
			// message.
			mContext.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (t instanceof WechatClientNotExistException) {
						Util.showToast("请先安装微信客户端");
					} else {
						Util.showToast("分享失败");
					}
				}
			});
		}

		@Override
		public void onCancel(Platform plat, int action) {
			Util.showToast("取消分享");
		}
	}

	private class ViewHolder {
		ImageView imgItemType;
		TextView txtTypeName;
		TextView txtCount;
	}
}
