/*
 * Checks the main menu's buttons under Robolectric on an App built for each test. The checks cover
 * the first achievement stored at start-up, the intents that the share, upgrade and contact
 * buttons start, and navigation by back and by the more-apps button.
 */
package com.welnonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/**
	 * JUnit makes a new instance for each test, so every test starts from its own freshly built
	 * App.
	 */
	private final App app = new App();

	/**
	 * Fails unless the started intent is a chooser, then returns the intent wrapped inside it.
	 */
	private Intent chosen(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void theStartStoresAchievementOne() {
		assertTrue(app.activity.getSharedPreferences("MyData", 0).getBoolean("spA1", false));
	}

	@Test
	public void shareOffersTheAppsLink() {
		app.click(R.id.btn_share);
		Intent send = chosen(shadowOf(app.activity).getNextStartedActivity());
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.welnonia", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void upgradeOpensTheStoreAndSaysWhy() {
		app.click(R.id.btn_upgrade);
		Intent view = shadowOf(app.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The upgrade intent opens a store listing by the market: scheme.
		assertEquals("market://details?id=com.classicrockquizadfree", view.getDataString());
		assertEquals("Treat yourself to Classic Rock Quiz with no ads", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactOpensAMailChooser() {
		app.click(R.id.btn_contact);
		Intent mail = chosen(shadowOf(app.activity).getNextStartedActivity());
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("contact@studio.example", mail.getData().getSchemeSpecificPart());
	}

	@Test
	public void backClosesTheScreenOnTopThenTheApp() {
		app.click(R.id.btn_settings);
		app.activity.onBackPressed();
		app.idle();
		assertEquals("main_menu", app.nickname());
		assertFalse(app.activity.isFinishing());
		app.activity.onBackPressed();
		assertTrue(app.activity.isFinishing());
	}

	@Test
	public void moreAppsShowsTheAdThenTheMainMenu() {
		app.click(R.id.btn_moreapps);
		assertEquals("main_menu", app.nickname());
		assertEquals(1, app.activity.getFragmentManager().getBackStackEntryCount());
	}
}
