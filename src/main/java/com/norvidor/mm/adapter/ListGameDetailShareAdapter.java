/*
 * Lists the shares of a game, each row showing the sharer's avatar, username, the share's title
 * and the formatted time it was added. Avatars load asynchronously through Universal Image Loader
 * with options built once in the constructor. Tapping an avatar opens UserHomeActivity with the
 * sharer's id in the "userid" extra. Rows are recycled through a ViewHolder kept as the view's
 * tag.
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
import com.norvidor.mm.model.GameDetailShare;
import com.norvidor.mm.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ListGameDetailShareAdapter extends MyBaseAdapter<GameDetailShare> {
	
	private DisplayImageOptions mImgOptions;
	private float mFaceSize;

	public ListGameDetailShareAdapter(Context context,
			List<GameDetailShare> data) {
		super(context, data);
		// Uses the same dimension as the follow list, so avatars in both game-detail lists come
		// out the same size.
		mFaceSize = context.getResources().getDimension(R.dimen.game_detail_share_face_size);
		mImgOptions = Util.getImageOptions(R.drawable.img_nobody_normed, mFaceSize);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater(R.layout.list_game_detail_share_item,
					parent);
			viewHolder = new ViewHolder();
			viewHolder.imgUserFace = (ImageView) findViewByIdX(convertView,
					R.id.imgUserFace);
			viewHolder.txtTitle = (TextView) findViewByIdX(convertView,
					R.id.txtTitle);
			viewHolder.txtSubTitle = (TextView) findViewByIdX(convertView,
					R.id.txtSubTitle);
			viewHolder.txtTime = (TextView) findViewByIdX(convertView,
					R.id.txtTime);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Declared final so the avatar listener opens the user of the item bound now, not the one
		// a recycled row showed before.
		final GameDetailShare entity = getItem(position);
		ImageLoader.getInstance().displayImage(entity.getUser_face(),
				viewHolder.imgUserFace, mImgOptions);
		viewHolder.txtTitle.setText(entity.getUsername());
		viewHolder.txtSubTitle.setText(entity.getTitle());
		// addtime is turned into a String by concatenation before formatting; a null value would
		// reach getShowDate as the text "null".
		viewHolder.txtTime.setText(Util.getShowDate(entity.getAddtime() + ""));
		
		// setOnClickListener replaces the previous listener, so each rebind points the tap at the
		// current entity.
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
		private TextView txtSubTitle;
		private TextView txtTime;
	}

}
