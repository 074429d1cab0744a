/*
 * Shows a leaderboard screen for the beat-the-clock quiz: three tables filled from database
 * cursors, plus four buttons that navigate or share. onCreateView finds the views, reads the
 * smallest screen width into the width field and builds all three tables once. onActivityCreated
 * then starts MyAsync, which clears the tables on the UI thread, inserts one record through the
 * database helper on a background thread, and rebuilds the tables once the insert returns. Each
 * table builder first adds a header row, then adds one TextView per cursor cell. All builders
 * share getColumnWidthWeight and the same screen-width bands for weights, padding and text size.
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

/**
 * Fragment whose views are all created in onCreateView; the table builders and MyAsync rely on
 * those fields already being set.
 */
public class KO_crqExtra10 extends BT_fragment {

    /**
     * Static, and set to the application context in onCreateView; every TableRow and TextView
     * built here and the database helper are created with it.
     */
    public static Context context;
    /**
     * Created in onCreateView before the first table build; BuildTableFields returns early when it
     * is null, but the body loops call it without a check.
     */
    CRQ_MyDbHelper_BeatClock myDBBeatClock;

    /**
     * These record fields are written only inside MyAsync.doInBackground, on the background
     * thread, and passed straight to insertData.
     */
    String Name = "";
    String Game = "";
    String Time = "";
    String Date = "";
    String Timestamp = "";
    int Correct = 0;
    int Score = 0;
    int LastQAsked = 0;

    TableLayout table_layout0;
    TableLayout table_layout1;
    TableLayout table_layout2;
    Button play_btn;
    Button menu_btn;
    Button share_btn;
    Button achievements_btn;
    TextView title;
    TextView subtitle;
    TextView today;
    TextView allTime;

    /**
     * Smallest screen width in dp, copied from the configuration before any table is built; it
     * chooses text size, column weights and the weight band everywhere below.
     */
    int width = 0;

