/*
 * Shows a Baidu map in one of two modes, chosen by the "latitude" extra. When latitude is 0, it
 * shows a spinner and sets up a LocationClient (GPS on, gcj02 coordinates, 30-second scan span).
 * The client starts in onResume, stops in onPause and onDestroy, and reports to
 * BaiduLocationListener; sendLocation returns the fix held in the static lastLocation as result
 * extras. For any other latitude, it converts the given point to map coordinates, places a marker
 * there and hides the send button. In both modes a BaiduSDKReceiver listens for two SDK broadcast
 * actions from onCreate until onDestroy.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.jalnovia.ctc.aid.k12.R;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

/**
 * 定位
 * 
 */
public class BaiduMapActivity extends BaseActivity {

	/**
	 * Static, so it is shared by every instance of this activity, and each onCreate overwrites it.
	 */
	static MapView mapView = null;
	BaiduMap baiduMap;
	LocationClient locationClient;
	FrameLayout mapContainer = null;
	private MyLocationConfiguration.LocationMode locationMode;
	public static BaiduMapActivity instance = null;
	/**
	 * 当前最新位置信息
	 * */
	static BDLocation lastLocation = null;
	private BaiduSDKReceiver sdkReceiver;
	public BaiduLocationListener locationListener = new BaiduLocationListener(this);
	public LocationNotifyListener locationCallback = null;
	Button sendButton = null;
	EditText addressEdit = null;
	int index = 0;
	ProgressDialog progressDialog;

	/**
	 * 返回点击后的反应
	 * @param view
	 */
	public void back(View view){
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		// The Baidu map SDK has to be initialized before setContentView inflates the MapView in
		// the layout.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_baidu_map);

		mapView = (MapView) findViewById(R.id.bmapview);
		sendButton = (Button) findViewById(R.id.sendButton);

		Intent intent = getIntent();
		// A missing extra defaults to 0 and selects locate-me mode; a real latitude of exactly 0
		// takes the same path.
		double latitude = intent.getDoubleExtra("latitude", 0);
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;

		baiduMap = mapView.getMap();

		// Initial zoom 15; marker mode later animates to zoom 17 around the given point.
		MapStatusUpdate zoomUpdate = MapStatusUpdateFactory.zoomTo(15);
		baiduMap.setMapStatus(zoomUpdate);

		mapView.setLongClickable(true);

		// 显示当前新位置
		if (latitude == 0) {
			// 定位模式与显示方向
			MyLocationConfiguration config = new MyLocationConfiguration(locationMode, true, null);
			baiduMap.setMyLocationConfigeration(config);
			String msg = getResources().getString(R.string.getLocation);
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(msg);
			// If the user cancels the spinner, MapCancelListener handles it.
			progressDialog.setOnCancelListener(new MapCancelListener(this));
			progressDialog.show();

			locationClient = new LocationClient(this);
			locationClient.registerLocationListener(locationListener);
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);

			// 设置坐标类型
			option.setCoorType("gcj02");
			// 设置扫描间隔
			option.setScanSpan(30000);
			option.setAddrType("all");
			// The options take effect when locationClient.start() runs in onResume, which follows
			// onCreate.
			locationClient.setLocOption(option);
		} else {
			// Longitude and address are read only in marker mode; longitude also defaults to 0.
			double longitude = intent.getDoubleExtra("longitude", 0);
			String address = intent.getStringExtra("address");
			
			sendButton.setVisibility(View.GONE);
			LatLng latLng = new LatLng(latitude, longitude);
			// 将普通坐标转换成百度坐标
			CoordinateConverter converter = new CoordinateConverter();
			// The input is treated as CoordType.COMMON and converted before it is used for both
			// the marker and the camera.
			converter.coord(latLng);
			converter.from(CoordinateConverter.CoordType.COMMON);
			LatLng convertLatLng = converter.convert();

			// zIndex 4 and draggable(true) apply only to this single marker.
			OverlayOptions markerOptions = new MarkerOptions().position(convertLatLng)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_geo)).zIndex(4).draggable(true);
			baiduMap.addOverlay(markerOptions);

			// 定义地图状态
			MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngZoom(convertLatLng, 17);
			// 改变地图状态
			baiduMap.animateMapStatus(statusUpdate);
		}

		// 注册 SDK 广播监听者
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");

		sdkReceiver = new BaiduSDKReceiver(this);

		// This registration happens in both modes and is matched by unregisterReceiver in
		// onDestroy.
		registerReceiver(sdkReceiver, iFilter);
	}

	@Override
	protected void onDestroy() {

		// locationClient is null in marker mode, so both stop calls and the start call are
		// guarded.
		if (locationClient != null)
			locationClient.stop();

		mapView.onDestroy();
		// 取消监听 SDK 广播
		unregisterReceiver(sdkReceiver);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		if (locationClient != null)
			locationClient.stop();
		super.onPause();
		// Cleared on every pause, so only a fix received after the latest resume can be sent; the
		// listener enables sending again when that fix arrives.
		lastLocation = null;
		sendButton.setEnabled(false);
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		// The client restarts on every resume, after onPause has cleared lastLocation and disabled
		// sending.
		if (locationClient != null)
			locationClient.start();
		super.onResume();
	}

	/**
	 * Requires lastLocation to be non-null, which the disabled send button enforces until a fix
	 * arrives. The launching intent is reused as the result, so the latitude, longitude and
	 * address keys are overwritten.
	 */
	public void sendLocation(View view){
		Intent intent = this.getIntent();
		intent.putExtra("latitude", lastLocation.getLatitude());
		intent.putExtra("longitude", lastLocation.getLongitude());
		intent.putExtra("address", lastLocation.getAddrStr());
		this.setResult(RESULT_OK, intent);
		this.finish();
		// Because this runs after finish(), it replaces the exit animation that
		// BaseActivity.finish sets.
		this.overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right);
	}
}
