/*
 * Builds a seven-round tournament menu for the user's band. It picks random opponents from low,
 * middle and high tier string arrays, saves the first band name and opponent picks to the "MyData"
 * preferences, and sets each round button's colour and enabled state from flags in "MyDataUnlock".
 * All the work happens in onCreateView in this order: choose the team, draw opponents, store any
 * missing names, fill the title, style the seven round buttons, then attach click handlers. Round
 * buttons open the "BOTB Quiz" screen and record their round number under "botblevel". Two grey
 * buttons open the "BOTB Input" and "Game Menu" screens.
 */
package com.welnonia;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Extends BT_fragment. The inherited fragmentName and loadScreenObject are used here for debug
 * messages and for every screen change.
 */
public class KO_crqBOTBMenu extends BT_fragment {

    /**
     * Holds the application context and is reassigned on each onCreateView. Because it is static,
     * all instances share one value, and it stays null until a view has been created.
     */
    public static Context context;

    /**
     * The title shows the band name read back from preferences, and the subtitle is a fixed label.
     */
    TextView title, subtitle;
    /**
     * The seven round buttons form an unlock chain in this order, with each one's state depending
     * on the previous round's flag. The reset and mainmenu buttons only navigate.
     */
    Button btn_grpgame1, btn_grpgame2, btn_grpgame3,
            btn_roundof16, btn_quarterfinal, btn_semifinal, btn_final,
            btn_reset, btn_mainmenu;
    /**
     * Holds the team name after the default is applied, in the case it was entered. Lookups in the
     * tier arrays compare against this exact string.
     */
    static String selectedTeamFromInput = "";
    /**
     * The "U" fields hold upper-cased copies but are assigned only on the run that first stores
     * each key. On later runs they keep an earlier value or "", so the buttons take their names
     * from preferences, not from these fields.
     */
    static String selectedTeamU = "";
    /**
     * The plain rand fields are redrawn on every view creation, even when the stored opponent is
     * kept. They can therefore differ from the names the buttons show.
     */
    static String randLowTeam1 = "";
    static String randLowTeamU1 = "";
    static String randMiddleTeam1 = "";
    static String randMiddleTeamU1 = "";
    static String randMiddleTeam2 = "";
    static String randMiddleTeamU2 = "";
    static String randMiddleTeam3 = "";
    static String randMiddleTeamU3 = "";
    static String randHighTeam1 = "";
    static String randHighTeamU1 = "";
    static String randHighTeam2 = "";
    static String randHighTeamU2 = "";
    static String randHighTeam3 = "";
    static String randHighTeamU3 = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Depends on getActivity() being non-null, which holds while onCreateView runs on an
        // attached fragment.
        context = getActivity().getApplicationContext();

        // Forces portrait orientation for this screen before the layout is inflated.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // inflate our view, and grab some of its controls
        View thisScreensView = inflater.inflate(R.layout.ko_crqextra2, container, false);

        // Logs the view creation through the app's debugger, tagged with the inherited fragment
        // name.
        BT_debugger.showIt(fragmentName + ":create BOTB menu view");

        // random team selection for each group game

        // 1st: users team
        selectedTeamFromInput = KO_crqBOTBInput.selectedTeam;
        // Treats the picker placeholder "Choose Your Team" or an empty string as no choice. For
        // example, an empty input becomes "Led Zeppelin", which is then excluded from the opponent
        // pools below.
        if (selectedTeamFromInput.equals("Choose Your Team") || selectedTeamFromInput.isEmpty()) {
            selectedTeamFromInput = "Led Zeppelin";
        } else {
        selectedTeamFromInput = KO_crqBOTBInput.selectedTeam;
        }

        // 2nd: random selection from low teams array
        String[] arrayLowTeam1 = thisScreensView.getResources().getStringArray(R.array.low_teams);
        List<String> listLowTeam1 = Arrays.asList(arrayLowTeam1);
        // Arrays.asList returns a fixed-size list whose remove throws
        // UnsupportedOperationException, so the names are copied into an ArrayList before the
        // user's team is removed.
        List<String> mutableLowTeam1 = new ArrayList<String>(listLowTeam1);
        // Removes the first entry that exactly matches the user's team, case-sensitive, so the
        // user cannot be drawn as their own opponent. A name in a different case would stay in the
        // pool.
        if (mutableLowTeam1.contains(selectedTeamFromInput)) {
            mutableLowTeam1.remove(selectedTeamFromInput);
        }
        Collections.shuffle(mutableLowTeam1);
        Collections.shuffle(mutableLowTeam1);
        // After shuffling, index 0 is a random low-tier team. This needs at least one name left
        // after removal, or get(0) throws IndexOutOfBoundsException.
        randLowTeam1 = mutableLowTeam1.get(0);

