/*
 * Fetches JSON with HTTP GET from URLs the caller builds, turns each reply into model objects, and
 * reports the result to the caller's Handler as a Message whose what marks the outcome and whose
 * obj carries the data. Every request method pairs one blocking httpConnection call with one
 * private readjson parser on the caller's thread. Only the Handler message crosses threads. Many
 * parsers clear a list field, refill it and send that same list as obj, so the receiver shares
 * state with the next call of that parser. Coordinates live in static fields, which a network
 * location listener keeps updating until onDestroy. Image helpers decode a downloaded picture or
 * copy a local one to external storage.
 */
package com.norvidor.mm.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.norvidor.mm.support.NorvidorApplication;
import com.norvidor.mm.model.BeanMoneyCount;
import com.norvidor.mm.model.NorvidorUse;
import com.norvidor.mm.model.EstimateItem;
import com.norvidor.mm.model.GameInfo;
import com.norvidor.mm.model.Idol;
import com.norvidor.mm.model.IdolItem;
import com.norvidor.mm.model.PersonalInformation;
import com.norvidor.mm.model.QiuGanBrand;
import com.norvidor.mm.model.ReleaseHistory;
import com.norvidor.mm.model.TounamentInternational;
import com.norvidor.mm.model.TounamentNow;
import com.norvidor.mm.model.TounamentNowCity;
import com.norvidor.mm.util.Config;
import com.norvidor.mm.util.NetUtil;
import com.norvidor.mm.util.Util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动都 服务类，与服务器通信 可以app所有的数据
 */
public class NorvidorService extends Service {
	private static final String TAG = "NorvidorService";
	/**
	 * Assigned only inside getInstance, which builds the object with new. It is therefore a
	 * different object from the one the system creates and hands to clients through MyBinder.
	 */
	private static NorvidorService instance = null;
	private ArrayList<TounamentNow> al_data_now = new ArrayList<TounamentNow>();
	private ArrayList<GameInfo> al_data_many_price = new ArrayList<GameInfo>();
	/**
	 * The list fields are never copied before sending, so a receiver that keeps one sees it
	 * emptied on the next call of the same parser. When content is null, the international,
	 * estimate and idol parsers swap in a new empty list. An earlier reference keeps the old list,
	 * which their clear call has already emptied.
	 */
	private ArrayList<TounamentInternational> al_data_international = new ArrayList<TounamentInternational>();
	private ArrayList<TounamentNowCity> al_data_now_city = new ArrayList<TounamentNowCity>();
	/**
	 * Filled by readjsonmydodoooentryfee with one NorvidorUse per content element.
	 */
	private ArrayList<NorvidorUse> al_data_dodooouse = new ArrayList<NorvidorUse>();
	private ArrayList<EstimateItem> al_data_estimate = new ArrayList<EstimateItem>();
	private ArrayList<IdolItem> al_data_idol = new ArrayList<IdolItem>();
	private ArrayList<ReleaseHistory> al_data_releasehistory = new ArrayList<ReleaseHistory>();
	private ArrayList<QiuGanBrand> al_data_brand = new ArrayList<QiuGanBrand>();
	/**
	 * Filled by readjsonmyidol. Like the other lists, it is cleared before each parse.
	 */
	private ArrayList<Idol> al_data_myidol = new ArrayList<Idol>();
	/**
	 * Static, so every NorvidorService object reads the same coordinates. A value of 0 also serves
	 * as "unknown", and loadingLatitudeAndLongitude tests for it.
	 */
	private static double latitude = 0;
	private static double longitude = 0;
	/**
	 * Holds the single listener registered with the network provider. A new registration can then
	 * replace it, and onDestroy can remove it.
	 */
	private LocationListener networkListener = null;

	/**
	 * The framework needs a public no-argument constructor to create the service.
	 */
	public NorvidorService()
	{
	}
	/**
	 * @desc 服务单例模式
	 * @return
	 */
	public static NorvidorService getInstance()
	{
		// Created on the first call. Later calls return the same object.
		if (instance == null)
		{
			instance = new NorvidorService();
		}
		return instance;
	}
	
	/**
	 * @desc 服务注命周期，服务绑定方法
	 */
	@Override
	public IBinder onBind(Intent intent)
	{
		Log.i(TAG, "onBind");
		Log.i(TAG, "-----onStartCommand-----");
		// A new binder is made per bind. Each one's getService resolves to this same service
		// object.
		return new MyBinder();
	}

	/** 
	 * @desc 服务注命周期，服务销毁方法
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Removing the listener stops the once-a-second network updates after the service ends.
		// Nulling the field makes a repeated onDestroy skip the call.
		if (networkListener != null) {
			((LocationManager)getSystemService(Context.LOCATION_SERVICE)).removeUpdates(networkListener);
			networkListener = null;
		}
		Log.i(TAG, "onDestroy");
	}
	/** 
	 * @desc 服务注命周期，服务重新绑定方法
	 */
	@Override
	public void onRebind(Intent intent)
	{
		super.onRebind(intent);
		Log.i(TAG, "onRebind");
	}
	
	/** 
	 * @desc 服务注命周期，服务解除绑定方法
	 */
	@Override
	public boolean onUnbind(Intent intent)
	{
		Log.i(TAG, "onUnbind");
		// The base class returns false, so when a client binds again the system calls onBind
		// rather than onRebind.
		return super.onUnbind(intent);
	}
	
	/**
	 * @desc 服务注命周期，服务绑定接口
	 */
	public class MyBinder extends Binder
	{
		public NorvidorService getService()
		{
			// Bound clients in the same process use this to call the request methods directly on
			// the service.
			return NorvidorService.this;
		}
	}
	
	/**
	 * @desc 获取经纬度
	 */
	public void loadingLatitudeAndLongitude() throws Exception
	{
		// Nothing here catches exceptions. A SecurityException from the location calls, for
		// example when location permission is missing, reaches the caller. The listener is
		// registered without an explicit Looper, so the caller needs a thread that has one, such
		// as the main thread.
		Log.d(TAG, "loadingLatitudeAndLongitude E");
		LocationManager location_manager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
		// The network path runs first. It registers the continuing listener and copies the
		// provider's cached fix, if there is one.
		searchLBSByNetwork(location_manager);
		boolean needToUseGPS = false; 
		// Either coordinate equal to exactly 0 counts as missing. A real fix such as latitude 0.0,
		// longitude 30.5 on the equator still triggers the GPS step.
		if(latitude == 0 || longitude == 0)
		{
			needToUseGPS = true;
		}
		if(needToUseGPS)
		{
			// GPS is used only when the provider is switched on, and only its cached last fix is
			// read. No GPS listener is registered.
			if(location_manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {  
				searchLBSByGPS(location_manager);
			}
			else {  
				Log.d("Latitude and longitude", "GPS is not opened!!");  
			}
		}
		// The logged values may still be 0 if neither provider had a cached fix. The network
		// listener can fill them in later, on the registering thread's Looper.
		Log.d(TAG, "loadingLatitudeAndLongitude latitude=" + latitude + ",longitude=" + longitude);
	}
	
	private void searchLBSByGPS(LocationManager location_manager) {
		Location location = location_manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);  
		if (location != null) {  
			// These locals shadow the static fields, which is why the assignments below name the
			// class.
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();
			NorvidorService.latitude = latitude;
			NorvidorService.longitude = longitude;
		}  		
	}
	
