/*
 * Runs a settings screen that saves the player's name, opens a privacy screen and resets stored
 * progress. Every read and write goes to the private preferences file "MyData". The name field
 * shows the saved name as a hint, and a non-empty entry is written back only when the main-menu
 * button is tapped. The reset button opens a dialog with four choices: three call growing sets of
 * the reset helpers below, and the last resets nothing. Each choice then loads one fixed screen
 * item and closes the dialog. Each helper opens its own editor and commits at once, so each reset
 * is on disk before the next screen loads.
 */
package com.welnonia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * A fragment whose views are looked up and wired in onCreateView; the reset helpers need
 * getActivity() and so only work while it is attached.
 */
public class KO_crqSettings extends BT_fragment
{
    Button btn_mainmenu;
    Button btn_reset;
    Button btn_privacy;

    TextView title;
    TextView subtitle;
    TextView usertitle;
    EditText nameEditText;

    /**
     * Static and replaced on each view creation; it holds the application context, set before any
     * view work starts.
     */
    public static Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = KO_crqSettings.this.getActivity().getApplicationContext();

        // This forces this screen into a portrait display - ignoring what is set in the manifest
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Inflated without attaching; the fragment machinery adds the returned view to the
        // container.
        View thisScreensView = inflater.inflate(R.layout.ko_crqsettings, container, false);

        BT_debugger.showIt(fragmentName + ":create settings");

        context = KO_crqSettings.this.getActivity().getApplicationContext();

        Typeface os = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans.ttf");

        title = (TextView) thisScreensView.findViewById(R.id.title);
        subtitle = (TextView) thisScreensView.findViewById(R.id.subtitle);
        usertitle = (TextView) thisScreensView.findViewById(R.id.usertitle);
        nameEditText = (EditText) thisScreensView.findViewById(R.id.nameEditText);
        // SRC_ATOP keeps the shape and alpha of the field's background and recolours it to rgb(63,
        // 229, 255).
        nameEditText.getBackground().setColorFilter(Color.rgb(63, 229, 255), PorterDuff.Mode.SRC_ATOP);

        title.setText("USER SETTINGS");
        title.setGravity(Gravity.CENTER);
        title.setTypeface(os);

        subtitle.setText("Classic Rock Quiz");
        subtitle.setGravity(Gravity.CENTER);
        subtitle.setTypeface(os);

        // The newline splits the label over two centred lines.
        usertitle.setText("Enter Your Name\n(Max 10 chars)");
        usertitle.setGravity(Gravity.CENTER);
        usertitle.setTypeface(os);

        // show the saved player name as the hint, or a default
        SharedPreferences spplayername = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        // The empty string is the default when the key has never been written; the save below
        // never stores an empty name, so empty here means no name was saved.
        String PlayerFull = spplayername.getString("spplayername", "");

        String PlayerHint;

        // For example, with "Rocker" saved the hint reads "Rocker", and with nothing saved it
        // reads "Player 1"; the field's text stays empty either way.
        if (PlayerFull.isEmpty()) {PlayerHint = "Player 1";}
        else {PlayerHint = PlayerFull;}

        // Set as a hint, not as text, so leaving the field untouched and tapping the main-menu
        // button keeps the saved name.
        nameEditText.setHint(PlayerHint);

        btn_privacy = (Button) thisScreensView.findViewById(R.id.btn_privacy);
        btn_privacy.setBackgroundResource(R.drawable.grey_button);

