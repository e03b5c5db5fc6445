/*
 * Shows a ranking list of VSRanking entries: an avatar loaded through Universal Image Loader, a
 * 1-based rank number, a medal image for the first three positions, the name, the wins and a
 * win-rate percentage. The rank shown comes from the list position, not from the entry. Tapping a
 * row compares the entry's userid with the current user's id from the NorvidorApplication
 * singleton. A match opens MineHomeActivity; otherwise UserHomeActivity opens with the userid.
 */
package com.norvidor.mm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.mine.MineHomeActivity;
import com.norvidor.mm.activity.mine.UserHomeActivity;
import com.norvidor.mm.model.VSRanking;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @name 擂台
 * @function 擂台-积分排行
 */
public class VSRankingAdapter extends MyBaseAdapter<VSRanking> {
	
	/**
	 * Application singleton, read when a row is tapped to get the current user's id.
	 */
	NorvidorApplication ddApp = NorvidorApplication.getInstance();
    private float mFaceSize;
    private DisplayImageOptions mImgOptions;

	public VSRankingAdapter(Context context, List<VSRanking> list) {
		super(context, list);
		// The face size is read once here. The image options built from it and the placeholder
		// drawable are then reused for every row instead of being rebuilt in each getView.
		mFaceSize= context.getResources().getDimension(R.dimen.vs_ranking_face_size);
		mImgOptions = Util.getImageOptions(R.drawable.img_nobody_normed, mFaceSize);
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = layoutInflater(R.layout.list_vs_ranking_item, parent);
			viewHolder = new ViewHolder();
			
			viewHolder.imgRankingFace = (ImageView) findViewByIdX(convertView, R.id.imgRankingFace);
			viewHolder.txtRankingName = (TextView) findViewByIdX(convertView, R.id.txtRankingName);
			viewHolder.txtRankingWinNum = (TextView) findViewByIdX(convertView, R.id.txtRankingWinNum);
			viewHolder.txtRankingWinTime = (TextView) findViewByIdX(convertView, R.id.txtRankingWinTime);
			viewHolder.txtRanking = (TextView) findViewByIdX(convertView, R.id.txtRankingNo);
			viewHolder.shape = (ImageView) findViewByIdX(convertView, R.id.shape);
			
			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The entry is final so the click listener created below refers to this row's entry.
		final VSRanking entity = getItem(position);
		ImageLoader.getInstance().displayImage(entity.getUser_face(), viewHolder.imgRankingFace, mImgOptions);
		
		// Positions 0, 1 and 2 get the one, two and three drawables. Every later position sets the
		// icon GONE, which also clears a medal left on a recycled row.
		if(position==0){
			viewHolder.shape.setVisibility(View.VISIBLE);
			viewHolder.shape.setImageResource(R.drawable.one);
		}else if(position==1){
			viewHolder.shape.setVisibility(View.VISIBLE);
			viewHolder.shape.setImageResource(R.drawable.two);
		}else if(position==2){
			viewHolder.shape.setVisibility(View.VISIBLE);
			viewHolder.shape.setImageResource(R.drawable.three);
		}else {
			viewHolder.shape.setVisibility(View.GONE);
		}
		
		// The rank is position plus one: position 0 shows "1" and position 9 shows "10". The "" +
		// turns the int into a String, so setText takes it as text and not as a resource id.
		int pm = position + 1;
		viewHolder.txtRanking.setText(""+pm);
		ImageLoader.getInstance().displayImage(entity.getUser_face(), viewHolder.imgRankingFace, mImgOptions);
		viewHolder.txtRankingName.setText(entity.getUsername());
		viewHolder.txtRankingWinNum.setText("胜场"+entity.getWins());
		// The win rate is printed as given with % appended, so a value of 62 becomes "胜率62%".
		viewHolder.txtRankingWinTime.setText("胜率"+entity.getRanking_gamesmall()+"%");
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Log.i("VSRankingListAdapter", "userid = "+ddApp.getUserid());

				// The two ids are compared by string equality. A match routes to the user's own
				// page, which gets no extra. Other users' pages receive the entry's userid extra.
				if(ddApp.getUserid().equals(entity.getUserid())){
					Intent it = new Intent(mContext,MineHomeActivity.class);
					mContext.startActivity(it);
				}else{
					Intent it = new Intent(mContext,UserHomeActivity.class);
					it.putExtra("userid", entity.getUserid());
					mContext.startActivity(it);
				}
			}
		});
		return convertView;
	}
	
	private class ViewHolder {
		private ImageView imgRankingFace;
		private TextView txtRankingName;
		private TextView txtRankingWinNum;
		private TextView txtRankingWinTime;
		private TextView txtRanking;
		private ImageView shape;//排名图标
	}
}
