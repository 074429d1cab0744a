package com.welnonia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/*
 * Class: KO_leaderboard
 * 
 * Leaderboard screen built from three tables.
 * Table 0 shows the last game played.
 * Tables 1 and 2 list scores pulled from the SQLite DB; the row matching the last game is highlighted.
 */
public class KO_leaderboard extends BT_fragment {
	public static Context context;
	TextView subtitle, title, today, allTime, latest;
	Button play_btn, achievements_btn, menu_btn, share_btn;
	TableLayout table_layout0, table_layout1, table_layout2;
	String Name = "", Game = "", Time = "", Date = "", Timestamp = "";
	int Correct = 0, Score = 0, LastQAsked = 0;
	CRQ_MyDbHelper myDB;
	int width = 0;
	ArrayList<String> lastGameScoreInfo = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		// Identify thisScreensView with the proper layout

		View thisScreensView = inflater.inflate(R.layout.ko_crqlbdstraight, container, false);
		BT_debugger.showIt(fragmentName + ":create leaderboard view");
		context = getActivity().getApplicationContext();
		myDB = new CRQ_MyDbHelper(context);
		Typeface os = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans.ttf");
		Typeface vr = Typeface.createFromAsset(getActivity().getAssets(), "fonts/VarelaRound.otf");
		
		// Get a reference to the button resource
		play_btn = (Button) thisScreensView.findViewById(R.id.play_btn);
		play_btn.setBackgroundResource(R.drawable.orange_button);
		menu_btn = (Button) thisScreensView.findViewById(R.id.menu_btn);
		menu_btn.setBackgroundResource(R.drawable.orange_button);
		share_btn = (Button) thisScreensView.findViewById(R.id.share_btn);
		share_btn.setBackgroundResource(R.drawable.orange_button);
		achievements_btn = (Button) thisScreensView.findViewById(R.id.achievements_btn);
		achievements_btn.setBackgroundResource(R.drawable.orange_button);
	
	
	// Get a reference to the layout resource
		table_layout0 = (TableLayout) thisScreensView
				.findViewById(R.id.tableLayout0);
		table_layout1 = (TableLayout) thisScreensView
				.findViewById(R.id.tableLayout1);
		table_layout2 = (TableLayout) thisScreensView
				.findViewById(R.id.tableLayout2);
		// reference textViews for setting up styles
		title = (TextView) thisScreensView.findViewById(R.id.title);
		subtitle = (TextView) thisScreensView.findViewById(R.id.subtitle);
		today = (TextView) thisScreensView.findViewById(R.id.today);
		today.setGravity(Gravity.CENTER);
		today.setTypeface(os);
		allTime = (TextView) thisScreensView.findViewById(R.id.allTime);
		allTime.setGravity(Gravity.CENTER);
		allTime.setTypeface(os);
		
		//get column names - used to hold the last game score row
		lastGameScoreInfo = CRQ_MyDbHelper.getColumnNames();
		// replace the first column name with "-", indicating this last score row is not in a sort order
		lastGameScoreInfo.set(0, "-");
		//get size screen which will determine sizing of fonts and table column sizes.

		Configuration config = context.getResources().getConfiguration();

		/**
		 * The smallest screen width in dp, independent of the current orientation.
		 */

		width = config.smallestScreenWidthDp;

		
		//create layout for table one - last scores

		BuildTable0();

		// BuildTable0 has to run before BuildTable1 and BuildTable2. It fills lastGameScoreInfo
		// from table 0, and isLastScore compares each row of tables 1 and 2 against that list.
		BT_debugger.showIt(fragmentName + ":Build Table 0");

		
		//create layout for table two

		BuildTable1();
		BT_debugger.showIt(fragmentName + ":Build Table 1");

		
		//create layout for table three

		BuildTable2();
		BT_debugger.showIt(fragmentName + ":Build Table 2");

