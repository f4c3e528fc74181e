/*
 * Registers fake activities and intent filters with Robolectric's package manager so the app's
 * implicit intents resolve in tests.
 */
package com.elrilix.theme.windows8;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Makes other apps present through Robolectric's package manager. */
class TestApps {
	/**
	 * Its package is the one the night activity's store search names.
	 */
	static final ComponentName LAUNCHER = new ComponentName("com.gau.go.launcherex", "com.gau.go.launcherex.GoLauncher");
	static final ComponentName BROWSER = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");

	static void install(ComponentName activity, IntentFilter filter) {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addActivityIfNotPresent(activity);
		// Implicit intents started through startActivity carry CATEGORY_DEFAULT, so a filter
		// without it would not match them.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		pm.addIntentFilterForActivity(activity, filter);
	}

	static void installLauncher() {
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		install(LAUNCHER, filter);
	}

	/** A browser, and no store app: starting an intent that nothing resolves throws. */
	static void browserWithoutStore() {
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addDataScheme("http");
		filter.addDataScheme("https");
		install(BROWSER, filter);
		// Store intents name com.android.vending, which nothing registers, so with this check on
		// they throw instead of being recorded.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}
}
