/*
 * Robolectric tests of the everlasting quiz and its Ex 4 leaderboard, built on the LevelsTest
 * helpers. Each test opens the quiz from the game menu and answers right or wrong. It then checks
 * the score, the results dialog, the achievement flags and the three leaderboard tables. A game
 * ends at the first wrong answer, after question 800, or after 250 right answers.
 */
package com.welnonia;

import static com.welnonia.LevelsTest.answer;
import static com.welnonia.LevelsTest.closeResults;
import static com.welnonia.LevelsTest.dialogScore;
import static com.welnonia.LevelsTest.dialogText;
import static com.welnonia.LevelsTest.openFromGameMenu;
import static com.welnonia.LevelsTest.question;
import static com.welnonia.LevelsTest.quizComplete;
import static com.welnonia.LevelsTest.row;
import static com.welnonia.LevelsTest.rows;
import static com.welnonia.LevelsTest.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Everlasting: the quiz that runs until the first wrong answer, and its leaderboard (Ex 4). */
@RunWith(RobolectricTestRunner.class)
// instrumented, so that the quizzes' System.currentTimeMillis() follows the paused clock (idleFor)
@Config(instrumentedPackages = "com.welnonia")
public class EverlastTest {

	@Test
	public void goesOnUntilTheFirstWrongAnswerThenSavesTheGameOnEx4() throws Exception {
		final App app = openFromGameMenu(new App(), R.id.btn_everlasting_quiz);
		assertEquals("Everlast Quiz", app.nickname());
		// Four right answers give 20000, 5000 each, and the game is still running.
		for (int i = 0; i < 4; i++) answer(app, true);
		assertFalse(quizComplete(app));
		assertEquals("Score: 20000", ((TextView) app.view(R.id.txtScore)).getText().toString());
		// A single wrong answer ends the game.
		answer(app, false);
		assertTrue(quizComplete(app));
		assertEquals("20000", dialogScore());
		assertTrue(dialogText(R.id.message).contains("Correct Answers: 4"));
		// right-answer achievements: more than 1 and more than 3, not yet more than 5
		assertTrue(app.prefs().getBoolean("spA4", false));
		assertTrue(app.prefs().getBoolean("spA10", false));
		assertFalse(app.prefs().getBoolean("spA15", false));
		assertTrue(dialogText(R.id.message).contains(app.activity.getString(R.string.spA10a)));

		// Waits until the Ex 4 table holds two rows, the heading and this game, which shows the
		// save has finished.
		closeResults(app, () -> rows(app, R.id.tableLayout2) == 2);
		assertEquals("Ex 4", app.nickname());
		assertEquals("1|Player 1|" + today() + "|20000", row(app, R.id.tableLayout1, 1));
		assertEquals("1|Player 1|" + today() + "|20000", row(app, R.id.tableLayout2, 1));
		assertEquals("1|Player 1|" + today() + "|20000", row(app, R.id.tableLayout0, 1));
		assertTrue(App.readable(app.view(R.id.tableLayout0)));
		// back on Ex 4 from another screen, the game is not saved again
		app.click(R.id.achievements_btn);
		// Coming back from another screen must not add a third row.
		ClassicQuizTest.back(app);
		assertEquals(2, rows(app, R.id.tableLayout2));
	}

	@Test
	public void endsAfterQuestion800WithoutAWrongAnswerAndTheNextGameStartsAtQuestion1() throws Exception {
		final App app = new App();
		// The stored number is the last question asked, so play opens on 799 and two right answers
		// reach 800.
		app.prefs().edit().putInt("lastQuestionAsked", 798).commit();
		openFromGameMenu(app, R.id.btn_everlasting_quiz);
		assertTrue(question(app), question(app).startsWith("Question 799:"));
		answer(app, true);
		assertTrue(question(app), question(app).startsWith("Question 800:"));
		answer(app, true);
		assertTrue(quizComplete(app));
		assertTrue(dialogText(R.id.message).contains("Correct Answers: 2"));

		closeResults(app, () -> rows(app, R.id.tableLayout2) == 2);
		// The next game wraps to question 1 after question 800.
		app.click(R.id.play_btn);
		LevelsTest.idleFor(200);
		assertEquals("Everlast Quiz", app.nickname());
		assertTrue(question(app), question(app).startsWith("Question 1:"));
	}

	@Test
	public void aGameEndsWhenAll250OfItsQuestionsAreAnsweredRight() throws Exception {
		App app = openFromGameMenu(new App(), R.id.btn_everlasting_quiz);
		// Every answer is right, so only the 250-question limit can end the game.
		for (int i = 0; i < 250; i++) answer(app, true);
		assertTrue(quizComplete(app));
		assertTrue(dialogText(R.id.message).contains("Correct Answers: 250"));
	}

	@Test
	public void theNextQuestionDoesNotWaitForItsImage() throws Throwable {
		final App app = openFromGameMenu(new App(), R.id.btn_everlasting_quiz);
		KO_crqEverlastingQuiz quiz = (KO_crqEverlastingQuiz) app.screen();
		// Hands the shared helper the quiz's pool and image view, with one right answer as the
		// step that brings on the next question.
		BotbTest.nextQuestionDoesNotWaitForItsImage(app, quiz.questionPool, quiz.imgQuestion, () -> answer(app, true));
		assertTrue(question(app), question(app).startsWith("Question 2:"));
	}
}
