/*
 * Lists BeanRecord entries, each with a round user face, a title derived from the record type, the
 * bean amount, the remaining balance and the formatted add time. The constructor builds one
 * DisplayImageOptions shared by every row. getView reuses a recycled row's ViewHolder through its
 * tag, then fills it from getItem(position).
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.BeanRecord;
import com.norvidor.mm.support.Constants;
import com.norvidor.mm.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.Date;
import java.util.List;

/**
 * @文件名：ListViewBeanAdapter.java
 * @所含类：ListViewBeanAdapter
 * @功能说明：豆记录列表
 */
@Deprecated
public class ListViewBeanAdapter extends MyBaseAdapter<BeanRecord> {

	private float mUserFaceSize;
	private DisplayImageOptions mImgOptions;

	public ListViewBeanAdapter(Context context, List<BeanRecord> data) {
		super(context, data);
		mUserFaceSize = context.getResources().getDimension(R.dimen.my_bean_list_face_size);
		// The same placeholder covers loading, empty-uri and failure, and images are cached in
		// memory and on disk. The corner radius is half the face size, e.g. 96 px gives 48, which
		// turns a square image into a circle.
		mImgOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.img_nobody_normed)
			.showImageForEmptyUri(R.drawable.img_nobody_normed)
			.showImageOnFail(R.drawable.img_nobody_normed)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.displayer(new RoundedBitmapDisplayer((int) (mUserFaceSize/2)))
			.build();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = layoutInflater(R.layout.listview_bean_item, parent);
			viewHolder = new ViewHolder();
			viewHolder.imgUserFace = (ImageView) findViewByIdX(convertView, R.id.imgUserFace);
			viewHolder.txtUsername = (TextView) convertView.findViewById(R.id.txtUsername);
			viewHolder.txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
			viewHolder.txtBean = (TextView) convertView.findViewById(R.id.txtBean);
			viewHolder.txtBalance = (TextView) convertView.findViewById(R.id.txtBalance);
			viewHolder.txtAddtime = (TextView) convertView.findViewById(R.id.txtAddtime);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		BeanRecord entity = getItem(position);
		ImageLoader.getInstance().displayImage(entity.getUser_face(),viewHolder.imgUserFace, mImgOptions);
		viewHolder.txtUsername.setText(entity.getUsername());
		String type = entity.getType();
		// The three known type codes map to fixed titles; any other type, including null since
		// equals is called on the literal, falls through to the record's own title.
		if ("cjgame".equals(type)) {
			viewHolder.txtTitle.setText("支付报名费");
		} else if ("change".equals(type)) {
			viewHolder.txtTitle.setText("商城兑换");
		} else if ("share".equals(type)) {
			String shareType=entity.getShare_type();
			// The text Util derives from the share type becomes the prefix of the share title.
			String st = Util.getShareTypeStr(shareType);
			viewHolder.txtTitle.setText(st+"分享比赛");
		} else {
			viewHolder.txtTitle.setText(entity.getTitle());
		}

		viewHolder.txtBean.setText(entity.getBean());
		viewHolder.txtBalance.setText("剩余："+entity.getBalance());
		// addtime is in seconds and is multiplied into milliseconds for Date, e.g. 1,700,000,000 s
		// becomes 1,700,000,000,000 ms; the long literal keeps the product in long arithmetic.
		viewHolder.txtAddtime.setText(Constants.DATE_TIME_FORMAT_CN.format(new Date(entity.getAddtime() * 1000L)));
		return convertView;
	}

	/**
	 * Holds the six child views looked up once per inflated row and reused through the row's tag.
	 */
	private class ViewHolder {
		private ImageView imgUserFace;
		private TextView txtUsername, txtTitle, txtBean, txtBalance, txtAddtime;
	}
}
