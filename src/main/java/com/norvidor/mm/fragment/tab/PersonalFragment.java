/*
 * A personal-page tab that binds its layout, registers click handlers, and fills in the user's
 * name and sex icon from a server request each time it resumes. Setup runs once in afterViews,
 * first initView and then initData. loadUserInfo then runs on every onResume and closes the
 * progress dialog that initData opened. Rows registered in initView are routed through onClick,
 * and the @OnClick methods handle the other taps. Each handler opens another activity.
 */
package com.norvidor.mm.fragment.tab;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.bean.BeanExchangeActivity;
import com.norvidor.mm.activity.bean.MyBeanListActivity;
import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.activity.mine.AboutUsActivity;
import com.norvidor.mm.activity.mine.EstimateActivity;
import com.norvidor.mm.activity.mine.Guide2Activity;
import com.norvidor.mm.activity.mine.InviteActivity;
import com.norvidor.mm.activity.mine.MyInfoActivity;
import com.norvidor.mm.activity.mine.MyNoticeActivity;
import com.norvidor.mm.activity.mine.MyVSGameListActivity;
import com.norvidor.mm.activity.mine.SettingsActivity;
import com.norvidor.mm.activity.mine.UserHomeActivity;
import com.norvidor.mm.fragment.BaseFragment;
import com.norvidor.mm.model.PersonalInfo;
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

@Deprecated
public class PersonalFragment extends BaseFragment implements View.OnClickListener {

	private LinearLayout linearlayout_main_mine_info;

	private TextView tv_main_mine_myname;
	private ImageView img_main_mine_sex;
	
	private LinearLayout ll_main_aboutus;
	private LinearLayout ll_main_mine_guide;
	private LinearLayout ll_main_mine_invite;

	private ProgressDialog progressDialog;

	/**
	 * Assigned in initData from getActivity(). onClick uses it to start activities, so it stays
	 * null until initData has run.
	 */
	private MainActivity activity;
	private DisplayImageOptions mImgOptions;
	private float piHeadSize;
	private ImageView imgUserFace;

	/**
	 * Holds the most recent profile parsed successfully. Each successful load replaces it, and a
	 * failed load leaves it unchanged.
	 */
	private PersonalInfo pi;
	@ViewInject(R.id.txtInfoJindu)
	private TextView txtInfoJindu;
	@ViewInject(R.id.txtBeanCnt)
	private TextView txtBeanCnt;
	@ViewInject(R.id.txtVSCnt)
	private TextView txtVSCnt;
	@ViewInject(R.id.txtNoticeCnt)
	private TextView txtNoticeCnt;
	
	@ViewInject(R.id.txtHasNewVerison)
	private TextView txtHasNewVerison;

	String logintype = "";

	@Override
	protected int getResource() {
		return R.layout.fra_mine_personal;
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		// initView must run first so that the name and sex views exist before loadUserInfo's
		// callback writes to them.
		initView();
		initData();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		linearlayout_main_mine_info = (LinearLayout) rootView
				.findViewById(R.id.linearlayout_main_mine_info);

		tv_main_mine_myname = (TextView) rootView
				.findViewById(R.id.textView_main_mine_myname);
		img_main_mine_sex = (ImageView) rootView
				.findViewById(R.id.imageView_main_mine_sex);
		ll_main_aboutus = (LinearLayout) rootView
				.findViewById(R.id.linearlayout_main_aboutus);
		ll_main_mine_guide = (LinearLayout) rootView
				.findViewById(R.id.linearlayout_main_mine_guide);
		ll_main_mine_invite = (LinearLayout) rootView
				.findViewById(R.id.linearlayout_main_mine_invite);
		
		imgUserFace = (ImageView) rootView.findViewById(R.id.imgUserFace);

		// These four rows share the onClick switch, which tells them apart by view id.
		ll_main_aboutus.setOnClickListener(this);
		ll_main_mine_guide.setOnClickListener(this);
		ll_main_mine_invite.setOnClickListener(this);

		linearlayout_main_mine_info.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		// The dialog is shown only here but is dismissed in both loadUserInfo callbacks, so it
		// closes after the first response, whether that response succeeds or fails.
		progressDialog = Util.showProgressDialog(baseActivity);
		// ImageLoader.getInstance() returns a shared instance, so clearing its memory and disk
		// caches affects every image the app loads, not only this page's avatar.
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		piHeadSize = baseActivity.getResources().getDimension(R.dimen.pi_head_size);
		mImgOptions = Util.getImageOptions(R.drawable.bg_personal_information_face, piHeadSize);
		
		// The cast requires the host to be a MainActivity. Any other host throws
		// ClassCastException.
		activity = (MainActivity) getActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The profile is fetched again on every resume, for example after returning from
		// MyInfoActivity.
		loadUserInfo();
	}