		// listen for button clicks
		// Setup event listener for Play Now! button
		play_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ":Play Again");
			}

		});
	
		// Setup event listener for Achievements button
		achievements_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Achievements");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ":Achievements");
			}

		});
		// Setup event listener for Game Menu button
		menu_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Game Menu");
				loadScreenObject(null, tapScreenLoadObject);
			}

		});
		
		//share app button
		share_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				String shareBody = "https://play.google.com/store/apps/details?id=com.welnonia";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Classic Rock Quiz App");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				sharingIntent.setType("text/plain");
				startActivity(Intent.createChooser(sharingIntent, "share app using ... "));
				BT_debugger.showIt(fragmentName + ": Share App");
			}
		});
		
		title.setText("LEADERBOARD");
		title.setGravity(Gravity.CENTER);
		title.setTypeface(vr);
		title.setTextColor(0xFFFFFFFF);
		
		
		subtitle.setText("Classic Quiz");
		subtitle.setGravity(Gravity.CENTER);
		subtitle.setTypeface(os);
		subtitle.setTextColor(0xFF9C9C9C);

	
		return thisScreensView;
	}

	/*
	 * BuildTable0
	 */

	private void BuildTable0() {
		
		//Build the Table Heading fields and set styles
		BuildTableFields(table_layout0);
		
		// Table 0 takes one row per cursor row. With zero rows, lastGameScoreInfo keeps the column
		// names with "-" in slot 0.
		Cursor c0 = myDB.getAllData0();
		BT_debugger.showIt(fragmentName + ":Get Data for Table0");

		int rows = c0.getCount();
		int cols = c0.getColumnCount();
		
		// The loop calls moveToNext once per row, so it reads exactly getCount rows starting from
		// the first.
		c0.moveToFirst();
		for (int i = 0; i < rows; i++) {
			TableRow row = new TableRow(context);
			row.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			for (int j = 0; j < cols; j++)

			{		
			    float weight = getColumnWidthWeight(j);	
			    
				TextView tv = new TextView(context);
				tv.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, weight));
				// set column0 to lastGameScoreInfo vs. what's coming out of
					// the table
				if (j == 0)

				{

					// Column 0 shows the current slot 0 of lastGameScoreInfo, not the cursor
					// value. That is "-" on the first build, or a rank that BuildTable2 stored on
					// an earlier build.
					tv.setText(lastGameScoreInfo.get(0));

				}
					else

					{
						tv.setText(c0.getString(j));

					}

					// Columns 0 and 3 are right-aligned, and every other column is left-aligned.
					// The same rule is used in every table so the columns line up.
					if (j == 0 || j == 3)

					{
						tv.setGravity(Gravity.RIGHT);

					} else

					{
						tv.setGravity(Gravity.LEFT);

					}

					tv.setTextColor(0xFFFFFFFF);
					if (j == 0) 

					{
						// Column 0 gets 50 px of right padding and column 2 gets 20 px of left
						// padding. Keep these the same as in the other tables.
						tv.setPadding(8, 0, 50, 2);
					}

					else if (j == 2)

					{
						tv.setPadding(20, 0, 8, 2);
					}

					else

					{
						tv.setPadding(8, 0, 8, 2);
					}

					if (width >= 0 && width < 300) 

					{
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					}
					if (width >= 300 && width < 550) 
					{
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
					}

					if (width >= 550 && width < 710) 
					{
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

					}

					if (width >= 710) 
					{
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
					}

					// After each cell is added, its text is copied back into lastGameScoreInfo. If
					// the cursor has several rows, the list ends up holding the last row.
					row.addView(tv);
					
				    //retain values for matching the last game score in the other tables
				    lastGameScoreInfo.set(j, tv.getText().toString());
				}

				c0.moveToNext();
				table_layout0.addView(row);

			}
		c0.close();
		}

	
		/*
		 * BuildTable1
		 */

		private void BuildTable1() {

			//Build the Table Heading fields and set styles

			BuildTableFields(table_layout1);
			Cursor c1 = myDB.getAllData1();
			BT_debugger.showIt(fragmentName + ":Get Data for Table1");
			int rows = c1.getCount();
			int cols = c1.getColumnCount();
			// Only the first row that matches the last game is highlighted. Once one matches,
			// later duplicate rows are not compared.
			boolean bLastFound = false;
			
			c1.moveToFirst();
			for (int i = 0; i < rows; i++)

			{
				TableRow row = new TableRow(context);
				row.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.FILL_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT));
				
				boolean bLastScore = false;

				//compare looking for the last game score by brute force. 
				if (bLastFound == false)
				{
				    bLastScore = isLastScore(c1);

				    if (bLastScore)
				    {
				    	bLastFound = true;
				    }
				    else
				    {
				    	bLastFound = false;
				    }
				}
				for (int j = 0; j < cols; j++)
				{
				    float weight = getColumnWidthWeight(j);	
				    
					TextView tv = new TextView(context);
					tv.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, weight));
					
					if (j == 0)

					{
						// Column 0 shows the 1-based position in the cursor order, not the stored
						// value. For example, the third row shows "3".
						tv.setText(Integer.toString(i+1));

					} 
					else

					{
						tv.setText(c1.getString(j));

					}

					if (j == 0 || j == 3) 

					{
						tv.setGravity(Gravity.RIGHT);

					} else

					{
						tv.setGravity(Gravity.LEFT);

					}

					if (i % 2 == 0) 
					{
						tv.setTextColor(0xFF9C9C9C);
					} else 
					{
						tv.setTextColor(0xFF9C9C9C);
					}
					
					//show last game score row regardless of position in order
					if (bLastScore)
					{
						tv.setTextColor(0xFFFFFFFF);
					}

					if (j == 0)

					{
						tv.setPadding(8, 0, 50, 2);
					}

					else if (j == 2)

					{
						tv.setPadding(20, 0, 8, 2);
					}

					else

					{
						tv.setPadding(8, 0, 8, 2);
					}

					// The size bands for smallestScreenWidthDp do not overlap: below 300 is 14sp,
					// 300 to 549 is 15sp, 550 to 709 is 24sp, and 710 or more is 28sp. For width 0
					// or above, exactly one band applies.
					if (width >= 0 && width < 300)

					{
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					}
					if (width >= 300 && width < 550) 
					{
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
					}

					if (width >= 550 && width < 710) 
					{
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

					}

					if (width >= 710) 
					{
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
					}

					row.addView(tv);
				}

				c1.moveToNext();
				table_layout1.addView(row);

			}
			c1.close();
		}

	/*
	 * BuildTable2
	 */

	private void BuildTable2()

	{

		//Build the Table Heading fields and set styles

		BuildTableFields(table_layout2);
		Cursor c2 = myDB.getAllData2();
		BT_debugger.showIt(fragmentName + ":Get Data for Table2");
		int rows = c2.getCount();
		int cols = c2.getColumnCount();
		// This holds the 1-based rank of the first matching row, and -1 means none has matched
		// yet. Once it is set, comparison stops.
		int nLastScoreIndex = -1;

		c2.moveToFirst();
		for (int i = 0; i < rows; i++) 

		{
			TableRow row = new TableRow(context);
			row.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			
			boolean bLastScore = false;


			if (nLastScoreIndex == -1)
			{
				bLastScore = isLastScore(c2);
				if (bLastScore)
				{
					// The rank matches the number shown in column 0. A match at i = 2 gives rank
					// 3.
					nLastScoreIndex = i + 1;
				}
				else
				{
					nLastScoreIndex = -1;
				}			
			}	
		
			for (int j = 0; j < cols; j++) 

			{
			    float weight = getColumnWidthWeight(j);	
			    
				TextView tv = new TextView(context);
				tv.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, weight));
				if (j == 0)

				{
					tv.setText(Integer.toString(i+1));

				} else

				{
					tv.setText(c2.getString(j));

				}

				if (j == 0 || j == 3) 

				{
					tv.setGravity(Gravity.RIGHT);

				} else

				{
					tv.setGravity(Gravity.LEFT);

				}

				if (i % 2 == 0)
					
				{
					tv.setTextColor(0xFF9C9C9C);
				} else 
					
				{
					tv.setTextColor(0xFF9C9C9C);
				}
				
				//show last game score row regardless of position in order
				if (bLastScore)
				{
					tv.setTextColor(0xFFFFFFFF);
				}
				
				if (j == 0) {

					tv.setPadding(8, 0, 50, 2);
				}

				else if (j == 2)

				{
					tv.setPadding(20, 0, 8, 2);
				}

				else

				{
					tv.setPadding(8, 0, 8, 2);
				}

				if (width >= 0 && width < 300)

				{
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}
				if (width >= 300 && width < 550) 
				{
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				}

				if (width >= 550 && width < 710) 
				{
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

				}

				if (width >= 710) 
				{
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
				}

				row.addView(tv);

			}

			c2.moveToNext();
			table_layout2.addView(row);

		}
		c2.close();
		
		//found the last game score in table: use its ranking in the last score row
		if (nLastScoreIndex > -1)
		{
			// The rank from table 2 replaces slot 0 of lastGameScoreInfo. The next BuildTable0
			// then shows this rank in column 0 instead of "-".
			lastGameScoreInfo.set(0, Integer.toString(nLastScoreIndex));
			UpdateLastScore();
		}
	}

	/*
	 * onActivityCreated
	 * starts saving the last game and reloading the tables in the background
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The task clears all three tables and, after the insert, rebuilds them. It runs once per
		// game: a view made again (back from another screen, rotation) keeps the tables it built.
		if (!getArguments().getBoolean("gameSaved")) new MyAsync().execute();
		getArguments().putBoolean("gameSaved", true);

		BT_debugger.showIt(fragmentName + ":onActivityCreated");
	}

	//Build the Table Heading fields and set styles
	private void BuildTableFields(TableLayout tblLayout) 
	{
		// No header row is added when myDB is null.
		if (tblLayout != null)
		{
			if (myDB != null)
			{
			// The header has one cell per name from getColumnNames. Data rows use the cursor
			// column count instead.
			ArrayList<String> arrayColumnNames = CRQ_MyDbHelper.getColumnNames();
			int cols = arrayColumnNames.size();

		TableRow row = new TableRow(context);
		row.setLayoutParams(new TableLayout.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT));

		for (int j = 0; j < cols; j++) 
		{
		    float weight = getColumnWidthWeight(j);	
		    
			TextView tv = new TextView(context);
			tv.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, weight));

			if (j == 0 || j == 3) 

			{
				tv.setGravity(Gravity.RIGHT);

			} else

			{
				tv.setGravity(Gravity.LEFT);

			}

			// Header text uses its own color so it stands apart from the gray score rows and the
			// white last-game rows.
			tv.setTextColor(0xFF3FE5FF);

			if (j == 0) {

				tv.setPadding(8, 0, 50, 2);
			}

			else if (j == 2)

			{
				tv.setPadding(20, 0, 8, 2);
			}

			else

			{
				tv.setPadding(8, 0, 8, 2);
			}
			tv.setText(arrayColumnNames.get(j));

			if (width >= 0 && width < 300) 

			{
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			}

			if (width >= 300 && width < 550) 
			{
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			}

			if (width >= 550 && width < 710) 
			{
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

			}

			if (width >= 710) 
			{
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
			}

			row.addView(tv);

		}

		tblLayout.addView(row);

			}
		}
	}
	

	//asynchronous method of saving the last score and putting all the scores onto tables.

	private class MyAsync extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			BT_debugger.showIt(fragmentName + ":onPreExecute");
			// Runs on the UI thread before doInBackground, so the old rows are gone before the
			// rebuild in onPostExecute.
			table_layout0.removeAllViews();
			table_layout1.removeAllViews();
			table_layout2.removeAllViews();
		}

		@Override
		protected Void doInBackground(Void... params) {
			BT_debugger.showIt(fragmentName + ":doInBackground");
			
			// Get name the player entered onto the quiz.
			SharedPreferences prefs0 = getActivity().getSharedPreferences(
					"MyData", Context.MODE_PRIVATE);
			String GetName = prefs0.getString("spplayername", "");
			if (GetName.isEmpty()) {
				// An empty or unset player name is stored as "Player 1".
				Name = "Player 1";
			} else {
				Name = GetName;
			}

			// Get Date
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yy");
			// The date is two-digit month, day and year, for example "07-04-21".
			Date = sdf.format(new Date());

			// Get time
			SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
			// "HH" is the 24-hour clock, so 14:05 is stored as "14:05".
			Timestamp = sdf1.format(new Date());

			// These values come from static fields of BT_screen_quiz that were left by the last
			// quiz.
			Game = BT_screen_quiz.itemNickname;
			Correct = BT_screen_quiz.numberRight;
			Time = BT_screen_quiz.tmpTime1;
			Score = BT_screen_quiz.overallScore;
			// A Correct value of -1 or less means no game was played, so nothing is inserted. 0
			// correct answers still counts as a game.
			LastQAsked = BT_screen_quiz.lastQuestionAsked;


			// don't update database if no game played
			if (Correct > -1) {

				// Update the database with game stats.
				myDB.insertData(Name, Date, Timestamp, Game, Correct,
						Time, Score, LastQAsked);
				BT_debugger.showIt(fragmentName + ":insertdata");
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			/* GETTING THE RECORDS FROM THE DATABASE AND SETTING UP THE TABLE */

			BT_debugger.showIt(fragmentName + ":Build Tables");
			BuildTable0();
			BuildTable1();
			BuildTable2();

		}

	}
	
	//function to see if the latest score appears in a row of SQLite data
	private boolean isLastScore(Cursor c)
	{
		// This returns false for a null cursor. The cursor must be positioned on a row.
		boolean bLastScore = false;
		
		if (c != null)
		{
			int cols = lastGameScoreInfo.size();
			int j;
			
			// Column 0 is skipped because it holds a rank or "-", not stored data. Every other
			// column must be equal as a string.
			for (j = 1; j < cols; j++) 
			{
				
				//skip first column since it is auto-populated with an index.
				String strLast = lastGameScoreInfo.get(j);
				// This reads cursor column j for every slot of lastGameScoreInfo, so the cursor
				// needs at least as many columns as the list.
				String strCurrent = c.getString(j);
				if (strLast.equals(strCurrent) == false)
				{
					break;
				}
			}
			
			// we've matched for all columns. This row is the last game score. 
			if (j == cols)
			{
				// j only reaches cols when no column broke the loop. A list with one entry
				// therefore matches any row.
				bLastScore = true;
			}
		}
		
		return bLastScore;
	}
	
	//how Wide do we want each column to be
	private float getColumnWidthWeight(int nCol)
	{
		
		//default when width is < 0
		float Weight = 1;

		//small phone 0-549
		if (width >= 0 && width < 550) 
		{
			// Cells are created with width 0, so each column's share is its weight over the row
			// total. With five columns, 2 + 3 + 3 + 3 + 2 = 13, and column 0 gets 2/13 of the row.
			switch (nCol)
			{
			//column 0 shows ranking in table
			case 0:
				Weight = 2;
			break;
			case 1:
			case 2:
			case 3:
				Weight = 3;
			break;
			default:
				Weight = 2;
			break;
			}
			
		}

		//medium phone or 7" tablet 
		if (width >= 550 && width < 710) 
		{
			// Above 549dp only column 0 changes, widening from 2 to 2.4.
			switch (nCol)
			{
				case 0:
					Weight = 2.4f;
				break;
				case 1:
				case 2:
				case 3:
					Weight = 3;
				break;
				default:				
					Weight = 2;
				break;
			}
		}

		//large tablet
		if (width >= 710) 
		{
			switch (nCol)
			{
				case 0:
					Weight = 2.4f;
				break;
				case 1:
				case 2:
				case 3:
					Weight = 3;
				break;
				default:				
					Weight = 2;
				break;
			}
		}

		
		// A negative width matches no band and keeps weight 1 for every column.
		return Weight;
		
	}
	
	//rebuilds the header table for the latest score in tableLayout0.
	private void UpdateLastScore() 
	{
		//clear the existing rows in table. 
		table_layout0.removeAllViews();
		
		//add back the last game column names
		BuildTableFields (table_layout0);
			
		//number of rows is fixed - no real need to use Cursor, it's always the last score
		int rows = 1;
		// The single row is built from lastGameScoreInfo, so it needs no cursor. Slot 0 holds the
		// rank set by BuildTable2.
		int cols = lastGameScoreInfo.size();
			
		for (int i = 0; i < rows; i++) 

		{
			TableRow row = new TableRow(context);
			row.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			for (int j = 0; j < cols; j++) 

			{
			    float weight = getColumnWidthWeight(j);	
			    
				TextView tv = new TextView(context);
				tv.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, weight));

				if (j == 0 || j == 3) 

				{
					tv.setGravity(Gravity.RIGHT);

				} else

				{
					tv.setGravity(Gravity.LEFT);

				}

				tv.setTextColor(0xFFFFFFFF);

				if (j == 0) {

					tv.setPadding(8, 0, 50, 2);
				}

				else if (j == 2)

				{
					tv.setPadding(20, 0, 8, 2);
				}

				else

				{
					tv.setPadding(8, 0, 8, 2);
				}

				if (width >= 0 && width < 300) 

				{
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}
				if (width >= 300 && width < 550) 
				{
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				}

				if (width >= 550 && width < 710) 
				{
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

				}

				if (width >= 710) 
				{
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
				}
				
				BT_debugger.showIt(fragmentName + " Value of width is : " + width);
					
				// The text is taken from the list in column order, so the list must follow the
				// order of getColumnNames.
				tv.setText(lastGameScoreInfo.get(j));
				row.addView(tv);

			}
			table_layout0.addView(row);

		}
	
	}
}
