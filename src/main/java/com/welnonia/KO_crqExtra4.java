package com.welnonia;

import android.content.Context;
import android.content.Intent;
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

public class KO_crqExtra4 extends BT_fragment {
	
	//global variables
	String Name = "";
	/**
	 * Filled by doInBackground from the static fields of KO_crqEverlastingQuiz and passed to
	 * insertData.
	 */
	String Game = "";
	String Time = "";
	String Date = "";
	String Timestamp = "";
	int Correct = 0;
	int Score = 0;
	int LastQAsked = 0;
	
	TextView  title, subtitle, today, latest, allTime;
	
	/**
	 * Static; it is reset to the application context on each onCreateView and used for every row
	 * and cell view built here.
	 */
	public static Context context;
	
	//database declaration
	CRQ_MyDbHelper_Everlast myDBEverlast;
	
	//buttons
	Button play_btn, menu_btn, achievements_btn;
	Button share_btn;
	
	TableLayout table_layout0;
	TableLayout table_layout1;
	TableLayout table_layout2;
	
	int width = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		//get the view for this screen
		View thisScreensView = inflater.inflate(R.layout.ko_crqlbdstraight, container, false);	
		
		BT_debugger.showIt(fragmentName + ":create leaderboard view");
		
		//set the context
		context = this.getActivity().getApplicationContext();
		
		//initialize the database
		myDBEverlast = new CRQ_MyDbHelper_Everlast(context);
		
		Typeface openSansWelnoNia = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans.ttf");	
		Typeface varelaWelnoNia = Typeface.createFromAsset(getActivity().getAssets(), "fonts/VarelaRound.otf");	
		
		//buttons
		play_btn = (Button) thisScreensView.findViewById(R.id.play_btn);
		play_btn.setBackgroundResource(R.drawable.orange_button);
		
		menu_btn = (Button) thisScreensView.findViewById(R.id.menu_btn);
		menu_btn.setBackgroundResource(R.drawable.orange_button);
		
		share_btn = (Button) thisScreensView.findViewById(R.id.share_btn);
		share_btn.setBackgroundResource(R.drawable.orange_button);
		
		achievements_btn = (Button) thisScreensView.findViewById(R.id.achievements_btn);
		achievements_btn.setBackgroundResource(R.drawable.orange_button);
		
		//fields
		table_layout0 = (TableLayout) thisScreensView.findViewById(R.id.tableLayout0);
		table_layout1 = (TableLayout) thisScreensView.findViewById(R.id.tableLayout1);
		table_layout2 = (TableLayout) thisScreensView.findViewById(R.id.tableLayout2);
		
		title = (TextView) thisScreensView.findViewById(R.id.title);
		subtitle = (TextView) thisScreensView.findViewById(R.id.subtitle);
		today = (TextView) thisScreensView.findViewById(R.id.today);
		today.setGravity(Gravity.CENTER); 
		today.setTypeface(openSansWelnoNia);
		
		allTime = (TextView) thisScreensView.findViewById(R.id.allTime);
		allTime.setGravity(Gravity.CENTER); 
		allTime.setTypeface(openSansWelnoNia);
			
		// The list takes its size from the column names. BuildTable0 overwrites every slot, and
		// slot 0 later holds the 1-based rank found by BuildTable2. BuildTable0 must run before
		// BuildTable1 and BuildTable2, because they match rows against this list.
		lastGameScoreInfo = CRQ_MyDbHelper_Everlast.getColumnNames();
		// Slot 0 is the rank column; "-" is shown until BuildTable2 finds the latest game in its
		// ranking.
		lastGameScoreInfo.set(0, "-");
				
		final Configuration configuration = context.getResources().getConfiguration();
		// smallestScreenWidthDp is the shorter screen side in dp, so it does not change on
		// rotation. The 300, 550 and 710 thresholds for text size and column weight all test this
		// value.
		width = configuration.smallestScreenWidthDp;
		
