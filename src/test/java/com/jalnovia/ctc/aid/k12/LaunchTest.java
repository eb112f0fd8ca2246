/*
 * Starts the backend, builds the splash screen and follows each activity it opens until one opens
 * nothing, then checks which screen the app ends on for a first run and for a run after the intro.
 */
package com.jalnovia.ctc.aid.k12;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import com.jalnovia.ctc.aid.k12.activity.LoginActivity;
import com.jalnovia.ctc.aid.k12.activity.SplashActivity;
import com.jalnovia.ctc.aid.k12.activity.ViewpageActivity;

/**
 * J1, the start: the launcher activity with the backend stand-in running; prints the screen it reaches
 * (README: mvn -B -q test -Dtest=LaunchTest).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private static Activity launch() throws Exception {
		Screens.startServer();
		Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Each step opens the screen the current one started and lets its work finish, so chains
		// of several screens are followed to the end.
		for (Activity next = Screens.next(screen); next != null; next = Screens.next(screen)) {
			screen = next;
			Screens.settle();
		}
		System.out.println("Screen reached: " + Screens.describe(screen));
		return screen;
	}

	@Test
	public void launcherOpensTheIntroOnAFirstRun() throws Exception {
		Screens.freshApp();
		assertTrue(launch() instanceof ViewpageActivity);
	}

	@Test
	public void launcherOpensTheLoginScreenAfterTheIntroWithNoSavedLogin() throws Exception {
		Screens.freshApp();
		App.clearFirstTime();
		assertTrue(launch() instanceof LoginActivity);
	}
}
