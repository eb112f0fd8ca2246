/*
 * Checks the intro pager: the dot for the current page shows the selected drawable while the
 * others show the plain one, and the enter button ends the first run and starts MainActivity.
 */
package com.jalnovia.ctc.aid.k12.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.Screens;

/** J2: the intro pages and their indicator. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

	@Before
	public void freshApp() throws Exception {
		Screens.freshApp();
	}

	/**
	 * Reads back which drawable resource an indicator ImageView was created from, through
	 * Robolectric's drawable shadow, so selected and plain dots can be told apart.
	 */
	private static int shown(ViewpageActivity activity, int indicator) {
		return shadowOf(((ImageView) activity.findViewById(indicator)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void swipingMovesTheIndicatorAndEnterClearsTheFirstRun() {
		ViewpageActivity activity = Robolectric.setupActivity(ViewpageActivity.class);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.intro_pager);
		pager.setCurrentItem(1);
		// Item 1 is the second page: its dot becomes selected and the first dot goes back to
		// plain.
		assertEquals(R.drawable.campus_d_c, shown(activity, R.id.indicator2));
		assertEquals(R.drawable.campus_d, shown(activity, R.id.indicator1));
		pager.setCurrentItem(2);
		assertEquals(R.drawable.campus_d_c, shown(activity, R.id.indicator3));
		// Enter both clears the first-time flag and records MainActivity as the next screen.
		activity.findViewById(R.id.intro_enter).performClick();
		assertFalse(App.isFirstTime());
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
