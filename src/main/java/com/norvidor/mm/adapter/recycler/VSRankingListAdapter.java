/*
 * Binds rows of the versus ranking list. Each row shows a rank derived from list position, a medal
 * for the top three, an avatar, a name, the number of wins and a win rate in percent. A tap
 * compares the row's userid with the logged-in userid. A match opens the user's own home screen;
 * otherwise the other user's home screen opens with that userid as an extra.
 */
package com.norvidor.mm.adapter.recycler;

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

public class VSRankingListAdapter extends BaseRecyclerAdapter<VSRankingListAdapter.ViewHolder, VSRanking> {
	/**
	 * Avatar size in pixels, used once in the constructor to build the shared image options.
	 */
	private float mFaceSize;
	private DisplayImageOptions mImgOptions;
	 /**
	  * Holds the rank of the row being bound; it is replaced on each bind and only feeds the rank
	  * text.
	  */
	 private int pm;
	/**
	 * Application singleton that gives the logged-in userid when a row is tapped.
	 */
	NorvidorApplication ddApp = NorvidorApplication.getInstance();
	public VSRankingListAdapter(Context context, List<VSRanking> items){
		super(context, items);
		mFaceSize = context.getResources().getDimension(R.dimen.vs_ranking_face_size);
		mImgOptions = Util.getImageOptions(R.drawable.img_nobody_normed, mFaceSize);
	}
	@Override
	public VSRankingListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = layoutInflater(R.layout.list_vs_ranking_item, parent);
        return new VSRankingListAdapter.ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(com.norvidor.mm.adapter.recycler.VSRankingListAdapter.ViewHolder holder, int position) {
		final VSRanking item = mItems.get(position);
		// Rank is position plus one, so the tenth row (position 9) shows 10.
		pm =position+1;
	    // The first three positions show their medal images, and every other row sets GONE. Each
	    // branch has to set visibility because a recycled holder may still show a medal from an
	    // earlier row.
	    if(position==0){
	    	holder.shape.setVisibility(View.VISIBLE);
	    	holder.shape.setImageResource(R.drawable.one);
	    }
	    else if(position==1){
	    	holder.shape.setVisibility(View.VISIBLE);
	    	holder.shape.setImageResource(R.drawable.two);
	    	
	    }
	    else if(position==2){
	    	holder.shape.setVisibility(View.VISIBLE);
	    	holder.shape.setImageResource(R.drawable.three);
	    }
	    else{
	    	holder.shape.setVisibility(View.GONE);
	    }
		// The empty-string concatenation makes text from the int, since an int on its own would be
		// taken as a resource id.
		holder.txtRankingNo.setText(pm+"");
		ImageLoader.getInstance().displayImage(item.getUser_face(), holder.imgRankingFace, mImgOptions);
		holder.txtRankingName.setText(item.getUsername());
		// Labels read "Wins: N" and "Win rate: N%".
		holder.txtRankingWinNum.setText("胜场："+item.getWins());
		holder.txtRankingWinTime.setText("胜率："+item.getRanking_gamesmall()+"%");
		holder.itemView.setTag(item);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Log.i("VSRankingListAdapter", "userid = "+ddApp.getUserid());
				// The logged-in id is the receiver of equals here, so it has to be set when the
				// row is tapped.
				if(ddApp.getUserid().equals(item.getUserid())){
					// Sends no extra, since this screen always shows the logged-in user.
					Intent it = new Intent(mContext, MineHomeActivity.class);
					
					mContext.startActivity(it);
					
				}else{
					Intent it = new Intent(mContext, UserHomeActivity.class);
					it.putExtra("userid", item.getUserid());
					mContext.startActivity(it);
				}
			}
		});
	}
	/**
	 * Resolves the six row views once, when the holder is created.
	 */
	public static class ViewHolder extends BaseViewHolder {
		public TextView txtRankingNo;
		public ImageView imgRankingFace;
		public TextView txtRankingName;
		public TextView txtRankingWinNum;
		public ImageView shape;
		public TextView txtRankingWinTime;
		public ViewHolder(View itemView) {
			super(itemView);
			txtRankingNo = (TextView) findViewByIdX(R.id.txtRankingNo);
			imgRankingFace = (ImageView) findViewByIdX(R.id.imgRankingFace);
			txtRankingName = (TextView) findViewByIdX(R.id.txtRankingName);
			txtRankingWinNum = (TextView) findViewByIdX(R.id.txtRankingWinNum);
			shape = (ImageView) findViewByIdX(R.id.shape);
			txtRankingWinTime = (TextView) findViewByIdX(R.id.txtRankingWinTime);
		}
	}
}