    private void searchLBSByNetwork(LocationManager location_manager) 
	{
    	LocationListener locationListener = new LocationListener() 
        {
            // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
            
            // Provider被enable时触发此函数，比如GPS被打开
            @Override
            public void onProviderEnabled(String provider) {
                Log.e("Latitude and longitude", "Provider\u741a\u73a0isable\u93c3\u60f0\u0415\u9359\u621e\ue11d\u9351\u82a5\u669f\u951b\u5c7e\u762e\u6fe1\u4fb4PS\u741a\ue0a2\u53e7\u95c2\ufffd");
            }

            // Provider被disable时触发此函数，比如GPS被关闭
            @Override
            public void onProviderDisabled(String provider) {
            }

            // 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
            @Override
            public void onLocationChanged(Location location) {
                // Coordinates are updated only for a non-null location, so an earlier fix stays
                // until a new one arrives.
                if (location != null) {
                    Log.e("Map", "Location changed : Lat: "
                            + location.getLatitude() + " Lng: "
                            + location.getLongitude());
                    
                    // Updating the statics here lets every later read, on any instance, see the
                    // newest network fix without calling loadingLatitudeAndLongitude again.
                    NorvidorService.latitude = location.getLatitude();
                    NorvidorService.longitude = location.getLongitude();
                }
            }                        
        };
        // The previous listener is removed first. Otherwise each call of
        // loadingLatitudeAndLongitude would leave one more listener writing the same fields.
        if (networkListener != null) {
            location_manager.removeUpdates(networkListener);
        }
        networkListener = locationListener;
        // Requests updates no more than every 1000 ms with a minimum distance of 0 metres, so any
        // movement reported by the provider is delivered.
        location_manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 
            		1000, 0, locationListener);
            	
