/*
 * Shows a leaderboard screen with three tables filled from a local database helper: a first table
 * fed by getAllData0 and two ranked tables fed by getAllData1 and getAllData2. Each table gets a
 * header row of column names and then one row of text cells per cursor row, sized and weighted by
 * the smallest screen width. BuildTable0 must run first because it copies its last drawn row into
 * lastGameScoreInfo. isLastScore compares rows of the ranked tables against that list to draw the
 * matching game in white. BuildTable2 then stores that game's rank in the list and redraws the
 * first table. Once per game, an AsyncTask reads the finished quiz's static results, inserts them
 * on a worker thread and rebuilds all three tables on the UI thread.
 */
package com.welnonia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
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
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class KO_crqExtra3 extends BT_fragment {

	/**
	 * Application context, set in onCreateView and used to create every row and cell view; being
	 * static, it is shared by all instances of this fragment.
	 */
	public static Context context;
	/**
	 * Supplies the column names, the three table cursors and the insert done by MyAsync; each
	 * builder asks it for a new cursor.
	 */
	CRQ_MyDbHelper_BOTB myDBBOTB;

	/**
	 * Result values of the finished game, filled by doInBackground from the quiz's static fields
	 * and passed to insertData.
	 */
	String Name = "";
	String Game = "";
	String Time = "";
	String Date = "";
	String Timestamp = "";
	String Stage = "";
	String Band = "";
	int Correct = 0;
	int Score = 0;
    int StageNumber;
	int LastQAsked = 0;
	/**
	 * smallestScreenWidthDp, read once in onCreateView; it selects the text size and column
	 * weights, so it must be set before any table is built.
	 */
	int width = 0;
	/**
	 * One cell text per column: starts as the column names with index 0 set to "-", BuildTable0
	 * overwrites it with the last row it draws, and BuildTable2 puts the 1-based rank at index 0.
	 * Its size sets how many columns isLastScore compares and UpdateLastScore draws.
	 */
	ArrayList<String> lastGameScoreInfo = null;

	Button	play_btn, menu_btn, share_btn, achievements_btn;

	TableLayout table_layout0, table_layout1, table_layout2;

	TextView title, subtitle, today, allTime;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View thisScreensView = inflater.inflate(R.layout.ko_crqlbdstraight, container, false);
		BT_debugger.showIt(fragmentName+":create leaderboard view");

		context = getActivity().getApplicationContext();

		myDBBOTB = new CRQ_MyDbHelper_BOTB(context);

		Typeface os = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/OpenSans.ttf");
		Typeface vr = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/VarelaRound.otf");

		play_btn = (Button) thisScreensView.findViewById(R.id.play_btn);
		play_btn.setBackgroundResource(R.drawable.orange_button);

		menu_btn = (Button) thisScreensView.findViewById(R.id.menu_btn);
		menu_btn.setBackgroundResource(R.drawable.orange_button);

		share_btn = (Button) thisScreensView.findViewById(R.id.share_btn);
		share_btn.setBackgroundResource(R.drawable.orange_button);

		achievements_btn = (Button) thisScreensView.findViewById(R.id.achievements_btn);
		achievements_btn.setBackgroundResource(R.drawable.orange_button);

		table_layout0 = (TableLayout) thisScreensView.findViewById(R.id.tableLayout0);
		table_layout1 = (TableLayout) thisScreensView.findViewById(R.id.tableLayout1);
		table_layout2 = (TableLayout) thisScreensView.findViewById(R.id.tableLayout2);

		title = (TextView) thisScreensView.findViewById(R.id.title);
		subtitle = (TextView) thisScreensView.findViewById(R.id.subtitle);

		today = (TextView) thisScreensView.findViewById(R.id.today);
		today.setGravity(Gravity.CENTER);
		today.setTypeface(os);

		allTime = (TextView) thisScreensView.findViewById(R.id.allTime);
		allTime.setGravity(Gravity.CENTER);
		allTime.setTypeface(os);

		// The header list is used only to get one slot per column; index 0 becomes "-" so the
		// first table shows a dash until a rank is known.
		lastGameScoreInfo = myDBBOTB.getColumnNames();
		lastGameScoreInfo.set(0, "-");

		Configuration configuration = context.getResources().getConfiguration();
		width = configuration.smallestScreenWidthDp;

		// Order matters: BuildTable0 fills lastGameScoreInfo, which BuildTable1 and BuildTable2
		// match rows against; built the other way, they would compare against the column names
		// instead.
		BuildTable0();
		BT_debugger.showIt(fragmentName+":Build Table 0");
		BuildTable1();
		BT_debugger.showIt(fragmentName+":Build Table 1");
		BuildTable2();
		BT_debugger.showIt(fragmentName+":Build Table 2");


		play_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Looks up the screen with this nickname in the root app data and loads it; the
				// achievements and menu buttons do the same with their own nicknames.
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("BOTB Input");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName+": play_btn");
			}
		});

		achievements_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Achievements");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName+":Achievements");
			}
		});

		menu_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Game Menu");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName+": btn_main");
			}
		});


		share_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds a plain-text send intent with subject and text extras and lets the user
				// pick the target app through a chooser.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.putExtra(
						Intent.EXTRA_SUBJECT,
						"Classic Rock Quiz App");
				sharingIntent.putExtra(Intent.EXTRA_TEXT,
						"https://play.google.com/store/apps/details?id=com.welnonia");
				sharingIntent.setType("text/plain");

				startActivity(Intent.createChooser(sharingIntent,
						"share app using ... "));
				BT_debugger.showIt(fragmentName+": Share App");

			}
		});

		title.setText("LEADERBOARD");
		title.setGravity(Gravity.CENTER);
		title.setTypeface(vr);
		title.setTextColor(Color.WHITE);		
		
		subtitle.setText("Battle of the Bands");
		subtitle.setGravity(Gravity.CENTER);
		subtitle.setTypeface(os);
		subtitle.setTextColor(0xff9c9c9c); 
		
		return thisScreensView;
	}
	
