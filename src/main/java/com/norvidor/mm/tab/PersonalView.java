/*
 * Drives the personal tab of MainActivity. It inflates a layout, shows either the profile sections
 * or the login button, and restores the saved login from the login_information table. It also sets
 * the ShareSDK platform on the application object and fetches the user profile in the background,
 * filling the name, face and sex icon when it arrives. The face image is first loaded from a local
 * jpg under the SD card folder. Shared state is the static MainActivity.islogin, the user id held
 * by NorvidorApplication, and the activity's database cursor.
 */
package com.norvidor.mm.tab;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.norvidor.mm.AboutUsActivity;
import com.norvidor.mm.NorvidorApplication;
import com.norvidor.mm.GuideActivity2;
import com.norvidor.mm.InviteActivity;
import com.norvidor.mm.LoginActivity;
import com.norvidor.mm.MainActivity;
import com.norvidor.mm.R;
import com.norvidor.mm.SelfInformationActivity;
import com.norvidor.mm.obj.PersonalInformation;
import com.norvidor.mm.service.NorvidorService;
import com.norvidor.mm.tools.Tools;
import com.lidroid.xutils.BitmapUtils;

import java.io.File;

import kankan.wheel.widget.CircleImageView;

/**
 * getInstance keeps one instance per MainActivity.
 */
public class PersonalView implements View.OnClickListener{

	private MainActivity activity;
	/**
	 * Static, so a later instance's init replaces it; getView inflates again only if it is null.
	 */
	private static View view;
	private static PersonalView instance = null;
	private Button btn_main_mine_tologin;
	private LinearLayout ll_main_personal_information;
	private CircleImageView img_main_mine_face;
	private TextView tv_main_mine_myname;
	private ImageView img_main_mine_sex;
	private LinearLayout ll_main_aboutus;
	private LinearLayout ll_main_mine_guide;
	private RelativeLayout ll_main_mine_loginbtn;
	private LinearLayout ll_main_mine_userimg;
	private LinearLayout ll_main_mine_userinfo;
	private LinearLayout ll_main_mine_setting;
	private LinearLayout ll_main_mine_invite;
	/**
	 * Latest profile returned by the server, also stored on the application object.
	 */
	private PersonalInformation pi;
	private String userid;
	private NorvidorApplication dapp;
	private Platform platform;

