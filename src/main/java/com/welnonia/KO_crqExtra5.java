/*
 * Shows the Beat the Clock quiz leaderboard as three tables filled from the
 * CRQ_MyDbHelper_BeatClock helper. Table 0 lists the rows of getAllData0 with a rank label in its
 * first column. Tables 1 and 2 list the rows of getAllData1 and getAllData2 with ranks, drawing
 * the first row that equals the last row of table 0 in white. onCreateView builds all three from
 * the data stored now. onActivityCreated then starts MyAsync once per set of arguments: it stores
 * the finished game and, back on the UI thread, clears and rebuilds the tables. Table 0 must be
 * built before tables 1 and 2, because it fills lastGameScoreInfo, which their rows are matched
 * against; table 2 then writes its rank into slot 0 of that list and redraws table 0.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Extends BT_fragment, from which it inherits the fragmentName used to tag every debug message and
 * the loadScreenObject call the buttons use to switch screens.
 */
public class KO_crqExtra5 extends BT_fragment {


    /**
     * Static, so it is shared by every instance of this fragment; onCreateView sets it to the
     * application context, and every row and cell view is created with it.
     */
    public static Context context;
    /**
     * Name through LastQAsked hold the finished game that MyAsync gathers in doInBackground and
     * passes to insertData; they start empty or zero.
     */
    String Name = "";
    String Game = "";
    String Time = "";
    String Date = "";
    String Timestamp = "";
    int Correct = 0;
    int Score = 0;
    int LastQAsked = 0;
    /**
     * Smallest screen width in dp, set in onCreateView; it picks both the text size band (below
     * 300, 300 to 549, 550 to 709, 710 and up) and the column weights.
     */
    int width =0;

    /**
     * Table 0 shows the getAllData0 rows, tables 1 and 2 the ranked rows of getAllData1 and
     * getAllData2; each gets a header row from BuildTableFields first.
     */
    TableLayout table_layout0;
    TableLayout table_layout1;
    TableLayout table_layout2;
    Button play_btn;
    Button menu_btn;
    Button achievements_btn;
    Button share_btn;
    TextView title;
    TextView subtitle;
    TextView latest;
    TextView today;
    TextView allTime;

    /**
     * Created in onCreateView; BuildTableFields adds no header while it is still null.
     */
    CRQ_MyDbHelper_BeatClock myDBBeatClock;
    /**
     * One entry per column name: slot 0 holds the rank label shown in table 0, and slots 1 and up
     * hold the cell text of the last row built in table 0, which isLastScore compares rows of
     * tables 1 and 2 against.
     */
    ArrayList<String>  lastGameScoreInfo = null;


    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container , Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View thisScreensView = inflater.inflate(R.layout.ko_crqlbdstraight, container, false);
        BT_debugger.showIt(fragmentName + ":create leaderboard view");  // Log a message

        // Set before any table is built, since every TableRow and TextView below is created with
        // this context.
        context = getActivity().getApplicationContext();

        myDBBeatClock = new CRQ_MyDbHelper_BeatClock(context);

        // Both typefaces are loaded from the app's assets each time the view is created; the
        // Varela face is used only for the title, the Open Sans face for the subtitle, today and
        // allTime.
        final Typeface openSansTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans.ttf");
        final Typeface varelaTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/VarelaRound.otf");

        play_btn= (Button) thisScreensView.findViewById(R.id.play_btn) ;
        play_btn.setBackgroundResource(R.drawable.orange_button);
        menu_btn = (Button) thisScreensView.findViewById(R.id.menu_btn) ;
        menu_btn.setBackgroundResource(R.drawable.orange_button);
        share_btn = (Button) thisScreensView.findViewById(R.id.share_btn);
        share_btn.setBackgroundResource(R.drawable.orange_button);
        achievements_btn = (Button) thisScreensView.findViewById(R.id.achievements_btn);
        achievements_btn.setBackgroundResource(R.drawable.orange_button);

        table_layout0= (TableLayout) thisScreensView.findViewById(R.id.tableLayout0);
        table_layout1 = (TableLayout) thisScreensView.findViewById(R.id.tableLayout1);
        table_layout2 = (TableLayout) thisScreensView.findViewById(R.id.tableLayout2);

