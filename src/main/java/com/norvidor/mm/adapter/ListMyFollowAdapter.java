/*
 * Lists followed users as rows with an avatar and a username. Avatars load asynchronously through
 * Universal Image Loader, using options built once in the constructor from a placeholder drawable
 * and the my_follow_face_size dimension. Recycled rows reuse their views through a ViewHolder
 * stored as the tag.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.Follow;
import com.norvidor.mm.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ListMyFollowAdapter extends MyBaseAdapter<Follow> {
	
	private DisplayImageOptions mImgOptions;
	private float mFaceSize;

	public ListMyFollowAdapter(Context context, List<Follow> data) {
		super(context, data);
		// Read in pixels once, so every row shares the same options object.
		mFaceSize = context.getResources().getDimension(R.dimen.my_follow_face_size);
		mImgOptions = Util.getImageOptions(R.drawable.img_nobody_normed, mFaceSize);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater(R.layout.list_my_follow_item, parent);
			viewHolder = new ViewHolder();
			viewHolder.imgFollowFace = (ImageView) findViewByIdX(convertView,
					R.id.imgFollowFace);
			viewHolder.txtFollowName = (TextView) findViewByIdX(convertView,
					R.id.txtFollowName);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		Follow entity = getItem(position);
		
		// Rebinding a recycled row starts a load of the new URL into the same ImageView with the
		// shared options.
		ImageLoader.getInstance().displayImage(entity.getUser_face(),
				viewHolder.imgFollowFace,mImgOptions);
		
		viewHolder.txtFollowName.setText(entity.getUsername());

		return convertView;
	}

	private class ViewHolder {
		private ImageView imgFollowFace;
		private TextView txtFollowName;
	}
}