/**
 * Column 0 shows lastGameScoreInfo's first entry instead of the cursor value, and every shown text
 * is written back into the list, so after the loop it holds the last row drawn; with an empty
 * cursor it keeps the column names and the table shows only its header.
 */
private void BuildTable0()
	{ 
		BuildTableFields(table_layout0);
		
		Cursor c0 = myDBBOTB.getAllData0(); 
		BT_debugger.showIt(fragmentName+":Get Data for Table0");
        int rows = c0.getCount();
        int cols = c0.getColumnCount();
        float weight;
         
        // A fresh cursor sits before its first row, so moveToFirst is needed before reading; the
        // loop then advances with moveToNext once per row.
        c0.moveToFirst();         
        
        // last game section

          for (int i = 0; i < rows; i++) {
              TableRow row = new TableRow(context);

              row.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

              for (int j = 0; j < cols; j++) {
                  weight = getColumnWidthWeight(j);

                  TextView tv = new TextView(context);
                  // Width 0 with a weight makes cells share the row by weight: below 710 dp five
                  // columns weigh 2.4+3+5+2.5+2 = 14.9, so column 2 takes 5/14.9, about a third.
                  tv.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
                  if (j==0)
                  {
                  tv.setText(lastGameScoreInfo.get(0));
                  }
                  else
                  {
                  tv.setText(c0.getString(j));
                  } 
                  // Columns 0 and 3 are right-aligned and the rest left-aligned; the header and
                  // every builder use the same rule so cells line up under their titles.
                  if (j==0 || j==3)
                    { 
                    	tv.setGravity(Gravity.RIGHT);
                    }
                    else
                    {
                    	tv.setGravity(Gravity.LEFT); 
                    }

                  tv.setTextColor(Color.WHITE);

                  if (j == 0) {
                			  // Column 0 gets a 50 px right pad to separate it from column 1, and
                			  // column 2 a 16 px left pad; the header uses the same values so
                			  // widths match.
                			  tv.setPadding(8, 0, 50, 2); //L, T, R, B
                          } else if (j == 2) {
                      			tv.setPadding(16, 0, 8, 2);
                      		  } else {
              			  tv.setPadding(8, 0, 8, 2);
                          }
                  

                  // 0-299, 300-549, 550-709, 710+
              	if (width >= 0 && width < 300) {
              		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
              	}
              	if (width >= 300 && width < 550) {
              		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
              	}
              	if (width >= 550 && width < 710) {
              		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
              	}
              	if (width >= 710) {
              		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
              	}


                  row.addView(tv);
                  
                  // Stores the text as drawn: index 0 keeps its current value and the other slots
                  // take this row's cursor strings.
                  lastGameScoreInfo.set(j, tv.getText().toString());
                  
              }

             c0.moveToNext();

             table_layout0.addView(row);
              
          }
          // Closed after the loop since each build gets a new cursor from the helper.
          c0.close();
}

