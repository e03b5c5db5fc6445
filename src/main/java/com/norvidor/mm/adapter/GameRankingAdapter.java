/*
 * Renders a ranking list. Each row shows a user's face image, name, "平均N名" average rank and "参与N场"
 * game count, with the rank number taken from the row position. The first three positions also
 * show a medal image. Faces load through Universal Image Loader with options built once in the
 * constructor from a size resource and a placeholder drawable. Tapping a row compares its userid
 * with the app's current userid and opens either the user's own home screen or another user's home
 * screen.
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
import com.norvidor.mm.model.GameRanking;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GameRankingAdapter extends MyBaseAdapter<GameRanking> 
{
	private DisplayImageOptions mImgOptions;
	/**
	 * Read once from the vs_ranking_face_size dimension and used only to build mImgOptions for the
	 * placeholder face.
	 */
	private float mFaceSize;//头像大小
	/**
	 * 用于页面全局变量共享，变量储存在app中
	 */
	NorvidorApplication ddApp = NorvidorApplication.getInstance();

	public GameRankingAdapter(Context context, List<GameRanking> data) {
		super(context, data);
		mFaceSize = context.getResources().getDimension(R.dimen.vs_ranking_face_size);
		mImgOptions = Util.getImageOptions(R.drawable.img_nobody_normed, mFaceSize);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder viewHolder;
		if (convertView==null) 
		{
			convertView = layoutInflater(R.layout.list_game_ranking_item,parent);
			viewHolder=new ViewHolder();
			viewHolder.imgRankingFace = (ImageView) findViewByIdX(convertView,R.id.imgRankingFace);
			viewHolder.txtRankingName = (TextView) findViewByIdX(convertView,R.id.txtRankingName); 
			viewHolder.txtRankingWinNum= (TextView)findViewByIdX(convertView,R.id.txtRankingWinNum);
			viewHolder.txtRankingWinTime=(TextView)findViewByIdX(convertView,R.id.txtRankingWinTime);
			viewHolder.txtRanking=(TextView)findViewByIdX(convertView,R.id.txtRankingNo);
			viewHolder.shape=(ImageView)findViewByIdX(convertView,R.id.shape);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder)convertView.getTag();
		}
		
		final GameRanking entity = getItem(position);
		
		ImageLoader.getInstance().displayImage(entity.getUser_face(), viewHolder.imgRankingFace, mImgOptions);
		//名次符号设置 
		if(position == 0)
		{
			// Positions 0 to 2 get the one, two and three drawables. Every other position hides
			// the view so a recycled row does not keep a medal.
			viewHolder.shape.setVisibility(View.VISIBLE);
			viewHolder.shape.setImageResource(R.drawable.one);
		}else if(position == 1)
		{
			viewHolder.shape.setVisibility(View.VISIBLE);
			viewHolder.shape.setImageResource(R.drawable.two);
		}else if(position == 2)
		{
			viewHolder.shape.setVisibility(View.VISIBLE);
			viewHolder.shape.setImageResource(R.drawable.three);
		}else
			viewHolder.shape.setVisibility(View.GONE);
		
		// The rank shown comes only from the list order, for example position 4 shows "5". The
		// data must therefore arrive sorted by rank.
		int pm = position + 1;
		// The int is turned into a String because setText(int) would treat the number as a string
		// resource id.
		viewHolder.txtRanking.setText(pm+""); 
		
		ImageLoader.getInstance().displayImage(entity.getUser_face(), viewHolder.imgRankingFace,mImgOptions);
		
		viewHolder.txtRankingName.setText(entity.getUsername());
		viewHolder.txtRankingWinNum.setText("平均"+entity.getRanking_game()+"名");
		viewHolder.txtRankingWinTime.setText("参与"+entity.getNum_game()+"场");
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i("VSRankingListAdapter", "userid = " + ddApp.getUserid());
				// A match opens MineHomeActivity without extras. Any other user opens
				// UserHomeActivity with that row's userid.
				if ( ddApp.getUserid().equals(entity.getUserid()) ) {
					Intent it = new Intent(mContext, MineHomeActivity.class);
					mContext.startActivity(it);
				}
				else {
					Intent it = new Intent(mContext, UserHomeActivity.class);
					it.putExtra("userid", entity.getUserid());
					mContext.startActivity(it);
				}
			}
		});
		
		return convertView;
	}
	private class ViewHolder 
	{
		private ImageView imgRankingFace;
		private TextView txtRanking;
		private TextView txtRankingName;
		private TextView txtRankingWinNum;
		private TextView txtRankingWinTime;
		private ImageView shape;
		
	}
}
