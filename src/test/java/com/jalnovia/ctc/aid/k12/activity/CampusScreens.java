package com.jalnovia.ctc.aid.k12.activity;

import static org.robolectric.Shadows.shadowOf;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.Screens;

/** Test helpers of the campus tiles: logging in on the login screen, opening a tile, reading and pulling lists. */
final class CampusScreens {

	static final String TEACHER = "13800000001";
	/** Parent of K3001 in class C1. */
	static final String PARENT = "13800000002";
	/** Parent of K3002 in class C2. */
	static final String OTHER_PARENT = "13800000003";

	private CampusScreens() {
	}

	/** Logs in on the login screen with the seed password and returns the main screen it opens. */
	static MainActivity login(String phone) throws Exception {
		Screens.startServer();
		Screens.freshApp();
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.et_phone)).setText(phone);
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		Screens.settle();
		MainActivity main = (MainActivity) Screens.next(login);
		Screens.settle();
		return main;
	}

	/** Taps a tile of the campus tab (Robolectric keeps a tab's content out of the window) and opens its screen. */
	static ActivityController<? extends Activity> tile(MainActivity main, int id) {
		((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentView().findViewById(id).performClick();
		return opened(main);
	}

	/** Taps the view and opens, laid out, the screen it starts. */
	static ActivityController<? extends Activity> open(Activity from, int id) {
		from.findViewById(id).performClick();
		return opened(from);
	}

	/** Opens, laid out, the screen the activity started last. */
	static ActivityController<? extends Activity> opened(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			ActivityController<? extends Activity> screen = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
			Screens.settle();
			layout(screen.get());
			return screen;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	static void layout(Activity activity) {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}

	/** The texts each row of the list binds, one line a row. */
	static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts(list.getAdapter().getView(i, null, list), out);
			out.append('\n');
		}
		return out.toString();
	}

	/** The position of the first row showing the text. */
	static int row(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			StringBuilder out = new StringBuilder();
			texts(list.getAdapter().getView(i, null, list), out);
			if (out.indexOf(text) >= 0) {
				return i;
			}
		}
		throw new AssertionError(text + " not in " + rows(list));
	}

	private static void texts(View view, StringBuilder out) {
		if (view instanceof TextView) {
			out.append('[').append(((TextView) view).getText()).append(']');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** Drags a finger down the view from near its top. */
	static void pullDown(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 100 + i * 40, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 500, 0));
	}

	/** Posts a JSON body to an endpoint of the backend, as another device would. */
	static void post(String endpoint, String json) throws Exception {
		Screens.startServer();
		HttpURLConnection http = (HttpURLConnection) new URL("http://" + HttpRequestTask.SERVER_HOST
				+ "/Kindergarten/app/" + endpoint).openConnection();
		http.setDoOutput(true);
		http.setRequestProperty("Content-Type", "application/json");
		try (OutputStream out = http.getOutputStream()) {
			out.write(json.getBytes(StandardCharsets.UTF_8));
		}
		if (!new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("SUC")) {
			throw new IllegalStateException(endpoint + " refused " + json);
		}
	}
}
