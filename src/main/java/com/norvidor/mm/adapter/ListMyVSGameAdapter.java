/*
 * Shows one head-to-head match per row: both players' faces, the champion, a status text and the
 * start time. A single click listener is shared by the two face images. It uses the clicked view's
 * id to choose which player's id to pass to the user home screen.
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
import com.norvidor.mm.model.MyVSGame;
import com.norvidor.mm.support.Constants;
import com.norvidor.mm.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ListMyVSGameAdapter extends MyBaseAdapter<MyVSGame> {

	private float mVsHeadSize;
	private DisplayImageOptions mImgOptions;

	public ListMyVSGameAdapter(Context context, List<MyVSGame> data) {
		super(context, data);
		mVsHeadSize = context.getResources().getDimension(
				R.dimen.vs_head_size);
		// Both faces use the same options, with red_sofa as the placeholder and the vs_head_size
		// dimension.
		mImgOptions = Util.getImageOptions(R.drawable.red_sofa, mVsHeadSize);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only a fresh row is inflated and has its views looked up; recycled rows take the
		// ViewHolder stored as their tag.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.list_my_vs_game_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.imgPerson1Head = findViewByIdX(convertView,
					R.id.imgPerson1Head);
			viewHolder.imgWin1 = findViewByIdX(convertView, R.id.imgWin1);
			viewHolder.imgPerson2Head = findViewByIdX(convertView,
					R.id.imgPerson2Head);
			viewHolder.imgWin2 = findViewByIdX(convertView, R.id.imgWin2);
			viewHolder.txtChampion = findViewByIdX(convertView,
					R.id.txtChampion);
			viewHolder.txtItemStart = findViewByIdX(convertView,
					R.id.txtItemStart);
			viewHolder.txtItemTime = findViewByIdX(convertView,
					R.id.txtItemTime);
			viewHolder.txtItemAddress = findViewByIdX(convertView,
					R.id.txtItemAddress);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final MyVSGame entity = getItem(position);
		ImageLoader.getInstance().displayImage(entity.getOne_face(),
				viewHolder.imgPerson1Head, mImgOptions);
		ImageLoader.getInstance().displayImage(entity.getTwo_face(),
					viewHolder.imgPerson2Head, mImgOptions);
		viewHolder.txtChampion.setText(entity.getChampion());
		viewHolder.txtItemStart.setText(entity.getZhuangtai());
		// The start time is formatted with the Constants.TIME_FORMAT_HM pattern, and null is
		// passed as the middle argument.
		viewHolder.txtItemTime.setText(Util.getShowDate(entity
				.getStarttime(), null, Constants.TIME_FORMAT_HM));

		// A new listener is built on every bind so it captures this position's entity. Keeping a
		// recycled row's old listener would open the previous entity's players.
		View.OnClickListener ocl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int vId = v.getId();
				String userid = null;
				// Face one maps to getBm_one() and face two to getBm_two(). Any other view would
				// leave userid null, but the listener is attached only to these two.
				if (vId == R.id.imgPerson1Head) {
					userid = entity.getBm_one();
				} else if (vId == R.id.imgPerson2Head) {
					userid = entity.getBm_two();
				}
				final Intent it = new Intent(mContext, UserHomeActivity.class);
				it.putExtra("userid", userid);
				mContext.startActivity(it);
			}
		};
		viewHolder.imgPerson1Head.setOnClickListener(ocl);
		viewHolder.imgPerson2Head.setOnClickListener(ocl);

		return convertView;
	}

	/**
	 * The class is static, so holders keep no reference to the adapter.
	 */
	private static class ViewHolder {

		private ImageView imgPerson1Head;
		private ImageView imgWin1;
		private ImageView imgPerson2Head;
		private ImageView imgWin2;

		private TextView txtChampion;
		private TextView txtItemStart;
		private TextView txtItemTime;
		private TextView txtItemAddress;
	}
}
