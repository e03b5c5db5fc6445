/*
 * Collects a registrant's name, phone number and an uploaded ID photo for a game, posts them to
 * the server, then opens SignUpPayActivity with the same GamePay and a SignUpInfo. The photo goes
 * through several steps: tapping iv_user picks an image, onActivityResult sends a gallery or
 * camera result to beginCrop, handleCrop passes the cropped file to Util.saveUserFace, and that
 * call reports back through handlerupLoadFile. The handler then calls uploadFile, which does a
 * multipart POST. Only a successful upload sets is_uploadimg, and btnSubmit sends nothing until
 * that flag is true. afterViews requires a GamePay extra under "GamePay".
 */
package com.norvidor.mm.activity.vs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.model.BmMessage;
import com.norvidor.mm.model.GamePay;
import com.norvidor.mm.model.SignUpInfo;
import com.norvidor.mm.support.RequestCallback;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soundcloud.android.crop.Crop;

import java.io.File;

@ContentView(R.layout.act_game_newsignup)
public class NewSignUpActivity extends BaseActivity {
	private static final int REQUEST_CODE_PWD = 1005;
	public static final int RESULT_CODE_PWD = 1006;
	@ViewInject(R.id.etPhone)
	private EditText etPhone;
	@ViewInject(R.id.etName)
	private EditText etName;
	@ViewInject(R.id.tv_wrz)
	private TextView tv_wrz;
	@ViewInject(R.id.iv_user)
	private ImageView iv_user;
	private String phone;
	private String name;
	private String cachephone;
	private String cachename;
	private GamePay gamePay;
	private SignUpInfo signUpInfo;
	private DisplayImageOptions mImgOptions;
	// set once the ID photo has been uploaded
	private boolean is_uploadimg;
	@Override
	protected void afterViews() {
		// Rounded-corner display options with radius 20, reused when the uploaded photo URL is
		// shown in iv_user.
		mImgOptions = Util.getRoundImageOptions(20);
		// Every later request and the next screen read this GamePay. A true_statue of exactly "2"
		// shows tv_wrz; any other value, including null, leaves its layout visibility, because
		// equals is called on the literal.
		gamePay = (GamePay) getIntent().getSerializableExtra("GamePay");
		if("2".equals(gamePay.getTrue_statue())){
			tv_wrz.setVisibility(View.VISIBLE);
		}
	}
	@OnClick(R.id.btnSubmit)
	private void btnSubmit(View v){
		name = etName.getText().toString();
		phone = etPhone.getText().toString();
		// The checks run in order: photo, then empty name, empty phone and phone format. Only the
		// first failure shows a toast, and nothing is sent until all pass.
		if(!is_uploadimg){
			Util.showToast("请上传有效证件照片");
		}else{
			if (TextUtils.isEmpty(name)) {
				Util.showToast("请输入您的真实姓名");
			}else if(TextUtils.isEmpty(phone)){
				Util.showToast("请输入您的手机号码");
			}else if(!Util.isMobile(phone)){
				Util.showToast("请输入有效的手机号");
			}else {
				String ts = "gamebmpost";
				// Only the name is Uri.encode'd, so spaces and non-ASCII characters survive in the
				// query. The phone is sent both as phone and as number; for example, name "Li Wei"
				// and phone 13800000000 give "&showname=Li%20Wei&number=13800000000".
				String urlPath = "&ac=game&ts=" + ts + "&itemid="
						+ gamePay.getItemid() + "&userid=" + ddApp.getUserid()
						+ "&phone=" + phone + "&showname=" + Uri.encode(name)
						+ "&number=" + phone;
				Log.i("SignUpActivity", "sss" + urlPath);
				// The reply is read as a single String rather than an array. On success the
				// server's text is shown and the flow moves to payment; the error callback is
				// empty, so the user stays on this screen.
				NetUtil.httpGetSend2(urlPath, new RequestCallback() {
					
					@Override
					public void success(Object content) {
						Util.showToast((String)content);
						toNext(name, phone);
					}
					
					@Override
					public boolean isArray() {
						return false;
					}
					
					@Override
					public Class<?> getResultType() {
						return String.class;
					}
					
					@Override
					public void error(Object content) {
						
					}
				});
			}
		} 
	}
	/**
	 * In this class signUpInfo is only assigned here, so the first call creates it and any later
	 * call overwrites its name and phone before passing it under "signUpInfo".
	 */
	private void toNext(String name, String phone) {
		Intent intent = new Intent(mThis, SignUpPayActivity.class);
		intent.putExtra("GamePay", gamePay);
		if (signUpInfo == null) {
			signUpInfo = new SignUpInfo();
		}
		signUpInfo.setShowname(name);
		signUpInfo.setPhone(phone);
		intent.putExtra("signUpInfo", signUpInfo);
		mThis.startActivity(intent);
	}
	@OnClick(R.id.iv_user)
	private void iv_user(View v){
		Util.pickImage(mThis);
	}
	
