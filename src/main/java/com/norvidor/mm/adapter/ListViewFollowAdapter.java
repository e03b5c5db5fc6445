/*
 * Shows each User's face image in a follow-list row, loading it asynchronously with Universal
 * Image Loader and rounding it into a circle. Each recycled row gets its view holder once, and
 * later binds read the holder back from the view tag. List storage, row inflation and item lookup
 * are delegated to MyBaseAdapter through layoutInflater, findViewByIdX and getItem.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvidor.mm.R;
import com.norvidor.mm.model.User;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

@Deprecated
public class ListViewFollowAdapter extends MyBaseAdapter<User> {

	/**
	 * Built once in the constructor and shared by all rows, so every row uses the same
	 * placeholder, caching and rounding.
	 */
	private DisplayImageOptions mImgOptions;
	/**
	 * getDimension returns the size in pixels as a float.
	 */
	private float followListFaceSize;

	public ListViewFollowAdapter(Context context, List<User> data) {
		super(context, data);

		followListFaceSize = context.getResources().getDimension(
				R.dimen.follow_list_face_size);

		// One drawable covers loading, empty URI and failure, so a missing face looks the same as
		// one still loading. The corner radius is half the face size, which turns a square image
		// of that size into a circle. For example, 90px gives radius 45, while 45.5px gives 22
		// because the int cast drops the fraction of 22.75.
		mImgOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.img_twopeople_nobody_normed)
				.showImageForEmptyUri(R.drawable.img_twopeople_nobody_normed)
				.showImageOnFail(R.drawable.img_twopeople_nobody_normed)
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(
						new RoundedBitmapDisplayer((int) (followListFaceSize / 2f)))
				.build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = layoutInflater(R.layout.listview_follow_list_item,
					parent);
			viewHolder = new ViewHolder();

			viewHolder.imgUserFace = (ImageView) findViewByIdX(convertView,
					R.id.imgUserFace);

			// Storing the holder in the tag lets the else branch skip the view lookup when a row
			// is recycled.
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		User entity = getItem(position);

		// Every bind starts a new load into the row's image view, which replaces the face left
		// from the row's previous position. A null or empty URL shows the placeholder.
		ImageLoader.getInstance().displayImage(entity.getUser_face(),
				viewHolder.imgUserFace, mImgOptions);

		return convertView;
	}

	private class ViewHolder {
		ImageView imgUserFace;
	}

}