        title = (TextView) thisScreensView.findViewById(R.id.title) ;

        subtitle=(TextView) thisScreensView.findViewById(R.id.subtitle);

        today=(TextView) thisScreensView.findViewById(R.id.today);
        today.setGravity(Gravity.CENTER);
        today.setTypeface(openSansTypeface);

        allTime=(TextView) thisScreensView.findViewById(R.id.allTime);
        allTime.setGravity(Gravity.CENTER);
        allTime.setTypeface(openSansTypeface);

        // Starts from the column-name list so it has one slot per column; slot 0 becomes "-" so
        // table 0 shows a dash until BuildTable2 finds a rank, and the other slots keep the names
        // until BuildTable0 overwrites them.
        lastGameScoreInfo = CRQ_MyDbHelper_BeatClock.getColumnNames();
        lastGameScoreInfo.set(0,"-");

        // smallestScreenWidthDp does not change with rotation, so text sizes and weights are the
        // same in portrait and landscape.
        Configuration configuration = context.getResources().getConfiguration();
        width =  configuration.smallestScreenWidthDp;


        // BuildTable0 must run first: it fills lastGameScoreInfo from its rows before BuildTable1
        // and BuildTable2 look for the matching row.
        BuildTable0();  // build the table
        BT_debugger.showIt(fragmentName + ":Build Table 0");

        BuildTable1();  // build the table
        BT_debugger.showIt(fragmentName + ":Build Table 1");

        BuildTable2();  // build the table
        BT_debugger.showIt(fragmentName + ":Build Table 2");

