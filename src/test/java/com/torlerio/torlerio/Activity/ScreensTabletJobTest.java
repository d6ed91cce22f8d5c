/*
 * Runs the tablet forms under an extra-large landscape configuration, with setUp starting the
 * local backend and asserting before each test that AppUtils.isTablet agrees. It reuses
 * ScreensJobTest.started to take intents off the launch queue and ScreensJobTest.frames to let
 * pager scrolls settle, and reads preferences back to check what the screens stored.
 */
package com.torlerio.torlerio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.TestSupport;
import com.torlerio.torlerio.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The tablet forms of the tutorial, settings and notice screens (AppUtils.isTablet: at least 600 dp each way). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class ScreensTabletJobTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		assertTrue(AppUtils.isTablet());
	}

	@Test
	public void tabletTutorialOpensOnFirstRunAndItsNextButtonReadsStartAtTheEnd() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		Intent first = ScreensJobTest.started(TutorialTabletActivity.class);
		assertNotNull(first);
		TutorialTabletActivity tutorial = Robolectric.buildActivity(TutorialTabletActivity.class, first).setup().get();
		// isfirst must already be false once the tablet tutorial has opened.
		assertFalse(TestSupport.prefs().getBoolean("isfirst", true));

		String prev = app.getString(R.string.label_prev);
		int slides = tutorial.pagerAdapter.getCount();
		// Each Next tap moves exactly one page, and Prev reads label_prev on every page after the
		// first, including after a step back.
		for (int page = 1; page < slides; page++) {
			tutorial.nextButton.performClick();
			ScreensJobTest.frames(tutorial);
			assertEquals(page, tutorial.tutorialPager.getCurrentItem());
			assertEquals(prev, tutorial.prevButton.getText().toString());
		}
		assertEquals(app.getString(R.string.start), tutorial.nextButton.getText().toString());
		tutorial.prevButton.performClick();
		ScreensJobTest.frames(tutorial);
		assertEquals(app.getString(R.string.next), tutorial.nextButton.getText().toString());
		assertEquals(prev, tutorial.prevButton.getText().toString());
		tutorial.nextButton.performClick();
		ScreensJobTest.frames(tutorial);
		tutorial.nextButton.performClick();
		assertTrue(tutorial.isFinishing());
	}

	@Test
	public void tabletSettingsStoreWhatTheirBoxesShow() throws Exception {
		SettingTabletActivity activity = Robolectric.buildActivity(SettingTabletActivity.class).setup().get();
		CheckBox[] boxes = { activity.pushCheck, activity.updateCheck, activity.facebookCheck };
		View[] rows = { activity.pushLayout, activity.updateLayout, activity.facebookLayout };
		String[] keys = { "push", "update", "facebook" };
		for (int i = 0; i < boxes.length; i++) {
			// Two taps per row: the box starts checked, so the first tap unchecks it and the
			// second checks it again.
			for (int tap = 0; tap < 2; tap++) {
				rows[i].performClick();
				assertEquals(tap == 1, boxes[i].isChecked());
				// The preference is read with a default opposite to the box, so the check passes
				// only if the key was written with the box's current value.
				assertEquals(keys[i], boxes[i].isChecked(), TestSupport.prefs().getBoolean(keys[i], !boxes[i].isChecked()));
			}
		}
		// The terms row must start SettingTermsActivity, and the close button finishes the tablet
		// settings screen.
		activity.termsLayout.performClick();
		assertNotNull(ScreensJobTest.started(SettingTermsActivity.class));
		activity.closeButton.performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tabletRowsOpenTheTabletScreens() throws Exception {
		TestSupport.login();
		DrawerRowsTest.assertRows("nE-XIRtFMBs", "nE-XI-tFMBs", "-E-XIRtFMBs", "nE-XIRtFMB-", "nE-XIR-FMBs", "nE-XIRtFMBs");
	}
}
