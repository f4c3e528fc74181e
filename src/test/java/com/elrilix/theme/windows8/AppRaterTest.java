/*
 * Drives AppRater by starting the menu activity, treating each start as one launch, and checks
 * when the rate dialog appears and how each button changes later launches. The tests satisfy the
 * day rule by rewriting the stored first-launch time between launches.
 */
package com.elrilix.theme.windows8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** AppRater as the menu starts it: each MenuActivity start is one launch. */
@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

	/** Starts the menu; returns the rate dialog that this launch showed, or null. */
	private AlertDialog launch() {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		Robolectric.buildActivity(MenuActivity.class).setup();
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		// Dialogs are compared by identity, so a dialog left over from an earlier launch is not
		// counted again.
		return latest == before ? null : latest;
	}

	/** Moves the first launch, which AppRater keeps in its preferences, the given days back. */
	private void firstLaunchDaysAgo(int days) {
		RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE).edit()
				.putLong("date_firstlaunch", System.currentTimeMillis() - days * DateUtils.DAY_IN_MILLIS).commit();
	}

	private AlertDialog launchUntilPrompt() {
		// Launches 1 through 6 stay below the count threshold; backdating then lets the seventh
		// launch meet both rules.
		for (int i = 1; i < 7; i++) {
			assertNull(launch());
		}
		firstLaunchDaysAgo(3);
		return launch();
	}

	private void answer(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Runs the click handler's posted work before the caller checks the outcome.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void promptsOnlyAfterEnoughLaunchesAndDays() {
		assertNull(launch());
		// Backdated after the first launch, so the stored time is nonzero and AppRater keeps it
		// instead of resetting it.
		firstLaunchDaysAgo(3);
		for (int i = 2; i < 7; i++) {
			assertNull(launch());
		}
		assertNotNull(launch());
	}

	@Test
	public void sevenLaunchesOnTheFirstDayDoNotPrompt() {
		for (int i = 0; i < 7; i++) {
			assertNull(launch());
		}
	}

	@Test
	public void laterAsksAgainAndNoThanksNever() {
		// Later keeps prompting: the next launch has count 8 and is still three days past the
		// first.
		answer(launchUntilPrompt(), DialogInterface.BUTTON_NEUTRAL);
		AlertDialog again = launch();
		assertNotNull(again);
		answer(again, DialogInterface.BUTTON_NEGATIVE);
		assertNull(launch());
	}

	@Test
	public void rateNowOpensStorePageAndNeverAsksAgain() {
		answer(launchUntilPrompt(), DialogInterface.BUTTON_POSITIVE);
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=com.elrilix.theme.windows8", store.getDataString());
		assertEquals("com.android.vending", store.getPackage());
		assertNull(launch());
	}
}
