/*
 * Keeps timed-quiz results in their own SQLite file and table, and reads them back as cursors for
 * score lists. The open helper calls onCreate on first open and onUpgrade, which drops and
 * recreates, when DB_VERSION rises. insertData writes one row per game. The three getAllData
 * queries filter on gameName and Correct above -1, rank by Correct rather than Score, and return
 * Name, Name, Date and Correct. Those columns line up with the headers from getColumnNames.
 */
package com.welnonia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CRQ_MyDbHelper_BeatClock extends SQLiteOpenHelper {

	static final String DB_NAME = "BEATCLOCK_SCORES.DB";
	static final int DB_VERSION = 1;
    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yy");
    /**
     * Set once per instance, so getAllData1 filters by the helper's creation day even after
     * midnight passes.
     */
    String date1 = sdf.format(new Date());
    /**
     * Reads only see rows whose Game equals this text; insertData stores the caller's Game as
     * given.
     */
    String gameName = "BeatClock Quiz";

	public static final String TABLE_SCORES_BEATCLOCK = "table_scores_beatclock";
	public static final String SCORES_ID = "id";
	public static final String SCORES_FIRST_NAME = "Name";
	public static final String SCORES_DATE = "Date";
	public static final String SCORES_CURRENT_TIME = "Timestamp";
	public static final String SCORES_GAME = "Game";
	public static final String SCORES_ANSWERS = "Correct";
	public static final String SCORES_TIME_TAKEN = "Time";
	public static final String SCORES_LASTQASKED = "LastQAsked";
	public static final String SCORES_SCORE = "Score";
	
	public static final String SCORES_RANK = "Rank";
	
	static String[] colNames;

	public CRQ_MyDbHelper_BeatClock(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
			// Name, Game and Time are NOT NULL, so inserting without any of them fails.
			db.execSQL("create table " + TABLE_SCORES_BEATCLOCK + " (" + SCORES_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ SCORES_FIRST_NAME + " TEXT NOT NULL ,"
			+ SCORES_GAME + " TEXT NOT NULL ,"
			+ SCORES_ANSWERS + " INTEGER ,"
			+ SCORES_TIME_TAKEN + " TEXT NOT NULL ,"
			+ SCORES_DATE + " DEFAULT CURRENT_DATE ,"
			+ SCORES_CURRENT_TIME + " DEFAULT CURRENT_TIME ,"
			+ SCORES_LASTQASKED + " INTEGER ,"
			+ SCORES_SCORE + " INTEGER)");
			BT_debugger.showIt("SQLiteOpenHelper: create table");
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Dropping the table erases all stored results before onCreate rebuilds it.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCORES_BEATCLOCK);
			BT_debugger.showIt("SQLiteOpenHelper: upgrade table");
			onCreate(db);
	}

	public void insertData(String Name, String Date, String Timestamp, String Game, int Correct, String Time, int Score, int LastQAsked) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(SCORES_FIRST_NAME, Name);
		// Passing null stores NULL here instead of the CURRENT_DATE or CURRENT_TIME default.
		contentValues.put(SCORES_DATE, Date);
		contentValues.put(SCORES_CURRENT_TIME, Timestamp);
		contentValues.put(SCORES_GAME, Game);
		contentValues.put(SCORES_ANSWERS, Correct);
		contentValues.put(SCORES_TIME_TAKEN, Time);
		// Score is written but never read or sorted by in this class.
		contentValues.put(SCORES_SCORE, Score);
		contentValues.put(SCORES_LASTQASKED, LastQAsked);
		
		BT_debugger.showIt("SQLiteOpenHelper: insertData");
		// A rejected row makes insert return -1 without an exception, and the value is not
		// checked.
		db.insert(TABLE_SCORES_BEATCLOCK, null, contentValues);
	}
	
    public Cursor getAllData0() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns only the newest row by id; Name is repeated so the cursor has four columns.
        Cursor c0 = db.rawQuery("SELECT " + SCORES_FIRST_NAME + ", " + SCORES_FIRST_NAME + ", " + SCORES_DATE + ", " + SCORES_ANSWERS
                + " FROM " + TABLE_SCORES_BEATCLOCK
                + " WHERE Game = '" + gameName + "' AND Correct > -1"
                + " ORDER BY " + SCORES_ID + " DESC LIMIT 0,1", null);
        
		BT_debugger.showIt("SQLiteOpenHelper: getAllData0");
    	
        return c0;
    }
	
    public Cursor getAllData1() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Keeps rows whose Date text equals date1 in MM-dd-yy form. The most correct answers come
        // first, ties go to the later Date then the later Timestamp, with at most five rows.
        Cursor c1 = db.rawQuery("SELECT " + SCORES_FIRST_NAME + ", " + SCORES_FIRST_NAME + ", " + SCORES_DATE + ", " + SCORES_ANSWERS
                + " FROM " + TABLE_SCORES_BEATCLOCK
                + " WHERE " + SCORES_DATE + " = '" + date1 + "' AND Game = '" + gameName + "' AND Correct > -1"
                + " ORDER BY " + SCORES_ANSWERS + " DESC, " + SCORES_DATE + " DESC, " + SCORES_CURRENT_TIME + " DESC LIMIT 0,5",null);

		BT_debugger.showIt("SQLiteOpenHelper: getAllData1");
    	
        return c1;
    }

    public Cursor getAllData2() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Same ranking across all dates, at most ten rows; the caller must close the open cursor.
        Cursor c2 = db.rawQuery("SELECT " + SCORES_FIRST_NAME + ", " + SCORES_FIRST_NAME + ", " + SCORES_DATE + ", " + SCORES_ANSWERS
                + " FROM " + TABLE_SCORES_BEATCLOCK
                + " WHERE Game = '" + gameName + "' AND Correct > -1"
                + " ORDER BY " + SCORES_ANSWERS + " DESC, " + SCORES_DATE + " DESC, " + SCORES_CURRENT_TIME + " DESC LIMIT 0,10",null);

		BT_debugger.showIt("SQLiteOpenHelper: getAllData2");
    	
        return c2;
    }

	public static ArrayList<String> getColumnNames() {
		
		ArrayList<String> arrayColumnNames = new ArrayList<String>();

		// add column names to this array

		arrayColumnNames.add(SCORES_RANK);
		// Rank stands over the first column, where the queries repeat Name, so the headers match
		// Name, Date and Correct by position.
		arrayColumnNames.add(SCORES_FIRST_NAME);
		arrayColumnNames.add(SCORES_DATE);
		arrayColumnNames.add(SCORES_ANSWERS);
		
		return arrayColumnNames;
    
	}

}
