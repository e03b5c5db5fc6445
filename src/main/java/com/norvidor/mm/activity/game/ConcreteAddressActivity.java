/*
 * Shows one venue, passed in as an intent extra, on a map, with its title in a pop-up at its
 * coordinates, and takes a single position fix for the user. From that fix it plans
 * public-transit, driving or walking routes, or hands the trip to the map navigation app or a web
 * directions page. onCreate must run the setup steps in order: views, then venue data and map,
 * then location, then the pop-up. The venue fields latData/lngData and the user fix
 * latitude/longitude are shared by every route, navigation and web action. Picking a travel mode
 * clears the search and overlay of the other two modes before searching again.
 */
package com.norvidor.mm.activity.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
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
import com.norvidor.mm.R;
import com.norvidor.mm.activity.BaseActivity;
import com.norvidor.mm.model.GameMapInfo;

/**
 * Registers itself as the click listener for every button and text link, and onClick routes each
 * view id to its action.
 */
public class ConcreteAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Venue read from the "GameMapInfo" intent extra in initData; it stays null when the extra is
     * missing.
     */
    private GameMapInfo gmi;
    private TextView tv_address_title;
    private TextView tv_address_content; // 地址
    private TextView tv_location_map; // 导航
    private TextView tv_web_map; // 浏览器
    private LinearLayout ll_pop;
    private Button btnBus;
    private Button btnDrive;
    private Button btnWalk;
    private ImageView imgGoBack;
    /**
     * Text colour for the unselected segment buttons, loaded once in initData and reused by every
     * changeSegment call.
     */
    private int txtGreen;
    private TextView tv_query_route;
    private LinearLayout ll_luxian;
    private MapView mMapView; // 百度地图组建
    private BaiduMap mBaiduMap; // 百度地图

    // 定位相关
    public LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;
    /**
     * Venue latitude and longitude parsed from the venue's map strings; they stay 0.0 when parsing
     * fails or no venue was passed.
     */
    private double latData;
    private double lngData;
    /**
     * User position from the most recent location fix, 0.0 until the first fix arrives; every
     * route search, navigation and web link starts here.
     */
    private double latitude;
    private double longitude;

    // 搜索相关
    private RoutePlanSearch busSearch;
    private RoutePlanSearch drivingSearch;
    private RoutePlanSearch walkSearch;
    /**
     * Route overlays drawn by the result callbacks; each is removed when its own mode redraws or
     * another mode is picked.
     */
    private TransitRouteOverlay transitoverlay;
    private DrivingRouteOverlay drivingoverlay;
    private WalkingRouteOverlay walkingoverlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 在使用SDK各组件之前初始化context信息，传入ApplicationContext
        // 注意该方法要再setContentView方法之前实现
        try {
            SDKInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.act_brand_map);
        // initView must come first because initData reads mMapView; initData must precede
        // initEngineManager and createPaopao, which need mBaiduMap and the venue coordinates.
        initView();
        initData();
        initEngineManager();
        createPaopao();
        // Enables the built-in my-location layer in normal mode with direction shown and the
        // default marker, so fixes passed to setMyLocationData become visible.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null));
    }

    /**
     * Looks up every view in the inflated layout and sends all clickable ones to this activity's
     * onClick.
     */
    private void initView() {
        mMapView = (MapView) findViewById(R.id.bmapView);
        ll_luxian = (LinearLayout) findViewById(R.id.ll_luxian);
        tv_address_title = (TextView) findViewById(R.id.tv_address_title);
        tv_address_content = (TextView) findViewById(R.id.tv_address_content);
        btnBus = (Button) findViewById(R.id.btnBus);
        btnDrive = (Button) findViewById(R.id.btnDrive);
        btnWalk = (Button) findViewById(R.id.btnWalk);
        tv_query_route = (TextView) findViewById(R.id.tv_query_route);
        tv_location_map = (TextView) findViewById(R.id.tv_location_map);
        tv_web_map = (TextView) findViewById(R.id.tv_web_map);
        imgGoBack = (ImageView) findViewById(R.id.imgGoBack);

        btnBus.setOnClickListener(this);
        btnDrive.setOnClickListener(this);
        btnWalk.setOnClickListener(this);
        tv_query_route.setOnClickListener(this);
        tv_location_map.setOnClickListener(this);
        tv_web_map.setOnClickListener(this);
        imgGoBack.setOnClickListener(this);
    }

    /**
     * Sets zoom 16 first, then recentres on the venue; if the venue is missing or its coordinates
     * fail to parse, only the zoom is applied.
     */
    private void initData() {
        txtGreen = mThis.getResources().getColor(R.color.txt_choose_green);
        gmi = (GameMapInfo) getIntent().getSerializableExtra("GameMapInfo");
        mBaiduMap = mMapView.getMap();

        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f);
        mBaiduMap.setMapStatus(msu);
        if (gmi != null) {
            tv_address_title.setText(gmi.getTitle());
            tv_address_content.setText(gmi.getAddress());
            try {

                // The y value is used as latitude and the x value as longitude, so mapy "39.9"
                // with mapx "116.4" gives LatLng(39.9, 116.4).
                latData = Double.parseDouble(gmi.getMapy());
                lngData = Double.parseDouble(gmi.getMapx());
                MapStatusUpdate statusUpdate = MapStatusUpdateFactory
                        .newLatLng(new LatLng(latData, lngData));
                mBaiduMap.setMapStatus(statusUpdate);
            } catch (Exception e) {
                // On failure latData and lngData keep their earlier values, which are 0.0 in
                // onCreate, and the map keeps its default centre.
                e.printStackTrace();
            }
        }
    }

    /**
     * Inflates the pop-up layout, fills in the venue title, and shows it as an info window
     * anchored at the venue coordinates.
     */
    public void createPaopao() {
        ll_pop = (LinearLayout) getLayoutInflater().inflate(
                R.layout.brand_map_pop, null);
        TextView tv_brand_map_pop_name = (TextView) ll_pop
                .findViewById(R.id.tv_brand_map_pop_name);
        tv_brand_map_pop_name.setText(gmi.getTitle());
        final LatLng ll = new LatLng(latData, lngData);
        // The view is turned into a bitmap, so later changes to ll_pop do not show; -47 is passed
        // as the window's vertical offset, and no click listener is attached.
        InfoWindow mInfoWindow = new InfoWindow(
                BitmapDescriptorFactory.fromView(ll_pop), ll, -47, null);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 跳转百度地图导航
     */
    public void startNavi() {
        // Starts at the user's last fix and ends at the venue coordinates, labelled with the venue
        // address.
        try {
            NaviParaOption navipara = new NaviParaOption();
            navipara.startName("我的位置");
            navipara.startPoint(new LatLng(latitude, longitude));
            navipara.endName(gmi.getAddress());
            navipara.endPoint(new LatLng(latData, lngData));
            BaiduMapNavigation.openBaiduMapNavi(navipara, this);
        } catch (Exception e) {
            // An exception from opening the navigation app is caught here and answered with an
            // alert dialog instead of a crash.
            e.printStackTrace();
            // 提示用户检查程序
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("您尚未安装百度地图app或app版本过低");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", null);
            builder.create().show();
        }

    }

    // 初始化定位
    public void initEngineManager() {

        // 百度地图开启定位功能设置为true
        mLocationClient = new LocationClient(getApplicationContext());
        // The listener writes the fix into latitude and longitude and updates the map's
        // my-location layer.
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);
        // Must be on before setMyLocationData in the listener can show the user's position on the
        // map.
        mBaiduMap.setMyLocationEnabled(true);

        // 定位参数设置
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode lets the client use GPS along with network positioning; GPS is
        // switched on further down.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Fixes are requested in bd09ll coordinates so they match the map and the venue's
        // coordinates as given.
        option.setCoorType("bd09ll");
        // 间隔一秒钟
        option.setScanSpan(1000);
        // 可选，默认false,设置是否使用地址信息，默认无地址信息，设置true之后，
        // 在BDLocation才会有地址信息，详见BDLocation类中的说明
        option.setIsNeedAddress(true);
        // 可选，默认false,设置是否使用gps
        option.setOpenGps(true);

        // Options must be set before start(); the client then reports through MyLocationListener.
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void onPause() {
        // The MapView is told about pause and resume so it can stop and restart its rendering
        // along with the activity.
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
        // Returns true without inflating any items.
        return true;
    }

    /**
     * Inner class so the callback can write the activity's fix fields and reach mBaiduMap and
     * mLocationClient directly.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored, and the client keeps running until a non-null fix arrives.
            if (location != null) {
                try {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    // Accuracy circle radius comes from the fix; the heading is a fixed value, not
                    // read from the fix.
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            .direction(100)
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    mBaiduMap.setMyLocationData(locData);
                    // Stops updates after the first fix that is applied without an exception, so
                    // the one-second scan span only matters until then and later routes use that
                    // one fix.
                    mLocationClient.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the ids registered in initView reach here.
        switch (v.getId()) {
            case R.id.imgGoBack:
                finish();
                break;
            case R.id.tv_query_route:
                // Toggles the route panel; any state other than VISIBLE, including INVISIBLE,
                // becomes VISIBLE.
                if (ll_luxian.getVisibility() == View.VISIBLE) {
                    ll_luxian.setVisibility(View.GONE);
                } else {
                    ll_luxian.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_location_map:
                startNavi();
                break;
            case R.id.tv_web_map:
                startWebMap();
                break;
            case R.id.btnBus:
                bus();
                break;
            case R.id.btnDrive:
                drive();
                break;
            case R.id.btnWalk:
                walk();
                break;
            default:
                break;
        }
    }


	/*
     * 交通换乘路线规划
	 */
    public void bus() {
        // Highlights the transit button, clears driving and walking state, then starts a transit
        // search from the user's fix to the venue.
        changeSegment(0);

        // Destroying the other modes' searches keeps their callbacks from drawing over the transit
        // route later.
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
        // 搜索一定要新建
        busSearch = RoutePlanSearch.newInstance();
        // Only the transit callback does any work; the other two are required by the interface and
        // left empty.
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            // 步行路线规划的结果回调，不必理会
            public void onGetWalkingRouteResult(WalkingRouteResult result) {
            }

            // 公交换乘路线规划的结果回调
            public void onGetTransitRouteResult(TransitRouteResult result) {
                // 查询不到数据
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    // A null result or any error code shows a short toast and leaves the map as it
                    // is.
                    Toast.makeText(ConcreteAddressActivity.this, "抱歉，未找到结果",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // 有歧义？
                if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    // 起终点或途经点地址有岐义
                    return;
                }
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // The earlier transit overlay is removed only here, once a new result is
                    // ready, so a failed search leaves the old route on screen.
                    if (transitoverlay != null) {
                        transitoverlay.removeFromMap();
                    }
                    transitoverlay = new TransitRouteOverlay(mBaiduMap);
                    // Marker taps now go to this overlay, replacing whichever overlay held the
                    // listener before.
                    mBaiduMap.setOnMarkerClickListener(transitoverlay);
                    // Only the first returned route line is drawn; any other alternatives are
                    // ignored.
                    transitoverlay.setData(result.getRouteLines().get(0));
                    transitoverlay.addToMap();
                    transitoverlay.zoomToSpan();
                }

            }


            // 驾车路线规划的结果回调，不必理会
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
            }
        };
        busSearch.setOnGetRoutePlanResultListener(listener);
        // The start is the stored fix, so searching before any fix arrives uses 0.0, 0.0 as the
        // origin.
        PlanNode stNode = PlanNode.withLocation(new LatLng(latitude, longitude));
        PlanNode enNode = PlanNode.withLocation(new LatLng(latData, lngData));
        // Transit search also takes a city name, which here is a fixed string.
        busSearch.transitSearch(new TransitRoutePlanOption().from(stNode).city("北京").to(enNode));
    }

	/*
     * 驾车路线规划
	 */
    public void drive() {
        // Same flow as bus(): highlight, tear down transit and walking, then run a fresh driving
        // search.
        changeSegment(1);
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
        // The old driving search is destroyed before the new one replaces it, so only the newest
        // search delivers results.
        if (drivingSearch != null) {
            drivingSearch.destroy();
        }
        // 搜索一定要新建
        drivingSearch = RoutePlanSearch.newInstance();
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            // 步行路线规划的结果回调，不必理会
            public void onGetWalkingRouteResult(WalkingRouteResult result) {
            }

            // 公交换乘路线规划的结果回调，不必理会
            public void onGetTransitRouteResult(TransitRouteResult result) {
            }

            // 驾车路线规划的结果回调，
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // 查询不到数据
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(ConcreteAddressActivity.this, "抱歉，未找到结果",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // 有歧义？
                if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    // 起终点或途经点地址有岐义
                    return;
                }
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (drivingoverlay != null) {
                        drivingoverlay.removeFromMap();
                    }
                    // A new overlay is built for each result instead of reusing the old one, which
                    // was removed just above.
                    drivingoverlay = new DrivingRouteOverlay(mBaiduMap);
                    mBaiduMap.setOnMarkerClickListener(drivingoverlay);
                    drivingoverlay.setData(result.getRouteLines().get(0));
                    drivingoverlay.addToMap();
                    drivingoverlay.zoomToSpan();
                }

            }
        };
        drivingSearch.setOnGetRoutePlanResultListener(listener);
        PlanNode stNode = PlanNode.withLocation(new LatLng(latitude, longitude));
        PlanNode enNode = PlanNode.withLocation(new LatLng(latData, lngData));
        // Driving search needs only start and end nodes; no city is given.
        drivingSearch
                .drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(
                        enNode));

    }

	/*
     * 步行路线规划
	 */
    public void walk() {
        // Same flow as bus(): highlight, tear down transit and driving, then run a fresh walking
        // search.
        changeSegment(2);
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

        // 搜索一定要新建
        walkSearch = RoutePlanSearch.newInstance();
        // Only the walking callback does any work; the transit and driving callbacks stay empty.
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            // 步行路线规划的结果回调，
            public void onGetWalkingRouteResult(WalkingRouteResult result) {
                // 查询不到数据
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(ConcreteAddressActivity.this, "抱歉，未找到结果",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // 有歧义？
                if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    // 起终点或途经点地址有岐义
                    return;
                }
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (walkingoverlay != null) {
                        walkingoverlay.removeFromMap();
                    }
                    walkingoverlay = new WalkingRouteOverlay(mBaiduMap);
                    mBaiduMap.setOnMarkerClickListener(walkingoverlay);
                    // As with the other modes, only the first route line is drawn, and zoomToSpan
                    // then fits the camera to it.
                    walkingoverlay.setData(result.getRouteLines().get(0));
                    walkingoverlay.addToMap();
                    walkingoverlay.zoomToSpan();
                }

            }

            // 公交换乘路线规划的结果回调，不必理会
            public void onGetTransitRouteResult(TransitRouteResult result) {
            }

            // 驾车路线规划的结果回调，不必理会
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
            }
        };
        walkSearch.setOnGetRoutePlanResultListener(listener);
        // Start and end come from the same shared fields used by the other modes, so all three
        // plan the same trip.
        PlanNode stNode = PlanNode.withLocation(new LatLng(latitude, longitude));
        PlanNode enNode = PlanNode.withLocation(new LatLng(latData, lngData));
        walkSearch.walkingSearch((new WalkingRoutePlanOption()).from(stNode)
                .to(enNode));

    }

    /**
     * Resets all three segment buttons to their normal look, then highlights the one at idx: 0 for
     * bus, 1 for drive, 2 for walk.
     */
    private void changeSegment(int idx) {
        btnBus.setBackgroundResource(R.drawable.segment_left_normal);
        btnBus.setTextColor(txtGreen);
        btnDrive.setBackgroundResource(R.drawable.segment_middle_normal);
        btnDrive.setTextColor(txtGreen);
        btnWalk.setBackgroundResource(R.drawable.segment_right_normal);
        btnWalk.setTextColor(txtGreen);
        // Any other index leaves all three buttons unselected.
        if (idx == 0) {
            btnBus.setBackgroundResource(R.drawable.segment_left_enter);
            btnBus.setTextColor(Color.WHITE);
        } else if (idx == 1) {
            btnDrive.setBackgroundResource(R.drawable.segment_middle_enter);
            btnDrive.setTextColor(Color.WHITE);
        } else if (idx == 2) {
            btnWalk.setBackgroundResource(R.drawable.segment_right_enter);
            btnWalk.setTextColor(Color.WHITE);
        }
    }

    /*
     * 百度地图浏览器展示
     */
    private void startWebMap() {
        StringBuffer sb = new StringBuffer();
        // The origin is the stored fix written as raw latitude,longitude; the destination is the
        // venue address run through Uri.encode so spaces and ampersands do not break the query.
        sb.append("http://api.map.baidu.com/direction?origin=latlng:"
                + latitude
                + ","
                + longitude
                + "|name:我的位置&destination="
                + Uri.encode(gmi.getAddress())
                + "&mode=driving&region=北京&output=html");
        Uri uri = Uri.parse(sb.toString());
        // ACTION_VIEW on the built URI lets the system pick a browser or another app that handles
        // it.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Search objects and the map view are released here, after the base class has run its own
        // teardown.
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

        // The MapView gets its destroy callback last, after the searches whose overlays were drawn
        // on it.
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
    }
}
