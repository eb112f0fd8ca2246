// Stand-in for the map SDK's overlay placed on a map.
package com.baidu.mapapi.map;

public class Overlay {
	final OverlayOptions options;

	Overlay(OverlayOptions options) {
		this.options = options;
	}
}
