/*
 * Shows a leaderboard screen of three tables filled from the CRQ_MyDbHelper_BOTB SQLite helper,
 * plus buttons that load other screens or open the system share sheet. onCreateView inflates the
 * layout, records the smallest screen width and builds all three tables at once. onActivityCreated
 * then starts MyAsync, which empties the tables, inserts one fixed record on a worker thread and
 * rebuilds every table on the UI thread. Each table gets a header row from BuildTableFields and
 * then one row per cursor record. The width field is shared state: every text size and column
 * weight reads it, so it must be set before any table is built.
 */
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

import java.util.ArrayList;

public class KO_crqExtra8 extends BT_fragment {
    /**
     * These values make up the single record that MyAsync passes to insertData; the constructor
     * starts the strings empty and the numbers at zero.
     */
    String Name, Game, Time, Date, Timestamp, Stage, Band;
    Button play_btn, menu_btn, share_btn, achievements_btn;
    TextView allTime, today;
    /**
     * width holds the smallest screen width in dp from the configuration; it stays 0 until
     * onCreateView sets it, and 0 falls into the smallest size bucket.
     */
    int StageNumber, LastQAsked, Score, Correct, width;
    /**
     * Static, so every instance shares it and the most recently created view overwrites it; the
     * dynamically built TableRows and TextViews are created with it.
     */
    public static Context context;
    CRQ_MyDbHelper_BOTB myDBBOTB;
    TextView title, subtitle;
    TableLayout table_layout0, table_layout1, table_layout2;

    public KO_crqExtra8() {

        Name= "";
        Game="";
        Time = "";
        Date = "";
        Timestamp = "";
        Stage = "";
        Band = "";
        StageNumber = 0;
        Correct = 0;
        Score = 0;
        LastQAsked = 0;

        width = 0;
    }

