/*
 * Location notify listener whose onNotify callback ignores the location and distance it receives.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDNotifyListener;

public final class LocationNotifyListener extends BDNotifyListener {

	@Override
	public final void onNotify(BDLocation location, float distance) {
	}

}
