/*
 * Shows the signed-in user's profile page. On every resume it sends two requests for the current
 * user id. The first returns a MyInfo summary that fills the header and menu text and toggles the
 * unread marker on the host MainActivity. The second returns a fuller PersonalInfo that is kept in
 * pi and also stored on ddApp. Click handlers then open detail screens, most of them only after pi
 * (and for two of them, mi as well) has arrived, and they pass pi along as an extra.
 */
package com.norvidor.mm.fragment.tab;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sword.dialog.ActionSheetDialog;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.GameDetailActivity;
import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.activity.mine.EstimateActivity;
import com.norvidor.mm.activity.mine.GameRankingActivity;
import com.norvidor.mm.activity.mine.MyFollowActivity;
import com.norvidor.mm.activity.mine.MyInfoActivity;
import com.norvidor.mm.activity.mine.MyNoticeActivity;
import com.norvidor.mm.activity.mine.SettingsActivity;
import com.norvidor.mm.activity.mine.UserCommentListActivity;
import com.norvidor.mm.activity.mine.VSWinActivity;
import com.norvidor.mm.activity.vs.VSDetailActivity;
import com.norvidor.mm.adapter.ListShareAdapter;
import com.norvidor.mm.fragment.BaseFragment;
import com.norvidor.mm.model.MyInfo;
import com.norvidor.mm.model.PersonalInfo;
import com.norvidor.mm.model.Share;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

public class MineHomeFragment extends BaseFragment {

	private MainActivity activity;

	@ViewInject(R.id.imgUserFace)
	private ImageView imgUserFace;

	@ViewInject(R.id.txtPageTitle)
	private TextView txtPageTitle;

	@ViewInject(R.id.txtVSWin)
	private TextView txtVSWin;

	@ViewInject(R.id.txtGameRanking)
	private TextView txtGameRanking;

	@ViewInject(R.id.txtNoticeCnt)
	private TextView txtNoticeCnt;

	@ViewInject(R.id.txtMenuGoName)
	private TextView txtMenuGoName;

	@ViewInject(R.id.txtMenuSignUpName)
	private TextView txtMenuSignUpName;

	@ViewInject(R.id.txtMenuEvalFirst)
	private TextView txtMenuEvalFirst;

	@ViewInject(R.id.txtMenuFollowerFirst)
	private TextView txtMenuFollowerFirst;

	@ViewInject(R.id.txtMenuFollowingFirst)
	private TextView txtMenuFollowingFirst;

	/**
	 * Both mi and pi stay null until their requests succeed, so taps on guarded menu rows before
	 * loading finishes do nothing.
	 */
	private MyInfo mi;
	private PersonalInfo pi;
	private ProgressDialog progressDialog;
	private ListShareAdapter adapter;
	private ActionSheetDialog dialog;

	private float piHeadSize;
	private DisplayImageOptions mImgOptions;

	@Override
	protected int getResource() {
		return R.layout.fra_mine_home;
	}

	@Override
	protected void afterViews() {

		// The cast needs the host to be a MainActivity; any other host throws ClassCastException.
		// loadMyInfo later uses it to reach the host's image field for the unread marker.
		activity = (MainActivity) getActivity();

		super.afterViews();

		// The dialog is shown once, when the views are built; only loadUserInfo's callbacks
		// dismiss it, not loadMyInfo's.
		progressDialog = Util.showProgressDialog(baseActivity);

		// 清除图片的缓存
		ImageLoader.getInstance().clearMemoryCache();
		// Clearing both the memory and disk caches here makes the avatar load fresh each time the
		// views are built, not from a cached copy.
		ImageLoader.getInstance().clearDiskCache();

		// getDimension returns pixels for the current screen density; that size and the
		// placeholder drawable build the options used to display the avatar.
		piHeadSize = baseActivity.getResources().getDimension(
				R.dimen.pi_head_size);
		mImgOptions = Util
				.getImageOptions(R.drawable.bg_personal_information_face,
						piHeadSize);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The two requests run side by side and may finish in either order; each writes only its
		// own field, so the order does not matter.
		loadMyInfo();
		loadUserInfo();
	}

