/*
 * Shows the signed-in user's home page. afterViews shows a progress dialog, clears the image
 * caches and requests the user info over HTTP. On success the parsed PersonalInfo is kept in pi
 * and on ddApp, and updateUI fills the texts, the avatar, up to three header rows and the
 * joined-games list. The follow, comment and share handlers act only once pi is set. Each header
 * row routes on a guimo value: "4" sends a second request whose reply picks one of three screens,
 * and any other value opens GameDetailActivity directly.
 */
package com.norvidor.mm.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sword.dialog.ActionSheetDialog;

import com.alibaba.fastjson.JSON;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.activity.game.GameDetailActivity;
import com.norvidor.mm.activity.game.NewGameDetailActivity;
import com.norvidor.mm.activity.game.NotLoginGameDetailActivity;
import com.norvidor.mm.activity.game.PromotionListActivity;
import com.norvidor.mm.adapter.JoinGameAdapter;
import com.norvidor.mm.adapter.ListShareAdapter;
import com.norvidor.mm.model.BmMessage;
import com.norvidor.mm.model.JoinGame;
import com.norvidor.mm.model.PersonalInfo;
import com.norvidor.mm.model.Share;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.norvidor.mm.view.ListViewUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The layout is named here, and the ViewInject fields below are bound from it by xUtils view
 * injection.
 */
@ContentView(R.layout.act_mine_home)
public class MyHomeActivity extends BaseActivity {
	/**
	 * Stays null until loadUserInfo succeeds, so the click handlers that use it do nothing before
	 * then.
	 */
	private PersonalInfo pi;
	private ListShareAdapter adapter;
	 private ActionSheetDialog dialog ;
	 private JoinGameAdapter mAdapter;
	 private List<JoinGame> joinGames = new ArrayList<JoinGame>();
	 /**
	  * updateUI copies the three guimo values from pi, and the header-row listeners read them at
	  * click time. loadGotoData overwrites goFlag with each reply.
	  */
	 private String bm_guimo,follow_guimo,share_guimo,ranking_now,goFlag;

	@ViewInject(R.id.txtGameRanking)
	private TextView txtGameRanking;

	private DisplayImageOptions mImgOptions;
	@ViewInject(R.id.imgUserFace)
	private ImageView imgUserFace;
	@ViewInject(R.id.txtCare)
	private TextView txtCare;
	@ViewInject(R.id.txtPageTitle)
	private TextView tvUsername;

	@ViewInject(R.id.layFollow)
	private LinearLayout layFollow;
	@ViewInject(R.id.layWin)
	private LinearLayout layWin;
	
	@ViewInject(R.id.bmLay)
	private LinearLayout bmLay;
	@ViewInject(R.id.tvBm)
	private TextView tvBm;

	@ViewInject(R.id.wantLay)
	private LinearLayout wantLay;
	@ViewInject(R.id.tvWant)
	private TextView tvWant;

	@ViewInject(R.id.shareLay)
	private LinearLayout shareLay;
	@ViewInject(R.id.tvShare)
	private TextView tvShare;

	@ViewInject(R.id.tvComment)
	private TextView tvComment;
	
	@ViewInject(R.id.lvMain)
	private ListView listView;
	
	@ViewInject(R.id.imgArr)
	private ImageView imgArr;
	@ViewInject(R.id.tvFollowed)
	private TextView tvFollowed;

	@ViewInject(R.id.tvmyComment)
	private TextView tvmyComment;

	
	/**
	 * The avatar size in pixels, read from a dimension resource and passed into the image options.
	 */
	private float piHeadSize;
	
	private boolean flag = true;

	private ProgressDialog progressDialog;

