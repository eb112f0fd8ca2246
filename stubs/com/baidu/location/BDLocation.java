// Stand-in for the map SDK's location fix (a device): a position and, when asked for, its address.
package com.baidu.location;

public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final String address;

	BDLocation(double latitude, double longitude, String address) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddrStr() {
		return address;
	}
}
