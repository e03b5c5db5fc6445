/*
 * Binds a user's games into list rows that show a title and a "签号" sign number, reusing row views
 * through ViewHolder. Clicking a row whose guimo is "4" asks the server, in loadGotoData, which of
 * three screens to open; any other guimo opens GameDetailActivity at once. The three-argument
 * constructor supplies the userid sent with that request. With the two-argument constructor,
 * muserid stays null and concatenates into the URL as the text "null".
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
import com.norvidor.mm.model.MyGame;
import com.norvidor.mm.util.NetUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

public class BmGameAdapter extends MyBaseAdapter<MyGame> {
	private String muserid;
	private Context mContext;
	private String goFlag;
	/**
	 * Overwritten on every getView call, so it only holds the last bound row's value. Click
	 * handlers capture their own per-row copy instead.
	 */
	private String guimo;

	public BmGameAdapter(Context context, List<MyGame> data) {
		super(context, data);
		this.mContext = context;
	}
	
	public BmGameAdapter(Context context, List<MyGame> data, String userid) {
		super(context, data);
		this.mContext = context;
		this.muserid = userid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (null == convertView) {
			convertView = layoutInflater(R.layout.list_mygame_item, parent);

			viewHolder = new ViewHolder();
			viewHolder.tvGame = (TextView) findViewByIdX(convertView, R.id.tvGame);
			viewHolder.tvSign = (TextView) findViewByIdX(convertView, R.id.tvSign);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final MyGame entity = getItem(position);

		if (null != entity) {
			viewHolder.tvGame.setText(entity.getTitle());
			viewHolder.tvSign.setText("签号" + entity.getSign());
		}
		
		// The id and guimo are captured as finals so each row's listener keeps its own item, even
		// after the view is recycled for another position.
		final String itemId = entity.getItemid();
		guimo = entity.getGuimo();
		// 每一行使用自己的规模
		final String itemGuimo = guimo;
		// The listener is set again on every bind, so a recycled row always points at the item it
		// currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ( "4".equals(itemGuimo) ) {
					loadGotoData(itemId);
				}
				else {
					Intent intent = new Intent(mContext, GameDetailActivity.class);
					intent.putExtra("itemid", itemId);
					mContext.startActivity(intent);
				}
			}
		});
		
		return convertView;
	}

	class ViewHolder {
		TextView tvGame;// 名称
		TextView tvSign;// 签号
	}
	
	/*
	 * 判断赛事详情页显示内容
	 */
	private void loadGotoData(final String itemid) {
		// Both the game id and this adapter's userid go into the query, so the server can choose a
		// screen for that user.
		String url = NetUtil.getAppUrl() + "&ac=game&ts=gamegoto&itemid=" + itemid + "&userid=" + muserid;

		NetUtil.httpGetSend(url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> response) {
				BmMessage msg = JSON.parseObject(response.result,
						BmMessage.class);

				goFlag = msg.getContent();
				// "0" opens NewGameDetailActivity, "1" opens PromotionListActivity and "2" opens
				// NotLoginGameDetailActivity. Other values leave the user on the list.
				if ("0".equals(goFlag)) {
					Intent intent = new Intent(mContext, NewGameDetailActivity.class);
					intent.putExtra("itemid", itemid);
					mContext.startActivity(intent);
				} else if ("1".equals(goFlag)) {
					Intent intent = new Intent(mContext, PromotionListActivity.class);
					intent.putExtra("itemid", itemid);
					mContext.startActivity(intent);
				} else if ("2".equals(goFlag)) {
					Intent intent = new Intent(mContext, NotLoginGameDetailActivity.class);
					intent.putExtra("itemid", itemid);
					mContext.startActivity(intent);
				}

			}

			// A failure is ignored, so the tap then does nothing.
			@Override
			public void onFailure(HttpException error, String msg) {
	            
	        }
		});

	}
}
