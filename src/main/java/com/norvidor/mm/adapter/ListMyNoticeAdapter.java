/*
 * Binds each notice to a row of avatar, user name, shortened message and time, and shows unread
 * notices in bold. A tap on the avatar or the row first calls clickItem to report the notice as
 * read, then opens a screen chosen by getType() with getTid() as the extra. When the report
 * succeeds, the item's read flag becomes "1" and the list redraws the row in normal style.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.NewGameDetailActivity;
import com.norvidor.mm.activity.game.ReleaseActivity;
import com.norvidor.mm.activity.mine.UserHomeActivity;
import com.norvidor.mm.activity.vs.VSDetailActivity;
import com.norvidor.mm.model.MyNotice;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ListMyNoticeAdapter extends MyBaseAdapter<MyNotice> {

	private float mFaceSize;
	private DisplayImageOptions mImgOptions;

	public ListMyNoticeAdapter(Context context, List<MyNotice> data) {
		super(context, data);
		mFaceSize = context.getResources().getDimension(
				R.dimen.my_follow_face_size);
		mImgOptions = Util.getImageOptions(R.drawable.img_nobody_normed,
				mFaceSize);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means no row is being recycled, so the layout is inflated and its
		// views are cached in a ViewHolder stored as the tag. Recycled rows reuse that holder.
		if (convertView == null) {
			convertView = layoutInflater(R.layout.list_my_notice_item, parent);
			viewHolder = new ViewHolder();
			viewHolder.imgUserFace = findViewByIdX(convertView,
					R.id.imgUserFace);
			viewHolder.txtUserName = findViewByIdX(convertView,
					R.id.txtUserName);
			viewHolder.txtContent = findViewByIdX(convertView,
					R.id.txtContent);
			viewHolder.txtTime = findViewByIdX(convertView, R.id.txtTime);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final MyNotice item = getItem(position);

		ImageLoader.getInstance()
				.displayImage(item.getUser_face(), viewHolder.imgUserFace, mImgOptions);
		viewHolder.txtUserName.setText(item.getUsername());
		String message = item.getMessage();
		// A message longer than 30 characters is cut to its first 29 characters plus "...". A
		// 40-character message shows 29 characters and the ellipsis, while one of exactly 30 is
		// shown whole. Null or empty messages go to setText unchanged.
		if (! TextUtils.isEmpty(message) && message.length() > 30) {
			viewHolder.txtContent.setText(message.substring(0, 29) + "...");
		} else {
			viewHolder.txtContent.setText(message);
		}
		// Only a read flag of exactly "0" counts as unread; null or any other value takes the
		// normal styles. Both branches set a style because a recycled row may still carry the
		// other appearance.
		if ("0".equals(item.getRead_flag())) {
			viewHolder.txtContent.setTextAppearance(mContext, R.style.boldStyle);
			viewHolder.txtTime.setTextAppearance(mContext, R.style.boldStyle);
		}else{
			viewHolder.txtContent.setTextAppearance(mContext, R.style.normalStyle);
			viewHolder.txtTime.setTextAppearance(mContext, R.style.normalGrayStyle);
		}
		viewHolder.txtTime.setText(Util.getShowDate(item.getAdd_time()));

		// The avatar handles "game", "gamesmall" and "user" but not "gameedit". For that type, and
		// for any unknown type, a tap only reports the notice as read.
		viewHolder.imgUserFace.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The read report is sent before navigation and is not awaited, so the next screen
				// opens whatever the server answers.
				clickItem(item);
				
				if ("game".equals(item.getType())) {
					final Intent it = new Intent(mContext,
							NewGameDetailActivity.class);
					it.putExtra("itemid", item.getTid());
					mContext.startActivity(it);
				} else if ("gamesmall".equals(item
						.getType())) {
					final Intent it = new Intent(mContext,
							VSDetailActivity.class);
					it.putExtra("itemid", item.getTid());
					mContext.startActivity(it);
				} else if ("user".equals(item.getType())) {
					final Intent it = new Intent(mContext,
							UserHomeActivity.class);
					it.putExtra("userid", item.getTid());
					mContext.startActivity(it);
				} 
			}
		});

		// The row handles the same types as the avatar and adds "gameedit", which opens
		// ReleaseActivity with the tid as itemid.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clickItem(item);
				
				if ("game".equals(item.getType())) {
					final Intent it = new Intent(mContext,
							NewGameDetailActivity.class);
					it.putExtra("itemid", item.getTid());
					mContext.startActivity(it);
				} else if ("gamesmall".equals(item
						.getType())) {
					final Intent it = new Intent(mContext,
							VSDetailActivity.class);
					it.putExtra("itemid", item.getTid());
					mContext.startActivity(it);
				} else if ("user".equals(item.getType())) {
					final Intent it = new Intent(mContext,
							UserHomeActivity.class);
					it.putExtra("userid", item.getTid());
					mContext.startActivity(it);
				} else if ("gameedit".equals(item.getType())) {
					final Intent it = new Intent(mContext,
							ReleaseActivity.class);
					it.putExtra("itemid", item.getTid());
					Log.i("ListMyNoticeAdapter", item.getTid()+"");
					mContext.startActivity(it);
				}
			}
		});
		

		return convertView;
	}

	/**
	 * Builds the query fragment from the logged-in user id and this notice's id and sends it with
	 * httpGetSend2.
	 */
	private void clickItem(final MyNotice item) {
		String urlPath = String
				.format("&ac=user_notifications&ts=read&userid=%s&notification_id=%s",NorvidorApplication.getInstance().getUserid(),item.getNotification_id());
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {

			@Override
			public void success(Object content) {
				// The flag is changed on the captured item, and notifyDataSetChanged makes getView
				// run again so the bold style is dropped. On error nothing changes and the row
				// stays bold.
				item.setRead_flag("1");
				notifyDataSetChanged();
			}

			@Override
			public void error(Object content) {
				
			}

			@Override
			public boolean isArray() {
				return false;
			}

			@Override
			public Class<?> getResultType() {
				return null;
			}
		});
	}

	private class ViewHolder {
		private ImageView imgUserFace;
		private TextView txtUserName;
		private TextView txtContent;
		private TextView txtTime;
	}
}