        // 3rd: random selection from middle teams array
        String[] arrayMiddleTeam = thisScreensView.getResources().getStringArray(R.array.middle_teams);
        List<String> listMiddleTeam = Arrays.asList(arrayMiddleTeam);
        List<String> mutableMiddleTeam = new ArrayList<String>(listMiddleTeam);
        // The same exclusion applies to the middle tier, which supplies the opponents for rounds
        // 2, 4 and the quarter final.
        if (mutableMiddleTeam.contains(selectedTeamFromInput)) {
            mutableMiddleTeam.remove(selectedTeamFromInput);
        }
        Collections.shuffle(mutableMiddleTeam);
        Collections.shuffle(mutableMiddleTeam);
        // Taking indices 0, 1 and 2 from one shuffled list gives three different entries. The
        // array must keep at least three names after the user's team is removed.
        randMiddleTeam1 = mutableMiddleTeam.get(0);
        randMiddleTeam2 = mutableMiddleTeam.get(1);
        randMiddleTeam3 = mutableMiddleTeam.get(2);

        // 4th: random selection from high teams array
        String[] arrayHighTeam = thisScreensView.getResources().getStringArray(R.array.high_teams);
        List<String> listHighTeam = Arrays.asList(arrayHighTeam);
        List<String> mutableHighTeam = new ArrayList<String>(listHighTeam);
        // The high tier supplies the opponents for round 3, the semi final and the final. It also
        // needs three or more names after removal.
        if (mutableHighTeam.contains(selectedTeamFromInput)) {
            mutableHighTeam.remove(selectedTeamFromInput);
        }
        Collections.shuffle(mutableHighTeam);
        Collections.shuffle(mutableHighTeam);
        randHighTeam1 = mutableHighTeam.get(0);
        randHighTeam2 = mutableHighTeam.get(1);
        randHighTeam3 = mutableHighTeam.get(2);

