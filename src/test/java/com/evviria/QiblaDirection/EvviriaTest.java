/*
 * Tests the static loader evviria.loadData, which copies the preference store into static fields.
 * One test loads from an empty store and pins every default value. The other writes a few keys,
 * loads again, and checks that those keys win. Latitude is written as a string, so the loader has
 * to parse it into a double.
 */
package com.evviria.QiblaDirection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EvviriaTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void defaultsOnFreshInstall() {
		// The store is empty here, so every asserted value comes from the loader's defaults.
		evviria.loadData(context);
		assertEquals(" ", evviria.cityName);
		assertEquals(" ", evviria.countryName);
		// A delta of 0 demands exact double equality with the default coordinates.
		assertEquals(21.7216385, evviria.latitude, 0);
		assertEquals(71.9579, evviria.longitude, 0);
		// The flags are joined with || in one assertion, so a failure does not say which of the
		// three flags was true.
		assertFalse(evviria.isGpschange || evviria.ispurchage || evviria.isRateUs);
		// All three must be true, so a single false default fails the test.
		assertTrue(evviria.showLocation && evviria.showWarning && evviria.showAdvetisment);
		assertTrue(evviria.isLocation && evviria.isWarning && evviria.isAdvertismenet && evviria.isAngle);
		assertEquals(1, evviria.themeCode);
		assertEquals(1, evviria.locationTag);
		assertEquals(1, evviria.warningTag);
		assertEquals(1, evviria.advertismentTag);
		assertEquals(1, evviria.angleTag);
		assertEquals(0, evviria.totalPurchaseCount);
		assertEquals(0, evviria.totalRateCount);
	}

	@Test
	public void savedValuesAfter() {
		// Only six keys are written. The keys left out are not checked afterwards, so the test
		// does not depend on their defaults after a partial save.
		context.getSharedPreferences(evviria.PREF_NAME, Context.MODE_PRIVATE).edit()
				.putString("cityName", "Mecca").putString("latitude", "21.4225")
				.putBoolean("isWarning", false).putBoolean("ispurchage", true)
				.putInt("themeCode", 4).putInt("angleTag", 2).commit();
		evviria.loadData(context);
		assertEquals("Mecca", evviria.cityName);
		// The stored string "21.4225" must come back as the double 21.4225.
		assertEquals(21.4225, evviria.latitude, 0);
		assertFalse(evviria.isWarning);
		assertTrue(evviria.ispurchage);
		assertEquals(4, evviria.themeCode);
		assertEquals(2, evviria.angleTag);
	}
}
