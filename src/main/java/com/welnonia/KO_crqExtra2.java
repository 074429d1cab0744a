/*
 * Shows a leaderboard screen for the levels quiz: three tables filled from CRQ_MyDbHelper_Levels
 * cursors, plus buttons that open other screens or share the app. onCreateView builds all three
 * tables straight away. The first time onActivityCreated runs for a given argument bundle, an
 * AsyncTask saves the finished game from KO_crqLevelQuiz's static fields and then rebuilds the
 * tables. The shared lastGameScoreInfo list carries one row between the builders: BuildTable0
 * fills it, BuildTable1 and BuildTable2 highlight the first row equal to it, and BuildTable2
 * writes that row's rank into entry 0 and redraws table 0. Table 0 must therefore be built before
 * tables 1 and 2.
 */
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

/**
 * Extends BT_fragment, whose fragmentName labels every debug line here and whose loadScreenObject
 * opens the screens chosen by the buttons.
 */
public class KO_crqExtra2 extends BT_fragment
{
    Button play_btn,menu_btn,share_btn,achievements_btn;
    TableLayout table_layout0,table_layout1,table_layout2;
    /**
     * Static, so every instance shares it, and each onCreateView overwrites it; all rows, cells
     * and the database helper are created from it.
     */
    public static Context context;
    CRQ_MyDbHelper_Levels myDBLevels;
    /**
     * Values of the game being saved; MyAsync fills them on its background thread just before the
     * insert.
     */
    String Name = "",Game = "",Time = "",Date="",Timestamp="";
    int Correct = 0,Score=0,LastQAsked=0;
    TextView title,subtitle,today,allTime;
    /**
     * One row of cell text, where entry 0 is a rank or "-" and the rest are data columns. It must
     * have at least as many entries as getAllData0's cursor has columns. The cursors of
     * getAllData1 and getAllData2 need at least as many columns as it has entries.
     */
    ArrayList<String> lastGameScoreInfo = null;
    /**
     * Smallest screen width in dp, set in onCreateView; it picks the text size band and the column
     * weights for every cell.
     */
    int width = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View thisScreensView;
        thisScreensView = inflater.inflate(R.layout.ko_crqlbdstraight, container, false);
        BT_debugger.showIt(this.fragmentName  + ":create leaderboard view");

        // Only the application context is kept, so the static field does not hold on to the
        // activity.
        context = getActivity().getApplicationContext();
        myDBLevels = new CRQ_MyDbHelper_Levels(context);

        //define the fonts
        Typeface os = Typeface.createFromAsset(getActivity().getAssets(),"fonts/OpenSans.ttf");
        Typeface vr = Typeface.createFromAsset(getActivity().getAssets(),"fonts/VarelaRound.otf");

        //define the buttons
        this.play_btn = (Button) thisScreensView.findViewById(R.id.play_btn);
        this.play_btn.setBackgroundResource(R.drawable.orange_button);

        this.menu_btn = (Button) thisScreensView.findViewById(R.id.menu_btn);
        this.menu_btn.setBackgroundResource(R.drawable.orange_button);

        this.share_btn = (Button) thisScreensView.findViewById(R.id.share_btn);
        this.share_btn.setBackgroundResource(R.drawable.orange_button);

        this.achievements_btn = (Button) thisScreensView.findViewById(R.id.achievements_btn);
        this.achievements_btn.setBackgroundResource(R.drawable.orange_button);

        //define the table layouts
        this.table_layout0 = (TableLayout) thisScreensView.findViewById(R.id.tableLayout0);
        this.table_layout1 = (TableLayout) thisScreensView.findViewById(R.id.tableLayout1);
        this.table_layout2 = (TableLayout) thisScreensView.findViewById(R.id.tableLayout2);

        this.title = (TextView) thisScreensView.findViewById(R.id.title);
        this.subtitle = (TextView) thisScreensView.findViewById(R.id.subtitle);

        this.today = (TextView) thisScreensView.findViewById(R.id.today);
        this.today.setGravity(Gravity.CENTER);
        this.today.setTypeface(os);

        this.allTime = (TextView) thisScreensView.findViewById(R.id.allTime);
        this.allTime.setGravity(Gravity.CENTER);
        this.allTime.setTypeface(os);

