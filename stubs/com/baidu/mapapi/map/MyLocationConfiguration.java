// Stand-in for the map SDK's my-location display settings.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	/**
	 * Only NORMAL is defined in this stub, while the map SDK's LocationMode also has FOLLOWING and
	 * COMPASS.
	 */
	public enum LocationMode { NORMAL }

	final LocationMode mode;
	final boolean enableDirection;
	final BitmapDescriptor marker;

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor marker) {
		this.mode = mode;
		this.enableDirection = enableDirection;
		this.marker = marker;
	}
}
