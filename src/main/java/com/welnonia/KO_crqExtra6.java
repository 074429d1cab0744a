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

//Leaderboard screen
public class KO_crqExtra6 extends BT_fragment {
	
	public static Context context;
	
    Button play_btn;
    Button menu_btn;
    Button share_btn;
    Button achievements_btn;  
    
    TextView title;
    TextView subtitle;
    TextView today;
    TextView allTime; 
    
    CRQ_MyDbHelper myDB;
    
    TableLayout table_layout0;
    TableLayout table_layout1;
    TableLayout table_layout2;
     
    String Name="";
    String Game="";
    String Time="";
    String Date="";
    String Timestamp = "";
    int Correct=0;
    int Score=0;
    int LastQAsked=0;
    
    int width = 0;
    
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View thisScreensView = inflater.inflate(R.layout.ko_crqlbdstraight, container, false);
		BT_debugger.showIt(fragmentName + ":create leaderboard view");
			// The static field is overwritten on every view creation. The application context is
			// used to create all table rows and cells.
			context = this.getActivity().getApplicationContext();
			myDB = new CRQ_MyDbHelper(context);
			
			// Instantiate the fonts
	        Typeface os = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans.ttf");
	        Typeface vr = Typeface.createFromAsset(getActivity().getAssets(), "fonts/VarelaRound.otf");	        
			
			//Initialize the buttons and assign each their respective backgrounds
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
			today.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
			today.setTypeface(os);
			
			allTime = (TextView) thisScreensView.findViewById(R.id.allTime);
			allTime.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
			allTime.setTypeface(os);
			
			Configuration configuration = context.getResources().getConfiguration();
			// smallestScreenWidthDp does not change with rotation, so text sizes and column
			// weights stay the same in portrait and landscape. An undefined value is 0, which
			// falls into the smallest bucket.
			width = configuration.smallestScreenWidthDp; //get the smallest screen width of device, in dp
			
			BuildTable0();
			BT_debugger.showIt(fragmentName + ":Build Table 0");
			
			BuildTable1();
			BT_debugger.showIt(fragmentName + ":Build Table 1"); 
			
			BuildTable2();
			BT_debugger.showIt(fragmentName + ":Build Table 2"); 
						