        play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Looks up the quiz screen by its nickname and opens it, so a new game starts
                // straight from the leaderboard.
                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("BeatClock Quiz");
                loadScreenObject(null, tapScreenLoadObject);
                BT_debugger.showIt(fragmentName + ":Play Again");

            }
        });

        achievements_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // Load the achievements screen
                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Achievements");
                loadScreenObject(null, tapScreenLoadObject);
                BT_debugger.showIt(fragmentName + ":Achievements");

            }
        });

        menu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // Load the game menu screen
                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Game Menu");
                loadScreenObject(null, tapScreenLoadObject);
                BT_debugger.showIt(fragmentName + ": btn_main");

            }
        });



        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_SEND with type text/plain offers the subject and store link to any app
                // that accepts shared text; createChooser makes the system list those apps each
                // time instead of using a default one.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Classic Rock Quiz App");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.welnonia");
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, "share app using ... "));

                BT_debugger.showIt(fragmentName + ": Share App");

            }

        });


        // The title and subtitle are styled in code after the listeners are set: white title, grey
        // 0xFF9C9C9C subtitle.
        title.setText("LEADERBOARD");
        title.setGravity(Gravity.CENTER);
        title.setTypeface(varelaTypeface);
        title.setTextColor(0xFFFFFFFF);





        subtitle.setText("Beat the Clock Quiz");
        subtitle.setGravity(Gravity.CENTER);
        subtitle.setTypeface(openSansTypeface);
        subtitle.setTextColor(0xFF9C9C9C);


        return thisScreensView;
    }


    /*******************************************************************************************************************
     Build Table 0
     *******************************************************************************************************************/
    private void BuildTable0(){
        // The header row goes in first, so the data rows follow it as later children of the table.
        BuildTableFields(table_layout0);

        Cursor c0 = myDBBeatClock.getAllData0();
        BT_debugger.showIt(fragmentName + ":Get Data for Table0");

        int i,j;
        // An empty cursor gives rows = 0: only the header is shown, and lastGameScoreInfo keeps
        // its earlier contents.
        int rows = c0.getCount();
        int cols = c0.getColumnCount();

        c0.moveToFirst();

        for (i=0; i<rows;i++){

            TableRow row = new TableRow(context);
            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(lp);

            // Each cell gets width 0 and a weight, so the row's width is split by the weights
            // rather than by the length of the text.
            for (j=0;j<cols;j++){

                float weight =  getColumnWidthWeight(j);



                TextView tv = new TextView(context);
                TableRow.LayoutParams rowlp = new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT,weight); // width is set by the column weight

                tv.setLayoutParams(rowlp);

                if (j == 0) { // replace entry in list zero with the actual last score position

                    // Because the loop writes this same text back into slot 0 below, slot 0 does
                    // not change while the table is built: "-" on the first build, or a rank set
                    // by an earlier BuildTable2 when MyAsync rebuilds.
                    tv.setText(lastGameScoreInfo.get(0));
                } else {

                    tv.setText(c0.getString(j));

                }
                // Columns 0 and 3 are right-aligned and the rest left-aligned; the header and
                // every table use the same rule, so the columns line up.
                if ((j == 0) || (j == 3)){
                    tv.setGravity(Gravity.RIGHT); // align right
                }
                else
                {
                    tv.setGravity(Gravity.LEFT); // align left
                }



                tv.setTextColor(0xFFFFFFFF);

                // Padding is in pixels: column 0 gets 50 on the right to set the rank apart from
                // the next column, and column 2 gets 20 on the left.
                if (j == 0) {
                    tv.setPadding(8,0,50,2);
                }
                else if (j==2){

                    tv.setPadding(20,0,8,2);
                }
                else {
                    tv.setPadding(8,0,8,2);
                }

                // For example, a width of 411 falls in the 300 to 549 band and gets 15sp, and 600
                // gets 24sp; a negative width matches no band and keeps the default size.
                if (width >=0 && width < 300){

                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14) ;
                }
                if (width >=300 && width < 550){

                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);}

                if (width >=550 && width < 710){

                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);}

                if (width >=710){

                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,28); }


                // After the cell is added, its text is copied into slot j of lastGameScoreInfo, so
                // when the loop ends the list holds the last row of table 0; the cursor must not
                // have more columns than the list has entries, or set throws
                // IndexOutOfBoundsException.
                row.addView(tv);

                // Update the last Score array
                lastGameScoreInfo.set(j,tv.getText().toString());


            }
            // Each row advances the cursor once; the moveToFirst before the loop is what makes
            // getString read row 0 on the first pass.
            c0.moveToNext();
            table_layout0.addView(row);
        }
        c0.close();

    }

    /*******************************************************************************************************************
     Build Table 1
     *******************************************************************************************************************/
    private void BuildTable1(){

        BuildTableFields(table_layout1);
        Cursor c1 = myDBBeatClock.getAllData1();
        BT_debugger.showIt(fragmentName + ":Get Data for Table1");

        int i,j;
        int rows = c1.getCount();
        int cols = c1.getColumnCount();
        // bLastFound stops matching once a row has matched, so only the first row equal to the
        // latest game is highlighted, even if later rows hold the same values.
        boolean bLastFound = false;

        c1.moveToFirst();

        for (i=0; i<rows;i++){

            TableRow row = new TableRow(context);
            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(lp);

            boolean bLastScore = false;
            // if we have got to the last score, change the text color and don't execute this code again
            if (bLastFound == false) {
                // Matching reads the cursor's current row, so it must run before moveToNext at the
                // end of this iteration.
                bLastScore = isLastScore(c1);
                if (bLastScore == true) {
                    bLastFound = true; // we are done
                }
                else{
                    bLastFound = false;
                }
            }

            for (j=0;j<cols;j++){

                float weight =  getColumnWidthWeight(j);


                TextView tv = new TextView(context);
                TableRow.LayoutParams rowlp = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, weight); // width is set by the column weight

                tv.setLayoutParams(rowlp);

                if (j == 0) { // first column shows the rank

                    // The rank is the 1-based position in the cursor, so the cursor's order sets
                    // the ranks; the third row reads 3.
                    tv.setText(Integer.toString(i+1));
                } else
                {

                    tv.setText(c1.getString(j));
                }

                if ((j == 0) || (j == 3)){
                    tv.setGravity(Gravity.RIGHT); // align right
                }
                else
                {
                    tv.setGravity(Gravity.LEFT); // align left
                }



                if ((i&1) == 0){
                    tv.setTextColor(0xFF9C9C9C); // even row

                }
                else{
                    tv.setTextColor(0xFF9C9C9C); // odd row
                }

                // Replaces the grey with white for the one matched row only.
                if (bLastScore)
                    tv.setTextColor(0xFFFFFFFF); // row in current last score


                if (j == 0) {
                    tv.setPadding(8,0,50,2);
                }
                else if (j==2){

                    tv.setPadding(20,0,8,2);
                }
                else {
                    tv.setPadding(8,0,8,2);
                }

                if (width >=0 && width < 300){

                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                }
                if (width >=300 && width < 550){

                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);}

                if (width >=550 && width < 710){

                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);}

                if (width >=710){

                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,28); }


                row.addView(tv);


            }
            // Advances to the next stored row before the built row is added to the table.
            c1.moveToNext();
            table_layout1.addView(row);
        }
        // The cursor is closed once every row has been built.
        c1.close();

    }
    /*******************************************************************************************************************
     Build Table 2
     *******************************************************************************************************************/
    private void BuildTable2(){
        BuildTableFields(table_layout2);

        Cursor c2 = myDBBeatClock.getAllData2();
        BT_debugger.showIt(fragmentName + ":Get Data for Table2");

        int i,j;
        int rows = c2.getCount();
        int cols = c2.getColumnCount();
        // -1 means no match yet; after a match it holds that row's 1-based rank, which also stops
        // further matching.
        int nLastScoreIndex = -1;

        c2.moveToFirst();

        for (i=0; i<rows;i++){

            TableRow row = new TableRow(context);
            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(lp);

            boolean bLastScore = false;
            // if we have got to the last score, change the text color and don't execute this code again
            if (nLastScoreIndex == -1) {
                bLastScore = isLastScore(c2);
                if (bLastScore == true) {
                    // i + 1 turns the 0-based index into the rank shown in column 0; a match on
                    // the fifth row (i = 4) stores 5.
                    nLastScoreIndex = i + 1; // we are done
                }
                else{
                    nLastScoreIndex = -1;
                }
            }

            for (j=0;j<cols;j++){

                float weight =  getColumnWidthWeight(j);


                TextView tv = new TextView(context);
                TableRow.LayoutParams rowlp = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, weight); // width is set by the column weight

                tv.setLayoutParams(rowlp);

                if (j == 0) { // first column shows the rank

                    tv.setText(Integer.toString(i+1));
                } else
                {

                    tv.setText(c2.getString(j));
                }

                if ((j == 0) || (j == 3)){
                    tv.setGravity(Gravity.RIGHT); // align right
                }
                else
                {
                    tv.setGravity(Gravity.LEFT); // align left
                }



                if ((i&1) == 0){
                    tv.setTextColor(0xFF9C9C9C); // even row

                }
                else{
                    tv.setTextColor(0xFF9C9C9C); // odd row
                }

                if (bLastScore)
                    tv.setTextColor(0xFFFFFFFF); // row in current last score


                if (j == 0) {
                    tv.setPadding(8,0,50,2);
                }
                else if (j==2){

                    tv.setPadding(20,0,8,2);
                }
                else {
                    tv.setPadding(8,0,8,2);
                }

                if (width >=0 && width < 300){

                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                }

                if (width >=300 && width < 550){

                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);}

                if (width >=550 && width < 710){

                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);}

                if (width >=710){

                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,28); }


                row.addView(tv);


            }
            c2.moveToNext();
            table_layout2.addView(row);
        }
        c2.close();
        // With a match, the rank goes into slot 0 of lastGameScoreInfo and table 0 is redrawn to
        // show it; without one, table 0 keeps its row and current label.
        if (nLastScoreIndex > -1) {
            lastGameScoreInfo.set(0, Integer.toString(nLastScoreIndex));
            UpdateLastScore();
        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The tables built in onCreateView are cleared and rebuilt once this task has stored the
        // finished game, once per game: a view made again keeps its tables.
        MyAsync myasync = new MyAsync();
        // getBoolean returns false when the key is missing, so the first call starts the save; the
        // flag is then written into the fragment's own arguments bundle, so later calls skip it.
        if (!getArguments().getBoolean("gameSaved")) myasync.execute();
        getArguments().putBoolean("gameSaved", true);

        BT_debugger.showIt(fragmentName + ":onActivityCreated");

    }


    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread,
     * in that order, so the views are touched only before and after the database insert.
     */
    private class MyAsync extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            BT_debugger.showIt(fragmentName + ":onPreExecute");
            // The tables are emptied before the save starts, so the rows built in onCreateView are
            // not shown twice once onPostExecute builds them again.
            table_layout0.removeAllViews();
            table_layout1.removeAllViews();
            table_layout2.removeAllViews();
        }




        @Override
        protected Void doInBackground(Void... params) {
            BT_debugger.showIt(fragmentName + ":doInBackground");

            // get the player name from the preferences
            String GetName = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE).getString("spplayername", "");

            // A missing or empty stored player name falls back to "Player 1".
            if (GetName.isEmpty()) {
                Name = "Player 1";
            }
            else{
                Name = GetName;

            }



            // A game finished at 14:05 on 3 July 2024 gets Date "07-03-24" and Timestamp "14:05".
            // The "HH" pattern is the 24-hour clock.
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yy");
            Date = sdf.format(new Date());
            SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
            Timestamp = sdf1.format(new Date());
            // The game's values are read from static fields of KO_crqBeatClockQuiz, so that screen
            // must have set them before this task runs.
            Game=KO_crqBeatClockQuiz.itemNickname;
            Correct = KO_crqBeatClockQuiz.numberRight;
            Time=KO_crqBeatClockQuiz.tmpTime1;
            Score=KO_crqBeatClockQuiz.overallScore;
            LastQAsked=KO_crqBeatClockQuiz.lastQuestionAsked;

            // A Correct value below 0 skips the insert, so nothing is stored; onPostExecute still
            // rebuilds the tables from the data already saved.
            if (Correct > -1) {

                myDBBeatClock.insertData(Name,Date,Timestamp,Game,Correct,Time,Score,LastQAsked);
                BT_debugger.showIt(fragmentName + ":insertdata");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            BT_debugger.showIt(fragmentName + ":Build Tables");
            // The rebuild keeps the order used in onCreateView: table 0 first, so
            // lastGameScoreInfo holds the last row of the fresh data before tables 1 and 2 are
            // matched against it.
            BuildTable0();  // build the table
            BuildTable1();
            BuildTable2();


        }


    }
    /*********************************************************************************************************************************
     Is this row the last score
     ********************************************************************************************************************************/
    private boolean isLastScore(Cursor c){
        // Compares slots 1 and up of lastGameScoreInfo with the same column indexes of the
        // cursor's current row; slot 0 is skipped because it holds the rank label, not stored
        // data. The loop breaks at the first difference, so j reaches cols only when every
        // compared column is equal: with 4 entries, a mismatch at column 2 leaves j = 2 and gives
        // false. With a single entry nothing is compared and the result is true; a null cursor
        // gives false.
        boolean result = false;
        if (c != null) {

            int cols = lastGameScoreInfo.size();
            int j = 1;
            String strLast = "";
            String strCurrent="";
            for (j = 1; j < cols; j++)
            {
                strLast = lastGameScoreInfo.get(j);
                strCurrent=  c.getString(j);
                if (strLast.equals(strCurrent) == false) {break;}
            }
            if (j == cols)
                result = true;
        }
        return result;
    }

    /******************************************************************************************************************************
     This method returns the weight of a column depending on the fragments column index to it relative width.
     ********************************************************************************************************************************/
    private float getColumnWidthWeight(int nCol){
        // Weight 1 remains only for a negative width, which matches no band.
        float weight = 1;

        // Below 550 dp, columns 1 to 3 weigh 3 and column 0 and any later column weigh 2; with
        // columns 0 to 3 only, the total is 11, so column 0 gets 2/11 of the row, about 18
        // percent.
        if (width >=0 && width < 550){
            switch (nCol){
                case 0:weight = 2;
                    break;

                case 1:weight = 3;
                    break;

                case 2:weight = 3;
                    break;

                case 3:weight = 3;
                    break;

                default:weight = 2;
            }

        }

        // From 550 dp column 0 rises to 2.4, giving it 2.4/11.4 of a four-column row, about 21
        // percent; the 710 dp band below uses the same weights.
        if (width >=550 && width < 710) {
            switch (nCol) {
                case 0:weight = 2.4f;
                    break;

                case 1:weight = 3;
                    break;

                case 2:weight = 3;
                    break;

                case 3:weight = 3;
                    break;

                default:weight = 2;
            }

        }

        if (width >=710) {
            switch (nCol) {
                case 0:weight = 2.4f;
                    break;

                case 1:weight = 3;
                    break;

                case 2:weight = 3;
                    break;

                case 3:weight = 3;
                    break;

                default:weight = 2;
            }

        }

        return weight;

    }
    /*********************************************************************************************************************************
     UpdateLastScore row in table 0
     ********************************************************************************************************************************/
    private void UpdateLastScore(){
        // Redraws table 0 as the header plus one row built from lastGameScoreInfo, all in white,
        // with the same alignment, padding and text sizes as BuildTable0 so the columns match the
        // other tables.
        int rows = 1; // we only need one row
        int cols = lastGameScoreInfo.size();

        // Clearing first stops the header and the old row from staying above the new ones.
        table_layout0.removeAllViews(); // remove any previous records
        BuildTableFields(table_layout0); // build the table header fields

        for (int i=0; i<rows;i++){

            TableRow row = new TableRow(context);
            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(lp);

            for (int j=0;j<cols;j++){

                float weight = getColumnWidthWeight(j);


                TextView tv = new TextView(context);
                TableRow.LayoutParams rowlp = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, weight); // width is set by the column weight
                tv.setLayoutParams(rowlp);

                if ((j == 0) || (j == 3)){
                    tv.setGravity(Gravity.RIGHT); // align right
                }
                else
                {
                    tv.setGravity(Gravity.LEFT); // align left
                }



                tv.setTextColor(0xFFFFFFFF);

                if (j == 0) {
                    tv.setPadding(8,0,50,2);
                }
                else if (j==2){

                    tv.setPadding(20,0,8,2);
                }
                else {
                    tv.setPadding(8,0,8,2);
                }

                if (width >=0 && width < 300){

                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14) ;
                }
                if (width >=300 && width < 550){

                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);}

                if (width >=550 && width < 710){

                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);}

                if (width >=710){

                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,28); }


                BT_debugger.showIt(fragmentName + " Value of width is : " + width);
                // Cell j shows slot j: the rank written by BuildTable2 in column 0 and the last
                // row of table 0 in the rest; the row has as many cells as the list has entries,
                // not as many as any cursor has columns.
                tv.setText(lastGameScoreInfo.get(j));
                row.addView(tv);

            }
            table_layout0.addView(row);
        }

    }

    /*******************************************************************************************************************
     Build Table Fields
     *******************************************************************************************************************/
    private void BuildTableFields(TableLayout tblLayout){

        // Nothing is added if either the table or the database helper is null.
        if (tblLayout!= null && myDBBeatClock != null) {
            ArrayList<String> arrayColumnNames = CRQ_MyDbHelper_BeatClock.getColumnNames();

            int j;
            int cols = arrayColumnNames.size();

            TableRow row = new TableRow(context);
            // The row takes TableLayout.LayoutParams because it is a direct child of the
            // TableLayout, while its cells take TableRow.LayoutParams as children of the row.
            TableLayout.LayoutParams lp = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(lp);

            for (j = 0; j < cols; j++) {

                float weight = getColumnWidthWeight(j);


                TextView tv = new TextView(context);
                TableRow.LayoutParams rowlp = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, weight); // width is set by the column weight
                tv.setLayoutParams(rowlp);

                if ((j == 0) || (j == 3)) {
                    tv.setGravity(Gravity.RIGHT); // align right
                } else {
                    tv.setGravity(Gravity.LEFT); // align left
                }

                // Header text uses 0xFF3FE5FF, which sets it apart from the grey 0xFF9C9C9C and
                // white data rows.
                tv.setTextColor(0xFF3FE5FF);

                if (j == 0) {

                    tv.setPadding(8, 0, 50, 2);
                } else if (j == 2) {

                    tv.setPadding(20, 0, 8, 2);
                } else {
                    tv.setPadding(8, 0, 8, 2);
                }
                // The header has one cell per entry in the column-name list, and column j shows
                // the name at index j.
                tv.setText(arrayColumnNames.get(j));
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

    }

}//KO_crqExtra5
