package com.jalnovia.ctc.aid.k12;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import com.jalnovia.ctc.aid.k12.activity.SplashActivity;
import com.jalnovia.ctc.aid.k12.activity.ViewpageActivity;

/**
 * The start: the launcher activity with the backend stand-in running; prints the screen it reaches
 * (README: mvn -B -q test -Dtest=LaunchTest).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherOpensTheIntroOnAFirstRun() throws Exception {
		Screens.startServer();
		Screens.freshApp();
		Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
		for (Activity next = Screens.next(screen); next != null; next = Screens.next(screen)) {
			screen = next;
			Screens.settle();
		}
		System.out.println("Screen reached: " + Screens.describe(screen));
		assertTrue(screen instanceof ViewpageActivity);
	}
}
