/*
 * Holds helpers that the campus tile tests share: the seed phone numbers, opening a screen that a
 * click started, and reading list rows as text. tile and open click a view and then go through
 * opened, which fetches the started activity, lets pending work settle and forces a 480×800 layout
 * pass. Without that pass, lists have no child views. rows and row build each row with getView(i,
 * null, list), so they read what the adapter binds, including headers and rows off screen, and
 * their positions agree with each other. pullDown fakes a finger drag, which pull-to-refresh lists
 * need in order to reload.
 */
package com.jalnovia.ctc.aid.k12.activity;

import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.Screens;

/** Test helpers of the campus tiles: the seed accounts, opening a tile laid out, reading and pulling lists. */
final class CampusScreens {

	static final String TEACHER = "13800000001";
	/** Parent of K3001 in class C1. */
	static final String PARENT = "13800000002";
	/** Parent of K3002 in class C2. */
	static final String OTHER_PARENT = "13800000003";

	private CampusScreens() {
	}

	/** Taps a tile of the campus tab and opens its screen. */
	static ActivityController<? extends Activity> tile(MainActivity main, int id) {
		Screens.tab(main, 0).findViewById(id).performClick();
		return opened(main);
	}

	/** Taps the view and opens, laid out, the screen it starts. */
	static ActivityController<? extends Activity> open(Activity from, int id) {
		from.findViewById(id).performClick();
		return opened(from);
	}

	/** Opens, laid out, the screen the activity started last. */
	static ActivityController<? extends Activity> opened(Activity from) {
		ActivityController<? extends Activity> screen = Screens.started(from);
		Screens.settle();
		layout(screen.get());
		return screen;
	}

	static void layout(Activity activity) {
		View root = activity.getWindow().getDecorView();
		// EXACTLY specs force the decor view to 480×800 whatever the content asks for.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}

	/** The texts each row of the list binds, one line a row. */
	static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Asks the adapter for a new view each time, without reusing one, so each row's text
			// is what getView binds for that position.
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
		// Fails the test with the whole list dump when no row holds the text.
		throw new AssertionError(text + " not in " + rows(list));
	}

	private static void texts(View view, StringBuilder out) {
		for (TextView text : Screens.views(view, TextView.class, false)) {
			// Each TextView becomes a bracketed chunk, e.g. "[Sunflower Class][Li Xiaoming]",
			// which callers match with contains.
			out.append('[').append(text.getText()).append(']');
		}
	}

	/** Drags a finger down the view from near its top. */
	static void pullDown(View view) {
		long t = SystemClock.uptimeMillis();
		// The finger goes down at y=100, then ten moves 10 ms apart each add 40 px (to y=500),
		// then it lifts at 500 after 200 ms: a 400 px downward drag.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 100 + i * 40, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 500, 0));
	}
}