        //add row of data for last game table
        this.lastGameScoreInfo = CRQ_MyDbHelper_Levels.getColumnNames();
        this.lastGameScoreInfo.set(0, "-");
        Configuration config = context.getResources().getConfiguration();
        // A 411 dp wide phone, for example, lands in the 300 to 549 band, giving 15sp text and
        // weights 2, 3, 3, 3.
        this.width = config.smallestScreenWidthDp;

        //build tables
        BuildTable0();
        BT_debugger.showIt(this.fragmentName  + ":Build Table 0");
        BuildTable1();
        BT_debugger.showIt(this.fragmentName  + ":Build Table 1");
        BuildTable2();
        BT_debugger.showIt(this.fragmentName  + ":Build Table 2");

        //play button
        this.play_btn.setOnClickListener(new Button.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each button looks up a screen by its nickname in the app's screen data and hands
                // it to loadScreenObject, so the nickname must match a configured item.
                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Ex 1");
                loadScreenObject(null,tapScreenLoadObject);
                BT_debugger.showIt(fragmentName + ": play_btn");
            }
        });

        this.achievements_btn.setOnClickListener(new Button.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Achievements");
                loadScreenObject(null,tapScreenLoadObject);
                BT_debugger.showIt(fragmentName + ":Achievements");
            }
        });

        //main menu button
        this.menu_btn.setOnClickListener(new Button.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Game Menu");
                loadScreenObject(null,tapScreenLoadObject);
                BT_debugger.showIt(fragmentName + ": menu_btn");
            }
        });


        //share button
        this.share_btn.setOnClickListener(new Button.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // ACTION_SEND with a text/plain type lets the chooser offer any app that accepts
                // shared text; the body is a fixed store address.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Classic Rock Quiz App");
                String shareBody = ("https://play.google.com/store/apps/details?id=com.welnonia");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, "share app using ... "));

                BT_debugger.showIt(fragmentName + ": Share App");
            }
        });

        // The title and subtitle are set here, after the tables, and do not depend on them.
        this.title.setText("LEADERBOARD");
        this.title.setGravity(Gravity.CENTER);
        this.title.setTypeface(vr);
        this.title.setTextColor(0xFFFFFFFF);

        this.subtitle.setText("Levels Quiz");
        this.subtitle.setGravity(Gravity.CENTER);
        this.subtitle.setTypeface(os);
        this.subtitle.setTextColor(0xFF9C9C9C);

        return thisScreensView;
    }

    private void BuildTable0()
    {
        // The header row is added first so the data rows follow it.
        BuildTableFields(this.table_layout0);
        Cursor c0 = myDBLevels.getAllData0();
        BT_debugger.showIt(this.fragmentName  + ":Get Data for Table0");
        int rows = c0.getCount();
        int cols = c0.getColumnCount();

        // On an empty cursor rows is 0, so the loop never reads from it.
        c0.moveToFirst();

        //add row of data for last game table
        for (int i = 0; i < rows; i++)
        {
            TableRow row= new TableRow(context);
            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(lp);

            for (int j=0; j<cols; j++)
            {
                float weight = getColumnWidthWeight(j);

                TextView tv = new TextView(context);
                tv.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,weight));

                // Column 0 shows entry 0 of lastGameScoreInfo rather than cursor data. That is "-"
                // on the first build, or the rank left by an earlier BuildTable2 when MyAsync
                // rebuilds.
                if (j == 0)
                    tv.setText(lastGameScoreInfo.get(0));
                else
                    tv.setText(c0.getString(j));

                // Every builder right-aligns columns 0 and 3 and left-aligns the rest, so headers
                // line up with data.
                if (j==0 || j==3)
                    tv.setGravity(Gravity.RIGHT);
                else
                    tv.setGravity(Gravity.LEFT);

                tv.setTextColor(0xFFFFFFFF);

                // Padding is in pixels; column 0 gets extra right space and column 2 extra left
                // space.
                if(j==0)
                    tv.setPadding(8,0,50,2);
                else if(j==2)
                    tv.setPadding(20,0,8,2);
                else
                    tv.setPadding(8,0,8,2);

                // The four width bands do not overlap, so at most one size applies; a negative
                // width keeps the TextView's default size.
                if(this.width >= 0 && this.width < 300)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                if(this.width >= 300 && this.width < 550)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                if(this.width >= 550 && this.width < 710)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

                if(this.width >= 710)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);

                row.addView(tv);

                // Copying each cell back leaves the list holding the text of the last cursor row,
                // with entry 0 unchanged. With an empty cursor it keeps the column names. set only
                // replaces existing indexes, so the cursor must not have more columns than the
                // list has entries.
                lastGameScoreInfo.set(j,tv.getText().toString());
            }

            c0.moveToNext();
            this.table_layout0.addView(row);
        }
        // The views hold their own copies of the text, so the cursor can be closed once the rows
        // are built.
        c0.close();
    }

    private void BuildTable1()
    {
        BuildTableFields(this.table_layout1);
        Cursor c1 = myDBLevels.getAllData1();
        BT_debugger.showIt(this.fragmentName  + ":Get Data for Table1");
        int rows = c1.getCount();
        int cols = c1.getColumnCount();

        // -1 means no match yet. Once a row matches, this becomes its 1-based rank and later rows
        // skip the comparison, so only the first equal row is highlighted.
        int lastScoreFoundIndex = -1;

        c1.moveToFirst();

        //add a row for each score, highlighting the first match of the last game
        for (int i = 0; i < rows; i++)
        {
            TableRow row= new TableRow(context);
            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(lp);

            boolean bLastScore = false;
            if (lastScoreFoundIndex == -1)
            {
                bLastScore = isLastScore(c1);
                if (bLastScore)
                    lastScoreFoundIndex = i+1;
                else
                    lastScoreFoundIndex = -1;
            }

            for (int j=0; j<cols; j++)
            {
                float weight = getColumnWidthWeight(j);

                TextView tv = new TextView(context);
                tv.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,weight));

                // Column 0 shows the 1-based position in the cursor's order, so the first row
                // reads 1.
                if (j == 0)
                    tv.setText(Integer.toString(i+1));
                else
                    tv.setText(c1.getString(j));

                if (j==0 || j==3)
                    tv.setGravity(Gravity.RIGHT);
                else
                    tv.setGravity(Gravity.LEFT);

                // Both branches give the same gray, so every row is gray whatever the parity of i.
                if((.5*(i)) == (int)(.5*(i)))
                    tv.setTextColor(0xFF9C9C9C);
                else
                    tv.setTextColor(0xFF9C9C9C);

                // Set after the gray, so it overrides it for the matched row.
                if (bLastScore)
                    tv.setTextColor(0xFFFFFFFF);

                if(j==0)
                    tv.setPadding(8,0,50,2);
                else if(j==2)
                    tv.setPadding(20,0,8,2);
                else
                    tv.setPadding(8,0,8,2);

                if(this.width >= 0 && this.width < 300)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                if(this.width >= 300 && this.width < 550)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                if(this.width >= 550 && this.width < 710)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

                if(this.width >= 710)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);

                row.addView(tv);
            }

            c1.moveToNext();
            this.table_layout1.addView(row);
        }
        c1.close();


    }

    private void BuildTable2()
    {
        BuildTableFields(this.table_layout2);
        Cursor c2 = myDBLevels.getAllData2();
        BT_debugger.showIt(this.fragmentName  + ":Get Data for Table2");
        int rows = c2.getCount();
        int cols = c2.getColumnCount();

        // Same scheme as in BuildTable1; here the index is also used after the loop.
        int lastScoreFoundIndex = -1;

        c2.moveToFirst();

        //add a row for each score, remembering the rank of the last game
        for (int i = 0; i < rows; i++)
        {
            TableRow row= new TableRow(context);
            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(lp);

            boolean bLastScore = false;
            if (lastScoreFoundIndex == -1)
            {
                // Compared against the row that BuildTable0 left in lastGameScoreInfo.
                bLastScore = isLastScore(c2);
                if (bLastScore)
                    lastScoreFoundIndex = i+1;
                else
                    lastScoreFoundIndex = -1;
            }


            for (int j=0; j<cols; j++)
            {
                float weight = getColumnWidthWeight(j);

                TextView tv = new TextView(context);
                tv.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,weight));

                if (j == 0)
                    tv.setText(Integer.toString(i+1));
                else
                    tv.setText(c2.getString(j));

                if (j==0 || j==3)
                    tv.setGravity(Gravity.RIGHT);
                else
                    tv.setGravity(Gravity.LEFT);

                if((.5*(i)) == (int)(.5*(i)))
                    tv.setTextColor(0xFF9C9C9C);
                else
                    tv.setTextColor(0xFF9C9C9C);

                if (bLastScore)
                    tv.setTextColor(0xFFFFFFFF);

                if(j==0)
                    tv.setPadding(8,0,50,2);
                else if(j==2)
                    tv.setPadding(20,0,8,2);
                else
                    tv.setPadding(8,0,8,2);

                if(this.width >= 0 && this.width < 300)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                if(this.width >= 300 && this.width < 550)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                if(this.width >= 550 && this.width < 710)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

                if(this.width >= 710)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);

                row.addView(tv);
            }

            c2.moveToNext();
            this.table_layout2.addView(row);
        }
        c2.close();

        // Only after a match: a match on the third row, for example, stores "3" in entry 0 and
        // table 0 is redrawn to show it. Otherwise table 0 keeps what BuildTable0 drew.
        if (lastScoreFoundIndex > -1)
        {
            //set rank of this last score with the position we found above
            String strLastRank = Integer.toString(lastScoreFoundIndex);
            this.lastGameScoreInfo.set(0,strLastRank);

            UpdateLastScore();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The tables built in onCreateView do not yet include this game. The task inserts it, then
        // clears and rebuilds all three tables, once per game: a view made again keeps its tables.
        if (!getArguments().getBoolean("gameSaved")) new MyAsync().execute();
        // Set after the check, so later calls with these arguments skip the task; getArguments
        // must not be null here.
        getArguments().putBoolean("gameSaved", true);

        BT_debugger.showIt(this.fragmentName  + ":onActivityCreated");
    }

    /**
     * Adds a single header row to tblLayout, or does nothing if the table or the database helper
     * is null. The header text comes from CRQ_MyDbHelper_Everlast's column names, not the levels
     * helper. The header uses the same weights, alignment, padding and size bands as the data
     * rows, so the columns line up.
     */
    private void BuildTableFields(TableLayout tblLayout)
    {
        if(tblLayout == null)
            return;

        if(myDBLevels == null)
            return;

        // The loop runs once, because only one header row is built.
        int rows = 1;

        ArrayList<String> arrayColumnNames = CRQ_MyDbHelper_Everlast.getColumnNames();
        int cols = arrayColumnNames.size();

        //add the header row of column names
        for (int i = 0; i < rows; i++) {
            TableRow rowFields = new TableRow(context);
            TableLayout.LayoutParams tableRowParams = new  TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            rowFields.setLayoutParams(tableRowParams);

            for (int j = 0; j < cols; j++) {
                float weight= getColumnWidthWeight(j);
                TextView tv = new TextView(context);
                tv.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, weight));

                if (j==0 || j==3)
                    tv.setGravity(Gravity.RIGHT);
                else
                    tv.setGravity(Gravity.LEFT);

                // The header text colour sets it apart from the white and gray data rows.
                tv.setTextColor(0xFF3FE5FF);

                if(j==0)
                    tv.setPadding(8,0,50,2);
                else if(j==2)
                    tv.setPadding(20,0,8,2);
                else
                    tv.setPadding(8,0,8,2);

                tv.setText(arrayColumnNames.get(j));

                if (this.width >= 0 && this.width < 300)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                if (this.width >= 300 && this.width < 550)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                if (this.width >= 550 && this.width < 710)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

                if (this.width >= 710)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);

                rowFields.addView(tv);
            }

            tblLayout.addView(rowFields);
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, so all view changes happen there, while
     * the insert runs in doInBackground.
     */
    private class MyAsync extends AsyncTask<Void, Void, Void> //params, progress and result types
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            BT_debugger.showIt(fragmentName  + ":onPreExecute");
            // All rows are removed, headers included; each BuildTable call in onPostExecute adds
            // its header back.
            table_layout0.removeAllViews();
            table_layout1.removeAllViews();
            table_layout2.removeAllViews();
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            BT_debugger.showIt(fragmentName  + ":doInBackground");

            // The player name comes from the "MyData" preferences; a missing or empty value falls
            // back to "Player 1".
            SharedPreferences BT_Data = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
            String GetName = BT_Data.getString("spplayername", "");
            if(GetName.isEmpty() == true)
                Name = "Player 1";
            else
                Name = GetName;

            // Two-digit month, day and year in the device's default time zone; the time below uses
            // the same clock.
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yy");
            Date = sdf.format(new Date());

            // "HH" is the 24-hour clock, so 14:05 is stored as "14:05".
            SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
            Timestamp = sdf1.format(new Date());

            // The results are read from KO_crqLevelQuiz's static fields, so the quiz must have set
            // them before this task runs.
            Game = KO_crqLevelQuiz.itemNickname;
            Correct =  KO_crqLevelQuiz.numberRight;
            Time = KO_crqLevelQuiz.tmpTime1;
            Score = KO_crqLevelQuiz.overallScore;
            LastQAsked = KO_crqLevelQuiz.lastQuestionAsked;

            // A Correct value below 0 skips the insert, so the rebuilt tables show the same rows
            // as before.
            if (Correct > -1) {
                myDBLevels.insertData(Name, Date, Timestamp, Game, Correct, Time, Score, LastQAsked);
                BT_debugger.showIt(fragmentName  + ":insertdata");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            BT_debugger.showIt(fragmentName  + ":Build Tables");
            // Same order as in onCreateView, now with any inserted row included.
            BuildTable0();
            BuildTable1();
            BuildTable2();
        }
    }

    /**
     * Reports whether the cursor's current row equals lastGameScoreInfo in every column from 1 up;
     * column 0 is skipped because it holds a rank or "-". The loop stops at the first difference,
     * so j reaches cols only when all compared columns match. A list of size 1 compares nothing
     * and returns true, and a null cursor returns false.
     */
    private boolean isLastScore(Cursor c)
    {
        boolean bRetVal = false;

        if (c != null)
        {
            int cols = lastGameScoreInfo.size();
            int j;
            for (j=1; j<cols; j++)
            {
                String strLast = lastGameScoreInfo.get(j);
                // A null cursor value never equals a String, so it counts as a difference; the
                // cursor needs at least as many columns as the list has entries.
                String strCurrent = c.getString(j);
                if (!(strLast.equals(strCurrent)))
                    break;
            }

            if (j == cols)
            {
                bRetVal = true;
            }
        }
        return bRetVal;
    }

    /**
     * Weights share the row width among cells whose width is set to 0. Below 550 dp, column 0 gets
     * 2 and columns 1 to 3 get 3, so with four columns column 0 takes 2/11 of the row, about 18%.
     * From 550 dp, column 0 gets 2.4, about 21% of 11.4. Columns past 3 get 2, and a negative
     * width leaves every column at 1.
     */
    private float getColumnWidthWeight(int nCol)
    {
        float weight = (float)1.0;

        if(this.width >= 0 && this.width < 550)
        {

            switch (nCol)
            {
                case 0:
                    weight = 2;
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
                    break;
            }

        }

        if(this.width >= 550 && this.width < 710)
        {

            switch (nCol)
            {
                case 0:
                    weight = (float)2.4;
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
                    break;
            }

        }

        if(this.width >= 710)
        {

            switch (nCol)
            {
                case 0:
                    weight = (float)2.4;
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
                    break;
            }
        }

        return weight;
    }

    /**
     * Redraws table 0 as its header plus a single white row, one cell per entry of
     * lastGameScoreInfo, so the rank set by BuildTable2 shows in column 0. Any rows BuildTable0
     * added are removed first.
     */
    private void UpdateLastScore()
    {
        table_layout0.removeAllViews();
        BuildTableFields(this.table_layout0);

        int rows = 1;
        int cols = this.lastGameScoreInfo.size();

        //add row of data for last game table
        for (int i = 0; i < rows; i++)
        {
            TableRow row= new TableRow(context);
            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(lp);

            for (int j=0; j<cols; j++)
            {
                float weight = getColumnWidthWeight(j);

                TextView tv = new TextView(context);
                tv.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,weight));

                if (j==0 || j==3)
                    tv.setGravity(Gravity.RIGHT);
                else
                    tv.setGravity(Gravity.LEFT);

                tv.setTextColor(0xFFFFFFFF);

                if(j==0)
                    tv.setPadding(8,0,50,2);
                else if(j==2)
                    tv.setPadding(20,0,8,2);
                else
                    tv.setPadding(8,0,8,2);

                if(this.width >= 0 && this.width < 300)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                if(this.width >= 300 && this.width < 550)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                if(this.width >= 550 && this.width < 710)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

                if(this.width >= 710)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);

                // Logs the width once per cell, so one row produces as many lines as the list has
                // entries.
                BT_debugger.showIt(this.fragmentName  + " Value of width is : " + this.width);

                tv.setText(this.lastGameScoreInfo.get(j));

                row.addView(tv);
            }

            this.table_layout0.addView(row);
        }

    }

}
