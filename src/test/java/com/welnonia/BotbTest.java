package com.welnonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Battle of the Bands from the main menu: band choice, rounds won and lost, the final, resuming;
 * then its rules: round targets and lives, the draw of opponents, the results sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BotbTest {
	static final int[] ROUNDS = {R.id.btn_grpgame1, R.id.btn_grpgame2, R.id.btn_grpgame3, R.id.btn_roundof16,
			R.id.btn_quarterfinal, R.id.btn_semifinal, R.id.btn_final};

	@Before
	public void leaderboardSavesAtOnce() {
		// Ex 3 saves the game in an AsyncTask: run it on the main looper
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	// main menu -> Game Menu -> BOTB Input; picks spinner entry `band` (0 = "Choose Your Team") and starts
	static App start(App app, int band) {
		return pick(input(app), band);
	}

	static App input(App app) {
		app.click(R.id.btn_game_menu);
		app.click(R.id.btn_botb_quiz);
		return app;
	}

	static App pick(App app, int band) {
		((Spinner) app.view(R.id.teamSpinner)).setSelection(band);
		app.click(R.id.btn_start);
		assertEquals("BOTB Menu", app.nickname());
		return app;
	}

	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	// opens round `round` (1..7) from the round menu and waits for its first question
	static KO_crqBOTBQuiz open(App app, int round) {
		app.click(ROUNDS[round - 1]);
		idleFor(200);
		return (KO_crqBOTBQuiz) app.screen();
	}

	// taps the right (or a wrong) answer of the question shown, then waits for the next one
	static void answer(KO_crqBOTBQuiz quiz, boolean right) {
		String correct = null;
		for (BT_item q : quiz.questionPool) {
			if (quiz.txtQuestion.getText().toString().equals(BT_strings.getJsonPropertyValue(q.getJsonObject(), "questionText", ""))) {
				correct = BT_strings.getJsonPropertyValue(q.getJsonObject(), "correctAnswerText", "");
			}
		}
		for (Button b : new Button[] {quiz.btnAnswer_1, quiz.btnAnswer_2, quiz.btnAnswer_3, quiz.btnAnswer_4}) {
			if (b.getText().toString().equals(correct) == right) {
				b.performClick();
				break;
			}
		}
		idleFor(1000);
	}

	// plays a round with `right` right answers and then `wrong` wrong ones, and closes its result
	static void play(App app, int round, int right, int wrong) {
		KO_crqBOTBQuiz quiz = open(app, round);
		for (int i = 0; i < right; i++) answer(quiz, true);
		for (int i = 0; i < wrong; i++) answer(quiz, false);
		assertEquals("Quiz Complete", quiz.txtScore.getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
		app.idle();
	}

	static Button round(App app, int round) {
		return app.view(ROUNDS[round - 1]);
	}

	// line 3 of a round button is its opponent
	static String opponent(App app, int round) {
		return round(app, round).getText().toString().split("\n")[2];
	}

	static SharedPreferences prefs(App app, String name) {
		return app.activity.getSharedPreferences(name, 0);
	}

	// the tournament is over: rounds locked, band and opponents emptied, nothing to resume
	static void assertCleared(App app) {
		for (int i = 1; i <= 7; i++) assertEquals("locked", prefs(app, "MyDataUnlock").getString("BOTB" + i, ""));
		assertEquals("", prefs(app, "MyData").getString("spSelectedTeam", "x"));
		assertEquals("", prefs(app, "MyData").getString("spHighTeam3", "x"));
		assertFalse(prefs(app, "MyData").getBoolean("spAllowResume", true));
	}

	// Ex 3 shows the game just saved as the first all-time row: Rank, Name, Band, Stage
	static void assertSaved(App app, String band, String stage) {
		assertEquals("Ex 3", app.nickname());
		TableRow row = (TableRow) ((TableLayout) app.view(R.id.tableLayout2)).getChildAt(1);
		assertEquals(band, ((TextView) row.getChildAt(2)).getText().toString());
		assertEquals(stage, ((TextView) row.getChildAt(3)).getText().toString());
		// the last game, with its all-time rank, in readable text
		assertEquals(LeaderboardsTest.row(app, R.id.tableLayout2, 1), LeaderboardsTest.row(app, R.id.tableLayout0, 1));
		assertTrue(App.readable(app.view(R.id.tableLayout0)));
	}

	static void snap(App app, String name) throws Exception {
		View window = app.activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void choosingABandShowsTheRoundMenuWithSevenDrawnOpponents() throws Exception {
		App app = input(new App());
		assertEquals(View.GONE, app.view(R.id.btn_resume).getVisibility());
		snap(app, "botb_input");
		pick(app, 1);
		snap(app, "botb_menu");
		assertEquals("THE SUMS", ((TextView) app.view(R.id.title)).getText().toString());
		Set<String> opponents = new HashSet<String>();
		for (int i = 1; i <= 7; i++) {
			opponents.add(opponent(app, i));
			assertEquals(i == 1, round(app, i).isEnabled());
		}
		assertEquals(7, opponents.size());
		assertFalse(opponents.contains("THE SUMS"));
		assertTrue(round(app, 1).getText().toString().endsWith("Target \u2265 3/10"));
	}

	@Test
	public void winningARoundMarksItPlayedWithItsScoreAndOpensTheNext() {
		App app = start(new App(), 4);
		play(app, 1, 3, 0);
		assertEquals("BOTB Menu", app.nickname());
		assertFalse(round(app, 1).isEnabled());
		assertTrue(round(app, 1).getText().toString().endsWith("Your Score: 3"));
		assertTrue(round(app, 2).isEnabled());
		assertFalse(round(app, 3).isEnabled());
	}

	@Test
	public void losingEndsOnEx3WithTheRunSavedAndTheTournamentCleared() throws Exception {
		App app = start(new App(), 2);
		play(app, 1, 2, 8);
		assertSaved(app, "THE REMAINDERS", "Round 1");
		snap(app, "botb_ex3");
		// back on Ex 3 from another screen, the game is not saved again
		int rows = ((TableLayout) app.view(R.id.tableLayout2)).getChildCount();
		app.click(R.id.achievements_btn);
		ClassicQuizTest.back(app);
		assertEquals(rows, ((TableLayout) app.view(R.id.tableLayout2)).getChildCount());
		assertCleared(app);
	}

	@Test
	public void winningTheFinalEndsOnEx3WithTheWinnersAchievements() {
		App app = start(new App(), 5);
		for (int i = 1; i <= 7; i++) {
			play(app, i, i + 2, 0);
			if (i < 7) {
				// the unlock chain: the round just won is played, the next one open, the rest locked
				assertTrue(round(app, i).getText().toString().endsWith("Your Score: " + (i + 2)));
				for (int j = 1; j <= 7; j++) assertEquals(j == i + 1, round(app, j).isEnabled());
			}
		}
		assertSaved(app, "THE DIVISORS", "Winner");
		for (String a : new String[] {"spA3", "spA9", "spA21", "spA34", "spA41"}) assertTrue(a, prefs(app, "MyData").getBoolean(a, false));
		assertEquals(1, prefs(app, "MyData").getInt("botbwincount", 0));
		assertCleared(app);
	}

	@Test
	public void leavingAndComingBackOffersToGoOn() {
		App app = start(new App(), 12);
		String band = ((TextView) app.view(R.id.title)).getText().toString();
		String firstOpponent = opponent(app, 1);
		app.click(R.id.btn_mainmenu);
		app.click(R.id.btn_botb_quiz);
		assertEquals(View.VISIBLE, app.view(R.id.btn_resume).getVisibility());
		app.click(R.id.btn_resume);
		assertEquals("BOTB Menu", app.nickname());
		assertEquals(band, ((TextView) app.view(R.id.title)).getText().toString());
		assertEquals(firstOpponent, opponent(app, 1));
		assertNotEquals("", firstOpponent);
	}

	static final String[] STAGES = {"Round 1", "Round 2", "Round 3", "Round 4", "Q-Final", "S-Final", "Final"};

	@Test
	public void roundNNeedsNPlus2RightAndHas8MinusNLivesLostAt9MinusNWrong() throws Exception {
		for (int level = 1; level <= 7; level++) {
			// a tournament under way whose rounds before `level` are won
			App app = new App();
			for (int i = 1; i <= 7; i++) prefs(app, "MyDataUnlock").edit().putString("BOTB" + i, i < level ? "unlocked" : "locked").commit();
			prefs(app, "MyData").edit().putBoolean("spAllowResume", true).putString("spSelectedTeam", "THE SUMS").commit();
			input(app).click(R.id.btn_resume);
			for (int i = 1; i <= 7; i++) assertEquals(i == level, round(app, i).isEnabled());
			assertTrue(round(app, level).getText().toString().endsWith("Target \u2265 " + (level + 2) + "/10"));

			KO_crqBOTBQuiz quiz = open(app, level);
			assertEquals("Lives: " + (8 - level), quiz.txtScore.getText().toString());
			// one right answer short of the target and no lives left: still playing
			for (int i = 0; i < level + 1; i++) answer(quiz, true);
			for (int i = 0; i < 8 - level; i++) answer(quiz, false);
			assertEquals("Lives: 0", quiz.txtScore.getText().toString());
			answer(quiz, false);
			assertEquals("Quiz Complete", quiz.txtScore.getText().toString());
			ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
			app.idle();
			assertSaved(app, "THE SUMS", STAGES[level - 1]);
		}
	}

	@Test
	public void eachStartDrawsSevenDifferentOpponentsFromTheirPoolsWithoutThePlayersBand() {
		App app = pick(input(new App()), 0);
		// "Choose Your Team" is no choice: the menu still has a band
		String noChoice = ((TextView) app.view(R.id.title)).getText().toString();
		assertNotEquals("", noChoice);
		assertNotEquals("CHOOSE YOUR TEAM", noChoice);

		Set<String> draws = new HashSet<String>();
		for (int n = 0; n < 15; n++) {
			app.click(R.id.btn_reset);
			pick(app, 13);
			assertEquals("THE TANGENTS", ((TextView) app.view(R.id.title)).getText().toString());
			Set<String> opponents = new HashSet<String>();
			for (int i = 1; i <= 7; i++) {
				String pool = i == 1 ? "low" : (i == 2 || i == 4 || i == 5) ? "middle" : "high";
				assertTrue(opponent(app, i), pool(app, pool).contains(opponent(app, i)));
				opponents.add(opponent(app, i));
			}
			assertEquals(7, opponents.size());
			assertFalse(opponents.contains("THE TANGENTS"));
			draws.add(opponents.toString());
		}
		assertTrue(draws.size() > 1);
	}

	static List<String> pool(App app, String name) {
		int id = name.equals("low") ? R.array.low_teams : name.equals("middle") ? R.array.middle_teams : R.array.high_teams;
		String[] teams = app.activity.getResources().getStringArray(id);
		for (int i = 0; i < teams.length; i++) teams[i] = teams[i].toUpperCase();
		return Arrays.asList(teams);
	}

	// a server on this machine that answers once the test lets it go, or after 5 s: with body, or
	// 404 when body is null; it keeps the path and query of each request that was let go
	static HttpServer heldServer(CountDownLatch letGo, List<String> requests, byte[] body) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try {
				if (letGo.await(5, TimeUnit.SECONDS)) requests.add(exchange.getRequestURI().toString());
			} catch (InterruptedException e) {
			}
			if (body == null) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	// idles the app until done, for 5 s at the most
	static void until(App app, BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			app.idle();
		}
	}

	// gives the quiz's questions an image at a server that holds the download until let go, and
	// answers: the next question must come without waiting for its image, which then fails (404)
	static void nextQuestionDoesNotWaitForItsImage(App app, List<BT_item> pool, ImageView image, ThrowingRunnable answer) throws Throwable {
		CountDownLatch letGo = new CountDownLatch(1);
		List<String> requests = Collections.synchronizedList(new ArrayList<String>());
		HttpServer server = heldServer(letGo, requests, null);
		try {
			for (BT_item q : pool) q.getJsonObject().put("imageURLSmallDevice", "http://127.0.0.1:" + server.getAddress().getPort() + "/q.png");
			answer.run();
			letGo.countDown();
			until(app, () -> image.getDrawable() == null);
			assertEquals(Arrays.asList("/q.png"), requests);
			assertNull(image.getDrawable());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void resultsSentToTheUrlCountTheQuestionsAnswered() throws Exception {
		CountDownLatch letGo = new CountDownLatch(1);
		List<String> requests = Collections.synchronizedList(new ArrayList<String>());
		HttpServer server = heldServer(letGo, requests, null);
		try {
			App app = start(new App(), 1);
			KO_crqBOTBQuiz quiz = open(app, 1);
			Field url = KO_crqBOTBQuiz.class.getDeclaredField("sendResultsToURL");
			url.setAccessible(true);
			url.set(quiz, "http://127.0.0.1:" + server.getAddress().getPort() + "/r?game=botb");
			answer(quiz, false);
			snap(app, "botb_quiz");
			for (int i = 0; i < 3; i++) answer(quiz, true);
			// the screen has gone on to the results while the server still holds the request
			letGo.countDown();
			until(app, () -> !requests.isEmpty());
			assertEquals(1, requests.size());
			assertTrue(requests.get(0), requests.get(0).contains("&totalPoints=15000&"));
			assertTrue(requests.get(0), requests.get(0).endsWith("&numberQuestions=4&numberCorrect=3&numberIncorrect=1"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void theNextQuestionDoesNotWaitForItsImage() throws Throwable {
		App app = start(new App(), 1);
		KO_crqBOTBQuiz quiz = open(app, 1);
		String first = quiz.txtQuestion.getText().toString();
		nextQuestionDoesNotWaitForItsImage(app, quiz.questionPool, quiz.imgQuestion, () -> answer(quiz, true));
		assertNotEquals(first, quiz.txtQuestion.getText().toString());
	}
}
