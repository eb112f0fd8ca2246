// Stand-in for the map SDK's camera state: centre and zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
	final LatLng target;
	final float zoom;

	MapStatus(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