	private PersonalView(MainActivity activity){
		this.activity=activity;
		init();
	}
	private void init() {
		view = View.inflate(activity, R.layout.activity_personal, null);
		initView();
		initData();
	}
	private void initView() {
		btn_main_mine_tologin = (Button) view.findViewById(R.id.button_main_tologin);
		ll_main_personal_information = (LinearLayout) view.findViewById(R.id.linearlayout_main_personal_information);
		tv_main_mine_myname = (TextView) view.findViewById(R.id.textView_main_mine_myname);
		img_main_mine_sex = (ImageView) view.findViewById(R.id.imageView_main_mine_sex);
		ll_main_aboutus = (LinearLayout) view.findViewById(R.id.linearlayout_main_aboutus);
		ll_main_mine_guide = (LinearLayout) view.findViewById(R.id.linearlayout_main_mine_guide);
		ll_main_mine_invite = (LinearLayout) view.findViewById(R.id.linearlayout_main_mine_invite);
		ll_main_mine_userimg = (LinearLayout) view.findViewById(R.id.linearlayout_main_mine_userimg);
		ll_main_mine_userinfo = (LinearLayout) view.findViewById(R.id.linearlayout_main_mine_userinfo);
		ll_main_mine_setting = (LinearLayout) view.findViewById(R.id.linearlayout_main_mine_setting);
		ll_main_mine_loginbtn = (RelativeLayout) view.findViewById(R.id.linearlayout_main_mine_loginbutton);
		img_main_mine_face = (CircleImageView) view.findViewById(R.id.imageView_main_mine_face);
		ll_main_aboutus.setOnClickListener(this);
		ll_main_mine_guide.setOnClickListener(this);
		ll_main_mine_invite.setOnClickListener(this);
		ll_main_personal_information.setOnClickListener(this);
		btn_main_mine_tologin.setOnClickListener(this);
	}
	/**
	 * Steps in order: platform check, local face image, saved login row, user id stored globally,
	 * login flag set and layout switched, then a profile fetch if a user id exists.
	 */
	public void initData() {
		dapp=(NorvidorApplication) activity.getApplication();
		platform=dapp.getPlatform();
		
		if(platform!=null && platform.isValid()){
			changelogin();
			changelogin();
		}else{
			changelogin();
		}
		Bitmap faceBitmap = getfaceimage();
		if(faceBitmap!=null){
			img_main_mine_face.setImageBitmap(faceBitmap);
			img_main_mine_face.initImageView();
		}
		// Each row overwrites the previous values, so the last row wins; an empty table leaves
		// logintype at "" and userid unchanged.
		activity.cursor = activity.database.rawQuery("select * from login_information",null);
		while (activity.cursor.moveToNext()) {
			logintype = activity.cursor.getString(activity.cursor.getColumnIndex("logintype"));
			userid = activity.cursor.getString(activity.cursor.getColumnIndex("userid"));
		}
		//微信还是QQ登录，进行Platform赋值
		if(logintype!=null && logintype.equals("wechat")){
			dapp.setPlatform(ShareSDK.getPlatform(Wechat.NAME));
		}else if(logintype!=null && logintype.equals("qzone")){
			dapp.setPlatform(ShareSDK.getPlatform( QZone.NAME));
		}
		
		//全局变量保存信息
		dapp.setUserid(userid);

		// The flag is set just before changelogin, which reads it to choose which sections to
		// show.
		if(userid!=null && !userid.equals("")){
			MainActivity.islogin=true;
			changelogin();
		}else{
			MainActivity.islogin=false;
			changelogin();
		}
		if(dapp.getUserid()!=null && !dapp.getUserid().equals("")){
			new Thread(new Runnable() {
				@Override
				public void run() {
					NorvidorService.getInstance().personnalinformation("http://www.service.example/index.php?app=app&ac=user_info&userid="+dapp.getUserid(),handlerPersonnalInformation );
				}
			}).start();
		}
	}
	/**
	 * On code 0 the profile is stored, the BitmapUtils cache is cleared, the face is loaded from
	 * user_face, and sex "1" picks the male icon while any other value picks the female one.
	 */
	private Handler handlerPersonnalInformation=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				pi = (PersonalInformation) msg.obj;
				dapp.setPersonalinformation(pi);
				utils= new BitmapUtils(activity);
				user_face= pi.getUser_face();
				utils.clearCache();
				utils.display(img_main_mine_face, user_face);
				tv_main_mine_myname.setText(pi.getName());
				img_main_mine_face.initImageView();
				if(pi.getSex().equals("1")){
					img_main_mine_sex.setImageResource(R.drawable.img_personal_male);
				}else{
					img_main_mine_sex.setImageResource(R.drawable.img_personal_femal);
				}
				break;
			case 1:
				Toast.makeText(activity, ",", Toast.LENGTH_LONG).show();
				break;
			}
		};
	};
	BitmapUtils utils;
	String user_face;
	/**
	 * When the view is inflated again, changelogin runs once more after init.
	 */
	public View getView(){
		if(view !=null){
			return view;
		}else{
			init();
			changelogin();
			return view;
		}
	}
	/**
	 * A changed activity gets a new instance, so views always belong to the current MainActivity.
	 */
	public static PersonalView getInstance(MainActivity activity){
		if(instance == null || instance.activity != activity){
			instance= new PersonalView(activity);
		}
		return instance;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.button_main_tologin://去登录
			// The request codes let MainActivity tell which screen returned a result.
			activity.startActivityForResult(new Intent(activity, LoginActivity.class),MainActivity.START_PERSION_LOGIN_CODE);
			break;
		case R.id.linearlayout_main_personal_information://去个人信息界面
			Intent it = new Intent(activity,SelfInformationActivity.class);
			activity.startActivityForResult(it,MainActivity.START_PERSION_INFO_CODE);
			break;
		case R.id.linearlayout_main_mine_invite://分享界面
			activity.startActivity(new Intent(activity,InviteActivity.class));
			break;
		case R.id.linearlayout_main_mine_guide://操作指南
			activity.startActivity(new Intent(activity,GuideActivity2.class));
			break;
		case R.id.linearlayout_main_aboutus://关于我们
			activity.startActivity(new Intent(activity,AboutUsActivity.class));
			break;
		}
	}
	/**
	 * The field initializer runs before the constructor body, so initData sees "" when no login
	 * row exists.
	 */
	String logintype="";
	/**
	 * When islogin is true it shows the profile sections and hides the login button, otherwise the
	 * reverse, then inverts islogin, so two calls in a row show opposite states. Any stored user
	 * id also triggers a new profile request.
	 */
	public void changelogin(){
		if(MainActivity.islogin){
			MainActivity.islogin=!MainActivity.islogin;
			ll_main_mine_userimg.setVisibility(android.view.View.VISIBLE);
			ll_main_mine_userinfo.setVisibility(android.view.View.VISIBLE);
			ll_main_mine_setting.setVisibility(android.view.View.VISIBLE);
			ll_main_mine_loginbtn.setVisibility(android.view.View.GONE);
		}else{
			MainActivity.islogin=!MainActivity.islogin;
			ll_main_mine_userimg.setVisibility(android.view.View.GONE);
			ll_main_mine_userinfo.setVisibility(android.view.View.GONE);
			ll_main_mine_setting.setVisibility(android.view.View.GONE);
			ll_main_mine_loginbtn.setVisibility(android.view.View.VISIBLE);
		}
		if(dapp.getUserid()!=null && !dapp.getUserid().equals("")){
			new Thread(new Runnable() {
				@Override
				public void run() {
					NorvidorService.getInstance().personnalinformation("http://www.service.example/index.php?app=app&ac=user_info&userid="+dapp.getUserid(),handlerPersonnalInformation );
				}
			}).start();
		}
	}
	/**
	 * Creates the folder if it is missing and returns null when it has no entries. Every file
	 * whose name contains ".jpg" anywhere is decoded, and the last match in listFiles order wins,
	 * so "a.jpg" and "b.jpg.bak" both qualify.
	 */
	private Bitmap getfaceimage(){
		Bitmap faceBitmap = null;
		File file = new File(Tools.querySDCardPath()+"/norvidor/");
		if(!file.exists()){
			file.mkdirs();
		}
		File files[] = file.listFiles();
		if(files==null || files.length==0){
			return faceBitmap;
		}
		for(File f : files){
			if(f.isFile() && f.getName().indexOf(".jpg")!=-1){
				faceBitmap = Tools.InputStream2Drawable(f.getPath());
			}
		}
		return faceBitmap;
	}
}