            // Reading the cached fix at once sets coordinates before the first update arrives.
            // With no cached fix they keep their earlier values, possibly 0.
            Location location = location_manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);  
            if (location != null) {  
            	double latitude = location.getLatitude();
            	double longitude = location.getLongitude();
            	NorvidorService.latitude = latitude;
            	NorvidorService.longitude = longitude;
            }
        }

	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void commentList(String inpath, Handler control) {
		// Runs on the caller's thread. The parser is called only after the whole body has been
		// read or the request has failed.
		String httpresule = httpConnection(inpath);
		readjsonCommentList(httpresule,control);		
	}
	private void readjsonCommentList(String httpresult,Handler control) {
		// A new list is built on every call, so unlike the shared list fields, the receiver owns
		// what it gets.
		List<Comment> commentlist = new ArrayList<Comment>();
		try {
			JSONObject jsonObject;
			jsonObject = new JSONObject(httpresult);
			// The value is discarded, but getString still throws if "success" is absent. A missing
			// key therefore aborts the parse, and the catch sends what=1 with no obj.
			jsonObject.getString("success");
			// get throws when "content" is missing, which also ends in the catch's what=1. A null
			// content sends nothing.
			if (jsonObject.get("content") != JSONObject.NULL && !jsonObject.isNull("content"))
			{
				JSONArray jsonArray = jsonObject.getJSONArray("content");
				// A content value that is an object or a string makes getJSONArray throw, which
				// the catch reports as what=1.
				for (int i = 0 ; i < jsonArray.length() ; i ++)
				{
					JSONObject jsonObj = (JSONObject)jsonArray.get(i);
					Comment comment = new Comment();
					// getInt turns a numeric string such as "5" into 5. A value such as "a5"
					// throws, and the whole list is dropped.
					comment.setTag(jsonObj.getInt("tag"));
					comment.setTitle(jsonObj.getString("title"));
					commentlist.add(comment);
				}
				// 封装数据为 hanlder传递
				Message msg = control.obtainMessage();
				msg.what = 0;
				msg.obj = commentlist;
				// An empty array still reaches here. For example, "content":[] sends what=0 with
				// an empty list.
				control.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			control.sendEmptyMessage(1);
		}
	}
	/**
	 * @desc 所有正在进行的赛事
	 * @param control
	 */
	public void ToTounamentNow(String inpath,Handler control) {
		// what=0 carries al_data_now. A JSON error sends what=1 with no obj, and a null content
		// sends nothing.
		String httpresule = httpConnection(inpath);
		readjsonnow(httpresule,control);			
	}
	
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void ToTounamentNowCity(String inpath,Handler control) {
		// On success what=0 carries al_data_now_city, one entry per province with its count from
		// the SUM key.
		String httpresule = httpConnection(inpath);
		readjsonnowcity(httpresule,control);			
	}
	
	public void ToTounamentNowPerCity(String inpath,Handler control) {
		// Fills the same TounamentNow list as ToTounamentNow, without the support_norvidor field.
		String httpresule = httpConnection(inpath);
		readjsonnowpercity(httpresule,control);		
	}
	
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void ToTounamentManyPrice(String inpath,Handler control) {
		// On success what=0 carries the GameInfo list, where a province or city given as JSON null
		// becomes an empty string.
		String httpresule = httpConnection(inpath);
		readjsonmanyprice(httpresule,control);		
	}
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void ToTounamentInternational(String inpath,Handler control) {
		// Unlike most list requests, a null content still produces a message: what=1 with an empty
		// list.
		String httpresule = httpConnection(inpath);
		readjsoninternational(httpresule,control);		
	}
	
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void ToRegist(String inpath,Handler control) {
		// The receiver gets what=0 with an Integer userid, or what=1 with a String from the reply
		// or a fixed failure text.
		String httpresule = httpConnection(inpath);
		readjsonregist(httpresule,control);		
	}
	
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void ToIdolUpdate(String inpath,Handler control)
	{
		String httpresule = httpConnection(inpath);
		readjsonidolupdate(httpresule, control);
		
	}
	
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void ToComment(String inpath,Handler control)
	{
		String httpresule = httpConnection(inpath);
		readjsoncomment(httpresule, control);
		
	}
	
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void ToAddAttention(String inpath,Handler control)
	{
		String httpresule = httpConnection(inpath);
		readjsonaddattention(httpresule, control);
		
	}
	
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void ToCompleteSelfInfo(String inpath, Handler control) {
		// The what value is the server's own success integer rather than a fixed code from this
		// class.
		String httpresult = httpConnection(inpath);
		readjsoncompleteselfinfo(httpresult,control);
	}
	
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void ToGanBrand(String inpath, Handler control) {
		// Only a reply that parses produces a message, always what=1 with the success text.
		String httpresult = httpConnection(inpath);
		readjsonganbrand(httpresult,control);
	}
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void ToUpdateCity(String inpath, Handler control) {
		String httpresult = httpConnection(inpath);
		readjsonupdatecity(httpresult,control);
	}
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void ToUpdateBirthday(String inpath, Handler control) {
		String httpresult = httpConnection(inpath);
		readjsonupdatebirthday(httpresult,control);
	}
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void ToUpdateSex(String inpath, Handler control) {
		String httpresult = httpConnection(inpath);
		readjsonupdatesex(httpresult,control);
	}
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void ForgetPassword(String inpath, Handler control) {
		// what=0 means success. what=1 carries the reply's content text, or a fixed text when
		// parsing fails.
		String httpresult = httpConnection(inpath);
		readjsonforgetpassword(httpresult,control);
	}
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void ToReleaseHistory(String inpath, Handler control) {
		// The full URL, including any query parameters, is written to the log before the request.
		Log.i("htmlpath", inpath); 
		String httpresult = httpConnection(inpath);
		readjsonreleasehistory(httpresult,control);
	}
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void Release(String inpath, Handler control) {
		Log.i("htmlpath", inpath); 
		String httpresult = httpConnection(inpath);
		// The outcome is in what alone on success. On failure obj holds the server's msg text when
		// present.
		readjsonrelease(httpresult,control);
	}
	
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void mydodoooentryfee(String inpath, Handler control) {
		String httpresult = httpConnection(inpath);
		// On success what=0 carries NorvidorUse entries built from itemid, title, qftitle and
		// end_bm_price.
		readjsonmydodoooentryfee(httpresult,control);
	}
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void Reort(String inpath, Handler control) {
		String httpresult = httpConnection(inpath);
		// The Handler always receives what=0 for any parseable reply. The outcome has to be read
		// from the success text in obj.
		readjsonreport(httpresult,control);
	}

	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void estimatechoose(String inpath, Handler control) {
		String httpresult = httpConnection(inpath);
		// A null content sends what=1 with an empty list, and a JSON error sends what=1 with no
		// obj.
		readjsonestimatechoose(httpresult,control);
	}
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void idolchoose(String inpath, Handler control) {
		String httpresult = httpConnection(inpath);
		// Each IdolItem takes its tag from the reply's itemid key, not from a tag key.
		readjsonidolchoose(httpresult,control);
	}
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void brandchoose(String inpath, Handler control) {
		String httpresult = httpConnection(inpath);
		// Sends what=0 with the brand list even when content is null, in which case the list is
		// empty.
		readjsonbrandchoose(httpresult,control);
	}
	private void readjsonupdatecity(String httpresult, Handler control) {
	}
	private void readjsonupdatebirthday(String httpresult, Handler control) {
	}
	private void readjsonupdatesex(String httpresult, Handler control) {
	}
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void personnalinformation(String inpath, Handler control) {
		String httpresult = httpConnection(inpath);
		// The receiver gets either a PersonalInformation with what=0 or a String with what=1.
		readjsonpersonnalinformation(httpresult,control);
				
	}
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void myidol(String inpath, Handler control) {
		String httpresult = httpConnection(inpath);
		// Only content decides the result. The parsed success value does not change which message
		// is sent.
		readjsonmyidol(httpresult,control);
	}
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void mybrand(String inpath, Handler control) {
		String httpresult = httpConnection(inpath);
		// On success obj is just the brand title String taken from content.gan_title.
		readjsonmybrand(httpresult,control);
	}
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void userdodooo(String inpath, Handler control) {
		String httpresult = httpConnection(inpath);
		// On success obj is a BeanMoneyCount holding the two integer counts.
		readjsonuserdodooo(httpresult,control);
	}
	/**
	 * @param inpath 路径
	 * @param control
	 */
	public void Share(String inpath, Handler control) {
		String httpresult = httpConnection(inpath);
		// what=0 only when success equals Config.SERVER_SUCCESS_FLAG. Every other value sends
		// what=1, with no obj in any case.
		readjsonshare(httpresult,control);
	}
	
	/**
	 * @param inpath 路径
	 * @return inpath请求结果
	 */
	public String httpConnection(String inpath) {
		// Any failure returns "", and so does an empty body. Callers pass the result straight to
		// new JSONObject, which throws JSONException on "". Most parsers' catch then sends their
		// failure message; readjsonganbrand, readjsonbrandchoose and the empty ones send nothing.
		String httpresult = "";
		try {
			// A malformed URL throws here and is caught below, leaving the result as "".
			URL url = new URL(inpath);
			URLConnection rulConnection = url.openConnection();
			// A URL whose scheme does not open an HttpURLConnection makes this cast throw. That is
			// caught too, and the result is "".
			HttpURLConnection httpUrlConnection = (HttpURLConnection) rulConnection;
			httpUrlConnection.setDoOutput(true);
			httpUrlConnection.setDoInput(true);
			httpUrlConnection.setUseCaches(false);
			httpUrlConnection.setRequestMethod("GET");
			// Both timeouts are 30000 ms. The read timeout applies to each wait for data, so a
			// reply that keeps trickling in can take longer in total.
			httpUrlConnection.setConnectTimeout(30000);
			httpUrlConnection.setReadTimeout(30000);
			httpUrlConnection.connect();

			// For an HTTP error status such as 404 or 500, getInputStream throws, so the error
			// body is never read and "" is returned.
			InputStream urlStream = httpUrlConnection.getInputStream();
			// No charset is given, so the platform default is used, which is UTF-8 on Android.
			BufferedReader in = new BufferedReader(new InputStreamReader(urlStream));
			String sCurrentLine = "";
			while ((sCurrentLine = in.readLine()) != null) {
				// readLine drops line breaks, so lines are joined with nothing between them. For
				// example, a body "{\"a\":\n1}" becomes "{\"a\":1}", which still parses as JSON.
				httpresult = httpresult + sCurrentLine;
			}
			in.close();
			urlStream.close();
			// The whole reply body is written to the log at error level on every successful
			// request.
			Log.e(TAG, httpresult);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return httpresult;
	}
	
	private void readjsonidolupdate(String httpresult,Handler control) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(httpresult);
			// getString gives the text of a number, so both "success":1 and "success":"1" compare
			// equal to "1" and send what=3.
			String success = jsonObject.getString("success");
			Message msg;
			if (success.equals("1"))
			{
				msg = control.obtainMessage();
				msg.what = 3;
				control.sendMessage(msg);
			}
			else
			{
				msg = control.obtainMessage();
				msg.what = 1;
				control.sendMessage(msg);
			}
		
		
			// 遍历jsonObject数据，打印非空字段
			Iterator<?> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				if (!jsonObject.isNull(key) && jsonObject.has(key))
				{
					System.out.println("有的名称为：" + key + ";有的值为：" + success);				
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			control.sendEmptyMessage(1);
		}
		
	}
	private void readjsoncomment(String httpresult, Handler control) {
	}
	private void readjsonaddattention(String httpresult, Handler control) {
	}
	private void readjsoncompleteselfinfo(String httpresult, Handler control) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(httpresult);
			// success must be an integer. A non-numeric value throws before any message is built.
			int success = jsonObject.getInt("success");
			String msg_info = jsonObject.getString("content");
			Message msg = control.obtainMessage();
			msg.what = success;
			msg.obj = msg_info;
			control.sendMessage(msg);
			
		} catch (JSONException e) {
			e.printStackTrace();
			// A parse failure sends what=0 with no obj. A reply whose success is 0 also sends
			// what=0, but with the content text in obj.
			control.sendEmptyMessage(0);
		}	
	}
	
	private void readjsonganbrand(String httpresult, Handler control) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(httpresult);
			String success = jsonObject.getString("success");
			Message msg = control.obtainMessage();
			// The success text goes out unchanged. The receiver decides the outcome from it, since
			// what is always 1.
			msg.obj = success;
			msg.what = 1;
			control.sendMessage(msg);
				
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}
    /**
     * @function 取球感品牌选项
     * @param httpresult
     * @param control
     */
	private void readjsonbrandchoose(String httpresult, Handler control) {
		// Cleared before parsing, so a failed parse leaves the list empty, and any earlier
		// receiver sees it empty as well.
		al_data_brand.clear();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(httpresult);
			jsonObject.getString("success");
			if (jsonObject.get("content") != JSONObject.NULL && !jsonObject.isNull("content")) 
			{					
			
				JSONArray jsonArray = jsonObject.getJSONArray("content");
				for (int i=0; i < jsonArray.length();i++)
				{
					QiuGanBrand brand = new QiuGanBrand();
					// itemid arrives as text and is parsed with Integer.parseInt. A value such as
					// "12a" throws NumberFormatException, which the catch of Exception swallows
					// without sending anything.
					brand.setTag(Integer.parseInt(jsonArray.getJSONObject(i).getString("itemid")));
					brand.setTitle(jsonArray.getJSONObject(i).getString("title"));
					al_data_brand.add(brand);
				}						
			}
			// Sent outside the content check, so a null content still delivers what=0 with an
			// empty list.
			Message msg = control.obtainMessage();
			msg.what = 0;
			msg.obj = al_data_brand;
			control.sendMessage(msg);
				
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	private void readjsonnow(String httpresult,Handler control)
	{
		al_data_now.clear();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(httpresult);
			
			String success = jsonObject.getString("success");					
			// When content is JSON null, no message is sent, and al_data_now stays empty after the
			// clear above.
			if (jsonObject.get("content") != JSONObject.NULL && !jsonObject.isNull("content")) 
			{
				JSONArray jsonArray = jsonObject.getJSONArray("content");
					
				for (int i=0; i < jsonArray.length();i++)
				{
					// A new TounamentNow per element, so entries already handed out are not
					// changed by later parses, even though the list holding them is.
					TounamentNow tn = new TounamentNow();
					tn.setItemid(jsonArray.getJSONObject(i).getString("itemid"));
					tn.setTitle(jsonArray.getJSONObject(i).getString("title"));
					tn.setAddress(jsonArray.getJSONObject(i).getString("address"));
					tn.setGuanjunprice(jsonArray.getJSONObject(i).getString("guanjunprice"));
					tn.setProvince(jsonArray.getJSONObject(i).getString("province"));
					tn.setCity(jsonArray.getJSONObject(i).getString("city"));
					tn.setBaoming(jsonArray.getJSONObject(i).getString("baoming"));
					// starttime is read as a long and support_norvidor as an int. A non-numeric
					// value in either throws, so the list is dropped and the catch sends what=1.
					tn.setStarttime(jsonArray.getJSONObject(i).getLong("starttime"));
					tn.setEnd_bm_price(jsonArray.getJSONObject(i).getString("end_bm_price"));
					tn.setQftitle(jsonArray.getJSONObject(i).getString("qftitle"));
					tn.setSupport_norvidor(jsonArray.getJSONObject(i).getInt("support_norvidor"));
					tn.setHits(jsonArray.getJSONObject(i).getString("hits"));
					tn.setJctitle(jsonArray.getJSONObject(i).getString("jctitle"));
					al_data_now.add(tn);
				}
				// 封装数据为 hanlder传递
				Message msg = control.obtainMessage();
				msg.what = 0;
				msg.obj = al_data_now;
				control.sendMessage(msg);
					
			}
		
			// 遍历jsonObject数据，打印非空字段
			Iterator<?> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				if (!jsonObject.isNull(key) && jsonObject.has(key))
				{
					System.out.println("有的名称为：" + key + ";有的值为：" + success);				
				}
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
			control.sendEmptyMessage(1);
		}
	}
	
	private void readjsonmanyprice(String httpresult,Handler control) {
		al_data_many_price.clear();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(httpresult);
			
			String success = jsonObject.getString("success");	
			
			if (jsonObject.get("content") != JSONObject.NULL && !jsonObject.isNull("content")) 
			{
				JSONArray jsonArray = jsonObject.getJSONArray("content");
					
				for (int i=0; i < jsonArray.length();i++)
				{
					GameInfo tmp = new GameInfo();
					tmp.setItemid(jsonArray.getJSONObject(i).getString("itemid"));
					tmp.setTitle(jsonArray.getJSONObject(i).getString("title"));
					tmp.setAddress(jsonArray.getJSONObject(i).getString("address"));
					tmp.setGuanjunprice(jsonArray.getJSONObject(i).getString("guanjunprice"));
					// For "province": null, getString yields the text "null", which this branch
					// turns into "". A province literally named "null" would also become "".
					if (!(jsonArray.getJSONObject(i).getString("province").equals("null")) &&  jsonArray.getJSONObject(i).getString("province") != null)
					{
						tmp.setProvince(jsonArray.getJSONObject(i).getString("province"));
					}
					else
					{
						tmp.setProvince("");
					}
					// City follows the same rule as province: JSON null or the text "null" becomes
					// an empty string.
					if (!jsonArray.getJSONObject(i).getString("city").equals("null") &&  jsonArray.getJSONObject(i).getString("city") != null)
					{
						tmp.setCity(jsonArray.getJSONObject(i).getString("city"));
					}
					else
					{
						tmp.setCity("");
					}
					tmp.setHits(jsonArray.getJSONObject(i).getString("hits"));
					// starttime must be numeric. getLong accepts a number or a numeric string and
					// throws for anything else, which drops the whole list.
					tmp.setStarttime(jsonArray.getJSONObject(i).getLong("starttime"));			
					
					al_data_many_price.add(tmp);
				}
				// 封装数据为 hanlder传递
				Message msg = control.obtainMessage();
				msg.what = 0;
				msg.obj = al_data_many_price;
				control.sendMessage(msg);
				
			}
		
			// 遍历jsonObject数据，打印非空字段
			Iterator<?> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				if (!jsonObject.isNull(key) && jsonObject.has(key))
				{
					System.out.println("有的名称为：" + key + ";有的值为：" + success);				
				}
			}		
			
		} catch (JSONException e) {
			e.printStackTrace();
			control.sendEmptyMessage(1);
		}
		
	}
	
	private void readjsoninternational(String httpresult,Handler control) {
		al_data_international.clear();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(httpresult);
			
			String success = jsonObject.getString("success");
			
						
		
			// A missing content key throws from get and ends in the catch's what=1. A null one
			// takes the else branch below.
			if (jsonObject.get("content") != JSONObject.NULL && !jsonObject.isNull("content")) 
			{			
					JSONArray jsonArray = jsonObject.getJSONArray("content");					
					for (int i=0; i < jsonArray.length();i++)
					{
						TounamentInternational ti = new TounamentInternational();					
						ti.setTitle(jsonArray.getJSONObject(i).getString("title"));
						ti.setAddress(jsonArray.getJSONObject(i).getString("address"));
						ti.setGuanjunprice(jsonArray.getJSONObject(i).getString("guanjunprice"));
						ti.setProvince(jsonArray.getJSONObject(i).getString("province"));
						ti.setCity(jsonArray.getJSONObject(i).getString("city"));
						ti.setStarttime(jsonArray.getJSONObject(i).getLong("starttime"));
						ti.setHits(jsonArray.getJSONObject(i).getString("hits"));
						al_data_international.add(ti);
					}
					// 封装数据为 hanlder传递
					Message msg = control.obtainMessage();
					msg.what = 0;
					msg.obj = al_data_international;
					control.sendMessage(msg);
					
			}
			else
			{
				// what=1 here carries an empty list, unlike a JSON error, which sends what=1 with
				// no obj.
				al_data_international = new ArrayList<TounamentInternational>();
				Message msg = control.obtainMessage();
				msg.what = 1;
				msg.obj = al_data_international;
				control.sendMessage(msg);
			}
			
		
			// 遍历jsonObject数据，打印非空字段
			Iterator<?> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				if (!jsonObject.isNull(key) && jsonObject.has(key))
				{
					System.out.println("有的名称为：" + key + ";有的值为：" + success);				
				}
			}			
			
		} catch (JSONException e) {
			e.printStackTrace();
			control.sendEmptyMessage(1);
		}
	}
	private void readjsonnowcity(String httpresult,Handler control) {
		al_data_now_city.clear();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(httpresult);
			
			String success = jsonObject.getString("success");
			
	
			if (jsonObject.get("content") != JSONObject.NULL && !jsonObject.isNull("content")) 
			{
				JSONArray jsonArray = jsonObject.getJSONArray("content");
					
				for (int i=0; i < jsonArray.length();i++)
				{
					TounamentNowCity tnc = new TounamentNowCity();
					tnc.setProvinceid(jsonArray.getJSONObject(i).getString("provinceid"));
					tnc.setProvince(jsonArray.getJSONObject(i).getString("province"));
					// The count is read from the upper-case key SUM, and JSON keys are
					// case-sensitive, so a lower-case "sum" throws.
					tnc.setSum(jsonArray.getJSONObject(i).getString("SUM"));
					al_data_now_city.add(tnc);
				}
				
				// 封装数据为 hanlder传递
				Message msg = control.obtainMessage();
				msg.what = 0;
				msg.obj = al_data_now_city;
				control.sendMessage(msg);
					
			}

			// 遍历jsonObject数据，打印非空字段
			Iterator<?> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				if (!jsonObject.isNull(key) && jsonObject.has(key))
				{
					System.out.println("有的名称为：" + key + ";有的值为：" + success);				
				}
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
			control.sendEmptyMessage(1);
		}
	}
	private void readjsonnowpercity(String httpresult,Handler control) {
		// This fills al_data_now, the same list that readjsonnow fills. A handler holding the list
		// from either method sees it cleared by the other method's next call. support_norvidor is
		// not read here, so those entries keep whatever default TounamentNow has.
		al_data_now.clear();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(httpresult);
			
			String success = jsonObject.getString("success");
			
			
			
			if (jsonObject.get("content") != JSONObject.NULL && !jsonObject.isNull("content")) {
				JSONArray jsonArray = jsonObject.getJSONArray("content");
				
				for (int i=0; i < jsonArray.length();i++)
				{
					TounamentNow tn = new TounamentNow();
					tn.setItemid(jsonArray.getJSONObject(i).getString("itemid"));
					tn.setTitle(jsonArray.getJSONObject(i).getString("title"));
					tn.setAddress(jsonArray.getJSONObject(i).getString("address"));
					tn.setGuanjunprice(jsonArray.getJSONObject(i).getString("guanjunprice"));
					tn.setProvince(jsonArray.getJSONObject(i).getString("province"));
					tn.setCity(jsonArray.getJSONObject(i).getString("city"));
					tn.setBaoming(jsonArray.getJSONObject(i).getString("baoming"));
					tn.setStarttime(jsonArray.getJSONObject(i).getLong("starttime"));
					tn.setEnd_bm_price(jsonArray.getJSONObject(i).getString("end_bm_price"));
					tn.setQftitle(jsonArray.getJSONObject(i).getString("qftitle"));
					tn.setJctitle(jsonArray.getJSONObject(i).getString("jctitle"));
					tn.setHits(jsonArray.getJSONObject(i).getString("hits"));
					al_data_now.add(tn);
				}
				// 封装数据为 hanlder传递
				Message msg = control.obtainMessage();
				msg.what = 0;
				msg.obj = al_data_now;
				control.sendMessage(msg);
					
			}
			
			// 遍历jsonObject数据，打印非空字段
			Iterator<?> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				if (!jsonObject.isNull(key) && jsonObject.has(key))
				{
					System.out.println("有的名称为：" + key + ";有的值为：" + success);				
				}
			}			
			
		} catch (JSONException e) {
			e.printStackTrace();
			control.sendEmptyMessage(1);
		}
		
	}
	private void readjsonmydodoooentryfee(String httpresult,Handler control) {
		al_data_dodooouse.clear();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(httpresult);
			
			String success = jsonObject.getString("success");
			
			
			
			if (jsonObject.get("content") != JSONObject.NULL && !jsonObject.isNull("content")) 
			{
				JSONArray jsonArray = jsonObject.getJSONArray("content");
					
				for (int i=0; i < jsonArray.length();i++)
				{
					NorvidorUse du = new NorvidorUse();
					// Reply keys are mapped onto differently named fields: itemid to tournament
					// id, title to tournament name, qftitle to qf name, and end_bm_price to the
					// used amount.
					du.setTounamentid(jsonArray.getJSONObject(i).getString("itemid"));
					du.setTounamentname(jsonArray.getJSONObject(i).getString("title"));
					du.setQfname(jsonArray.getJSONObject(i).getString("qftitle"));
					du.setUsedodooo(jsonArray.getJSONObject(i).getString("end_bm_price"));
					al_data_dodooouse.add(du);
				}
				// 封装数据为 hanlder传递
				Message msg = control.obtainMessage();
				msg.what = 0;
				msg.obj = al_data_dodooouse;
				control.sendMessage(msg);
					
			}
			
			
			// 遍历jsonObject数据，打印非空字段
			Iterator<?> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				if (!jsonObject.isNull(key) && jsonObject.has(key))
				{
					System.out.println("有的名称为：" + key + ";有的值为：" + success);				
				}
			}		
			
		} catch (JSONException e) {
			e.printStackTrace();
			control.sendEmptyMessage(1);
		}
	}	
	private void readjsonregist(String httpresult,Handler control) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(httpresult);
			
			int success = jsonObject.getInt("success");
			
			// success must be an integer here. A non-numeric value throws, and the catch sends
			// what=1.
			if (success == Config.SERVER_SUCCESS_FLAG)
			{
				// userid must be an integer. It is boxed to an Integer in obj, so the receiver
				// casts obj to Integer.
				int userid = jsonObject.getInt("userid");
				
				// 封装数据为 hanlder传递
				Message msg = control.obtainMessage();
				msg.what = 0;
				msg.obj = userid;
				control.sendMessage(msg);
			}
			else
			{
				// The failure text comes from the msg key. A missing key throws, so the catch's
				// fixed text is sent instead.
				String msg_data = jsonObject.getString("msg");
				Message msg = control.obtainMessage();
				msg.what = 1;
				msg.obj = msg_data;
				control.sendMessage(msg);
			}
			
			
			// 遍历jsonObject数据，打印非空字段
			Iterator<?> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				if (!jsonObject.isNull(key) && jsonObject.has(key))
				{
					System.out.println("有的名称为：" + key + ";有的值为：" + success);				
				}
			}			
			
		} catch (JSONException e) {
			e.printStackTrace();
			Message msg = control.obtainMessage();
			msg.what = 1;
			// A fixed text rather than the server's, so the receiver always gets a String in obj
			// for what=1.
			msg.obj = "注册失败";
			control.sendMessage(msg);
		}
	}
	private void readjsonforgetpassword(String httpresult,Handler control) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(httpresult);
			
			int success = jsonObject.getInt("success");
			
			if (success == Config.SERVER_SUCCESS_FLAG)
			{	
				Message msg = control.obtainMessage();
				msg.what = 0;					
				control.sendMessage(msg);
			}
			else
			{
				// Unlike readjsonregist, the failure text here is read from content rather than
				// msg.
				String msg_data = jsonObject.getString("content");
				Message msg = control.obtainMessage();
				msg.what = 1;
				msg.obj = msg_data;
				control.sendMessage(msg);
			}
			
			
			// 遍历jsonObject数据，打印非空字段
			Iterator<?> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				if (!jsonObject.isNull(key) && jsonObject.has(key))
				{
					System.out.println("有的名称为：" + key + ";有的值为：" + success);				
				}
			}			
			
		} catch (JSONException e) {
			e.printStackTrace();
			Message msg = control.obtainMessage();
			msg.what = 1;
			// The fixed fallback text keeps obj a String for every what=1 message this method
			// sends.
			msg.obj = "密码修改失败";
			control.sendMessage(msg);
		}
	}
	private void readjsonreleasehistory(String httpresult,Handler control) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(httpresult);
			
			int success = jsonObject.getInt("success");
			// Cleared only after success has parsed. If success is missing or not numeric, the
			// previous contents stay and only what=1 is sent.
			al_data_releasehistory.clear();
			
			if (success == Config.SERVER_SUCCESS_FLAG)
			{
				// A success reply with null content still sends what=0, carrying an empty list.
				if (jsonObject.get("content") != JSONObject.NULL && !jsonObject.isNull("content")) 
				{		
					JSONArray jsonArray = jsonObject.getJSONArray("content");
					for (int i=0; i < jsonArray.length();i++)
					{
						ReleaseHistory rh = new ReleaseHistory();
						rh.setUserid(jsonArray.getJSONObject(i).getString("userid"));
						rh.setProvince(jsonArray.getJSONObject(i).getString("province"));
						rh.setTel(jsonArray.getJSONObject(i).getString("tel"));
						rh.setPhone(jsonArray.getJSONObject(i).getString("phone"));
						rh.setQftitle(jsonArray.getJSONObject(i).getString("qftitle"));
						rh.setAddtime(jsonArray.getJSONObject(i).getString("addtime"));					
						rh.setStatus(jsonArray.getJSONObject(i).getString("status"));
						al_data_releasehistory.add(rh);
					}
				}
				// 封装数据为 hanlder传递
				Message msg = control.obtainMessage();
				msg.what = 0;
				msg.obj = al_data_releasehistory;
				control.sendMessage(msg);
			}
			else
			{	
				Message msg = control.obtainMessage();
				msg.what = 1;
				msg.obj = al_data_releasehistory;
				// The failure branch sends the same list, already emptied, so obj is never null
				// for a parsed reply.
				control.sendMessage(msg);
			}
			
			
			// 遍历jsonObject数据，打印非空字段
			Iterator<?> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				if (!jsonObject.isNull(key) && jsonObject.has(key))
				{
					System.out.println("有的名称为：" + key + ";有的值为：" + success);				
				}
			}			
			
		} catch (JSONException e) {
			e.printStackTrace();
			control.sendEmptyMessage(1);
		}
	}
	private void readjsonrelease(String httpresult,Handler control) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(httpresult);
			
			int success = jsonObject.getInt("success");
			
			if (success == Config.SERVER_SUCCESS_FLAG)
			{	
				Message msg = control.obtainMessage();
				msg.what = 0;					
				control.sendMessage(msg);
			}
			else
			{
				// The failure text is read from "msg". A missing key throws and is caught, so
				// what=1 is sent without the text.
				String msg_data = jsonObject.getString("msg");
				Message msg = control.obtainMessage();
				msg.what = 1;
				msg.obj = msg_data;
				control.sendMessage(msg);
			}
			
			
			// 遍历jsonObject数据，打印非空字段
			Iterator<?> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				if (!jsonObject.isNull(key) && jsonObject.has(key))
				{
					System.out.println("有的名称为：" + key + ";有的值为：" + success);				
				}
			}			
			
		} catch (JSONException e) {
			e.printStackTrace();
			control.sendEmptyMessage(1);
		}
	}
	private void readjsonreport(String httpresult,Handler control) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(httpresult);
			
			String success = jsonObject.getString("success");
			
			// 封装数据为 hanlder传递
			Message msg = control.obtainMessage();
			// what is always 0 here. The outcome is only in the success string carried in obj.
			msg.what = 0;
			msg.obj = success;
			control.sendMessage(msg);
			
			// 遍历jsonObject数据，打印非空字段
			Iterator<?> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				if (!jsonObject.isNull(key) && jsonObject.has(key))
				{
					System.out.println("有的名称为：" + key + ";有的值为：" + success);				
				}
			}			
			
		} catch (JSONException e) {
			e.printStackTrace();
			control.sendEmptyMessage(1);
		}
	}
	

	/**
	 * A null content makes the else branch swap in a new empty list and send what=1.
	 */
	private void readjsonestimatechoose(String httpresult,Handler control) {
		al_data_estimate.clear();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(httpresult);
			
			String success = jsonObject.getString("success");
			
			
			
			if (jsonObject.get("content") != JSONObject.NULL && !jsonObject.isNull("content")) 
			{			
				JSONArray jsonArray = jsonObject.getJSONArray("content");
				for (int i=0; i < jsonArray.length();i++)
				{
					EstimateItem ei = new EstimateItem();
					ei.setTitle(jsonArray.getJSONObject(i).getString("title"));
					// tag must be an integer or a numeric string. Otherwise the list is dropped
					// and the catch sends what=1.
					ei.setTag(jsonArray.getJSONObject(i).getInt("tag"));
									
					al_data_estimate.add(ei);
				}
				// 封装数据为 hanlder传递
				Message msg = control.obtainMessage();
				msg.what = 0;
				msg.obj = al_data_estimate;
				control.sendMessage(msg);
				
			}
			else
			{
				al_data_estimate = new ArrayList<EstimateItem>();
				Message msg = control.obtainMessage();
				msg.what = 1;
				msg.obj = al_data_estimate;
				control.sendMessage(msg);
			}
			
		
			// 遍历jsonObject数据，打印非空字段
			Iterator<?> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				if (!jsonObject.isNull(key) && jsonObject.has(key))
				{
					System.out.println("有的名称为：" + key + ";有的值为：" + success);				
				}
			}			
			
		} catch (JSONException e) {
			e.printStackTrace();
			control.sendEmptyMessage(1);
		}
	}

	private void readjsonidolchoose(String httpresult,Handler control) {
		al_data_idol.clear();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(httpresult);
			
			String success = jsonObject.getString("success");
			
						
		
			if (jsonObject.get("content") != JSONObject.NULL && !jsonObject.isNull("content")) 
			{			
					JSONArray jsonArray = jsonObject.getJSONArray("content");
					for (int i=0; i < jsonArray.length();i++)
					{
						IdolItem ii = new IdolItem();
						ii.setTitle(jsonArray.getJSONObject(i).getString("title"));
						// The tag is taken from itemid through getInt, so a numeric string such as
						// "7" is accepted as 7.
						ii.setTag(jsonArray.getJSONObject(i).getInt("itemid"));
										
						al_data_idol.add(ii);
					}
					// 封装数据为 hanlder传递
					Message msg = control.obtainMessage();
					msg.what = 0;
					msg.obj = al_data_idol;
					control.sendMessage(msg);
					
			}
			else
			{
				al_data_idol = new ArrayList<IdolItem>();
				Message msg = control.obtainMessage();
				msg.what = 1;
				msg.obj = al_data_idol;
				control.sendMessage(msg);
			}
			
		
			// 遍历jsonObject数据，打印非空字段
			Iterator<?> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				if (!jsonObject.isNull(key) && jsonObject.has(key))
				{
					System.out.println("有的名称为：" + key + ";有的值为：" + success);				
				}
			}			
			
		} catch (JSONException e) {
			e.printStackTrace();
			control.sendEmptyMessage(1);
		}
	}

	private void readjsonpersonnalinformation(String httpresult,Handler control) {
		PersonalInformation pi = new PersonalInformation();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(httpresult);
			
			int success = jsonObject.getInt("success");
			
			
			// get throws when content is missing, which leads to the catch's fixed failure text. A
			// String content is treated as a server message.
			Object content = jsonObject.get("content"); 
			if (content instanceof String)
			{
				Message msg = control.obtainMessage();
				msg.what = 1;
				// The server's text is passed through unchanged with what=1, so for this method
				// obj is always a String when what=1.
				msg.obj = content;
				control.sendMessage(msg);
			}else
			{
				
			
				if (content != JSONObject.NULL && !jsonObject.isNull("content")) 
				{				
					// getJSONObject throws if content is an array or a number, which also ends in
					// the catch's fixed failure text.
					JSONObject jo = jsonObject.getJSONObject("content");
	
					// The user id comes from the application's own state, not from the reply, so
					// it matches whichever user the app currently holds.
					pi.setUserid(NorvidorApplication.getInstance().getUserid());
					pi.setBirthday(jo.getString("birthday"));
					pi.setCity(jo.getString("city"));
					pi.setCity_title(jo.getString("city_title"));
					pi.setLove(jo.getString("loves"));
					pi.setMy_eval(jo.getString("my_eval"));
					pi.setUsername(jo.getString("username"));
					pi.setProvince(jo.getString("province"));
					pi.setProvince_title(jo.getString("province_title"));
					pi.setSex(jo.getString("sex"));
					pi.setSignature(jo.getString("signature"));
					// All eleven profile keys are required. getString throws on any missing one,
					// and then no partial profile is sent.
					pi.setUser_face(jo.getString("user_face"));
					
					// 封装数据为 hanlder传递
					Message msg = control.obtainMessage();
					msg.what = 0;
					msg.obj = pi;
					control.sendMessage(msg);
					
				}
				else
				{
					Message msg = control.obtainMessage();
					msg.what = 1;
					msg.obj = "加载个人信息失败";
					control.sendMessage(msg);
				}
			}
			
			
		
			// 遍历jsonObject数据，打印非空字段
			Iterator<?> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				if (!jsonObject.isNull(key) && jsonObject.has(key))
				{
					System.out.println("有的名称为：" + key + ";有的值为：" + success);				
				}
			}			
			
			
		} catch (JSONException e) {
			// A JSON failure is reported to the handler as what=1 with a fixed text. An empty or
			// unreadable response therefore still produces a message.
			Message msg = control.obtainMessage();
			msg.what = 1;
			msg.obj = "加载个人信息失败";
			control.sendMessage(msg);
			e.printStackTrace();
		}
	}
	
	private void readjsonmyidol(String httpresult,Handler control) {
		al_data_myidol.clear();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(httpresult);
			
			// success must be an integer to get past this line, but its value does not decide
			// which branch runs.
			int success = jsonObject.getInt("success");
		
		
			if (jsonObject.get("content") != JSONObject.NULL && !jsonObject.isNull("content")) 
			{
				JSONArray jsonArray = jsonObject.getJSONArray("content");
				for (int i=0; i < jsonArray.length();i++)
				{
					Idol iobj = new Idol();
					// Each Idol keeps itemid and title as text, so non-numeric ids are accepted
					// here.
					iobj.setItemid(jsonArray.getJSONObject(i).getString("itemid"));
					iobj.setTitle(jsonArray.getJSONObject(i).getString("title"));
								
					al_data_myidol.add(iobj);
				}	
				Message msg = control.obtainMessage();
				msg.what = 0;
				msg.obj = al_data_myidol;
				control.sendMessage(msg);
				
			}
			else
			{
				Message msg = control.obtainMessage();
				msg.what = 1;
				control.sendMessage(msg);
			}
			
			
			// 遍历jsonObject数据，打印非空字段
			Iterator<?> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				if (!jsonObject.isNull(key) && jsonObject.has(key))
				{
					System.out.println("有的名称为：" + key + ";有的值为：" + success);				
				}
			}			
			
		} catch (JSONException e) {
			e.printStackTrace();
			control.sendEmptyMessage(1);
		}
	}
	private void readjsonmybrand(String httpresult,Handler control) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(httpresult);
			
			int success = jsonObject.getInt("success");
		
			if (jsonObject.get("content") != JSONObject.NULL && !jsonObject.isNull("content")) 
			{
				// content must be a JSON object. An array here throws and is reported as what=1
				// with no obj.
				JSONObject content = jsonObject.getJSONObject("content");
				String brand_title = content.getString("gan_title");
				
				Message msg = control.obtainMessage();
				msg.what = 0;
				msg.obj = brand_title;
				control.sendMessage(msg);
			}
			else
			{
				Message msg = control.obtainMessage();
				msg.what = 1;
				control.sendMessage(msg);
			}
			
			
			// 遍历jsonObject数据，打印非空字段
			Iterator<?> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				if (!jsonObject.isNull(key) && jsonObject.has(key))
				{
					System.out.println("有的名称为：" + key + ";有的值为：" + success);				
				}
			}			
			
		} catch (JSONException e) {
			e.printStackTrace();
			control.sendEmptyMessage(1);
		}
	}
	private void readjsonuserdodooo(String httpresult,Handler control) {
		// A new BeanMoneyCount on every call. On the null-content branch it is sent unfilled, with
		// whatever defaults the class has.
		BeanMoneyCount ud = new BeanMoneyCount();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(httpresult);
			
			int success = jsonObject.getInt("success");
			if (jsonObject.get("content") != JSONObject.NULL && !jsonObject.isNull("content")) 
			{
				JSONObject jo = jsonObject.getJSONObject("content");
				// Both counts must be integers. A missing or non-numeric value drops the whole
				// result, and the catch sends what=1 with no obj.
				ud.setBean_count(jo.getInt("bean_count"));
				ud.setMoney_count(jo.getInt("money_count"));
							
				// 封装数据为 hanlder传递
				Message msg = control.obtainMessage();
				msg.what = 0;
				msg.obj = ud;
				control.sendMessage(msg);
			}
			else
			{

				Message msg = control.obtainMessage();
				msg.what = 1;
				msg.obj = ud;
				control.sendMessage(msg);
			}
			
			// 遍历jsonObject数据，打印非空字段
			Iterator<?> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				if (!jsonObject.isNull(key) && jsonObject.has(key))
				{
					System.out.println("有的名称为：" + key + ";有的值为：" + success);				
				}
			}			
			
		} catch (JSONException e) {
			e.printStackTrace();
			control.sendEmptyMessage(1);
		}
	}
	private void readjsonshare(String httpresult,Handler control) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(httpresult);
			
			int success = jsonObject.getInt("success");
			// Only equality with Config.SERVER_SUCCESS_FLAG counts as success. The value itself is
			// never passed to the receiver.
			if (success == Config.SERVER_SUCCESS_FLAG)
			{
				Message msg = control.obtainMessage();
				msg.what = 0;
				control.sendMessage(msg);
			}
			else
			{
				Message msg = control.obtainMessage();
				msg.what = 1;
				control.sendMessage(msg);
			}

			
			// 遍历jsonObject数据，打印非空字段
			Iterator<?> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				if (!jsonObject.isNull(key) && jsonObject.has(key))
				{
					System.out.println("有的名称为：" + key + ";有的值为：" + success);				
				}
			}			
			
		} catch (JSONException e) {
			e.printStackTrace();
			control.sendEmptyMessage(1);
		}
	}



	/**
	 * @desc 通过img的路径下载图片，然后显示在img控件上
	 * 
	 * @params path图片的url
	 * @params control加载完图片返回消息
	 */
	public void getImageUrl(String path, final Handler control) {
		// Runs on the caller's thread with no thread of its own. The Handler gets what=0 with the
		// Bitmap or what=1 on any exception.
		try {
			byte[] data = NetUtil.getImage(path);
			// If data is null, data.length throws NullPointerException and leads to what=1. Bytes
			// that are not a decodable image make decodeByteArray return null, so what=0 arrives
			// with a null obj.
			Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
			
			Message msg = control.obtainMessage();
			msg.what = 0;
			msg.obj = bm;
			control.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, e.toString());
			Message msg = control.obtainMessage();
			msg.what = 1;
			control.sendMessage(msg);
		}
	}
	
	public void savePic(final String path,Context conn,final Handler handlerupLoadFile) {
		
							
		// The copy runs on a new thread. The Handler is reached only through sendMessage, which
		// delivers on the Handler's own Looper.
		new Thread(new Runnable() {
			public void run() { 
				try { 
				        // The target folder sits under the path that Util.querySDCardPath returns,
				        // and is created if it does not yet exist.
				        String filedir = Util.querySDCardPath() + "/norvidor/";
				        File file = new File(filedir);
				        if (!file.exists()) {
				        	file.mkdirs();	
				        }
				
						// The name is the current time in milliseconds, for example
						// 1700000000000.jpg, so each call writes a new file.
						String fileName = System.currentTimeMillis() + ".jpg";
						String filepath = filedir + fileName;
					
						// listFiles returns null if the folder could not be created. The loop then
						// throws NullPointerException, the catch swallows it, and no message is
						// sent.
						File[] fileArr = file.listFiles();
						for (File f : fileArr) {
							if (f.isFile()) {
								// Every file whose name contains ".jpg" anywhere is deleted,
								// including names such as a.jpg.bak. If path itself is one of
								// these files, it is deleted before the copy, so the
								// FileInputStream below throws and nothing is sent.
								if (f.getName().indexOf(".jpg") != -1) {
									f.delete();
								}						
							}			
						}
										
						// Copies the source byte for byte in 1024-byte chunks. The last read may
						// fill less of the buffer, which is why write uses len.
						FileInputStream fis = new FileInputStream(path);
						FileOutputStream fos = new FileOutputStream(filepath);
						byte[] by = new byte[1024]; 
						int len;
						while ((len = fis.read(by)) != -1)
						{ 
							fos.write(by, 0, len); 
						} 
						fos.flush();
						fos.close(); 
						fis.close(); 
						
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						// decodeFile returns null for a file that is not an image. compress then
						// throws, the copied file stays on disk, and no message is sent.
						Bitmap bitmap = BitmapFactory.decodeFile(filepath);
						// The JPEG output goes into an in-memory stream that is closed without
						// being used, so the file on disk is the unchanged copy.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
						out.flush();  
						out.close();
												
						// A plain Message with what left at its default 0. sendMessage sets the
						// Handler as its target, and obj carries the absolute path of the new
						// copy.
						Message msg = Message.obtain();
						msg.obj = filepath;
						handlerupLoadFile.sendMessage(msg);
				
					} catch (Exception e) {
						e.printStackTrace();					
					}
				}
			}).start();	
	}
}
