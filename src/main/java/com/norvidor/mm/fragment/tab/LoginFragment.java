/*
 * Provides the sign-in screen, offering account/password login and WeChat login through ShareSDK,
 * and both paths end in loginSuccess. The password path sends one GET request through
 * NetUtil.httpGetSend2. The WeChat path runs authorize, then onComplete (or a cached
 * authorization), then login and a second server request, and may detour through
 * ChangeUsernameActivity before onActivityResult completes it. The shared userid field must be set
 * by a request callback before loginSuccess runs, because loginSuccess stores it on ddApp and in
 * the login_information table. Progress toasts for the WeChat flow are posted through UIHandler
 * and shown in handleMessage.
 */
package com.norvidor.mm.fragment.tab;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.norvidor.mm.R;
import com.norvidor.mm.activity.bean.BeanExchangeActivity;
import com.norvidor.mm.activity.home.MainActivity;
import com.norvidor.mm.activity.mine.AboutUsActivity;
import com.norvidor.mm.activity.mine.ChangeUsernameActivity;
import com.norvidor.mm.activity.mine.ForgetPasswordActivity;
import com.norvidor.mm.activity.mine.LoginActivity;
import com.norvidor.mm.activity.mine.RegistActivity;
import com.norvidor.mm.fragment.BaseFragment;
import com.norvidor.mm.model.User;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.DDUtil;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends BaseFragment implements Handler.Callback, PlatformActionListener{
	/**
	 * Message codes posted through UIHandler with this fragment as callback; each one selects a
	 * toast in handleMessage.
	 */
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;
	
	/**
	 * Compared only against the result code in onActivityResult; any other result leaves the user
	 * not logged in locally.
	 */
	private static final int REQUEST_CODE_NAME = 1001;
	public static final int RESULT_CODE_NAME = 1002;
	
	/**
	 * Written by the password or WeChat request callback and read by loginSuccess and saveUserId,
	 * so it must be assigned before loginSuccess is called.
	 */
	private String userid;
	
	@ViewInject(R.id.txtLoginName) private EditText txtLoginName;//登录名
	@ViewInject(R.id.txtPassword) private EditText txtPassword;//密码
	
	@ViewInject(R.id.statusBarGap) private View statusBarGap;
	@ViewInject(R.id.imgGoBack) private ImageView imgGoBack;

	@Override
	protected int getResource() {
		return R.layout.fra_mine_login;
	}
	@Override
	protected void afterViews(){
		super.afterViews();
		// As a tab inside MainActivity there is nothing to go back to, so the arrow is hidden and
		// the status bar gap is shown; inside LoginActivity it is the reverse. Any other host
		// keeps the layout defaults.
		if(baseActivity instanceof MainActivity){
			imgGoBack.setVisibility(View.GONE);
			statusBarGap.setVisibility(View.VISIBLE);
		}
		else if(baseActivity instanceof LoginActivity){
			imgGoBack.setVisibility(View.VISIBLE);
			statusBarGap.setVisibility(View.GONE);
		}
	}

	/**
	 * 账号登录
	 * @param v
	 */
	@OnClick(R.id.btnLogin)
	public void btnLogin(View v){
		String loginName = txtLoginName.getText().toString();
		String password = txtPassword.getText().toString();
		// The name is checked before the password, so at most one toast appears per tap.
		if(TextUtils.isEmpty(loginName)){
			Util.showToast("请输入昵称或手机号");
		}else if(TextUtils.isEmpty(password)){
			Util.showToast("请输入密码");
		}else{
			// Encoding keeps characters such as & or = in the input from splitting the query, for
			// example "a&b" becomes "a%26b"; if encoding fails the raw text is sent.
			try {
				loginName = URLEncoder.encode(loginName, "UTF-8");
				password = URLEncoder.encode(password, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String loginPath = "&ac=login_reg&ts=login&tel="+loginName+"&pwd="+password+"&login_type=2";
			NetUtil.httpGetSend2(loginPath, new RequestCallback() {
				public void success(Object content) {
					// The success payload is read as a map whose "msg" is shown and whose "userid"
					// becomes the logged-in id.
					Map<String, Object> resMap = (Map<String, Object>) content;
					Util.showToast((String)resMap.get("msg"));
					userid = (String) resMap.get("userid");
					loginSuccess();
				}
				// The error payload may be null, a String or a map with "msg"; any other type
				// shows no toast.
				public void error(Object content) {
					if(content==null){
						Util.showToast("登录失败");
					}else if(content instanceof String){
						Util.showToast(content.toString());
					}else if(content instanceof Map){
						Util.showToast((String)((Map<String, Object>)content).get("msg"));
					}
				}
				@Override
				public Class<?> getResultType() {
					return String.class;
				}
				@Override
				public boolean isArray() {
					return false;
				}
			});
		}
	}
	
	/**联合登录*/
	@OnClick(R.id.layLoginWX)
	public void layLoginWX(View v){
		authorize(new Wechat(baseActivity));
	}
	
	/**忘记密码*/
	@OnClick(R.id.textView_login_forgetpassword)
	public void textView_login_forgetpassword(View v){
		Intent it = new Intent(baseActivity, ForgetPasswordActivity.class);
		startActivity(it);
	}
	
	/**注册*/
	@OnClick(R.id.txtPageRight)
	public void txtPageRight(View v){
		baseActivity.startActivityForResult(new Intent(baseActivity, RegistActivity.class), MainActivity.START_PERSION_REGIST_CODE);
	}
	
	/**兑换*/
	@OnClick(R.id.txtExchange)
	public void txtExchange(View v){
		Intent it = new Intent(baseActivity, BeanExchangeActivity.class);
		startActivity(it);
	}
	
	@OnClick(R.id.imgGoBack)
	public void imgGoBack(View v){
		baseActivity.finish();
	}
	
	/**关于我们*/
	@OnClick(R.id.layAbout)
	public void layAbout(View v){
		Intent it = new Intent(baseActivity, AboutUsActivity.class);
		startActivity(it);
	}

	/**
	 * The id is set on the app object and persisted before the host UI changes; in MainActivity
	 * the fields are cleared because the fragment stays alive after the personal tab replaces it.
	 */
	private void loginSuccess(){
		ddApp.setUserid(userid);
		saveUserId();
		
		//将极光推送注册id和用户id绑定
		DDUtil.saveJPushRegId();
		
		Util.hideSoftInput(baseActivity);
		if(baseActivity instanceof MainActivity){
			((MainActivity) baseActivity).replacePersonalFragment();
			txtLoginName.setText("");
			txtPassword.setText("");
		}
		else if(baseActivity instanceof LoginActivity){
			baseActivity.finish();
		}
	}
	
	/**
	 * 保存到数据库
	 */
	private void saveUserId(){
		// Rows are counted only to choose insert or update, so the table is kept to one row with
		// id 1 whose userid each login overwrites.
		SQLiteDatabase database = dbActivity.database;
		Cursor cursor = database.rawQuery("select * from login_information", null);
		int num = 0;
		while (cursor.moveToNext()) {
			num++;
		}
		ContentValues cv = new ContentValues();
		cv.put("id", 1);
		cv.put("userid", userid);
		if(num == 0){
			database.insert("login_information", null, cv);
		}else{
			database.update("login_information", cv, "id = ?",
					new String[] { "1" });
		}
	}
	
	private void authorize(Platform plat) {
		// A platform that is still valid and has a stored user id skips the authorization UI and
		// goes straight to the server login.
		if (plat.isValid()) {
			String userId = plat.getDb().getUserId();
			if (!TextUtils.isEmpty(userId)) {
				UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
				login(plat);
				return;
			}
		}
		//获取用户信息
		plat.setPlatformActionListener(this);
		//true不使用SSO授权，false使用SSO授权
		plat.SSOSetting(true);
		// Passing null asks for the authorized user's own info; the answer arrives in onComplete,
		// onError or onCancel with action ACTION_USER_INFOR.
		plat.showUser(null);
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		// Only the user-info action starts the server login; the response is logged for every
		// action.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
			login(platform);
		}
		LogUtils.d(res.toString());
		LogUtils.d("------User Name ---------" +platform.getDb().getUserName());
		LogUtils.d("------User ID ---------" +platform.getDb().getUserId());
	}

	@Override
	public void onError(Platform platform, int action, final Throwable t) {
		t.printStackTrace();
		// The toast is posted to the UI thread because this callback comes from ShareSDK rather
		// than from the view.
		baseActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(t instanceof WechatClientNotExistException){
					Util.showToast("请先安装微信客户端");
				}else{
					Util.showToast("微信登录失败");
				}
				
			}
		});
	}

	@Override
	public void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}
	}


	// 执行登录，获取uid
	private void login(Platform platform) {
		// The platform name travels in obj and is formatted into the "logining" string by
		// handleMessage.
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = platform.getName();
		//向主线程发送数据
		UIHandler.sendMessage(msg, this);
		
		PlatformDb db = platform.getDb();
		String sex;
		// Gender "m" maps to "1"; any other value, including null, maps to "0".
		if ("m".equals(db.getUserGender())) {// 区分用户性别
		     sex="1";
		    }else{
		     sex="0";
		    }
		String urlPath = "&ac=login_reg&ts=other_login&openid="
				+ encodeParam(db.getUserId()) + "&nickname=" + encodeParam(db.getUserName())
				+ "&sex=" + sex
				+ "&headimgurl=" + encodeParam(db.getUserIcon()) + "&access_token="
				+ encodeParam(db.getToken());
		
		NetUtil.httpGetSend2(urlPath, new RequestCallback() {
			
			
			@Override
			public void success(Object content) {
				// The user must carry a non-empty userid; a username that is non-empty and not "0"
				// sends the user to ChangeUsernameActivity first, while for example "0" or an
				// empty name finishes the login at once.
				User user = (User) content;
				if(user!=null&&!TextUtils.isEmpty(user.getUserid())){
					String username = user.getUsername();
					userid = user.getUserid();
					if(!TextUtils.isEmpty(username)&&!"0".equals(username)){
						Intent it = new Intent(baseActivity, ChangeUsernameActivity.class);
						it.putExtra("userid", user.getUserid());
						// Started from the fragment, so the result comes back to this fragment's
						// onActivityResult.
						startActivityForResult(it, REQUEST_CODE_NAME);
					}else{
						loginSuccess();
					}
				}else{
					Util.showToast("登录失败");
				}
			}
			
			// Failures of this request show nothing to the user.
			@Override
			public void error(Object content) {
				
			}
			
			@Override
			public boolean isArray() {
				return false;
			}
			
			@Override
			public Class<?> getResultType() {
				return User.class;
			}
		});
	}

	/**
	 * String.valueOf turns a null field into the text "null" before encoding; if UTF-8 encoding
	 * fails, the unencoded text is returned.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return String.valueOf(value);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, so any activity returning RESULT_CODE_NAME completes
		// the login.
		if(resultCode == RESULT_CODE_NAME){//用户名修改完成
			loginSuccess();
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Every case only shows a toast, with some also logging; unknown codes do nothing, and the
		// method always returns false.
		switch(msg.what) {
			case MSG_USERID_FOUND: {
				Util.showToast(R.string.userid_found);
			} break;
			case MSG_LOGIN: {
				String text = getString(R.string.logining, msg.obj);
				Util.showToast(text);
			} break;
			case MSG_AUTH_CANCEL: {
				Util.showToast(R.string.auth_cancel);
				LogUtils.d("-------MSG_AUTH_CANCEL--------");
			} break;
			case MSG_AUTH_ERROR: {
				Util.showToast(R.string.auth_error);
				LogUtils.d("-------MSG_AUTH_ERROR--------");
			} break;
			case MSG_AUTH_COMPLETE: {
				Util.showToast(R.string.auth_complete);
				LogUtils.d("--------MSG_AUTH_COMPLETE-------");
			} break;
		}
		return false;
	}
}
