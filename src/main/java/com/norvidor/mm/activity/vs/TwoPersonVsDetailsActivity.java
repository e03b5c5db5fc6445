/*
 * Shows the details of one two-player match, taken from the VSGame object passed in the
 * "VSGameItem" intent extra. afterViews reads that extra and builds the round avatar display
 * options. onResume then fetches the match detail from the server each time the screen comes to
 * the front. It fills in the players, referee, prize, times, result and venue, and decides whether
 * the sign-up button may appear. Click handlers fold and unfold the time and venue sections, and
 * open the rule page, the venue map, the sign-up page or a share sheet, reading the loaded
 * gameDetail where needed.
 */
package com.norvidor.mm.activity.vs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sword.dialog.ActionSheetDialog;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.activity.game.ConcreteAddressActivity;
import com.norvidor.mm.adapter.ListViewShareAdapter;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.model.GameMapInfo;
import com.norvidor.mm.model.Share;
import com.norvidor.mm.model.VSGame;
import com.norvidor.mm.model.VSGameDetail;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.Constants;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.PreferencesUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.Date;
import java.util.Map;

/**
 * 二人赛详细页
 */
@ContentView(R.layout.activity_twoperson_vs_details)
public class TwoPersonVsDetailsActivity extends BaseActivity {
	@ViewInject(R.id.imgUserHead1)
	private ImageView imgUserHead1;
	@ViewInject(R.id.imgUserHead2)
	private ImageView imgUserHead2;
	@ViewInject(R.id.txtUserName1)
	private TextView txtUserName1;
	@ViewInject(R.id.txtUserName2)
	private TextView txtUserName2;
	@ViewInject(R.id.txtUserSupportNum1)
	private TextView txtUserSupportNum1;
	@ViewInject(R.id.txtUserSupportNum2)
	private TextView txtUserSupportNum2;
	@ViewInject(R.id.imgRefereeHead)
	private ImageView imgRefereeHead;
	@ViewInject(R.id.txtRefereeName)
	private TextView txtRefereeName;
	@ViewInject(R.id.txtChampion)
	private TextView txtChampion;
	@ViewInject(R.id.txtStartTime)
	private TextView txtStartTime;
	@ViewInject(R.id.txtStartName)
	private TextView txtStartName;
	@ViewInject(R.id.imgStartTimeDown)
	private ImageView imgStartTimeDown;
	@ViewInject(R.id.layEndTime)
	private View layEndTime;
	@ViewInject(R.id.txtEndTime)
	private TextView txtEndTime;
	@ViewInject(R.id.txtResult)
	private TextView txtResult;
	@ViewInject(R.id.txtQfName)
	private TextView txtQfName;
	@ViewInject(R.id.imgQfDown)
	private ImageView imgQfDown;
	@ViewInject(R.id.layQfDetail)
	private View layQfDetail;
	@ViewInject(R.id.txtQfDetail)
	private TextView txtQfDetail;
	@ViewInject(R.id.btnSignUp)
	private Button btnSignUp;
	/**
	 * Player avatar options, built in afterViews. The corner radius is half the head size, e.g. an
	 * 80 px head gives a radius of 40, so a square avatar of that size is drawn as a circle.
	 */
	private DisplayImageOptions mPersonImgOptions;
	private DisplayImageOptions mRefereeImgOptions;
	private float mVsUserHeadSize;
	private float mVsRefereeHeadSize;
	/**
	 * Item passed in by the caller. Its start code drives the end-time, result and sign-up
	 * decisions in onResume.
	 */
	private VSGame vsGame;
	/**
	 * Null until the first successful response, which is why layQfDetail and btnShare return early
	 * while it is missing.
	 */
	private VSGameDetail gameDetail;
	private ProgressDialog progressDialog;

