/*
 * Robolectric tests of the Beat the Clock quiz, reusing the Levels and Battle of the Bands helpers
 * to answer, advance the paused main-looper clock and close results. One test plays past the
 * 60-second limit, then checks the score, the row saved in the BeatClock scores database and the
 * Ex 5 leaderboard. Another checks the cutoff between a question due just before 60 s and the one
 * after it. The last checks that a pending image download does not hold back the next question.
 */
package com.welnonia;

import static com.welnonia.LevelsTest.answer;
import static com.welnonia.LevelsTest.closeResults;
import static com.welnonia.LevelsTest.dialogScore;
import static com.welnonia.LevelsTest.dialogText;
import static com.welnonia.LevelsTest.idleFor;
import static com.welnonia.LevelsTest.openFromGameMenu;
import static com.welnonia.LevelsTest.question;
import static com.welnonia.LevelsTest.quizComplete;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Beat the Clock: right answers within 60 seconds, and its leaderboard (Ex 5). */
@RunWith(RobolectricTestRunner.class)
// instrumented, so that the quizzes' System.currentTimeMillis() follows the paused clock (idleFor)
@Config(instrumentedPackages = "com.welnonia")
public class BeatClockTest {

	static String savedGames(App app) {
		StringBuilder rows = new StringBuilder();
		// Each call opens a helper on the activity and reads every saved row as
		// Name|Game|Correct|Score followed by a semicolon; the cursor is closed by
		// try-with-resources.
		try (Cursor c = new CRQ_MyDbHelper_BeatClock(app.activity).getReadableDatabase().rawQuery(
				"SELECT Name, Game, Correct, Score FROM " + CRQ_MyDbHelper_BeatClock.TABLE_SCORES_BEATCLOCK, null)) {
			while (c.moveToNext()) rows.append(c.getString(0) + "|" + c.getString(1) + "|" + c.getInt(2) + "|" + c.getInt(3) + ";");
		}
		return rows.toString();
	}

	@Test
	public void answersCountUntilTheMinuteIsOverThenEx5SavesTheGame() throws Exception {
		final App app = openFromGameMenu(new App(), R.id.btn_beatclock_quiz);
		assertEquals("BeatClock Quiz", app.nickname());
		answer(app, true);
		answer(app, true);
		// After 60 s of clock time with no answer the game is still open; the next answer, here a
		// wrong one, is what ends it.
		idleFor(60000);
		assertFalse(quizComplete(app));
		answer(app, false);
		assertTrue(quizComplete(app));
		assertTrue(dialogText(R.id.message).contains("Correct Answers: 2"));
		// Two right answers give 10000 points, 5000 each.
		assertEquals("10000", dialogScore());

		// closeResults gets a condition that holds once a row has reached the database.
		closeResults(app, () -> !savedGames(app).isEmpty());
		assertEquals("Ex 5", app.nickname());
		assertEquals("Player 1|BeatClock Quiz|2|10000;", savedGames(app));
		app.idle();
		assertTrue(ClassicQuizTest.rows(app.view(R.id.tableLayout2)).contains("|Player 1|" + LevelsTest.today() + "|2\n"));
		// the last game, with its all-time rank, in readable text
		assertEquals(LeaderboardsTest.row(app, R.id.tableLayout2, 1), LeaderboardsTest.row(app, R.id.tableLayout0, 1));
		assertTrue(App.readable(app.view(R.id.tableLayout0)));
	}

	@Test
	public void aQuestionDueBeforeSixtySecondsIsAskedAndTheNextOneIsNot() throws Exception {
		App app = openFromGameMenu(new App(), R.id.btn_beatclock_quiz);
		long startTime = ((KO_crqBeatClockQuiz) app.screen()).startTime;
		answer(app, true);
		// the next question comes 1 s after an answer: answered at 58.9 s, it is due at 59.9 s
		idleFor(startTime + 58900 - SystemClock.uptimeMillis());
		answer(app, true);
		assertFalse(quizComplete(app));
		// Question 3 showing proves the question due at 59.9 s was still asked; answering it ends
		// the game with 3 correct.
		assertTrue(question(app), question(app).startsWith("Question 3:"));
		answer(app, true);
		assertTrue(quizComplete(app));
		assertTrue(dialogText(R.id.message).contains("Correct Answers: 3"));
	}

	@Test
	public void theNextQuestionDoesNotWaitForItsImage() throws Throwable {
		final App app = openFromGameMenu(new App(), R.id.btn_beatclock_quiz);
		KO_crqBeatClockQuiz quiz = (KO_crqBeatClockQuiz) app.screen();
		// The shared helper points each pooled question's image at a held local server, answers,
		// and checks that the image then fails and stays empty.
		BotbTest.nextQuestionDoesNotWaitForItsImage(app, quiz.questionPool, quiz.imgQuestion, () -> answer(app, true));
		assertTrue(question(app), question(app).startsWith("Question 2:"));
	}
}