		//build the 0 table
		BuildTable0();
		BT_debugger.showIt(fragmentName + ":Build Table 0");
		
		//build the 1 table
		BuildTable1();
		BT_debugger.showIt(fragmentName + ":Build Table 1");
		
		//build the 2 table
		BuildTable2();
		BT_debugger.showIt(fragmentName + ":Build Table 2");
		
		//playAgain button
		play_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The screen is looked up by its item nickname, so this string must match a
				// nickname in the app's screen data.
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Everlast Quiz");
				loadScreenObject(null, tapScreenLoadObject);

				BT_debugger.showIt(fragmentName + ":Play Again");
			}                           
		});
		
		//achievements button
		achievements_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) 
			{
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Achievements");
				loadScreenObject(null, tapScreenLoadObject);

				BT_debugger.showIt(fragmentName + ":Achievements");
			}
		});
		
		//main menu button	
		menu_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Game Menu");
				loadScreenObject(null, tapScreenLoadObject);
				
				BT_debugger.showIt(fragmentName + ": btn_main");
			}
		});
							
		
		//share app button
		share_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				
				
				//create Intent
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);

				//set a subject
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Classic Rock Quiz App");

				//type a message that will appear when sharing
				sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.welnonia");

				//set a type
				sharingIntent.setType("text/plain");

				//start the chooser for sharing
				startActivity(Intent.createChooser(sharingIntent,"share app using ... "));	
				
				BT_debugger.showIt(fragmentName + ": Share App");
				
			}       
		});	
		
		
		//title
		title.setText("LEADERBOARD");
		title.setGravity(Gravity.CENTER); 
		title.setTypeface(varelaWelnoNia);
		title.setTextColor(0xFFFFFFFF);
		
		//subtitle
		subtitle.setText("Everlasting Quiz");
		subtitle.setGravity(Gravity.CENTER); 
		subtitle.setTypeface(openSansWelnoNia);
		subtitle.setTextColor(0xFF9C9C9C);
	
		return thisScreensView;
	}//end of oncreatedview
	
	/**
	 * Builds the latest-game table: the header, then the rows from getAllData0, with the rank
	 * column taken from slot 0.
	 */
	private void BuildTable0() {
		
		BuildTableFields(table_layout0);
				
		Cursor c0 = myDBEverlast.getAllData0();
		
		BT_debugger.showIt(fragmentName + ":Get Data for Table0");
		
		// With an empty cursor no row is added, and lastGameScoreInfo keeps the column names; rows
		// of tables 1 and 2 are then compared against those names.
		int rows = c0.getCount();
		int cols = c0.getColumnCount();
		c0.moveToFirst();
		 
		//outer for loop
		for (int i = 0; i < rows; i++) {
		 
			TableRow row = new TableRow(context);
			TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
			row.setLayoutParams(lp);
		 
			//inner for loop
			for (int j = 0; j < cols; j++) {
		    
				float weight = getColumnWidthWeight(j);
				TextView tv = new TextView(context);
		         
				tv.setLayoutParams(new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT,weight));
				
				//first column '-'
				if(j==0){
					// On the first build this is "-". On the rebuild in onPostExecute it is the
					// rank the earlier BuildTable2 stored, until BuildTable2 runs again.
					tv.setText(lastGameScoreInfo.get(0));
				}
				
				//other columns
				else{
					// Cursor column 0 is never displayed; the rank column shows slot 0 instead.
					tv.setText(c0.getString(j));
				}
		         
				//alignment
				if((j==0)||(j==3)){
					tv.setGravity(Gravity.RIGHT); //0,1,2,3
				}else{
					tv.setGravity(Gravity.LEFT); //0,1,2,3
				}
				//color for first row
				tv.setTextColor(0xFFFFFFFF); //first row
		      
				//padding
				if(j==0){
						// Padding is in pixels: the rank column keeps 50 px on its right, and
						// column 2 keeps 20 px on its left.
						tv.setPadding(8, 0, 50, 2);
					 }
					else if(j==2){
						tv.setPadding(20, 0, 8, 2);
					 }
					else{
						 tv.setPadding(8, 0, 8, 2);
					 }
		           
				//adjust text size depending on screen size
				if(width>=0 && width<300){
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
				}
				if(width>=300 && width<550){
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
				}
				if(width>=550 && width<710){
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
				}
				if(width>=710){
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,28);
				}
		          
				//add views to row
				row.addView(tv);
				
				// Each shown cell is copied into lastGameScoreInfo, so after this loop the list
				// holds the values of the last row of table 0. isLastScore compares rows of tables
				// 1 and 2 against it. The cursor must have no more columns than getColumnNames
				// returns, or set() throws.
				lastGameScoreInfo.set(j, tv.getText().toString());
			}//inner for loop
		       
			//go to next row
			c0.moveToNext();
		     
			//add row to table
			table_layout0.addView(row);     
		}//outer for loop     
		c0.close();
	}//public void BuildTable0()

	private void BuildTable1()
	{
					
	BuildTableFields(table_layout1);
			
	Cursor c1 = myDBEverlast.getAllData1();
	
	BT_debugger.showIt(fragmentName + ":Get Data for Table1");
	
	int rows = c1.getCount();
	int cols = c1.getColumnCount();
	c1.moveToFirst();

	//highlighted last score
	boolean bLastFound = false;
	 
	//outer for loop
	for (int i = 0; i < rows; i++) {
	 
		TableRow row = new TableRow(context);
		TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);        
		row.setLayoutParams(lp);
	 
        boolean bLastScore = false;
        if(!bLastFound){
        	
        	// Only rows up to and including the first match are checked, so only one row is
        	// highlighted.
        	bLastScore = isLastScore(c1);
        	if(bLastScore){
        		bLastFound = true;
        	}else {
        		bLastFound = false;
        	}
        }
		
		//inner for loop
		for(int j=0;j<cols;j++){
		 	
			float weight = getColumnWidthWeight(j);
			TextView tv = new TextView(context);
			tv.setLayoutParams(new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT,weight));
			
			if(j==0)
			{
				// The rank is the 1-based row position, so the cursor's order decides the ranking.
				tv.setText(Integer.toString(i+1));
			}
			else
			{
				tv.setText(c1.getString(j));
			}
			
			//alignment
			if((j==0)||(j==3)){
				tv.setGravity(Gravity.RIGHT); //0,1,2,3
			}else{
				tv.setGravity(Gravity.LEFT); //0,1,2,3
			}
			
			//color overall
			if(i%2==0){
				  tv.setTextColor(0xFFA8A8A8);
			 }else{
				  tv.setTextColor(0xFFA8A8A8);
			 }
			 
			 //color for last score
			 if(bLastScore){
				 tv.setTextColor(0xFFFFFFFF);
			 }
			 
			 //padding
			if(j==0){
						tv.setPadding(8, 0, 50, 2);
					 }
					else if(j==2){
						tv.setPadding(20, 0, 8, 2);
					 }
					else{
						 tv.setPadding(8, 0, 8, 2);
					 }
	         
	          //adjust text size depending on screen size
			if(width>=0 && width<300){
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
					}
					if(width>=300 && width<550){
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
					}
					if(width>=550 && width<710){
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
					}
					if(width>=710){
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,28);
					}
	          
	         //add views to row
	         row.addView(tv);
	                  
		}//inner for loop
		         
		//go to next row
		c1.moveToNext();
	     
		//add row to table
		table_layout1.addView(row);
		     
	}//outer for loop
	c1.close();
		
}//end of buildtable1

	private void BuildTable2() {
		
		BuildTableFields(table_layout2);
		
		Cursor c2 = myDBEverlast.getAllData2();
			
		BT_debugger.showIt(fragmentName + ":Get Data for Table2");
		
		int rows = c2.getCount();
		int cols = c2.getColumnCount();
		c2.moveToFirst();
		 
		//position of the highlighted last score
		int nLastScoreIndex = -1;
		 
		//outer for loop
		for (int i = 0; i < rows; i++) {
		 
			TableRow row = new TableRow(context);
			TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);        
			row.setLayoutParams(lp);
		     
			boolean bLastScore = false;
			if(nLastScoreIndex == -1){
				bLastScore = isLastScore(c2);
				if(bLastScore){
					// Stores the 1-based rank, so a match on the third row (i = 2) stores 3. Once
					// it is set, later rows are not checked, so with duplicate rows only the first
					// match is highlighted.
					nLastScoreIndex = (i + 1);
				}else {
					nLastScoreIndex = -1;
				}
			}
			
			//inner for loop
			for(int j=0;j<cols;j++){
			     	
				float weight = getColumnWidthWeight(j);
				TextView tv = new TextView(context);
				tv.setLayoutParams(new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT,weight));
				if(j==0){
					tv.setText(Integer.toString(i+1));
				}else{
				    tv.setText(c2.getString(j));
				}
				
				//alignment
				if((j==0)||(j==3)){
					tv.setGravity(Gravity.RIGHT); //0,1,2,3
				}else{
					tv.setGravity(Gravity.LEFT); //0,1,2,3
				}
				
				//color overall
				if(i%2==0){
					  tv.setTextColor(0xFFA8A8A8);
				 }else{
					  tv.setTextColor(0xFFA8A8A8);
				 }
				 
				 //color for last score
				 if(bLastScore){
					 tv.setTextColor(0xFFFFFFFF);
				 }
				 
				 //padding
		        if(j==0){
					tv.setPadding(8, 0, 50, 2);
				 }
				else if(j==2){
					tv.setPadding(20, 0, 8, 2);
				 }
				else{
					 tv.setPadding(8, 0, 8, 2);
				 }
		           
				//adjust text size depending on screen size
				if(width>=0 && width<300){
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
				}
				if(width>=300 && width<550){
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
				}
				if(width>=550 && width<710){
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
				}
				if(width>=710){
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,28);
				}
		          
				//add views to row
				row.addView(tv);
		          
			}//inner for loop
			       
			//go to next row
			c2.moveToNext();
		     
			//add row to table
			table_layout2.addView(row);
		 }//outer for loop
		c2.close();
		 
		//store the position of the last score and refresh the last score table
		if(nLastScoreIndex > -1){
			// The rank from table 2 is what table 0 shows for the latest game; the position in
			// table 1 is never stored.
			lastGameScoreInfo.set(0, Integer.toString(nLastScoreIndex));
			// Clears table 0 and rebuilds its header and its row from lastGameScoreInfo, now with
			// the rank in slot 0.
			UpdateLastScore();
		}
	}//public void BuildTable2()
	
	//called when the activity has been created
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// This runs after onCreateView has built the tables; MyAsync clears and rebuilds them
		// after inserting the latest result, once per game: a view made again keeps its tables.
		super.onActivityCreated(savedInstanceState);
		//load content appropriate for this screen
		if (!getArguments().getBoolean("gameSaved")) new MyAsync().execute();
		getArguments().putBoolean("gameSaved", true);
		BT_debugger.showIt(fragmentName + ":onActivityCreated");
		
	}//public void onActivityCreated(Bundle savedInstanceState)
	
	/**
	 * onPreExecute and onPostExecute run on the UI thread, so table views are only touched there.
	 * doInBackground reads preferences and the quiz fields and writes to the database.
	 */
	private class MyAsync extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// Clearing first keeps the rows built in onCreateView from being doubled by the
			// rebuild in onPostExecute.
			BT_debugger.showIt(fragmentName + ":onPreExecute");
			
			//clear the rows
			table_layout0.removeAllViews();
			table_layout1.removeAllViews();
			table_layout2.removeAllViews();
			 	
		}//onPreExecute method

		@Override
		protected Void doInBackground(Void... params) {
			
			BT_debugger.showIt(fragmentName + ":doInBackground");

			//get the player name from the shared preferences
			String GetName = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE).getString("spplayername", "");
			// A missing key also yields "" through the default, so both cases store "Player 1".
			if (GetName.isEmpty()) 
			{
				Name = "Player 1";
			}
			else
			{
				Name = GetName;
			}
			
			
			// Formatted in the default locale and time zone.
			java.text.SimpleDateFormat Dateformt = new java.text.SimpleDateFormat("MM-dd-yy");
			Date = Dateformt.format(new Date());
		
			// "HH" is the 24-hour clock, so 14:05 is stored as "14:05".
			java.text.SimpleDateFormat Timestampformt = new java.text.SimpleDateFormat("HH:mm");
			Timestamp = Timestampformt.format(new Date());
			
			//get the variables from previous screen
			Game = KO_crqEverlastingQuiz.itemNickname;
			Correct = KO_crqEverlastingQuiz.numberRight;
			Time = KO_crqEverlastingQuiz.tmpTime1;
			Score = KO_crqEverlastingQuiz.overallScore;
			LastQAsked = KO_crqEverlastingQuiz.lastQuestionAsked;
			
			// A row is inserted only when numberRight is 0 or more; a negative value skips the
			// insert. Every run of this task with a non-negative value adds one row.
			if(Correct > -1)
			{
				myDBEverlast.insertData(Name,Date, Timestamp, Game, Correct, Time, Score, LastQAsked);	
				BT_debugger.showIt(fragmentName + ":insertdata");
			}
				
			return null;
		}//doInBackground method

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			BT_debugger.showIt(fragmentName + ":Build Tables");

			// Table 0 goes first, since it fills lastGameScoreInfo for the matching in tables 1
			// and 2.
			BuildTable0();
			BuildTable1();
			BuildTable2();

		}//onPostExecute method
	}//MyAsync class
	
	/**
	 * Adds one header row with a cell per column name. The same names size lastGameScoreInfo,
	 * which keeps header and data cells in the same columns.
	 */
	private void BuildTableFields(TableLayout tblLayout)
	{
		
		// Returns without adding a header row when the table or the database helper is null.
		while(tblLayout == null || myDBEverlast == null)
		{
			//nothing to build without the table and the database
			return;
		}
		
		ArrayList<String> arrayColumnNames = CRQ_MyDbHelper_Everlast.getColumnNames();
		
		int rows = 1;
		int cols = arrayColumnNames.size();
		
		//outer for loop
		for (int i = 0; i < rows; i++) 
		{
		 
			TableRow row = new TableRow(context);
			TableLayout.LayoutParams lp = new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
			row.setLayoutParams(lp);
		    
			//inner for loop
			for(int j=0;j<cols;j++)
			{
				
				float weight = getColumnWidthWeight(j);
				TextView tv = new TextView(context);
				tv.setLayoutParams(new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT,weight));
		         
				//alignment
				if((j==0)||(j==3)){
					tv.setGravity(Gravity.RIGHT); //0,1,2,3
				}else{
					tv.setGravity(Gravity.LEFT); //0,1,2,3
				}
				
				//color for header row
				tv.setTextColor(0xFF3FE5FF);
		              
				//padding
				if(j==0){
						tv.setPadding(8, 0, 50, 2);
					 }
					else if(j==2){
						tv.setPadding(20, 0, 8, 2);
					 }
					else{
						 tv.setPadding(8, 0, 8, 2);
					 }
		         
				//fill in field name
				tv.setText(arrayColumnNames.get(j));
		         
				//adjust text size depending on screen size
				if(width>=0 && width<300){
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
				}
				if(width>=300 && width<550){
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
				}
				if(width>=550 && width<710){
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
				}
				if(width>=710){
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,28);
				}
		
				//add views to row
				row.addView(tv);
		          
			}//inner for loop
			         
			//add row to table
			tblLayout.addView(row);
		     
		}//outer for loop
	}//public void BuildTableFields()
	
	/**
	 * Compares the cursor's current row with lastGameScoreInfo as strings, from column 1 onward.
	 * Column 0, the rank, is skipped. The result is true only if every compared column matches,
	 * and a NULL cell in the cursor never matches. If the list has one slot, nothing is compared
	 * and the result is true. The cursor needs at least as many columns as the list.
	 */
	private boolean isLastScore(Cursor c){

		boolean result = false;
	
		if(c != null){
	
			int cols = lastGameScoreInfo.size();	
			int j;
			for (j=1;j<cols;j++){
				String strLast = lastGameScoreInfo.get(j);
				String strCurrent = c.getString(j);
				if(!strLast.equals(strCurrent)){
					break;
				}
			}
			
			if(j == cols){
				result = true;
			}					
		}else{
			result = false;
		}
		
		return result;
	}
	
	ArrayList<String> lastGameScoreInfo = null;
	
	/**
	 * Weights are shares of the row width, because each cell has width 0. Below 550 dp four
	 * columns weigh 2+3+3+3 = 11, so the rank column gets 2/11, about 18%. From 550 dp it gets
	 * 2.4/11.4, about 21%. Columns past index 3 weigh 2.0, and a negative width leaves 1.0 for
	 * every column.
	 */
	private float getColumnWidthWeight(int nCol){
		float weight;
		
		//default weight
		weight = 1.0f;
		
		if(width>=0 && width<550){
			switch(nCol){
			case 0: weight = 2.0f; break;			
			case 1: weight = 3.0f; break;
			case 2: weight = 3.0f; break;
			case 3: weight = 3.0f; break;
			default: weight = 2.0f; break;
			};
		}
		
		if(width>=550 && width<710){
			switch(nCol){
			case 0: weight = 2.4f; break;			
			case 1: weight = 3.0f; break;
			case 2: weight = 3.0f; break;
			case 3: weight = 3.0f; break;
			default: weight = 2.0f; break;
			};
		}
		
		if(width>=710){
			
			switch(nCol){
			case 0: weight = 2.4f; break;			
			case 1: weight = 3.0f; break;
			case 2: weight = 3.0f; break;
			case 3: weight = 3.0f; break;
			default: weight = 2.0f; break;
			};
			
		}
				
		return weight;
		
	}
	
	/**
	 * Called only from BuildTable2, after a matching row has been found.
	 */
	private void UpdateLastScore(){
		
		table_layout0.removeAllViews();
		BuildTableFields(table_layout0);
			
		int rows = 1;
		int cols = lastGameScoreInfo.size();
		
		//outer for loop
		for (int i = 0; i < rows; i++) {
		 
			TableRow row = new TableRow(context);
			TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
			row.setLayoutParams(lp);
			
			//inner for loop
			for(int j=0;j<cols;j++){
				float weight = getColumnWidthWeight(j);
				TextView tv = new TextView(context);
		    	tv.setLayoutParams(new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT,weight));
				
		      //alignment
		      if((j==0)||(j==3)){
		    	  tv.setGravity(Gravity.RIGHT); //0,1,2,3
		      }else{
		    	  tv.setGravity(Gravity.LEFT); //0,1,2,3
		      }
		      
		    	//color for first row
		      tv.setTextColor(0xFFFFFFFF); //first row
		      
		      //padding
		      if(j==0){
					tv.setPadding(8, 0, 50, 2);
				 }
				else if(j==2){
					tv.setPadding(20, 0, 8, 2);
				 }
				else{
					 tv.setPadding(8, 0, 8, 2);
				 }
		           
				//adjust text size depending on screen size
				if(width>=0 && width<300){
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
				}
				if(width>=300 && width<550){
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
				}
				if(width>=550 && width<710){
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
				}
				if(width>=710){
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,28);
				}
								
				BT_debugger.showIt(fragmentName + " Value of width is : " + width);
				tv.setText(lastGameScoreInfo.get(j)); 
				
		        row.addView(tv);
			}//inner for loop     
			table_layout0.addView(row);
		}//outer for loop
		
	}	
}//end of class
