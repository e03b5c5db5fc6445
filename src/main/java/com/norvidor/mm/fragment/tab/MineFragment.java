/*
 * Drives the personal tab: each time it resumes it requests the profile of ddApp's user with
 * "&ac=my", keeps the MyInfo on ddApp, and fills in the name, avatar, notice and ranking counts
 * and the game list. A positive unread count also shows MainActivity's image badge, so the
 * fragment must be hosted in MainActivity. Clicks open the related info, notice, card, release and
 * settings screens.
 */
package com.norvidor.mm.fragment.tab;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.game.ReleaseRecordActivity;
import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.activity.mine.MyHomeActivity;
import com.norvidor.mm.activity.mine.MyInfoActivity;
import com.norvidor.mm.activity.mine.MyNoticeActivity;
import com.norvidor.mm.activity.mine.SettingsActivity;
import com.norvidor.mm.adapter.BmGameAdapter;
import com.norvidor.mm.fragment.BaseFragment;
import com.norvidor.mm.model.MyGame;
import com.norvidor.mm.model.MyInfo;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment {
	/**
	 * Created once in afterViews and dismissed by the first response, success or error, so later
	 * refreshes run without it.
	 */
	private ProgressDialog progressDialog;
	private BmGameAdapter adapter;
	private List<MyGame> myGames = new ArrayList<MyGame>();
	private MyInfo mi;

	@ViewInject(R.id.ivUser) private ImageView ivUser;//用户头像
	@ViewInject(R.id.listView) private ListView mListView;//内容
	@ViewInject(R.id.tvName) private TextView tvName;//用户昵称
	@ViewInject(R.id.tvNotice) private TextView tvNotice;//消息活动
	@ViewInject(R.id.tvRanking) private TextView tvRanking;//等级排名
	@ViewInject(R.id.tvRelease) private TextView tvRelease;
	//用户头像的尺寸
	private float piHeadSize;
	private String ranking_now;
	private DisplayImageOptions mImgOptions;
	private MainActivity activity;

	@Override
	protected int getResource() {
		return R.layout.fra_mine;
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		// The cast fails with ClassCastException unless the host is MainActivity, and loadMyInfo
		// needs this reference for the badge.
		activity = (MainActivity) getActivity();
		progressDialog = Util.showProgressDialog(baseActivity);

		// Clearing both caches whenever the views are built makes the avatar load from the network
		// again rather than from a cached copy.
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		
		piHeadSize = baseActivity.getResources().getDimension(R.dimen.my_head_size);
		
		// Image options combine the placeholder drawable with the avatar size read from dimens.
		mImgOptions = Util.getImageOptions(R.drawable.bg_personal_information_face, piHeadSize);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume refreshes the data after the user returns from the info,
		// notice or settings screens.
		loadMyInfo();
	}

	private void loadMyInfo() {
		String urlEnd = "&ac=my&myid=" + ddApp.getUserid();

		NetUtil.httpGetSend2(urlEnd, new RequestCallback() {
			@Override
			public void success(Object content) {
				progressDialog.dismiss();
				mi = (MyInfo) content;
				// Stored on ddApp even when null; the views are only touched for a non-null
				// result.
				ddApp.setMyInfo(mi);
					if (mi != null) {
					tvName.setText(mi.getUsername());// 设置昵称
					ImageLoader.getInstance().displayImage(mi.getUser_face(), ivUser, mImgOptions);
					
					tvNotice.setText(mi.getNotification_unread());// 设置消息活动
					tvRanking.setText(mi.getRanking_now());// 设置等级排名
					
					tvRelease.setText(mi.getGamenum());

					// A new adapter is built on each load; a null list leaves the previous adapter
					// in place.
					myGames = mi.getGamelist();
					if (myGames != null) {
						adapter = new BmGameAdapter(baseActivity, myGames, ddApp.getUserid());
						mListView.setAdapter(adapter);
					}
					String unread = mi.getNotification_unread();
					// The unread count arrives as text, for example "3" shows the badge and "0"
					// hides it.
					int i = Integer.parseInt(unread);
					if (i >0 ) {
						activity.image.setVisibility(View.VISIBLE);
					}else {
						activity.image.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void error(Object content) {
				// On error the views keep whatever the previous load showed.
				progressDialog.dismiss();

			}

			@Override
			public Class<?> getResultType() {
				return MyInfo.class;
			}

			@Override
			public boolean isArray() {
				return false;
			}
		});
	}

	@OnClick(R.id.tvNotice)
	private void clickNotice(View v) {
		Intent it = new Intent(baseActivity, MyNoticeActivity.class);
		startActivity(it);
	}

	// 等级排行
	@OnClick(R.id.tvRanking)
	private void clickRank(View v) {
	}

	@OnClick(R.id.lay_mine_info_tv)
	private void clickName(View v) {
		Intent it = new Intent(baseActivity, MyInfoActivity.class);
		startActivity(it);
	}

	@OnClick(R.id.lay_mine_card)
	private void clickCard(View v) {
		Intent it = new Intent(baseActivity, MyHomeActivity.class);
		startActivity(it);
	}

	@OnClick(R.id.tvRelease)
	private void clickRelease(View v) {
		Intent it = new Intent(baseActivity,ReleaseRecordActivity.class);
		// The extra "isMine" set to true is passed to ReleaseRecordActivity.
		it.putExtra("isMine",true);
		startActivity(it);
	}

	@OnClick(R.id.iv_personalitem_sets)
	private void clickSettings(View v) {
		Intent it = new Intent(baseActivity, SettingsActivity.class);
		// Started through the host activity with START_PERSION_SETTINGS_CODE, so the result is
		// delivered to MainActivity rather than to this fragment.
		baseActivity.startActivityForResult(it, MainActivity.START_PERSION_SETTINGS_CODE);
	}
}