/**
 * Draws a header and one row per getAllData1 row, showing the 1-based rank i+1 in column 0 instead
 * of the cursor value. The first row whose columns from 1 on match lastGameScoreInfo is white;
 * every other row is grey.
 */
private void BuildTable1()
	{ 

	BuildTableFields(table_layout1);
	
	Cursor c1 = myDBBOTB.getAllData1();
	BT_debugger.showIt(fragmentName+":Get Data for Table1");

     int rows = c1.getCount();
     int cols = c1.getColumnCount();
     float weight;
     
     // Once a match is found later rows are not tested, so a duplicate of the same result further
     // down stays grey.
     boolean bLastFound = false;
     c1.moveToFirst();         
     
     for (int i = 0; i < rows; i++) {
         TableRow row = new TableRow(context);

         row.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

         boolean bLastScore = false;
         if (!bLastFound) {
        	 bLastScore = isLastScore(c1);
        	 if (bLastScore == true) {
        		 bLastFound = true;
        	 }
        	 else {
        		 bLastFound = false;
        	 }
         }
         
         for (int j = 0; j < cols; j++) {
             weight = getColumnWidthWeight(j);

             TextView tv = new TextView(context);
             tv.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
             if (j==0)
             {
             tv.setText(Integer.toString(i+1));
             }
             else
             {
             tv.setText(c1.getString(j));
             } 
             if (j==0 || j==3)
               { 
               	tv.setGravity(Gravity.RIGHT);
               }
               else
               {
               	tv.setGravity(Gravity.LEFT); 
               }

             // Both branches pick the same grey, so even and odd rows look alike; only bLastScore
             // changes the color.
             if ((i & 1) == 0)
             {
            	 tv.setTextColor(0xff9c9c9c);
             }
             else
             {
            	 tv.setTextColor(0xff9c9c9c);
             }
             
             // Set after the grey so it overrides it for the matched row.
             if (bLastScore)
             {
            	 tv.setTextColor(Color.WHITE);
             }

             if (j == 0) {
     			tv.setPadding(8, 0, 50, 2);
             } else if (j == 2) {
     			tv.setPadding(16, 0, 8, 2);
     		  } else {
			  tv.setPadding(8, 0, 8, 2);
             }
             
             // 0-299, 300-549, 550-709, 710+
         	if (width >= 0 && width < 300) {
         		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
         	}
         	if (width >= 300 && width < 550) {
         		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
         	}
         	if (width >= 550 && width < 710) {
         		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
         	}
         	if (width >= 710) {
         		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
         	}
             

             row.addView(tv);
         }

        c1.moveToNext();

        table_layout1.addView(row);
         
     }
     c1.close();
}

/**
 * Same drawing as BuildTable1 over getAllData2, but it also keeps the rank of the first matching
 * row. Example: if the third row matches, nLastScoreIndex becomes 3, lastGameScoreInfo index 0
 * becomes "3" and the first table is redrawn showing 3 instead of "-".
 */
