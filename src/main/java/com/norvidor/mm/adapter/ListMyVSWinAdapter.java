/*
 * Lists match result entries, each as a title, a face image and a name. Titles containing the
 * character 输 are tinted a fixed color; all others use the txt_black color read once in the
 * constructor. Tapping the face opens that user's home screen by getTuserid(), and tapping
 * elsewhere on the row opens the match detail by getItemid().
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
import com.norvidor.mm.activity.vs.VSDetailActivity;
import com.norvidor.mm.model.MyVSWin;
import com.norvidor.mm.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ListMyVSWinAdapter extends MyBaseAdapter<MyVSWin> {

	private float mFaceSize;
	private DisplayImageOptions mImgOptions;
	private int txtBlack;

	public ListMyVSWinAdapter(Context context, List<MyVSWin> data) {
		super(context, data);
		mFaceSize = context.getResources().getDimension(
				R.dimen.my_follow_face_size);
		// The color is resolved once here, so binding a row needs no resource lookup for it.
		txtBlack = context.getResources().getColor(R.color.txt_black);
		mImgOptions = Util.getImageOptions(R.drawable.img_nobody_normed,
				mFaceSize);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater(R.layout.list_my_vs_win_item, parent);
			viewHolder = new ViewHolder();
			viewHolder.txtTitle = findViewByIdX(convertView, R.id.txtTitle);
			viewHolder.imgFace = findViewByIdX(convertView, R.id.imgFace);
			viewHolder.txtName = findViewByIdX(convertView, R.id.txtName);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final MyVSWin entity = getItem(position);

		final String title = entity.getTitle();
		// A null title skips the contains check and takes txtBlack. Both branches set a color
		// because a recycled row keeps its last one.
		if (title != null && title.contains("输")) {
			// An opaque ARGB literal is applied directly rather than taken from a resource.
			viewHolder.txtTitle.setTextColor(0xFFC8767B);
		} else {
			viewHolder.txtTitle.setTextColor(txtBlack);
		}
		viewHolder.txtTitle.setText(title);
		ImageLoader.getInstance().displayImage(entity.getUser_face(),
				viewHolder.imgFace, mImgOptions);
		viewHolder.txtName.setText(entity.getName());

		// Both listeners are rebuilt on each bind so they refer to this position's entity and not
		// the row's previous one.
		viewHolder.imgFace.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Intent it = new Intent(mContext, UserHomeActivity.class);
				it.putExtra("userid", entity.getTuserid());
				mContext.startActivity(it);
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Intent intent = new Intent(
						mContext, VSDetailActivity.class);
				intent.putExtra("itemid", entity.getItemid());
				mContext.startActivity(intent);
			}
		});

		return convertView;
	}

	private class ViewHolder {
		private TextView txtTitle;
		private ImageView imgFace;
		private TextView txtName;
	}
}