	@OnClick(R.id.clickImgGoBack)
	private void clickImgGoBack(View v){
		mThis.finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A gallery pick brings its image URI in data. The camera branch (code 5001) ignores data
		// and crops the fixed file "dodooouserface.jpg" in the external storage root, but only
		// when Util.hasSdcard reports storage.
		if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
			beginCrop(data.getData());
		}else if(requestCode == 5001 && resultCode == RESULT_OK){
			//走拍照流程
			if(Util.hasSdcard()){
				File tempFile = new File(Environment.getExternalStorageDirectory(), "dodooouserface.jpg");
				beginCrop(Uri.fromFile(tempFile));
			}else{
				Util.showToast("未找到存储卡，无法存储照片！"); 
			}
		}else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, data);
        }
	}
	  private void beginCrop(Uri source) {
	        // The crop target is one fixed file in the cache directory, so each crop overwrites
	        // the previous one.
	        Uri destination = Uri.fromFile(new File(getCacheDir(), "UserHeadCropped"));
	        Crop.of(source, destination).asSquare().start(this);
	  }
	    private void handleCrop(int resultCode, Intent result) {
	        if (resultCode == RESULT_OK) {
	        	Uri imgUri=Crop.getOutput(result);   	
	        	// The upload is not started here: saveUserFace receives the handler, and the
	        	// uploaded path arrives later as a message.
	        	Util.saveUserFace(mThis, imgUri,handlerupLoadFile);
	        } else if (resultCode == Crop.RESULT_ERROR) {
	            Util.showToast(Crop.getError(result).getMessage());
	        }
	    }
	   @SuppressLint("HandlerLeak")
	    private Handler handlerupLoadFile = new Handler(){
	    	public void handleMessage(android.os.Message msg) {
	    		// msg.obj must be a String file path; any other type makes this cast throw.
	    		uploadFile((String)msg.obj);
	    	};
	    };
	    
	    private void uploadFile(String filePath){
	    	// The multipart body carries the user id and the image file as the "file" part.
	    	RequestParams params = new RequestParams();  
	        params.addBodyParameter("userid", ddApp.getUserid());
	        params.addBodyParameter("file", new File(filePath));
	       HttpUtils http =new HttpUtils();
	       http.send(HttpRequest.HttpMethod.POST,  
	    		   NetUtil.getAppUrl()+"&ac=file&ts=gamebm",  
	    		   params,  
	    		new RequestCallBack<String>() {  
	 
	    		    @Override  
	    		    public void onStart() {  
	    		        Util.showToast("开始上传");  
	    		    }  
	 
	    		    @Override  
	    		    public void onLoading(long total, long current, boolean isUploading) {  
	    		    	
	    		    }  
	 
	    		    @Override  
	    		    public void onSuccess(ResponseInfo<String> responseInfo) { 
	    		    	Util.showToast("上传成功");
	    		    	// The JSON reply is parsed as BmMessage, and its content is used as the
	    		    	// image URL to display. is_uploadimg is set only here, so a failed upload
	    		    	// keeps submit blocked unless an earlier upload succeeded.
	    		    	BmMessage message=JSON.parseObject(responseInfo.result, BmMessage.class);
	    		    	String uri=message.getContent();
	    		    	Log.i("NewSignUpActivity", "content-------"+message.getContent());
	    		    	is_uploadimg=true;
	    		    	ImageLoader.getInstance().displayImage(uri, iv_user,mImgOptions);
	    		    }  
	 
	    		    @Override  
	    		    public void onFailure(HttpException error, String msg) { 
	    		    	error.printStackTrace();
	    		        Util.showToast("上传失败"+msg);  
	    		    }  
	    		});
	    }
}
