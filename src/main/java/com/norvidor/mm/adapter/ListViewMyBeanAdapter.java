/*
 * Renders a user's bean records. Each row shows a face, a user name, a title chosen from the
 * record type, the bean amount, the remaining balance and the time the record was added. Rows use
 * the holder pattern: the six views are looked up once when a row is first inflated and are read
 * back from the view tag afterwards. Faces load through Universal Image Loader with circular
 * rounding and one placeholder for every state. Known record types get fixed titles, and any other
 * type falls back to the record's own title.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.BeanRecord;
import com.norvidor.mm.util.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.Date;
import java.util.List;

public class ListViewMyBeanAdapter extends MyBaseAdapter<BeanRecord> {

	private DisplayImageOptions mImgOptions;
	/**
	 * Face size in pixels; half of it becomes the corner radius, so 80px gives radius 40.
	 */
	private float mUserFaceSize;

	public ListViewMyBeanAdapter(Context context, List<BeanRecord> data) {
		super(context, data);

		mUserFaceSize = context.getResources().getDimension(
				R.dimen.my_bean_list_face_size);
		// A single shared options object, so loading, empty-URI and failed faces all show the same
		// placeholder.
		mImgOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_nobody_normed)
				.showImageForEmptyUri(R.drawable.img_nobody_normed)
				.showImageOnFail(R.drawable.img_nobody_normed)
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(
						new RoundedBitmapDisplayer((int) (mUserFaceSize / 2f)))
				.build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = layoutInflater(R.layout.listview_my_bean_item, parent);
			viewHolder = new ViewHolder();

			viewHolder.imgUserFace = (ImageView) findViewByIdX(convertView,
					R.id.imgUserFace);
			viewHolder.txtUsername = (TextView) convertView
					.findViewById(R.id.txtUsername);
			viewHolder.txtTitle = (TextView) convertView
					.findViewById(R.id.txtTitle);
			viewHolder.txtBean = (TextView) convertView
					.findViewById(R.id.txtBean);
			viewHolder.txtBalance = (TextView) convertView
					.findViewById(R.id.txtBalance);
			viewHolder.txtAddtime = (TextView) convertView
					.findViewById(R.id.txtAddtime);
			// Storing the holder in the tag is what lets a recycled row skip the six findViewById
			// calls.
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// getAddtime must be non-null. Its value in seconds is multiplied by 1000L because Date
		// expects milliseconds, so 1500000000 becomes 1500000000000.
		BeanRecord entity = getItem(position);

		ImageLoader.getInstance().displayImage(entity.getUser_face(),
				viewHolder.imgUserFace, mImgOptions);

		viewHolder.txtUsername.setText(entity.getUsername());

		// The literal comes first in each equals call, so a null type does not throw and falls to
		// the else branch, which shows the record's title.
		String type = entity.getType();

		if ("cjgame".equals(type)) {
			// "cjgame" records read "支付报名费" (entry-fee payment), and "change" records read "商城兑换"
			// (mall exchange).
			viewHolder.txtTitle.setText("支付报名费");
		} else if ("change".equals(type)) {
			viewHolder.txtTitle.setText("商城兑换");
		} else if ("share".equals(type)) {
			String shareType = entity.getShare_type();
			// st stays empty for an unknown or null share type, so the title is just "分享比赛"; a
			// known type puts its platform name before that text.
			String st = "";
			if ("circle".equals(shareType)) {
				st = "微信朋友圈";
			} else if ("qzone".equals(shareType)) {
				st = "QQ空间";
			} else if ("friend".equals(shareType)) {
				st = "微信好友";
			}
			viewHolder.txtTitle.setText(st + "分享比赛");
		} else {
			viewHolder.txtTitle.setText(entity.getTitle());
		}

		viewHolder.txtBean.setText(entity.getBean());

		// The balance is shown after the prefix "剩余：" (remaining).
		viewHolder.txtBalance.setText("剩余：" + entity.getBalance());

		// addtime is in seconds
		viewHolder.txtAddtime.setText(Constants.DATE_TIME_FORMAT_F_NS.format(new Date(
				entity.getAddtime().longValue() * 1000L)));

		return convertView;
	}

	private class ViewHolder {
		private ImageView imgUserFace;
		private TextView txtUsername;
		private TextView txtTitle;
		private TextView txtBean;
		private TextView txtBalance;
		private TextView txtAddtime;
	}

}
