// Stand-in for the map SDK's camera change: a new centre and/or zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	private final LatLng target;
	private final float zoom;

	MapStatusUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	MapStatus applyTo(MapStatus status) {
		return new MapStatus(target != null ? target : status.target, zoom);
	}
}
