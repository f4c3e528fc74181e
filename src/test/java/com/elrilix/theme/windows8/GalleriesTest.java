/*
 * Opens the wallpaper and premium-theme screens the way a user does, by tapping a menu tile and
 * starting the intent it produced. It then checks each gallery's contents and what selecting or
 * tapping an item does.
 */
package com.elrilix.theme.windows8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wallpaper and premium-theme galleries, each started by its menu tile. */
@RunWith(RobolectricTestRunner.class)
public class GalleriesTest {

	private <T extends Activity> T startFromMenu(int tile, Class<T> screen) {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.findViewById(tile).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		// The target activity is built from the captured intent, because the menu's start is only
		// recorded and does not create the screen.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void setsSelectedWallpaper() {
		wallpaper activity = startFromMenu(R.id.menu_set_wallpaper, wallpaper.class);
		Gallery gallery = activity.findViewById(R.id.gallery);
		assertEquals(6, gallery.getCount());
		// Thumbnails are the "_small" drawables, while the preview and the wallpaper use the
		// full-size ones at the same index.
		assertEquals(R.drawable.default_wallpaper_small, gallery.getAdapter().getItem(0));
		assertEquals(R.drawable.default_wallpaper_6_small, gallery.getAdapter().getItem(5));

		gallery.setSelection(3);
		// The selection callback is delivered through the main looper, so the looper is idled
		// before the preview is read.
		shadowOf(Looper.getMainLooper()).idle();
		ImageView preview = activity.findViewById(R.id.wallpaper);
		assertEquals(R.drawable.default_wallpaper_4, shadowOf(preview.getDrawable()).getCreatedFromResId());
		activity.findViewById(R.id.set).performClick();

		assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(R.drawable.default_wallpaper_4));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void screenshotOpensItsThemeStorePage() {
		mythemes activity = startFromMenu(R.id.menu_premium_themes, mythemes.class);
		Gallery gallery = activity.findViewById(R.id.gallery);
		assertEquals(3, gallery.getCount());
		assertEquals(R.drawable.go_macosx_02, gallery.getAdapter().getItem(1));

		// Position 1 maps to the second entry of the package array, so the store page is for that
		// theme.
		gallery.performItemClick(null, 1, 1);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.elrilix.theme.macosx", store.getDataString());
		assertEquals("com.android.vending", store.getPackage());
	}

	@Test
	public void screenshotOpensSiteWithoutStore() {
		mythemes activity = startFromMenu(R.id.menu_premium_themes, mythemes.class);
		// Installed after the screen starts but before the tap, so only the store intent fails and
		// the handler falls back to the website.
		TestApps.browserWithoutStore();
		((Gallery) activity.findViewById(R.id.gallery)).performItemClick(null, 0, 0);
		assertEquals("http://www.themes.example/", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
