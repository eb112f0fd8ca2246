// Stand-in for the map SDK's position-reached listener: the app subclasses it and never registers it.
package com.baidu.location;

public class BDNotifyListener {
	public void onNotify(BDLocation location, float distance) {
	}
}
