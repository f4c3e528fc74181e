/*
 * Tests the night activity's two paths. With the launcher package installed, it broadcasts a
 * theme-change request carrying this app's package and opens that launcher. Without it, a dialog
 * appears whose OK button searches the store for the launcher, or opens a download link when no
 * store app resolves. The tests also check that the activity finishes after opening the launcher,
 * after OK, and on a key press in the dialog.
 */
package com.elrilix.theme.windows8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NightTest {
	/**
	 * The shared Robolectric application, which records the broadcasts the activity sends.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void appliesThemeAndOpensInstalledLauncher() {
		TestApps.installLauncher();
		night activity = Robolectric.buildActivity(night.class).setup().get();

		Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals(night.THEME_BROADCAST_STRING, broadcast.getAction());
		assertEquals(night.CHANGE_THEME, broadcast.getIntExtra(night.ACTION_TYPE_STRING, 0));
		assertEquals("com.elrilix.theme.windows8", broadcast.getStringExtra(night.PKGNAME_STRING));
		assertEquals(TestApps.LAUNCHER, shadowOf(activity).getNextStartedActivity().getComponent());
		assertTrue(activity.isFinishing());
		// No dialog is shown when the launcher resolves.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	private AlertDialog clickOk() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the click's posted handling run before the caller reads started activities.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void withoutLauncherOkOpensStoreSearch() {
		night activity = Robolectric.buildActivity(night.class).setup().get();
		AlertDialog dialog = clickOk();

		assertEquals(app.getString(R.string.dialogtitle), shadowOf(dialog).getTitle().toString());
		assertEquals(app.getString(R.string.dialogcontent), shadowOf(dialog).getMessage().toString());
		Intent store = shadowOf(activity).getNextStartedActivity();
		// With no store installed and activity checks left off, the store intent is only recorded,
		// so its data can be read.
		assertEquals("market://search?q=pname:com.gau.go.launcherex", store.getDataString());
		assertEquals("com.android.vending", store.getPackage());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutStoreOkOpensDownloadLink() {
		TestApps.browserWithoutStore();
		night activity = Robolectric.buildActivity(night.class).setup().get();
		clickOk();

		Intent download = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// Only the file name and scheme are checked, not the host.
		assertTrue(download.getDataString().endsWith("/soft/com.gau.go.launcherex.apk"));
		assertEquals("https", download.getData().getScheme());
	}

	@Test
	public void keyOnDialogFinishes() {
		night activity = Robolectric.buildActivity(night.class).setup().get();
		// The back key is pressed on the dialog, not on the activity.
		ShadowAlertDialog.getLatestAlertDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		assertTrue(activity.isFinishing());
	}
}
