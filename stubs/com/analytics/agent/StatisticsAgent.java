// Stand-in for the analytics agent's page tracker (an analytics service): records nothing.
package com.analytics.agent;

import android.content.Context;

public class StatisticsAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
