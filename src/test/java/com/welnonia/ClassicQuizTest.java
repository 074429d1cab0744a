/*
 * Robolectric tests that play the classic quiz through its real views and check score text, button
 * colours, the results dialog, shared preferences and the leaderboard tables. Each test builds an
 * App and reaches the quiz through startClassic. It then answers through click, answer or play,
 * which look up the right label with correctAnswer. Time only moves when waitFor idles the paused
 * main looper, so each answer needs one simulated second before the next question shows.
 * correctAnswer reads the question asset once into a static map and reuses it on every later call.
 */
package com.welnonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Menu;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** The classic quiz and its leaderboard, played from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class ClassicQuizTest {

	/**
	 * The four answer buttons, scanned in this order by click, button and the colour check, so a
	 * wrong click always picks the first non-matching label.
	 */
	static final int[] ANSWERS = {R.id.btnAnswer_1, R.id.btnAnswer_2, R.id.btnAnswer_3, R.id.btnAnswer_4};

	/**
	 * Runs before each test, ahead of the App the test builds, so the save has finished by the
	 * time the leaderboard tables are read.
	 */
	@Before
	public void saveScoresAtOnce() {
		// the leaderboard saves the game in an AsyncTask: run it on the main thread
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	// ---------- the jobs ----------

	@Test
	public void classicGameMarksAndScoresTenQuestionsThenTheNextGameGoesOn() throws Exception {
		App app = new App();
		startClassic(app);
		assertEquals("quiz", app.nickname());
		assertEquals("Score: 0000", app.text(R.id.txtScore));
		assertTrue(app.text(R.id.txtQuestion).startsWith("Question 1:"));
		// Answers questions 1 to 3, which are already on screen after the countdown in
		// startClassic.
		answer(app, "RRR");
		assertEquals("Score: 5000", app.text(R.id.txtScore)); // 1000 + 1000 + 3 x 1000

		// Misses question 4, so the colour loop below can see all three outcomes at once.
		Button wrong = click(app, false);
		Button right = button(app, correctAnswer(app, "Question 4:"));
		// After a miss, the chosen button turns orange, the correct one green and the other two
		// red. Colours are compared by the top-left pixel, and the label serves as the assertion
		// message.
		for (int id : ANSWERS) {
			Button b = app.view(id);
			assertEquals(b.getText().toString(), colour(app, b == wrong ? R.drawable.orange_button
					: b == right ? R.drawable.green_button : R.drawable.red_button), colour(b));
		}
		assertEquals("Correct: 3 / 4", app.text(R.id.txtCorrect));
		// The next question appears only after a simulated second.
		waitFor(1);
		answer(app, "RRRRRR"); // 1000 + 1000 + 3000 + 4000 + 5000 + 6000 more

		// Ten answers end the game, and the latest dialog is the results dialog.
		Dialog results = ShadowDialog.getLatestDialog();
		assertEquals("QUIZ COMPLETE", text(results, R.id.title));
		String message = text(results, R.id.message);
		assertTrue(message, message.contains("Correct Answers: 9 / 10"));
		assertTrue(message, message.contains("following rock stars: \n\nClassic 10K\nClassic 20K\n"));
		assertTrue(message, message.contains("Total Games Played: 1"));
		// A static score on the quiz screen: 5000 plus 20000 gives 25000, and the upper bound
		// leaves room for a time bonus of up to 10200.
		assertTrue(BT_screen_quiz.overallScore >= 25000 && BT_screen_quiz.overallScore <= 35200);

		// Closing the results opens the leaderboard, and its play button starts a new game whose
		// numbering carries on at 11.
		closeResults(app);
		assertEquals("leaderboard", app.nickname());
		app.click(R.id.play_btn);
		waitFor(1);
		assertEquals("quiz", app.nickname());
		assertTrue(app.text(R.id.txtQuestion).startsWith("Question 11:"));
	}

	@Test
	public void quitAndRestartMenuItems() throws Exception {
		App app = new App();
		startClassic(app);
		Menu menu = shadowOf(app.activity).getOptionsMenu();
		// Item ids 1 and 2 are the ones that clickMenuItem uses below.
		assertEquals("Quit", menu.findItem(1).getTitle().toString());
		assertEquals("Restart", menu.findItem(2).getTitle().toString());
		answer(app, "R");
		assertEquals("Score: 1000", app.text(R.id.txtScore));

		// Restart clears score and count after a one-second countdown.
		shadowOf(app.activity).clickMenuItem(2);
		waitFor(1);
		assertEquals("Score: 0000", app.text(R.id.txtScore));
		assertEquals("Correct: 0 / 0", app.text(R.id.txtCorrect));
		// the numbering goes on after the question last shown (2)
		assertTrue(app.text(R.id.txtQuestion).startsWith("Question 3:"));

		// Quit needs only pending main-thread work to run, not a countdown.
		shadowOf(app.activity).clickMenuItem(1);
		app.idle();
		assertEquals("Game Menu", app.nickname());
	}

	@Test
	public void leaderboardSavesTheGameUnderThePlayerNameAndItsButtonsWork() throws Exception {
		App app = new App();
		startClassic(app);
		// An all-wrong game scores 0 and is saved under the default name Player 1. The name is
		// then set through the spplayername preference before the next game.
		play(app, "WWWWWWWWWW", false);
		closeResults(app);
		app.prefs().edit().putString("spplayername", "Ann").commit();
		app.click(R.id.play_btn);
		waitFor(1);
		play(app, "RWWWWWWWWW", false);
		closeResults(app);

		String day = new SimpleDateFormat("MM-dd-yy").format(new Date());
		// Both games, ranked by score, with the heading row first; the date uses the same MM-dd-yy
		// pattern.
		String both = "Rank|Name|Date|Score\n1|Ann|" + day + "|1000\n2|Player 1|" + day + "|0\n";
		assertEquals(both, rows(app.view(R.id.tableLayout1)));
		assertEquals(both, rows(app.view(R.id.tableLayout2)));
		// the last game, with its all-time rank, in readable text
		assertEquals("Rank|Name|Date|Score\n1|Ann|" + day + "|1000\n", rows(app.view(R.id.tableLayout0)));
		assertTrue(App.readable(app.view(R.id.tableLayout0)));

		// The share button starts a chooser that wraps the actual share intent, read back from
		// EXTRA_INTENT.
		app.click(R.id.share_btn);
		Intent chooser = shadowOf(app.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.welnonia"));
		app.click(R.id.achievements_btn);
		assertEquals("Achievements", app.nickname());
		back(app);
		// back on the leaderboard, the game is not saved again
		assertEquals(both, rows(app.view(R.id.tableLayout2)));
		app.click(R.id.menu_btn);
		assertEquals("Game Menu", app.nickname());
		back(app);
		app.click(R.id.play_btn);
		assertEquals("quiz", app.nickname());
	}

	@Test
	public void gameCompleteShowsAtTheEndOfTheGameThatCompletesAll76() throws Exception {
		App app = new App();
		SharedPreferences.Editor editor = app.prefs().edit();
		// Every achievement flag except spA7 is set, so earning spA7 in this game completes all
		// 76.
		for (int n = 1; n <= 76; n++) editor.putBoolean("spA" + n, n != 7);
		editor.commit();
		startClassic(app);
		Dialog results = play(app, "RRRRRRRRRR", true);
		assertEquals("GAME COMPLETE", text(results, R.id.title));
		assertEquals("\n\nGAME COMPLETE\n", text(results, R.id.message));
		closeResults(app);

		// With nothing left to unlock, the following game shows the normal title again.
		app.click(R.id.play_btn);
		waitFor(1);
		assertEquals("QUIZ COMPLETE", text(play(app, "RRRRRRRRRR", true), R.id.title));
	}

	// ---------- the rules ----------

	@Test
	public void scoreBandsNeedMoreThanTheirThresholdAndEachIsAnnouncedOnce() throws Exception {
		App app = new App();
		startClassic(app);
		// 1000 + 1000 + 3000 + 4000, a miss, 1000: exactly 10000 and no time bonus
		String message = text(play(app, "RRRRWRWWWW", false), R.id.message);
		assertTrue(message, message.contains("Your Game Score: 10,000\n(includes 0 time bonus)"));
		assertFalse(message, message.contains("unlocked"));
		// spA7 stays false at exactly 10000; the third game below sets it.
		assertFalse(app.prefs().getBoolean("spA7", false));
		closeResults(app);

		app.click(R.id.play_btn);
		waitFor(1);
		// Ten right answers: 1000+1000+3000+…+10000 = 54000 with no bonus.
		Dialog results = play(app, "RRRRRRRRRR", false);
		message = text(results, R.id.message); // 54000, 64000 in all
		assertTrue(App.whole(results.<TextView>findViewById(R.id.btn_cancel))); // under the long list
		assertTrue(message, message.contains("\n\nClassic 10K\nClassic 20K\nClassic 30K\nClassic 40K\nClassic 50K\nClassic 52K\nTotal 50K\n\n"));
		// spA53 stays false at 54000, and the third game sets it.
		assertFalse(app.prefs().getBoolean("spA53", false));
		closeResults(app);

		app.click(R.id.play_btn);
		waitFor(1);
		// The same 54000 plus a time bonus, which pushes the classic score and the running total
		// past the next thresholds.
		message = text(play(app, "RRRRRRRRRR", true), R.id.message); // 54000 and the time bonus
		assertTrue(message, message.contains("\n\nClassic 55K\nClassic 58K\nClassic 60K\nTotal 100K\n\n"));
		for (int n : new int[] {7, 13, 19, 26, 39, 46, 53, 60, 66}) assertTrue("spA" + n, app.prefs().getBoolean("spA" + n, false));
		// Each unlocked name is stored with a trailing comma, in unlock order; a leading comma is
		// stripped before comparing.
		assertEquals("Classic 10K,Classic 20K,Classic 30K,Classic 40K,Classic 50K,Classic 52K,Total 50K,Classic 55K,Classic 58K,Classic 60K,Total 100K,",
				app.prefs().getString("newpreqlist", "").replaceFirst("^,", ""));
	}

	@Test
	public void gamesPlayedAndCumulativeLadders() throws Exception {
		App app = new App();
		// One right answer worth 1000 brings the total to exactly 2,000,000 and the game count to
		// 5.
		app.prefs().edit().putInt("numberofgames", 4).putInt("cumulative", 1999000).commit();
		startClassic(app);
		String message = text(play(app, "RWWWWWWWWW", false), R.id.message);
		// Every total step up to 1.5M is announced in one game because none of their flags were
		// set beforehand.
		assertTrue(message, message.contains("\n\nTotal 50K\nTotal 100K\nTotal 150K\nTotal 200K\nTotal 250K\nTotal 500K\nTotal 750K\nTotal 1M\nTotal 1.25M\nTotal 1.5M\n5 Games Played\n\n"));
		assertTrue(message, message.contains("Total Games Played: 5\nYour Cumulative Score: 2,000,000"));
		assertFalse(app.prefs().getBoolean("spA69", false)); // more than 2,000,000 is needed
		closeResults(app);

		app.click(R.id.play_btn);
		waitFor(1);
		message = text(play(app, "RWWWWWWWWW", false), R.id.message);
		// the sixth game unlocks no games-played step; only the 2M step is new
		assertTrue(message, message.contains("\n\nTotal 2M\n\nTotal Games Played: 6\nYour Cumulative Score: 2,001,000"));
		assertTrue(app.prefs().getBoolean("spA69", false));
	}

	@Test
	public void questionNumbersStartAgainAt1After800() throws Exception {
		App app = new App();
		// The stored number is that of the last question asked, so the game opens on 796.
		app.prefs().edit().putInt("lastQuestionAsked", 795).commit();
		startClassic(app);
		assertTrue(app.text(R.id.txtQuestion).startsWith("Question 796:"));
		// Five answers reach question 800, which ends the game early with 5 / 5.
		String message = text(play(app, "RRRRR", false), R.id.message);
		assertTrue(message, message.contains("Correct Answers: 5 / 5"));
		assertEquals(800, app.prefs().getInt("lastQuestionAsked", 0));
		closeResults(app);

		app.click(R.id.play_btn);
		waitFor(1);
		assertTrue(app.text(R.id.txtQuestion).startsWith("Question 1:"));
	}

	@Test
	public void aQuestionFileWithoutItemsShowsTheErrorAlert() throws Exception {
		App app = new App();
		startClassic(app);
		// Covers JSON with no childItems and text that is not JSON; both must raise the same
		// alert.
		for (String file : new String[] {"{}", "not a question file"}) {
			((BT_screen_quiz) app.screen()).parseScreenData(file);
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Error", shadowOf(alert).getTitle().toString());
			assertEquals("This quiz has no questions.", shadowOf(alert).getMessage().toString());
			alert.dismiss();
		}
	}

	@Test
	public void aQuestionShowsWhileItsImageDownloads() throws Exception {
		// The latch keeps the image request waiting until countDown, and requests records each
		// path the server receives.
		CountDownLatch letGo = new CountDownLatch(1);
		List<String> requests = Collections.synchronizedList(new ArrayList<String>());
		HttpServer server = imageServer(letGo, requests);
		try {
			App app = new App();
			startClassic(app);
			((BT_screen_quiz) app.screen()).parseScreenData(imageQuestion(server));
			// The text must show within a second while the image is still held.
			waitFor(1);
			assertEquals("Which colour?", app.text(R.id.txtQuestion));
			letGo.countDown();
			assertEquals(colour(app, R.drawable.red_button), imageColour(app));
			// the question showed while the server still held its image
			assertEquals(Arrays.asList("/red.png"), requests);
		} finally {
			server.stop(0);
		}
	}

	// a server that holds the red image until the test lets it go
	static HttpServer imageServer(CountDownLatch letGo, List<String> requests) throws Exception {
		// Serves the bytes of the red_button drawable, so the loaded image's pixel can be compared
		// with that drawable.
		try (InputStream png = welnonia_appDelegate.getApplication().getResources().openRawResource(R.drawable.red_button)) {
			return BotbTest.heldServer(letGo, requests, png.readAllBytes());
		}
	}

	// a question file whose one question, number 2, has its image on the server
	static String imageQuestion(HttpServer server) throws Exception {
		// The image URL points at the local server's own port.
		JSONObject question = new JSONObject().put("allQuestionsNumber", "2").put("questionText", "Which colour?")
				.put("correctAnswerText", "red").put("incorrectText1", "blue").put("incorrectText2", "green").put("incorrectText3", "grey")
				.put("imageURLSmallDevice", "http://127.0.0.1:" + server.getAddress().getPort() + "/red.png");
		return new JSONObject().put("childItems", new JSONArray().put(question)).toString();
	}

	// the colour of the question image once it is red, or after 5 s
	static int imageColour(App app) throws Exception {
		ImageView image = app.view(R.id.imgQuestion);
		int red = colour(app, R.drawable.red_button);
		// Compares the top-left pixel with the red drawable's; the drawable must already be a
		// BitmapDrawable, or the cast fails.
		BotbTest.until(app, () -> ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) == red);
		return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void aQuizLeftDuringTheCountdownOrBeforeTheNextQuestionGoesOnOnReturn() throws Exception {
		App app = new App();
		// Leaves before the one-second countdown has run.
		app.click(R.id.btn_game_menu);
		app.click(R.id.btn_classic_quiz);
		leaveAndComeBack(app);
		assertTrue(app.text(R.id.txtQuestion).startsWith("Question 1:"));
		// Leaves after an answer but before the next question's second has passed.
		click(app, true);
		leaveAndComeBack(app);
		assertTrue(app.text(R.id.txtQuestion).startsWith("Question 2:"));
		assertEquals("Score: 1000", app.text(R.id.txtScore));
	}

	// ---------- steps a player takes ----------

	// leaves the app for a second (the activity stops), then comes back to it for a second
	static void leaveAndComeBack(App app) {
		// Drives the activity through its lifecycle: pause and stop, then restart and resume.
		app.controller.pause().stop();
		waitFor(1);
		app.controller.restart().resume();
		waitFor(1);
	}

	static void startClassic(App app) {
		app.click(R.id.btn_game_menu);
		app.click(R.id.btn_classic_quiz);
		waitFor(1); // the countdown
	}

	// answers one question per letter (R right, W wrong), waiting for the next question each time
	static void answer(App app, String pattern) throws Exception {
		for (char c : pattern.toCharArray()) {
			click(app, c == 'R');
			waitFor(1);
		}
	}

	// plays the rest of a game; without the time bonus the player took over 102 seconds
	static Dialog play(App app, String pattern, boolean timeBonus) throws Exception {
		// Pushes the start 200000 ms, or 200 s, into the past; this must happen before the
		// answers, since the time is measured at the end.
		if (!timeBonus) ((BT_screen_quiz) app.screen()).startTime = System.currentTimeMillis() - 200000;
		answer(app, pattern);
		// The latest dialog is the results dialog only if the pattern finished the game.
		return ShadowDialog.getLatestDialog();
	}

	static Button click(App app, boolean right) throws Exception {
		// The current question's full text is used as a prefix into the answer map.
		String correct = correctAnswer(app, app.text(R.id.txtQuestion));
		for (int id : ANSWERS) {
			Button b = app.view(id);
			// For a wrong click, this picks the first button whose label differs from the correct
			// answer.
			if (b.getText().toString().equals(correct) == right) {
				b.performClick();
				return b;
			}
		}
		throw new AssertionError("no such answer");
	}

	static void closeResults(App app) {
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
		app.idle();
	}

	static void back(App app) {
		// Pops the fragment back stack synchronously, then runs any work it posted.
		app.activity.getFragmentManager().popBackStackImmediate();
		app.idle();
	}

	static void waitFor(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}



	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static Button button(App app, String label) {
		// Returns null when no button carries the label.
		for (int id : ANSWERS) if (app.text(id).equals(label)) return app.view(id);
		return null;
	}

	static int colour(Button b) {
		return ((BitmapDrawable) b.getBackground()).getBitmap().getPixel(0, 0);
	}

	static int colour(App app, int drawable) {
		return ((BitmapDrawable) app.activity.getDrawable(drawable)).getBitmap().getPixel(0, 0);
	}

	/**
	 * One line per table row, with cells joined by |, so a whole table compares as one string.
	 */
	static String rows(TableLayout table) {
		StringBuilder s = new StringBuilder();
		for (int r = 0; r < table.getChildCount(); r++) {
			TableRow row = (TableRow) table.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) s.append(c > 0 ? "|" : "").append(((TextView) row.getChildAt(c)).getText());
			s.append('\n');
		}
		return s.toString();
	}

	/**
	 * Question text mapped to its correct answer, built on first use; a repeated question text
	 * keeps the later answer.
	 */
	private static Map<String, String> answers;

	// the correct answer of the question whose text starts with the given text, from the question file
	static String correctAnswer(App app, String question) throws Exception {
		if (answers == null) {
			answers = new HashMap<String, String>();
			try (InputStream in = app.activity.getAssets().open("BT_Docs/crq_questions_800.txt")) {
				JSONArray items = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONArray("childItems");
				for (int i = 0; i < items.length(); i++) {
					answers.put(items.getJSONObject(i).getString("questionText"), items.getJSONObject(i).getString("correctAnswerText"));
				}
			}
		}
		// A prefix such as Question 4: cannot match Question 40: because of the colon.
		for (Map.Entry<String, String> e : answers.entrySet()) if (e.getKey().startsWith(question)) return e.getValue();
		throw new AssertionError("no question " + question);
	}
}