private void BuildTable2()
	{ 

	BuildTableFields(table_layout2);
	
	Cursor c2 = myDBBOTB.getAllData2();
	BT_debugger.showIt(fragmentName+":Get Data for Table2");

    int rows = c2.getCount();
    int cols = c2.getColumnCount();
    float weight;
    
    // -1 means no match yet; it doubles as the found flag, so only the first matching row is
    // marked.
    int nLastScoreIndex = -1;
    c2.moveToFirst();         
    
    for (int i = 0; i < rows; i++) {
        TableRow row = new TableRow(context);

        row.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        boolean bLastScore = false;
        if (nLastScoreIndex == -1) {
       	 bLastScore = isLastScore(c2);
       	 if (bLastScore == true) {
       		 nLastScoreIndex = i+1;
       	 }
       	 else {
       		 nLastScoreIndex = -1;
       	 }
        }
        
        for (int j = 0; j < cols; j++) {
            weight = getColumnWidthWeight(j);

            TextView tv = new TextView(context);
            tv.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
            if (j==0)
            {
            tv.setText(Integer.toString(i+1));
            }
            else
            {
            tv.setText(c2.getString(j));
            } 
            if (j==0 || j==3)
              { 
              	tv.setGravity(Gravity.RIGHT);
              }
              else
              {
              	tv.setGravity(Gravity.LEFT); 
              }

            if ((i & 1) == 0)
            {
           	 tv.setTextColor(0xff9c9c9c);
            }
            else
            {
           	 tv.setTextColor(0xff9c9c9c);
            }
            
            if (bLastScore)
            {
           	 tv.setTextColor(Color.WHITE);
            }

            if (j == 0) {
    			tv.setPadding(8, 0, 50, 2);
            } else if (j == 2) {
    			tv.setPadding(16, 0, 8, 2);
    		  } else {
			  tv.setPadding(8, 0, 8, 2);
            }
            
            // 0-299, 300-549, 550-709, 710+
        	if (width >= 0 && width < 300) {
        		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        	}
        	if (width >= 300 && width < 550) {
        		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        	}
        	if (width >= 550 && width < 710) {
        		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        	}
        	if (width >= 710) {
        		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        	}
            

            row.addView(tv);
        }

       c2.moveToNext();

       table_layout2.addView(row);
        
    }
    c2.close();

    // With no match the first table keeps its dash and is not redrawn.
    if (nLastScoreIndex > -1) {
   	 lastGameScoreInfo.set(0, Integer.toString(nLastScoreIndex)); //give id number #1, #5, etc for leaderboard ranking
   	 UpdateLastScore();
    }
}
	
	// Fetches data from the sqlite and adds it to the table 
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// The tables drawn above are cleared and rebuilt once this task has stored the latest
		// result, once per game: a view made again keeps the tables drawn above.
		if (!getArguments().getBoolean("gameSaved")) new MyAsync().execute();
		// Set after the check, so later views made with the same arguments skip the task and do
		// not insert the same game twice.
		getArguments().putBoolean("gameSaved", true);
		BT_debugger.showIt(fragmentName+":onActivityCreated");
	}

	/**
	 * Saves the finished game and refreshes the tables; the insert runs on a worker thread while
	 * all view changes stay in onPreExecute and onPostExecute, which run on the UI thread.
	 */
	private class MyAsync extends AsyncTask<Void, Void, Void> { // Params/Progress/Result

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			BT_debugger.showIt(fragmentName+":onPreExecute");
			// Clears what onCreateView drew so the rebuild in onPostExecute does not append a
			// second header and rows below the first.
			table_layout0.removeAllViews();
			table_layout1.removeAllViews();
			table_layout2.removeAllViews();	
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		protected Void doInBackground(Void... params) {
			
			BT_debugger.showIt(fragmentName+":doInBackground");
			// this will now get the variables & do insertdata
			String Name = KO_crqBOTBQuiz.playerName;
			// Results come from static fields of KO_crqBOTBQuiz, which must be set by the quiz
			// before this task runs; nothing here checks them.
			Stage = KO_crqBOTBQuiz.Stage1;
            StageNumber = KO_crqBOTBQuiz.StageNumber1;

			// MM-dd-yy yields two-digit month, day and year joined by dashes.
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yy");

			Date = sdf.format(new Date());

			SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");

			// HH is the 24-hour field, so 14:05 is stored as 14:05.
			Timestamp = sdf1.format(new Date());

            Game = KO_crqBOTBQuiz.itemNickname;
			Band = KO_crqBOTBQuiz.selectedTeam;
			Correct = KO_crqBOTBQuiz.numberRight;
			Time = KO_crqBOTBQuiz.tmpTime1;
			Score = KO_crqBOTBQuiz.overallScore;
			LastQAsked = KO_crqBOTBQuiz.lastQuestionAsked;

            // A Correct value of -1 or less skips the insert, and the rebuild then shows only the
            // rows already stored.
            if(Correct > -1) {

                myDBBOTB.insertData(Name, Date, Timestamp, Game,
                        Correct, Time, Score, LastQAsked, Stage, StageNumber, Band);
                BT_debugger.showIt(fragmentName+":insertdata");

            }

	
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			BT_debugger.showIt(fragmentName+":Build Tables");
			// Same order as in onCreateView, now after the insert, so lastGameScoreInfo is
			// refreshed before the ranked tables match against it.
			BuildTable0();
			BuildTable1();
			BuildTable2();
		}
	}
	
	/**
	 * Adds one header row whose cells are the helper's column names in a fixed header color, with
	 * the same weights, gravity, padding and text size as the data rows so columns line up.
	 * Returns without drawing if the layout or helper is null.
	 */
	private void BuildTableFields(TableLayout tblLayout)
	{
		if (tblLayout == null || myDBBOTB == null)
		{
			return;
		}
		ArrayList<String> arrayColumnNames = myDBBOTB.getColumnNames();
        int cols = arrayColumnNames.size();
        float weight;

        TableRow row = new TableRow(context);

        row.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        for (int j = 0; j < cols; j++) {
               	
            weight = getColumnWidthWeight(j);
        	
            TextView tv = new TextView(context);
            tv.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
            
            if (j==0 || j==3)
            { 
            	tv.setGravity(Gravity.RIGHT);
            }
            else
            {
            	tv.setGravity(Gravity.LEFT); 
            }
        
            tv.setTextColor(0xff3fe5ff); 
            
            if (j == 0) {
                tv.setPadding(8, 0, 50, 2);
            } else if (j == 2) {
            	tv.setPadding(16, 0, 8, 2);
            } else {
            	tv.setPadding(8, 0, 8, 2);
            }
            
            tv.setText(arrayColumnNames.get(j));
            
            // 0-299, 300-549, 550-709, 710+
        	if (width >= 0 && width < 300) {
        		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        	}
        	if (width >= 300 && width < 550) {
        		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        	}
        	if (width >= 550 && width < 710) {
        		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        	}
        	if (width >= 710) {
        		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        	}

            row.addView(tv);
            

        }

        tblLayout.addView(row);
	}
	
	/**
	 * Compares the cursor's current row with lastGameScoreInfo from column 1 on, skipping the rank
	 * column. The loop breaks at the first difference, so j reaches the list size only when every
	 * compared column matches: with 5 entries, a mismatch at column 2 leaves j at 2 and returns
	 * false.
	 */
	private boolean isLastScore(Cursor c)
	{
		boolean rc = false;
		
		// A null cursor counts as no match; a one-entry list compares nothing and returns true.
		if (c == null)
		{
			return rc;
		}
		
		String strCurrent;
		int cols = lastGameScoreInfo.size();
		int j;
		
		for (j=1; j < cols; j++)
		{
			String strLast = lastGameScoreInfo.get(j);
			// A null cell counts as a mismatch, since equals returns false for null.
			strCurrent = c.getString(j);
			if (!(strLast.equals(strCurrent)))
			{
				break;
			}
		}
		if (j == cols)
		{
			rc = true;
		}

		return rc;
	}

	// 0-299, 300-549, 550-709, 710+
	private float getColumnWidthWeight(int nCol)
	{
		// Returns the layout weight of column nCol for the current width. Below 710 dp the weights
		// are 2.4, 3, 5, 2.5, then 2 for later columns; at 710 dp or more columns 2 and 3 drop to
		// 3. A negative width matches no bucket, so every column keeps weight 1.
		float rc = 1;
		
	 	if (width >= 0 && width < 550) {
    		switch(nCol) {
    		case 0: 
    			rc = (float) 2.4; 
    			break;
    		case 1: 
    			rc = 3; 
    			break;
    		case 2: 
    			rc = 5; 
    			break;
    		case 3: 
    			rc = (float) 2.5; 
    			break;
    		default: 
    			rc = 2;
    			break;
    		}
    	}	
		
	 	// This bucket holds the same weights as the 0 to 549 one.
	 	if (width >= 550 && width < 710) {
    		switch(nCol) {
    		case 0: 
    			rc = (float) 2.4; 
    			break;
    		case 1: 
    			rc = 3; 
    			break;
    		case 2: 
    			rc = 5; 
    			break;
    		case 3: 
    			rc = (float) 2.5; 
    			break;
    		default: 
    			rc = 2;
    			break;
    		}
    	}
	 	
	 	if (width >= 710) {
    		switch(nCol) {
    		case 0: 
    			rc = (float) 2.4; 
    			break;
    		case 1: 
    			rc = 3; 
    			break;
    		case 2: 
    			rc = 3; 
    			break;
    		case 3: 
    			rc = 3; 
    			break;
    		default: 
    			rc = 2;
    			break;
    		}
    	}
		
		return rc;
	}
	
	/**
	 * Redraws the first table as a header plus one white row built from lastGameScoreInfo, so the
	 * rank at index 0 replaces the dash. Called only from BuildTable2 after a match; the cell
	 * count follows the list's size rather than a cursor.
	 */
	private void UpdateLastScore()
	{
		// Cleared first, otherwise the new header and row would be appended below the ones
		// BuildTable0 drew.
		table_layout0.removeAllViews();
		BuildTableFields(table_layout0);
		float weight;
		
	    // Fixed at 1, so the loop draws exactly one row.
	    int rows = 1;
	    int cols = lastGameScoreInfo.size();

	    for (int i = 0; i < rows; i++) {
            TableRow row = new TableRow(context);

            row.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

            for (int j = 0; j < cols; j++) {
            	weight = getColumnWidthWeight(j);

                TextView tv = new TextView(context);
                tv.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));

                if (j==0 || j==3) { 
                	tv.setGravity(Gravity.RIGHT);
                }
                else {
                	tv.setGravity(Gravity.LEFT); 
                }

                tv.setTextColor(Color.WHITE);
                
                if (j == 0) {
                  tv.setPadding(8, 0, 50, 2);
                } else if (j == 2) {
                    tv.setPadding(16, 0, 8, 2);
                  } else {
                tv.setPadding(8, 0, 8, 2);
                }
                
                // 0-299, 300-549, 550-709, 710+
            	if (width >= 0 && width < 300) {
            		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            	}
            	if (width >= 300 && width < 550) {
            		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            	}
            	if (width >= 550 && width < 710) {
            		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            	}
            	if (width >= 710) {
            		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            	}
            	
            	// Logs the width once per cell, which helps check which text size bucket was used.
            	BT_debugger.showIt(fragmentName+" Value of width is : "+width);

                tv.setText(lastGameScoreInfo.get(j));

                row.addView(tv);
            }
            table_layout0.addView(row);
	    }
	}

}
