/*
 * Binds rows of the game ranking list. Each row shows a 1-based rank, a medal image for the first
 * three positions, an avatar loaded by the image loader, the user's name, their average placing
 * and how many games they played. The rank comes from the row's position, not from any field of
 * the item. Tapping a row opens the user's own home screen when the row's userid equals the
 * logged-in userid. Any other row opens the other user's home screen, with that userid passed as
 * an extra.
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
import com.norvidor.mm.model.GameRanking;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GameRankingListAdapter extends BaseRecyclerAdapter<GameRankingListAdapter.ViewHolder, GameRanking> {
	/**
	 * Avatar size in pixels, read once from resources and used to build the image options shared
	 * by all rows.
	 */
	private float mFaceSize;
	private DisplayImageOptions mImgOptions;
	 /**
	  * Rank of the row being bound, overwritten on every bind and read only to set the rank text.
	  */
	 private int pm;
	/**
	 * Application singleton, read when a row is clicked to get the logged-in userid.
	 */
	NorvidorApplication ddApp = NorvidorApplication.getInstance();
	public GameRankingListAdapter(Context context, List<GameRanking> items){
		super(context, items);
		mFaceSize = context.getResources().getDimension(R.dimen.vs_ranking_face_size);
		mImgOptions = Util.getImageOptions(R.drawable.img_nobody_normed, mFaceSize);
	}
	@Override
	public GameRankingListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = layoutInflater(R.layout.list_game_ranking_item, parent);
        return new GameRankingListAdapter.ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(com.norvidor.mm.adapter.recycler.GameRankingListAdapter.ViewHolder holder, int position) {
		final GameRanking item = mItems.get(position);
		// Example: position 0 gives rank 1 and position 7 gives rank 8.
		pm =position+1;

	    // Positions 0, 1 and 2 get the first, second and third medal images, and every later row
	    // hides the view with GONE. Each branch sets the visibility because holders are recycled,
	    // so a holder that showed a medal can come back for a lower row.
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
	    
		// Appending an empty string turns the int into text, since an int passed on its own would
		// be read as a string resource id.
		holder.txtRankingNo.setText(pm+"");
		ImageLoader.getInstance().displayImage(item.getUser_face(), holder.imgRankingFace, mImgOptions);
		holder.txtRankingName.setText(item.getUsername());
		// Reads "Average: N place", and the next line reads "Played: N games".
		holder.txtRankingWinNum.setText("平均："+item.getRanking_game()+"名");
		holder.txtRankingWinTime.setText("参与："+item.getNum_game()+"场");
		holder.itemView.setTag(item);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Log.i("VSRankingListAdapter", "userid = "+ddApp.getUserid());
				// The comparison is called on the logged-in id, so that id has to be set before a
				// row is tapped.
				if(ddApp.getUserid().equals(item.getUserid())){
					// No extra is added, because this screen shows the logged-in user's own page.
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
	 * Looks up the row's six views once per holder, so binding does no view searches.
	 */
	public static class ViewHolder extends BaseViewHolder {
		public TextView txtRankingNo;
		public ImageView imgRankingFace;
		public TextView txtRankingName;
		public TextView txtRankingWinNum;
		public  ImageView shape;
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