	private void loadMyInfo() {
		// Only the query suffix is passed here, whereas loadUserInfo prepends NetUtil.getAppUrl()
		// itself before calling httpGetSend.
		String urlEnd = "&ac=my&myid=" + ddApp.getUserid();
		NetUtil.httpGetSend2(urlEnd, new RequestCallback() {

			@Override
			public Class<?> getResultType() {
				// Returning MyInfo.class here and false from isArray asks for a single object,
				// which success receives as content.
				return MyInfo.class;
			}

			@Override
			public boolean isArray() {
				return false;
			}

			@Override
			public void success(Object content) {
				mi = (MyInfo) content;
				// mi is stored on ddApp before the null check, so a null result also replaces the
				// stored value.
				ddApp.setMyInfo(mi);
				if (mi != null) {
					ImageLoader.getInstance().displayImage(mi.getUser_face(),
							imgUserFace, mImgOptions);
					txtPageTitle.setText(mi.getUsername());
					txtVSWin.setText(mi.getSmallgame());
					txtGameRanking.setText(mi.getRanking());
					txtNoticeCnt.setText(mi.getNotification_unread());
					txtMenuGoName.setText(mi.getGame_title());
					Log.i("Mine", "-----game" + mi.getGame_title());
					txtMenuSignUpName.setText(mi.getBm_title());
					Log.i("Mine", "-----" + mi.getBm_title());
					Log.i("MineHomeFragment", "tag---" + mi.getTag());
					txtMenuEvalFirst.setText(mi.getTag());
					txtMenuFollowerFirst.setText(mi.getFollowed());
					txtMenuFollowingFirst.setText(mi.getFollow());
					String unread = mi.getNotification_unread();
					// The unread count drives the host's marker: for example "3" makes it VISIBLE
					// and "0" makes it GONE.
					int unreadCount = Integer.parseInt(unread);
					if (unreadCount > 0) {
						activity.image.setVisibility(View.VISIBLE);
					} else {
						activity.image.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void error(Object content) {

			}

		});
	}

	private void loadUserInfo() {
		String url = NetUtil.getAppUrl() + "&ac=user_info&userid="
				+ ddApp.getUserid();
		NetUtil.httpGetSend(url, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The parsed map holds a "success" flag and a "content" entry. On success the
				// content is the PersonalInfo; otherwise it is a message string that is shown as a
				// toast.
				Map<String, Object> resMap = Util.parseJSON(
						responseInfo.result, PersonalInfo.class, false);
				if ((Integer) resMap.get("success") == Config.SERVER_SUCCESS_FLAG) {
					pi = (PersonalInfo) resMap.get("content");
					ddApp.setPersonalInfo(pi);
				} else {
					Util.showToast((String) resMap.get("content"));
				}

				// The dialog is dismissed on both branches here and also in onFailure, so every
				// outcome of this request closes it.
				progressDialog.dismiss();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Util.showToast(msg);

				progressDialog.dismiss();
			}
		});
	}

	@OnClick(R.id.imgSetting)
	public void imgSetting(View v) {
		// 个人中心－－－－设置
		Intent it = new Intent(baseActivity, SettingsActivity.class);
		// Starting the screen through the host activity means the result goes to MainActivity's
		// onActivityResult with this request code, not to this fragment.
		baseActivity.startActivityForResult(it, MainActivity.START_PERSION_SETTINGS_CODE);
	}

	@OnClick(R.id.imgUserFace)
	public void imgUserFace(View v) {
		// 个人信息
		Intent it = new Intent(baseActivity, MyInfoActivity.class);
		baseActivity.startActivityForResult(it, MainActivity.START_PERSION_INFO_CODE);
	}

	@OnClick(R.id.layVSWin)
	private void layVSWin(View v) {
		// 对战赢
		if (pi != null && mi != null) {
			// Both records must be loaded, though only mi's text is checked. When that text equals
			// the literal 暂无, nothing opens.
			if (!"暂无".equals(mi.getSmallgame())) {
				Log.i("MineHomeFragment", "small" + mi.getSmallgame());
				Intent it = new Intent(baseActivity, VSWinActivity.class);
				it.putExtra("pi", pi);
				startActivity(it);
			}

		}
	}

	@OnClick(R.id.layGameRanking)
	private void layGameRanking(View v) {
		// 冠军榜
		if (pi != null && mi != null) {
			if (!"暂无".equals(mi.getRanking())) {
				Log.i("MineHomeFragment", "ranking" + mi.getRanking());
				Intent it = new Intent(baseActivity, GameRankingActivity.class);
				it.putExtra("pi", pi);
				startActivity(it);
			}
		}
	}

	@OnClick(R.id.layShare)
	private void layShare(View v) {

		share();
	}

	private void share() {
		if (pi != null) {
			Share share = new Share();
			share.setId(pi.getUserid());
			share.setUserid(ddApp.getUserid());
			share.setApptype("user");
			share.setTitle(pi.getUsername() + "@SampleApp");
			String url = "http://share.example/list-_-ts-user-id-";
			share.setUrl(url + pi.getUserid());
			share.setImgUrl(pi.getUser_face());
			try {
				dialog = new ActionSheetDialog(baseActivity).builder();
				adapter = new ListShareAdapter(baseActivity, share);
				adapter.setDialog(dialog);
				dialog.setCancelable(true).setCanceledOnTouchOutside(true)
						.setAdapter(adapter).show();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@OnClick(R.id.layMenuInfo)
	public void layMenuInfo(View v) {
		// 消息
		Intent it = new Intent(baseActivity, MyNoticeActivity.class);
		startActivity(it);
	}

	@OnClick(R.id.layMenuEval)
	private void layMenuEval(View v) {
		// 我得评价
		if (pi != null) {
			Intent it = new Intent(baseActivity, UserCommentListActivity.class);
			it.putExtra("pi", pi);
			startActivity(it);
		}
	}

	@OnClick(R.id.layMyEval)
	public void layMyEval(View v) {
		Intent intent = new Intent(baseActivity, EstimateActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.layMenuGo)
	private void layMenuGo(View v) {
		// 我的赶约
		if (pi != null) {
			// An empty or null game item id leaves the tap with no effect.
			if (!TextUtils.isEmpty(pi.getGame_itemid())) {
				String game_itemid = pi.getGame_itemid();
				Intent intent = new Intent(baseActivity, GameDetailActivity.class);
				intent.putExtra("itemid", game_itemid);
				startActivity(intent);
			}
		}
	}

	@OnClick(R.id.layMenuSignUp)
	private void layMenuSignUp(View v) {
		// 我的报名 (比赛类型)
		if (pi != null) {
			if (!TextUtils.isEmpty(pi.getBm_id())) {
				// The game type picks the screen: "game" opens GameDetailActivity and "gamesmall"
				// opens VSDetailActivity, both with bm_id as "itemid". Any other type does
				// nothing.
				if ("game".equals(pi.getGame_type())) {
					// 约球
					Intent intent = new Intent(baseActivity, GameDetailActivity.class);
					intent.putExtra("itemid", pi.getBm_id());
					Log.i("MineHomeFragment", "itemid1="+pi.getBm_id());
					startActivity(intent);
				
				} else if ("gamesmall".equals(pi.getGame_type())) {
					// 对战
					Intent intent = new Intent(baseActivity, VSDetailActivity.class);
					intent.putExtra("itemid", pi.getBm_id());
					Log.i("MineHomeFragment", "itemid2="+pi.getBm_id());
					startActivity(intent);
				}

			}
		}
	}

	@OnClick(R.id.txtFollowingCnt)
	private void txtFollowingCnt(View v) {
		// 关注
		if (pi != null) {
			Intent it = new Intent(baseActivity, MyFollowActivity.class);
			// FollowType 0 opens the following list; txtFollowerCnt opens the same screen with 1
			// for followers.
			it.putExtra("FollowType", 0);
			it.putExtra("pi", pi);
			startActivity(it);
		}
	}

	@OnClick(R.id.txtFollowerCnt)
	private void txtFollowerCnt(View v) {
		// 被关注
		if (pi != null) {
			Intent it = new Intent(baseActivity, MyFollowActivity.class);
			it.putExtra("FollowType", 1);
			it.putExtra("pi", pi);
			startActivity(it);
		}
	}

}
