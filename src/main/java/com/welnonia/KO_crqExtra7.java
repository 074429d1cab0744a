/*
 * Shows a three-table leaderboard screen for the levels quiz, filled from CRQ_MyDbHelper_Levels.
 * onCreateView inflates the layout, reads the smallest screen width into width, then builds the
 * three tables, each a header row from BuildTableFields followed by one TableRow per cursor row.
 * Every cell's weight, alignment, padding and text size are chosen by its column index and by
 * width. After the activity is created, MyAsync clears all three tables, inserts a row through the
 * helper on a background thread, and rebuilds the tables on the UI thread. Four buttons either
 * load another screen by nickname or open a share chooser.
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

//Levels Quiz Leaderboard Screen
public class KO_crqExtra7 extends BT_fragment {

    TextView title;
    TextView subtitle;

    Button play_btn;
    Button menu_btn;
    Button share_btn;
    Button achievements_btn;

    TextView today;
    TextView allTime;
    TableLayout table_layout0;
    TableLayout table_layout1;
    TableLayout table_layout2;

    /**
     * Application context kept in a static field, assigned in onCreateView and used to create
     * every TableRow and TextView, so it must be set before any build method runs.
     */
    public static Context context;
    /**
     * Database helper created in onCreateView; BuildTableFields adds no header row while it is
     * null.
     */
    CRQ_MyDbHelper_Levels myDBLevels;

    /**
     * Smallest screen width in dp, read in onCreateView before the tables are built;
     * getColumnWidthWeight and every text-size check branch on it.
     */
    int width;

    /**
     * Values for the row MyAsync inserts; they are written only in doInBackground and passed
     * straight to insertData.
     */
    String Name = "";
    String Game = "";
    String Time = "";
    String Date = "";
    String Timestamp = "";
    int Correct = 0;
    int Score = 0;
    int LastQAsked = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        View thisScreensView = inflater.inflate(R.layout.ko_crqlbdstraight, container, false);
        BT_debugger.showIt(this.fragmentName + ":create leaderboard view");

        width = 0;
        context = getActivity().getApplicationContext();
        myDBLevels = new CRQ_MyDbHelper_Levels(context);

        Typeface face = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/OpenSans.ttf");

        Typeface faceV = Typeface.createFromAsset(getActivity().getAssets(),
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
        today.setTypeface(face);

        allTime = (TextView) thisScreensView.findViewById(R.id.allTime);
        allTime.setGravity(Gravity.CENTER);
        allTime.setTypeface(face);

        // The width must be read before the three build calls below, because every cell's weight
        // and text size depend on it; left at 0, the narrowest ranges would be used.
        Configuration config = context.getResources().getConfiguration();
        width = config.smallestScreenWidthDp;

        // The tables are built once here, synchronously, so they show data as soon as the view
        // appears; MyAsync later clears and rebuilds them after its insert.
        BuildTable0();
        BT_debugger.showIt(this.fragmentName + ":Build Table 0");
        BuildTable1();
        BT_debugger.showIt(this.fragmentName + ":Build Table 1");
        BuildTable2();
        BT_debugger.showIt(this.fragmentName + ":Build Table 2");

        play_btn.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                BT_item tapScreenLoadObject;
                // Looks up the screen data by nickname and hands it to loadScreenObject to switch
                // screens, with null as the first argument.
                tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Ex 1");

                loadScreenObject(null, tapScreenLoadObject);
                BT_debugger.showIt(fragmentName + ":Play Again");

            }
        });

        menu_btn.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                BT_item tapScreenLoadObject;
                tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Game Menu");

                loadScreenObject(null, tapScreenLoadObject);
                BT_debugger.showIt(fragmentName + ": Game Menu");

            }
        });

        share_btn.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // Sends plain text through the system chooser, so the user picks the receiving
                // app; the subject and body travel as extras.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Classic Rock Quiz App");
                sharingIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.welnonia");
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent,
                        "share app using ... "));
                BT_debugger.showIt(fragmentName + ": Share App");
            }
        });

        achievements_btn.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                BT_item tapScreenLoadObject;
                tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Achievements");

                loadScreenObject(null, tapScreenLoadObject);
                BT_debugger.showIt(fragmentName + ": Achievements");
            }
        });

        // Title and subtitle get fixed text, centring, their own typefaces and colours, while
        // today and allTime were only centred and given a typeface above.
        title.setText("LEADERBOARD");
        title.setGravity(Gravity.CENTER);
        title.setTypeface(faceV);
        title.setTextColor(0xffffffff);

        subtitle.setText("Levels Quiz");
        subtitle.setGravity(Gravity.CENTER);
        subtitle.setTypeface(face);
        subtitle.setTextColor(0xff9C9C9C);

        return thisScreensView;
    }

    /**
     * Fills table_layout0 with a header row, then one row per record from getAllData0, showing
     * every column's stored string, column 0 included, all in white. The cursor and the loop
     * counter advance together, so row i shows the i-th record; an empty cursor yields only the
     * header, and the cursor is still closed.
     */
    private void BuildTable0() {
        BuildTableFields(table_layout0);

        Cursor c0 = myDBLevels.getAllData0();
        BT_debugger.showIt(this.fragmentName + ":Get Data for Table0");

        int rows = c0.getCount();
        int cols = c0.getColumnCount();

        c0.moveToFirst();

        for (int i = 0; i < rows; i++) {
            TableRow row = new TableRow(context);
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));

            for (int j = 0; j < cols; j++) {
                // Cells are created with width 0 and this weight, so the row's width is shared out
                // in proportion to the column weights.
                float weight = getColumnWidthWeight(j);
                TextView tv = new TextView(context);
                TableRow.LayoutParams params = new TableRow.LayoutParams(0,
                        TableRow.LayoutParams.WRAP_CONTENT,
                        weight);
                tv.setLayoutParams(params);
                if (j == 0)
                    tv.setText(c0.getString(j));
                else
                    tv.setText(c0.getString(j));
                // Columns 0 and 3 are right-aligned and all others left-aligned, the same rule the
                // header uses, so each title sits over its values.
                if (j == 0 || j == 3)
                    tv.setGravity(Gravity.RIGHT);
                else
                    tv.setGravity(Gravity.LEFT);
                tv.setTextColor(0xffffffff);
                // Padding is in pixels: column 0 gets 50 on the right, which opens a gap before
                // column 1, and column 2 gets 20 on the left.
                if (j == 0)
                    tv.setPadding(8, 0, 50, 2);
                else if (j == 2)
                    tv.setPadding(20, 0, 8, 2);
                else
                    tv.setPadding(8, 0, 8, 2);

                // Text size in sp by width: below 300 gives 14, 300 to 549 gives 15, 550 to 709
                // gives 24, and 710 up gives 28, so a width of 320 picks 15. The ranges don't
                // overlap, so at most one applies, and a negative width keeps the default size.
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

            // Advance only after the row is filled, so every getString call reads the current
            // record.
            c0.moveToNext();
            table_layout0.addView(row);
        }
        c0.close();
    }

    /**
     * Works like BuildTable0 but reads getAllData1 into table_layout1; column 0 shows the 1-based
     * position instead of the stored value, and the text colour alternates by row.
     */
    private void BuildTable1() {
        BuildTableFields(table_layout1);

        Cursor c1 = myDBLevels.getAllData1();
        BT_debugger.showIt(this.fragmentName + ":Get Data for Table1");

        int rows = c1.getCount();
        int cols = c1.getColumnCount();

        c1.moveToFirst();

        for (int i = 0; i < rows; i++) {
            TableRow row = new TableRow(context);
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));

            for (int j = 0; j < cols; j++) {
                float weight = getColumnWidthWeight(j);
                TextView tv = new TextView(context);
                TableRow.LayoutParams params = new TableRow.LayoutParams(0,
                        TableRow.LayoutParams.WRAP_CONTENT,
                        weight);
                tv.setLayoutParams(params);
                // The rank comes from loop order, so it follows the order the cursor returns, and
                // the first record shows 1.
                if (j == 0)
                    tv.setText(Integer.toString(i + 1));
                else
                    tv.setText(c1.getString(j));
                if (j == 0 || j == 3)
                    tv.setGravity(Gravity.RIGHT);
                else
                    tv.setGravity(Gravity.LEFT);
                // Even rows (i = 0, 2, 4...) are white and odd rows grey, banding the list; the
                // header row is not counted in i.
                if ((i & 1) == 0)
                    tv.setTextColor(0xffffffff);
                else
                    tv.setTextColor(0xffA8A8A8);
                if (j == 0)
                    tv.setPadding(8, 0, 50, 2);
                else if (j == 2)
                    tv.setPadding(20, 0, 8, 2);
                else
                    tv.setPadding(8, 0, 8, 2);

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
     * Same as BuildTable1, with rank numbering and alternating colours, but reads getAllData2 into
     * table_layout2.
     */
    private void BuildTable2() {
        BuildTableFields(table_layout2);

        Cursor c2 = myDBLevels.getAllData2();
        BT_debugger.showIt(this.fragmentName + ":Get Data for Table2");

        int rows = c2.getCount();
        int cols = c2.getColumnCount();

        c2.moveToFirst();

        for (int i = 0; i < rows; i++) {
            TableRow row = new TableRow(context);
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));

            for (int j = 0; j < cols; j++) {
                float weight = getColumnWidthWeight(j);
                TextView tv = new TextView(context);
                TableRow.LayoutParams params = new TableRow.LayoutParams(0,
                        TableRow.LayoutParams.WRAP_CONTENT,
                        weight);
                tv.setLayoutParams(params);
                if (j == 0)
                    tv.setText(Integer.toString(i + 1));
                else
                    tv.setText(c2.getString(j));
                if (j == 0 || j == 3)
                    tv.setGravity(Gravity.RIGHT);
                else
                    tv.setGravity(Gravity.LEFT);
                if ((i & 1) == 0)
                    tv.setTextColor(0xffffffff);
                else
                    tv.setTextColor(0xffA8A8A8);
                if (j == 0)
                    tv.setPadding(8, 0, 50, 2);
                else if (j == 2)
                    tv.setPadding(20, 0, 8, 2);
                else
                    tv.setPadding(8, 0, 8, 2);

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

    }

    /**
     * Runs the database insert off the UI thread, while onPreExecute and onPostExecute run on the
     * UI thread, where the table views may be changed.
     */
    private class MyAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            BT_debugger.showIt(fragmentName + ":onPreExecute");
            // All three tables must be cleared first because onCreateView already built them;
            // without this, the rebuild in onPostExecute would append a second header and a second
            // copy of every row.
            table_layout0.removeAllViews();
            table_layout1.removeAllViews();
            table_layout2.removeAllViews();
        }

        @Override
        protected Void doInBackground(Void... params) {

            BT_debugger.showIt(fragmentName + ":doInBackground");

            Name = "Player 2";
            Date = "05-19-16";
            Timestamp = "17:15";
            Game = "Level Quiz";
            Correct = -1;
            Time = "10:10";
            Score = -1;
            LastQAsked = 0;

            // The only database write on this screen, done in doInBackground so it doesn't block
            // the UI thread.
            myDBLevels.insertData(Name, Date, Timestamp, Game, Correct, Time, Score, LastQAsked);
            BT_debugger.showIt(fragmentName + ":insertdata");

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            BT_debugger.showIt(fragmentName + ":Build Tables");

            // The rebuilds run only after the insert has finished, so the fresh cursors include
            // the new row wherever the helper's queries select it.
            BuildTable0();
            BuildTable1();
            BuildTable2();

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started here, after onCreateView has run, so the tables and myDBLevels already exist
        // when onPreExecute clears them.
        new MyAsync().execute();
        BT_debugger.showIt(this.fragmentName + ":onActivityCreated");

    }

    /**
     * Adds one header row to tblLayout, with one cell per name from
     * CRQ_MyDbHelper_Levels.getColumnNames(), using the same weight, alignment, padding and size
     * rules as the data rows, so each header cell lines up over the data cell of the same index. A
     * null layout or a null helper adds nothing.
     */
    private void BuildTableFields(TableLayout tblLayout) {
        if (tblLayout != null && myDBLevels != null) {

            ArrayList<String> arrayColumnNames = CRQ_MyDbHelper_Levels.getColumnNames();
            int cols = arrayColumnNames.size();
            TableRow row = new TableRow(context);
            // The row itself takes TableLayout.LayoutParams to match its parent, while its cells
            // take TableRow.LayoutParams.
            row.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT));

            for (int j = 0; j < cols; j++) {
                float weight = getColumnWidthWeight(j);
                TextView tv = new TextView(context);
                TableRow.LayoutParams params = new TableRow.LayoutParams(0,
                        TableRow.LayoutParams.WRAP_CONTENT, weight);
                tv.setLayoutParams(params);

                if (j == 0 || j == 3)
                    tv.setGravity(Gravity.RIGHT);
                else
                    tv.setGravity(Gravity.LEFT);
                // Header cells use their own colour so they stand apart from the white and grey
                // data rows.
                tv.setTextColor(0xff3FE5FF);
                if (j == 0)
                    tv.setPadding(8, 0, 50, 2);
                else if (j == 2)
                    tv.setPadding(20, 0, 8, 2);
                else
                    tv.setPadding(8, 0, 8, 2);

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

    /**
     * Returns the layout weight for a column by index and width. Below 550 the first four columns
     * weigh 2, 3, 3 and 3, so column 0 gets 2 of 11 shares; from 550 up, column 0 weighs 2.4 and
     * gets 2.4 of 11.4. Columns past index 3 weigh 2.
     */
    private float getColumnWidthWeight(int nCol) {
        // This starting value of 1 survives only when width is below 0, since the three ranges
        // below cover every width from 0 up.
        float weight = 1;

        if (width >= 0 && width < 550) {
            switch (nCol) {
                case 0:
                    weight = 2f;
                    break;
                case 1:
                    weight = 3f;
                    break;
                case 2:
                    weight = 3f;
                    break;
                case 3:
                    weight = 3f;
                    break;
                default:
                    weight = 2f;
                    break;
            }
        }

        if (width >= 550 && width < 710) {
            switch (nCol) {
                case 0:
                    weight = 2.4f;
                    break;
                case 1:
                    weight = 3f;
                    break;
                case 2:
                    weight = 3f;
                    break;
                case 3:
                    weight = 3f;
                    break;
                default:
                    weight = 2f;
                    break;
            }
        }

        if (width >= 710) {
            switch (nCol) {
                case 0:
                    weight = 2.4f;
                    break;
                case 1:
                    weight = 3f;
                    break;
                case 2:
                    weight = 3f;
                    break;
                case 3:
                    weight = 3f;
                    break;
                default:
                    weight = 2.0f;
                    break;
            }
        }

        return (weight);
    }

} // End Extra7
