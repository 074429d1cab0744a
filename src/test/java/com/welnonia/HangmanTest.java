/*
 * Robolectric tests of Hangman played from the game menu, pressing letter keys found by resource
 * name. Each puzzle comes from the wordsfull string array as category/WORD/hint/answer. letters
 * and misses derive which keys win or lose a puzzle. Tests check the score text, the gallows
 * drawable, the reveal and hint buttons, the end dialog, and the counters and flags in
 * preferences.
 */
package com.welnonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;

/** Hangman from the main menu: guessing, aids, scoring, the end dialog, the puzzle order and its counts. */
@RunWith(RobolectricTestRunner.class)
public class HangmanTest {

	/**
	 * Native graphics lets save draw real pixels, and the qualifier gives the landscape size
	 * Hangman uses.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w640dp-h360dp-land") // the landscape phone that Hangman asks for
	public void aPuzzleIsGuessedSolvedAndTheNextOneLost() throws Exception {
		App app = open(new App());
		String[] first = puzzle(app, 0);
		assertEquals("Hangman", app.nickname());
		assertEquals(first[0], app.text(R.id.tv_category));
		assertEquals("Score: 10000", app.text(R.id.tv_score));
		assertTrue(App.whole(app.<TextView>view(R.id.btn_abc)) && App.whole(app.<TextView>view(R.id.btn_hint)));

		char right = first[1].charAt(0);
		press(app, right);
		for (int k = 0; k < 25; k++) {
			// Only tiles holding the guessed letter turn white. The word field must have at least
			// 25 characters, one per tile.
			if (Character.isLetter(first[1].charAt(k))) assertEquals(first[1].charAt(k) == right, ((TextView) app.view(tile(app, k))).getCurrentTextColor() == 0xffffffff);
		}
		// A miss costs 1000 and draws the head.
		press(app, misses(first[1]).charAt(0));
		assertEquals("Score: 9000", app.text(R.id.tv_score));
		assertEquals(R.drawable.android_hangman_head, drawn(app));
		save(app.activity.getWindow().getDecorView(), "hangman.png");

		// Pressing the remaining letters solves the puzzle and opens the WELL DONE dialog.
		for (char c : letters(first[1]).toCharArray()) {
			if (c != right) press(app, c);
		}
		AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("WELL DONE", ((TextView) end.findViewById(R.id.title)).getText().toString());
		String results = ((TextView) end.findViewById(R.id.message)).getText().toString();
		assertTrue(results, results.startsWith("\n" + first[3] + "\n") && results.contains("Your Game Score: 9,000\nHangman Problems Solved: 1\nHangman Streak: 1"));
		save(end.getWindow().getDecorView(), "hangman_end.png");

		end.findViewById(R.id.btn_playagain).performClick();
		app.idle();
		String[] second = puzzle(app, 1);
		assertEquals(second[0], app.text(R.id.tv_category));
		// Six misses lose the puzzle: the gallows reaches the second leg, the score is 0 and the
		// streak resets.
		for (char c : misses(second[1]).substring(0, 6).toCharArray()) press(app, c);
		assertEquals(R.drawable.android_hangman_leg2, drawn(app));
		end = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("UNLUCKY - GOOD EFFORT", ((TextView) end.findViewById(R.id.title)).getText().toString());
		results = ((TextView) end.findViewById(R.id.message)).getText().toString();
		assertTrue(results, results.contains(second[3]) && results.contains("Your Game Score: 0\nHangman Problems Solved: 1\nHangman Streak: 0"));
	}

	@Test
	public void theStartScoreComesFromTheCategory() {
		App app = new App();
		// Start scores of puzzles 0 to 5; each reopening moves on to the next puzzle, so n follows
		// the one shown.
		int[] starts = {10000, 10000, 12000, 12000, 14000, 14000};
		app.click(R.id.btn_game_menu);
		for (int n = 0; n < 6; n++) {
			app.click(R.id.btn_hangman);
			String category = puzzle(app, n)[0];
			assertEquals(category, "Score: " + starts[n], app.text(R.id.tv_score));
			app.click(R.id.btn_back);
			assertEquals("Game Menu", app.nickname());
		}
	}

	@Test
	public void theRevealAndTheHintEachHalveTheScore() {
		App app = open(new App());
		String[] first = puzzle(app, 0);
		String misses = misses(first[1]);
		// Three misses leave the reveal disabled; the fourth enables it while the hint stays
		// disabled.
		for (int m = 0; m < 3; m++) press(app, misses.charAt(m));
		assertFalse(app.view(R.id.btn_abc).isEnabled());
		press(app, misses.charAt(3));
		assertTrue(app.view(R.id.btn_abc).isEnabled());
		assertFalse(app.view(R.id.btn_hint).isEnabled());
		app.click(R.id.btn_abc);
		// 10000 minus four misses is 6000, and the reveal halves it to 3000.
		assertEquals("Score: 3000", app.text(R.id.tv_score));
		assertEquals(View.INVISIBLE, app.view(R.id.btn_abc).getVisibility());
		int marked = 0;
		for (char c = 'A'; c <= 'Z'; c++) {
			// The reveal marks exactly one key pink, and it must be a letter of the word.
			if (shadowOf(app.view(key(app, c)).getBackground()).getCreatedFromResId() == R.drawable.hngmn_pink_button) {
				assertTrue(letters(first[1]).indexOf(c) >= 0);
				marked++;
			}
		}
		assertEquals(1, marked);

		press(app, misses.charAt(4));
		// One more miss gives 2000, and the hint halves that to 1000.
		assertEquals("Score: 2000", app.text(R.id.tv_score));
		app.click(R.id.btn_hint);
		assertEquals("Score: 1000", app.text(R.id.tv_score));
		assertEquals(first[2], app.text(R.id.tv_hint));
	}

	@Test
	public void afterTheLastPuzzleTheFirstComesAgain() {
		App app = new App();
		// The preference holds the next index to ask: 1219 opens puzzle 1219 and stores 0, so the
		// next opening shows puzzle 0 and stores 1.
		app.prefs().edit().putInt("lastHangmanAsked", 1219).commit();
		open(app);
		assertEquals(puzzle(app, 1219)[0], app.text(R.id.tv_category));
		assertEquals(0, app.prefs().getInt("lastHangmanAsked", -1));
		app.click(R.id.btn_back);
		app.click(R.id.btn_hangman);
		assertEquals(puzzle(app, 0)[0], app.text(R.id.tv_category));
		assertEquals(1, app.prefs().getInt("lastHangmanAsked", -1));
	}

	@Test
	public void winsAndStreaksUnlockTheirAchievementsOnce() {
		App app = new App();
		// Four wins and a streak of 9 become 5 and 10 after one win, which unlocks spA71 and spA75
		// but not spA72 or spA76.
		app.prefs().edit().putInt("hangmannumberofgamescorrect", 4).putInt("hangmanstreak", 9).commit();
		open(app);
		for (char c : letters(puzzle(app, 0)[1]).toCharArray()) press(app, c);
		SharedPreferences data = app.prefs();
		assertEquals(5, data.getInt("hangmannumberofgamescorrect", 0));
		assertEquals(10, data.getInt("hangmanstreak", 0));
		assertTrue(data.getBoolean("spA71", false) && data.getBoolean("spA75", false));
		assertFalse(data.getBoolean("spA72", false) || data.getBoolean("spA76", false));
		assertTrue(message().contains("(unlocked)"));

		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_playagain).performClick();
		app.idle();
		// A loss keeps the win count, resets the streak and still counts as a game, giving 2.
		for (char c : misses(puzzle(app, 1)[1]).substring(0, 6).toCharArray()) press(app, c);
		assertEquals(5, data.getInt("hangmannumberofgamescorrect", 0));
		assertEquals(0, data.getInt("hangmanstreak", -1));
		assertEquals(2, data.getInt("numberofgames", 0));
		assertFalse(message().contains("(unlocked)"));
	}

	static App open(App app) {
		app.click(R.id.btn_game_menu);
		app.click(R.id.btn_hangman);
		return app;
	}

	// category, WORD, hint, answer of puzzle n
	static String[] puzzle(App app, int n) {
		return app.activity.getResources().getStringArray(R.array.wordsfull)[n].split("/");
	}

	// the distinct letters a player must find
	static String letters(String word) {
		// Only A to Z are kept, in order of first appearance, so spaces and punctuation are never
		// pressed.
		StringBuilder found = new StringBuilder();
		for (char c : word.toCharArray()) {
			if (c >= 'A' && c <= 'Z' && found.indexOf("" + c) < 0) found.append(c);
		}
		return found.toString();
	}

	static String misses(String word) {
		StringBuilder missing = new StringBuilder();
		// Letters absent from the word, in alphabetical order; each press of one is a miss.
		for (char c = 'A'; c <= 'Z'; c++) {
			if (word.indexOf(c) < 0) missing.append(c);
		}
		return missing.toString();
	}

	static void press(App app, char letter) {
		app.click(key(app, letter));
	}

	static int key(App app, char letter) {
		// getIdentifier returns 0 when no btn_ id exists for the letter.
		return app.activity.getResources().getIdentifier("btn_" + letter, "id", app.activity.getPackageName());
	}

	static int tile(App app, int k) {
		return app.activity.getResources().getIdentifier("lett" + k, "id", app.activity.getPackageName());
	}

	static int drawn(App app) {
		// The resource id the gallows drawable was created from, so each stage compares by id.
		return shadowOf(((ImageView) app.view(R.id.gallows)).getDrawable()).getCreatedFromResId();
	}


	static String message() {
		return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.message)).getText().toString();
	}


	// a picture of a window, in target/, to look at
	static void save(View window, String name) throws Exception {
		// The window must already be laid out, since a zero width or height fails createBitmap;
		// the file goes under target/ in the working directory.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/" + name)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
