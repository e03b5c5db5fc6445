/*
 * Shows a destination on a Baidu map with a label bubble over it and the user's own position, and
 * offers transit, driving and walking routes, external navigation and a web route page. The
 * destination arrives as a serialized extra named "td"; its coordinates go into latData/lngData,
 * while the location listener writes the user's fix into latitude/longitude. The route, navigation
 * and web features read both pairs, so their start point is 0.0, 0.0 until the first fix arrives.
 * Each route method tears down all three searches and overlays before starting its own, so at most
 * one route is drawn.
 */
package com.norvidor.mm;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.norvidor.mm.database.Fatherdb;
import com.norvidor.mm.obj.TounamentDetails;

public class ConcreteAddressActivity extends Fatherdb implements
		View.OnClickListener {
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private BitmapDescriptor mCurrentMarker;
	private LocationClientOption.LocationMode mCurrentMode;
	/**
	 * Created in initEngineManager and stopped by the listener after its first non-null fix.
	 */
	public LocationClient mLocationClient = null;
	public MyLocationListener mMyLocationListener;
	/**
	 * latitude/longitude hold the user's fix; latData/lngData hold the destination, read from
	 * getMapy and getMapx respectively.
	 */
	private double latitude, longitude, latData, lngData;
	private TextView tv_address_title, tv_address_content;// 标题,内容
	private TextView tv_bus, tv_driving, tv_walk;// 公交/自驾/歩行路线
	private TextView tv_web_map, tv_location_map;// 网页版查看/跳转百度地图查看
	private TextView tv_query_route;// 路线查询
	private LinearLayout ll_pop, ll_luxian;// 气泡/路线
	private TounamentDetails td;// 详情
	// 定义路线规划检索对象
	private RoutePlanSearch busSearch, drivingSearch, walkSearch;

	/**
	 * The overlay currently drawn for each route mode, kept so the next route request can remove
	 * it from the map.
	 */
	private TransitRouteOverlay transitoverlay;
	private DrivingRouteOverlay drivingoverlay;
	private WalkingRouteOverlay walkingoverlay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化地图sdk及地图
		 init();

		// Everything from here on relies on init having set the content view, mBaiduMap, td and
		// the destination coordinates.
		initEngineManager();// 定位

		createPaopao();

		// 设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
		mBaiduMap
				.setMyLocationConfigeration(new MyLocationConfiguration(
						MyLocationConfiguration.LocationMode.NORMAL, true,
						null));

		// initView runs last and fills the title and address text from td.
		initView();
	}

	/**
	 * 创建泡泡
	 */
	public void createPaopao() {
		// The bubble view is inflated with no parent and turned into a bitmap by
		// BitmapDescriptorFactory.fromView, so the map shows a snapshot, not a live view.
		ll_pop = (LinearLayout) getLayoutInflater().inflate(
				R.layout.brand_map_pop, null);
		TextView tv_brand_map_pop_name = (TextView) ll_pop
				.findViewById(R.id.tv_brand_map_pop_name);
		tv_brand_map_pop_name.setText(td.getQf_title());

		// Anchored at the destination coordinates from init; if td was null or reading them
		// failed, both are still 0.0.
		LatLng ll = new LatLng(latData, lngData);// 地址
		InfoWindow mInfoWindow = new InfoWindow(
				BitmapDescriptorFactory.fromView(ll_pop), ll, -47, null);
		mBaiduMap.showInfoWindow(mInfoWindow);
	}

	private void init() {
		// SDKInitializer runs before setContentView because the layout contains a MapView that
		// needs the initialized SDK.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.brand_map);
		td = (TounamentDetails) getIntent().getSerializableExtra("td");
		// 地图初始化
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// Zoom 18 is applied first; the newLatLng update below only recenters, keeping that zoom.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0f);
		mBaiduMap.setMapStatus(msu);
		if (td != null) {
			try {
				// Any exception here is printed and leaves the map at its default center with zoom
				// 18.
				latData = td.getMapy();
				lngData = td.getMapx();
				MapStatusUpdate statusUpdate = MapStatusUpdateFactory
						.newLatLng(new LatLng(latData, lngData));
				mBaiduMap.setMapStatus(statusUpdate);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 启动导航
	 */
	public void startNavi() {
		// 构建 导航参数
		try {
			// Start is the user's fix and end is the destination. Any exception while building or
			// launching navigation is caught and shown as a dialog saying the map app is missing
			// or outdated.
			NaviPara navipara = new NaviPara();
			navipara.startName = "我的位置";
			navipara.startPoint = new LatLng(latitude, longitude);
			navipara.endName = td.getAddress();
			navipara.endPoint = new LatLng(latData, lngData);
			BaiduMapNavigation.openBaiduMapNavi(navipara, this);
		} catch (Exception e) {
			e.printStackTrace();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("您尚未安装百度地图app或app版本过低");
			builder.setTitle("提示");
			builder.setPositiveButton("确认", null);
			builder.create().show();
		}

	}

	/**
	 * 初始化location
	 */
	public void initEngineManager() {

		// 定位初始化
		mLocationClient = new LocationClient(getApplicationContext());
		// The listener is registered before start() so the first fix reaches it.
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener);
		// Enables the my-location layer that onReceiveLocation feeds through setMyLocationData.
		mBaiduMap.setMyLocationEnabled(true);

		LocationClientOption option = new LocationClientOption();

		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度

		option.setCoorType("gcj02");// 可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
		// A 1000 ms span requests repeated fixes, but the listener stops the client after the
		// first non-null one, so in effect one fix is taken.
		option.setScanSpan(1000);// 可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
		option.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
		option.setOpenGps(true);// 可选，默认false,设置是否使用gps
		mLocationClient.setLocOption(option);

		mLocationClient.start();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// ll_luxian is the route-mode panel whose visibility the query-route button toggles.
		ll_luxian = (LinearLayout) findViewById(R.id.ll_luxian);
		tv_address_title = (TextView) findViewById(R.id.tv_address_title);
		tv_address_title.setText(td.getQf_title());
		tv_address_content = (TextView) findViewById(R.id.tv_address_content);
		tv_address_content.setText(td.getAddress());
		tv_bus = (TextView) findViewById(R.id.tv_bus);
		tv_driving = (TextView) findViewById(R.id.tv_driving);
		tv_walk = (TextView) findViewById(R.id.tv_walk);
		tv_query_route = (TextView) findViewById(R.id.tv_query_route);
		tv_location_map = (TextView) findViewById(R.id.tv_location_map);
		tv_web_map = (TextView) findViewById(R.id.tv_web_map);

		tv_bus.setOnClickListener(this);
		tv_driving.setOnClickListener(this);
		tv_walk.setOnClickListener(this);
		tv_query_route.setOnClickListener(this);
		tv_location_map.setOnClickListener(this);
		tv_web_map.setOnClickListener(this);
	}

	public void closeMap(View view) {
		finish();
	}

	@Override
	public void onPause() {
		// Forwarding onPause, onResume and onDestroy keeps the MapView's rendering in step with
		// the activity's lifecycle.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items to the menu.
		return true;
	}

	// 点击事件
	/**
	 * 
	 * 点击响应函数
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 路线查询
		case R.id.tv_query_route:
			// VISIBLE becomes GONE, and GONE or INVISIBLE becomes VISIBLE.
			if (ll_luxian.getVisibility() == View.VISIBLE) {
				ll_luxian.setVisibility(View.GONE);
			} else {
				ll_luxian.setVisibility(View.VISIBLE);
			}
			break;
		// 跳转百度地图查看
		case R.id.tv_location_map:
			startNavi();
			break;
		// 网页版查看
		case R.id.tv_web_map:
			startWebMap();
			break;
		// 公交
		case R.id.tv_bus:
			bus();
			break;
		// 自驾
		case R.id.tv_driving:
			driving();
			break;
		// 歩行
		case R.id.tv_walk:
			walk();
			break;
		default:
			break;
		}

	}

	/**
	 * Receives fixes from mLocationClient and writes them into the activity's latitude/longitude
	 * fields, which the route, navigation and web methods read.
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null location is ignored and the client keeps running, so it waits for the next
			// scan.
			if (location == null)
				return;
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			// 构造定位数据
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			// 设置定位数据
			mBaiduMap.setMyLocationData(locData);

			// Stopping after the first fix freezes latitude/longitude, so a later route request
			// still starts from this first position even if the user moves.
			mLocationClient.stop();
		}
	}

	public void bus() {
		// Destroys every search and removes every overlay, including any earlier transit one, so
		// only the route about to be requested ends up on the map.
		if (drivingSearch != null) {
			drivingSearch.destroy();
		}
		if (drivingoverlay != null) {
			drivingoverlay.removeFromMap();
		}
		if (walkSearch != null) {
			walkSearch.destroy();
		}
		if (walkingoverlay != null) {
			walkingoverlay.removeFromMap();
		}
		if (busSearch != null) {
			busSearch.destroy();
		}
		if (transitoverlay != null) {
			transitoverlay.removeFromMap();
		}
		// 准备检索起终点信息
		busSearch = RoutePlanSearch.newInstance();
		// Only the transit callback does work; the other two stay empty because this instance only
		// issues transitSearch.
		OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
			public void onGetTransitRouteResult(TransitRouteResult result) {
				// A null result or any error code other than NO_ERROR shows a toast and draws
				// nothing.
				if (result == null
						|| result.error != SearchResult.ERRORNO.NO_ERROR) {
					Toast.makeText(ConcreteAddressActivity.this, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
					// 起终点或途经点地址有岐义
					return;
				}
				if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					transitoverlay = new TransitRouteOverlay(mBaiduMap);
					mBaiduMap.setOnMarkerClickListener(transitoverlay);
					// Only the first route line is drawn. zoomToSpan then fits the camera to it,
					// and the overlay also becomes the map's marker-click handler.
					transitoverlay.setData(result.getRouteLines().get(0));
					transitoverlay.addToMap();
					transitoverlay.zoomToSpan();
				}

			}

			public void onGetWalkingRouteResult(WalkingRouteResult result) {
			}

			public void onGetDrivingRouteResult(DrivingRouteResult result) {
			}
		};
		busSearch.setOnGetRoutePlanResultListener(listener);
		// Start is the user's fix and end is the destination; the transit search is limited to the
		// fixed city passed to city().
		PlanNode stNode = PlanNode.withLocation(new LatLng(latitude, longitude));
		PlanNode enNode = PlanNode.withLocation(new LatLng(latData, lngData));
		busSearch.transitSearch(new TransitRoutePlanOption().from(stNode)
				.city("北京").to(enNode));

	}

	public void driving() {
		// Same teardown as in bus, so switching modes clears the previous route first.
		if (busSearch != null) {
			busSearch.destroy();
		}
		if (transitoverlay != null) {
			transitoverlay.removeFromMap();
		}
		if (walkSearch != null) {
			walkSearch.destroy();
		}
		if (walkingoverlay != null) {
			walkingoverlay.removeFromMap();
		}
		if (drivingSearch != null) {
			drivingSearch.destroy();
		}
		if (drivingoverlay != null) {
			drivingoverlay.removeFromMap();
		}
		drivingSearch = RoutePlanSearch.newInstance();
		OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
			public void onGetDrivingRouteResult(DrivingRouteResult result) {
				if (result == null
						|| result.error != SearchResult.ERRORNO.NO_ERROR) {
					Toast.makeText(ConcreteAddressActivity.this, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
					// 起终点或途经点地址有岐义
					return;
				}
				if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					drivingoverlay = new DrivingRouteOverlay(mBaiduMap);
					mBaiduMap.setOnMarkerClickListener(drivingoverlay);
					drivingoverlay.setData(result.getRouteLines().get(0));
					drivingoverlay.addToMap();
					drivingoverlay.zoomToSpan();
				}
			}

			public void onGetTransitRouteResult(TransitRouteResult result) {
			}

			public void onGetWalkingRouteResult(WalkingRouteResult result) {
			}
		};
		drivingSearch.setOnGetRoutePlanResultListener(listener);
		PlanNode stNode = PlanNode.withLocation(new LatLng(latitude, longitude));
		PlanNode enNode = PlanNode.withLocation(new LatLng(latData, lngData));
		// No city is set for the driving search, unlike transit.
		drivingSearch
				.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(
						enNode));
	}

	public void walk() {
		if (busSearch != null) {
			busSearch.destroy();
		}
		if (transitoverlay != null) {
			transitoverlay.removeFromMap();
		}
		if (drivingSearch != null) {
			drivingSearch.destroy();
		}
		if (drivingoverlay != null) {
			drivingoverlay.removeFromMap();
		}
		if (walkSearch != null) {
			walkSearch.destroy();
		}
		if (walkingoverlay != null) {
			walkingoverlay.removeFromMap();
		}
		// A fresh search instance is made for each request, since the old one was destroyed above.
		walkSearch = RoutePlanSearch.newInstance();
		OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
			public void onGetWalkingRouteResult(WalkingRouteResult result) {
				if (result == null
						|| result.error != SearchResult.ERRORNO.NO_ERROR) {
					Toast.makeText(ConcreteAddressActivity.this, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
					// 起终点或途经点地址有岐义
					return;
				}
				if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					walkingoverlay = new WalkingRouteOverlay(mBaiduMap);
					mBaiduMap.setOnMarkerClickListener(walkingoverlay);
					walkingoverlay.setData(result.getRouteLines().get(0));
					walkingoverlay.addToMap();
					walkingoverlay.zoomToSpan();
				}
			}

			public void onGetTransitRouteResult(TransitRouteResult result) {
			}

			public void onGetDrivingRouteResult(DrivingRouteResult result) {
			}
		};
		walkSearch.setOnGetRoutePlanResultListener(listener);
		PlanNode stNode = PlanNode.withLocation(new LatLng(latitude, longitude));
		PlanNode enNode = PlanNode.withLocation(new LatLng(latData, lngData));
		walkSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(
				enNode));
	}

	/**
	 * 启动web地图
	 */
	private void startWebMap() {
		// Builds a direction-page URL with the user's fix as the named origin, the destination
		// address, driving mode and a fixed region. It opens in whatever app handles ACTION_VIEW.
		StringBuffer sb = new StringBuffer();
		sb.append("http://api.map.baidu.com/direction?origin=latlng:"
				+ latitude + "," + longitude + "|" + "name:我的位置&"
				+ "destination=" + td.getAddress()
				+ "&mode=driving&region=北京&output=html");
		Uri uri = Uri.parse(sb.toString());
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	}

	@Override
	protected void onDestroy() {
		// The MapView is destroyed before super.onDestroy and the searches after it; each search
		// is destroyed only if a route mode created it.
		mMapView.onDestroy();
		// 销毁搜索路径
		super.onDestroy();
		if (busSearch != null) {
			busSearch.destroy();
			busSearch = null;
		}
		if (drivingSearch != null) {
			drivingSearch.destroy();
			drivingSearch = null;
		}
		if (walkSearch != null) {
			walkSearch.destroy();
			walkingoverlay = null;
		}
	}

}