	@Override
	protected void afterViews() {
		super.afterViews();
		vsGame = (VSGame) getIntent().getSerializableExtra("VSGameItem");
		mVsUserHeadSize = mThis.getResources().getDimension(
				R.dimen.vs_detail_head_size);
		mVsRefereeHeadSize = mThis.getResources().getDimension(
				R.dimen.vs_detail_referee_head_size);
		// Loading, empty-URI and failure cases all fall back to the same drawable. Images are
		// cached in memory and on disk, so repeat visits avoid a download.
		mPersonImgOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.red_sofa)
				.showImageForEmptyUri(R.drawable.red_sofa)
				.showImageOnFail(R.drawable.red_sofa).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer((int) (mVsUserHeadSize / 2))).build();
		mRefereeImgOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.red_sofa)
				.showImageForEmptyUri(R.drawable.red_sofa)
				.showImageOnFail(R.drawable.red_sofa).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer((int) (mVsRefereeHeadSize / 2))).build();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Util.showToast("开始更新");
		progressDialog = Util.showProgressDialog(mThis);
		 // Hidden before the request so that a visibility left over from an earlier resume cannot
		 // offer sign-up before the fresh state is known.
		 btnSignUp.setVisibility(View.INVISIBLE);
		final String userId = NorvidorApplication.getInstance().getUserid();  
		final String itemId = vsGame.getItemid();
		// The query carries the item id and the current user id. Util.parseJSON maps the response
		// into a VSGameDetail under "content".
		NetUtil.httpGetSend("http://www.billiards-app.example/index.php?app=app&ac=game&ts=smallshow" 
				+ "&itemid=" + itemId + "&userid=" + userId,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Map<String, Object> resMap = Util.parseJSON(
								responseInfo.result, VSGameDetail.class, false);
						// Any other success value leaves the previous views untouched and only
						// shows a failure toast.
						if ((Integer) resMap.get("success") == Config.SERVER_SUCCESS_FLAG) {
							gameDetail = (VSGameDetail) resMap.get("content");
							ImageLoader.getInstance().displayImage(
									gameDetail.getBm_one_face(), imgUserHead1,
									mPersonImgOptions);
							ImageLoader.getInstance().displayImage(
									gameDetail.getBm_two_face(), imgUserHead2,
									mPersonImgOptions);
							ImageLoader.getInstance().displayImage(
									gameDetail.getReferee_face(),
									imgRefereeHead, mRefereeImgOptions);
							txtUserName1.setText(gameDetail.getBm_one_name());
							txtUserName2.setText(gameDetail.getBm_two_name());
							txtRefereeName.setText(gameDetail.getReferee());
							txtChampion.setText(gameDetail.getChampion()+"元");
							// starttime is a string of Unix seconds, multiplied by 1000 for Date's
							// milliseconds, e.g. "1500000000" becomes 1500000000000.
							Date startTime = new Date(
									Long.parseLong(gameDetail.getStarttime()) * 1000);
							txtStartTime.setText(Constants.DATE_TIME_FORMAT_F_NS.format(startTime));
							// 比赛结束
							if ("4".equals(vsGame.getStart())) {
								// Only for start code "4": the end time is the start plus usetime
								// minutes, e.g. usetime 45 adds 45*60*1000 = 2,700,000 ms. The
								// result is shown as "scoreOne:scoreTwo".
								txtEndTime.setText(Constants.DATE_TIME_FORMAT_F_NS.format(new Date(startTime.getTime()
										+ Util.parseLong(gameDetail.getUsetime()) * 60 * 1000)));
								txtResult.setText(gameDetail.getScore_one() + ":"
												+ gameDetail.getScore_two());
							} else {
								txtEndTime.setText("比赛没结束");
								txtResult.setText("比赛没结束");
							}
							// 未开始的比赛才可能显示报名按钮
							if ("1".equals(vsGame.getStart())) {
								// 未报名（0）时显示，否则不显示
								if ("0".equals(gameDetail.getIsbm())) {
									// Shown only when the match has start code "1" and isbm is
									// "0". The checks below can only hide the button, never show
									// it again.
									btnSignUp.setVisibility(View.VISIBLE);
								} else {
									btnSignUp.setVisibility(View.INVISIBLE);
								}
							} else {
								btnSignUp.setVisibility(View.INVISIBLE);
							}
							// 比赛已结束或双方选手已满时，不显示报名按钮
							if ("1".equals(gameDetail.getIs_end())
									|| !TextUtils
											.isEmpty(gameDetail.getBm_one_name())
									&& !TextUtils.isEmpty(gameDetail.getBm_two_name()))
								btnSignUp.setVisibility(View.INVISIBLE);
							//判断比赛是否已支付
							boolean isPay = PreferencesUtil.getBoolean(Util.getVSGamePayKey(userId, itemId), false);
							if (isPay) {
								btnSignUp.setVisibility(View.INVISIBLE);
							}
							txtQfName.setText(gameDetail.getQfname());
							txtQfDetail.setText(gameDetail.getAddress());
							Util.showToast("更新成功");
						} else {
							Util.showToast("二人赛详细页加载失败！");
						}
						// Dismissed on both server outcomes; onFailure dismisses too, so the
						// dialog opened in this onResume always closes once the request ends.
						progressDialog.dismiss();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Util.showToast(msg);
						progressDialog.dismiss();
					}
				});
	}


	@OnClick({ R.id.imgGoBack })
	private void clickImgGoBack(View v) {
		mThis.finish();
	}

	@OnClick({ R.id.txtRuleDesc })
	private void txtRuleDesc(View v) {
		Intent intent = new Intent(mThis, TwoPersonVsRuleActivity.class);
		startActivity(intent);
	}

	@OnClick({ R.id.layQfDetail })
	private void layQfDetail(View v) {
		// Pressed before loading finishes, there is no venue or coordinate data to pass on.
		if (gameDetail == null) {
			return;
		}
		// Venue name, address and map coordinates are copied into a GameMapInfo, which travels as
		// the "GameMapInfo" extra.
		Intent intent = new Intent(mThis, ConcreteAddressActivity.class);
		GameMapInfo gmi = new GameMapInfo();
		gmi.setTitle(gameDetail.getQfname());
		gmi.setAddress(gameDetail.getAddress());
		gmi.setMapx(gameDetail.getMapx());
		gmi.setMapy(gameDetail.getMapy());
		intent.putExtra("GameMapInfo", gmi);
		startActivity(intent);
	}

	@OnClick({ R.id.layStartTime })
	private void clickImgStartTimeDown(View v) {
		// isShown is true only when the view and all its ancestors are visible. Each tap therefore
		// flips between GONE and VISIBLE and swaps the arrow icon to match.
		if (layEndTime.isShown()) {
			layEndTime.setVisibility(View.GONE);
			imgStartTimeDown.setImageResource(R.drawable.btn_downward);
		} else {
			layEndTime.setVisibility(View.VISIBLE);
			imgStartTimeDown.setImageResource(R.drawable.btn_rightwards);
		}
	}

	@OnClick({ R.id.layQf })
	private void clickImgQfDown(View v) {
		// Same toggle as the time section, applied to the venue detail.
		if (layQfDetail.isShown()) {
			layQfDetail.setVisibility(View.GONE);
			imgQfDown.setImageResource(R.drawable.btn_downward);
		} else {
			layQfDetail.setVisibility(View.VISIBLE);
			imgQfDown.setImageResource(R.drawable.btn_rightwards);
		}
	}

	@OnClick({ R.id.btnSignUp })
	private void btnSignUp(View v) {
		// Continues only if the user is logged in. The sign-up page receives a GamePay built from
		// the loaded detail by VSDetailActivity.gamePay.
		if(Util.checkLogin(mThis)){
			Intent intent = new Intent(mThis, SignUpActivity.class);
			intent.putExtra("GamePay", VSDetailActivity.gamePay(gameDetail));
			startActivity(intent);
		}
	}

	@OnClick({ R.id.btnShare })
	private void btnShare(View v) {
		if (gameDetail == null) {
			return;
		}
		Share share = new Share();
		// Same seconds-to-milliseconds conversion as onResume. The title joins the prize amount
		// and the start time in the MDHM2 format.
		Date startTime = new Date(Long.parseLong(gameDetail.getStarttime()) * 1000);
		share.setTitle("45分钟赢"+gameDetail.getChampion()+"元，捣蛋台球比赛" 
							+ Constants.DATE_TIME_FORMAT_MDHM2.format(startTime) + "专场");
		share.setItemid(gameDetail.getItemid());
		share.setBeVs(true);
		// The sheet can be dismissed by back or by touching outside it. ListViewShareAdapter
		// receives the share data, which carries the item id and the vs flag.
		new ActionSheetDialog(mThis).builder().setCancelable(true).setCanceledOnTouchOutside(true)
				.setAdapter(new ListViewShareAdapter(mThis, share)).show();
	}
}