        btn_privacy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The lookup uses the nickname "Privacy" with that capital letter, while the menu
                // lookup below uses "main_menu".
                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Privacy");
                loadScreenObject(null, tapScreenLoadObject);
                BT_debugger.showIt(fragmentName + ": open privacy screen");
            }
        });

        btn_mainmenu = (Button) thisScreensView.findViewById(R.id.btn_mainmenu);
        btn_mainmenu.setBackgroundResource(R.drawable.grey_button);

        btn_mainmenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // saving people name
                SharedPreferences spplayername = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
                // The text is read when the button is tapped, so only the final content of the
                // field is saved.
                String PlayerGet = nameEditText.getText().toString();
                // An empty field keeps the earlier name; a field of spaces only is not empty and
                // would be saved as it is.
                if (!PlayerGet.isEmpty()) {
                    SharedPreferences.Editor editor = spplayername.edit();
                    editor.putString("spplayername", PlayerGet);
                    // commit writes at once, so the name is stored before the main menu loads and
                    // can read it.
                    editor.commit();
                }

                // The main menu is loaded whether or not a name was saved.
                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("main_menu");
                loadScreenObject(null, tapScreenLoadObject);
                BT_debugger.showIt(fragmentName + ": main menu");
            }
        });

        btn_reset = (Button) thisScreensView.findViewById(R.id.btn_reset);
        btn_reset.setBackgroundResource(R.drawable.purple_button);

        btn_reset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // set in alert_dialog_unlock2.xml

                LayoutInflater li = getActivity().getLayoutInflater();
                // Inflated with a null parent because the dialog provides the container once the
                // view is set on the builder.
                final View view = li.inflate(R.layout.alert_dialog_unlock2, null);

                AlertDialog.Builder adbuilder = new AlertDialog.Builder(getActivity());
                // Not cancelable, so the back key and outside touches do not close it; only the
                // four buttons below close it.
                adbuilder.setCancelable(false);
                adbuilder.setView(view);

                TextView titleText = (TextView) view.findViewById(R.id.title);
                TextView messageText = (TextView) view.findViewById(R.id.message);
                final Button btn_levels_only = (Button) view.findViewById(R.id.btn_levels_only);
                final Button btn_levels_and_achievements = (Button) view.findViewById(R.id.btn_levels_and_achievements);
                final Button btn_lev_ach_cumscore = (Button) view.findViewById(R.id.btn_lev_ach_cumscore);
                final Button btn_no = (Button) view.findViewById(R.id.btn_no);

                titleText.setText("RESET GAME");
                titleText.setTextColor(0xFF00DDFF);

                messageText.setText("\nScores in your leaderboards remain unaffected.\n");

                btn_levels_only.setText("Reset Levels Quiz (levels 2 - 48)");
                btn_levels_and_achievements.setText("Reset Levels Quiz and Achievements");
                btn_lev_ach_cumscore.setText("Reset Levels Quiz, Achievements, Cumulative Score and Games Played");
                btn_no.setText("Do not reset quiz");

                // Shown before its listeners are set; this works because all of this runs in one
                // click handler on the UI thread, so no tap is handled before the listeners are in
                // place.
                final AlertDialog ad1 = adbuilder.create();
                ad1.show();

                btn_levels_only.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The listener is set only on this button, so the id check passes on each
                        // of its clicks.
                        if (R.id.btn_levels_only == v.getId()) {
                            // Only levels are reset; achievements, cumulative score, games played
                            // and the hangman counters stay as they were.
                            resetLevels();
                            // The same fixed item id is used in all four choices, so every path,
                            // including not resetting, ends on the same screen.
                            final BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemId("4C491222331B3E88B517B5D");
                            loadScreenObject(null, tapScreenLoadObject);
                            BT_debugger.showIt(fragmentName + ": nextScreenObject");
                            // The dialog is cancelled after the next screen has been requested,
                            // because nothing else closes it.
                            ad1.cancel(); //cancel dialog on click
                        }
                    }});
                btn_levels_and_achievements.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (R.id.btn_levels_and_achievements == v.getId()) {
                            // Levels are reset first, then achievements; the two use separate
                            // editors and commits, so neither depends on the other.
                            resetLevels();
                            resetAchievements();
                            final BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemId("4C491222331B3E88B517B5D");
                            loadScreenObject(null, tapScreenLoadObject);
                            BT_debugger.showIt(fragmentName + ": nextScreenObject");
                            ad1.cancel(); //cancel dialog on click
                        }
                    }});
                btn_lev_ach_cumscore.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (R.id.btn_lev_ach_cumscore == v.getId()) {
                            // The widest reset: levels, achievements, cumulative score, games
                            // played, hangman games correct and hangman streak, each committed on
                            // its own.
                            resetLevels();
                            resetAchievements();
                            resetCumScore();
                            resetGamesPlayed();
                            resetHmanGamesCorrect();
                            resetHmanStreak();
                            final BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemId("4C491222331B3E88B517B5D");
                            loadScreenObject(null, tapScreenLoadObject);
                            BT_debugger.showIt(fragmentName + ": nextScreenObject");
                            ad1.cancel(); //cancel dialog on click
                        }
                    }});
                btn_no.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Resets nothing and only moves to the same screen as the reset choices.
                        if (R.id.btn_no == v.getId()) {
                            final BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemId("4C491222331B3E88B517B5D");
                            loadScreenObject(null, tapScreenLoadObject);
                            BT_debugger.showIt(fragmentName + ": nextScreenObject");
                            ad1.cancel(); //cancel dialog on click
                        }
                    }});
            }
        });

        return thisScreensView;
    }

    /**
     * Sets spA1 to spA76 (76 keys) to false through one editor and one commit, then blanks
     * "newpreqlist" with a second editor and commit; a new key beyond spA76 would need its own
     * line here to be reset.
     */
    public void resetAchievements() {
        BT_debugger.showIt(fragmentName + ":reset achievements");

        SharedPreferences spAchieve = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = spAchieve.edit();

        // mark every achievement as not unlocked again
        editor1.putBoolean("spA1", false);
        editor1.putBoolean("spA2", false);
        editor1.putBoolean("spA3", false);
        editor1.putBoolean("spA4", false);
        editor1.putBoolean("spA5", false);
        editor1.putBoolean("spA6", false);
        editor1.putBoolean("spA7", false);
        editor1.putBoolean("spA8", false);
        editor1.putBoolean("spA9", false);
        editor1.putBoolean("spA10", false);

        editor1.putBoolean("spA11", false);
        editor1.putBoolean("spA12", false);
        editor1.putBoolean("spA13", false);
        editor1.putBoolean("spA14", false);
        editor1.putBoolean("spA15", false);
        editor1.putBoolean("spA16", false);
        editor1.putBoolean("spA17", false);
        editor1.putBoolean("spA18", false);
        editor1.putBoolean("spA19", false);
        editor1.putBoolean("spA20", false);

        editor1.putBoolean("spA21", false);
        editor1.putBoolean("spA22", false);
        editor1.putBoolean("spA23", false);
        editor1.putBoolean("spA24", false);
        editor1.putBoolean("spA25", false);
        editor1.putBoolean("spA26", false);
        editor1.putBoolean("spA27", false);
        editor1.putBoolean("spA28", false);
        editor1.putBoolean("spA29", false);
        editor1.putBoolean("spA30", false);

        editor1.putBoolean("spA31", false);
        editor1.putBoolean("spA32", false);
        editor1.putBoolean("spA33", false);
        editor1.putBoolean("spA34", false);
        editor1.putBoolean("spA35", false);
        editor1.putBoolean("spA36", false);
        editor1.putBoolean("spA37", false);
        editor1.putBoolean("spA38", false);
        editor1.putBoolean("spA39", false);
        editor1.putBoolean("spA40", false);

        editor1.putBoolean("spA41", false);
        editor1.putBoolean("spA42", false);
        editor1.putBoolean("spA43", false);
        editor1.putBoolean("spA44", false);
        editor1.putBoolean("spA45", false);
        editor1.putBoolean("spA46", false);
        editor1.putBoolean("spA47", false);
        editor1.putBoolean("spA48", false);
        editor1.putBoolean("spA49", false);
        editor1.putBoolean("spA50", false);

        editor1.putBoolean("spA51", false);
        editor1.putBoolean("spA52", false);
        editor1.putBoolean("spA53", false);
        editor1.putBoolean("spA54", false);
        editor1.putBoolean("spA55", false);
        editor1.putBoolean("spA56", false);
        editor1.putBoolean("spA57", false);
        editor1.putBoolean("spA58", false);
        editor1.putBoolean("spA59", false);
        editor1.putBoolean("spA60", false);

        editor1.putBoolean("spA61", false);
        editor1.putBoolean("spA62", false);
        editor1.putBoolean("spA63", false);
        editor1.putBoolean("spA64", false);
        editor1.putBoolean("spA65", false);
        editor1.putBoolean("spA66", false);
        editor1.putBoolean("spA67", false);
        editor1.putBoolean("spA68", false);
        editor1.putBoolean("spA69", false);
        editor1.putBoolean("spA70", false);

        editor1.putBoolean("spA71", false);
        editor1.putBoolean("spA72", false);
        editor1.putBoolean("spA73", false);
        editor1.putBoolean("spA74", false);
        editor1.putBoolean("spA75", false);
        editor1.putBoolean("spA76", false);

        editor1.commit();

        // reset the stored preqlist to blank
        SharedPreferences spPreQAchievements = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        // Reuses the same variable for a fresh editor on the same "MyData" file, since the first
        // editor was already committed.
        editor1 = spPreQAchievements.edit();
        editor1.putString("newpreqlist", "");
        editor1.commit();
    }

    public void resetCumScore() {
        BT_debugger.showIt(fragmentName + ":resetcumscore");

        SharedPreferences spcumulativescore = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = spcumulativescore.edit();
        // Writes zero instead of removing the key, so a read of "cumulative" returns 0 whatever
        // its default.
        editor2.putInt("cumulative", 0);
        editor2.commit();
    }

     /**
      * Writes "locked" under the plain numeric keys "1" to "48" (48 entries) in one editor and
      * commits them together, so no level is left partly reset.
      */
     public void resetLevels() {
        BT_debugger.showIt(fragmentName + ":resetlevels");

        SharedPreferences splevelgamelock = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor3 = splevelgamelock.edit();
        // These keys share the "MyData" file with the other settings, so any other key named by a
        // bare number from 1 to 48 would also be overwritten.
        editor3.putString("1", "locked");
        editor3.putString("2", "locked");
        editor3.putString("3", "locked");
        editor3.putString("4", "locked");
        editor3.putString("5", "locked");
        editor3.putString("6", "locked");
        editor3.putString("7", "locked");
        editor3.putString("8", "locked");
        editor3.putString("9", "locked");
        editor3.putString("10", "locked");
        editor3.putString("11", "locked");
        editor3.putString("12", "locked");
        editor3.putString("13", "locked");
        editor3.putString("14", "locked");
        editor3.putString("15", "locked");
        editor3.putString("16", "locked");
        editor3.putString("17", "locked");
        editor3.putString("18", "locked");
        editor3.putString("19", "locked");
        editor3.putString("20", "locked");
        editor3.putString("21", "locked");
        editor3.putString("22", "locked");
        editor3.putString("23", "locked");
        editor3.putString("24", "locked");
        editor3.putString("25", "locked");
        editor3.putString("26", "locked");
        editor3.putString("27", "locked");
        editor3.putString("28", "locked");
        editor3.putString("29", "locked");
        editor3.putString("30", "locked");
        editor3.putString("31", "locked");
        editor3.putString("32", "locked");
        editor3.putString("33", "locked");
        editor3.putString("34", "locked");
        editor3.putString("35", "locked");
        editor3.putString("36", "locked");
        editor3.putString("37", "locked");
        editor3.putString("38", "locked");
        editor3.putString("39", "locked");
        editor3.putString("40", "locked");
        editor3.putString("41", "locked");
        editor3.putString("42", "locked");
        editor3.putString("43", "locked");
        editor3.putString("44", "locked");
        editor3.putString("45", "locked");
        editor3.putString("46", "locked");
        editor3.putString("47", "locked");
        editor3.putString("48", "locked");
        editor3.commit();
    }

    public void resetGamesPlayed() {
        BT_debugger.showIt(fragmentName + ":reset achievements");

        SharedPreferences spgamesplayed = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor4 = spgamesplayed.edit();
        // Zeroes the "numberofgames" count in "MyData"; it is reset only by the widest choice in
        // the reset dialog.
        editor4.putInt("numberofgames", 0);
        editor4.commit();
    }

    //These are for hangman
    public void resetHmanGamesCorrect(){
        // Zeroes "hangmannumberofgamescorrect"; like the streak below, it is reset only by the
        // widest choice in the reset dialog.
        BT_debugger.showIt(fragmentName + ":resethmangamesplayed");

        SharedPreferences sphangmangamescorrect = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor5 = sphangmangamescorrect.edit();
        editor5.putInt("hangmannumberofgamescorrect", 0);
        editor5.commit();
    }

    public void resetHmanStreak(){
        BT_debugger.showIt(fragmentName + ":resethmanstreak");

        SharedPreferences sphangmanstreak = getActivity().getSharedPreferences("MyData",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor6 = sphangmanstreak.edit();
        // The streak is zeroed on its own key and committed separately from the games-correct
        // count above.
        editor6.putInt("hangmanstreak", 0);
        editor6.commit();
    }

}
