/*
 * Robolectric tests for the about screen. Each test writes a theme code and a purchase flag into
 * the preference store, builds the activity through its full lifecycle, and then checks the views
 * it set up. Green (theme 1) must load the bundled HTML page on a transparent web view over the
 * appbg image, whatever the purchase flag says. Themes 2 to 5 must leave the root layout without a
 * background until the purchase flag is true.
 */
package com.evviria.QiblaDirection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {
	/**
	 * Robolectric gives each test a fresh application, so this store starts empty in every test.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settings_pref", Context.MODE_PRIVATE);

	private aboutUs open(int themeCode, boolean bought) {
		// commit() writes synchronously, so the values are in place before setup() runs onCreate
		// and the screen reads them.
		prefs.edit().putInt("themeCode", themeCode).putBoolean("ispurchage", bought).commit();
		return Robolectric.buildActivity(aboutUs.class).setup().get();
	}

	@Test
	public void showsAboutPageOnGreen() {
		aboutUs screen = open(1, false);
		WebView webView = screen.findViewById(R.id.webView);
		assertEquals("file:///android_asset/aboutus.html", shadowOf(webView).getLastLoadedUrl());
		assertEquals(Color.TRANSPARENT, shadowOf(webView).getBackgroundColor());
		// getCreatedFromResId gives the resource id the drawable was loaded from, which is how the
		// expected image is identified.
		assertEquals(R.drawable.appbg, shadowOf(screen.findViewById(R.id.rlappbg).getBackground()).getCreatedFromResId());
	}

	@Test
	public void boughtThemesOnlyOnceBought() {
		// Indexed by theme - 2. For example, theme 3 maps to theme3bg, and theme 5 maps to
		// theme1bg.
		int[] backgrounds = {R.drawable.theme2bg, R.drawable.theme3bg, R.drawable.theme4bg, R.drawable.theme1bg};
		for (int theme = 2; theme <= 5; theme++) {
			// Each pass builds two separate activities, one unbought and one bought, so the two
			// states never share a screen.
			assertNull(open(theme, false).findViewById(R.id.rlappbg).getBackground());
			assertEquals(backgrounds[theme - 2],
					shadowOf(open(theme, true).findViewById(R.id.rlappbg).getBackground()).getCreatedFromResId());
		}
	}
}
