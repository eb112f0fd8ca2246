// Stand-in for the map SDK's location listener: receives the fixes a LocationClient reports.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
