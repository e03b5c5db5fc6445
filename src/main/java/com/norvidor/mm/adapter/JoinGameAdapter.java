/*
 * Lists the user's joined games with their title and rank, and opens a detail screen on tap. A
 * game whose scale value is "4" first asks the server which screen to open, through loadGotoData.
 * That method parses the reply as BmMessage and opens NewGameDetailActivity, PromotionListActivity
 * or NotLoginGameDetailActivity for content "0", "1" or "2". Other games open GameDetailActivity
 * directly. Every screen receives the game id as the "itemid" extra.
 */
package com.norvidor.mm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.GameDetailActivity;
import com.norvidor.mm.activity.game.NewGameDetailActivity;
import com.norvidor.mm.activity.game.NotLoginGameDetailActivity;
import com.norvidor.mm.activity.game.PromotionListActivity;
import com.norvidor.mm.model.BmMessage;
import com.norvidor.mm.model.JoinGame;
import com.norvidor.mm.util.NetUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/**
 * 我的比赛
 * 
 */
public class JoinGameAdapter extends MyBaseAdapter<JoinGame> {

	/**
	 * Last content value received from the gamegoto request; it is written inside the network
	 * callback.
	 */
	private String goFlag;
	/**
	 * Overwritten on every bind, so it holds only the scale of the row bound last; each click
	 * listener uses its own final copy instead.
	 */
	private String guimo;

	public JoinGameAdapter(Context context, List<JoinGame> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater(R.layout.list_joingame_item, parent);
			viewHolder = new ViewHolder();
			viewHolder.tvGame = (TextView) findViewByIdX(convertView,
					R.id.tvGame);// 比赛名称
			viewHolder.tvStatus = (TextView) findViewByIdX(convertView, R.id.tvStatus);// 比赛名次
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		JoinGame entity = getItem(position);
		if (entity != null) {
			viewHolder.tvGame.setText(entity.getTitle());
			// A rank of 3 is shown as "第3名".
			viewHolder.tvStatus.setText("第" + entity.getRanking() + "名"); //名次
		}
		// For a null item the row texts are left as they were, and the listener is cleared so a
		// recycled row cannot open the previous game.
		if (entity == null) {
			convertView.setOnClickListener(null);
			return convertView;
		}
		final String itemId = entity.getId(); // 比赛id
		guimo = entity.getGuimo();//规模
		// Copied into a final local because the anonymous listener must capture this row's scale
		// and not the shared field that later binds overwrite.
		final String gameGuimo = guimo;

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if("4".equals(gameGuimo)){ //规模= 4 先查询跳转目标
					loadGotoData(itemId);
				}else{
					Intent intent = new Intent(mContext, GameDetailActivity.class);
					intent.putExtra("itemid", itemId);
					mContext.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	private void loadGotoData(final String itemid) {
		// Builds the query on NetUtil.getAppUrl() with the ac, ts and itemid parameters; itemid is
		// appended as given.
		String url = NetUtil.getAppUrl() + "&ac=game&ts=gamegoto" + "&itemid=" + itemid;
		NetUtil.httpGetSend(url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> response) {
				BmMessage msg = JSON.parseObject(response.result,
						BmMessage.class);
			   goFlag = msg.getContent();
				// Any other content value starts no activity, and neither does a failed request,
				// so in those cases the tap has no visible effect.
				if ("0".equals(goFlag)) {
					Intent intent = new Intent(mContext, NewGameDetailActivity.class);
					intent.putExtra("itemid", itemid);
					mContext.startActivity(intent);
				} else if ("1".equals(goFlag)) {
					Intent intent = new Intent(mContext, PromotionListActivity.class);
					intent.putExtra("itemid", itemid);
					mContext.startActivity(intent);
				}else if ("2".equals(goFlag)) {
					Intent intent = new Intent(mContext, NotLoginGameDetailActivity.class);
					intent.putExtra("itemid", itemid);
					mContext.startActivity(intent);
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
			}
		});
	}

	class ViewHolder {
		TextView tvGame, tvStatus;
	}
}