        // define all the shared preferences
        SharedPreferences splevellock1 = getActivity().getSharedPreferences("MyDataUnlock", Context.MODE_PRIVATE);
        SharedPreferences splevellock2 = getActivity().getSharedPreferences("MyDataUnlock", Context.MODE_PRIVATE);
        SharedPreferences splevellock3 = getActivity().getSharedPreferences("MyDataUnlock", Context.MODE_PRIVATE);
        SharedPreferences splevellock4 = getActivity().getSharedPreferences("MyDataUnlock", Context.MODE_PRIVATE);
        SharedPreferences splevellock5 = getActivity().getSharedPreferences("MyDataUnlock", Context.MODE_PRIVATE);
        SharedPreferences splevellock6 = getActivity().getSharedPreferences("MyDataUnlock", Context.MODE_PRIVATE);
        SharedPreferences splevellock7 = getActivity().getSharedPreferences("MyDataUnlock", Context.MODE_PRIVATE);
        // Every handle from here on names the same "MyData" file, which holds the scores, the band
        // name and the opponent names under separate keys.
        SharedPreferences splevelscore = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences spSelectedTeam = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences spRandLowTeam1 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences spRandMiddleTeam1 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences spRandHighTeam1 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences spRandMiddleTeam2 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences spRandMiddleTeam3 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences spRandHighTeam2 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences spRandHighTeam3 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);

        // check if selectedTeam has been stored for later use
        String storedTeam = spSelectedTeam.getString("spSelectedTeam", "");
        // Writes the band only when none is stored, so the first saved name persists. For example,
        // a first run with "Queen" stores "QUEEN", and a later run with a different band leaves
        // "QUEEN" in place.
        if (storedTeam.isEmpty()) {
            selectedTeamU = selectedTeamFromInput.toUpperCase();
            SharedPreferences.Editor editor = spSelectedTeam.edit();
            editor.putString("spSelectedTeam", selectedTeamU);
            // commit writes synchronously on the calling thread, here the main thread. Its boolean
            // result is not checked.
            editor.commit();
        }

        // check if randLowTeamX have been stored for later use
        storedTeam = spRandLowTeam1.getString("spLowTeam1", "");
        // Each opponent key follows the same store-once rule. Once saved, an opponent stays fixed
        // across visits, and if only one key is empty, it alone is refilled with this run's fresh
        // pick.
        if (storedTeam.isEmpty()) {
            randLowTeamU1 = randLowTeam1.toUpperCase();
            SharedPreferences.Editor editor = spRandLowTeam1.edit();
            editor.putString("spLowTeam1", randLowTeamU1);
            editor.commit();
        }

        // check if randMiddleTeamX have been stored for later use
        storedTeam = spRandMiddleTeam1.getString("spMidTeam1", "");
        // The first middle-tier pick becomes the round 2 opponent.
        if (storedTeam.isEmpty()) {
            randMiddleTeamU1 = randMiddleTeam1.toUpperCase();
            SharedPreferences.Editor editor = spRandMiddleTeam1.edit();
            editor.putString("spMidTeam1", randMiddleTeamU1);
            editor.commit();
        }

        // check if randHighTeamX have been stored for later use
        storedTeam = spRandHighTeam1.getString("spHighTeam1", "");
        // The first high-tier pick becomes the round 3 opponent.
        if (storedTeam.isEmpty()) {
            randHighTeamU1 = randHighTeam1.toUpperCase();
            SharedPreferences.Editor editor = spRandHighTeam1.edit();
            editor.putString("spHighTeam1", randHighTeamU1);
            editor.commit();
        }

        // check if randMiddleTeamX have been stored for later use
        storedTeam = spRandMiddleTeam2.getString("spMidTeam2", "");
        // The second middle-tier pick becomes the round 4 opponent.
        if (storedTeam.isEmpty()) {
            randMiddleTeamU2 = randMiddleTeam2.toUpperCase();
            SharedPreferences.Editor editor = spRandMiddleTeam2.edit();
            editor.putString("spMidTeam2", randMiddleTeamU2);
            editor.commit();
        }

        // check if randMiddleTeamX have been stored for later use
        storedTeam = spRandMiddleTeam3.getString("spMidTeam3", "");
        // The third middle-tier pick becomes the quarter final opponent.
        if (storedTeam.isEmpty()) {
            randMiddleTeamU3 = randMiddleTeam3.toUpperCase();
            SharedPreferences.Editor editor = spRandMiddleTeam3.edit();
            editor.putString("spMidTeam3", randMiddleTeamU3);
            editor.commit();
        }

        // check if randHighTeamX have been stored for later use
        storedTeam = spRandHighTeam2.getString("spHighTeam2", "");
        // The second high-tier pick becomes the semi final opponent.
        if (storedTeam.isEmpty()) {
            randHighTeamU2 = randHighTeam2.toUpperCase();
            SharedPreferences.Editor editor = spRandHighTeam2.edit();
            editor.putString("spHighTeam2", randHighTeamU2);
            editor.commit();
        }

        // check if randHighTeamX have been stored for later use
        storedTeam = spRandHighTeam3.getString("spHighTeam3", "");
        // The third high-tier pick becomes the final opponent.
        if (storedTeam.isEmpty()) {
            randHighTeamU3 = randHighTeam3.toUpperCase();
            SharedPreferences.Editor editor = spRandHighTeam3.edit();
            editor.putString("spHighTeam3", randHighTeamU3);
            editor.commit();
        }

        // grab the selected team name from shared prefs
        String selectedTeam = spSelectedTeam.getString("spSelectedTeam", "");

        // setup fonts
        Typeface os = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans.ttf");

        // get TextViews from the layout
        title = (TextView) thisScreensView.findViewById(R.id.title);
        // Both text views must exist in the ko_crqextra2 layout, or the calls below throw
        // NullPointerException.
        subtitle = (TextView) thisScreensView.findViewById(R.id.subtitle);

        // set the text, gravity, and font for the title
        title.setText(selectedTeam);
        // The title uses the stored upper-case name, not the current input, so after the first
        // store it keeps showing the original band.
        title.setGravity(Gravity.CENTER);
        title.setTypeface(os);
        subtitle.setText("Your Band");
        subtitle.setGravity(Gravity.CENTER);
        subtitle.setTypeface(os);

        // check the lock status of the round buttons
        btn_grpgame1 = (Button) thisScreensView.findViewById(R.id.btn_grpgame1);
        // Lock flags are compared as strings. "unlocked" means the round was played, and only the
        // exact value "locked" lets a later round turn green. Scores are stored as strings and
        // shown unchanged.
        String llock1 = splevellock1.getString("BOTB1", "");
        String levelscore1 = splevelscore.getString("BOTBSCORE1", "");
        String opponent1 = spRandLowTeam1.getString("spLowTeam1", "");
        // Round 1 is green and enabled whenever its flag is not "unlocked", including the ""
        // default, so a fresh install starts with round 1 playable.
        if (llock1.equals("unlocked")) {
            // game1 has been played - orange color and display score
            btn_grpgame1.setEnabled(false);
            btn_grpgame1.setBackgroundResource(R.drawable.orange_button);
            // The played state shows the stored score in place of the target line. Each label has
            // four lines: round, "v", opponent, then score or target.
            btn_grpgame1.setText("Round 1\nv\n" + opponent1 + "\nYour Score: " + levelscore1);
        } else {
            // enable green and unhide
            btn_grpgame1.setEnabled(true);
            btn_grpgame1.setBackgroundResource(R.drawable.green_button);
            btn_grpgame1.setText("Round 1\nv\n" + opponent1 + "\nTarget \u2265 3/10");
            // Fades the button in by hiding it, running an alpha animation from 0 to 1 over 1200
            // ms, then setting it visible. Any exception in this block is caught and ignored, so
            // setup continues and the button keeps its green, enabled state.
            try {
                btn_grpgame1.setVisibility(View.INVISIBLE);
                Animation animation = new AlphaAnimation((float) 0.0, 1);
                animation.setDuration(1200);
                btn_grpgame1.startAnimation(animation);
                btn_grpgame1.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        }
        btn_grpgame2 = (Button) thisScreensView.findViewById(R.id.btn_grpgame2);
        String llock2 = splevellock2.getString("BOTB2", "");
        String levelscore2 = splevelscore.getString("BOTBSCORE2", "");
        String opponent2 = spRandMiddleTeam1.getString("spMidTeam1", "");
        // Rounds 2 to 7 have three states: played (orange), playable when the previous flag is
        // "unlocked" and this one is exactly "locked" (green), or otherwise disabled red. For
        // example, BOTB1 "unlocked" with BOTB2 "locked" gives green, but BOTB2 "" gives red.
        if (llock2.equals("unlocked")) {
            // game2 has been played - orange color and display score
            btn_grpgame2.setEnabled(false);
            btn_grpgame2.setBackgroundResource(R.drawable.orange_button);
            btn_grpgame2.setText("Round 2\nv\n" + opponent2 + "\nYour Score: " + levelscore2);
        } else if (llock1.equals("unlocked") && llock2.equals("locked")) {
            // enable green and unhide
            btn_grpgame2.setEnabled(true);
            btn_grpgame2.setBackgroundResource(R.drawable.green_button);
            // The green and red states show the same target text and differ only in colour and
            // enabled state.
            btn_grpgame2.setText("Round 2\nv\n" + opponent2 + "\nTarget \u2265 4/10");
            try {
                btn_grpgame2.setVisibility(View.INVISIBLE);
                Animation animation = new AlphaAnimation((float) 0.0, 1);
                animation.setDuration(1200);
                btn_grpgame2.startAnimation(animation);
                btn_grpgame2.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        } else {
            // disable and show red
            btn_grpgame2.setEnabled(false);
            // Disabled red covers any flag combination that is neither played nor playable.
            btn_grpgame2.setBackgroundResource(R.drawable.red_button);
            btn_grpgame2.setText("Round 2\nv\n" + opponent2 + "\nTarget \u2265 4/10");
        }
        btn_grpgame3 = (Button) thisScreensView.findViewById(R.id.btn_grpgame3);
        String llock3 = splevellock3.getString("BOTB3", "");
        String levelscore3 = splevelscore.getString("BOTBSCORE3", "");
        String opponent3 = spRandHighTeam1.getString("spHighTeam1", "");
        // Round 3 depends on BOTB2 being "unlocked" and BOTB3 being exactly "locked".
        if (llock3.equals("unlocked")) {
            // game3 has been played - orange color and display score
            btn_grpgame3.setEnabled(false);
            btn_grpgame3.setBackgroundResource(R.drawable.orange_button);
            btn_grpgame3.setText("Round 3\nv\n" + opponent3 + "\nYour Score: " + levelscore3);
        } else if (llock2.equals("unlocked") && llock3.equals("locked")) {
            // enable green and unhide
            btn_grpgame3.setEnabled(true);
            btn_grpgame3.setBackgroundResource(R.drawable.green_button);
            btn_grpgame3.setText("Round 3\nv\n" + opponent3 + "\nTarget \u2265 5/10");
            try {
                btn_grpgame3.setVisibility(View.INVISIBLE);
                Animation animation = new AlphaAnimation((float) 0.0, 1);
                animation.setDuration(1200);
                btn_grpgame3.startAnimation(animation);
                btn_grpgame3.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        } else {
            // disable and show red
            btn_grpgame3.setEnabled(false);
            btn_grpgame3.setBackgroundResource(R.drawable.red_button);
            btn_grpgame3.setText("Round 3\nv\n" + opponent3 + "\nTarget \u2265 5/10");
        }
        btn_roundof16 = (Button) thisScreensView.findViewById(R.id.btn_roundof16);
        String llock4 = splevellock4.getString("BOTB4", "");
        String levelscore4 = splevelscore.getString("BOTBSCORE4", "");
        String opponent4 = spRandMiddleTeam2.getString("spMidTeam2", "");
        // Round 4 follows the same chain from BOTB3 and uses the second middle-tier opponent.
        if (llock4.equals("unlocked")) {
            // roundof16 has been played - orange color and display score
            btn_roundof16.setEnabled(false);
            btn_roundof16.setBackgroundResource(R.drawable.orange_button);
            btn_roundof16.setText("Round 4\nv\n" + opponent4 + "\nYour Score: " + levelscore4);
        } else if (llock3.equals("unlocked") && llock4.equals("locked")) {
            // enable green and unhide
            btn_roundof16.setEnabled(true);
            btn_roundof16.setBackgroundResource(R.drawable.green_button);
            btn_roundof16.setText("Round 4\nv\n" + opponent4 + "\nTarget \u2265 6/10");
            try {
                btn_roundof16.setVisibility(View.INVISIBLE);
                Animation animation = new AlphaAnimation((float) 0.0, 1);
                animation.setDuration(1200);
                btn_roundof16.startAnimation(animation);
                btn_roundof16.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        } else {
            // disable and show red
            btn_roundof16.setEnabled(false);
            btn_roundof16.setBackgroundResource(R.drawable.red_button);
            btn_roundof16.setText("Round 4\nv\n" + opponent4 + "\nTarget \u2265 6/10");
        }
        btn_quarterfinal = (Button) thisScreensView.findViewById(R.id.btn_quarterfinal);
        String llock5 = splevellock5.getString("BOTB5", "");
        String levelscore5 = splevelscore.getString("BOTBSCORE5", "");
        String opponent5 = spRandMiddleTeam3.getString("spMidTeam3", "");
        // The quarter final follows on from BOTB4 and needs a score of 7/10 or more.
        if (llock5.equals("unlocked")) {
            // quarterfinal has been played - orange color and display score
            btn_quarterfinal.setEnabled(false);
            btn_quarterfinal.setBackgroundResource(R.drawable.orange_button);
            btn_quarterfinal.setText("Quarter Final\nv\n" + opponent5 + "\nYour Score: " + levelscore5);
        } else if (llock4.equals("unlocked") && llock5.equals("locked")) {
            // enable green and unhide
            btn_quarterfinal.setEnabled(true);
            btn_quarterfinal.setBackgroundResource(R.drawable.green_button);
            btn_quarterfinal.setText("Quarter Final\nv\n" + opponent5 + "\nTarget \u2265 7/10");
            try {
                btn_quarterfinal.setVisibility(View.INVISIBLE);
                Animation animation = new AlphaAnimation((float) 0.0, 1);
                animation.setDuration(1200);
                btn_quarterfinal.startAnimation(animation);
                btn_quarterfinal.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        } else {
            // disable and show red
            btn_quarterfinal.setEnabled(false);
            btn_quarterfinal.setBackgroundResource(R.drawable.red_button);
            btn_quarterfinal.setText("Quarter Final\nv\n" + opponent5 + "\nTarget \u2265 7/10");
        }
        btn_semifinal = (Button) thisScreensView.findViewById(R.id.btn_semifinal);
        String llock6 = splevellock6.getString("BOTB6", "");
        String levelscore6 = splevelscore.getString("BOTBSCORE6", "");
        String opponent6 = spRandHighTeam2.getString("spHighTeam2", "");
        // The semi final follows on from BOTB5 and uses the second high-tier opponent.
        if (llock6.equals("unlocked")) {
            // semifinal has been played - orange color and display score
            btn_semifinal.setEnabled(false);
            btn_semifinal.setBackgroundResource(R.drawable.orange_button);
            btn_semifinal.setText("Semi Final\nv\n" + opponent6 + "\nYour Score: " + levelscore6);
        } else if (llock5.equals("unlocked") && llock6.equals("locked")) {
            // enable green and unhide
            btn_semifinal.setEnabled(true);
            btn_semifinal.setBackgroundResource(R.drawable.green_button);
            btn_semifinal.setText("Semi Final\nv\n" + opponent6 + "\nTarget \u2265 8/10");
            try {
                btn_semifinal.setVisibility(View.INVISIBLE);
                Animation animation = new AlphaAnimation((float) 0.0, 1);
                animation.setDuration(1200);
                btn_semifinal.startAnimation(animation);
                btn_semifinal.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        } else {
            // disable and show red
            btn_semifinal.setEnabled(false);
            btn_semifinal.setBackgroundResource(R.drawable.red_button);
            btn_semifinal.setText("Semi Final\nv\n" + opponent6 + "\nTarget \u2265 8/10");
        }
        btn_final = (Button) thisScreensView.findViewById(R.id.btn_final);
        String llock7 = splevellock7.getString("BOTB7", "");
        String levelscore7 = splevelscore.getString("BOTBSCORE7", "");
        String opponent7 = spRandHighTeam3.getString("spHighTeam3", "");
        // The final follows on from BOTB6. A played final, like every played round, is disabled
        // and shows its stored score.
        if (llock7.equals("unlocked")) {
            // final has been played - orange color and display score
            btn_final.setEnabled(false);
            btn_final.setBackgroundResource(R.drawable.orange_button);
            btn_final.setText("Final\nv\n" + opponent7 + "\nYour Score: " + levelscore7);
        } else if (llock6.equals("unlocked") && llock7.equals("locked")) {
            // enable green and unhide
            btn_final.setEnabled(true);
            btn_final.setBackgroundResource(R.drawable.green_button);
            btn_final.setText("Final\nv\n" + opponent7 + "\nTarget \u2265 9/10");
            try {
                btn_final.setVisibility(View.INVISIBLE);
                Animation animation = new AlphaAnimation((float) 0.0, 1);
                animation.setDuration(1200);
                btn_final.startAnimation(animation);
                btn_final.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        } else {
            // disable and show red
            btn_final.setEnabled(false);
            btn_final.setBackgroundResource(R.drawable.red_button);
            btn_final.setText("Final\nv\n" + opponent7 + "\nTarget \u2265 9/10");
        }
        // setup the reset button
        btn_reset = (Button) thisScreensView.findViewById(R.id.btn_reset);
        // Reset is only styled here. Its handler navigates but does not clear any flag, score or
        // stored name.
        btn_reset.setBackgroundResource(R.drawable.grey_button);
        btn_reset.setText("Reset BOTB");

        // setup the main menu button
        btn_mainmenu = (Button) thisScreensView.findViewById(R.id.btn_mainmenu);
        btn_mainmenu.setBackgroundResource(R.drawable.grey_button);
        btn_mainmenu.setText("Game Menu");

        // set Button Clickers to load the quiz screen and store the chosen round
        btn_grpgame1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finds the quiz screen by its nickname in the root app data and passes it to the
                // inherited loadScreenObject.
                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("BOTB Quiz");

                // tell our custom parent class to actually perform the screen load
                loadScreenObject(null, tapScreenLoadObject);

                // debugger message
                BT_debugger.showIt(fragmentName + ": grpgame1");

                // update botblevel value
                SharedPreferences spbotblevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = spbotblevel.edit();
                // Writes round number 1 as "botblevel" in "MyData" after the load call.
                // getActivity() is evaluated at tap time, so the fragment must still be attached.
                editor.putInt("botblevel", 1);
                editor.commit();

            }
        });
        btn_grpgame2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the same quiz screen as round 1. Only the stored level value differs
                // between the round handlers.
                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("BOTB Quiz");

                // tell our custom parent class to actually perform the screen load
                loadScreenObject(null, tapScreenLoadObject);

                // debugger message
                BT_debugger.showIt(fragmentName + ": grpgame2");

                // update botblevel value
                SharedPreferences spbotblevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = spbotblevel.edit();
                // Stores 2 for round 2. The seven handlers write 1 to 7 in button order.
                editor.putInt("botblevel", 2);
                editor.commit();

            }
        });
        btn_grpgame3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("BOTB Quiz");

                // tell our custom parent class to actually perform the screen load
                loadScreenObject(null, tapScreenLoadObject);

                // debugger message
                BT_debugger.showIt(fragmentName + ": grpgame3");

                // update botblevel value
                SharedPreferences spbotblevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = spbotblevel.edit();
                // Stores 3 for round 3.
                editor.putInt("botblevel", 3);
                editor.commit();
            }
        });
        btn_roundof16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("BOTB Quiz");

                // tell our custom parent class to actually perform the screen load
                loadScreenObject(null, tapScreenLoadObject);

                // debugger message
                BT_debugger.showIt(fragmentName + ": roundof16");

                // update botblevel value
                SharedPreferences spbotblevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = spbotblevel.edit();
                // Stores 4 for round 4.
                editor.putInt("botblevel", 4);
                editor.commit();
            }
        });
        btn_quarterfinal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("BOTB Quiz");

                // tell our custom parent class to actually perform the screen load
                loadScreenObject(null, tapScreenLoadObject);

                // debugger message
                BT_debugger.showIt(fragmentName + ": quarterfinal");

                // update botblevel value
                SharedPreferences spbotblevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = spbotblevel.edit();
                // Stores 5 for the quarter final.
                editor.putInt("botblevel", 5);
                editor.commit();
            }
        });
        btn_semifinal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("BOTB Quiz");

                // tell our custom parent class to actually perform the screen load
                loadScreenObject(null, tapScreenLoadObject);

                // debugger message
                BT_debugger.showIt(fragmentName + ": semifinal");

                // update botblevel value
                SharedPreferences spbotblevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = spbotblevel.edit();
                // Stores 6 for the semi final.
                editor.putInt("botblevel", 6);
                editor.commit();
            }
        });
        btn_final.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("BOTB Quiz");

                // tell our custom parent class to actually perform the screen load
                loadScreenObject(null, tapScreenLoadObject);

                // debugger message
                BT_debugger.showIt(fragmentName + ": final");

                // update botblevel value
                SharedPreferences spbotblevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = spbotblevel.edit();
                // Stores 7 for the final.
                editor.putInt("botblevel", 7);
                editor.commit();
            }
        });
        // set a Button Clicker to go to the input screen
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the "BOTB Input" screen. The stored band, opponents and flags are left
                // untouched by this handler.
                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("BOTB Input");

                // tell our custom parent class to actually perform the screen load
                loadScreenObject(null, tapScreenLoadObject);

                // debugger message
                BT_debugger.showIt(fragmentName + ": reset");
            }
        });

        // set a Button Clicker to return to the game menu
        btn_mainmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns to the "Game Menu" screen without changing any preference.
                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Game Menu");

                // tell our custom parent class to actually perform the screen load
                loadScreenObject(null, tapScreenLoadObject);

                // debugger message
                BT_debugger.showIt(fragmentName + ": return to main menu");

            }
        });

        // return the fully created view!
        return thisScreensView;

    }

}
