/*
 * Shows the app version, links to report, user agreement and a phone call, and handles
 * self-update. On create it asks the server for the newest version, and the reply fills
 * m_newVerName and m_newVerCode. Tapping the upgrade row runs checkNewestVersionAsyncTask, which
 * compares that code with the installed one and opens either the update dialog or the up-to-date
 * dialog. Choosing update downloads the APK on a plain thread to external storage while
 * m_progressDlg shows kilobytes. Results are posted back through m_mainHandler, and the installer
 * is launched only after the package name and signatures match this app.
 */
package com.norvidor.mm.activity.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.model.Version;
import com.norvidor.mm.util.Common;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout ll_main_call;
	private LinearLayout ll_main_report;
	private TextView tv_aboutus_touseragreement;
	private ImageView imgGoBack;
	private TextView txtVersion;
	private LinearLayout ll_app_update;

	/**
	 * Created in initVariable and touched from both the main thread and the download thread; max
	 * and progress are counted in kilobytes.
	 */
	ProgressDialog m_progressDlg;
	String m_appNameStr; // 下载下来的程序名
	/**
	 * Built on the main thread in initVariable, so runnables posted from the download thread run
	 * on the UI thread.
	 */
	Handler m_mainHandler;
	/**
	 * Stays 0 until a server reply with a version code arrives, so an early tap on upgrade
	 * compares the local code against 0.
	 */
	long m_newVerCode; // 新版本号
	String m_newVerName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_about_us);
		
		initView();
		initData();
		
		// Must run before any download, since downFile, down and downFailed use the handler and
		// dialog created here.
		initVariable();
		postCheckNewestVersionCommand2Server();
	}
	
	private void initVariable()
	{
		this.m_mainHandler = new Handler();
		
		m_progressDlg = new ProgressDialog(AboutUsActivity.this);
		m_progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		m_progressDlg.setIndeterminate(false);
		
		m_appNameStr = "update.apk";
	}
	
	private void initView() {
		ll_main_call = (LinearLayout) findViewById(R.id.linearlayout_main_call);
		ll_main_report = (LinearLayout) findViewById(R.id.linearlayout_main_report);
		tv_aboutus_touseragreement = (TextView) findViewById(R.id.textView_aboutus_touseragreement);
		txtVersion = (TextView) findViewById(R.id.txtVersion);
		ll_app_update = (LinearLayout) findViewById(R.id.linearlayout_main_upgrade);
		
		tv_aboutus_touseragreement.setOnClickListener(this);
		ll_main_call.setOnClickListener(this);
		ll_main_report.setOnClickListener(this);
		
		imgGoBack = (ImageView) findViewById(R.id.imgGoBack);
		imgGoBack.setOnClickListener(this);
		ll_app_update.setOnClickListener(this);
	}
	
	private void initData() {
		txtVersion.setText("当前版本：v"+ Util.getAppVersion());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgGoBack:
			finish();
			break;
			
		case R.id.linearlayout_main_upgrade:
		{
			// Uses whatever m_newVerCode holds at tap time; the check on create is not re-run
			// here.
			new checkNewestVersionAsyncTask().execute();
		}
			break;
		case R.id.linearlayout_main_report:
            startActivity(new Intent(this, ReportActivity.class));
			break;
		case R.id.linearlayout_main_call:
            Util.callDialog(mThis, "01000000000");
			break;
		case R.id.textView_aboutus_touseragreement:{
            startActivity(new Intent(this, UserAgreementActivity.class));
			break;
		}
		default:
			break;
		}
	}
	
	/** 检测服务器的最新版本号 */
	private void postCheckNewestVersionCommand2Server()
	{
		String url = "http://www.app-vendor.example/app/banben.php";
		
		try {
			NetUtil.httpGetSend(url, new RequestCallBack<String>() {
				
				@Override
				public void onSuccess(ResponseInfo<String> arg0) {
					
					// The reply is JSON mapped onto Version; the version code arrives as a string
					// and is parsed to an int, e.g. "12" becomes 12.
					Version v = JSON.parseObject(arg0.result, Version.class);
					
					Log.i("AboutUsActivity", "versionName="+v.getVersionName());
					Log.i("AboutUsActivity", "versionCode="+v.getVersionCode());
					m_newVerName = v.getVersionName();
					// A missing code leaves m_newVerCode at its previous value, 0 on a fresh
					// screen.
					if (null != v.getVersionCode())
					{
						m_newVerCode = Integer.parseInt(v.getVersionCode());
					}
				}
				
				@Override
				public void onFailure(HttpException err, String arg1) {
				}
			});
		} catch (Exception e1) {
			// 获取服务器版本号异常
			Log.e("msg", e1.getMessage());
			// Name empty and code -1 make the later comparison report no update for any local code
			// of 0 or more.
			m_newVerName = "";
			m_newVerCode = -1;
		}
	}
	
	private void doNewVersionUpdate()
	{
		// The returned code is not used; only the name goes into the message.
		Common.getVerCode(this.getApplicationContext());
		String verName = Common.getVerName(this.getApplicationContext());
		String str = "当前版本：" + verName + ", 发现新版本："+m_newVerName+" ,是否更新？";
		Dialog dialog = new AlertDialog.Builder(AboutUsActivity.this).setTitle("软件更新")
				.setMessage(str)
				// 设置内容
				.setPositiveButton("更新",// 设置确定按钮
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								m_progressDlg.setTitle("正在下载");
								m_progressDlg.setMessage("请稍候...");
								// Both numbers are kilobytes, matching setMax and setProgress in
								// downFile.
								m_progressDlg.setProgressNumberFormat("%1d kb/%2d kb");
								downFile("http://m.app-vendor.example/app_android.apk");
							}
						})
				.setNegativeButton("暂不更新",// 设置取消按钮
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).create();// 创建

		// 显示对话框
		dialog.show();		
	}
	
	private void notNewVersionDlgShow() {
		Common.getVerCode(this);
		String verName = Common.getVerName(this);
		String str = "当前版本:" + verName + ",已是最新版,无需更新!";
		Dialog dialog = new AlertDialog.Builder(AboutUsActivity.this)
				.setTitle("软件更新").setMessage(str)
				// 设置内容
				.setPositiveButton("确定",// 设置确定按钮
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).create();// 创建
		// 显示对话框
		dialog.show();
	}
	
	private void downFile(final String url) {
		// The dialog is shown on the main thread before the worker starts, because the thread only
		// updates it.
		m_progressDlg.show();
		new Thread() {
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				HttpResponse response;
				try {
					response = client.execute(get);
					HttpEntity entity = response.getEntity();
					long length = entity.getContentLength();
					// Integer division to kilobytes, e.g. 2,560,000 bytes gives a max of 2500; an
					// unknown length of -1 gives 0.
					m_progressDlg.setMax((int)(length/1024));
					Log.i("AboutUsActivity", "length====="+length);
					InputStream is = entity.getContent();
					FileOutputStream fileOutputStream = null;
					if (is != null) {
						File file = new File(
								Environment.getExternalStorageDirectory(),
								m_appNameStr);
						fileOutputStream = new FileOutputStream(file);

						byte[] b = new byte[1024];
						int charb = -1;
						int count = 0; // 已经下载好的大小
						// Each read writes up to 1024 bytes and adds them to count, and progress
						// shows count/1024, so 5000 bytes read shows 4.
						while ((charb = is.read(b)) != -1) {
							fileOutputStream.write(b, 0, charb);
							count += charb;
							// Progress is only updated when the server sent a length.
							if (length > 0) {
								m_progressDlg.setProgress(count/1024);
								Log.i("count", "count====="+count);
							}

						}
					}
					// The stream is closed only on a normal end of the loop; an IOException goes
					// straight to downFailed.
					if (fileOutputStream != null) {
						fileOutputStream.flush();
						fileOutputStream.close();
					}
					// Reached even when the entity had no content, in which case update checks
					// whatever file is at that path.
					down();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					downFailed();
				} catch (IOException e) {
					e.printStackTrace();
					downFailed();
				}
			}
		}.start();
	}

	private void down() {
		m_mainHandler.post(new Runnable() {
			public void run() {
				m_progressDlg.cancel();
				update();
			}
		});

	}

	private void downFailed() {
		m_mainHandler.post(new Runnable() {
			public void run() {
				m_progressDlg.cancel();
				Util.showToast("下载失败，请稍后重试");
			}
		});
	}

	/**
	 * Runs on the main thread via down. A file failing the check is deleted so it cannot be
	 * installed later.
	 */
	void update() {
		File apkFile = new File(Environment.getExternalStorageDirectory(), m_appNameStr);
		if (!isSignedLikeThisApp(apkFile)) {
			Log.e("AboutUsActivity", "downloaded package does not match the installed app");
			apkFile.delete();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(
				Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * Reads the archive's signatures and package name. It returns true only when the package name
	 * equals this app's and the signature arrays are equal element by element and in order.
	 */
	private boolean isSignedLikeThisApp(File apk) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	class checkNewestVersionAsyncTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			int vercode = Common.getVerCode(getApplicationContext());
			Log.i("AboutUsActivity", "本地versionCode="+vercode);
			// For example, server code 12 and local code 11 give true and the update dialog; equal
			// codes give the up-to-date dialog.
			return m_newVerCode > vercode ? true : false;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (result) {
				doNewVersionUpdate();
			} else {
				notNewVersionDlgShow();
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

}
