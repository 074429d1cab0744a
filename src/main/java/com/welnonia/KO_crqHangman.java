/*
 * Runs one round of a hangman word puzzle on an Android screen. onCreateView wires the layout's 25
 * letter cells, 26 letter buttons and two helper buttons, then playGame loads the next puzzle
 * entry and lays its characters out as hidden cells. Each tap goes through letterPressed, which
 * reveals matching cells and charges points for misses. It unlocks the random-letter helper after
 * the fourth miss and the hint after the fifth, and calls endQuiz on a full solve or a sixth miss.
 * endQuiz updates counters, streak, cumulative score and achievement flags in the "MyData"
 * preferences, shows a results dialog and may show an interstitial ad before navigating away.
 */
package com.welnonia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import static android.content.ContentValues.TAG;

    /**
     * Puzzle state is held in instance fields shared by playGame, letterPressed, showrandomletter
     * and endQuiz. The round score and the cumulative score are static, so every instance of this
     * screen shares them.
     */
    public class KO_crqHangman extends BT_fragment {

    /**
     * Set to the application context in onCreateView and used to build the interstitial ad.
     */
    public static Context context;
    private String[] words;
    private Random rand;
    /**
     * Misses allowed before losing: letterPressed only counts and charges a miss while numWrong is
     * below this, so with 5 the sixth miss goes to the losing branch and ends the round.
     */
    private int numLives = 5;
    /**
     * Round score. playGame sets it from the category, each of the first five misses takes 1000
     * off, each helper button halves it, a loss sets it to 0, and endQuiz adds it to the
     * cumulative total before zeroing it.
     */
    public static int scoreint = 0;
    /**
     * Running total across games, loaded from the "cumulative" preference in endQuiz, increased by
     * the round score and saved back.
     */
    public static int cumulativeScore;
    /**
     * Raw puzzle entry from the word array, split on "/" in playGame into category, word, hint and
     * answer text.
     */
    private String newWordAll = "";
    private String newWord = "";
    /**
     * Pieces of the split entry; playGame reads only the last four, so any extra leading pieces
     * are ignored and fewer than four would throw.
     */
    private String[] segments = new String[4];
    /**
     * Puzzle string shown in the 25 letter cells. letterPressed compares each of its characters
     * with the pressed letter, and cell k shows character k.
     */
    private String currWord;
    /**
     * currWord with spaces, the listed punctuation and the '^' padding removed. Its length is the
     * number of correct cell hits needed to win, and showrandomletter draws its candidate letters
     * from it. shortWord1 to shortWord10 hold the intermediate steps of that stripping.
     */
    private String shortWord;
    private String shortWord1;
    private String shortWord2;
    private String shortWord3;
    private String shortWord4;
    private String shortWord5;
    private String shortWord6;
    private String shortWord7;
    private String shortWord8;
    private String shortWord9;
    private String shortWord10;
    /**
     * Category text of the current entry; its words "easy" or "medium" choose the starting score.
     */
    private String categorystring = "";
    /**
     * Hint text, kept hidden until showhint puts it on screen.
     */
    private String hintstring = "";
    /**
     * Answer text shown as the message in the end-of-round dialog.
     */
    private String loweranswerstring = "";
    /**
     * Number of letter cells to reveal, taken from shortWord's length.
     */
    private int numChars;
    /**
     * Counts revealed cells, not distinct letters: a letter appearing three times adds 3 when
     * pressed once.
     */
    private int numCorr;
    /**
     * Misses so far this round, 0 to 5; each value picks the gallows image and the penalty in
     * letterPressed.
     */
    private int numWrong;
    private ImageView gallows;
    /**
     * Created in setupQuizSounds and released and set to null in killQuizSounds, so they can be
     * null whenever a sound is due; the callers check for that.
     */
    public MediaPlayer soundPlayerCorrect;
    public MediaPlayer soundPlayerIncorrect;
    private TextView category;
    private TextView hint;
    private TextView score;
    private LinearLayout wordLayout;
    private Button btn_back;
    private Button btn_i;
    private TextView lett0;
    private TextView lett1;
    private TextView lett2;
    private TextView lett3;
    private TextView lett4;
    private TextView lett5;
    private TextView lett6;
    private TextView lett7;
    private TextView lett8;
    private TextView lett9;
    private TextView lett10;
    private TextView lett11;
    private TextView lett12;
    private TextView lett13;
    private TextView lett14;
    private TextView lett15;
    private TextView lett16;
    private TextView lett17;
    private TextView lett18;
    private TextView lett19;
    private TextView lett20;
    private TextView lett21;
    private TextView lett22;
    private TextView lett23;
    private TextView lett24;
    private Button btn_Q;
    private Button btn_W;
    private Button btn_E;
    private Button btn_R;
    private Button btn_T;
    private Button btn_Y;
    private Button btn_U;
    private Button btn_I;
    private Button btn_O;
    private Button btn_P;
    private Button btn_A;
    private Button btn_S;
    private Button btn_D;
    private Button btn_F;
    private Button btn_G;
    private Button btn_H;
    private Button btn_J;
    private Button btn_K;
    private Button btn_L;
    private Button btn_Z;
    private Button btn_X;
    private Button btn_C;
    private Button btn_V;
    private Button btn_B;
    private Button btn_N;
    private Button btn_M;
    private Button btn_hint;
    private Button btn_abc;
    /**
     * Puzzle index read from preferences at the start of the round.
     */
    public int lastHangmanFromSP = 0;
    /**
     * Index stored for the next round: the one after lastHangmanFromSP, wrapped to 0 at
     * totalNumberWords.
     */
    public int lastHangmanFromSPend = 0;
    /**
     * lastHangmanFromSP plus one, before the wrap check.
     */
    public int checkLastHangmanFromSP = 0;
    /**
     * Number of puzzle entries cycled through. Indices run from 0 to 1219, so the word array must
     * hold at least this many entries.
     */
    private int totalNumberWords = 1220;
    /**
     * Asset file names under BT_Audio for the win and loss sounds, set in onCreateView before
     * onResume creates the players.
     */
    private String quizSoundEffectFileNameCorrect = "";
    private String quizSoundEffectFileNameIncorrect = "";
    /**
     * Work lists for showrandomletter; playGame clears them at the start of each round.
     */
    ArrayList<Character> duplicateList = new ArrayList<Character>();
    ArrayList<Character> uniqueList = new ArrayList<Character>();
    ArrayList<Character> first = new ArrayList<Character>();
    ArrayList<Character> second = new ArrayList<Character>();
    /**
     * Position drawn in uniqueList by showrandomletter; endQuiz resets it to 0.
     */
    int index;
    /**
     * Letter chosen by showrandomletter to highlight on its button.
     */
    char randomRemainingLetter;
    private Random randomGenerator;
    /**
     * Views of the result dialog, looked up again each time endQuiz inflates it.
     */
    TextView titleText, messageText;
    Button btn_playagain, btn_gamemenu;
    /**
     * True when the saved games-played count is a multiple of 4; the dialog buttons then show the
     * interstitial ad if one has loaded.
     */
    Boolean divby4 = false;
    /**
     * Interstitial ad requested once in onCreateView and shown only from the result dialog's
     * buttons.
     */
    private InterstitialAd mInterstitialAd;
        /**
         * Each correct hit appends the pressed letter once per matching cell, so a letter found
         * twice appears twice. showrandomletter reads it to exclude letters already found.
         */
        private String correctChars = "";



    /**
     * Builds the screen: forces landscape, loads the puzzle array and fonts, binds every cell and
     * button, requests an ad and attaches listeners. It then calls playGame so the first puzzle is
     * laid out before the view is returned.
     */
    @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            context = getActivity().getApplicationContext();
            // Landscape is requested before inflating; the layout has to hold the 25-cell row and
            // the keyboard rows side by side.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            View thisScreensView = inflater.inflate(R.layout.activity_game_grid, container, false);

            BT_debugger.showIt(fragmentName + ":create hangman");

            context = getActivity().getApplicationContext();
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            quizSoundEffectFileNameCorrect = "right.mp3";
            quizSoundEffectFileNameIncorrect = "wrong.mp3";

            // os styles the info dialog's text and jitalic styles the info button's label.
            Typeface os = Typeface.createFromAsset(getActivity().getAssets(),"fonts/OpenSans.ttf" );
            Typeface jitalic = Typeface.createFromAsset(getActivity().getAssets(),"fonts/JunicodeBoldItalic.ttf" );

            // Each array entry is one puzzle line of the form category/word/hint/answer; playGame
            // picks one by the index saved in preferences.
            words = getResources().getStringArray(R.array.wordsfull);
            // Used only by the repeat-word guard in playGame.
            rand = new Random();
            // Starting as empty means the guard in playGame, which compares the new word with this
            // one, cannot match in the first round.
            currWord = "";

            //set up question textViews
            category = (TextView) thisScreensView.findViewById(R.id.tv_category);
            // Shows "help ..." until the hint button reveals hintstring here.
            hint = (TextView) thisScreensView.findViewById(R.id.tv_hint);
            score = (TextView) thisScreensView.findViewById(R.id.tv_score);

            //set back button
            btn_back = (Button) thisScreensView.findViewById(R.id.btn_back);
            // Shows a left arrow in place of text on the back button.
            btn_back.setText("\u2190");
            btn_back.setTypeface(null, Typeface.BOLD);

            btn_i = (Button) thisScreensView.findViewById(R.id.btn_i);
            btn_i.setText("i");
            btn_i.setTypeface(jitalic);

            //set letter views
            lett0 = (TextView) thisScreensView.findViewById(R.id.lett0);
            lett1 = (TextView) thisScreensView.findViewById(R.id.lett1);
            lett2 = (TextView) thisScreensView.findViewById(R.id.lett2);
            lett3 = (TextView) thisScreensView.findViewById(R.id.lett3);
            lett4 = (TextView) thisScreensView.findViewById(R.id.lett4);
            lett5 = (TextView) thisScreensView.findViewById(R.id.lett5);
            lett6 = (TextView) thisScreensView.findViewById(R.id.lett6);
            lett7 = (TextView) thisScreensView.findViewById(R.id.lett7);
            lett8 = (TextView) thisScreensView.findViewById(R.id.lett8);
            lett9 = (TextView) thisScreensView.findViewById(R.id.lett9);
            lett10 = (TextView) thisScreensView.findViewById(R.id.lett10);
            lett11 = (TextView) thisScreensView.findViewById(R.id.lett11);
            lett12 = (TextView) thisScreensView.findViewById(R.id.lett12);
            lett13 = (TextView) thisScreensView.findViewById(R.id.lett13);
            lett14 = (TextView) thisScreensView.findViewById(R.id.lett14);
            lett15 = (TextView) thisScreensView.findViewById(R.id.lett15);
            lett16 = (TextView) thisScreensView.findViewById(R.id.lett16);
            lett17 = (TextView) thisScreensView.findViewById(R.id.lett17);
            lett18 = (TextView) thisScreensView.findViewById(R.id.lett18);
            lett19 = (TextView) thisScreensView.findViewById(R.id.lett19);
            lett20 = (TextView) thisScreensView.findViewById(R.id.lett20);
            lett21 = (TextView) thisScreensView.findViewById(R.id.lett21);
            lett22 = (TextView) thisScreensView.findViewById(R.id.lett22);
            lett23 = (TextView) thisScreensView.findViewById(R.id.lett23);
            lett24 = (TextView) thisScreensView.findViewById(R.id.lett24);

            //initialize image
            gallows = (ImageView) thisScreensView.findViewById(R.id.gallows);
            // Empty gallows before any miss; letterPressed swaps in one more body part per miss.
            gallows.setImageResource(R.drawable.android_hangman_gallows);

            //initialize buttons
            btn_Q = (Button) thisScreensView.findViewById(R.id.btn_Q);
            btn_Q.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_W = (Button) thisScreensView.findViewById(R.id.btn_W);
            btn_W.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_E = (Button) thisScreensView.findViewById(R.id.btn_E);
            btn_E.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_R = (Button) thisScreensView.findViewById(R.id.btn_R);
            btn_R.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_T = (Button) thisScreensView.findViewById(R.id.btn_T);
            btn_T.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_Y = (Button) thisScreensView.findViewById(R.id.btn_Y);
            btn_Y.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_U = (Button) thisScreensView.findViewById(R.id.btn_U);
            btn_U.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_I = (Button) thisScreensView.findViewById(R.id.btn_I);
            btn_I.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_O = (Button) thisScreensView.findViewById(R.id.btn_O);
            btn_O.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_P = (Button) thisScreensView.findViewById(R.id.btn_P);
            btn_P.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_A = (Button) thisScreensView.findViewById(R.id.btn_A);
            btn_A.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_S = (Button) thisScreensView.findViewById(R.id.btn_S);
            btn_S.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_D = (Button) thisScreensView.findViewById(R.id.btn_D);
            btn_D.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_F = (Button) thisScreensView.findViewById(R.id.btn_F);
            btn_F.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_G = (Button) thisScreensView.findViewById(R.id.btn_G);
            btn_G.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_H = (Button) thisScreensView.findViewById(R.id.btn_H);
            btn_H.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_J = (Button) thisScreensView.findViewById(R.id.btn_J);
            btn_J.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_K = (Button) thisScreensView.findViewById(R.id.btn_K);
            btn_K.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_L = (Button) thisScreensView.findViewById(R.id.btn_L);
            btn_L.setBackgroundResource(R.drawable.hngmn_teal_button);
            // The random-letter helper starts disabled; letterPressed enables it on the fourth
            // miss and animateButtonABC makes it stand out.
            btn_abc = (Button) thisScreensView.findViewById(R.id.btn_abc);
            btn_abc.setBackgroundResource(R.drawable.hngmn_fawn_button);
            btn_abc.setEnabled(false);
            btn_Z = (Button) thisScreensView.findViewById(R.id.btn_Z);
            btn_Z.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_X = (Button) thisScreensView.findViewById(R.id.btn_X);
            btn_X.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_C = (Button) thisScreensView.findViewById(R.id.btn_C);
            btn_C.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_V = (Button) thisScreensView.findViewById(R.id.btn_V);
            btn_V.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_B = (Button) thisScreensView.findViewById(R.id.btn_B);
            btn_B.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_N = (Button) thisScreensView.findViewById(R.id.btn_N);
            btn_N.setBackgroundResource(R.drawable.hngmn_teal_button);
            btn_M = (Button) thisScreensView.findViewById(R.id.btn_M);
            btn_M.setBackgroundResource(R.drawable.hngmn_teal_button);
            // The hint button starts disabled; letterPressed enables it on the fifth miss.
            btn_hint = (Button) thisScreensView.findViewById(R.id.btn_hint);
            btn_hint.setBackgroundResource(R.drawable.hngmn_fawn_button);
            btn_hint.setEnabled(false);

            context = getActivity().getApplicationContext();
            // The ad is loaded in the background now, so it has time to be ready when the result
            // dialog offers to show it.
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_hangman));
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequest);

            // Leaving by the back button goes straight to the Game Menu screen without calling
            // endQuiz, so nothing is counted or saved for the unfinished round.
            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname(
                            "Game Menu");
                    loadScreenObject(null, tapScreenLoadObject);
                }
            });

            // Every letter button uses the same handler: letterPressed reads the letter from the
            // tapped button's own text, so no per-letter code is needed.
            btn_Q.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            btn_W.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });

            btn_E.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });

            btn_R.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            btn_T.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            btn_Y.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            btn_U.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            btn_I.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            btn_O.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            btn_P.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            btn_A.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            btn_S.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            btn_D.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            btn_F.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            btn_G.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            btn_H.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            btn_J.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            btn_K.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            btn_L.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            // Reveals one remaining letter and halves the round score with integer division, so
            // 11000 becomes 5500 and 7001 becomes 3500.
            btn_abc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showrandomletter();
                    scoreint = scoreint / 2;
                    score.setText("Score: " + scoreint);
                }
            });
            btn_Z.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            btn_X.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            btn_C.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            btn_V.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            btn_B.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            btn_N.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            btn_M.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    letterPressed(view);
                }
            });
            // Shows the hint and halves the score the same way. Using both helpers in one round
            // quarters it: 11000 goes to 5500 and then 2750.
            btn_hint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showhint();
                    scoreint = scoreint / 2;
                    score.setText("Score: " + scoreint);
                }
            });

            //set info button
            btn_i.setOnClickListener(new View.OnClickListener() {
                // Opens a non-cancelable info dialog explaining scoring; only its "Got It" button
                // closes it.
                @Override
                public void onClick(View v) {

                    LayoutInflater inflater = getActivity().getLayoutInflater();

                    View view = inflater.inflate(R.layout.alert_dialog_unlock, null);

                    AlertDialog.Builder adbuilder = new AlertDialog.Builder(getActivity());
                    adbuilder.setCancelable(false);

                    adbuilder.setView(view);

                    //set the views & text attributes
                    TextView titleText = (TextView) view.findViewById(R.id.title);
                    titleText.setTypeface(os);

                    TextView messageText = (TextView) view.findViewById(R.id.message);
                    messageText.setTypeface(os);

                    Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
                    btn_cancel.setTypeface(os);

                    //set text per message
                    titleText.setText("INFO & SCORING");
                    titleText.setTextColor(Color.parseColor("#00DDFF"));
                    messageText.setText(R.string.hangmaninfo_text);
                    btn_cancel.setText("Got It");

                    final AlertDialog ad1 = adbuilder.create();

                    ad1.show();

                    //button click listener
                    btn_cancel.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {
                            // The listener is attached only to btn_cancel, so the id check always
                            // passes here.
                            if (R.id.btn_cancel == v.getId()) {
                                ad1.cancel();
                            }
                        }
                    });
                }
            });

            //play
            playGame();

            // playGame has already run, so the cells and buttons are set for the first puzzle when
            // the view is attached.
            return thisScreensView;

        }

        /**
         * Only logs before handing on to the base class.
         */
        @Override
        public void onStart() {
            BT_debugger.showIt(fragmentName + ":onStart");
            super.onStart();
        }

        @Override
        public void onResume() {
            BT_debugger.showIt(fragmentName + ":onResume");
            super.onResume();
            // New sound players are created on every resume because onPause and onStop release
            // them.
            setupQuizSounds();
        }

        @Override
        public void onPause() {
            super.onPause();
            BT_debugger.showIt(fragmentName + ":onPause");
            // Releases both players whenever the screen leaves the foreground.
            killQuizSounds();
        }

        @Override
        public void onStop() {
            super.onStop();
            BT_debugger.showIt(fragmentName + ":onStop");
            // Runs after onPause has already released the players; the null checks inside make
            // this second call do nothing.
            killQuizSounds();
        }


        /**
         * Creates one MediaPlayer per sound file, each only when its name is longer than one
         * character and the asset exists under BT_Audio. Any failure is logged and the round then
         * plays without that sound.
         */
        public void setupQuizSounds() {
            BT_debugger.showIt(fragmentName + ":setupQuizSounds");
            //the following is needed to play sound effects
            if (quizSoundEffectFileNameCorrect.length() > 1 && BT_fileManager.doesProjectAssetExist("BT_Audio",
                    quizSoundEffectFileNameCorrect)) {
                // The descriptor gives the player an offset and length inside the app's packaged
                // assets, so no copy of the file is made.
                try {
                    AssetFileDescriptor afd = welnonia_appDelegate.getApplication().getAssets().openFd(
                            "BT_Audio/" + quizSoundEffectFileNameCorrect);
                    soundPlayerCorrect = new MediaPlayer();
                    soundPlayerCorrect.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    // The player keeps its own reference to the data after setDataSource, so the
                    // descriptor can be closed at once.
                    afd.close();
                    // Preparation runs in the background and returns straight away; start is
                    // called later, at the end of a round.
                    soundPlayerCorrect.prepareAsync();
                } catch (Exception e) {
                    BT_debugger.showIt(fragmentName + ":EXCEPTION setting up soundPlayerCorrect. " +
                            "Message: " + e.toString());
                }
            }

            if (quizSoundEffectFileNameIncorrect.length() > 1 && BT_fileManager.doesProjectAssetExist("BT_Audio",
                    quizSoundEffectFileNameIncorrect)) {
                try {
                    AssetFileDescriptor afd = welnonia_appDelegate.getApplication().getAssets().openFd(
                            "BT_Audio/" + quizSoundEffectFileNameIncorrect);
                    // Same setup as the win sound, for the loss sound.
                    soundPlayerIncorrect = new MediaPlayer();
                    soundPlayerIncorrect.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    soundPlayerIncorrect.prepareAsync();
                } catch (Exception e) {
                    BT_debugger.showIt(fragmentName + ":EXCEPTION setting up soundPlayerIncorrect. " +
                            "Message: " + e.toString());
                }
            }
        }

        /**
         * Stops a playing sound, releases the native player and nulls the field. The null lets it
         * be called twice in a row and lets letterPressed skip playback when no player exists.
         */
        public void killQuizSounds() {
            BT_debugger.showIt(fragmentName + ":killQuizSounds");
            //stop and release the sound players
            if (soundPlayerCorrect != null) {
                if (soundPlayerCorrect.isPlaying()) {
                    soundPlayerCorrect.stop();
                }
                soundPlayerCorrect.release();
                // Nulling after release keeps letterPressed from starting a released player.
                soundPlayerCorrect = null;
            }
            if (soundPlayerIncorrect != null) {
                if (soundPlayerIncorrect.isPlaying()) {
                    soundPlayerIncorrect.stop();
                }
                soundPlayerIncorrect.release();
                soundPlayerIncorrect = null;
            }
        }

    /**
     * Starts a round: resets the keyboard, gallows and helper state, reads the next puzzle index
     * from preferences, sets the starting score from the category, fills the 25 cells and computes
     * how many letter hits win. Finally it saves the following index so the next round moves on.
     */
    private void playGame(){




        //reset hint
        hint.setText("help ...");
        //reset buttons
        resetButtons();
        //show gallows
        gallows.setImageResource(R.drawable.android_hangman_gallows);

        //clear unique and duplicate lists, first and second arrays
        uniqueList.clear();
        // These lists would otherwise carry letters from the previous round into showrandomletter.
        duplicateList.clear();
        first.clear();
        second.clear();
        //initialise correctChars string
        correctChars = "";

        //retrieve data stored in shared preferences - last puzzle id number used
        SharedPreferences spLastHangman = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        // On first launch no value is stored, so play starts at entry 0.
        lastHangmanFromSP = spLastHangman.getInt("lastHangmanAsked", 0);

        // The stored index is used as-is, so it must be below the array's length. The entry splits
        // on "/" into category, word, hint and lowercase answer, and the last four pieces are read
        // in that order from the end.
        newWordAll = words[lastHangmanFromSP];

        BT_debugger.showIt(fragmentName + " Value of lastHangmanFromSP is : " + lastHangmanFromSP);

        //divide the line to multiple strings (0 = category, 1 = the word, 2 = hint, 3 = the answer with lowercases)
        segments = newWordAll.split("/");

        //define the variable to manipulate - the answer string
        loweranswerstring = segments[segments.length-1];
        //define the variable to manipulate - the hint string
        hintstring = segments[segments.length-2];
        //define the variable to manipulate - the short answer string
        newWord = segments[segments.length-3];
        //define the variable to manipulate - category string
        categorystring = segments[segments.length-4];

        Log.d(TAG, "loweranswer string = " + loweranswerstring);
        Log.d(TAG, "new Word = " + newWord);
        Log.d(TAG, "category string = " + categorystring);
        Log.d(TAG, "hint string = " + hintstring);

        //update category
        category.setText(categorystring);

        //check category and set score to a higher value
        if (categorystring.contains("easy")) {
            // The category is tested for "easy" first and then "medium"; any other category starts
            // at 14000. A category "medium - easy" would count as easy, since contains matches
            // anywhere in the text.
            scoreint = 10000;
        } else if(categorystring.contains("medium")) {
            scoreint = 12000;
        } else {
            scoreint = 14000;
        }

        //update screen with the score
        score.setText("Score: " + scoreint);

        //gets a new word if it repeats the current one
        while (newWord.equals(currWord)) newWord = words[rand.nextInt(words.length)];
        //set current word as chosen one
        currWord = newWord;

        //get the letters of the word
        String Lett0 = Character.toString(currWord.charAt(0));
        // Exactly 25 characters are copied, one per cell, so every puzzle word must be at least 25
        // characters long or charAt throws. Shorter words are expected to be padded with '^'.
        String Lett1 = Character.toString(currWord.charAt(1));
        String Lett2 = Character.toString(currWord.charAt(2));
        String Lett3 = Character.toString(currWord.charAt(3));
        String Lett4 = Character.toString(currWord.charAt(4));
        String Lett5 = Character.toString(currWord.charAt(5));
        String Lett6 = Character.toString(currWord.charAt(6));
        String Lett7 = Character.toString(currWord.charAt(7));
        String Lett8 = Character.toString(currWord.charAt(8));
        String Lett9 = Character.toString(currWord.charAt(9));
        String Lett10 = Character.toString(currWord.charAt(10));
        String Lett11 = Character.toString(currWord.charAt(11));
        String Lett12 = Character.toString(currWord.charAt(12));
        String Lett13 = Character.toString(currWord.charAt(13));
        String Lett14 = Character.toString(currWord.charAt(14));
        String Lett15 = Character.toString(currWord.charAt(15));
        String Lett16 = Character.toString(currWord.charAt(16));
        String Lett17 = Character.toString(currWord.charAt(17));
        String Lett18 = Character.toString(currWord.charAt(18));
        String Lett19 = Character.toString(currWord.charAt(19));
        String Lett20 = Character.toString(currWord.charAt(20));
        String Lett21 = Character.toString(currWord.charAt(21));
        String Lett22 = Character.toString(currWord.charAt(22));
        String Lett23 = Character.toString(currWord.charAt(23));
        String Lett24 = Character.toString(currWord.charAt(24));

        // Lett[j] and LettViews[j] line up, so cell j shows character j of currWord.
        String[] Lett = {Lett0, Lett1, Lett2, Lett3, Lett4, Lett5, Lett6, Lett7, Lett8, Lett9,
                Lett10, Lett11, Lett12, Lett13, Lett14, Lett15, Lett16, Lett17, Lett18, Lett19,
                Lett20, Lett21, Lett22, Lett23, Lett24};

        // Gathers the 25 cell views so the loop below can style them by position.
        TextView[] LettViews = new TextView[25];
        LettViews[0] = lett0;
        LettViews[1] = lett1;
        LettViews[2] = lett2;
        LettViews[3] = lett3;
        LettViews[4] = lett4;
        LettViews[5] = lett5;
        LettViews[6] = lett6;
        LettViews[7] = lett7;
        LettViews[8] = lett8;
        LettViews[9] = lett9;
        LettViews[10] = lett10;
        LettViews[11] = lett11;
        LettViews[12] = lett12;
        LettViews[13] = lett13;
        LettViews[14] = lett14;
        LettViews[15] = lett15;
        LettViews[16] = lett16;
        LettViews[17] = lett17;
        LettViews[18] = lett18;
        LettViews[19] = lett19;
        LettViews[20] = lett20;
        LettViews[21] = lett21;
        LettViews[22] = lett22;
        LettViews[23] = lett23;
        LettViews[24] = lett24;

        // Every cell gets its character as text. The styling decides whether it shows at once or
        // stays hidden until a correct guess.
        for(int j=0; j != LettViews.length;j++){
            LettViews[j].setText(Lett[j]);

            // Spaces and the listed punctuation are shown at once in white on the letter_xx tile,
            // since they are never guessed.
            if(Lett[j].equals(" ") || Lett[j].equals("'") || Lett[j].equals("(") || Lett[j].equals(")")
                    || Lett[j].equals("/") || Lett[j].equals(".") || Lett[j].equals("-")
                    || Lett[j].equals("?") || Lett[j].equals(",") || Lett[j].equals("!"))
            {
                LettViews[j].setGravity(Gravity.CENTER);
                LettViews[j].setTextColor(Color.parseColor("#ffffffff"));
                LettViews[j].setBackgroundResource(R.drawable.letter_xx);
            } else if (Lett[j].equals("^")) {
                // Padding '^' cells get fully transparent text (alpha 00) on the letter_xx tile,
                // so the filler never shows.
                LettViews[j].setGravity(Gravity.CENTER);
                LettViews[j].setTextColor(Color.parseColor("#00ff0000"));
                LettViews[j].setBackgroundResource(R.drawable.letter_xx);
            } else {
                // Letter cells get transparent text on letter_bg; letterPressed turns their text
                // white when the letter is guessed.
                LettViews[j].setGravity(Gravity.CENTER);
                LettViews[j].setTextColor(Color.parseColor("#00ff0000"));
                LettViews[j].setBackgroundResource(R.drawable.letter_bg);
            }
        }

        // Strips the same symbols that were styled as shown or padding, leaving only the
        // characters to guess. For a word beginning "ROCK 'N' ROLL" followed by '^' padding,
        // shortWord is "ROCKNROLL" and numChars is 9.
        shortWord10 = currWord.replace(" ", "");
        shortWord9 = shortWord10.replace("(", "");
        shortWord8 = shortWord9.replace(")", "");
        shortWord7 = shortWord8.replace("^", "");
        shortWord6 = shortWord7.replace("!", "");
        shortWord5 = shortWord6.replace(",", "");
        shortWord4 = shortWord5.replace("?", "");
        shortWord3 = shortWord4.replace("-", "");
        shortWord2 = shortWord3.replace("/", "");
        shortWord1 = shortWord2.replace(".", "");
        shortWord = shortWord1.replace("'", "");

        //get length of chosen word
        numChars = shortWord.length();

        Log.d(TAG, "Short Word is = " + shortWord);
        Log.d(TAG, "Short Word Length = " + numChars);

        //initialise correct and wrong guesses
        numCorr = 0;
        // Both counters start at zero each round; letterPressed's win and miss checks rely on
        // that.
        numWrong = 0;

        // Works out the next index with a wrap. With totalNumberWords 1220, index 1218 stores 1219
        // and index 1219 stores 0, so the cycle restarts.
        checkLastHangmanFromSP = lastHangmanFromSP + 1;

        if (checkLastHangmanFromSP < totalNumberWords) {
            lastHangmanFromSPend = checkLastHangmanFromSP;
        } else {
            lastHangmanFromSPend = 0;
        }

        //reset shared preferences to store the newly chosen lastHangman value
        SharedPreferences spNewHangman = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        // The next index is committed before any guess, so leaving mid-round still moves on to a
        // new puzzle next time.
        SharedPreferences.Editor editor = spNewHangman.edit();
        editor.putInt("lastHangmanAsked", lastHangmanFromSPend);
        editor.commit();

    }

    //user pressed a letter
    public void letterPressed(View view){

        // Handles a letter tap. It marks the button used, reveals every cell holding that
        // character and counts each one. A full solve plays the win sound and ends the round; a
        // miss moves the gallows on and costs 1000 points, and a miss after five ends it as a
        // loss. Example: a hard entry starts at 14000, two misses leave 12000, and a full solve
        // then ends the round with 12000.
        Button clickedButton = (Button) view;

        // The letter is the first character of the button's label, compared exactly with currWord,
        // so labels and puzzle words must use the same letter case.
        String ltr = clickedButton.getText().toString();
        char letterChar = ltr.charAt(0);
        Log.d(TAG, "letter pressed = " + ltr);

        //disable button
        view.setEnabled(false);

        // Disabling and hiding the button means each letter can be pressed only once per round.
        // Without it a second press would add the same cells to numCorr again.
        view.setVisibility(view.INVISIBLE);

        //check if valid letter
        boolean correct = false;

        // Position k in this array is cell k, matching character k of currWord.
        TextView[] LettViews = {lett0, lett1, lett2, lett3, lett4, lett5, lett6, lett7,
                lett8, lett9, lett10, lett11, lett12, lett13, lett14, lett15,
                lett16, lett17, lett18, lett19, lett20, lett21, lett22, lett23, lett24};

        // Every position is checked, so repeated letters are all revealed and counted by one
        // press.
        for(int k=0; k != currWord.length();k++){

            if(currWord.charAt(k)==letterChar){
                correct = true;
                numCorr++;
                Log.d(TAG, "num correct = " + numCorr);
                // Turns the cell's transparent text white, revealing that letter.
                LettViews[k].setTextColor(Color.parseColor("#ffffffff"));
                // Records the hit for showrandomletter, which leaves out letters already found.
                correctChars += letterChar;
                Log.d(TAG, "correct Chars = " + correctChars);
            }
        }

        //check for incorrect answer
        if(correct){
            //check win
            if(numCorr==numChars){

                //play sound - correct
                if (soundPlayerCorrect != null) {
                    // Only a complete solve plays the win sound; a correct guess that leaves cells
                    // hidden ends with no sound.
                    soundPlayerCorrect.start();
                }

                // Called only when numCorr reaches numChars, which endQuiz uses again to tell a
                // win from a loss.
                endQuiz();

            }

        }
        else if(numWrong<numLives){
            // Misses one to five land here; each shows the next body part and takes 1000 points
            // off.
            numWrong++;

            Log.d(TAG, "num wrong = " + numWrong);

            if(numWrong==1) {
                gallows.setImageResource(R.drawable.android_hangman_head);
                scoreint -= 1000;
                score.setText("Score: " + scoreint);
            }
            if(numWrong==2) {
                gallows.setImageResource(R.drawable.android_hangman_body);
                scoreint -= 1000;
                score.setText("Score: " + scoreint);
            }
            if(numWrong==3) {
                gallows.setImageResource(R.drawable.android_hangman_arm1);
                scoreint -= 1000;
                score.setText("Score: " + scoreint);
            }
            // The fourth miss also enables and highlights the random-letter helper.
            if(numWrong==4) {
                gallows.setImageResource(R.drawable.android_hangman_arm2);
                scoreint -= 1000;
                score.setText("Score: " + scoreint);

                //enable button abc
                btn_abc.setEnabled(true);

                //animate button
                animateButtonABC();
            }
            // The fifth miss also enables and highlights the hint; one more miss ends the round.
            if(numWrong==5) {
                gallows.setImageResource(R.drawable.android_hangman_leg1);
                scoreint -= 1000;
                score.setText("Score: " + scoreint);

                //enable hint button
                btn_hint.setEnabled(true);

                //animate button
                animateButtonHint();
            }

        } else {//Failed to win

            //play sound - incorrect
            if (soundPlayerIncorrect != null) {
                // Reached on a miss when numWrong is already 5, so this is the sixth miss. The
                // score is zeroed, so the loss adds nothing to the cumulative total.
                soundPlayerIncorrect.start();
            }

            // Final gallows picture for a lost round.
            gallows.setImageResource(R.drawable.android_hangman_leg2);
            scoreint = 0;

            endQuiz();
        }
    }

    //disable buttons and change screen when game over
    public void endQuiz(){
        // Settles a finished round. It locks the keyboard and counts the game, the wins and the
        // streak, adds the score to the total, and sets milestone flags in "MyData". It then works
        // out which achievement texts are new this game, saves the updated list and shows the
        // result dialog. Finally it clears the round fields. Wins are detected again here by
        // numCorr equal to numChars.
        BT_debugger.showIt(fragmentName + ":endQuiz");

        // Done first so no button can change the score or counters while the dialog is built and
        // shown.
        disableBtns();

        //retrieve data stored in shared preferences - previous achievement earned
        SharedPreferences spPreQAchievements = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        // Comma-separated texts of achievements announced in earlier games; defaults to empty on
        // first play.
        String preqachievementsstring = spPreQAchievements.getString("newpreqlist", "");

        //create arraylist from achievements string
        Collection<String> preqachievements = new ArrayList<>(Arrays.asList(preqachievementsstring.split(",")));

        //create arraylist for achievements earned during the game
        Collection<String> postqachievements = new ArrayList<>();

        //initialise new editor
        SharedPreferences spAchieve = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        spAchieve.edit();

        //retrieve data stored in shared preferences - games played - conditional achievements
        SharedPreferences spgamesplayed = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        // Counts every finished round, won or lost.
        int gamesPlayed = spgamesplayed.getInt("numberofgames", 0);
        gamesPlayed = gamesPlayed + 1;
        SharedPreferences.Editor editor1 = spgamesplayed.edit();
        editor1.putInt("numberofgames", gamesPlayed);
        editor1.commit();

        //set game played achievement unlocked when value reached
        if (gamesPlayed == 5) {
            // Each milestone uses exact equality, so it fires only in the game that reaches that
            // count. The flag is stored and its text added to this game's list.
            editor1.putBoolean("spA6", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA6a));
        }
        if (gamesPlayed == 10) {
            editor1.putBoolean("spA12", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA12a));
        }
        if (gamesPlayed == 15) {
            editor1.putBoolean("spA18", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA18a));
        }
        if (gamesPlayed == 20) {
            editor1.putBoolean("spA25", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA25a));
        }
        if (gamesPlayed == 30) {
            editor1.putBoolean("spA31", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA31a));
        }
        if (gamesPlayed == 40) {
            editor1.putBoolean("spA38", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA38a));
        }
        if (gamesPlayed == 50) {
            editor1.putBoolean("spA45", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA45a));
        }
        if (gamesPlayed == 60) {
            editor1.putBoolean("spA52", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA52a));
        }
        if (gamesPlayed == 70) {
            editor1.putBoolean("spA59", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA59a));
        }
        if (gamesPlayed == 80) {
            editor1.putBoolean("spA65", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA65a));
        }

        //retrieve data stored in shared preferences - number of hangman games completed - conditional achievements
        SharedPreferences sphangmangamescorrect = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        // Stored count of solved puzzles, raised by one only on a win.
        int hangmanGamesCorrect = sphangmangamescorrect.getInt("hangmannumberofgamescorrect", 0);
        if(numCorr == numChars) {
            hangmanGamesCorrect = hangmanGamesCorrect + 1;
            editor1 = sphangmangamescorrect.edit();
            editor1.putInt("hangmannumberofgamescorrect", hangmanGamesCorrect);
            editor1.commit();
        }

        //set achievement unlocked when value reached
        if (hangmanGamesCorrect == 5) {
            // The check uses the current count, so a loss right after reaching 5 adds this text
            // again. The removeAll step below keeps it from being announced a second time.
            editor1.putBoolean("spA71", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA71a));
        }
        if (hangmanGamesCorrect == 10) {
            editor1.putBoolean("spA72", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA72a));
        }
        if (hangmanGamesCorrect == 20) {
            editor1.putBoolean("spA73", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA73a));
        }
        if (hangmanGamesCorrect == 50) {
            editor1.putBoolean("spA74", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA74a));
        }

        //retrieve data stored in shared preferences - hangman streak games
        SharedPreferences sphangmanstreak = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        // Consecutive wins: a win adds one and a loss resets it to 0.
        int hangmanStreak = sphangmanstreak.getInt("hangmanstreak", 0);

        if(numCorr == numChars) {
            hangmanStreak = hangmanStreak + 1;
            editor1 = sphangmanstreak.edit();
            editor1.putInt("hangmanstreak", hangmanStreak);
            editor1.commit();
        } else {
            // Any loss, including one following a long run, resets the saved streak.
            hangmanStreak = 0;
            editor1 = sphangmanstreak.edit();
            editor1.putInt("hangmanstreak", hangmanStreak);
            editor1.commit();
        }

        //set achievement unlocked when value reached
        if (hangmanStreak == 10) {
            // Streak milestones also use exact equality; a run of 20 passes through 10 and
            // triggers both, in separate games.
            editor1.putBoolean("spA75", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA75a));
        }
        if (hangmanStreak == 20) {
            editor1.putBoolean("spA76", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA76a));
        }

        //retrieve data stored in shared preferences - cumulative score
        SharedPreferences spcumulativescore = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        // The round score is added after all penalties and halvings, so a loss adds 0.
        cumulativeScore = spcumulativescore.getInt("cumulative", 0);
        cumulativeScore = cumulativeScore + scoreint;
        editor1 = spcumulativescore.edit();
        editor1.putInt("cumulative", cumulativeScore);
        editor1.commit();

        //set achievement unlocked if value has been reached
        if (cumulativeScore > 50000) {
            // These thresholds use greater-than, so once passed they add their text in every later
            // game. Only the removeAll step stops repeat announcements.
            editor1.putBoolean("spA5", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA5a));
        }
        if (cumulativeScore > 100000) {
            editor1.putBoolean("spA11", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA11a));
        }
        if (cumulativeScore > 150000) {
            editor1.putBoolean("spA17", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA17a));
        }
        if (cumulativeScore > 200000) {
            editor1.putBoolean("spA24", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA24a));
        }
        if (cumulativeScore > 250000) {
            editor1.putBoolean("spA30", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA30a));
        }
        if (cumulativeScore > 500000) {
            editor1.putBoolean("spA37", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA37a));
        }
        if (cumulativeScore > 750000) {
            editor1.putBoolean("spA44", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA44a));
        }
        if (cumulativeScore > 1000000) {
            editor1.putBoolean("spA51", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA51a));
        }
        if (cumulativeScore > 1250000) {
            editor1.putBoolean("spA58", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA58a));
        }
        if (cumulativeScore > 1500000) {
            editor1.putBoolean("spA64", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA64a));
        }
        if (cumulativeScore > 2000000) {
            editor1.putBoolean("spA69", true);
            editor1.commit();
            postqachievements.add(getString(R.string.spA69a));
        }

        //use list of all achievements earned (postqachievements) and pre game achievements (preqachievements)
        //to find new achievements unlocked in current game only (postqachivementsformessage)
        List<String> postqachivementsformessage = new ArrayList<>(postqachievements);
        // Keeps only texts not announced before. Example: stored "X," becomes [X]; if this game
        // yields X and Y, the message lists only Y.
        postqachivementsformessage.removeAll(preqachievements);

        //set new achievements (for message) to proper format for display on screen
        StringBuilder csvList = new StringBuilder();
        for(String s : postqachivementsformessage){
            // Each new achievement becomes its own line ending in "(unlocked)" for the dialog.
            csvList.append(s);
            csvList.append(" (unlocked)\n");
        }

        //add pre-game achievements for next game to the new achievements so has all previously earned
        List<String> newpreqachievements = new ArrayList<>(preqachievements);
        // Next game's baseline: the earlier list plus what is new now, so each text is announced
        // once.
        newpreqachievements.addAll(postqachivementsformessage);

        //set new total pre-game achievements to proper format to store in shared preferences
        StringBuilder csvList1 = new StringBuilder();
        for(String pq : newpreqachievements){
            // Every entry is followed by a comma. String.split drops the final empty piece when
            // this is read back, so the trailing comma adds no entry.
            csvList1.append(pq);
            csvList1.append(",");
        }

        //store total pre-game achievements to shared preferences
        SharedPreferences sppreqachivements = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        editor1 = sppreqachivements.edit();
        // Stored as the baseline that the next endQuiz call reads at its start.
        editor1.putString("newpreqlist", csvList1.toString());
        editor1.commit();

        BT_debugger.showIt(fragmentName + "start pre game achievements: " + preqachievements);
        BT_debugger.showIt(fragmentName + "all achievements unlocked in this game: " + postqachievements);
        BT_debugger.showIt(fragmentName + "new achievements unlocked in this game (for message): " + postqachivementsformessage);
        BT_debugger.showIt(fragmentName + "pre game achievements for next game: " + csvList1);

        //complete achievement + complete game
        //retrieve data stored in shared preferences - achievement completion - conditional achievement
        SharedPreferences spComplete = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        // Counts games ended while all 70 flags were set.
        int completeTally = spComplete.getInt("complete", 0);

        //retrieve individual achievements
        Boolean A1 = spAchieve.getBoolean("spA1", false);
        Boolean A2 = spAchieve.getBoolean("spA2", false);
        Boolean A3 = spAchieve.getBoolean("spA3", false);
        Boolean A4 = spAchieve.getBoolean("spA4", false);
        Boolean A5 = spAchieve.getBoolean("spA5", false);
        Boolean A6 = spAchieve.getBoolean("spA6", false);
        Boolean A7 = spAchieve.getBoolean("spA7", false);
        Boolean A8 = spAchieve.getBoolean("spA8", false);
        Boolean A9 = spAchieve.getBoolean("spA9", false);
        Boolean A10 = spAchieve.getBoolean("spA10", false);
        Boolean A11 = spAchieve.getBoolean("spA11", false);
        Boolean A12 = spAchieve.getBoolean("spA12", false);
        Boolean A13 = spAchieve.getBoolean("spA13", false);
        Boolean A14 = spAchieve.getBoolean("spA14", false);
        Boolean A15 = spAchieve.getBoolean("spA15", false);
        Boolean A16 = spAchieve.getBoolean("spA16", false);
        Boolean A17 = spAchieve.getBoolean("spA17", false);
        Boolean A18 = spAchieve.getBoolean("spA18", false);
        Boolean A19 = spAchieve.getBoolean("spA19", false);
        Boolean A20 = spAchieve.getBoolean("spA20", false);
        Boolean A21 = spAchieve.getBoolean("spA21", false);
        Boolean A22 = spAchieve.getBoolean("spA22", false);
        Boolean A23 = spAchieve.getBoolean("spA23", false);
        Boolean A24 = spAchieve.getBoolean("spA24", false);
        Boolean A25 = spAchieve.getBoolean("spA25", false);
        Boolean A26 = spAchieve.getBoolean("spA26", false);
        Boolean A27 = spAchieve.getBoolean("spA27", false);
        Boolean A28 = spAchieve.getBoolean("spA28", false);
        Boolean A29 = spAchieve.getBoolean("spA29", false);
        Boolean A30 = spAchieve.getBoolean("spA30", false);
        Boolean A31 = spAchieve.getBoolean("spA31", false);
        Boolean A32 = spAchieve.getBoolean("spA32", false);
        Boolean A33 = spAchieve.getBoolean("spA33", false);
        Boolean A34 = spAchieve.getBoolean("spA34", false);
        Boolean A35 = spAchieve.getBoolean("spA35", false);
        Boolean A36 = spAchieve.getBoolean("spA36", false);
        Boolean A37 = spAchieve.getBoolean("spA37", false);
        Boolean A38 = spAchieve.getBoolean("spA38", false);
        Boolean A39 = spAchieve.getBoolean("spA39", false);
        Boolean A40 = spAchieve.getBoolean("spA40", false);
        Boolean A41 = spAchieve.getBoolean("spA41", false);
        Boolean A42 = spAchieve.getBoolean("spA42", false);
        Boolean A43 = spAchieve.getBoolean("spA43", false);
        Boolean A44 = spAchieve.getBoolean("spA44", false);
        Boolean A45 = spAchieve.getBoolean("spA45", false);
        Boolean A46 = spAchieve.getBoolean("spA46", false);
        Boolean A47 = spAchieve.getBoolean("spA47", false);
        Boolean A48 = spAchieve.getBoolean("spA48", false);
        Boolean A49 = spAchieve.getBoolean("spA49", false);
        Boolean A50 = spAchieve.getBoolean("spA50", false);
        Boolean A51 = spAchieve.getBoolean("spA51", false);
        Boolean A52 = spAchieve.getBoolean("spA52", false);
        Boolean A53 = spAchieve.getBoolean("spA53", false);
        Boolean A54 = spAchieve.getBoolean("spA54", false);
        Boolean A55 = spAchieve.getBoolean("spA55", false);
        Boolean A56 = spAchieve.getBoolean("spA56", false);
        Boolean A57 = spAchieve.getBoolean("spA57", false);
        Boolean A58 = spAchieve.getBoolean("spA58", false);
        Boolean A59 = spAchieve.getBoolean("spA59", false);
        Boolean A60 = spAchieve.getBoolean("spA60", false);
        Boolean A61 = spAchieve.getBoolean("spA61", false);
        Boolean A62 = spAchieve.getBoolean("spA62", false);
        Boolean A63 = spAchieve.getBoolean("spA63", false);
        Boolean A64 = spAchieve.getBoolean("spA64", false);
        Boolean A65 = spAchieve.getBoolean("spA65", false);
        Boolean A66 = spAchieve.getBoolean("spA66", false);
        Boolean A67 = spAchieve.getBoolean("spA67", false);
        Boolean A68 = spAchieve.getBoolean("spA68", false);
        Boolean A69 = spAchieve.getBoolean("spA69", false);
        Boolean A70 = spAchieve.getBoolean("spA70", false);

        // All 70 flags must be true; one missing flag leaves the tally unchanged.
        if (A1 && A2 && A3 && A4 && A5 && A6 && A7 && A8 && A9 && A10
                && A11 && A12 && A13 && A14 && A15 && A16 && A17 && A18 && A19 && A20
                && A21 && A22 && A23 && A24 && A25 && A26 && A27 && A28 && A29 && A30
                && A31 && A32 && A33 && A34 && A35 && A36 && A37 && A38 && A39 && A40
                && A41 && A42 && A43 && A44 && A45 && A46 && A47 && A48 && A49 && A50
                && A51 && A52 && A53 && A54 && A55 && A56 && A57 && A58 && A59 && A60
                && A61 && A62 && A63 && A64 && A65 && A66 && A67 && A68 && A69 && A70) {

            // The tally is 1 only in the first game that ends with every flag set; later games
            // raise it to 2 and beyond. The dialog therefore shows the completion message once.
            completeTally = completeTally + 1;
            editor1 = spComplete.edit();
            editor1.putInt("complete", completeTally);
            editor1.commit();
        } else {
            // Writes back the same value so the stored key exists even before completion.
            editor1 = spComplete.edit();
            editor1.putInt("complete", completeTally);
            editor1.commit();
        }

        //set title and message
        String titletext;
        String message;

        // Completion takes priority over the win or loss title; otherwise the answer text is the
        // message.
        if(completeTally == 1){
            titletext = "GAME COMPLETE";
            message = getResources().getString(R.string.complete);
        } else if (numCorr == numChars) {
            titletext = "WELL DONE";
            message = loweranswerstring;
        } else {
            titletext = "UNLUCKY - GOOD EFFORT";
            message = loweranswerstring;
        }

        // Locale grouping is applied, so 11000 shows as "11,000" in English locales.
        String PointsScored = NumberFormat.getIntegerInstance().format(scoreint);
        String HangmanCorrect = NumberFormat.getIntegerInstance().format(hangmanGamesCorrect);
        String HangmanStreak = NumberFormat.getIntegerInstance().format(hangmanStreak);
        String GamesPlayed = NumberFormat.getIntegerInstance().format(gamesPlayed);
        String CumulativeScore = NumberFormat.getIntegerInstance().format(cumulativeScore);

        //create dialog box
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Each call inflates a fresh dialog layout; the title, message and button fields are set
        // from it.
        View v = inflater.inflate(R.layout.alert_dialog_hangman, null);

        AlertDialog.Builder adbuilder = new AlertDialog.Builder(getActivity());
        // Non-cancelable, so the only ways out are the two buttons, both of which navigate away.
        adbuilder.setCancelable(false);

        adbuilder.setView(v);

        //set the views & text attributes
        titleText = (TextView) v.findViewById(R.id.title);
        titleText.setTextColor(Color.parseColor("#00DDFF"));
        messageText = (TextView) v.findViewById(R.id.message);
        btn_playagain = (Button) v.findViewById(R.id.btn_playagain);
        btn_gamemenu = (Button) v.findViewById(R.id.btn_gamemenu);

        //build the results message
        String tmpResults = "";

        // Reads back the value committed above, so it equals completeTally.
        int completeTally1 = spComplete.getInt("complete", 0);

        // The completion screen shows only its message, without scores or counters.
        if (completeTally1 == 1) {
            //set text per message
            titleText.setText(titletext);
            //add a blank line
            tmpResults += "\n";
            //add message
            tmpResults = tmpResults+"\n"+message;
            tmpResults += "\n";

        } else if (postqachivementsformessage.isEmpty()){ //no new achievements message

            // No new achievements: the answer, then this game's score and the four saved counters.
            titleText.setText(titletext);
            tmpResults = tmpResults+"\n"+message;
            tmpResults += "\n";
            tmpResults = tmpResults+"\nYour Game Score: "+PointsScored;
            tmpResults = tmpResults+"\nHangman Problems Solved: "+HangmanCorrect;
            tmpResults = tmpResults+"\nHangman Streak: "+HangmanStreak;
            tmpResults = tmpResults+"\nTotal Games Played: "+GamesPlayed;
            tmpResults = tmpResults+"\nYour Cumulative Score: "+CumulativeScore;

        } else {//new achievements message

            // New achievements: the same layout with the "(unlocked)" lines placed before the
            // scores.
            titleText.setText(titletext);
            tmpResults = tmpResults+"\n"+message;
            tmpResults += "\n";
            tmpResults = tmpResults+"\n"+csvList;
            tmpResults = tmpResults+"\nYour Game Score: "+PointsScored;
            tmpResults = tmpResults+"\nHangman Problems Solved: "+HangmanCorrect;
            tmpResults = tmpResults+"\nHangman Streak: "+HangmanStreak;
            tmpResults = tmpResults+"\nTotal Games Played: "+GamesPlayed;
            tmpResults = tmpResults+"\nYour Cumulative Score: "+CumulativeScore;

        }

        //display correct infos message
        messageText.setText(tmpResults);

        final AlertDialog ad1 = adbuilder.create();

        // Shown before the ad flag is set below; the button listeners read that flag only when
        // tapped, after it is set.
        ad1.show();

        spgamesplayed = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        // Reads back the count committed earlier in this method.
        gamesPlayed = spgamesplayed.getInt("numberofgames", 0);
        BT_debugger.showIt(fragmentName + " :" + "gamesPlayed = " + gamesPlayed);
        // The fourth, eighth, twelfth game and so on are ad games; 6 % 4 is 2, so the sixth game
        // shows none.
        if (gamesPlayed % 4 == 0) {
            divby4 = true;
        } else {
            divby4 = false;
        }

        BT_debugger.showIt(fragmentName + " :" + "divby4 Boolean = " + divby4);

        //button click listener
        btn_playagain.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Both branches navigate to the same screen; only the matching id closes the
                // dialog and may show the ad.
                if (R.id.btn_playagain == v.getId()) {

                    ad1.cancel();

                    if (divby4) {

                        // An ad that has not finished loading is skipped rather than waited for.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            BT_debugger.showIt(fragmentName + " :" + "ad shown = yes");
                        } else {
                            BT_debugger.showIt(fragmentName + " :" + "ad shown = no");
                        }

                    } else {
                        BT_debugger.showIt(fragmentName + " :" + "ad shown = no");
                    }

                    // Reloads the Hangman screen for the next round.
                    BT_item nextScreenObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Hangman");
                    loadScreenObject(null, nextScreenObject);

                } else {
                    BT_item nextScreenObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Hangman");
                    loadScreenObject(null, nextScreenObject);
                }
            }
        });

        btn_gamemenu.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (R.id.btn_gamemenu == v.getId()) {

                    ad1.cancel();

                    if (divby4) {

                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            BT_debugger.showIt(fragmentName + " :" + "ad shown = yes");
                        } else {
                            BT_debugger.showIt(fragmentName + " :" + "ad shown = no");
                        }

                    } else {
                        BT_debugger.showIt(fragmentName + " :" + "ad shown = no");
                    }

                    // Returns to the Game Menu screen.
                    BT_item nextScreenObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Game Menu");
                    loadScreenObject(null, nextScreenObject);

                } else {
                    BT_item nextScreenObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Game Menu");
                    loadScreenObject(null, nextScreenObject);
                }
            }
        });

        //clear all variables
        newWordAll = "";
        // The dialog text was built above, so clearing these here does not change what the player
        // sees.
        newWord = "";
        segments = new String[segments.length];
        hintstring = "";
        categorystring = "";
        loweranswerstring = "";
        // scoreint is static, so zeroing it here stops the finished round's score from carrying
        // over to another instance.
        scoreint = 0;
        index = 0;
    }

    //to reset all buttons in alphabet starting a new game
    public void resetButtons(){

        // Brings the keyboard back to the start of a round: enables and shows the 26 letter
        // buttons, restores their teal backgrounds, and leaves both helper buttons visible but
        // disabled.
        btn_Q.setEnabled(true);
        btn_W.setEnabled(true);
        btn_E.setEnabled(true);
        btn_R.setEnabled(true);
        btn_T.setEnabled(true);
        btn_Y.setEnabled(true);
        btn_U.setEnabled(true);
        btn_I.setEnabled(true);
        btn_O.setEnabled(true);
        btn_P.setEnabled(true);
        btn_A.setEnabled(true);
        btn_S.setEnabled(true);
        btn_D.setEnabled(true);
        btn_F.setEnabled(true);
        btn_G.setEnabled(true);
        btn_H.setEnabled(true);
        btn_J.setEnabled(true);
        btn_K.setEnabled(true);
        btn_L.setEnabled(true);
        btn_Z.setEnabled(true);
        btn_X.setEnabled(true);
        btn_C.setEnabled(true);
        btn_V.setEnabled(true);
        btn_B.setEnabled(true);
        btn_N.setEnabled(true);
        btn_M.setEnabled(true);
        // The helpers stay disabled until the fourth and fifth misses of the new round.
        btn_hint.setEnabled(false);
        btn_abc.setEnabled(false);

        btn_Q.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_W.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_E.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_R.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_T.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_Y.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_U.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_I.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_O.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_P.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_A.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_S.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_D.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_F.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_G.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_H.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_J.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_K.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_L.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_Z.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_X.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_C.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_V.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_B.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_N.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_M.setBackgroundResource(R.drawable.hngmn_teal_button);
        // Fawn marks the helpers as locked; animateButtonABC and animateButtonHint switch them to
        // pink when unlocked.
        btn_abc.setBackgroundResource(R.drawable.hngmn_fawn_button);
        btn_hint.setBackgroundResource(R.drawable.hngmn_fawn_button);

        btn_Q.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_W.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_E.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_R.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_T.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_Y.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_U.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_I.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_O.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_P.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_A.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_S.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_D.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_F.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_G.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_H.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_J.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_K.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_L.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_Z.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_X.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_C.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_V.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_B.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_N.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_M.setBackgroundResource(R.drawable.hngmn_teal_button);
        btn_abc.setBackgroundResource(R.drawable.hngmn_fawn_button);
        btn_hint.setBackgroundResource(R.drawable.hngmn_fawn_button);

        // Visibility must be restored because letterPressed hides each tapped button and the
        // helpers hide themselves after use.
        btn_Q.setVisibility(View.VISIBLE);
        btn_W.setVisibility(View.VISIBLE);
        btn_E.setVisibility(View.VISIBLE);
        btn_R.setVisibility(View.VISIBLE);
        btn_T.setVisibility(View.VISIBLE);
        btn_Y.setVisibility(View.VISIBLE);
        btn_U.setVisibility(View.VISIBLE);
        btn_I.setVisibility(View.VISIBLE);
        btn_O.setVisibility(View.VISIBLE);
        btn_P.setVisibility(View.VISIBLE);
        btn_A.setVisibility(View.VISIBLE);
        btn_S.setVisibility(View.VISIBLE);
        btn_D.setVisibility(View.VISIBLE);
        btn_F.setVisibility(View.VISIBLE);
        btn_G.setVisibility(View.VISIBLE);
        btn_H.setVisibility(View.VISIBLE);
        btn_J.setVisibility(View.VISIBLE);
        btn_K.setVisibility(View.VISIBLE);
        btn_L.setVisibility(View.VISIBLE);
        btn_Z.setVisibility(View.VISIBLE);
        btn_X.setVisibility(View.VISIBLE);
        btn_C.setVisibility(View.VISIBLE);
        btn_V.setVisibility(View.VISIBLE);
        btn_B.setVisibility(View.VISIBLE);
        btn_N.setVisibility(View.VISIBLE);
        btn_M.setVisibility(View.VISIBLE);
        btn_abc.setVisibility(View.VISIBLE);
        btn_hint.setVisibility(View.VISIBLE);
    }

    //to disable all buttons in alphabet
    public void disableBtns(){

        // Locks all 28 buttons at round end without hiding them, so the finished board stays
        // visible behind the dialog.
        btn_Q.setEnabled(false);
        btn_W.setEnabled(false);
        btn_E.setEnabled(false);
        btn_R.setEnabled(false);
        btn_T.setEnabled(false);
        btn_Y.setEnabled(false);
        btn_U.setEnabled(false);
        btn_I.setEnabled(false);
        btn_O.setEnabled(false);
        btn_P.setEnabled(false);
        btn_A.setEnabled(false);
        btn_S.setEnabled(false);
        btn_D.setEnabled(false);
        btn_F.setEnabled(false);
        btn_G.setEnabled(false);
        btn_H.setEnabled(false);
        btn_J.setEnabled(false);
        btn_K.setEnabled(false);
        btn_L.setEnabled(false);
        btn_Z.setEnabled(false);
        btn_X.setEnabled(false);
        btn_C.setEnabled(false);
        btn_V.setEnabled(false);
        btn_B.setEnabled(false);
        btn_N.setEnabled(false);
        btn_M.setEnabled(false);
        btn_abc.setEnabled(false);
        btn_hint.setEnabled(false);

    }

    //method to show hint
    public void showhint(){
        // Shows the hint text in white and hides the hint button, so it can be used once per
        // round.
        BT_debugger.showIt(fragmentName + ":show hint");

        hint.setTextColor(Color.parseColor("#ffffffff"));
        hint.setText(hintstring);
        btn_hint.setVisibility(View.INVISIBLE);

    }

    //method to show random letter to reveal
    public void showrandomletter(){
        // Picks one letter of the word that has not been found and highlights its button pink with
        // a fade-in. The helper button hides itself after use, so this runs at most once per
        // round.
        BT_debugger.showIt(fragmentName + ":show random letter");

        //create first Array List with all characters of the short string
        for (int i = 0; i < shortWord.length(); i++) {
            // Every character to guess, repeats included.
            first.add(shortWord.charAt(i));
        }
        BT_debugger.showIt(fragmentName + ":show random letter, shortWord = " + shortWord);

        //create second Array List with all characters of the buttons pressed so far (or the correctChars string)
        for (int j = 0; j < correctChars.length(); j++) {
            // Every correct hit so far, one per revealed cell.
            second.add(correctChars.charAt(j));
        }
        BT_debugger.showIt(fragmentName + ":show random letter, correctChars = " + correctChars);

        //create Array Lists of unique and duplicate elements that can exist in both the above Array Lists
        for (Character letter :
                first) {
            // A letter already in the correct hits goes to the duplicate list; others are
            // candidates for the hint.
            if (second.contains(letter)) {
                duplicateList.add(letter);
            } else {
                uniqueList.add(letter);
            }
        }

        //clear the uniqueList to remove duplicate letters
        HashSet<Character> hashSet = new HashSet<Character>();
        // Passing through a HashSet leaves each candidate letter once, so a letter's chance does
        // not depend on how often it appears. The list order becomes the set's order, which does
        // not matter for a random pick.
        hashSet.addAll(uniqueList);
        uniqueList.clear();
        uniqueList.addAll(hashSet);
        BT_debugger.showIt(fragmentName + ":show random letter, uniqueList = " + uniqueList);

        //find random element of uniqueList Array List
        randomGenerator = new Random();
        // nextInt needs a positive bound. While the round is unsolved at least one letter of
        // shortWord is missing from correctChars, so the list is not empty here.
        index = randomGenerator.nextInt(uniqueList.size());
        randomRemainingLetter = uniqueList.get(index);
        BT_debugger.showIt(fragmentName + ":show random letter, " +
                " randomRemainingLetter= " + randomRemainingLetter);

        //hide abc button
        btn_abc.setVisibility(View.INVISIBLE);


        //highlight button
        if(randomRemainingLetter == 'Q'){
            // The chosen letter was never guessed correctly, and any pressed letter that is in the
            // word was guessed correctly, so its button is still visible and enabled. Only the 26
            // upper-case letters have a branch here.
            btn_Q.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_Q.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'W'){
            btn_W.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_W.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'R'){
            btn_R.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_R.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'T'){
            btn_T.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_T.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'Y'){
            btn_Y.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_Y.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'P'){
            btn_P.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_P.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'S'){
            btn_S.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_S.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'D'){
            btn_D.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_D.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'F'){
            btn_F.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_F.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'G'){
            btn_G.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_G.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'H'){
            btn_H.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_H.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'J'){
            btn_J.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_J.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'K'){
            btn_K.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_K.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'L'){
            btn_L.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_L.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'Z'){
            btn_Z.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_Z.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'X'){
            btn_X.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_X.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'C'){
            btn_C.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_C.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'V'){
            btn_V.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_V.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'B'){
            btn_B.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_B.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'N'){
            btn_N.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_N.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'M'){
            btn_M.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_M.startAnimation(fadeIn);
        }

        // The vowels are checked last; at most one branch matches, so the order does not affect
        // the result.
        if(randomRemainingLetter == 'A'){
            btn_A.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_A.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'E'){
            btn_E.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_E.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'I'){
            btn_I.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_I.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'O'){
            btn_O.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_O.startAnimation(fadeIn);
        }

        if(randomRemainingLetter == 'U'){
            btn_U.setBackgroundResource(R.drawable.hngmn_pink_button);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_U.startAnimation(fadeIn);
        }

        // Logs the working lists for debugging; they are cleared only when playGame starts the
        // next round.
        Log.d(TAG, "first = " + first);
        Log.d(TAG, "second = " + second);
        Log.d(TAG, "duplicate = " + duplicateList);
        Log.d(TAG, "unique = " + uniqueList);
        Log.d(TAG, "random remaining letter = " + randomRemainingLetter);    }

    //Method to animate the abc button
    public void animateButtonABC(){
        // Marks the random-letter helper as unlocked with a pink background and white text, makes
        // it visible and fades it in over 750 ms. Any exception is ignored, so the round carries
        // on without the effect.
        BT_debugger.showIt(fragmentName + ":animate button on show");

        try {

            btn_abc.setBackgroundResource(R.drawable.hngmn_pink_button);
            btn_abc.setTextColor(Color.parseColor("#ffffff"));
            btn_abc.setVisibility(View.VISIBLE);

            // Alpha 0 to 1 over 750 ms draws the player's eye to the newly usable button.
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            btn_abc.startAnimation(fadeIn);

        } catch (Exception e) {
        }

    }

    //Method to animate the hint button
    public void animateButtonHint(){
        // Same treatment for the hint button after the fifth miss; the text color is left as it
        // is.
        BT_debugger.showIt(fragmentName + ":animate button on show");

        try {

            btn_hint.setBackgroundResource(R.drawable.hngmn_pink_button);
            btn_hint.setVisibility(View.VISIBLE);

            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(750);
            // The hint button fades in over the same 750 ms as the other highlights.
            btn_hint.startAnimation(fadeIn);

        } catch (Exception e) {
        }

    }

    }