			//Load the quiz screen upon click.
			play_btn.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// The nickname must match the target screen's nickname exactly.
					BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("quiz");
					loadScreenObject(null, tapScreenLoadObject);
					BT_debugger.showIt(fragmentName + ":Play Again");
				}  
			});
			//Go back to game menu screen upon click.
			menu_btn.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Game Menu");
					loadScreenObject(null, tapScreenLoadObject);
					BT_debugger.showIt(fragmentName + ": Game Menu");
				}  
			});
			//Share app link via a chooser upon click.
			share_btn.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{			        
			        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Classic Rock Quiz App");
			        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.welnonia");
			        sharingIntent.setType("text/plain");
			        // The chooser lets the user pick the target app every time, even when a
			        // default app for sharing text is set.
			        startActivity(Intent.createChooser(sharingIntent, "share app using ... "));
					BT_debugger.showIt(fragmentName + ": Share App");
				}  
			});
			//Load the achievements screen upon click.
			achievements_btn.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Achievements");
					loadScreenObject(null, tapScreenLoadObject);
					BT_debugger.showIt(fragmentName + ": Achievements");
				}  
			});  
	        
	        title.setText("LEADERBOARD");
	        title.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
	        title.setTypeface(vr); //1st font.
	        title.setTextColor(Color.WHITE);	        
	        
	        subtitle.setText("Classic Quiz");
	        subtitle.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
	        subtitle.setTypeface(os); //2nd font. 
	        // This is an opaque gray in ARGB, used only for the subtitle.
	        subtitle.setTextColor(0xFF9C9C9C);
	        

		return thisScreensView;
        } // end onCreateView
	
	//populates TABLELAYOUT0 with the rows from getAllData0
	private void BuildTable0(){    
		BuildTableFields(table_layout0); // sets the table's column names fields.
		Cursor c0 = myDB.getAllData0();  //gets all data(0) from DB
		
		BT_debugger.showIt(fragmentName + ":Get Data for Table0");
		 
		// With an empty cursor, rows is 0 and the loop never runs, so the table shows only its
		// header. moveToFirst returning false on an empty cursor is then harmless.
		int rows = c0.getCount();  //gets table's count of rows
		int cols = c0.getColumnCount(); //gets table's count of columns
		c0.moveToFirst(); //sets cursor's position to first row col 0
		
		//Get data from the row and column cursor position and place it in a 'TextView'...
		for(int i = 0; i<rows ;i++) //<---FOR LOOP for rows
	    {
			TableRow row= new TableRow(context);
            // Each row spans the full table width, so the weighted cells divide that whole width.
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
            
            for(int j=0;j<cols;j++) //<---FOR LOOP for cols
            {
            	float weight = getColumnWidthWeight(j);
            	
            	TextView tv = new TextView(context);
            	// A width of 0 plus a weight makes each column take its share of the row by weight
            	// ratio. On a narrow screen the weights are 2, 3, 3, 3, so column 0 gets 2/11 of
            	// the row, about 18%.
            	TableRow.LayoutParams trParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, weight);
            	
            	tv.setLayoutParams(trParams);
                if (j == 0)
            		tv.setText(c0.getString(j));
            	else  
            		tv.setText(c0.getString(j)); 
                
                
                // Columns 0 and 3 are right-aligned and the rest left-aligned. This must match the
                // header at the same index so that values sit under their titles.
                if (j == 0 || j == 3)
                    tv.setGravity(Gravity.RIGHT);
                else 
                	tv.setGravity(Gravity.LEFT);//LEFT ALIGN TEXT OF REMAINING COLUMNS
                tv.setTextColor(Color.WHITE);         
                // Column 0 gets 50 px of right padding to separate it from column 1. The same
                // padding is used in the header, so changing it here alone would shift the data
                // off its titles.
                if (j == 0)
                	tv.setPadding(8, 0, 50, 2);//Space everything within column 0.
                else if (j == 2)
                    tv.setPadding(20, 0, 8, 2);
                else
                	tv.setPadding(8, 0, 8, 2);
                
                if(width >= 0 && width < 300){	tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14); }
                if(width >= 300 && width < 550){ tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15); } 
                if(width >= 550 && width < 710){ tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24); } 
                if(width >= 710){ tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28); } 

                row.addView(tv);
            }
            c0.moveToNext(); //moves cursor to next row.
            table_layout0.addView(row);
	    }
		c0.close();
	} //end BuildTable0.
	
	//populates TABLELAYOUT1 with the rows from getAllData1
	private void BuildTable1(){
		BuildTableFields(table_layout1); // sets the table's column names fields.
		Cursor c1 = myDB.getAllData1();  //gets all data(1) from DB
		
		BT_debugger.showIt(fragmentName + ":Get Data for Table1");
		 
		int rows = c1.getCount();  //gets table's count of rows
		int cols = c1.getColumnCount(); //gets table's count of columns
		c1.moveToFirst(); //sets cursor's position to first row col 0
		
		//Get data from the row and column cursor position and place it in a 'TextView'...
		for(int i = 0; i<rows ;i++) //<---FOR LOOP for rows
	    {
			TableRow row= new TableRow(context);
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
            
            for(int j=0;j<cols;j++) //<---FOR LOOP for cols
            {
            	float weight = getColumnWidthWeight(j);
            	
            	TextView tv = new TextView(context);
            	TableRow.LayoutParams trParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, weight);
            	
            	tv.setLayoutParams(trParams);
                // The rank comes from the loop index, not from the cursor's column 0. It therefore
                // depends entirely on the row order that getAllData1 returns.
                if (j == 0) //column 0 shows the rank.
                	tv.setText(Integer.toString(i+1)); //adds the number sequence ie. 1, 2, 3, etc.
            	else  
            		tv.setText(c1.getString(j)); 
                
                
                if (j == 0 || j == 3)
                    tv.setGravity(Gravity.RIGHT);
                else 
                	tv.setGravity(Gravity.LEFT);//LEFT ALIGN TEXT OF REMAINING COLUMNS
                // Row colours alternate on the loop index: rank 1 (i = 0) is white, rank 2 is
                // gray, and so on.
                if (i%2 == 0)//even rows use WHITE
                    tv.setTextColor(Color.WHITE);
                else
                    tv.setTextColor(0xFFA8A8A8);//odd rows use GRAY                
                if (j == 0)
                	tv.setPadding(8, 0, 50, 2);//Space everything within column 0.
                else if (j == 2)
                    tv.setPadding(20, 0, 8, 2);
                else
                	tv.setPadding(8, 0, 8, 2);
                
                // The ranges do not overlap, so at most one size applies. For example, a width of
                // 600 dp falls only in 550–709 and gets 24 sp.
                if(width >= 0 && width < 300){	tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14); }
                if(width >= 300 && width < 550){ tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15); } 
                if(width >= 550 && width < 710){ tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24); } 
                if(width >= 710){ tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28); } 
                
                row.addView(tv);
            }
            c1.moveToNext(); //moves cursor to next row.
            table_layout1.addView(row);
	    }
		c1.close();
	} //end BuildTable1.
	
	//populates TABLELAYOUT2 with the rows from getAllData2
	private void BuildTable2(){
		BuildTableFields(table_layout2); // sets the table's column names fields.
		Cursor c2 = myDB.getAllData2();  //gets all data(2) from DB
		
		BT_debugger.showIt(fragmentName + ":Get Data for Table2");
		 
		int rows = c2.getCount();  //gets table's count of rows
		int cols = c2.getColumnCount(); //gets table's count of columns
		c2.moveToFirst(); //sets cursor's position to first row col 0
		
		//Get data from the row and column cursor position and place it in a 'TextView'...
		for(int i = 0; i<rows ;i++) //<---FOR LOOP for rows
	    {
			TableRow row= new TableRow(context);
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
            
            for(int j=0;j<cols;j++) //<---FOR LOOP for cols
            {
            	float weight = getColumnWidthWeight(j);
            	
            	TextView tv = new TextView(context);
            	TableRow.LayoutParams trParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, weight);
            	
            	tv.setLayoutParams(trParams);
                if (j == 0) //column 0 shows the rank.
                	tv.setText(Integer.toString(i+1)); //adds the number sequence ie. 1, 2, 3, etc.
            	else  
            		tv.setText(c2.getString(j)); 
                
                
                if (j == 0 || j == 3)
                    tv.setGravity(Gravity.RIGHT);
                else 
                	tv.setGravity(Gravity.LEFT);//LEFT ALIGN TEXT OF REMAINING COLUMNS
                if (i%2 == 0)//even rows use WHITE
                    tv.setTextColor(Color.WHITE);
                else
                    tv.setTextColor(0xFFA8A8A8);//odd rows use GRAY                
                if (j == 0)
                	tv.setPadding(8, 0, 50, 2);//Space everything within column 0.
                else if (j == 2)
                    tv.setPadding(20, 0, 8, 2);
                else
                	tv.setPadding(8, 0, 8, 2);
                
                if(width >= 0 && width < 300){	tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14); }
                if(width >= 300 && width < 550){ tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15); } 
                if(width >= 550 && width < 710){ tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24); } 
                if(width >= 710){ tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28); } 
                
                row.addView(tv);
            }
            c2.moveToNext(); //moves cursor to next row.
            table_layout2.addView(row);
	    }
		c2.close();
	} //end BuildTable2.
	
		
	/**
	 * This runs after onCreateView has already built all three tables. The async task then clears
	 * them, inserts a row and builds them again, so the first build is always replaced.
	 */
	@Override public void onActivityCreated(Bundle savedInstanceState) //once screen/activity is created, execute...
	{
		super.onActivityCreated(savedInstanceState);
		//Start the Async task
		new MyAsync().execute();
		BT_debugger.showIt(fragmentName + ":onActivityCreated");
		 }
	
	// Clears the tables, inserts a fixed score row in the background, then rebuilds the tables
	private class MyAsync extends AsyncTask<Void, Void, Void> {

	@Override protected void onPreExecute() {super.onPreExecute();
	
	BT_debugger.showIt(fragmentName + ":onPreExecute");
	
	// The BuildTable methods only append rows, including the header row. Without this reset the
	// header and every score row would appear twice after onPostExecute.
	table_layout0.removeAllViews(); //reset the entire table
	table_layout1.removeAllViews(); //reset the entire table
	table_layout2.removeAllViews(); //reset the entire table
	
	} //----END onPreExecute()----//
	
	// Inserts a fixed score row into the database
	@Override protected Void doInBackground(Void... params) {
	
		BT_debugger.showIt(fragmentName + ":doInBackground");
		// These are fields of the enclosing fragment, assigned on the background thread. Every
		// time the activity is created, one more row with the same values is inserted.
		Name = "Player 2";
		Date = "05-19-16";
		Timestamp = "17:15";
		Game = "Straight Quiz";
		Correct = -1;
		Time = "10:10";
		Score = -1;
		LastQAsked = 0;
		    	    	

		//insertData executes the database insert.
		myDB.insertData(Name, Date, Timestamp, Game, Correct, Time, Score, LastQAsked);
		
	BT_debugger.showIt(fragmentName + ":insertdata");		
	return null;
	}
	
	// Rebuild the tables on the UI thread
	@Override protected void onPostExecute(Void result) {
	// onPostExecute runs on the UI thread, which is the only thread allowed to add views. That is
	// why the rebuild happens here and not in doInBackground.
	super.onPostExecute(result);
	
	BT_debugger.showIt(fragmentName + ":Build Tables");
	BuildTable0();
	BuildTable1();
	BuildTable2();
	}  //----END onPostExecute()----//
	
} // end MyAsync
	
