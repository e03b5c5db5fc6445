/*
 * Lists the users who follow a game, each row showing an avatar loaded asynchronously by Universal
 * Image Loader, the username and the formatted time the user was added. Tapping the avatar opens
 * UserHomeActivity for that user, passing the user id as the "userid" extra. The image options are
 * built once in the constructor and shared by every row.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.mine.UserHomeActivity;
import com.norvidor.mm.model.GameDetailFollow;
import com.norvidor.mm.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ListGameDetailFollowAdapter extends MyBaseAdapter<GameDetailFollow> {
	
	/**
	 * Shared by every row; built once from the placeholder drawable and the face size, so getView
	 * does not rebuild options on each bind.
	 */
	private DisplayImageOptions mImgOptions;
	private float mFaceSize;

	public ListGameDetailFollowAdapter(Context context,
			List<GameDetailFollow> data) {
		super(context, data);
		// getDimension returns the size in pixels for the current display, and
		// Util.getImageOptions receives it along with the fallback drawable.
		mFaceSize = context.getResources().getDimension(R.dimen.game_detail_share_face_size);
		mImgOptions = Util.getImageOptions(R.drawable.img_nobody_normed, mFaceSize);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater(R.layout.list_game_detail_follow_item,
					parent);
			viewHolder = new ViewHolder();
			viewHolder.imgUserFace = (ImageView) findViewByIdX(convertView,
					R.id.imgUserFace);
			viewHolder.txtTitle = (TextView) findViewByIdX(convertView,
					R.id.txtTitle);
			viewHolder.txtTime = (TextView) findViewByIdX(convertView,
					R.id.txtTime);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Declared final so the click listener below captures the item bound at this moment.
		final GameDetailFollow entity = getItem(position);
		
		// Starts an asynchronous load of the avatar URL into this row's ImageView using the shared
		// options.
		ImageLoader.getInstance().displayImage(entity.getUser_face(),
				viewHolder.imgUserFace, mImgOptions);
		
		viewHolder.txtTitle.setText(entity.getUsername());
		viewHolder.txtTime.setText(Util.getShowDate(entity.getAddtime()));
		// A recycled row gets a fresh listener on each bind, which replaces the one set for its
		// previous item.
		viewHolder.imgUserFace.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(mContext, UserHomeActivity.class);
				it.putExtra("userid", entity.getUserid());
				mContext.startActivity(it);
			}
		});

		return convertView;
	}

	private class ViewHolder {
		private ImageView imgUserFace;
		private TextView txtTitle;
		private TextView txtTime;
	}

}
