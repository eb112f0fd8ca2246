/*
 * Handles location results for BaiduMapActivity, working on the activity's fields and its static
 * lastLocation. Every non-null result enables sending and closes the progress dialog. Only a
 * position that differs from lastLocation is stored there, converted, marked on the map and
 * animated to.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.util.Log;

import com.jalnovia.ctc.aid.k12.R;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

/**
 * 定位结果监听器：收到新位置后记为最新位置，允许发送，并在地图上标出、移到该处。
 */
public final class BaiduLocationListener implements BDLocationListener {
	BaiduLocationListener(final BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceiveLocation(final BDLocation location) {
		if (location == null) {
			return;
		}
		Log.d("map", "location received, addr: " + location.getAddrStr());
		// Runs before the duplicate check, so every result enables sending.
		activity.sendButton.setEnabled(true);
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// The same position again changes nothing on the map.
		BDLocation last = BaiduMapActivity.lastLocation;
		// Compares doubles exactly, so any change in either coordinate, however small, counts as a
		// new position.
		if (last != null && last.getLatitude() == location.getLatitude()
				&& last.getLongitude() == location.getLongitude()) {
			return;
		}
		// Stored in a static field, so it is shared by all instances of the activity.
		BaiduMapActivity.lastLocation = location;
		CoordinateConverter converter = new CoordinateConverter();
		converter.coord(new LatLng(location.getLatitude(), location.getLongitude()));
		// Converts the position from the COMMON coordinate type to the coordinates the map draws
		// in.
		converter.from(CoordinateConverter.CoordType.COMMON);
		LatLng convertLatLng = converter.convert();
		// Each new position adds another marker, and earlier markers are not removed here. zIndex
		// 4 orders this marker above overlays with lower values.
		activity.baiduMap.addOverlay(new MarkerOptions().position(convertLatLng)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_geo)).zIndex(4).draggable(true));
		// Centres the map on the new point at zoom level 17.
		activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(convertLatLng, 17));
	}

	final BaiduMapActivity activity;
}