	@Override
	protected void afterViews() {
		super.afterViews();
		// Both callbacks of loadUserInfo dismiss this dialog, whether the request succeeds or
		// fails.
		progressDialog = Util.showProgressDialog(mThis);

		// Clearing both caches makes the avatar load from the network again rather than from
		// memory or disk.
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();

		piHeadSize = mThis.getResources().getDimension(R.dimen.pi_head_size);
		mImgOptions = Util.getImageOptions(
				R.drawable.bg_personal_information_face, piHeadSize);

		// This must come after mImgOptions is built, because updateUI uses those options to
		// display the avatar.
		loadUserInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@OnClick(R.id.imgGoBack)
	private void clickGoBack(View v) {
		mThis.finish();
	}

	@OnClick(R.id.layFollow)
	private void clickLayFollow(View v) {
		if (pi != null) {
			// 我的关注
			Intent it = new Intent(mThis, MyFollowActivity.class);
			// This passes 0, while clickFollowLay passes 1 to the same screen, so the two entries
			// open different follow lists.
			it.putExtra("FollowType", 0);
			it.putExtra("pi", pi);
			startActivity(it);
		}
	}
	
	// 我的战绩
	@OnClick(R.id.layWin)
	private void clickLayWin(View v) {
		
	}

	@OnClick(R.id.tvComment)
	private void clickTvComment(View v) {
		// 志趣标简
		if (pi != null) {
			Intent it = new Intent(mThis, UserCommentListActivity.class);
			it.putExtra("pi", pi);
			startActivity(it);
		}
	}

	@OnClick(R.id.followLay)
	private void clickFollowLay(View v) {
		if (pi != null) {
			Intent it = new Intent(mThis, MyFollowActivity.class);
			it.putExtra("FollowType", 1);
			it.putExtra("pi", pi);
			startActivity(it);
		}
	}

	@OnClick(R.id.shareLay)
	private void layShare(View v) {
		// 分享

		share();
	}
	/**
	 * Builds a Share from pi, typed "user", whose page URL is the fixed prefix plus the user's id.
	 * Any exception while building or showing the action sheet is printed and swallowed.
	 */
	private void share() {
		if (pi != null) {
			Share share = new Share();
			share.setId(pi.getUserid());
			share.setUserid(ddApp.getUserid());
			share.setApptype("user");
			share.setTitle(pi.getUsername() + "@捣蛋台球");
	
			String url = "http://wx.app.example/list-_-ts-user-id-";
			share.setUrl(url + pi.getUserid());
			share.setImgUrl(pi.getUser_face());
			
			try {
				// The adapter is given the dialog it is shown in.
				dialog = new ActionSheetDialog(mThis).builder();
				adapter = new ListShareAdapter(mThis, share);
				adapter.setDialog(dialog);
				dialog.setCancelable(true).setCanceledOnTouchOutside(true)
						.setAdapter(adapter).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	@OnClick(R.id.tvmyComment)
	private void clickMyComment(View v) {
		//跳转到我的评价界面
		Intent intent = new Intent(mThis, EstimateActivity.class);
		startActivity(intent);
		
	}

	private void loadUserInfo() {
		// Asks for the current app user's info; the reply is handled on the callback.
		String url = NetUtil.getAppUrl() + "&ac=user_info&userid="
				+ ddApp.getUserid();
		NetUtil.httpGetSend(url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The returned map holds a numeric success flag and a content value. Content is a
				// PersonalInfo on success and is read as a message string otherwise.
				Map<String, Object> resMap = Util.parseJSON(
						responseInfo.result, PersonalInfo.class, false);
				if ((Integer) resMap.get("success") == Config.SERVER_SUCCESS_FLAG) {
					// pi is assigned before updateUI runs because updateUI reads the field rather
					// than taking an argument.
					pi = (PersonalInfo) resMap.get("content");
					// 为界面赋值
					updateUI();
					
					//将获得到的personal实例存在ddApp中,方便其他界面使用
					ddApp.setPersonalInfo(pi);
				} else {
					Util.showToast((String) resMap.get("content"));
				}

				progressDialog.dismiss();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Util.showToast(msg);

				progressDialog.dismiss();
			}
		});
	}
	
	
	
	/**
	 * Asks the server which screen should open for an item. Reply content "0" opens
	 * NewGameDetailActivity, "1" opens PromotionListActivity and "2" opens
	 * NotLoginGameDetailActivity. Any other value, or a failed request, opens nothing.
	 */
	private void loadGotoData(final String itemid) {
		String url = NetUtil.getAppUrl() + "&ac=game&ts=gamegoto&itemid=" + itemid +
				"&userid="+ddApp.getUserid();
		NetUtil.httpGetSend(url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> response) {
				BmMessage msg = JSON.parseObject(response.result, BmMessage.class);
				 goFlag = msg.getContent();
				 
				 if ("0".equals(goFlag)) {
						Intent intent = new Intent(mThis, NewGameDetailActivity.class);
						intent.putExtra("itemid", itemid);
						startActivity(intent);
					} else if ("1".equals(goFlag)) {
						Intent intent = new Intent(mThis, PromotionListActivity.class);
						intent.putExtra("itemid", itemid);
						startActivity(intent);
					} else if ("2".equals(goFlag)) {
						Intent intent = new Intent(mThis, NotLoginGameDetailActivity.class);
						intent.putExtra("itemid", itemid);
						startActivity(intent);
					}
	}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}

	/**
	 * Copies pi into the views and builds the list headers. Each call adds new header views and a
	 * new adapter.
	 */
	private void updateUI() {
		if (pi != null) {
			 ranking_now = pi.getRanking_now();//最近赛事排名
			
			follow_guimo = pi.getFollow_guimo(); 
			share_guimo = pi.getShare_guimo();
			bm_guimo = pi.getBm_guimo();

			tvUsername.setText(pi.getUsername());
			txtCare.setText(pi.getCount_follow());
			
			 // A ranking of "0" shows 未报名 and disables the layWin click. Any other non-null value
			 // shows ranking_now instead. A null ranking leaves both the text and the clickable
			 // state unchanged.
			 String ranking = pi.getRanking();//获取是否报名
             if (ranking != null) {
                 if ("0".equals(ranking)) {//未报名
                     txtGameRanking.setText("未报名");
                     layWin.setClickable(false);
                 } else {//已报名
                     txtGameRanking.setText(ranking_now);//显示最近赛事异动排名
                     layWin.setClickable(true);
                 }
             }

			ImageLoader.getInstance().displayImage(pi.getUser_face(),
					imgUserFace, mImgOptions);

			// 评价
			String comment = null;
			if (!TextUtils.isEmpty(pi.getProvince())) {
				comment = pi.getProvince()
						+ pi.getCity().replace("市", "") + ",";
			}
			if (!TextUtils.isEmpty(pi.getTag())) {
				comment = comment == null ? pi.getTag() : comment + pi.getTag();
			} else if (!TextUtils.isEmpty(comment)) {
				// This removes every comma in the string, including any inside the province or
				// city names.
				comment = comment.replace(",", "");
			}
			
			tvComment.setText(comment);
			// The location/tag line, its arrow and the followed count are filled only when the
			// line is non-empty. Otherwise those views keep their layout defaults.
			if (!TextUtils.isEmpty(comment)) {
				imgArr.setVisibility(View.VISIBLE);
				tvComment.setVisibility(View.VISIBLE);
				tvFollowed.setText(pi.getCount_followed());
			}

			// 三个模块
			if (!TextUtils.isEmpty(pi.getBm_title())) {
				// Each of the three optional rows is inflated and added as a list header. These
				// locals shadow the injected fields of the same names, so the listener is set on
				// the inflated view.
				View v = getLayoutInflater().inflate(R.layout.bm_layout, null);
				TextView tvBm = (TextView) v.findViewById(R.id.tvBm);
				final LinearLayout bmLay= (LinearLayout) v.findViewById(R.id.bmLay);
				tvBm.setText(pi.getBm_title());
				listView.addHeaderView(v);
				
				// The id is captured as final for the listener. bm_guimo, by contrast, is read
				// from the field when the row is clicked.
				final String bm_id = pi.getBm_id(); 
				bmLay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A value of "4" defers the choice of screen to the server through
						// loadGotoData. Any other value, including null, opens the game detail
						// screen directly.
						if ("4".equals(bm_guimo)) {
							loadGotoData(bm_id);
						}else {
							Intent intent = new Intent(mThis, GameDetailActivity.class);
							intent.putExtra("itemid", bm_id);
							startActivity(intent);
						}
				}
			});
		
			}

			if (!TextUtils.isEmpty(pi.getFollow_title())) {
				View v = getLayoutInflater().inflate(R.layout.want_lay, null);
				TextView tvWant = (TextView) v.findViewById(R.id.tvWant);
				final LinearLayout wantLay= (LinearLayout) v.findViewById(R.id.wantLay);
				tvWant.setText(pi.getFollow_title());
				listView.addHeaderView(v);
				
				final String want_id = pi.getFollow_id(); 
				wantLay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if ("4".equals(follow_guimo)) {
							loadGotoData(want_id);

						}else {
							Intent intent = new Intent(mThis, GameDetailActivity.class);
							intent.putExtra("itemid", want_id);
							startActivity(intent);
						}
					
				}
			});
			}
			if (!TextUtils.isEmpty(pi.getShare_title())) {
				View v = getLayoutInflater().inflate(R.layout.share_lay, null);
				TextView tvShare = (TextView) v.findViewById(R.id.tvShare);
				final LinearLayout shareLay= (LinearLayout) v.findViewById(R.id.shareLay);
				tvShare.setText(pi.getShare_title());
				listView.addHeaderView(v);
				
				final String share_id = pi.getShare_id(); 
				shareLay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if ("4".equals(share_guimo)) {
							loadGotoData(share_id);
						}else {
							Intent intent = new Intent(mThis, GameDetailActivity.class);
							intent.putExtra("itemid", share_id);
							startActivity(intent);
						}
				}
			});
			}
			
			// When the server sends no list, the previous list is kept, which starts out empty.
			if (pi.getList_game_bm() != null) {
				joinGames = pi.getList_game_bm();
			}
			mAdapter = new JoinGameAdapter(mThis, joinGames);
			listView.setAdapter(mAdapter);
			// This runs after setAdapter so that ListViewUtil can size the list from the rows the
			// new adapter provides.
			ListViewUtil.setListViewHeightBasedOnChildren(listView);

		}
	}
}
