/*
 * Builds a leaderboard screen of three tables. Each table is filled from its own query on
 * CRQ_MyDbHelper_Everlast (getAllData0, getAllData1, getAllData2) and is headed by a row of the
 * helper's column names. onCreateView inflates the layout, reads the smallest screen width in dp
 * into width, builds all three tables at once, and wires four buttons that open other screens or a
 * share chooser. Once the activity is created, MyAsync clears the tables, inserts one fixed record
 * on a worker thread, and rebuilds the tables on the UI thread. Every cell uses the same weight,
 * gravity, padding and width-based text size, so header and data columns line up.
 */
package com.welnonia;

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
import android.widget.TextView;

import java.util.ArrayList;

public class KO_crqExtra9 extends BT_fragment {
	
    /**
     * Set in onCreateView to the hosting activity's application Context; every TableRow and
     * TextView built later is created with it, so none of the Build methods may run before
     * onCreateView.
     */
    public static Context context;                  // application Context
	
	/**
	 * Created in onCreateView; the three Build methods query through it and MyAsync writes its
	 * record through it.
	 */
	CRQ_MyDbHelper_Everlast myDBEverlast;           // db handler
    
	/**
	 * One TableLayout per query: table_layout0 shows getAllData0, table_layout1 shows getAllData1
	 * and table_layout2 shows getAllData2.
	 */
	TableLayout table_layout0;
	TableLayout table_layout1;
	TableLayout table_layout2;
		
	TextView    subtitle;
	TextView    title;
	TextView    today;
	TextView    allTime;
	Button 		play_btn;
	Button 		menu_btn;
	Button 		share_btn;
	Button 		achievements_btn;
	
    /**
     * Record values written in doInBackground just before insertData reads them; nothing else in
     * the fragment reads them.
     */
    String    Name       = "";
    String    Game       = "";
    String    Time       = "";
    String    Date       = "";
    String    Timestamp  = "";
    int       Correct    = 0;
    int		  Score 	 = 0;
    int       LastQAsked = 0;
    
