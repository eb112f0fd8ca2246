// Stand-in for the map SDK's location options: GPS use, report interval and address lookup are acted on.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	int scanSpan;
	String addrType;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	// Fixes are reported in the device's own coordinates.
	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}
}
