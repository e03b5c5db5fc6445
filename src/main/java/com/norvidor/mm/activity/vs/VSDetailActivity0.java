/*
 * Shows one two-player match: on each resume it fetches the match by the item id from the
 * launching intent plus the current user id, fills the player, referee, prize, venue and time
 * views, and then picks which of the sign-up, result and waiting buttons to show. The fetched
 * detail is kept in gameDetail, and every click handler reads it later. Sign-up visibility is
 * narrowed step by step in the success callback: finished state, the isbm flag, both slots taken,
 * and a locally cached payment flag. The waiting button and the start-time check both depend on
 * where that chain ends.
 */
package com.norvidor.mm.activity.vs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sword.dialog.ActionSheetDialog;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.activity.game.ConcreteAddressActivity;
import com.norvidor.mm.activity.mine.UserHomeActivity;
import com.norvidor.mm.adapter.ListShareAdapter;
import com.norvidor.mm.model.GameMapInfo;
import com.norvidor.mm.model.GamePay;
import com.norvidor.mm.model.Share;
import com.norvidor.mm.model.VSGameDetail;
import com.norvidor.mm.support.Constants;
import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.PreferencesUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * 二人赛详情页面
 *
 */
@ContentView(R.layout.act_vs_detail)
@Deprecated
public class VSDetailActivity0 extends BaseActivity {
	@ViewInject(R.id.btnSignUp)
	private Button btnSignUp;
	@ViewInject(R.id.btnResult)
	private Button btnResult;
	@ViewInject(R.id.btnWaiting)
	private Button btnWaiting;
	
	@ViewInject(R.id.imgUserHead1)
	private ImageView imgUserHead1;
	@ViewInject(R.id.txtUserName1)
	private TextView txtUserName1;
	@ViewInject(R.id.txtUserSupportNum1)
	private TextView txtUserSupportNum1;
	@ViewInject(R.id.imgUserHead2)
	private ImageView imgUserHead2;
	@ViewInject(R.id.txtUserName2)
	private TextView txtUserName2;
	@ViewInject(R.id.txtUserSupportNum2)
	private TextView txtUserSupportNum2;
	
	@ViewInject(R.id.imgRefereeHead)
	private ImageView imgRefereeHead;
	@ViewInject(R.id.txtRefereeName)
	private TextView txtRefereeName;
	
	@ViewInject(R.id.txtPageTitle)
	private TextView txtPageTitle;
	@ViewInject(R.id.txtShare)
	private TextView txtShare;

	@ViewInject(R.id.txtStartName)
	private TextView txtStartName;
	@ViewInject(R.id.txtStartTime)
	private TextView txtStartTime;
	
	@ViewInject(R.id.layEndTime)
	private View layEndTime;
	@ViewInject(R.id.txtEndTime)
	private TextView txtEndTime;
	@ViewInject(R.id.txtResult)
	private TextView txtResult;
	@ViewInject(R.id.txtChampion)
	private TextView txtChampion;
	@ViewInject(R.id.txtQfName)
	private TextView txtQfName;
	@ViewInject(R.id.layQfDetail)
	private View layQfDetail;
	@ViewInject(R.id.txtQfDetail)
	private TextView txtQfDetail;
	
	@ViewInject(R.id.imgStartTimeDown)
	private ImageView imgStartTimeDown;
	@ViewInject(R.id.imgQfDown)
	private ImageView imgQfDown;
	private float mVsUserHeadSize;
	private float mVsRefereeHeadSize;

	private DisplayImageOptions mPersonImgOptions;
	private DisplayImageOptions mRefereeImgOptions;
	
	/**
	 * Starts as an empty object, so handlers tapped before the first successful load read empty
	 * fields rather than a null reference. Each successful fetch replaces it.
	 */
	private VSGameDetail gameDetail = new VSGameDetail ();
	private String itemId;
	
	private ProgressDialog progressDialog;
	