    /**
     * Smallest screen edge in dp, copied from the Configuration in onCreateView; it is 0 until
     * then and selects both text size and column weights.
     */
    int    width = 0;
    
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {
		
	    // attachToRoot is false because the fragment framework adds the returned view to the
	    // container itself.
	    View thisScreensView = inflater.inflate(R.layout.ko_crqlbdstraight, container, false);
 
	    BT_debugger.showIt(fragmentName + ":create leaderboard view");
	    
	    context = getActivity().getApplicationContext();
        myDBEverlast = new CRQ_MyDbHelper_Everlast(context);    // create new instance of the database helper
		
		// Both typefaces are loaded from the app's assets each time the view is created; OpenSans
		// styles today, allTime and subtitle, and VarelaRound styles only title.
		Typeface OpenSans = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans.ttf");
		Typeface VarelaRound = Typeface.createFromAsset(getActivity().getAssets(),"fonts/VarelaRound.otf");
		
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
		today.setTypeface(OpenSans);
		allTime = (TextView) thisScreensView.findViewById(R.id.allTime);
		allTime.setGravity(Gravity.CENTER);
		allTime.setTypeface(OpenSans);
		
		// ...get config from the Configuration object.
        Configuration config = context.getResources().getConfiguration();

        // we get screen dimensions from the Configuration object. This is presented in density indepenent pixels, or dp
        // the smallest of the screen dimensions, the shorter edge: smallestScreenWidthDp
        width = config.smallestScreenWidthDp;
		
		
		// Built synchronously here so the tables show data at once; MyAsync later clears them and
		// builds them again after its insert.
		BuildTable0();
		BT_debugger.showIt(fragmentName + ":Build Table 0");
		
		BuildTable1();
		BT_debugger.showIt(fragmentName + ":Build Table 1");
		
		BuildTable2();
		BT_debugger.showIt(fragmentName + ":Build Table 2");
		
		play_btn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Looks up the target screen by nickname on the root app object and passes it to
				// loadScreenObject with a null first argument; the menu and achievements buttons
				// below follow the same pattern.
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Everlast Quiz");
				
				loadScreenObject(null, tapScreenLoadObject);
				
				BT_debugger.showIt(fragmentName + ":Play Again");
				
				return;
			}
		});
		
		
		menu_btn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Game Menu");
				
				loadScreenObject(null, tapScreenLoadObject);
				
				BT_debugger.showIt(fragmentName + ": Game Menu");
				
				return;
			}
		});
		achievements_btn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Achievements");
				
				loadScreenObject(null, tapScreenLoadObject);
				
				BT_debugger.showIt(fragmentName + ": Achievements");
				
				return;
			}
		});
		share_btn.setOnClickListener(new View.OnClickListener() {
       @Override
        public void onClick(View v) 
	    {
	    	// ACTION_SEND carries a plain-text subject and store address; createChooser makes the
	    	// user pick the receiving app each time rather than using a default.
	    	Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Classic Rock Quiz App");
		    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.welnonia");
		    sharingIntent.setType("text/plain");
	    	startActivity(Intent.createChooser(sharingIntent, "share app using ... "));
	    	
	    	BT_debugger.showIt(fragmentName + ": Share App");
	    }
		});
		
		// Title and subtitle text are fixed strings here and are not read from the database.
		title.setText("LEADERBOARD");
		title.setGravity(Gravity.CENTER);
		title.setTypeface(VarelaRound);
		title.setTextColor(Color.WHITE);
		
		subtitle.setText("Everlasting Quiz");
		subtitle.setGravity(Gravity.CENTER);
		subtitle.setTypeface(OpenSans);
		subtitle.setTextColor(0xFF9C9C9C); // gray text
		
		return thisScreensView;
	}
	
	/**
	 * Fills table_layout0 with a header row and then one row per cursor record. Every cell comes
	 * straight from the cursor column with the same index, unlike BuildTable1 and BuildTable2,
	 * which replace column 0 with a rank. All text is white, with no alternating shade.
	 */
	private void BuildTable0() {
		
		// get tbl layout, give it some children views
		BuildTableFields(table_layout0);
		
		// cursor over the rows of the table
		Cursor c = myDBEverlast.getAllData0();
		BT_debugger.showIt(fragmentName + ":Get Data for Table0");
		int rows = c.getCount();
		int cols = c.getColumnCount();

		// moveToFirst puts the cursor on record 0 and moveToNext advances once per pass, so the
		// loop and the cursor stay in step. On an empty result rows is 0, the loop is skipped, and
		// the cursor is still closed.
		c.moveToFirst(); 
		
		//	rows
		for (int rowNum = 0; rowNum < rows; rowNum++) {
			
			TableRow row = new TableRow(context);
			TableRow.LayoutParams lp_tr = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
			row.setLayoutParams(lp_tr);
			
			// cols
			for (int colNum = 0; colNum < cols; colNum++) {
				
				// proportion of column width in table
				float wt = getColumnWidthWeight(colNum); 
				
				// tv, show sizes
				TextView tv = new TextView(context);
				// A width of 0 plus a weight makes TableRow share out the row width by weight.
				// With width 400 and four columns weighted 2, 3, 3, 3, column 0 gets 2/11 of the
				// row, about 18 percent.
				TableRow.LayoutParams lp_tv = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, wt);
				tv.setLayoutParams(lp_tv);
				
				// from db
				if( colNum == 0 ){
					tv.setText(c.getString(colNum));
				}else{
					tv.setText(c.getString(colNum));
				}
				
				// Formatting
				if( colNum == 0 || colNum == 3 ){
					tv.setGravity(Gravity.RIGHT);
				}else{
					tv.setGravity(Gravity.LEFT);
				}
				
				tv.setTextColor(Color.WHITE);
				

				// Columns 0 and 3 are right-aligned and 1 and 2 left-aligned, the same rule
				// BuildTableFields uses so header and data line up. Padding is in pixels: column 0
				// gets 50 on its right to set it off from column 1, and column 2 gets 20 on its
				// left.
				if( colNum == 0 ){
					tv.setPadding(8, 0, 50, 2);
				}else if(colNum == 2){
					tv.setPadding(20, 0, 8, 2);
				}else{
					tv.setPadding(8, 0, 8, 2);
				}
				
				// Text size in sp by width range: below 300 gives 14, 300 to 549 gives 15, 550 to
				// 709 gives 24, and 710 or more gives 28. A negative width matches none of these
				// and keeps the default size.
				if(width >= 0 && width < 300){
		    		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.00f);
		    	}
		    	if(width >= 300 && width < 550){
		    		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.00f);
		    	}
		    	if(width >= 550 && width < 710){
		    		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.00f);
		    	}
		    	if(width >= 710){
		    		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28.00f);
		    	}
				row.addView(tv);
			}
			c.moveToNext();
			
			// assign data to table layout reference
			table_layout0.addView(row);
		}
		// Closing releases the cursor's resources; the cursor is not used again after the table is
		// built.
		c.close();

	}
	
	/**
	 * Same layout as BuildTable0 over getAllData1, except that column 0 shows the 1-based position
	 * in result order instead of the stored value, and text colour alternates by row.
	 */
	private void BuildTable1() {
		
		// get tbl layout, give it some children views
		BuildTableFields(table_layout1);
		
		// cursor over the rows of the table
		Cursor c = myDBEverlast.getAllData1();
		BT_debugger.showIt(fragmentName + ":Get Data for Table1");
		int rows = c.getCount();
		int cols = c.getColumnCount();

		c.moveToFirst(); 
		
		//	rows
		for (int rowNum = 0; rowNum < rows; rowNum++) {
			
			TableRow row = new TableRow(context);
			TableRow.LayoutParams lp_tr = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
			row.setLayoutParams(lp_tr);
			
			// cols
			for (int colNum = 0; colNum < cols; colNum++) {
				
				// proportion of column width in table
				float wt = getColumnWidthWeight(colNum); 
				
				// tv, show sizes
				TextView tv = new TextView(context);
				TableRow.LayoutParams lp_tv = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, wt);
				tv.setLayoutParams(lp_tv);
				
				// first column shows the rank, the rest come from db
				if( colNum == 0 ){
					// The rank follows cursor order, so the query's sort decides who is first: row
					// 0 shows 1 and row 4 shows 5.
					tv.setText(Integer.toString(rowNum + 1)); 
				}else{
					tv.setText(c.getString(colNum));  
				}
				
				// Formatting
				if( colNum == 0 || colNum == 3 ){
					tv.setGravity(Gravity.RIGHT);
				}else{
					tv.setGravity(Gravity.LEFT);
				}
				// Even rows (0, 2, 4, …) are white and odd rows are gray.
				if( rowNum % 2 == 0 ){
					tv.setTextColor(Color.WHITE);
				}else{
					tv.setTextColor(0xFFA8A8A8);
				}
				
				if( colNum == 0 ){
					tv.setPadding(8, 0, 50, 2);
				}else if(colNum == 2){
					tv.setPadding(20, 0, 8, 2);
				}else{
					tv.setPadding(8, 0, 8, 2);
				}
				
				if(width >= 0 && width < 300){
		    		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.00f);
		    	}
		    	if(width >= 300 && width < 550){
		    		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.00f);
		    	}
		    	if(width >= 550 && width < 710){
		    		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.00f);
		    	}
		    	if(width >= 710){
		    		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28.00f);
		    	}
		    	
				row.addView(tv);
			}
			c.moveToNext();
			
			// assign data to table layout reference
			table_layout1.addView(row);
		}
		c.close();

	}
	
	/**
	 * Same as BuildTable1, except that it reads getAllData2 and fills table_layout2.
	 */
	private void BuildTable2() {
		
		// get tbl layout, give it some children views
		BuildTableFields(table_layout2);
		
		// cursor over the rows of the table
		Cursor c = myDBEverlast.getAllData2();
		BT_debugger.showIt(fragmentName + ":Get Data for Table2");
		int rows = c.getCount();
		int cols = c.getColumnCount();

		c.moveToFirst(); 
		
		//	rows
		for (int rowNum = 0; rowNum < rows; rowNum++) {
			
			TableRow row = new TableRow(context);
			TableRow.LayoutParams lp_tr = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
			row.setLayoutParams(lp_tr);
			
			// cols
			for (int colNum = 0; colNum < cols; colNum++) {
				
				// proportion of column width in table
				float wt = getColumnWidthWeight(colNum); 
				
				// tv, show sizes
				TextView tv = new TextView(context);
				TableRow.LayoutParams lp_tv = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, wt);
				tv.setLayoutParams(lp_tv);
				
				// first column shows the rank, the rest come from db
				if( colNum == 0 ){
					tv.setText(Integer.toString(rowNum + 1)); 
				}else{
					tv.setText(c.getString(colNum));  
				}
				
				// Formatting
				if( colNum == 0 || colNum == 3 ){
					tv.setGravity(Gravity.RIGHT);
				}else{
					tv.setGravity(Gravity.LEFT);
				}
				if( rowNum % 2 == 0 ){
					tv.setTextColor(Color.WHITE);
				}else{
					tv.setTextColor(0xFFA8A8A8);
				}
				
				if( colNum == 0 ){
					tv.setPadding(8, 0, 50, 2);
				}else if(colNum == 2){
					tv.setPadding(20, 0, 8, 2);
				}else{
					tv.setPadding(8, 0, 8, 2);
				}
				
				if(width >= 0 && width < 300){
		    		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.00f);
		    	}
		    	if(width >= 300 && width < 550){
		    		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.00f);
		    	}
		    	if(width >= 550 && width < 710){
		    		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.00f);
		    	}
		    	if(width >= 710){
		    		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28.00f);
		    	}
		    	
				row.addView(tv);
			}
			c.moveToNext();
			
			// assign data to table layout reference
			table_layout2.addView(row);
		}
		c.close();

	}
	
	/**
	 * Runs after onCreateView, so the tables and the database helper already exist when MyAsync
	 * starts. In MyAsync, onPreExecute and onPostExecute run on the UI thread and doInBackground
	 * runs on a worker thread.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
	    super.onActivityCreated(savedInstanceState);

	    // Do stuff with DB on AsyncTask
	    new MyAsync().execute();
	    BT_debugger.showIt(fragmentName + ":onActivityCreated");
	}

	// Send DB operations
	private class MyAsync extends AsyncTask<Void, Void, Void>
	{
	    /**
	     * Runs on the UI thread before the background insert, so it may safely remove views.
	     */
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        
	        BT_debugger.showIt(fragmentName + ":onPreExecute");
  
	        // The clear is needed because onCreateView already added headers and rows; without it,
	        // each table would show everything twice. removeAllViews also drops the header, which
	        // BuildTableFields adds again.
	        table_layout0.removeAllViews();
	        table_layout1.removeAllViews();
	        table_layout2.removeAllViews();
	        
	    }

	    @Override
	    protected Void doInBackground(Void... params) {
	        
	    	BT_debugger.showIt(fragmentName + ":doInBackground");
	    	
	    	// Fixed values for one record, with Correct and Score set to -1; these fields belong
	    	// to the fragment and are written here from the worker thread.
	    	Name       = "Player 2";               
            Date       = "05-19-16";
            Timestamp  = "17:15";
            Game       = "Everlast Quiz";
            Correct    = -1;
            Time	   = "10:10";
            Score      = -1;
            LastQAsked = 0;
            
            // The write runs off the UI thread; each time the activity is created, one more such
            // record is inserted.
            myDBEverlast.insertData(Name, Date, Timestamp, Game, Correct, Time, Score, LastQAsked);
            BT_debugger.showIt(fragmentName + ":insertdata");

	        return null;
	    }

	    @Override
	    protected void onPostExecute(Void result) {
	        super.onPostExecute(result);
	        
	        BT_debugger.showIt(fragmentName + ":Build Tables");
	        // Rebuilt on the UI thread after the insert, so the new record shows if the queries
	        // return it.
	        BuildTable0();
	        BuildTable1();
	        BuildTable2();
	    }

	}
	
	
	/**
	 * Adds one header row whose cells hold the names from CRQ_MyDbHelper_Everlast.getColumnNames,
	 * styled with the same weight, gravity, padding and size rules as data cells. If either the
	 * layout or the helper is null, no header is added. The header's column count comes from that
	 * list, while data rows use the cursor's column count, so header and data only line up when
	 * the two counts match.
	 */
	private void BuildTableFields(TableLayout tblLayout) {
		
		// check null
		if(tblLayout == null || myDBEverlast == null) return;
		
		// get column names of the table, as a list
		ArrayList<String> arrayColumnNames = CRQ_MyDbHelper_Everlast.getColumnNames();
		
		int cols = arrayColumnNames.size();
		
		// tr
		TableRow row = new TableRow(context);
		TableLayout.LayoutParams lp_tr = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
		row.setLayoutParams(lp_tr);
		// Color.parseColor reads this six-digit form as a fully opaque RGB colour, since the
		// string has no alpha part.
		String headerColor = "#3FE5FF";
		
		// cols
		for (int colNum = 0; colNum < cols; colNum++) {
			
			// proportion of column width in table
			float wt = getColumnWidthWeight(colNum); 
			
			// tv, show sizes
			TextView tv = new TextView(context);
			TableRow.LayoutParams lp_tv = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, wt);
			tv.setLayoutParams(lp_tv);
			
			// Formatting
			if( colNum == 0 || colNum == 3 ){
				tv.setGravity(Gravity.RIGHT);
			}else{
				tv.setGravity(Gravity.LEFT);
			}
			
			tv.setTextColor(Color.parseColor(headerColor));
			
			if( colNum == 0 ){
				tv.setPadding(8, 0, 50, 2);
			}else if(colNum == 2){
				tv.setPadding(20, 0, 8, 2);
			}else{
				tv.setPadding(8, 0, 8, 2);
			}	
			
			// from arrays
			tv.setText(arrayColumnNames.get(colNum));
			
			
			if(width >= 0 && width < 300){
	    		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.00f);
	    	}
	    	if(width >= 300 && width < 550){
	    		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.00f);
	    	}
	    	if(width >= 550 && width < 710){
	    		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.00f);
	    	}
	    	if(width >= 710){
	    		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28.00f);
	    	}
			
			row.addView(tv);		
		}
		
		// assign data to table layout reference after columns created
		tblLayout.addView(row);
		   	               
	}
	
	/**
	 * Returns the layout weight for a column index. Below 550 dp, column 0 weighs 2.0, columns 1
	 * to 3 weigh 3.0 and any higher index weighs 2.0; from 550 dp up, column 0 rises to 2.4 and
	 * the rest stay the same. Example: width 600 with four columns gives 2.4 + 3 + 3 + 3 = 11.4,
	 * so column 0 takes about 21 percent.
	 */
	private float getColumnWidthWeight(int nCol) {
		
		// Stays 1 only when width is negative, because the three ranges below cover every value
		// from 0 upward.
		float wt = 1;
		
		// column weights depend on the smallest screen width in dp
		if(width >= 0 && width < 550) {
		switch (nCol) 
        {                                         
           case 0:
	    		   wt = 2.0f; 
              break;       
           case 1:
	    		   wt = 3.0f; 
              break;                              
           case 2:
	    		   wt = 3.0f;
              break;                              
           case 3:
	    		   wt = 3.0f;              
              break;                               
           default:
	    		   wt = 2.0f;
              break;
        }                                        
		}
		
		if(width >= 550 && width < 710) {
		switch (nCol) 
        {                                         
           case 0:
	    		   wt = 2.4f; 
              break;       
           case 1:
	    		   wt = 3.0f; 
              break;                              
           case 2:
	    		   wt = 3.0f;
              break;                              
           case 3:
	    		   wt = 3.0f;              
              break;                               
           default:
	    		   wt = 2.0f;
              break;
        }                                        
		}
		
		// Gives the same weights as the 550 to 709 range.
		if(width >= 710) {
		switch (nCol) 
        {                                         
           case 0:
	    		   wt = 2.4f; 
              break;       
           case 1:
	    		   wt = 3.0f; 
              break;                              
           case 2:
	    		   wt = 3.0f;
              break;                              
           case 3:
	    		   wt = 3.0f;              
              break;                               
           default:
	    		   wt = 2.0f;
              break;
        }                                        
		}
        
        return wt;
	}
		
   }
