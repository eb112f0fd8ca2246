// Stand-in for the map SDK's coordinate converter: the stand-in map uses the given coordinates as they are.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
	public enum CoordType { COMMON }

	private LatLng point;

	public CoordinateConverter coord(LatLng point) {
		this.point = point;
		return this;
	}

	public CoordinateConverter from(CoordType type) {
		return this;
	}

	public LatLng convert() {
		return point;
	}
}