    /**
     * Builds the whole screen synchronously, tables included, so the leaderboard shows data before
     * MyAsync runs and rebuilds it.
     */
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container,Bundle savedInstanceState) {

        View thisScreensView = inflater.inflate(R.layout.ko_crqlbdstraight, container, false);
        BT_debugger.showIt(fragmentName + ":create leaderboard view");

        //This context is entire application context, not just fragment
        context = getActivity().getApplicationContext();
        //Only one MyDbHelper to access sqLite Database. It is instantiated here for general use in this class.
        myDBBOTB = new CRQ_MyDbHelper_BOTB(context);

        Typeface openSans = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans.ttf");
        Typeface varela = Typeface.createFromAsset(getActivity().getAssets(), "fonts/VarelaRound.otf");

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
        today.setTypeface(openSans);
        allTime = (TextView) thisScreensView.findViewById(R.id.allTime);
        allTime.setGravity(Gravity.CENTER);
        allTime.setTypeface(openSans);

      
        // Read before the tables are built so text sizes and weights resolve; for example a 360dp
        // phone gives 15sp text and the narrow-screen weights.
        Configuration c = context.getResources().getConfiguration();
        width = c.smallestScreenWidthDp;

        // function to build table0
        BuildTable0();
        BT_debugger.showIt(fragmentName + ":Build Table 0");
        
        // function to build table1
        BuildTable1();
        BT_debugger.showIt(fragmentName + ":Build Table 1");
        
        // function to build table2
        BuildTable2();
        BT_debugger.showIt(fragmentName + ":Build Table 2");


        play_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //loads object with nickname BOTB Input to play again

                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("BOTB Input");
                // Each of the three navigation buttons works the same way, looking up a screen by
                // nickname and handing it to loadScreenObject.
                loadScreenObject(null, tapScreenLoadObject);
                BT_debugger.showIt(fragmentName + ":Play Again");
            }
        });

        menu_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Game Menu");
                loadScreenObject(null, tapScreenLoadObject);
                BT_debugger.showIt(fragmentName + ": Game Menu");
            }
        });

        share_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            //launches system's sharing dialog to allow user to share link to app through email, social media
             Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
             sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Classic Rock Quiz App");
             sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                     "https://play.google.com/store/apps/details?id=com.welnonia");
             sharingIntent.setType("text/plain");
             // createChooser makes the system show the app picker every time instead of reusing a
             // default app for ACTION_SEND.
             startActivity(Intent.createChooser(sharingIntent, "share app using ... "));

             BT_debugger.showIt(fragmentName + ": Share App");
            }
        });

        achievements_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Achievements");
                loadScreenObject(null, tapScreenLoadObject);
            BT_debugger.showIt(fragmentName + ": Achievements");
            }
        });
        // The title and subtitle are styled after the listeners are set; the order doesn't matter
        // because none of them read each other.
        title.setText("LEADERBOARD");
        title.setGravity(Gravity.CENTER);
        title.setTypeface(varela);
        title.setTextColor(0xffffffff);
        
        subtitle.setText("Battle of the Bands");
        subtitle.setGravity(Gravity.CENTER);
        subtitle.setTypeface(openSans);
        subtitle.setTextColor(0xff9c9c9c);

        return thisScreensView;
    }
    
    /**
     * Unlike tables 1 and 2, this table shows the cursor's own first column and colours every data
     * row white.
     */
    private void BuildTable0() {

        BuildTableFields(table_layout0);
        Cursor c0 = myDBBOTB.getAllData0(); //Cursor points to a location in your results
        BT_debugger.showIt(fragmentName + ":Get Data for Table0");
//Get the number of rows in the result set
        int rows = c0.getCount();
        //Get the number of columns in the result set
        int cols = c0.getColumnCount();
        c0.moveToFirst();

        for(int i=0; i<rows; i++) {
            TableRow row = new TableRow(context);
            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(lp);

            // The data cell count comes from the cursor while the header count comes from
            // getColumnNames, so cells line up under the headers only when the two counts agree.
            for(int j=0; j<cols; j++) {
                float weight = getColumnWidthWeight(j);
                TextView tv = new TextView(context);
                // Width 0 plus a weight lets TableRow split the row by weights; below 550dp the
                // first four weights sum to 12.9, so column 2 gets 5/12.9, about 39% of the width.
                TableRow.LayoutParams lp2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, weight);
                tv.setLayoutParams(lp2);
                // Both branches set the same text, so column 0 is handled like any other column
                // here.
                if (j == 0) {
                    tv.setText(c0.getString(j));
                }

                else {
                    tv.setText(c0.getString(j));
                }
                // RIGHT and LEFT match the header cells built in BuildTableFields.
                if (j == 0 || j == 3 ) {
                    tv.setGravity(Gravity.RIGHT);
                }
                else{
                    tv.setGravity(Gravity.LEFT);
                }
                tv.setTextColor(0xffffffff);
                //left, top, right, bottom
                if (j == 0) {
                    // setPadding takes pixels, not dp; the extra 50 on the right of column 0
                    // leaves a gap after the right-aligned first column.
                    tv.setPadding(8, 0, 50, 2);
                }
                else if (j == 2) {

                    tv.setPadding(16, 0, 8, 2);
                    }
                else {
                    tv.setPadding(8, 0, 8, 2);
                }

                // The four ranges cover every width from 0 up without overlap, so exactly one size
                // applies; for example 600dp falls in 550 to 709 and gets 24sp.
                if (width>=0&&width<300) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    }

                if (width>=300&&width<550) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    }

                if (width>=550&&width<710) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    }

                if (width>=710) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                    }

                row.addView(tv);
                }

            // The cursor advances only after every cell of the row is read, so getString in the
            // inner loop always reads the current record.
            c0.moveToNext();
            table_layout0.addView(row);
            }
        // Closed once all rows are built, since the views keep copies of the strings and no longer
        // need the cursor.
        c0.close();
        }


    /**
     * Same layout as table 0, but column 0 shows a 1-based position (i + 1) in place of the
     * cursor's first column, so the displayed rank follows the order getAllData1 returns.
     */
    private void BuildTable1() {

        BuildTableFields(table_layout1);
        Cursor c1 = myDBBOTB.getAllData1(); //Cursor points to a location in your results
        BT_debugger.showIt(fragmentName + ":Get Data for Table1");
//Get the number of rows in the result set
        int rows = c1.getCount();
        //Get the number of columns in the result set
        int cols = c1.getColumnCount();
        c1.moveToFirst();
        for(int i=0; i<rows; i++) {
            TableRow row = new TableRow(context);
            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(lp);

            for(int j=0; j<cols; j++) {
                float weight = getColumnWidthWeight(j);
                TextView tv = new TextView(context);
                TableRow.LayoutParams lp2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, weight);
                tv.setLayoutParams(lp2);
                if (j == 0) {
                    tv.setText(Integer.toString(i + 1));

                }
                else {
                    tv.setText(c1.getString(j));
                    }
                if (j == 0 || j == 3 ) {
                    tv.setGravity(Gravity.RIGHT);
                }
                else{
                    tv.setGravity(Gravity.LEFT);
                }
                // Alternates colours by row index: rows 0, 2, 4 (ranks 1, 3, 5) are white and rows
                // 1, 3 (ranks 2, 4) are grey.
                if((i & 1)==0) {
                    tv.setTextColor(0xffffffff);
                }
                else {
                    tv.setTextColor(0xffa8a8a8);
                }

                //Left, Top, Right, Bottom
                if (j == 0) {
                    tv.setPadding(8, 0, 50, 2);
                }

                else if (j == 2) {

                    tv.setPadding(16, 0, 8, 2);
                    }
                else {
                    tv.setPadding(8, 0, 8, 2);
                }
                if (width>=0&&width<300) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    }

                if (width>=300&&width<550) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    }

                if (width>=550&&width<710) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    }

                if (width>=710) {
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
     * Identical to BuildTable1 apart from reading getAllData2 and filling table_layout2.
     */
    private void BuildTable2() {

        BuildTableFields(table_layout2);
        Cursor c2 = myDBBOTB.getAllData2(); //Cursor points to a location in your results
        BT_debugger.showIt(fragmentName + ":Get Data for Table2");
//Get the number of rows in the result set
        int rows = c2.getCount();
        //Get the number of columns in the result set
        int cols = c2.getColumnCount();
        c2.moveToFirst();
        for(int i=0; i<rows; i++) {
            TableRow row = new TableRow(context);
            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(lp);

            for(int j=0; j<cols; j++) {
                float weight = getColumnWidthWeight(j);
                TextView tv = new TextView(context);
                TableRow.LayoutParams lp2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, weight);
                tv.setLayoutParams(lp2);
                if (j == 0) {
                    tv.setText(Integer.toString(i + 1));

                }
                else {
                    tv.setText(c2.getString(j));
                    }
                if (j == 0 || j == 3 ) {
                    tv.setGravity(Gravity.RIGHT);
                }
                else{
                    tv.setGravity(Gravity.LEFT);
                }
                if((i & 1)==0) {
                    tv.setTextColor(0xffffffff);
                }
                else {
                    tv.setTextColor(0xffa8a8a8);
                }

                //Left, Top, Right, Bottom
                if (j == 0) {
                    tv.setPadding(8, 0, 50, 2);
                }

                else if (j == 2) {

                    tv.setPadding(16, 0, 8, 2);
                    }
                else {
                    tv.setPadding(8, 0, 8, 2);
                }
                if (width>=0&&width<300) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    }

                if (width>=300&&width<550) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    }

                if (width>=550&&width<710) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    }

                if (width>=710) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                    }

                row.addView(tv);
            }

            c2.moveToNext();
            table_layout2.addView(row);

        }
        c2.close();

    }
    
    
     /**
      * Runs after onCreateView, so the tables are already built when MyAsync starts; onPreExecute
      * must clear them before the rebuild.
      */
     public void onActivityCreated(Bundle savedInstanceState) {
          super.onActivityCreated(savedInstanceState);
        new MyAsync().execute();
        BT_debugger.showIt(fragmentName + ":onActivityCreated");
       
       }
           
          
    /**
     * AsyncTask runs onPreExecute and onPostExecute on the UI thread and doInBackground on a
     * worker thread, which is why views are only touched in the first and last steps.
     */
    private class MyAsync extends AsyncTask<Void,Void,Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            BT_debugger.showIt(fragmentName + ":onPreExecute");
            // removeAllViews also drops the header rows, which is needed because each BuildTable
            // call adds its own header again.
            table_layout0.removeAllViews();
            table_layout1.removeAllViews();
            table_layout2.removeAllViews();

        }
        @Override
        protected Void doInBackground(Void... params) {
            BT_debugger.showIt(fragmentName + ":doInBackground");

            // The fields are set on the worker thread and then passed to insertData, so another
            // copy of this record is inserted each time the fragment's activity is created.
            Name = "Player 2";
            Date = "05-19-16";
            Timestamp = "17:15";
            Game = "BOTB Quiz";
            Correct = -1;
            Time = "10:10";
            Score = -1;
            LastQAsked = 0;
            Stage = "Zero";
            StageNumber = -1;
            Band = "Bon Jovi";
            // The argument order here must match insertData's parameter order, since several
            // neighbouring arguments share a type.
            myDBBOTB.insertData(Name,Date, Timestamp,Game, Correct, Time,Score, LastQAsked,Stage, StageNumber,Band);
            BT_debugger.showIt(fragmentName + ":insertdata");

            return null;

        }
        @Override
        protected void onPostExecute(Void result){
            super.onPostExecute(result);
            BT_debugger.showIt(fragmentName + ":Build Tables");
            // Rebuilt after the insert so the tables reflect the database once the new record has
            // been written.
            BuildTable0();
            BuildTable1();
            BuildTable2();

        }
    }
    //this function creates the header row holding the column names
    private void BuildTableFields(TableLayout tblLayout) {
       // Make a row for the field names for each column (column names)
    	if (tblLayout!=null&&myDBBOTB!=null) {
       // Runs only when both the table and the helper exist; otherwise the table gets no header.
       // Column names come from the helper's static list, not from the query cursor.
       ArrayList<String> arrayColumnNames = CRQ_MyDbHelper_BOTB.getColumnNames();
       int cols = arrayColumnNames.size();
       TableRow row = new TableRow(context);
       // MATCH_PARENT makes the header row span the full table width like the data rows.
       TableLayout.LayoutParams lp = new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
       row.setLayoutParams(lp);
       for (int j=0; j<cols; j++) {
           float weight = getColumnWidthWeight(j);
           TextView tv = new TextView(context);
           TableRow.LayoutParams lp2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, weight);
           tv.setLayoutParams(lp2);
           //Columns 0 and 3 are right justified, the others left justified
           if (j==0||j==3){
        	   tv.setGravity(Gravity.RIGHT);
           }
           else{
           tv.setGravity(Gravity.LEFT);}
           // Header text uses its own colour, separate from the white and grey of the data rows,
           // so the header stands out.
           tv.setTextColor(0xff3fe5ff);
           if (j==0){
               tv.setPadding(8, 0, 50, 2);
           }
           else if (j==2) {
               tv.setPadding(16, 0, 8, 2);
           }
           else{
               tv.setPadding(8, 0, 8, 2);
           }
           // The name's position in the list sets its column; the list's order must match the
           // column order of the data cursors.
           tv.setText(arrayColumnNames.get(j));
           
           if (width>=0&&width<300) {
               tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
           }

           if (width>=300&&width<550) {
               tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
           }

           if (width>=550&&width<710) {
               tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
           }

           if (width>=710) {
               tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
           }

           row.addView(tv);

       }
    	//add the rows
   		tblLayout.addView(row);

    	}

    }	
    
    /**
     * Gives the layout weight for a column from the screen width: columns 0 to 3 get fixed weights
     * and any further column gets 2. The starting value of 1 is returned only when width is
     * negative, because every width from 0 up matches one of the three blocks.
     */
    private float getColumnWidthWeight(int nCol) {
        float weight = 1;
        // The blocks for below 550dp and for 550 to 709dp set the same weights, so both sizes
        // share one column layout and only the text size differs.
        if (width>=0&&width<550) {
            switch (nCol) {
                case 0:
                    weight = 2.4f;
                    break;
                case 1:
                    weight = 3;
                    break;
                case 2:
                    weight = 5;
                    break;
                case 3:
                    weight = 2.5f;
                    break;
                default:
                    weight = 2;
            }
        } 
        if (width>=550&&width<710) {
            switch (nCol) {
                case 0:
                    weight = 2.4f;
                    break;
                case 1:
                    weight = 3;
                    break;
                case 2:
                    weight = 5;
                    break;
                case 3:
                    weight = 2.5f;
                    break;
                default:
                    weight = 2;
            }
        }

        // From 710dp up, columns 2 and 3 both become 3; the four weights sum to 11.4, so column 2
        // drops from about 39% to about 26% of the row.
        if (width>=710) {
            switch (nCol) {
                case 0:
                    weight = 2.4f;
                    break;
                case 1:
                    weight = 3;
                    break;
                case 2:
                    weight = 3;
                    break;
                case 3:
                    weight = 3;
                    break;
                default:
                    weight = 2;
            }
        }
        return weight;

    }

}
