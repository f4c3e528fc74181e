/*
 * Checks the menu activity's tiles: their layout sizes on a fixed screen, the screen or page each
 * tap starts, the website fallback when no store app resolves, and that exit finishes the
 * activity. JUnit creates a new test instance for each test method, so each test gets a freshly
 * built menu.
 */
package com.elrilix.theme.windows8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
	private final MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();

	private Intent tap(int id) {
		activity.findViewById(id).performClick();
		// Returns the intent the tap started, or null when the tap started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	private void assertSize(int id, int width, int height) {
		ViewGroup.LayoutParams params = activity.findViewById(id).getLayoutParams();
		assertEquals(width, params.width);
		assertEquals(height, params.height);
	}

	@Test
	@Config(qualifiers = "w720dp-h1280dp-mdpi")
	public void tilesAreSizedFromScreenWidth() {
		// At mdpi one dp is one pixel, so the 720 dp screen is 720 px wide: 360 is half of it and
		// the exit tile's 240 a third.
		assertSize(R.id.menu_set_wallpaper, 360, 225);
		assertSize(R.id.menu_author_website, 360, 172);
		assertSize(R.id.menu_exit, 240, 183);
	}

	@Test
	public void wallpaperAndPremiumTilesOpenTheirScreens() {
		assertEquals(wallpaper.class.getName(), tap(R.id.menu_set_wallpaper).getComponent().getClassName());
		assertEquals(mythemes.class.getName(), tap(R.id.menu_premium_themes).getComponent().getClassName());
	}

	@Test
	public void websiteAndHelpTilesOpenTheirPages() {
		assertEquals("http://www.themes.example/", tap(R.id.menu_author_website).getDataString());
		assertEquals("http://www.facebook.com/ExampleThemes", tap(R.id.menu_help).getDataString());
	}

	@Test
	public void storeTilesOpenStorePages() {
		Intent moreApps = tap(R.id.menu_more_app);
		assertEquals("market://search?q=pub:\"Example Publisher\"&c=apps", moreApps.getDataString());
		assertEquals("com.android.vending", moreApps.getPackage());
		Intent rate = tap(R.id.menu_rate_app);
		assertEquals("market://details?id=com.elrilix.theme.windows8", rate.getDataString());
		assertEquals("com.android.vending", rate.getPackage());
	}

	@Test
	public void storeTilesOpenSiteWithoutStore() {
		// Both store tiles must then fall back to the same website address.
		TestApps.browserWithoutStore();
		assertEquals("http://www.themes.example/", tap(R.id.menu_more_app).getDataString());
		assertEquals("http://www.themes.example/", tap(R.id.menu_rate_app).getDataString());
	}

	@Test
	public void exitFinishes() {
		// The started intent, if any, is ignored; only finishing is checked.
		tap(R.id.menu_exit);
		assertTrue(activity.isFinishing());
	}
}
