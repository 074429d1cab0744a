/*
 * Checks the menus reached from the main menu under Robolectric. The Game Menu's buttons each open
 * their screen, and Settings stores the player name. The reset dialog's four choices clear
 * progressively more stored data. Privacy shows its texts, and the two rating screens send ratings
 * either to a store listing or to a feedback mail. assertInfoDialog and assertStars are shared
 * checks for the "i" dialogs and the star buttons. All stored data is read from the MyData
 * preferences.
 */
package com.welnonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The menus' jobs, each from the main menu: Game Menu, Settings, Privacy, Rate App and the ad-free rating screen. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	// Game Menu targets: button, nickname of the screen it opens
	static final Object[][] GAME_MENU_TARGETS = {
			{R.id.btn_classic_quiz, "quiz"}, {R.id.btn_levels_quiz, "Ex 1"}, {R.id.btn_botb_quiz, "BOTB Input"},
			{R.id.btn_everlasting_quiz, "Everlast Quiz"}, {R.id.btn_beatclock_quiz, "BeatClock Quiz"},
			{R.id.btn_hangman, "Hangman"}, {R.id.btn_pyramid, "Pyramids"}, {R.id.btn_mainmenu, "main_menu"}};

	/**
	 * The button for n stars sits at index n - 1.
	 */
	static final int[] STARS = {R.id.btn_onestar, R.id.btn_twostar, R.id.btn_threestar, R.id.btn_fourstar, R.id.btn_fivestar};

	@Test
	public void gameMenuOpensEachTargetAndShowsItsHelp() {
		App app = new App();
		app.click(R.id.btn_game_menu);
		// Back after each target returns to the Game Menu, which the next turn asserts. After the
		// last target, main_menu, back also lands on the Game Menu, where its help dialog is
		// checked.
		for (Object[] target : GAME_MENU_TARGETS) {
			assertEquals("Game Menu", app.nickname());
			app.click((Integer) target[0]);
			assertEquals(target[1], app.nickname());
			app.activity.onBackPressed();
			app.idle();
		}
		assertInfoDialog(app, "GAMES & SCORING", R.string.gamemenu_text);
	}

	@Test
	public void settingsSavesATypedNameAndAnEmptyFieldKeepsIt() {
		App app = new App();
		app.click(R.id.btn_settings);
		assertEquals("Settings", app.nickname());
		assertEquals("Player 1", ((EditText) app.view(R.id.nameEditText)).getHint().toString());
		((EditText) app.view(R.id.nameEditText)).setText("Ada");
		app.click(R.id.btn_mainmenu);
		assertEquals("main_menu", app.nickname());
		app.click(R.id.btn_settings);
		assertEquals("Ada", ((EditText) app.view(R.id.nameEditText)).getHint().toString());
		app.click(R.id.btn_mainmenu);
		app.click(R.id.btn_settings);
		assertEquals("Ada", ((EditText) app.view(R.id.nameEditText)).getHint().toString());
		assertEquals("Ada", app.activity.getSharedPreferences("MyData", 0).getString("spplayername", null));
	}

	@Test
	public void eachResetChoiceClearsWhatItNamesAndReturnsToTheMainMenu() {
		App app = new App();
		SharedPreferences data = app.activity.getSharedPreferences("MyData", 0);
		// from no reset to the widest one
		int[] choices = {R.id.btn_no, R.id.btn_levels_only, R.id.btn_levels_and_achievements, R.id.btn_lev_ach_cumscore};
		for (int c = 0; c < choices.length; c++) {
			// The same data is refilled before every choice, so each one starts from the same
			// values.
			data.edit().putString("1", "unlocked").putString("48", "unlocked").putBoolean("spA1", true).putBoolean("spA76", true)
					.putString("newpreqlist", "spA1").putInt("cumulative", 500).putInt("numberofgames", 7)
					.putInt("hangmannumberofgamescorrect", 3).putInt("hangmanstreak", 2).commit();
			app.click(R.id.btn_settings);
			app.click(R.id.btn_reset);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			dialog.findViewById(choices[c]).performClick();
			app.idle();
			assertFalse(dialog.isShowing());
			// After any choice, the dialog is closed and the home screen is shown.
			assertEquals(BT_activity_host.HOME_ITEM_ID, ((BT_fragment) app.screen()).screenData.getItemId());
			// Worked rule by index: 0 (no) clears nothing; 1 locks levels; 2 also clears
			// achievements and empties newpreqlist; 3 also zeroes the score and game counters.
			String level = c >= 1 ? "locked" : "unlocked";
			assertEquals(level, data.getString("1", null));
			assertEquals(level, data.getString("48", null));
			assertEquals(c < 2, data.getBoolean("spA1", false));
			assertEquals(c < 2, data.getBoolean("spA76", false));
			assertEquals(c < 2 ? "spA1" : "", data.getString("newpreqlist", null));
			assertEquals(c < 3 ? 500 : 0, data.getInt("cumulative", -1));
			assertEquals(c < 3 ? 7 : 0, data.getInt("numberofgames", -1));
			assertEquals(c < 3 ? 3 : 0, data.getInt("hangmannumberofgamescorrect", -1));
			assertEquals(c < 3 ? 2 : 0, data.getInt("hangmanstreak", -1));
		}
	}

	@Test
	public void privacyShowsItsThreeTextsAndItsDialog() {
		App app = new App();
		app.click(R.id.btn_settings);
		app.click(R.id.btn_privacy);
		assertEquals("Privacy", app.nickname());
		int[] texts = {R.id.privacy1, R.id.privacy2, R.id.privacy3};
		int[] strings = {R.string.privacy1, R.string.privacy2, R.string.privacy3};
		for (int i = 0; i < 3; i++) {
			assertEquals(app.activity.getString(strings[i]), ((TextView) app.view(texts[i])).getText().toString());
		}
		assertInfoDialog(app, "Privacy Policy", R.string.privacy_text);
		app.click(R.id.btn_menu);
		assertEquals("main_menu", app.nickname());
	}

	/**
	 * On this screen only five stars open the store; one to four stars start a feedback mail.
	 */
	@Test
	public void rateAppSendsFiveStarsToTheStoreAndFewerToAFeedbackMail() {
		App app = new App();
		app.click(R.id.btn_rate);
		assertEquals("Rate App", app.nickname());
		assertStars(app, 5, "market://details?id=com.welnonia", "mailto:feedback@mail.example");
	}

	@Test
	public void adFreeRatingScreenSendsFourAndFiveStarsToItsListingAndFewerToAMail() {
		App app = new App();
		// nothing in the app opens it: it is loaded as any screen is, by its nickname
		((BT_fragment) app.screen()).loadScreenObject(null, welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Rate App Ad Free"));
		app.idle();
		assertEquals("Rate App Ad Free", app.nickname());
		assertStars(app, 4, "market://details?id=com.classicrockquizadfree", "mailto:contact@studio.example");
		// a device with a browser and no store app: the listing opens in the browser
		String web = "https://play.google.com/store/apps/details?id=com.classicrockquizadfree";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// A browser is registered for the web listing only, so the market: intent has no handler.
		shadowOf(app.activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		// With this on, Robolectric fails to start an intent that nothing resolves, which sends
		// the screen to the web address instead.
		shadowOf(app.activity.getApplication()).checkActivities(true);
		app.click(R.id.btn_fivestar);
		assertEquals(web, shadowOf(app.activity).getNextStartedActivity().getDataString());
	}

	// taps "i": the dialog shows its title and text, and its one button closes it
	static void assertInfoDialog(App app, String title, int text) {
		// Fails unless the dialog shows this title and string, and its cancel button closes it.
		app.click(R.id.btn_i);
		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, ((TextView) info.findViewById(R.id.title)).getText().toString());
		assertEquals(app.activity.getString(text), ((TextView) info.findViewById(R.id.message)).getText().toString());
		info.findViewById(R.id.btn_cancel).performClick();
		assertFalse(info.isShowing());
	}

	// taps 1 to 5 stars: from storeFrom stars up the store listing opens, below it a feedback mail
	static void assertStars(App app, int storeFrom, String listing, String mail) {
		// With storeFrom 4: one to three stars start a mail chooser whose subject contains e.g. "
		// 3 star rating", while four and five stars open the listing with a toast.
		for (int stars = 1; stars <= 5; stars++) {
			app.click(STARS[stars - 1]);
			Intent sent = shadowOf(app.activity).getNextStartedActivity();
			if (stars >= storeFrom) {
				assertEquals(Intent.ACTION_VIEW, sent.getAction());
				assertEquals(listing, sent.getDataString());
				assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please submit your "));
			} else {
				assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
				Intent email = sent.getParcelableExtra(Intent.EXTRA_INTENT);
				assertEquals(Intent.ACTION_SENDTO, email.getAction());
				// The scheme plus its scheme-specific part rebuilds the full mail address.
				assertEquals(mail, email.getData().getScheme() + ":" + email.getData().getSchemeSpecificPart());
				assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).contains(" " + stars + " star rating"));
			}
		}
	}
}
