/*
 * Robolectric tests for the settings screen, which holds three on/off switches, five theme
 * circles, a purchase prompt and a banner ad. The helpers read a view's background resource id,
 * click a view, or answer the newest alert dialog after checking that it is the purchase prompt.
 * Each test builds the screen over the preferences it has just written, performs clicks, and then
 * checks both the stored keys and the images shown.
 */
package com.evviria.QiblaDirection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	/**
	 * Fresh and empty in each test, which is what lets the tests assert that "themeCode" was never
	 * written.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settings_pref", Context.MODE_PRIVATE);

	private setting open() {
		return Robolectric.buildActivity(setting.class).setup().get();
	}

	private static int background(setting screen, int id) {
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static void click(setting screen, int id) {
		screen.findViewById(id).performClick();
	}

	/**
	 * Answers the newest alert dialog after confirming it is the purchase prompt, then runs the
	 * main looper. That executes any work the button posted, so preference writes and image
	 * changes are finished before the caller asserts.
	 */
	private static void answerDialog(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Purchase Apps", shadowOf(dialog).getTitle());
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void opensWithSavedSwitchesThemeAndAd() {
		// With isWarning false and themeCode 3, the warning switch must show off and the orange
		// circle must be checked instead of green.
		prefs.edit().putBoolean("isWarning", false).putInt("themeCode", 3).commit();
		setting screen = open();
		assertEquals(R.drawable.on, background(screen, R.id.imgviewlocation));
		assertEquals(R.drawable.off, background(screen, R.id.imgviewwarning));
		assertEquals(R.drawable.on, background(screen, R.id.imgviewqiblaangle));
		assertEquals(R.drawable.circlecheck, background(screen, R.id.imgvieworange));
		assertEquals(R.drawable.circleuncheck, background(screen, R.id.imgviewgreen));
		// A non-null request means loadAd was called. The screen must also log "set up OK" first
		// under the tag "qiblatesting".
		assertNotNull(((AdView) screen.findViewById(R.id.adView)).getAdRequest());
		assertEquals("set up OK", ShadowLog.getLogsForTag("qiblatesting").get(0).msg);
	}

	@Test
	public void boughtUnlockLoadsNoAd() {
		prefs.edit().putBoolean("ispurchage", true).commit();
		// With the purchase flag saved, the screen must never call loadAd.
		assertNull(((AdView) open().findViewById(R.id.adView)).getAdRequest());
	}

	@Test
	public void switchesFlipSaveAndFlipBack() {
		setting screen = open();
		int[] ids = {R.id.imgviewlocation, R.id.imgviewwarning, R.id.imgviewqiblaangle};
		String[] names = {"Location", "Warning", "Angle"};
		for (int i = 0; i < ids.length; i++) {
			// Key names are built from the label. For example, "Location" gives "isLocation" and
			// "locationTag". A tag of 2 means off and 1 means on.
			String is = "is" + names[i], tag = names[i].toLowerCase() + "Tag";
			// Switches start on, so the first click turns a switch off and the second turns it
			// back on.
			click(screen, ids[i]);
			assertFalse(prefs.getBoolean(is, true));
			assertEquals(2, prefs.getInt(tag, 0));
			assertEquals(R.drawable.off, background(screen, ids[i]));
			click(screen, ids[i]);
			assertTrue(prefs.getBoolean(is, false));
			assertEquals(1, prefs.getInt(tag, 0));
			assertEquals(R.drawable.on, background(screen, ids[i]));
		}
	}

	@Test
	public void lockedThemeAsksForPurchaseAndLaterOrUnpaidChangeNothing() {
		setting screen = open();
		click(screen, R.id.rlbrown);
		// "Later" must close the prompt with no changes. The lock is then answered "yes", but the
		// helper has not been told it is paid, so the purchase fails.
		answerDialog(AlertDialog.BUTTON_NEGATIVE);
		click(screen, R.id.rllock);
		answerDialog(AlertDialog.BUTTON_POSITIVE);
		assertFalse(prefs.contains("themeCode"));
		assertFalse(prefs.getBoolean("ispurchage", false));
		assertEquals(R.drawable.circleuncheck, background(screen, R.id.imgviewbrown));
		assertEquals(0, background(screen, R.id.imgviewlock));
	}

	@Test
	public void paidPurchaseUnlocksThemes() {
		setting screen = open();
		// mHelper is a static field of setting. setPaid(true) makes its next purchase flow report
		// success along with a purchase.
		setting.mHelper.setPaid(true);
		click(screen, R.id.rlblue);
		// The first click on a locked theme only buys the unlock. No theme is stored yet.
		answerDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals(R.drawable.unlockbg, background(screen, R.id.imgviewlock));
		assertTrue(prefs.getBoolean("ispurchage", false));
		assertFalse(prefs.contains("themeCode"));

		// After the purchase, the same click selects blue, which is stored as 5, and unchecks
		// green.
		click(screen, R.id.rlblue);
		assertEquals(5, prefs.getInt("themeCode", 0));
		assertEquals(R.drawable.circlecheck, background(screen, R.id.imgviewblue));
		assertEquals(R.drawable.circleuncheck, background(screen, R.id.imgviewgreen));
		click(screen, R.id.rlgreen);
		assertEquals(1, prefs.getInt("themeCode", 0));
		assertEquals(R.drawable.circlecheck, background(screen, R.id.imgviewgreen));
		assertEquals(R.drawable.circleuncheck, background(screen, R.id.imgviewblue));
	}
}
