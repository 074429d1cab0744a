package com.welnonia;

import static com.welnonia.BotbTest.answer;
import static com.welnonia.BotbTest.input;
import static com.welnonia.BotbTest.open;
import static com.welnonia.BotbTest.opponent;
import static com.welnonia.BotbTest.pick;
import static com.welnonia.BotbTest.prefs;
import static com.welnonia.BotbTest.round;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Battle of the Bands rules: round targets and lives, the draw of opponents, the results sent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BotbTestRules {
	static final String[] STAGES = {"Round 1", "Round 2", "Round 3", "Round 4", "Q-Final", "S-Final", "Final"};

	@Before
	public void leaderboardSavesAtOnce() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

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
			BotbTest.assertSaved(app, "THE SUMS", STAGES[level - 1]);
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

	@Test
	public void resultsSentToTheUrlCountTheQuestionsAnswered() throws Exception {
		final String[] query = {""};
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			query[0] = exchange.getRequestURI().getQuery();
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		try {
			App app = BotbTest.start(new App(), 1);
			KO_crqBOTBQuiz quiz = open(app, 1);
			Field url = KO_crqBOTBQuiz.class.getDeclaredField("sendResultsToURL");
			url.setAccessible(true);
			url.set(quiz, "http://127.0.0.1:" + server.getAddress().getPort() + "/r?game=botb");
			answer(quiz, false);
			BotbTest.snap(app, "botb_quiz");
			for (int i = 0; i < 3; i++) answer(quiz, true);
			assertTrue(query[0], query[0].contains("&totalPoints=15000&"));
			assertTrue(query[0], query[0].endsWith("&numberQuestions=4&numberCorrect=3&numberIncorrect=1"));
		} finally {
			server.stop(0);
		}
	}
}
