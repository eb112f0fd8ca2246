// Stand-in for the map SDK's map (a renderer): keeps its camera state, overlays and my-location settings, draws nothing.
package com.baidu.mapapi.map;

import java.util.ArrayList;

public class BaiduMap {
	static final float DEFAULT_ZOOM = 12;

	MapStatus status = new MapStatus(null, DEFAULT_ZOOM);
	final ArrayList<Overlay> overlays = new ArrayList<Overlay>();
	MyLocationConfiguration myLocationConfiguration;

	public void setMapStatus(MapStatusUpdate update) {
		status = update.applyTo(status);
	}

	/**
	 * The change takes effect at once in this stub, where the SDK's map moves to the new status
	 * over time.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		status = update.applyTo(status);
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		myLocationConfiguration = configuration;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = new Overlay(options);
		overlays.add(overlay);
		return overlay;
	}
}
