/*
 * Static helpers shared by the Robolectric tests. The backend server is started lazily once per
 * JVM and reused; post talks to it over HTTP directly, while typeAndLogin and login drive the real
 * login screen against it. settle and await pump the main looper in 50 ms steps while worker
 * threads run; started, next and returnTo follow activities as the system would; views, find and
 * describe walk a view tree.
 */
package com.jalnovia.ctc.aid.k12;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.hx.DemoHXSDKHelper;
import com.jalnovia.ctc.aid.k12.activity.LoginActivity;
import com.jalnovia.ctc.aid.k12.activity.MainActivity;
import com.jalnovia.ctc.aid.k12.util.PrefsManager;

import server.KindergartenServer;

/**
 * Test helpers: the backend stand-in, started once per run, and posts to it; logging in on the login screen;
 * waiting for the workers; following the screens an activity opens and handing their results back; the main
 * screen's tabs; finding views and texts.
 */
public final class Screens {

	/**
	 * Null until the first startServer call, then kept for the rest of the run.
	 */
	private static KindergartenServer server;

	private Screens() {
	}

	/**
	 * Synchronized so concurrent first calls start a single server; the IOException is rethrown
	 * unchecked so callers need no throws clause.
	 */
	public static synchronized void startServer() {
		if (server == null) {
			try {
				server = KindergartenServer.start("stubs/server/seed.json");
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/**
	 * The app's singletons outlive the Application object that Robolectric makes for each test:
	 * points them at this test's one, as a first start would.
	 */
	public static App freshApp() throws Exception {
		App app = (App) RuntimeEnvironment.getApplication();
		// Cleared by reflection before init, so no PrefsManager from an earlier test's application
		// remains in the field.
		Field prefs = PrefsManager.class.getDeclaredField("instance");
		prefs.setAccessible(true);
		prefs.set(null, null);
		PrefsManager.init(app);
		App.hxHelper = new DemoHXSDKHelper();
		App.hxHelper.onInit(app);
		app.resetDatabase();
		return app;
	}

	/** Posts a JSON body to an endpoint of the backend stand-in, as another user's phone would, and returns its reply, which must be a success. */
	public static JsonObject post(String endpoint, String json) throws IOException {
		startServer();
		// Built from the same host constant the app's own requests use.
		HttpURLConnection http = (HttpURLConnection) new URL("http://" + HttpRequestTask.SERVER_HOST
				+ "/Kindergarten/app/" + endpoint).openConnection();
		// Enabling output makes HttpURLConnection send a POST.
		http.setDoOutput(true);
		http.setRequestProperty("Content-Type", "application/json");
		try (OutputStream out = http.getOutputStream()) {
			out.write(json.getBytes(StandardCharsets.UTF_8));
		}
		// An HTTP error status makes getInputStream throw an IOException before any reply is read.
		try (InputStream in = http.getInputStream()) {
			String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			// A reply without the marker text is treated as a refusal, naming the endpoint and
			// body.
			if (!reply.contains("SUC")) {
				throw new IllegalStateException(endpoint + " refused " + json);
			}
			return JsonParser.parseString(reply).getAsJsonObject();
		}
	}

	/** Types the account and password into the login screen and taps login; returns the screen. */
	public static LoginActivity typeAndLogin(String phone, String password) {
		startServer();
		// setupActivity runs the screen through create, start and resume, so its views exist
		// before typing.
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.et_phone)).setText(phone);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		// Lets the login request started by the click run.
		settle();
		return login;
	}

	/** Logs in on the login screen with the seed password and opens the main screen it starts. */
	public static ActivityController<MainActivity> login(String phone) {
		LoginActivity login = typeAndLogin(phone, "123456");
		// Up to 15 s for the login screen to finish before the intent it started is read.
		await(login::isFinishing);
		ActivityController<MainActivity> main = started(login);
		settle();
		return main;
	}

	/** Lets the app's worker threads and the main looper finish what they started. */
	public static void settle() {
		// The condition never holds, so this always runs all 40 rounds, about 2 s, plus one final
		// idle.
		idleUntil(() -> false, 40);
	}

	/** Lets the main looper and the workers run until the condition holds (at most 15 s). */
	public static void await(BooleanSupplier condition) {
		// 300 rounds of 50 ms give the 15 s limit.
		assertTrue("timed out", idleUntil(condition, 300));
	}

	/** Idles the main looper every 50 ms, at most the given times, until the condition holds; then once more. */
	private static boolean idleUntil(BooleanSupplier condition, int times) {
		// The condition is checked before each round, so one that already holds costs no sleep.
		for (int i = 0; i < times && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				// An interrupt ends the waiting early; the final idle and check still run.
				break;
			}
		}
		// One last idle runs whatever the workers posted during the final sleep.
		ShadowLooper.idleMainLooper();
		return condition.getAsBoolean();
	}

	/** Opens the screen that the activity started last, or returns null when it started none. */
	public static Activity next(Activity from) {
		ActivityController<Activity> next = started(from);
		return next == null ? null : next.get();
	}

	/** Opens, set up, the screen that the activity started last and returns its controller, or null when it started none. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> ActivityController<T> started(Activity from) {
		// The shadow hands out each started intent once, so calling again for the same activity
		// does not reopen the same screen.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		try {
			// asSubclass throws ClassCastException if the named class is not an Activity.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// The started intent goes to the new activity, so its extras are readable, and setup
			// runs it up to visible.
			return Robolectric.buildActivity(type, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Hands the result of a finished screen back to the screen that started it. */
	public static void returnTo(Activity parent, Activity child) {
		assertTrue(child.isFinishing());
		// The child's intent identifies the request, so it must be the one the parent started it
		// with.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/**
	 * Selects the main screen's tab (0 campus, 1 chats, 2 shares) and returns its content, put in the tab host's
	 * content frame as a device's TabHost does (its Robolectric shadow does not).
	 */
	public static View tab(MainActivity main, int index) {
		TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
		tabs.setCurrentTab(index);
		View content = tabs.getCurrentView();
		// A content already in the frame is not added again; addView throws for a view that
		// already has a parent.
		if (content.getParent() == null) {
			tabs.getTabContentView().addView(content);
			settle();
		}
		ShadowLooper.idleMainLooper();
		return content;
	}

	/** The activity's name and the texts that are shown on it. */
	public static String describe(Activity activity) {
		StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append(':');
		for (TextView text : views(activity.getWindow().getDecorView(), TextView.class, true)) {
			if (text.getText().length() > 0) {
				out.append(" [").append(text.getText()).append(']');
			}
		}
		return out.toString();
	}

	/** The first view of the type under the root, depth first, or null. */
	public static <T extends View> T find(View root, Class<T> type) {
		List<T> found = views(root, type, false);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The views of the type under the root (itself included), depth first; when shownOnly, none that is or lies under a view that isn't visible. */
	public static <T extends View> List<T> views(View root, Class<T> type, boolean shownOnly) {
		List<T> found = new ArrayList<T>();
		collect(root, type, shownOnly, found);
		return found;
	}

	private static <T extends View> void collect(View view, Class<T> type, boolean shownOnly, List<T> found) {
		// An invisible or gone view stops the walk, so nothing beneath it is collected either.
		if (shownOnly && view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Checked before the children, so parents come ahead of their descendants in the list.
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), type, shownOnly, found);
			}
		}
	}
}