	@Override
	public void onClick(View v) {
		Intent it = null;
		switch (v.getId()) {
		// 我的信息
		case R.id.linearlayout_main_mine_info:
			// This is the only row gated on login. When checkLogin returns false, nothing is
			// opened.
			if (!Util.checkLogin(baseActivity))
				break;
			it = new Intent(activity, MyInfoActivity.class);
			 // The activity is started from the host with a request code, so the result is
			 // delivered to MainActivity rather than to this fragment.
			 activity.startActivityForResult(it, MainActivity.START_PERSION_INFO_CODE);
			break;
		// 邀请好友
		case R.id.linearlayout_main_mine_invite:
			it = new Intent(activity, InviteActivity.class);
			activity.startActivity(it);
			break;
		// 使用指南
		case R.id.linearlayout_main_mine_guide:
			it = new Intent(activity, Guide2Activity.class);
			activity.startActivity(it);
			break;
		// 关于我们
		case R.id.linearlayout_main_aboutus:
			it = new Intent(activity, AboutUsActivity.class);
			activity.startActivity(it);
			break;
		default:
			break;
		}

	}

	private void loadUserInfo() {
		// The request URL is the app base URL plus the user_info action and the current user id,
		// appended as a query parameter.
		String url = NetUtil.getAppUrl() + "&ac=user_info&userid=" + ddApp.getUserid();
		NetUtil.httpGetSend(url, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The parsed map carries a "success" code and a "content" value. On success,
				// content is a PersonalInfo; otherwise it is a message string.
				Map<String, Object> resMap = Util.parseJSON(responseInfo.result, PersonalInfo.class, false);
				// "success" is unboxed and compared with the server's success flag. Any other
				// value takes the else branch and shows content as a toast.
				if ((Integer) resMap.get("success") == Config.SERVER_SUCCESS_FLAG) {
					pi = (PersonalInfo) resMap.get("content");
					if (pi != null) {
						tv_main_mine_myname.setText(pi.getUsername());

						// A sex value of "1" selects the male icon, and every other value selects
						// the female icon.
						if (pi.getSex().equals("1"))
							img_main_mine_sex.setImageResource(R.drawable.img_personal_male);
						else
							img_main_mine_sex
									.setImageResource(R.drawable.img_personal_femal);
					}
				} else {
					Util.showToast((String) resMap.get("content"));
				}
				// Dismissal runs after both the success and error branches.
				progressDialog.dismiss();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// The HTTP failure message is shown unchanged, and then the dialog is closed.
				Util.showToast(msg);
				progressDialog.dismiss();
			}
		});

	}

	/**
	 * 系统设置
	 */
	@OnClick(R.id.txtPageRight)
	public void txtPageRight(final View v) {
		Intent it = new Intent(baseActivity, SettingsActivity.class);
		// Like the info row, settings is started from the host activity with a request code, so
		// MainActivity handles the result.
		baseActivity.startActivityForResult(it, MainActivity.START_PERSION_SETTINGS_CODE);
	}
	/**
	 * 我的个人主页
	 */
	@OnClick(R.id.imgUserFace)
	public void imgUserFace(final View v) {
		Intent it = new Intent(baseActivity, UserHomeActivity.class);
		startActivity(it);	
	}
	/**
	 * 我的豆子
	 */
	@OnClick(R.id.txtBeanCnt)
	public void txtBeanCnt(final View v) {
		Intent it = new Intent(baseActivity, MyBeanListActivity.class);
		startActivity(it);	
	}
	
	//我的PK
	@OnClick(R.id.txtVSCnt)
	public void txtVSCnt(final View v) {
		Intent it = new Intent(baseActivity, MyVSGameListActivity.class);
		// Unlike the neighbouring handlers, this one starts the activity through baseActivity
		// instead of the fragment's own startActivity.
		baseActivity.startActivity(it);	
	}
	
	/**
	 * 我的Notice
	 */
	@OnClick(R.id.txtNoticeCnt)
	public void txtNoticeCnt(final View v) {
		Intent it = new Intent(baseActivity, MyNoticeActivity.class);
		startActivity(it);	
	}
	@OnClick(R.id.layExchange)
	public void layExchange(View view) {
		Intent it = new Intent(baseActivity, BeanExchangeActivity.class);
		startActivity(it);
	}
	
	@OnClick(R.id.layMyEval)
	public void layMyEval(View view) {
		Intent intent = new Intent(baseActivity, EstimateActivity.class);
		startActivity(intent);
	}
	
}