//populates a row with column names and populates all the columns in the that row.
	private void BuildTableFields(TableLayout tblLayout){
		
		// If either the layout or the database helper is missing, no header row is added.
		if(tblLayout == null || myDB == null) return;
		
		// The header count comes from the helper's name list, not from a cursor. Header cells and
		// data cells line up only while both have the same columns in the same order, because both
		// take their weight, gravity and padding from the column index alone.
		ArrayList<String> arrayColumnNames = CRQ_MyDbHelper.getColumnNames();			
		int cols = arrayColumnNames.size(); //gets cols count from array.
			
			TableRow row= new TableRow(context);
            row.setLayoutParams(new TableLayout.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            
            //Get array content and cycle in this FOR statement and create each TextView section in my TableLayout...
            for(int j = 0; j < cols; j++)
            {
            	float weight = getColumnWidthWeight(j);
            	
            	TextView tv = new TextView(context);
            	TableRow.LayoutParams trParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, weight);
           
            	tv.setLayoutParams(trParams);
            	
            	if (j == 0 || j == 3)
                    tv.setGravity(Gravity.RIGHT);
                else 
                	tv.setGravity(Gravity.LEFT);//LEFT ALIGN TEXT OF REMAINING COLUMN HEADERS
            	// This is ARGB, so the FF alpha byte makes the header colour fully opaque.
            	tv.setTextColor(0xFF3FE5FF); //**HEADER/ TABLE TITLE COLOR**
            	
            	if (j == 0)
                	tv.setPadding(8, 0, 50, 2);//Space everything within column 0.
                else if (j == 2)
                    tv.setPadding(20, 0, 8, 2);
                else
                	tv.setPadding(8, 0, 8, 2);
            	
            	tv.setText(arrayColumnNames.get(j)); //gets data from array at current FOR loop's j position.
            	
            	if(width >= 0 && width < 300){	tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14); }
                if(width >= 300 && width < 550){ tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15); } 
                if(width >= 550 && width < 710){ tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24); } 
                if(width >= 710){ tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28); } 
            	
                row.addView(tv);
            }
            tblLayout.addView(row);
	} //end BuildTableFields.
	
	/**
	 * Returns the layout weight for a column index based on the current width bucket. Every column
	 * starts at 1.0, and that value is kept only when width is negative.
	 */
	private float getColumnWidthWeight(int nCol){
		
		float weight = 1.0f;
    	
    	//To optimize the column width, just increase or decrease the weight value of a column.
    	//The larger the weight value, the larger the column width.
    	
    	if(width >= 0 && width < 550){
    		
    		switch(nCol){
    			case 0: weight = 2.0f; break;
    			case 1: weight = 3.0f; break;
    			case 2: weight = 3.0f; break;
    			case 3: weight = 3.0f; break;
    			// Any column index above 3 gets weight 2.0.
    			default: weight = 2.0f; break;
    		} //end switch
    	} // end if
    	
    	// This bucket and the one for 710 dp and up use the same weights. Both widen column 0 from
    	// 2.0 to 2.4, so it gets 2.4/11.4, about 21% of the row.
    	if(width >= 550 && width < 710){
        		
        		switch(nCol){
        			case 0: weight = 2.4f; break;
        			case 1: weight = 3.0f; break;
        			case 2: weight = 3.0f; break;
        			case 3: weight = 3.0f; break;
        			default: weight = 2.0f; break;
        		} //end switch
        	} // end if
    	
    	if(width >= 710){
    		
    		switch(nCol){
    			case 0: weight = 2.4f; break;
    			case 1: weight = 3.0f; break;
    			case 2: weight = 3.0f; break;
    			case 3: weight = 3.0f; break;
    			default: weight = 2.0f; break;
    		} //end switch
    	} // end if
    	
    	return weight;
	} //end getColumnWidthWeight.
	
} //EOF
