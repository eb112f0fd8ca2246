/*
 * A single Robolectric test inspects what starting the application left behind; each assertion
 * checks one part, from the instance and chat helper to the created folders, the default exception
 * handler, debug logging being off and the image loader.
 */
package com.jalnovia.ctc.aid.k12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.jalnovia.ctc.aid.hx.DemoHXSDKModel;
import com.jalnovia.ctc.aid.k12.crash.CrashHandler;
import com.jalnovia.ctc.aid.k12.util.AppLogger;
import com.jalnovia.ctc.aid.k12.util.ImageFileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/** B0: the application class that the manifest declares starts every part of the app. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startInitialisesPreferencesChatFoldersCrashHandlerLogLevelAndImageLoader() {
		// Robolectric instantiates the application class named in the manifest, so this cast fails
		// unless it is App.
		App app = (App) RuntimeEnvironment.getApplication();
		assertTrue(App.getInstance() == app);
		App.setLoginName("13800000001");
		assertEquals("13800000001", App.getLoginName());
		assertTrue(App.hxHelper.getModel() instanceof DemoHXSDKModel);
		assertTrue(App.hxHelper.onInit(app));
		assertTrue(new File(ImageFileUtils.externalRoot, ImageFileUtils.mediaDirectory).isDirectory());
		assertTrue(new File(ImageFileUtils.externalRoot, ImageFileUtils.headDirectory).isDirectory());
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
		// Clearing the log first means only the debug call below could show up under its tag.
		ShadowLog.clear();
		AppLogger.debug("start", "hidden at log.level 2");
		assertEquals(0, ShadowLog.getLogsForTag("start").size());
		assertTrue(ImageLoader.getInstance().isInited());
	}
}
