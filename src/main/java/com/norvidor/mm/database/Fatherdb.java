/*
 * Serves as a base Activity that opens one writable SQLite database per activity through
 * NorvidorDatabase and closes it in onDestroy. On creation it also records the screen size in the
 * shared NorvidorApplication. Analytics sessions are reported in onResume and onPause. Subclasses
 * can show and dismiss a fixed-size waiting popup.
 */
package com.norvidor.mm.database;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.R;
import com.umeng.analytics.MobclickAgent;

public abstract class Fatherdb extends Activity{

	/**
	 * The version is passed to the helper, which uses it to decide when the stored schema must be
	 * upgraded.
	 */
	private static final int DATABASE_VERSION =1;//定义数据库版本
	private static final String DATABASE_NAME = "dodooosql.db";// 定义数据库名称
	
	public int id;
	public NorvidorDatabase mdb;//定义自己的数据库的对象
	public NorvidorApplication dapp;//定义ApplicatOn
	public SQLiteDatabase database;
	public Cursor cursor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helper is built only once per activity instance and reused by getWriteDataBase.
		if(mdb==null){
    		mdb = new NorvidorDatabase(this, DATABASE_NAME, null, DATABASE_VERSION);
    	}
		// Opening the database here means database is already set when subclasses run their own
		// onCreate code after super.onCreate.
		this.getWriteDataBase();
		
		dapp = (NorvidorApplication) getApplication();
		WindowManager wm = (WindowManager) getBaseContext().getSystemService(
				Context.WINDOW_SERVICE);
		// These values are stored in the application object, so later reads there reflect the size
		// of the most recently created activity.
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		dapp.setScreenheight(height);
		dapp.setScreenwidth(width);
	}

	/**
	 * 获得可写的数据库
	 * 
	 * @return
	 */
	public SQLiteDatabase getWriteDataBase() {
		// The handle is cached, so repeated calls return the same open database until onDestroy
		// closes it.
		if (database ==null){
			database = mdb.getWritableDatabase();
		}
		return database;
	}
	
	public Cursor getCursor(){
		return cursor;
	}
	/**
	 * 获得可写的数据库
	 * 
	 * @return
	 */
	public SQLiteDatabase getdatabase() {
		// Unlike getWriteDataBase, this returns the field without opening anything, so it is null
		// if called before onCreate.
		return database;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The database handle is closed first, then the helper that produced it.
		if (database != null) {
			database.close();
		}
		if(mdb!=null){
			mdb.close();
		}
	}
	
	/**
	 * 友盟统计 
	 **/
	protected void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
	
	protected void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}

	/**
	 * Holds the waiting popup between createWaitingPopWindow and dismissWaitingPopupWindow; it is
	 * reset to null after a dismiss.
	 */
	private PopupWindow popupWindow;

	public void dismissWaitingPopupWindow() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
	public void createWaitingPopWindow(View v) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View pop = inflater.inflate(R.layout.pop_waiting_dialog, null);
		pop.setBackgroundColor(Color.WHITE);
		// The size is fixed at 380 by 555 pixels, whatever the screen size stored above.
		popupWindow = new PopupWindow(pop, 380, 555);
		popupWindow.setFocusable(true);
		// The popup is centred on the window that holds v, shifted by 3 and 30 pixels.
		popupWindow.showAtLocation(v, Gravity.CENTER, 3, 30);
	}
}
