/*
 * Application subclass that, on process start, sets up the image loader and push, requests one
 * location fix and loads idol and estimate choices in the background. Location results go into
 * static fields; login, profile, province list, version and shared lists live on the single
 * instance from getInstance. The choice lists start empty and fill only when the handlers receive
 * data.
 */
package com.norvidor.mm.support;

import android.app.Application;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norvidor.mm.model.EstimateItem;
import com.norvidor.mm.model.IdolItem;
import com.norvidor.mm.model.MyInfo;
import com.norvidor.mm.model.PersonalInfo;
import com.norvidor.mm.model.Province;
import com.norvidor.mm.model.ReleaseRecord;
import com.norvidor.mm.service.NorvidorService;
import com.norvidor.mm.util.NetUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用全局对象：初始化图片加载、推送，启动时定位一次，保存登录用户和各页面共用的数据。
 */
public class NorvidorApplication extends Application {

	/**
	 * Assigned in onCreate, so getInstance returns null before the Application has been created.
	 */
	private static NorvidorApplication instance;

	/** 当前位置：经度、纬度 */
	public static double mapX;
	/**
	 * Both stay 0.0 until a fix succeeds; a failed fix leaves earlier values untouched.
	 */
	public static double mapY;
	/** 当前省份名称（不带"省"/"市"），如"广东" */
	public static String province;
	/** 当前省份id */
	public static String provinceId;
	/** 用户的捣蛋豆数量 */
	public static int userBeanCount;

	/** MobTech短信验证SDK的应用key和secret */
	private final String SMSAPPKEY = "norvidor_sms_appkey";
	private final String SMSAPPSECRET = "norvidor_sms_appsecret";

	/** 登录用户id，未登录时为空 */
	private String userid;
	/**
	 * Returned by both getPersonalInfo and getPersonalinformation; myInfo has a setter only.
	 */
	private PersonalInfo personalInfo;
	private MyInfo myInfo;
	private List<Province> provinceDataList;
	/** 极光推送的注册id */
	private String registrationId;
	/** 服务器上最新的版本号 */
	private String newVersion;
	private int screenwidth;
	private int screenheight;
	/** 最近一次捣蛋豆支付的结果 */
	private ArrayList<ReleaseRecord> al_data_releasehistory = new ArrayList<ReleaseRecord>();
	/**
	 * These list objects are never replaced, so a screen holding a reference sees items the
	 * loadChoices handlers add later.
	 */
	private ArrayList<IdolItem> al_data_idol_choose = new ArrayList<IdolItem>();
	private ArrayList<EstimateItem> al_data_estimate_choose = new ArrayList<EstimateItem>();

	public static NorvidorApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so anything started by the later steps can already call getInstance.
		instance = this;
		// Must run before any ImageLoader use, since Universal Image Loader rejects calls on an
		// uninitialised instance.
		initImageLoader();
		JPushInterface.init(this);
		locate();
		loadChoices();
	}

	private void initImageLoader() {
		// Priority NORM_PRIORITY - 2 = 3 keeps loader threads below UI work; only one size per
		// image URI stays in memory; disk files get MD5 names; the disk cache is 50 × 1024 × 1024
		// = 52,428,800 bytes; LIFO serves the newest requests first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
	}

	/** 取偶像和评价的选项，偶像、评价选择页从这里读 */
	private void loadChoices() {
		// The handlers are built here on the main thread, so their messages are handled there even
		// though the requests start on the worker thread below.
		final Handler idols = filling(al_data_idol_choose);
		final Handler estimates = filling(al_data_estimate_choose);
		new Thread() {
			@Override
			public void run() {
				// The two requests run one after the other on the same thread.
				NorvidorService.getInstance().idolchoose(NetUtil.getAppUrl() + "&ac=ouxiang", idols);
				NorvidorService.getInstance().estimatechoose(NetUtil.getAppUrl() + "&ac=user_tag", estimates);
			}
		}.start();
	}

	/** 加载成功(what 0)时把取到的选项加进list */
	private <T> Handler filling(final ArrayList<T> list) {
		return new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					// Appends to whatever the list already holds; messages with any other what
					// value are dropped.
					list.addAll((ArrayList<T>) msg.obj);
				}
			}
		};
	}

	/** 定位一次，记下经纬度和省份 */
	private void locate() {
		final LocationClient client = new LocationClient(this);
		client.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Stopping in the first callback makes this a single fix rather than continuous
				// updates.
				client.stop();
				// 定位失败时经纬度为Double.MIN_VALUE
				if (location == null || location.getLatitude() == Double.MIN_VALUE) {
					return;
				}
				mapX = location.getLongitude();
				mapY = location.getLatitude();
				String p = location.getProvince();
				if (p != null) {
					// Removes every 省 and 市: 广东省 becomes 广东 and 北京市 becomes 北京; a null province
					// keeps the previous value.
					province = p.replace("省", "").replace("市", "");
				}
			}
		});
		LocationClientOption option = new LocationClientOption();
		// Results come in GCJ-02 coordinates; address lookup is enabled so getProvince can return
		// a name.
		option.setCoorType("gcj02");
		option.setIsNeedAddress(true);
		client.setLocOption(option);
		client.start();
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public PersonalInfo getPersonalInfo() {
		return personalInfo;
	}

	public void setPersonalInfo(PersonalInfo personalInfo) {
		this.personalInfo = personalInfo;
	}

	public PersonalInfo getPersonalinformation() {
		return personalInfo;
	}

	public void setMyInfo(MyInfo myInfo) {
		this.myInfo = myInfo;
	}

	public List<Province> getProvinceDataList() {
		return provinceDataList;
	}

	public void setProvinceDataList(List<Province> provinceDataList) {
		this.provinceDataList = provinceDataList;
	}

	public String getRegistrationId() {
		return registrationId;
	}

	public void setRegistrationId(String registrationId) {
		this.registrationId = registrationId;
	}

	public String getNewVersion() {
		return newVersion;
	}

	public void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}

	public String getSMSAPPKEY() {
		return SMSAPPKEY;
	}

	public String getSMSAPPSECRET() {
		return SMSAPPSECRET;
	}

	public void setScreenwidth(int screenwidth) {
		this.screenwidth = screenwidth;
	}

	public void setScreenheight(int screenheight) {
		this.screenheight = screenheight;
	}

	public ArrayList<ReleaseRecord> getAl_data_releasehistory() {
		return al_data_releasehistory;
	}

	public ArrayList<IdolItem> getAl_data_idol_choose() {
		return al_data_idol_choose;
	}

	public ArrayList<EstimateItem> getAl_data_estimate_choose() {
		return al_data_estimate_choose;
	}
}