	@Override
	protected void afterViews() {
		super.afterViews();
		// The item id comes only from this extra and is concatenated into the request URL, so a
		// missing extra sends the text null as the item id.
		itemId = getIntent().getStringExtra("VSGameItemId");
		LogUtils.d("VSGameItemId=" + itemId);
		
		// Head sizes in pixels, read from dimension resources. Each goes into its own
		// DisplayImageOptions together with a different default drawable for players and referee.
		mVsUserHeadSize = mThis.getResources().getDimension(R.dimen.vs_detail_head_size);
		mVsRefereeHeadSize = mThis.getResources().getDimension(R.dimen.vs_detail_referee_head_size);
		
		mPersonImgOptions = Util.getImageOptions(R.drawable.red_sofa, mVsUserHeadSize);
		mRefereeImgOptions = Util.getImageOptions(R.drawable.img_nobody_normed, mVsRefereeHeadSize);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Loading here rather than in afterViews means returning from the sign-up or invite
		// screens fetches the match again. Sign-up is hidden first so it never shows before the
		// response has decided.
		progressDialog = Util.showProgressDialog(mThis);
		btnSignUp.setVisibility(View.GONE);
		final String userId = NorvidorApplication.getInstance().getUserid();
		String url = NetUtil.getAppUrl() + "&ac=game&ts=smallshow&itemid=" + itemId + "&userid=" + userId;
		NetUtil.httpGetSend(url, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The parsed map carries a success flag and, on success, a VSGameDetail under
				// content.
				Map<String, Object> resMap = Util.parseJSON(responseInfo.result, VSGameDetail.class, false);
				// The cast unboxes, so the map must hold an Integer under success for this line to
				// complete.
				int success = (Integer) resMap.get("success");
				if(success == Config.SERVER_SUCCESS_FLAG) {
					gameDetail = (VSGameDetail) resMap.get("content");
					
					//队员头像
					ImageLoader.getInstance().displayImage(gameDetail.getBm_one_face(), imgUserHead1, mPersonImgOptions);
					ImageLoader.getInstance().displayImage(gameDetail.getBm_two_face(), imgUserHead2, mPersonImgOptions);
					//公证人头像
					ImageLoader.getInstance().displayImage(gameDetail.getReferee_face(), imgRefereeHead, mRefereeImgOptions);
					//队员名字
					txtUserName1.setText(gameDetail.getBm_one_name());
					txtUserName2.setText(gameDetail.getBm_two_name());
					//公证人名字
					txtRefereeName.setText(gameDetail.getReferee());
					//奖金
					txtChampion.setText("¥\n" +gameDetail.getChampion());
					//球房
					txtQfName.setText(gameDetail.getQfname());
					//球房地址
					txtQfDetail.setText(gameDetail.getAddress());
					
					//时间
					Date startTime = new Date(Util.parseLong(gameDetail.getStarttime()) * 1000);
					txtStartTime.setText("准点开始："+ Constants.DATE_TIME_FORMAT_MDHM2.format(startTime));
					
					// "1" means finished. The end-time row then shows the start time plus usetime
					// minutes in the Chinese date format, and the result row shows the score as "one:two".
					if("1".equals(gameDetail.getIs_end())) {
						// Example: a usetime of 90 adds 90 * 60 * 1000 = 5,400,000 ms to the start
						// instant.
						txtEndTime.setText(Constants.DATE_TIME_FORMAT_CN.format(new Date(startTime.getTime()
								+ Util.parseLong(gameDetail.getUsetime()) * 60 * 1000)));
						// The same score text, such as "3:1" for scores 3 and 1, fills both the
						// result row and the result button.
						String result = gameDetail.getScore_one() + ":" + gameDetail.getScore_two();
						txtResult.setText(result);
						
						btnSignUp.setVisibility(View.GONE);
						btnResult.setVisibility(View.VISIBLE);
						btnResult.setText("比赛结果："+result);
						btnWaiting.setVisibility(View.GONE);
					} else {
						// Any is_end other than exactly "1", including null, lands here and counts
						// as unfinished.
						txtEndTime.setText("比赛没结束");
						txtResult.setText("比赛没结束");
						// Only an isbm of exactly "0" lets sign-up show at this stage. Any other
						// value, including null, hides it before the later checks run.
						if("0".equals(gameDetail.getIsbm()))  {
							btnSignUp.setVisibility(View.VISIBLE);
						} else {
							btnSignUp.setVisibility(View.GONE);
						}
					}
					//两个报名位都已有人，不可报名
					if(!"0".equals(gameDetail.getBm_one())
							&& !"0".equals(gameDetail.getBm_two())) {
						btnSignUp.setVisibility(View.GONE);
					}
					// Game type 0 here matches the type set on GamePay in btnSignUp. The stored
					// flag defaults to false when nothing was saved under this key.
					String key = Util.getVSGamePayKey(0, userId, itemId);
					//判断本地记录缓存，如果已经付款，不可报名
					boolean isPay = PreferencesUtil.getBoolean(key, false);
					if(isPay) {
						btnSignUp.setVisibility(View.GONE);
					}
					
					// isShown reflects the visibility chosen above, so waiting appears only when
					// sign-up ended hidden and is_end is exactly "0". A finished match gets the
					// result button instead, and a null is_end gets neither button.
					if(!btnSignUp.isShown() && "0".equals(gameDetail.getIs_end())) {
						//显示等待按钮
						btnWaiting.setVisibility(View.VISIBLE);
					}
					
					if(btnSignUp.isShown()) {
						//比赛已开始，不可报名
						Calendar now = Calendar.getInstance();
						// starttime is converted to ms as above. Once the current time is past it,
						// the button stays visible but is disabled.
						if(now.getTimeInMillis() > Util.parseLong(gameDetail.getStarttime()) * 1000) {
							btnSignUp.setEnabled(false);
						}
					}
					
					//根据是否已分享设置分享文字
					checkShare();
					
				} else {
					// A non-success flag leaves gameDetail and the views from any earlier load in
					// place and only shows the toast.
					Util.showToast("此二人赛已失效！");
				}
				// Dismissed on both branches. onFailure below also dismisses, so the dialog closes
				// whatever the outcome.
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
	 * 根据用户是否已经分享此二人赛设置分享文字
	 */
	private void checkShare() {
		// Only the exact string "1" counts as shared. Null or any other value shows the plain
		// share label.
		if("1".equals(gameDetail.getIs_share())) {
			txtShare.setText("已分享");
		} else {
			txtShare.setText("分享");
		}
	}
	
	/**
	 * 比赛规则
	 * @param view
	 */
	@OnClick(R.id.layRule)
	private void layRule(View view) {
		Intent intent = new Intent(mThis, VSRuleActivity.class);
		startActivity(intent);
	}
	/**
	 * 比赛规则
	 * @param view
	 */
	@OnClick(R.id.txtRuleDesc)
	private void txtRuleDesc(View view) {
		Intent intent = new Intent(mThis, VSRuleActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 返回
	 * @param view
	 */
	@OnClick(R.id.imgGoBack)
	private void clickImgGoBack(View view) {
		mThis.finish();
	}
	
	/**
	 * 个人页面
	 * @param view
	 */
	@OnClick(R.id.imgUserHead1)
	private void imgUserHead1(View view) {
		Intent intent = new Intent(mThis, UserHomeActivity.class);
		// bm_one is the same field that onResume compares with "0" to decide whether the first
		// slot is taken.
		intent.putExtra("userid", gameDetail.getBm_one());
		startActivity(intent);
	}
	
	/**
	 * 个人页面
	 * @param view
	 */
	@OnClick(R.id.imgUserHead2)
	private void imgUserHead2(View view) {
		Intent intent = new Intent(mThis, UserHomeActivity.class);
		intent.putExtra("userid", gameDetail.getBm_two());
		startActivity(intent);
	}
	
	/**
	 * 公证人个人页面
	 * @param view
	 */
	@OnClick(R.id.layReferee)
	private void layReferee(View view) {
		if(gameDetail != null) {
			Intent intent = new Intent(mThis, UserHomeActivity.class);
			intent.putExtra("userid", gameDetail.getReferee_id());
			startActivity(intent);
		}
	}
	
	/**
	 * 球房详细信息
	 * @param view
	 */
	@OnClick(R.id.layQfDetail)
	private void layQfDetail(View view) {
		Intent intent = new Intent(mThis, ConcreteAddressActivity.class);
		// Packs venue name, address and map coordinates into one GameMapInfo extra for the address
		// screen.
		GameMapInfo gmi = new GameMapInfo();
		gmi.setTitle(gameDetail.getQfname());
		gmi.setAddress(gameDetail.getAddress());
		gmi.setMapx(gameDetail.getMapx());
		gmi.setMapy(gameDetail.getMapy());
		intent.putExtra("GameMapInfo", gmi);
		startActivity(intent);
	}
	
	/**
	 * 点击下指头
	 * @param view
	 */
	@OnClick(R.id.imgStartTimeDown)
	private void clickImgStartTimeDown(View view) {
		// The arrow shows downward while the end-time row is hidden and rightwards while it is
		// shown.
		if(layEndTime.isShown()) {
			layEndTime.setVisibility(View.GONE);
			imgStartTimeDown.setImageResource(R.drawable.btn_downward);
		} else {
			layEndTime.setVisibility(View.VISIBLE);
			imgStartTimeDown.setImageResource(R.drawable.btn_rightwards);
		}
	}
	
	/**
	 * 点击下指头
	 * @param view
	 */
	@OnClick(R.id.imgQfDown)
	private void clickImgQfDown(View view) {
		// Works like the start-time toggle above, but for the venue address row.
		if(layQfDetail.isShown()) {
			layQfDetail.setVisibility(View.GONE);
			imgQfDown.setImageResource(R.drawable.btn_downward);
		} else {
			layQfDetail.setVisibility(View.VISIBLE);
			imgQfDown.setImageResource(R.drawable.btn_rightwards);
		}
	}
	
	/**
	 * 报名
	 * @param view
	 */
	@OnClick(R.id.btnSignUp)
	private void btnSignUp(View view) {
		// When Util.checkLogin returns false, nothing is started here.
		if(Util.checkLogin(mThis)) {
			Intent intent = new Intent(mThis, SignUpActivity.class);
			GamePay gp = new GamePay();
			// Type 0 must match the type used for the payment cache key in onResume.
			gp.setGameType(0);
			gp.setItemid(gameDetail.getItemid());
			gp.setBmprice(gameDetail.getBmprice());
			gp.setFee(gameDetail.getFee());
			gp.setRefereeprice(gameDetail.getRefereeprice());
			gp.setProductInfo("二人赛报名费");
			intent.putExtra("GamePay", gp);
			startActivity(intent);
		}
	}

	/**
	 * 分享
	 * @param view
	 */
	@OnClick(R.id.layShare)
	private void layShare(View view) {
		Share share = new Share();
		// Same seconds-to-milliseconds conversion as in onResume. The formatted start time becomes
		// part of the share title.
		Date startTime = new Date(Util.parseLong(gameDetail.getStarttime()) * 1000);
		share.setId(gameDetail.getItemid());
		share.setUserid(ddApp.getUserid());
		share.setApptype("gamesmall");
		share.setTitle("示例应用二人赛"+gameDetail.getQfname()+Constants.DATE_TIME_FORMAT_MDHM2.format(startTime)+"专场");
		share.setUrl("http://m.demo-app.example/show-_-ts-gamesmall-id-" + gameDetail.getItemid());
		// Any exception while building or showing the sheet is printed and otherwise ignored, so
		// the tap then shows nothing.
		try {
			new ActionSheetDialog(mThis)
			.builder()
			.setCancelable(true)
			.setCanceledOnTouchOutside(true)
			.setAdapter(new ListShareAdapter(mThis, share))
			.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 邀请好友
	 * @param view
	 */
	@OnClick(R.id.layVSInvite)
	private void layVSInvite(View view) {
		// Inviting depends on sign-up being visible, so it inherits every rule that set that
		// visibility in onResume.
		if(btnSignUp.isShown()) {
			//距开赛至少2小时才可以邀请
			long startTime = Util.parseLong(gameDetail.getStarttime()) * 1000;
			Calendar now = Calendar.getInstance();
			int h = 2;
			// Whole hours until start, truncated toward zero: 2h59m gives 2 and is allowed, 1h59m
			// gives 1 and is refused, and a start already passed gives zero or less and is
			// refused.
			long nh = (startTime - now.getTimeInMillis()) / (3600 * 1000);
			if(nh < h) {
				Util.showToast("您只能在比赛前" + h+ "小时以前邀请好友。");
			} else {
				Intent intent = new Intent(mThis, VSInviteActivity.class);
				// The invite screen reads the whole detail back under this same key.
				intent.putExtra("GameDetail", gameDetail);
				startActivity(intent);
			}
		} else {
			Util.showToast("现在已不可以邀请");
		}
	}
	
	/**
	 * 客服报名、咨询
	 * @param view
	 */
	@OnClick(R.id.layConsult)
	private void layConsult(View view) {
		// Opens the call dialog for a fixed customer-service number.
		Util.callDialog(mThis, "13800000000");
	}
	
}