    /**
     * Inflates the layout, wires the views and builds the tables; onActivityCreated runs
     * afterwards, so MyAsync can clear and refill views that already exist.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View thisScreensView = inflater.inflate(R.layout.ko_crqlbdstraight, container, false);


        BT_debugger.showIt(fragmentName + ":create leaderboard view");


        //create
        context = getActivity().getApplicationContext();
        myDBBeatClock = new CRQ_MyDbHelper_BeatClock(context);

        // Both fonts are loaded from assets on each view creation; os is applied to today, allTime
        // and subtitle, and vr to the title.
        Typeface os = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans.ttf");
        Typeface vr = Typeface.createFromAsset(getActivity().getAssets(), "fonts/VarelaRound.otf");


        // All four buttons are looked up and given the same orange background drawable before
        // their listeners are attached further down.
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

        //Switch table view appearance according to Screens Width
        Configuration config = context.getResources().getConfiguration();
        // Must be read before the BuildTable calls, since each one sizes its cells from width;
        // until then width stays 0 and would fall into the narrowest band.
        width = config.smallestScreenWidthDp;

        // First build of the three tables; MyAsync later removes every row and builds them again
        // after its insert.
        BuildTable0();
        BT_debugger.showIt(fragmentName + ":Build Table 0");
        BuildTable1();
        BT_debugger.showIt(fragmentName + ":Build Table 1");
        BuildTable2();
        BT_debugger.showIt(fragmentName + ":Build Table 2");

        play_btn.setOnClickListener(new Button.OnClickListener()
        {
            public void onClick(View view)
            {
                // Looks up the target screen by its nickname and hands it to loadScreenObject; the
                // menu and achievements buttons follow the same two steps with other nicknames.
                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("BeatClock Quiz");
                loadScreenObject(null, tapScreenLoadObject);

                BT_debugger.showIt(fragmentName + ":Play Again");
            }
        });

        menu_btn.setOnClickListener(new Button.OnClickListener()
        {
            public void onClick(View view)
            {
                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Game Menu");
                loadScreenObject(null, tapScreenLoadObject);

                BT_debugger.showIt(fragmentName + ": Game Menu");
            }
        });

        share_btn.setOnClickListener(new Button.OnClickListener()
        {
            public void onClick(View view)
            {

                // Plain-text send intent carrying a subject and a store link as body text.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Classic Rock Quiz App");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.welnonia");
                sharingIntent.setType("text/plain");
                // Wrapping the intent in a chooser makes the system show an app picker each time
                // rather than use a default target.
                startActivity(Intent.createChooser(sharingIntent, "share app using ... "));

                BT_debugger.showIt(fragmentName + ": Share App");
            }
        });

        achievements_btn.setOnClickListener(new Button.OnClickListener()
        {
            public void onClick(View view)
            {
                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Achievements");
                loadScreenObject(null, tapScreenLoadObject);

                BT_debugger.showIt(fragmentName + ": Achievements");
            }
        });


        //Customize app

        title.setText("LEADERBOARD");
        title.setGravity(Gravity.CENTER);
        title.setTypeface(vr);
        title.setTextColor(0xFFFFFFFF);

        subtitle.setText("Beat the Clock Quiz");
        subtitle.setGravity(Gravity.CENTER);
        subtitle.setTypeface(os);
        subtitle.setTextColor(0xFF9C9C9C);


        return thisScreensView;

    } // onCreate View


    /**
     * Fills table_layout0: a header row first, then one row per record of getAllData0. Unlike the
     * other two tables, column 0 is shown straight from the cursor.
     */
    private void BuildTable0(){

        BuildTableFields(table_layout0);

        //get all the data from the DB
        Cursor cur = myDBBeatClock.getAllData0();

        BT_debugger.showIt(fragmentName + ":Get Data for Table0");

        //get dimensions
        int nRows = cur.getCount();
        // Cell count per row follows the cursor's column count, while the header follows
        // getColumnNames, so the two only line up column for column when those counts agree.
        int nCols = cur.getColumnCount();
        int m = 0;

        //for traversal
        cur.moveToFirst();
        for(int n = 0; n < nRows; n++) {

            // create a new row
            TableRow row = new TableRow(context);
            TableRow.LayoutParams params = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(params);

            //iterate each col for this row to fill the next row of TextViews
            for (m = 0; m < nCols; m++){

                // The same index-based weight is used by the header, so body and header cells at
                // one index get the same share of the row width.
                float fWeight = getColumnWidthWeight(m); //get the weight of this column
                TextView tv = new TextView(context);
                // A width of 0 with a weight lets TableRow split the spare width by weight; with
                // weights 2,3,3,3 the first column gets 2/11 of the row.
                params = new TableRow.LayoutParams(
                        0,
                        TableRow.LayoutParams.WRAP_CONTENT,
                        fWeight);
                tv.setLayoutParams(params);

                if (m == 0){
                    tv.setText(cur.getString(m));
                }
                else{
                    tv.setText(cur.getString(m));
                }

                //setting text alignment for columns not 0 and 3 to L to allow for wrapping
                if ( ((m == 0)||(m == 3) ) )
                    tv.setGravity(Gravity.RIGHT);
                else
                    tv.setGravity(Gravity.LEFT);

                tv.setTextColor(0xFFFFFFFF);

                //padding = indent, top, center space, bottom space
                if(m == 0){
                    // Padding is in pixels, not dp; column 0 gets 50 px on its right so its
                    // right-aligned text sits clear of column 1.
                    tv.setPadding(8, 0, 50, 2);
                }
                else if(m == 2){
                    tv.setPadding(20, 0, 8, 2);
                }
                else{
                    tv.setPadding(8, 0, 8, 2);
                }

                // Depending on usual screen size, set text size
                if(width >= 0 && width < 300){
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
                if(width >= 300 && width < 550){
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                }
                if(width >= 550 && width < 710){
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                }
                if(width >= 710){
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                }

                row.addView(tv);

            } // iterate fields col

            //move ahead a record
            cur.moveToNext();

            //add row to table layout
            table_layout0.addView(row);

        } // iterate rows
        // Closing the cursor here releases it once every row has been copied into views; nothing
        // else reads it.
        cur.close();

    } // BuildTable0

    /**
     * Same as BuildTable0 on getAllData1 and table_layout1, except column 0 shows a computed rank
     * and rows alternate in colour.
     */
    private void BuildTable1(){

        BuildTableFields(table_layout1);

        //get all the data from the DB
        Cursor cur = myDBBeatClock.getAllData1();

        BT_debugger.showIt(fragmentName + ":Get Data for Table1");

        //get dimensions
        int nRows = cur.getCount();
        int nCols = cur.getColumnCount();
        int m = 0;

        //for traversal
        cur.moveToFirst();
        for(int n = 0; n < nRows; n++){

            // create a new row
            TableRow row = new TableRow(context);
            TableRow.LayoutParams params = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(params);

            //iterate each col for this row to fill the next row of TextViews
            for(m = 0; m < nCols; m++){

                float fWeight = getColumnWidthWeight(m);
                TextView tv = new TextView(context);
                params = new TableRow.LayoutParams(
                        0,
                        TableRow.LayoutParams.WRAP_CONTENT,
                        fWeight);
                tv.setLayoutParams(params);

                if (m == 0){  //rank
                    // Rank comes from the row's position, not from cursor data, so it is only
                    // meaningful in the order getAllData1 returns; the first record shows 1.
                    tv.setText(Integer.toString(n+1));
                }
                else{
                    tv.setText(cur.getString(m));
                }

                //setting text alignment for columns not 0 and 3 to L to allow for wrapping
                if ( ((m == 0)||(m == 3) ) )
                    tv.setGravity(Gravity.RIGHT);
                else
                    tv.setGravity(Gravity.LEFT);


                int color = 0;
                // Colour depends on the zero-based index n: n = 0 (rank 1) is white, n = 1 (rank
                // 2) is grey, and so on alternately.
                if ((n & 1) == 0){
                    color = 0xFFFFFFFF;  //odd rows
                }
                else{
                    color = 0xFFA8A8A8;  //even rows
                }
                tv.setTextColor(color);

                //padding = indent, top, center space, bottom space
                if(m == 0){
                    tv.setPadding(8, 0, 50, 2);
                }
                else if(m == 2){
                    tv.setPadding(20, 0, 8, 2);
                }
                else{
                    tv.setPadding(8, 0, 8, 2);
                }

                // Depending on usual screen size, set text size
                if(width >= 0 && width < 300){
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
                if(width >= 300 && width < 550){
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                }
                if(width >= 550 && width < 710){
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                }
                if(width >= 710){
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                }

                row.addView(tv);

            } // iterate fields col

            //move ahead a record
            cur.moveToNext();

            //add row to table layout
            table_layout1.addView(row);

        } // iterate rows
        cur.close();

    } // BuildTable1

    /**
     * Same layout and rank logic as BuildTable1, but reads getAllData2 and fills table_layout2.
     */
    private void BuildTable2(){

        BuildTableFields(table_layout2);

        //get all the data from the DB
        Cursor cur = myDBBeatClock.getAllData2();

        BT_debugger.showIt(fragmentName + ":Get Data for Table2");

        //get dimensions
        int nRows = cur.getCount();
        int nCols = cur.getColumnCount();
        int m = 0;

        //for traversal
        cur.moveToFirst();
        for(int n = 0; n < nRows; n++){

            // create a new row
            TableRow row = new TableRow(context);
            TableRow.LayoutParams params = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(params);

            //iterate each col for this row to fill the next row of TextViews
            for(m = 0; m < nCols; m++){

                float fWeight = getColumnWidthWeight(m);
                TextView tv = new TextView(context);
                params = new TableRow.LayoutParams(
                        0,
                        TableRow.LayoutParams.WRAP_CONTENT,
                        fWeight);
                tv.setLayoutParams(params);

                if (m == 0){  //rank
                    // As in BuildTable1, the first record shown is ranked 1 whatever column 0
                    // holds.
                    tv.setText(Integer.toString(n+1));
                }
                else{
                    tv.setText(cur.getString(m));
                }

                //setting text alignment for columns not 0 and 3 to L to allow for wrapping
                if ( ((m == 0)||(m == 3) ) )
                    tv.setGravity(Gravity.RIGHT);
                else
                    tv.setGravity(Gravity.LEFT);


                int color = 0;
                // With n = 2 (rank 3) the low bit is 0, so the row is white again.
                if ((n & 1) == 0){
                    color = 0xFFFFFFFF;  //odd rows
                }
                else{
                    color = 0xFFA8A8A8;  //even rows
                }
                tv.setTextColor(color);

                //padding = indent, top, center space, bottom space
                if(m == 0){
                    tv.setPadding(8, 0, 50, 2);
                }
                else if(m == 2){
                    tv.setPadding(20, 0, 8, 2);
                }
                else{
                    tv.setPadding(8, 0, 8, 2);
                }

                // Depending on usual screen size, set text size
                if(width >= 0 && width < 300){
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
                if(width >= 300 && width < 550){
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                }
                if(width >= 550 && width < 710){
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                }
                if(width >= 710){
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                }

                row.addView(tv);

            } // iterate fields col

            //move ahead a record
            cur.moveToNext();

            //add row to table layout
            table_layout2.addView(row);

        } // iterate rows
        cur.close();

    } // BuildTable2

    /**
     * Runs after onCreateView has built the tables once, so MyAsync has existing rows to remove.
     */
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        //insert a record on a background thread, then rebuild the tables
        new MyAsync().execute();

        BT_debugger.showIt(fragmentName + ":onActivityCreated");
    }


    //AsyncTask
    private class MyAsync extends AsyncTask<Void, Void, Void> {

        /**
         * Runs on the UI thread before doInBackground; clearing all three tables here keeps
         * onPostExecute's rebuild from stacking a second header and set of rows under the first.
         */
        protected void onPreExecute()
        {
            super.onPreExecute();

            BT_debugger.showIt(fragmentName + ":onPreExecute");

            table_layout0.removeAllViews();
            table_layout1.removeAllViews();
            table_layout2.removeAllViews();

        }

        /**
         * Runs off the UI thread and touches no views, only the record fields and the database
         * helper.
         */
        @Override
        protected Void doInBackground(Void... params)
        {

            BT_debugger.showIt(fragmentName + ":doInBackground");

            Name = "Player 2";
            Date = "05-19-16";
            Timestamp = "17:15";
            Game = "Everlast Quiz";
            Correct = -1;
            Time = "10:10";
            Score = -1;
            LastQAsked = 0;

            //insert data
            myDBBeatClock.insertData(Name, Date, Timestamp, Game, Correct, Time, Score, LastQAsked);

            BT_debugger.showIt(fragmentName + ":insertdata");


            return null;
        }

        /**
         * Runs on the UI thread after doInBackground returns, so building views here is allowed;
         * each builder adds a new header before its data rows.
         */
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            BT_debugger.showIt(fragmentName + ":Build Tables");

            BuildTable0();
            BuildTable1();
            BuildTable2();

        }
    }


    /**
     * Adds one header row to tblLayout with a cell per name from getColumnNames, using the same
     * gravity, padding, weight and text-size rules as the body cells so columns line up.
     */
    private void BuildTableFields(TableLayout tblLayout){

        //verify input fields exist: table layout, db
        if(tblLayout == null)
            return;
        if(myDBBeatClock == null)
            return;

        //build field names
        ArrayList<String> arrayColumnNames = CRQ_MyDbHelper_BeatClock.getColumnNames();
        int nCols = arrayColumnNames.size();
        int m = 0;

        // create the header row
        TableRow row = new TableRow(context);
        // The header row is added straight into a TableLayout, so it takes TableLayout parameters
        // spanning the full width.
        TableLayout.LayoutParams tblParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(tblParams);

        //iterate each col for this row to fill the next row of TextViews
        for(m = 0; m < nCols; m++){

            float fWeight = getColumnWidthWeight(m);
            TextView tv = new TextView(context);
            TableRow.LayoutParams params = new TableRow.LayoutParams(
                    0,
                    TableRow.LayoutParams.WRAP_CONTENT,
                    fWeight);
            tv.setLayoutParams(params);

            //setting text alignment for columns not 0 and 3 to L to allow for wrapping
            if ( ((m == 0)||(m == 3) ) )
                tv.setGravity(Gravity.RIGHT);
            else
                tv.setGravity(Gravity.LEFT);

            //set the color
            tv.setTextColor(0xFF3FE5FF);

            //padding = left, top, right, bottom
            if(m == 0){
                tv.setPadding(8, 0, 50, 2);
            }
            else if(m == 2){
                tv.setPadding(20, 0, 8, 2);
            }
            else{
                tv.setPadding(8, 0, 8, 2);
            }

            //set the field name
            tv.setText(arrayColumnNames.get(m));

            // Depending on usual screen size, set text size
            if(width >= 0 && width < 300){
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            if(width >= 300 && width < 550){
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
            if(width >= 550 && width < 710){
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            }
            if(width >= 710){
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            }

            //add TV to row
            row.addView(tv);
        } // iterate fields col

        //add row to table layout
        tblLayout.addView(row);

    } // BuildTableFields

    /**
     * Returns the layout weight for column nCol from the width bands: below 550 the weights are
     * 2,3,3,3 then 2 for any further column; from 550 up column 0 rises to 2.4. For width 600 and
     * four columns that gives 2.4 of 11.4, about 21% of the row.
     */
    private float getColumnWidthWeight(int nCol){

        // Starts at 1.0, but each non-negative width lands in exactly one band below and every
        // switch has a default, so this value is only returned for a negative width.
        float fWeight = 1.0f;

        //based on screen, return different weight values for columns

        if(width >= 0 && width < 550){

            switch(nCol){

                case 0:
                    fWeight = 2.0f;
                    break;
                case 1:
                    fWeight = 3.0f;
                    break;
                case 2:
                    fWeight = 3.0f;
                    break;
                case 3:
                    fWeight = 3.0f;
                    break;
                default:
                    fWeight = 2.0f;
                    break;

            }

        }

        // The 550..709 and 710-and-up bands set identical weights; they differ only in the text
        // size chosen by the builders.
        if(width >= 550 && width < 710){

            switch(nCol){

                case 0:
                    fWeight = 2.4f;
                    break;
                case 1:
                    fWeight = 3.0f;
                    break;
                case 2:
                    fWeight = 3.0f;
                    break;
                case 3:
                    fWeight = 3.0f;
                    break;
                default:
                    fWeight = 2.0f;
                    break;

            }
        }

        if(width >= 710){

            switch(nCol){

                case 0:
                    fWeight = 2.4f;
                    break;
                case 1:
                    fWeight = 3.0f;
                    break;
                case 2:
                    fWeight = 3.0f;
                    break;
                case 3:
                    fWeight = 3.0f;
                    break;
                default:
                    fWeight = 2.0f;
                    break;

            }

        }

        return fWeight;

    } // getColumnWidthWeight



} // CLASS ---------------------------------------------------------------------
