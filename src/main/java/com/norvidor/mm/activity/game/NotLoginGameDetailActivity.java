package com.norvidor.mm.activity.game;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sword.dialog.ActionSheetDialog;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.activity.mine.UserHomeActivity;
import com.norvidor.mm.adapter.ListShareAdapter;
import com.norvidor.mm.model.ClashList;
import com.norvidor.mm.model.DialogUser;
import com.norvidor.mm.model.GameDetail;
import com.norvidor.mm.model.Share;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.DensityUtil;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.act_notlogingamedetail)
public class NotLoginGameDetailActivity extends BaseActivity{

	@ViewInject(R.id.webView)
	private WebView webView;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.txtPageTitle)
	private TextView txtPageTitle;

	/**
	 * Colour of the follow label while the player is not followed; txt_gray below is used once
	 * is_follow is "1".
	 */
	@ResInject(id = R.color.txt_green, type = ResType.Color)
	private int txtGreen;
	@ResInject(id = R.color.txt_gray, type = ResType.Color)
	private int txt_gray;

	private DisplayImageOptions mImgOptions;
	private float mFaceSize;

	/**
	 * Last profile loaded by loadFaceData; showUserDialog, checkFollow and the follow callback all
	 * read or change this one object.
	 */
	private DialogUser user;
	private GameDetail gameDetail = new GameDetail();
	private ClashList clashList;
	/**
	 * Game id from the launching Intent, used in the page URL, the profile request, the result
	 * request and the share link.
	 */
	private String itemid;
	private String userid;
	private String statuetitle;
	private String gamestatetitle;
	/**
	 * Set by loadData and read by the rule dialog's phone button only when that button is tapped.
	 */
	private String referee_tel;
	private ListShareAdapter adapter;
	/**
	 * The share sheet; the local variables named dialog in showUserDialog and showRuleDialog hide
	 * this field inside those methods.
	 */
	private ActionSheetDialog dialog;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		itemid = getIntent().getStringExtra("itemid");

		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("http://wx.sportsapp.example/show-_-ts-game-id-" + itemid);

		webView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(
					WebView view, String url) {

				String myurl=null;
				try {
					// Decodes percent-escapes so the JSON after the prefix can be parsed, for
					// example %7B becomes {.
					myurl = URLDecoder.decode(url, "UTF-8");
					Log.i("GameDetailActivity", "shouldOverrideUrlLoading  myurl----"
							+ myurl);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

				String subUrl = "js2ios://";
				// Any URL without the prefix is consumed by returning true, so the WebView stays
				// on the game page.
				if (!myurl.startsWith(subUrl)) {
					return true;
				}
				String json = myurl.substring(subUrl.length());
				JSONObject object = null;
				try {
					object = new JSONObject(json);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				JSONObject obj;
				try {
					// Each getString throws JSONException when its key is missing. Because
					// gamestatue is read at 122, before loadFaceData runs, a missing userid,
					// statuetitle or gamestatue all skip the profile request.
					obj = object.getJSONObject("args");
					userid = obj.getString("userid");
					statuetitle = obj.getString("statuetitle");
					Log.i("GameDetailActivity",
							"userid shouldOverrideUrlLoading----"
									+ obj.getString("userid"));
					Log.i("GameDetailActivity",
							"gamestatue shouldOverrideUrlLoading----"
									+ obj.getString("gamestatue"));
					Log.i("GameDetailActivity",
							"statuetitle shouldOverrideUrlLoading----"
									+ obj.getString("statuetitle"));
					
					// Passes the player id taken from the page and the game id taken from the
					// Intent.
					loadFaceData(userid, itemid); // 请求用户信息
					Log.i("GameDetailActivity",
							"statuetitle shouldOverrideUrlLoading-1111---"
									+ statuetitle);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				return true; // consume the click
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, so the title and referee phone number are
		// fetched again each time.
		loadData();
	}

	// 加载用户数据
	private void loadFaceData(final String guserid, String gameid) {
		// The fragment is appended to NetUtil's base app URL, as the log line shows; userid is the
		// viewer and guserid is the player being shown.
		String urlPath = "&ac=game&ts=sinfo" + "&userid=" + ddApp.getUserid()
				+ "&guserid=" + guserid + "&gameid=" + gameid;

		Log.i("PromotionListActivity", "loadFaceData "
				+ NetUtil.getAppUrl() + urlPath);

		NetUtil.httpGetSend2(urlPath, new RequestCallback() {

			@Override
			public void success(Object content) {
				// content already arrives as a single DialogUser, because getResultType names that
				// class and isArray is false.
				user = (DialogUser) content;
				// The dialog opens only after user has been assigned, because showUserDialog reads
				// the field directly.
				showUserDialog(guserid);
			}

			@Override
			public Class<?> getResultType() {
				return DialogUser.class;
			}

			@Override
			public boolean isArray() {
				return false;
			}

			@Override
			public void error(Object content) {
				
			}

		});

	}

	// 显示用户资料
	@SuppressWarnings("deprecation")
	private void showUserDialog(final String userid) {

		LayoutInflater inflater = LayoutInflater.from(mThis);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.userface_dialog, null);

		ImageView ivClose = (ImageView) layout.findViewById(R.id.iv_close);
		final ImageView userface = (ImageView) layout
				.findViewById(R.id.userface);
		final TextView tv_name = (TextView) layout.findViewById(R.id.tv_name);
		final TextView tv_foul = (TextView) layout.findViewById(R.id.tv_foul);
		final TextView tv_follow = (TextView) layout
				.findViewById(R.id.tv_follow);
		final TextView tv_rank = (TextView) layout.findViewById(R.id.tv_rank);
		final TextView tv_num = (TextView) layout.findViewById(R.id.tv_num);
		final LinearLayout lay_close = (LinearLayout) layout
				.findViewById(R.id.lay_close);
		final LinearLayout lay_up = (LinearLayout) layout
				.findViewById(R.id.lay_up);
		final LinearLayout lay_down = (LinearLayout) layout
				.findViewById(R.id.lay_down);
		final LinearLayout layToHome = (LinearLayout) layout
				.findViewById(R.id.layToHome);

		tv_name.setText(user.getShowname());
		tv_foul.setText(user.getBtitle());
		tv_rank.setText(user.getRanking_game());
		tv_num.setText(user.getNum_game());

		mFaceSize = getResources()
				.getDimension(R.dimen.clash_head_size_big);
		mImgOptions = Util.getImageOptions(R.drawable.img_nobody_normed,
				mFaceSize);
		ImageLoader.getInstance().displayImage(user.getUser_face(),
				userface, mImgOptions);

		// Sets the initial follow label from the is_follow value just loaded.
		checkFollow(tv_follow);

		final Dialog dialog = new AlertDialog.Builder(mThis).create();
		// show() is called first so the AlertDialog installs its own content before setContentView
		// replaces it with this layout.
		dialog.show();

		WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		params.gravity = Gravity.CENTER_VERTICAL;

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height = dm.heightPixels;
		int width = dm.widthPixels;

		// The dialog is sized to the full display in pixels; a 1080x1920 display gives a 1080x1920
		// window.
		params.height = height;
		params.width = width;
		dialog.setContentView(layout, params);
		dialog.getWindow().setAttributes(params);

		tv_follow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Util.checkLogin(mThis)) {
					// Here itemid is the player being followed, not the game.
					String urlPath = String
							.format("&ac=follow&ts=user&userid=%s&itemid=%s",
									ddApp.getUserid(), userid);
					Log.i("PromotionListActivity", "tv_follow click"
							+ NetUtil.getAppUrl() + urlPath);
					NetUtil.httpGetSend2(urlPath, new RequestCallback() {

						@Override
						public void success(Object content) {
							// On success the local flag is flipped instead of reloading the
							// profile: "1" becomes "0", and anything else, including null, becomes
							// "1". The same request is sent both to follow and to unfollow.
							if ("1".equals(user.getIs_follow())) {
								user.setIs_follow("0");
							} else {
								user.setIs_follow("1");
							}
							checkFollow(tv_follow);
							// content is the server's message text, since getResultType is String.
							Util.showToast((String) content);
						}

						@Override
						public Class<?> getResultType() {
							return String.class;
						}

						@Override
						public boolean isArray() {
							return false;
						}

						@Override
						public void error(Object content) {
							
						}

					});
				}
			}
		});

		lay_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// lay_up and lay_down only close the dialog, the same as lay_close.
		lay_up.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		lay_down.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		layToHome.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(mThis, UserHomeActivity.class);
				it.putExtra("userid", userid);
				mThis.startActivity(it);
			}
		});

	}

	private void checkFollow(TextView tv_follow) {

		// Comparing from the literal treats a null is_follow as not followed.
		if ("1".equals(user.getIs_follow())) {
			tv_follow.setText("已关注");
			tv_follow.setTextColor(txt_gray);
		} else {
			tv_follow.setText("+关注");
			tv_follow.setTextColor(txtGreen);
		}

	}

	// 规则
	@OnClick(R.id.iv_rule)
	private void iv_rule(View v) {
		showRuleDialog();

	}

	// 显示规则对话框
	@SuppressWarnings("deprecation") 
	private void showRuleDialog() {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(mThis)
				.inflate(R.layout.rule_dialog, null);
		LinearLayout layPhone = (LinearLayout) layout
				.findViewById(R.id.layPhone);

		final Dialog dialog = new AlertDialog.Builder(mThis).create();
		dialog.show();

		WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		params.gravity = Gravity.CENTER_VERTICAL;
		// The rule dialog gets a fixed size given in dp, 400 high by 310 wide, converted to pixels
		// by DensityUtil.
		params.height = DensityUtil.dip2px(mThis, 400);
		params.width = DensityUtil.dip2px(mThis, 310);
		dialog.setContentView(layout, params);
		dialog.getWindow().setAttributes(params);

		layPhone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// referee_tel is read when the button is tapped, so it holds the latest loadData
				// result, or null if no load has succeeded yet.
				Util.callDial(mThis, referee_tel);
			}
		});

	}

	private void loadData() {

		// myid carries the viewing user's id next to the game id.
		String urlPath = "&ac=result" + "&itemid=" + this.itemid + "&myid="
				+ ddApp.getUserid();

		NetUtil.httpGetSend2(urlPath, new RequestCallback() {

			@Override
			public void success(Object content) {
				clashList = (ClashList) content;
				referee_tel = clashList.getReferee_tel();
				gamestatetitle = clashList.getGamestatetitle();
				tv_title.setText(gamestatetitle);
			}

			@Override
			public Class<?> getResultType() {
				return ClashList.class;
			}

			@Override
			public boolean isArray() {
				return false;
			}

			@Override
			public void error(Object content) {
				
			}
		});
	}

	// 分享
	@OnClick(R.id.iv_share)
	private void iv_share(View v) {
		share();
	}

	private void goUserHome(String userid) {
		Intent it = new Intent(mThis, UserHomeActivity.class);
		it.putExtra("userid", userid);
		mThis.startActivity(it);
	}

	// 显示分享菜单
	public void share() {
		// The share needs clashList's title, so tapping share before loadData has succeeded does
		// nothing.
		if (clashList == null) {
			return;
		}
		Share share = new Share();
		share.setId(itemid);
		share.setUserid(ddApp.getUserid());
		share.setApptype("game");
		share.setTitle(clashList.getTitle());
		// Shares the same page URL that onCreate loads into the WebView.
		share.setUrl("http://wx.sportsapp.example/show-_-ts-game-id-" + itemid);

		try {
			dialog = new ActionSheetDialog(mThis).builder();
			adapter = new ListShareAdapter(mThis, share);
			adapter.setDialog(dialog);
			dialog.setCancelable(true).setCanceledOnTouchOutside(true)
					.setAdapter(adapter).show();
		} catch (Exception e) {

		}
	}
}
