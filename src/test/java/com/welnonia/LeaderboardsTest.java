/*
 * Drives the leaderboard screens from the main menu with Robolectric and checks their tables
 * against games written straight into each board's database helper. Each test first stores
 * finished games with save, then builds a fresh App and taps Leaderboards and a board button
 * through open. It reads the tables back with names and row. The three tables hold different
 * selections of the same rows: table 0 shows only today's best game, table 1 only today's games,
 * and table 2 every game. BOARDS and BUTTONS are matched by index, so their orders must stay
 * aligned.
 */
package com.welnonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The Leaderboards menu and its five view-only leaderboards, and the rules their tables rest on. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardsTest {

	/**
	 * Uses the same MM-dd-yy pattern as the saved date column, so rows saved with it count as
	 * today's games, unlike the fixed older date in the ranking test.
	 */
	static final String TODAY = new SimpleDateFormat("MM-dd-yy").format(new Date());
	/**
	 * Screen nicknames of the five boards, in the same order as BUTTONS.
	 */
	static final String[] BOARDS = {"Ex 6", "Ex 7", "Ex 8", "Ex 9", "Ex 10"};
	static final int[] BUTTONS = {R.id.btn_classic_quiz, R.id.btn_levels_quiz, R.id.btn_botb_quiz, R.id.btn_everlasting_quiz, R.id.btn_beatclock_quiz};

	/**
	 * Runs before every test, so each board load in every test finishes in place.
	 */
	@Before
	public void runTasksInPlace() {
		// the leaderboards' AsyncTask then finishes with the next idle of the main looper
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Each board gets the worse game saved first, so the expected Best-then-Second order proves
	 * sorting rather than insertion order.
	 */
	@Test
	public void leaderboardsMenuOpensEachBoardShowingItsSavedRowsBestFirst() {
		for (String board : BOARDS) {
			save(board, "Second", TODAY, "09:00", 4, 40);
			save(board, "Best", TODAY, "08:00", 8, 80);
		}
		// A fresh App for each board, with every board's rows already saved.
		for (int i = 0; i < BOARDS.length; i++) {
			App app = new App();
			app.click(R.id.btn_leaderboards);
			assertEquals("Lbd Menu", app.nickname());
			app.click(BUTTONS[i]);
			assertEquals(BOARDS[i], app.nickname());
			assertEquals(Arrays.asList("Best", "Second"), names(app, R.id.tableLayout1));
			assertEquals(Arrays.asList("Best", "Second"), names(app, R.id.tableLayout2));
			// Table 0 is only checked for being readable here; its contents are covered by the
			// ranking test.
			assertTrue(App.readable(app.view(R.id.tableLayout0)));
		}
	}

	/**
	 * Worked case: Hidden has correct -1 and is absent everywhere despite its top score of 99.
	 * TieEarly and TieLate both score 70, and TieLate, saved later that day, ranks first. Old has
	 * an older date, so it appears only in table 2, where its 90 puts it on top.
	 */
	@Test
	public void rowsRankByScoreThenNewestTodayApartAndCorrectMinusOneHidden() {
		save("Ex 6", "Old", "01-02-20", "10:00", 9, 90);
		save("Ex 6", "Low", TODAY, "09:00", 3, 30);
		save("Ex 6", "TieEarly", TODAY, "10:00", 7, 70);
		save("Ex 6", "TieLate", TODAY, "11:00", 6, 70);
		save("Ex 6", "Hidden", TODAY, "12:00", -1, 99);
		App app = open("Ex 6");
		assertEquals(Arrays.asList("TieLate"), names(app, R.id.tableLayout0));
		assertEquals(Arrays.asList("TieLate", "TieEarly", "Low"), names(app, R.id.tableLayout1));
		assertEquals(Arrays.asList("Old", "TieLate", "TieEarly", "Low"), names(app, R.id.tableLayout2));
		// A row reads rank, name, date and score, joined by spaces; correct, time and the other
		// saved columns are not shown.
		assertEquals("1 TieLate " + TODAY + " 70", row(app, R.id.tableLayout1, 1));
	}

	/**
	 * Beat the Clock: Fast, with 12 correct and score 1, outranks Slow, with 5 correct and score
	 * 100. Battle of the Bands: Far, at stage 6, outranks Near, at stage 2. In both, a correct of
	 * -1 hides the row.
	 */
	@Test
	public void beatTheClockRanksByCorrectAndBattleOfTheBandsByStage() {
		save("Ex 10", "Slow", TODAY, "09:00", 5, 100);
		save("Ex 10", "Fast", TODAY, "10:00", 12, 1);
		save("Ex 10", "Hidden", TODAY, "11:00", -1, 500);
		assertEquals(Arrays.asList("Fast", "Slow"), names(open("Ex 10"), R.id.tableLayout2));
		save("Ex 8", "Near", TODAY, "09:00", 2, 100);
		save("Ex 8", "Far", TODAY, "10:00", 6, 1);
		save("Ex 8", "Out", TODAY, "11:00", -1, 500);
		App app = open("Ex 8");
		assertEquals(Arrays.asList("Far", "Near"), names(app, R.id.tableLayout1));
		// Band and stage text come from save, which builds both from correct, so stage 6 gives
		// "Band 6" and "Stage 6".
		assertEquals("1 Far Band 6 Stage 6", row(app, R.id.tableLayout1, 1));
	}

	// a finished game as the results screens save it; for Battle of the Bands, correct is also the stage reached
	static void save(String board, String name, String date, String time, int correct, int score) {
		// Each helper opens the database of the application Robolectric gives this test.
		Context c = RuntimeEnvironment.getApplication();
		// Any board name not listed, Ex 10 included, falls through to the Beat the Clock helper.
		switch (board) {
			case "Ex 6": new CRQ_MyDbHelper(c).insertData(name, date, time, "quiz", correct, "1:00", score, 0); break;
			case "Ex 7": new CRQ_MyDbHelper_Levels(c).insertData(name, date, time, "Level Quiz", correct, "1:00", score, 0); break;
			// The last three arguments are the stage text, the stage number and the band text, all
			// derived from correct.
			case "Ex 8": new CRQ_MyDbHelper_BOTB(c).insertData(name, date, time, "BOTB Quiz", correct, "1:00", score, 0, "Stage " + correct, correct, "Band " + correct); break;
			case "Ex 9": new CRQ_MyDbHelper_Everlast(c).insertData(name, date, time, "Everlast Quiz", correct, "1:00", score, 0); break;
			default: new CRQ_MyDbHelper_BeatClock(c).insertData(name, date, time, "BeatClock Quiz", correct, "1:00", score, 0);
		}
	}

	/**
	 * The board's index in BOARDS picks its button; a name not in BOARDS gives index -1 and an
	 * out-of-bounds error.
	 */
	static App open(String board) {
		App app = new App();
		app.click(R.id.btn_leaderboards);
		app.click(BUTTONS[Arrays.asList(BOARDS).indexOf(board)]);
		return app;
	}

	// the Name column of a table's rows, below its header
	static List<String> names(App app, int table) {
		TableLayout rows = app.view(table);
		List<String> names = new ArrayList<String>();
		// Starts at 1 to skip the header row; cell 1 of each row holds the name.
		for (int r = 1; r < rows.getChildCount(); r++) {
			names.add(((TextView) ((TableRow) rows.getChildAt(r)).getChildAt(1)).getText().toString());
		}
		return names;
	}

	/**
	 * Index 0 is the header row, so r = 1 is the first data row.
	 */
	static String row(App app, int table, int r) {
		TableRow row = (TableRow) ((TableLayout) app.view(table)).getChildAt(r);
		StringBuilder text = new StringBuilder();
		for (int j = 0; j < row.getChildCount(); j++) text.append(j > 0 ? " " : "").append(((TextView) row.getChildAt(j)).getText());
		return text.toString();
	}
}
