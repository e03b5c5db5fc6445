package com.norvidor.mm.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.sword.dialog.ActionSheetDialog;
import cn.sword.dialog.ActionSheetDialog.OnSheetItemClickListener;
import cn.sword.dialog.ActionSheetDialog.SheetItemColor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.norvidor.mm.activity.mine.LoginActivity;
import com.norvidor.mm.model.Province;
import com.norvidor.mm.support.NorvidorApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用工具方法
 */
public class Util {

	/** 拍照的请求码，照片存到存储卡的dodooouserface.jpg */
	private static final int REQUEST_CODE_CAMERA = 5001;
	private static final String[] WEEKS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	/** 从分享返回时为true */
	public static boolean isShare;
	/** 最近一次裁剪保存的头像 */
	public static Bitmap photo;

	// ---------------- 提示 ----------------

	public static void showToast(String text) {
		Toast.makeText(NorvidorApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(int resId) {
		Toast.makeText(NorvidorApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
	}

	/** 显示"正在加载"对话框，由调用方在请求结束时dismiss() */
	public static ProgressDialog showProgressDialog(Activity activity) {
		ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("正在加载...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		return progressDialog;
	}

	public static void hideSoftInput(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	// ---------------- 下拉刷新 ----------------

	public static void setPullToRefreshLabel(PullToRefreshBase<?> listView) {
		ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新...");
		startLabels.setRefreshingLabel("正在载入...");
		startLabels.setReleaseLabel("放开刷新...");
		ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉加载更多...");
		endLabels.setRefreshingLabel("正在载入...");
		endLabels.setReleaseLabel("放开加载更多...");
	}

	public static void updatePullToRefreshLastUpdateLabel(PullToRefreshBase<?> listView) {
		String label = DateUtils.formatDateTime(NorvidorApplication.getInstance(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		listView.getLoadingLayoutProxy(true, true).setLastUpdatedLabel("最后更新：" + label);
	}

	// ---------------- JSON ----------------

	/**
	 * 解析服务器返回的{"success":1,"content":...,...}，返回所有的键值。
	 * content按clazz解析：model类解析为对象（isArray时为List）；String.class时保留原值
	 * （字符串为String，对象为Map，isArray时为List&lt;String&gt;）；clazz为null或content是字符串（出错信息）时不解析。
	 */
	public static Map<String, Object> parseJSON(String json, Class<?> clazz, boolean isArray) {
		JSONObject obj = JSON.parseObject(json);
		Map<String, Object> resMap = new HashMap<String, Object>(obj);
		Object content = obj.get("content");
		if (clazz != null) {
			if (isArray && content instanceof JSONArray) {
				resMap.put("content", ((JSONArray) content).toJavaList(clazz));
			} else if (!isArray && clazz != String.class && content instanceof JSONObject) {
				resMap.put("content", ((JSONObject) content).toJavaObject(clazz));
			}
		}
		return resMap;
	}

	// ---------------- 日期 ----------------

	/** PHP时间戳（秒）按format格式化，空时返回"" */
	public static String formatPHPDate(String time, SimpleDateFormat format) {
		if (TextUtils.isEmpty(time)) {
			return "";
		}
		return format.format(new Date(parseLong(time) * 1000));
	}

	/** 秒 → 2015-10-24 */
	public static String getDate(long time) {
		return Constants.DATE_FORMAT.format(new Date(time * 1000));
	}

	/** 秒(字符串) → 10月24日 20:00 */
	public static String getDateM(String time) {
		return formatPHPDate(time, com.norvidor.mm.support.Constants.DATE_TIME_FORMAT_MDHM3);
	}

	/** 秒(字符串) → 2015年10月24日 20:00 */
	public static String getFormatDate(String time) {
		return formatPHPDate(time, com.norvidor.mm.support.Constants.DATE_TIME_FORMAT_YMDHM_CN);
	}

	/** 秒 → 日，如24 */
	public static String getDay(long time) {
		return String.valueOf(getCalendar(time).get(Calendar.DAY_OF_MONTH));
	}

	/** 秒 → 月，如10月 */
	public static String getMonth(long time) {
		return (getCalendar(time).get(Calendar.MONTH) + 1) + "月";
	}

	/** 秒 → 星期，如周六 */
	public static String getWeek(long time) {
		return WEEKS[getCalendar(time).get(Calendar.DAY_OF_WEEK) - 1];
	}

	private static Calendar getCalendar(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time * 1000);
		return calendar;
	}

	/** 秒(字符串) → 今天 20:00 / 明天 20:00 / 昨天 20:00 / 10月24日 20:00 */
	public static String getShowDate(String time) {
		return getShowDate(time, null, Constants.TIME_FORMAT_HM);
	}

	/**
	 * 秒(字符串)相对now（null为现在）显示为"今天/明天/昨天/MM月dd日" + 空格 + timeFormat格式的时间
	 */
	public static String getShowDate(String time, Date now, SimpleDateFormat timeFormat) {
		if (TextUtils.isEmpty(time)) {
			return "";
		}
		Date date = new Date(parseLong(time) * 1000);
		Calendar today = Calendar.getInstance();
		if (now != null) {
			today.setTime(now);
		}
		String dayStr = Constants.DATE_FORMAT.format(date);
		String day;
		if (dayStr.equals(Constants.DATE_FORMAT.format(today.getTime()))) {
			day = "今天";
		} else {
			today.add(Calendar.DATE, 1);
			if (dayStr.equals(Constants.DATE_FORMAT.format(today.getTime()))) {
				day = "明天";
			} else {
				today.add(Calendar.DATE, -2);
				if (dayStr.equals(Constants.DATE_FORMAT.format(today.getTime()))) {
					day = "昨天";
				} else {
					day = new SimpleDateFormat("MM月dd日").format(date);
				}
			}
		}
		return day + " " + timeFormat.format(date);
	}

	// ---------------- 图片 ----------------

	/** 圆形头像（直径size像素）的显示设置，加载中/空/失败时显示defaultImg */
	public static DisplayImageOptions getImageOptions(int defaultImg, float size) {
		return new DisplayImageOptions.Builder().showImageOnLoading(defaultImg).showImageForEmptyUri(defaultImg)
				.showImageOnFail(defaultImg).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer((int) (size / 2))).build();
	}

	/** 圆角为radius像素的图片显示设置 */
	public static DisplayImageOptions getRoundImageOptions(int radius) {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(radius)).build();
	}

	/** 选择头像：拍照（请求码5001）或从相册选择（Crop.REQUEST_PICK） */
	public static void pickImage(final Activity activity) {
		new ActionSheetDialog(activity).builder().setCancelable(true).setCanceledOnTouchOutside(true)
				.addSheetItem("拍照", SheetItemColor.Blue, new OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						if (!hasSdcard()) {
							showToast("未找到存储卡，无法存储照片！");
							return;
						}
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
								.getExternalStorageDirectory(), "dodooouserface.jpg")));
						activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
					}
				}).addSheetItem("从相册选择", SheetItemColor.Blue, new OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						Crop.pickImage(activity);
					}
				}).show();
	}

	/**
	 * 把裁剪好的头像保存为jpg文件（同时放到photo），完成后把文件路径作为msg.obj发给handler
	 */
	public static void saveUserFace(final Activity activity, final Uri uri, final Handler handler) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = activity.getContentResolver().openInputStream(uri);
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					File file = new File(activity.getCacheDir(), "userface_" + System.currentTimeMillis() + ".jpg");
					FileOutputStream out = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					out.close();
					photo = bitmap;
					Message msg = Message.obtain();
					msg.obj = file.getAbsolutePath();
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public static boolean hasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** 存储卡根目录，没有存储卡时为null */
	public static String querySDCardPath() {
		if (hasSdcard()) {
			return Environment.getExternalStorageDirectory().getPath();
		}
		return null;
	}

	// ---------------- 电话 ----------------

	/** 打开拨号界面 */
	public static void callDial(Activity activity, String tel) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
		activity.startActivity(intent);
	}

	/** 确认后打开拨号界面 */
	public static void callDialog(final Activity activity, final String tel) {
		new AlertDialog.Builder(activity).setTitle("拨打电话").setMessage(tel)
				.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callDial(activity, tel);
					}
				}).setNegativeButton("取消", null).show();
	}

	// ---------------- 登录 ----------------

	public static boolean isLogin() {
		return !TextUtils.isEmpty(NorvidorApplication.getInstance().getUserid());
	}

	/** 已登录返回true；未登录时提示并打开登录页面，返回false */
	public static boolean checkLogin(Activity activity) {
		if (isLogin()) {
			return true;
		}
		showToast("请先登录");
		activity.startActivity(new Intent(activity, LoginActivity.class));
		return false;
	}

	// ---------------- 校验 ----------------

	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}

	/** 手机号 */
	public static boolean isMobile(String str) {
		return str != null && str.matches("^1[3-9]\\d{9}$");
	}

	/** 固定电话，如020-12345678 */
	public static boolean isTelephone(String str) {
		return str != null && str.matches("^0\\d{2,3}-?\\d{7,8}$");
	}

	public static boolean isEmail(String str) {
		return str != null && str.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	/**
	 * 校验身份证号（15位或18位），有效时返回""，否则返回错误信息
	 */
	public static String IDCardValidate(String idStr) throws ParseException {
		if (idStr == null || (idStr.length() != 15 && idStr.length() != 18)) {
			return "身份证号码长度应该为15位或18位。";
		}
		String ai = idStr.length() == 18 ? idStr.substring(0, 17) : idStr.substring(0, 6) + "19"
				+ idStr.substring(6, 15);
		if (!ai.matches("\\d+")) {
			return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字。";
		}
		String birthday = ai.substring(6, 14);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			Date date = format.parse(birthday);
			if (date.after(new Date()) || Integer.parseInt(birthday.substring(0, 4)) < 1900) {
				return "身份证生日不在有效范围。";
			}
		} catch (ParseException e) {
			return "身份证生日无效。";
		}
		if (idStr.length() == 18) {
			int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
			String codes = "10X98765432";
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (ai.charAt(i) - '0') * weights[i];
			}
			if (Character.toUpperCase(idStr.charAt(17)) != codes.charAt(sum % 11)) {
				return "身份证无效，不是合法的身份证号码";
			}
		}
		return "";
	}

	// ---------------- 转换 ----------------

	/** 转换失败时返回0 */
	public static long parseLong(String str) {
		try {
			return Long.parseLong(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** 转换失败时返回0 */
	public static Double parseDouble(String str) {
		try {
			return Double.valueOf(str.trim());
		} catch (Exception e) {
			return 0d;
		}
	}

	/** 比赛类型 */
	public static String getProtypeName(String protype) {
		if ("1".equals(protype)) {
			return "中式台球";
		} else if ("2".equals(protype)) {
			return "九球";
		} else if ("3".equals(protype)) {
			return "斯诺克";
		}
		return "";
	}

	public static String getSexName(String sex) {
		if ("1".equals(sex)) {
			return "男";
		} else if ("0".equals(sex)) {
			return "女";
		}
		return "";
	}

	/** 分享方式 */
	public static String getShareTypeStr(String shareType) {
		if (Constants.SHARE_TYPE_CIRCLE.equals(shareType)) {
			return "微信朋友圈";
		} else if (Constants.SHARE_TYPE_QZONE.equals(shareType)) {
			return "QQ空间";
		} else if (Constants.SHARE_TYPE_FRIEND.equals(shareType)) {
			return "微信好友";
		}
		return "";
	}

	/** 按名称在省份列表中查找省份，找不到返回null */
	public static Province getProvince(String name) {
		List<Province> list = NorvidorApplication.getInstance().getProvinceDataList();
		if (name == null || list == null) {
			return null;
		}
		for (Province p : list) {
			if (p.getProvince() != null && p.getProvince().startsWith(name)) {
				return p;
			}
		}
		return null;
	}

	/** 本地保存已付款标记的key，gameType：0二人赛，1普通比赛 */
	public static String getVSGamePayKey(int gameType, String userid, String itemid) {
		return "pay_" + gameType + "_" + userid + "_" + itemid;
	}

	/** 二人赛已付款标记的key */
	public static String getVSGamePayKey(String userid, String itemid) {
		return getVSGamePayKey(0, userid, itemid);
	}

	/** 应用版本名 */
	public static String getAppVersion() {
		return Common.getVerName(NorvidorApplication.getInstance());
	}
}
