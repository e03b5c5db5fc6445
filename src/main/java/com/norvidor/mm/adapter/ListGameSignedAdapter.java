/*
 * Shows the users signed up for a game as avatar-only items. It loads each BmUser's face image
 * asynchronously and opens UserHomeActivity with that user's id when the avatar is tapped. Unlike
 * the adapters that call Util.getImageOptions, it builds its own image options with a two-person
 * placeholder and a rounded displayer.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.mine.UserHomeActivity;
import com.norvidor.mm.model.BmUser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class ListGameSignedAdapter extends MyBaseAdapter<BmUser> {

	private DisplayImageOptions mImgOptions;
	private float mFaceSize;

	public ListGameSignedAdapter(Context context, List<BmUser> data) {
		super(context, data);
		// This size drives the rounding radius below: half of it turns a square avatar of that
		// size into a circle, so an 80px size gives a radius of 40.
		mFaceSize = context.getResources().getDimension(
				R.dimen.my_info_face_size);
		// The same placeholder is used while loading, for an empty URI and on failure. Images are
		// cached in memory and on disk, and EXIF orientation is taken into account.
		mImgOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_twopeople_nobody_normed)
				.showImageForEmptyUri(R.drawable.img_twopeople_nobody_normed)
				.showImageOnFail(R.drawable.img_twopeople_nobody_normed)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer((int) (mFaceSize / 2)))
				.build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {

			convertView = layoutInflater(R.layout.list_game_signup_list_item,
					parent);
			viewHolder = new ViewHolder();
			viewHolder.imgUserFace = (ImageView) findViewByIdX(convertView,
					R.id.imgUserFace);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Declared final so the click listener captures the user bound at this moment.
		final BmUser entity = getItem(position);
		ImageLoader.getInstance().displayImage(entity.getUser_face(),
				viewHolder.imgUserFace, mImgOptions);

		// A new listener replaces the old one on each bind, keeping taps on recycled items tied to
		// the current user.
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
		ImageView imgUserFace;
	}
}
