package com.jalnovia.ctc.aid.k12;

import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovia.ctc.aid.hx.DemoHXSDKHelper;
import com.jalnovia.ctc.aid.k12.util.PrefsManager;

import server.KindergartenServer;

/** Test helpers: the backend stand-in, started once per run, and following the screens an activity opens. */
public final class Screens {

	private static KindergartenServer server;

	private Screens() {
	}

	public static synchronized void startServer() throws IOException {
		if (server == null) {
			server = KindergartenServer.start("stubs/server/seed.json");
		}
	}

	/**
	 * The app's singletons outlive the Application object that Robolectric makes for each test:
	 * points them at this test's one, as a first start would.
	 */
	public static App freshApp() throws Exception {
		App app = (App) RuntimeEnvironment.getApplication();
		Field prefs = PrefsManager.class.getDeclaredField("instance");
		prefs.setAccessible(true);
		prefs.set(null, null);
		PrefsManager.init(app);
		App.hxHelper = new DemoHXSDKHelper();
		App.hxHelper.onInit(app);
		app.resetDatabase();
		return app;
	}

	/** Lets the app's worker threads and the main looper finish what they started. */
	public static void settle() {
		for (int i = 0; i < 40; i++) {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
		ShadowLooper.idleMainLooper();
	}

	/** Opens the screen that the activity started last, or returns null when it started none. */
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The activity's name and the texts that are shown on it. */
	public static String describe(Activity activity) {
		StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append(':');
		texts(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void texts(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
