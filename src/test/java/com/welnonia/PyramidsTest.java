/*
 * Plays the Pyramids game reached through the Game Menu under Robolectric. The tests check the
 * how-to-play dialog, single-question games with their end dialogs and running totals, the wrap of
 * the question order, image loading, and resuming after leaving. Expected questions are read from
 * the pyramid asset by allQuestionsNumber and compared with what the screen shows. wait advances
 * the paused main looper so delayed steps run. Preferences seeded beforehand decide whether the
 * how-to dialog appears (spexplanationshown) and which question comes next
 * (lastPyramidQuestionAsked).
 */
package com.welnonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;

/** Codebreaker from the main menu: the how-to-play dialog, one question a game, its score and the question order. */
@RunWith(RobolectricTestRunner.class)
public class PyramidsTest {

	/**
	 * The four answer buttons, searched in this order.
	 */
	static final int[] ANSWERS = {R.id.btnAnswer_1, R.id.btnAnswer_2, R.id.btnAnswer_3, R.id.btnAnswer_4};

	/**
	 * Native graphics mode lets the screenshots saved below render real pixels.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void oneQuestionAGameRightThenWrong() throws Exception {
		App app = open(new App());
		assertEquals("Pyramids", app.nickname());
		AlertDialog howTo = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("HOW TO PLAY", text(howTo, R.id.title));
		assertEquals(app.activity.getString(R.string.pyramid_explanation_text), text(howTo, R.id.message));
		howTo.findViewById(R.id.btn_cancel).performClick();
		// One second after the dialog closes, the first question is on screen.
		wait(app, 1);
		assertFalse(howTo.isShowing());

		JSONObject first = question(app, 1);
		assertEquals(first.getString("questionText"), app.text(R.id.txtQuestion));
		HangmanTest.save(app.activity.getWindow().getDecorView(), "pyramids.png");
		// A right first game scores 5,000, which is also the cumulative total after one game.
		answer(app, first.getString("correctAnswerText"));
		AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("WELL DONE", text(end, R.id.title));
		assertTrue(text(end, R.id.message).startsWith("\nThe correct answer was\n" + first.getString("correctAnswerText")
				+ "\n\n" + first.getString("messagePyramid") + "\n\nYour Game Score: 5,000\nYour Cumulative Score: 5,000\nTotal Games Played: 1"));
		HangmanTest.save(end.getWindow().getDecorView(), "pyramids_end.png");

		// Play again loads question 2. A wrong answer scores 0, leaving the cumulative total at
		// 5,000 after 2 games.
		end.findViewById(R.id.btn_playagain).performClick();
		wait(app, 1);
		assertEquals("Pyramids", app.nickname());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		JSONObject second = question(app, 2);
		assertEquals(second.getString("questionText"), app.text(R.id.txtQuestion));
		answer(app, second.getString("incorrectText2"));
		end = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("UNLUCKY", text(end, R.id.title));
		assertTrue(text(end, R.id.message).startsWith("\nThe correct answer was\n" + second.getString("correctAnswerText")
				+ "\n\n" + second.getString("messagePyramid") + "\n\nYour Game Score: 0\nYour Cumulative Score: 5,000\nTotal Games Played: 2"));
		end.findViewById(R.id.btn_gamemenu).performClick();
		app.idle();
		assertEquals("Game Menu", app.nickname());
	}

	@Test
	public void afterTheNinetiethQuestionTheFirstComesAgain() throws Exception {
		App app = new App();
		// The how-to dialog is marked as seen, and 89 marks question 89 as the last one asked, so
		// question 90 comes next.
		app.prefs().edit().putBoolean("spexplanationshown", true).putInt("lastPyramidQuestionAsked", 89).commit();
		open(app);
		wait(app, 1);
		assertEquals(question(app, 90).getString("questionText"), app.text(R.id.txtQuestion));
		app.click(R.id.btn_back);
		app.click(R.id.btn_pyramid);
		wait(app, 1);
		// After question 90, the order wraps to 1, which is stored as the last one asked.
		assertEquals(question(app, 1).getString("questionText"), app.text(R.id.txtQuestion));
		assertEquals(1, app.prefs().getInt("lastPyramidQuestionAsked", 0));
	}

	@Test
	public void aQuestionShowsWhileItsImageDownloads() throws Exception {
		CountDownLatch letGo = new CountDownLatch(1);
		List<String> requests = Collections.synchronizedList(new ArrayList<String>());
		HttpServer server = ClassicQuizTest.imageServer(letGo, requests);
		try {
			App app = new App();
			app.prefs().edit().putBoolean("spexplanationshown", true).commit();
			open(app);
			wait(app, 1);
			((KO_crqPyramids) app.screen()).parseScreenData(ClassicQuizTest.imageQuestion(server));
			wait(app, 1);
			assertEquals("Which colour?", app.text(R.id.txtQuestion));
			letGo.countDown();
			// Once the server lets the image go, the shown image has the colour of red_button.
			assertEquals(ClassicQuizTest.colour(app, R.drawable.red_button), ClassicQuizTest.imageColour(app));
			// the question showed while the server still held its image
			assertEquals(Arrays.asList("/red.png"), requests);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void aGameLeftDuringTheCountdownOrBeforeItsEndGoesOnOnReturn() throws Exception {
		App app = new App();
		// Skips the how-to dialog so the countdown starts at once.
		app.prefs().edit().putBoolean("spexplanationshown", true).commit();
		open(app);
		ClassicQuizTest.leaveAndComeBack(app);
		JSONObject first = question(app, 1);
		assertEquals(first.getString("questionText"), app.text(R.id.txtQuestion));
		ClassicQuizTest.button(app, first.getString("correctAnswerText")).performClick();
		ClassicQuizTest.leaveAndComeBack(app);
		assertEquals("WELL DONE", text(ShadowAlertDialog.getLatestAlertDialog(), R.id.title));
	}

	static App open(App app) {
		app.click(R.id.btn_game_menu);
		app.click(R.id.btn_pyramid);
		return app;
	}

	// taps the answer button with this text, then waits out the delay before the end
	static void answer(App app, String text) {
		// Taps the first button whose text matches exactly, then waits 2 s for the end dialog;
		// fails if no button shows the text.
		for (int id : ANSWERS) {
			if (((Button) app.view(id)).getText().toString().equals(text)) {
				app.click(id);
				wait(app, 2);
				return;
			}
		}
		throw new AssertionError("no answer " + text);
	}

	static void wait(App app, int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * Reads the asset afresh on each call. The \A delimiter makes Scanner return the whole stream
	 * as one token, and numbers are compared as strings.
	 */
	static JSONObject question(App app, int number) throws Exception {
		try (InputStream in = app.activity.getAssets().open("BT_Docs/crq_pyramid_90_20180107.txt")) {
			JSONArray items = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("childItems");
			for (int i = 0; i < items.length(); i++) {
				if (items.getJSONObject(i).getString("allQuestionsNumber").equals("" + number)) return items.getJSONObject(i);
			}
		}
		throw new AssertionError("no question " + number);
	}

	static String text(AlertDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
