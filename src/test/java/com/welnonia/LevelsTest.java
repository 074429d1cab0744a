/*
 * Plays the Levels game through the app's menus under Robolectric, with the main looper paused so
 * that idleFor moves both the quiz clock and its delays forward. Progress is set beforehand by
 * writing "unlocked" into the app's preferences under each level number. startLevel then opens the
 * level menu and taps the level's button, found by its resource name. answer looks up the right
 * text for the shown question in the question asset, cached in the static correct map, and taps a
 * matching or a non-matching button. After a game, closeResults dismisses the results dialog and
 * polls until the Ex 2 leaderboard has its row, which rows and row read back.
 */
package com.welnonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

/** Levels: the level menu, the Level Quiz and its leaderboard (Ex 2), driven from the main menu. */
@RunWith(RobolectricTestRunner.class)
// instrumented, so that the quizzes' System.currentTimeMillis() follows the paused clock (idleFor)
@Config(instrumentedPackages = "com.welnonia")
public class LevelsTest {

	/**
	 * The four answer buttons, searched in this order.
	 */
	static final int[] ANSWERS = { R.id.btnAnswer_1, R.id.btnAnswer_2, R.id.btnAnswer_3, R.id.btnAnswer_4 };

	/**
	 * Runs every main-looper task that falls due within the span, advancing the paused clock by
	 * it.
	 */
	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}


	/** Main menu -> Play -> the given Game Menu button; then lets the quiz countdown run out. */
	static App openFromGameMenu(App app, int gameButton) {
		app.click(R.id.btn_game_menu);
		app.click(gameButton);
		idleFor(200);
		return app;
	}

	static String question(App app) {
		return ((TextView) app.view(R.id.txtQuestion)).getText().toString();
	}

	/** Taps the right (or a wrong) answer of the question shown, then waits out the 1 s delay. */
	static void answer(App app, boolean right) throws Exception {
		// With right false, the first button whose text differs from the right answer is tapped.
		String correct = correctAnswers(app).get(question(app));
		for (int id : ANSWERS) {
			Button button = app.view(id);
			if (button.getText().toString().equals(correct) == right) {
				button.performClick();
				break;
			}
		}
		// Waits out the delay before the next question or the end of the game.
		idleFor(1000);
	}

	/**
	 * Static, so the asset is parsed once and shared by every test in the run; null until the
	 * first answer.
	 */
	static Map<String, String> correct;

	static Map<String, String> correctAnswers(App app) throws Exception {
		if (correct == null) {
			correct = new HashMap<String, String>();
			// The asset is JSON whose childItems each carry questionText and correctAnswerText; a
			// repeated question text keeps the last answer read.
			try (InputStream in = app.activity.getAssets().open("BT_Docs/crq_questions_800.txt")) {
				JSONArray items = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("childItems");
				for (int i = 0; i < items.length(); i++) {
					correct.put(items.getJSONObject(i).getString("questionText"), items.getJSONObject(i).getString("correctAnswerText"));
				}
			}
		}
		return correct;
	}

	/**
	 * The score text reads "Quiz Complete" once the game has ended, whether it was won or lost.
	 */
	static boolean quizComplete(App app) {
		return ((TextView) app.view(R.id.txtScore)).getText().toString().equals("Quiz Complete");
	}

	/**
	 * Reads from the most recently shown dialog, which is the results dialog after a game.
	 */
	static String dialogText(int id) {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	/** Closes the results dialog, then idles until the leaderboard's background save is done. */
	static void closeResults(App app, BooleanSupplier saved) throws Exception {
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
		app.idle();
		// Polls up to 500 times, 20 ms apart (about 10 s), then returns even if the save has not
		// shown up, leaving the failure to the caller's assertions.
		for (int i = 0; i < 500 && !saved.getAsBoolean(); i++) {
			Thread.sleep(20);
			app.idle();
		}
	}

	/** The score in the results dialog, without the digit grouping. */
	static String dialogScore() {
		// (?s) lets the pattern cross newlines; a message with "Your Game Score: 14,350" yields
		// "14350".
		return dialogText(R.id.message).replaceAll("(?s).*Your Game Score: ([0-9,]+).*", "$1").replace(",", "");
	}

	/**
	 * Same pattern as the leaderboard's date column.
	 */
	static String today() {
		return new SimpleDateFormat("MM-dd-yy").format(new Date());
	}

	/**
	 * The count includes the header row, so 2 means one saved game.
	 */
	static int rows(App app, int table) {
		return ((TableLayout) app.view(table)).getChildCount();
	}

	/**
	 * Cells are joined with "|", e.g. "1|Player 1|<date>|<score>".
	 */
	static String row(App app, int table, int index) {
		TableRow row = (TableRow) ((TableLayout) app.view(table)).getChildAt(index);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < row.getChildCount(); i++) {
			text.append(i == 0 ? "" : "|").append(((TextView) row.getChildAt(i)).getText());
		}
		return text.toString();
	}

	/**
	 * The drawable resource the background was built from, so colours are compared as drawable
	 * ids.
	 */
	static int background(Button button) {
		return shadowOf(button.getBackground()).getCreatedFromResId();
	}

	/**
	 * Marks levels 1 to upTo as passed, writing nothing for 0. commit writes synchronously, before
	 * the level menu reads the preferences.
	 */
	static void passLevels(App app, int upTo) {
		SharedPreferences.Editor editor = app.prefs().edit();
		for (int level = 1; level <= upTo; level++) editor.putString(String.valueOf(level), "unlocked");
		editor.commit();
	}

	/** Opens the level menu with the levels before the given one passed, and taps that level. */
	static App startLevel(int level) {
		App app = new App();
		// The levels before the chosen one must be passed, or its button is disabled.
		passLevels(app, level - 1);
		app.click(R.id.btn_game_menu);
		app.click(R.id.btn_levels_quiz);
		// Level buttons are found by name, e.g. btn_L41 for level 41.
		app.click(app.activity.getResources().getIdentifier("btn_L" + level, "id", app.activity.getPackageName()));
		idleFor(200);
		return app;
	}

	/**
	 * Colour rule shown here: passed levels are blue, the next open one green, later ones red and
	 * disabled, through L48. Tapping a level stores its number under "level".
	 */
	@Test
	public void levelMenuShowsPassedOpenAndLockedLevelsAndStartsTheTappedLevel() {
		App app = new App();
		assertEquals(R.drawable.green_button, background(openLevelMenu(app).view(R.id.btn_L1)));
		assertFalse(((Button) app.view(R.id.btn_L2)).isEnabled());

		app = new App();
		passLevels(app, 2);
		openLevelMenu(app);
		assertEquals("Ex 1", app.nickname());
		int[][] expected = { { R.id.btn_L1, R.drawable.blue_button, 0 }, { R.id.btn_L2, R.drawable.blue_button, 0 },
				{ R.id.btn_L3, R.drawable.green_button, 1 }, { R.id.btn_L4, R.drawable.red_button, 0 },
				{ R.id.btn_L48, R.drawable.red_button, 0 } };
		for (int[] level : expected) {
			Button button = app.view(level[0]);
			assertEquals(button.getText() + " colour", level[1], background(button));
			assertEquals(button.getText() + " open", level[2] == 1, button.isEnabled());
		}
		app.click(R.id.btn_L3);
		assertEquals("Level Quiz", app.nickname());
		assertEquals(3, app.prefs().getInt("level", 0));
	}

	static App openLevelMenu(App app) {
		app.click(R.id.btn_game_menu);
		app.click(R.id.btn_levels_quiz);
		return app;
	}

	/**
	 * Level 4 passed with five right in a row; the streak sum comes to 14000, so the dialog score
	 * must exceed it by its time bonus.
	 */
	@Test
	public void passingALevelStoresItUnlocksItsAchievementAndSavesTheGameOnEx2() throws Exception {
		final App app = startLevel(4);
		for (int i = 0; i < 5; i++) answer(app, true);
		assertTrue(quizComplete(app));
		assertEquals("unlocked", app.prefs().getString("4", "locked"));
		assertTrue(app.prefs().getBoolean("spA2", false));
		assertEquals("QUIZ COMPLETE", dialogText(R.id.title));
		String results = dialogText(R.id.message);
		assertTrue(results, results.contains("Correct Answers: 5 / 5"));
		assertTrue(results, results.contains(app.activity.getString(R.string.spA2a)));
		String score = dialogScore();
		// 1000 + 1000 + 3000 + 4000 + 5000 for the streak, plus a time bonus
		assertTrue(score, Integer.parseInt(score) > 14000);

		// Two children in table 2 means the header plus this game.
		closeResults(app, () -> rows(app, R.id.tableLayout2) == 2);
		assertEquals("Ex 2", app.nickname());
		// Player 1 is the default name when none has been set in Settings.
		assertEquals("1|Player 1|" + today() + "|" + score, row(app, R.id.tableLayout0, 1));
		assertTrue(App.readable(app.view(R.id.tableLayout0)));
		assertEquals("1|Player 1|" + today() + "|" + score, row(app, R.id.tableLayout2, 1));

		// The play button returns to the level menu, where the passed level 4 turns blue and level
		// 5 opens.
		app.click(R.id.play_btn);
		assertEquals("Ex 1", app.nickname());
		assertEquals(R.drawable.blue_button, background(app.view(R.id.btn_L4)));
		assertTrue(((Button) app.view(R.id.btn_L5)).isEnabled());
	}

	/**
	 * Levels 1-8 need 5 right and end at the 6th wrong answer. Level 9, in the next band of eight,
	 * needs 6 right. Level 41, in the band of 41-48, ends at its first wrong answer.
	 */
	@Test
	public void eachBandOfEightLevelsNeedsOneMoreRightAndAllowsOneLessWrong() throws Exception {
		App app = startLevel(8);
		for (int i = 0; i < 5; i++) {
			assertFalse("level 8 after " + i + " wrong", quizComplete(app));
			answer(app, false);
		}
		answer(app, false);
		assertTrue("level 8 is lost at 6 wrong", quizComplete(app));
		assertEquals("locked", app.prefs().getString("8", "locked"));

		app = startLevel(9);
		for (int i = 0; i < 5; i++) answer(app, true);
		assertFalse("level 9 needs 6 right", quizComplete(app));
		answer(app, true);
		assertTrue(quizComplete(app));
		assertEquals("unlocked", app.prefs().getString("9", "locked"));

		app = startLevel(41);
		answer(app, false);
		assertTrue("level 41 is lost at the first wrong answer", quizComplete(app));
		assertEquals("locked", app.prefs().getString("41", "locked"));
	}

	@Test
	public void aLevelLeftDuringTheCountdownOrBeforeTheNextQuestionGoesOnOnReturn() throws Exception {
		App app = openLevelMenu(new App());
		app.click(R.id.btn_L1);
		ClassicQuizTest.leaveAndComeBack(app);
		assertTrue(question(app).startsWith("Question 1:"));
		ClassicQuizTest.click(app, true);
		ClassicQuizTest.leaveAndComeBack(app);
		assertTrue(question(app).startsWith("Question 2:"));
	}

	@Test
	public void aFinishedLevelGameSendsItsResultsToTheAddressInTheScreenProperties() throws Exception {
		CountDownLatch letGo = new CountDownLatch(1);
		List<String> queries = Collections.synchronizedList(new ArrayList<String>());
		HttpServer server = BotbTest.heldServer(letGo, queries, null);
		try {
			App app = new App();
			// The address is put into the Level Quiz screen's JSON before the level opens, so the
			// finished game reads it from there.
			welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Level Quiz").getJsonObject()
					.put("sendResultsToURL", "http://127.0.0.1:" + server.getAddress().getPort() + "/results?player=p1");
			openLevelMenu(app).click(R.id.btn_L1);
			idleFor(200);
			answer(app, false);
			// One wrong answer, then five right, so the streak restarts and the points match the
			// sum below.
			for (int i = 0; i < 5; i++) answer(app, true);
			assertTrue(quizComplete(app));
			// the game has ended while the server still holds the request
			letGo.countDown();
			BotbTest.until(app, () -> !queries.isEmpty());
			assertEquals(1, queries.size());
			// a streak of 5 after a wrong answer: 1000 + 1000 + 3000 + 4000 + 5000; 6 questions answered
			String expected = "/results\\?player=p1&totalPoints=14000&totalSeconds=\\d+&numberQuestions=6&numberCorrect=5&numberIncorrect=1";
			assertTrue(queries.get(0), Pattern.matches(expected, queries.get(0)));
		} finally {
			// Runs in finally so the port is freed even when an assertion fails.
			server.stop(0);
		}
	}
}
