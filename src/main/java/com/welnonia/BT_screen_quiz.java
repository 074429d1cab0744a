/*
 * Runs a timed, multiple-choice quiz screen and records the player's progress in the "MyData"
 * SharedPreferences file. onResume loads the question list once, from the cached question file, a
 * download or the screen's own JSON, and parseScreenData then calls startCountdown. Main-thread
 * Handlers and Runnables then chain startCountdown to startQuiz to showNextQuestion, and
 * answerClick to a delayed showNextQuestion, until the questions run out and endQuiz runs.
 * startQuiz and showNextQuestion share a stored "lastQuestionAsked" number, so each new quiz
 * continues the numbered question sequence where the last one stopped. endQuiz turns the answer
 * points and the elapsed time into a score, updates the stored achievement flags, cumulative score
 * and game count, and shows a results dialog that leads to the leaderboard screen.
 */
package com.welnonia;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BT_screen_quiz extends BT_fragment {
    /**
     * Copy of the "lastQuestionAsked" int in the "MyData" preferences, read again by startQuiz and
     * showNextQuestion; 0 is the getInt default and means no question has been recorded yet.
     */
    public int lastQuestionAskedFromSP = 0;
    /**
     * The allQuestionsNumber value that startQuiz looks for first: 1 after a restart of the
     * sequence, otherwise the stored number plus one.
     */
    public int newFirstQuestion = 0;
    /**
     * Limit for the stored question number: startQuiz restarts the sequence at 1 once the stored
     * value reaches it, and showNextQuestion ends the quiz early once the stored value reaches it.
     */
    public int childItemSize=800;
    /**
     * Static, so the value is shared by every instance of the screen: the parsed
     * allQuestionsNumber of the question most recently shown, which showNextQuestion writes to the
     * preferences right after parsing it.
     */
    public static int lastQuestionAsked = 0;
    /**
     * Static, so it is shared by every instance and is overwritten with the screen JSON's nickname
     * each time onCreateView runs.
     */
    public static String itemNickname;
    public static int level;
    private DownloadScreenDataWorker downloadScreenDataWorker;
    private boolean didLoadData = false;
    private String JSONData = "";
    private ArrayList<BT_item> childItems = null;
    private String dataURL = "";
    private String saveAsFileName = "";
    /**
     * The number shown in txtQuestion while the countdown is pending; mUpdateCountdownTask
     * compares quizCountdownSeconds against it.
     */
    private int quizStartCountdownSeconds = 3;
    /**
     * Reset to 0 by startCountdown; with 0 and a start value of 3 the test in mUpdateCountdownTask
     * is -1 <= 3, so the quiz starts on the first run of that task.
     */
    private int quizCountdownSeconds = 0;
    /**
     * Target number of questions per quiz; parseScreenData lowers it to the number of parsed
     * items, and a value below 1 would mean all items.
     */
    private int quizNumberOfQuestions = 0;
    /**
     * Seconds between an answer and the next question; answerClick and onStart multiply it by 1000
     * for postDelayed.
     */
    private int quizQuestionDelay = 0;
    private String quizRandomizeQuestions = "";
    private String quizShowCorrectAnswers = "";
    private int quizPointsPerAnswer = 0;
    private int quizRewardIfPointsOver = 0;
    private String quizRewardScreenItemId = "";
    private String quizSoundEffectFileNameCorrect = "";
    private String quizSoundEffectFileNameIncorrect = "";
    private String quizSoundEffectFileNameFinished = "";
    private String quizSoundEffectFileNameReward = "";
    private String sendResultsToURL = "";
    private int quizImageCornerRadius = 0;
    private String quizFontColorQuestions = "";
    private String quizFontColorAnswers = "";
    /**
     * Every parsed question, in file order; startQuiz picks each quiz's questions from it by
     * allQuestionsNumber, while childItems is replaced by that selection.
     */
    public ArrayList<BT_item> questionPool;
    /**
     * Static index into childItems of the question on screen; answerClick advances it after
     * scoring and endQuiz sets it back to 0.
     */
    public static int currentQuestion;
    /**
     * 1 when an answer tap is accepted; answerClick sets it to 0 at once, so extra taps during the
     * feedback delay are ignored, and showNextQuestion sets it back to 1.
     */
    public int allowNext;
    /**
     * 0 while questions are being answered; endQuiz sets 1, which turns the answer buttons into
     * the Play Again, Share and Return to Menu buttons in answerClick.
     */
    public int quizIsComplete;
    public static int numberRight;
    public int numberWrong;
    public static int numberRightnWrong;
    /**
     * Consecutive correct answers, capped at 10 and reset to 0 on a wrong answer; it is also the
     * index used into bonusImages.
     */
    public int numberStreak;
    public int totalSeconds;
    /**
     * Points from answers only; endQuiz adds timeBonus to it to get overallScore.
     */
    public static int totalScore;
    public static int timeBonus;
    public static int overallScore;
    public boolean didCreate = false;
    /**
     * Elapsed-time strings built by endQuiz, "m:ss:hh" in tmpTime and "m:ss" in tmpTime1.
     */
    static String tmpTime = "";
    static String tmpTime1 = "";
    /**
     * Stays null until startQuiz first sets it, so onStart can tell a countdown that never reached
     * startQuiz from a quiz in progress.
     */
    public Long startTime;
    public ImageView imgQuestion;
    public ImageView imgRight;
    public ImageView imgWrong;
    public ImageView imgBonus;
    public Button btnAnswer_1;
    public Button btnAnswer_2;
    public Button btnAnswer_3;
    public Button btnAnswer_4;
    public TextView txtQuestion;
    public TextView txtCorrect;
    public TextView txtScore;
    public MediaPlayer soundPlayerCorrect;
    public MediaPlayer soundPlayerIncorrect;
    public MediaPlayer soundPlayerFinished;
    public MediaPlayer soundPlayerReward;
    /**
     * Streak badges, indexed by numberStreak from 0 to 10; filled with 11 bitmaps in onCreateView.
     */
    public ArrayList<Bitmap> bonusImages;
    public static Context context;
    /**
     * Set by endQuiz when the stored game count is even; the results dialog's button reads it to
     * decide whether to show the interstitial ad.
     */
    Boolean divby2 = false;
    public Button btn_cancel;
    public TextView titleText;
    public TextView messageText;
    /**
     * Created and asked to load in onCreateView, so it has the whole quiz to finish loading; the
     * results dialog shows it only if isLoaded() is true.
     */
    private InterstitialAd mInterstitialAd;

    // the screen's onCreate or onCreateView method gets called after creating and attaching the
    // fragment and ideally a new view is inflated from XML, the view is connected to variable(s)
    // in the method, controls are styled if needed, then the view is returned
    @Override
    public View onCreateView(LayoutInflater thisInflater, ViewGroup thisContainer, Bundle savedInstanceState) {
        // Application context kept in a static field; it is reassigned below and later used to
        // build BitmapDrawables when question images are given rounded corners.
        context = getActivity().getApplicationContext();

        // this screen is shown in portrait mode only
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        BT_debugger.showIt(fragmentName + ":onCreateView JSON itemId: \"" + screenData.getItemId() + "\" itemType: \"" + screenData.getItemType() + "\" itemNickname: \"" + screenData.getItemNickname() + "\"");

        // The screen's nickname from its JSON, or an empty string when the property is absent.
        itemNickname = BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "itemNickname", "");


        // inflate the views from the associated XML layout file
        View thisScreensView = thisInflater.inflate(R.layout.ko_crqeverlastingquiz, thisContainer, false);

        // initialize your data items in onCreate using global variables and
        // connect global variables with associated views/controls
        childItems = new ArrayList();

        saveAsFileName = screenData.getItemId() + "_screenData.txt";

        // Results URL for sendQuizResultsToURL; an empty or one-character value means no results
        // are sent.
        sendResultsToURL = BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "sendResultsToURL", "");


        // Both flags are fixed to "1", so startQuiz always selects questions by number (given a
        // non-empty pool) and answerClick always colours all four answer buttons.
        quizRandomizeQuestions = "1";
        quizShowCorrectAnswers = "1";
        quizRewardScreenItemId = BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "quizRewardScreenItemId", "");
        // Correct and incorrect sounds use fixed asset names, while the finished and reward sounds
        // come from the screen JSON and stay empty when absent.
        quizSoundEffectFileNameCorrect = "right.mp3";
        quizSoundEffectFileNameIncorrect = "wrong.mp3";
        quizSoundEffectFileNameFinished = BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "quizSoundEffectFileNameFinished", "");
        quizSoundEffectFileNameReward = BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "quizSoundEffectFileNameReward", "");
        quizFontColorQuestions = "#ffffff";
        quizFontColorAnswers = "#ffffff";

        // Fixed quiz shape: ten questions, one second between questions, and 1000 base points per
        // correct answer.
        quizNumberOfQuestions = 10;
        quizQuestionDelay = 1;
        quizPointsPerAnswer = 1000;
        // Parsed at once, so a non-numeric "quizRewardIfPointsOver" value makes Integer.parseInt
        // throw NumberFormatException from onCreateView; an absent property gives the "0" default.
        quizRewardIfPointsOver = Integer.parseInt(BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "quizRewardIfPointsOver", "0"));
        // 0 means the question images are shown without rounded corners
        quizImageCornerRadius = 0;

        // While this screen is shown, the hardware volume keys adjust STREAM_MUSIC.
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The players start out null; setupQuizSounds creates them from onResume and
        // startCountdown, and every playback site checks for null first.
        soundPlayerCorrect = null;
        soundPlayerIncorrect = null;
        soundPlayerFinished = null;
        soundPlayerReward = null;

        context = getActivity().getApplicationContext();
        // Loading starts now so the ad can be ready by the end of the quiz; the unit id comes from
        // a string resource.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_classic));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // Several of these counters are static and outlive any one instance, so they are reset
        // here before any quiz starts.
        numberRight = 0;
        numberWrong = 0;
        numberRightnWrong = 0;
        numberStreak = 0;
        currentQuestion = 0;
        totalSeconds = 0;
        totalScore = 0;
        allowNext = 0;
        quizIsComplete = 0;
        timeBonus = 0;
        overallScore = 0;
        childItems = new ArrayList();

        // the question file is bundled with the app and copied to the cache
        dataURL = getResources().getString(R.string.questionfile);
        saveAsFileName = dataURL;
        BT_fileManager.copyAssetToCache("BT_Docs", dataURL);

        imgQuestion = (ImageView) thisScreensView.findViewById(R.id.imgQuestion);
        imgRight = (ImageView) thisScreensView.findViewById(R.id.imgRight);
        // The feedback and bonus images stay hidden until answerClick fades them in.
        imgRight.setVisibility(View.INVISIBLE);
        imgWrong = (ImageView) thisScreensView.findViewById(R.id.imgWrong);
        imgWrong.setVisibility(View.INVISIBLE);
        imgBonus = (ImageView) thisScreensView.findViewById(R.id.imgBonus);
        imgBonus.setVisibility(View.INVISIBLE);
        txtQuestion = (TextView) thisScreensView.findViewById(R.id.txtQuestion);
        txtScore = (TextView) thisScreensView.findViewById(R.id.txtScore);
        txtCorrect = (TextView) thisScreensView.findViewById(R.id.txtCorrect);

        // Question, score and correct-count texts all use the fixed question colour.
        txtQuestion.setTextColor(BT_color.getColorFromHexString(quizFontColorQuestions));
        txtScore.setTextColor(BT_color.getColorFromHexString(quizFontColorQuestions));
        txtCorrect.setTextColor(BT_color.getColorFromHexString(quizFontColorQuestions));

        btnAnswer_1 = (Button) thisScreensView.findViewById(R.id.btnAnswer_1);
        btnAnswer_2 = (Button) thisScreensView.findViewById(R.id.btnAnswer_2);
        btnAnswer_3 = (Button) thisScreensView.findViewById(R.id.btnAnswer_3);
        btnAnswer_4 = (Button) thisScreensView.findViewById(R.id.btnAnswer_4);
        // Answer buttons stay hidden until showNextQuestion or slideButtons makes them visible.
        btnAnswer_1.setVisibility(View.INVISIBLE);
        btnAnswer_2.setVisibility(View.INVISIBLE);
        btnAnswer_3.setVisibility(View.INVISIBLE);
        btnAnswer_4.setVisibility(View.INVISIBLE);

        btnAnswer_1.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers));
        btnAnswer_2.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers));
        btnAnswer_3.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers));
        btnAnswer_4.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers));
        // Blue is the neutral state; answerClick changes the backgrounds to green, orange or red,
        // and showNextQuestion sets them back to blue for each question.
        btnAnswer_1.setBackgroundResource(R.drawable.blue_button);
        btnAnswer_2.setBackgroundResource(R.drawable.blue_button);
        btnAnswer_3.setBackgroundResource(R.drawable.blue_button);
        btnAnswer_4.setBackgroundResource(R.drawable.blue_button);

        // the "answerClick" method will be called when an answer is selected/clicked
        btnAnswer_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerClick(v);
            }
        });
        btnAnswer_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerClick(v);
            }
        });
        btnAnswer_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerClick(v);
            }
        });
        btnAnswer_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerClick(v);
            }
        });

        // bonus images indexed by the current streak (0 to 10)
        bonusImages = new ArrayList<Bitmap>();

        // Entries 0 to 2 are blank because the streak multiplier only starts at 3; entries 3 to 10
        // hold the 3x to 10x badges, and capping numberStreak at 10 keeps the index within these
        // 11 entries.
        Bitmap tmpImg = BitmapFactory.decodeResource(getResources(), R.drawable.bt_blank);
        bonusImages.add(tmpImg);
        tmpImg = BitmapFactory.decodeResource(getResources(), R.drawable.bt_blank);
        bonusImages.add(tmpImg);
        tmpImg = BitmapFactory.decodeResource(getResources(), R.drawable.bt_blank);
        bonusImages.add(tmpImg);
        tmpImg = BitmapFactory.decodeResource(getResources(), R.drawable.bt_screen_quiz_3x);
        bonusImages.add(tmpImg);
        tmpImg = BitmapFactory.decodeResource(getResources(), R.drawable.bt_screen_quiz_4x);
        bonusImages.add(tmpImg);
        tmpImg = BitmapFactory.decodeResource(getResources(), R.drawable.bt_screen_quiz_5x);
        bonusImages.add(tmpImg);
        tmpImg = BitmapFactory.decodeResource(getResources(), R.drawable.bt_screen_quiz_6x);
        bonusImages.add(tmpImg);
        tmpImg = BitmapFactory.decodeResource(getResources(), R.drawable.bt_screen_quiz_7x);
        bonusImages.add(tmpImg);
        tmpImg = BitmapFactory.decodeResource(getResources(), R.drawable.bt_screen_quiz_8x);
        bonusImages.add(tmpImg);
        tmpImg = BitmapFactory.decodeResource(getResources(), R.drawable.bt_screen_quiz_9x);
        bonusImages.add(tmpImg);
        tmpImg = BitmapFactory.decodeResource(getResources(), R.drawable.bt_screen_quiz_10x);
        bonusImages.add(tmpImg);

        // Marks that the views and controls above are ready.
        didCreate = true;

        // return the root view for the view just created
        return thisScreensView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop removed a pending countdown or next question, so it is posted again
        if (didLoadData && startTime == null) updateCountdownHandler.postDelayed(mUpdateCountdownTask, 100);
        // allowNext is 0 with currentQuestion above 0 only between an answer and the next
        // question, so the delayed showNextQuestion that onStop removed is posted again with the
        // full delay.
        if (allowNext == 0 && currentQuestion > 0) delayHandler.postDelayed(mDelayTask, quizQuestionDelay * 1000);
    }

    @Override
    public void onResume() {
        super.onResume();

        // load the screen data once: from the cache if available, otherwise
        // download it or use the app's configuration file
        if(!didLoadData && saveAsFileName.length() > 1) {
            // Only the name is checked; a cached question file is read as text and parsed in place
            // of a download.
            if (BT_fileManager.doesCachedFileExist(saveAsFileName)) {
                // parse the data from the file if we have it cached
                BT_debugger.showIt(fragmentName + ":onStart using cached screen data");
                String parseData = BT_fileManager.readTextFileFromCache(saveAsFileName);
                parseScreenData(parseData);
            } else {
                // download the data fresh from the URL if there is no cached file
                if (dataURL.length() > 1) {
                    BT_debugger.showIt(fragmentName + ":onStart downloading screen data from URL");
                    // With no cached copy, a worker thread downloads the data and parseScreenData
                    // runs later from downloadScreenDataHandler.
                    refreshScreenData();
                } else {
                    BT_debugger.showIt(fragmentName + ":onStart using data from app's configuration file");
                    // An empty string tells parseScreenData to use the childItems array inside the
                    // screen's own JSON.
                    parseScreenData("");
                }
            }
        }
        // Runs on every resume because onPause releases all players.
        setupQuizSounds();
    }

    @Override
    public void onPause() {
        super.onPause();

        BT_debugger.showIt(fragmentName + ":onPause");

        // Releases the MediaPlayers while the screen is not in the foreground; onResume builds
        // them again.
        killQuizSounds();
    }

    @Override
    public void onStop() {
        super.onStop();

        BT_debugger.showIt(fragmentName + ":onStop");

        // Stops the download worker before the screen stops, so the worker's handler message is
        // not delivered after this point.
        if (downloadScreenDataWorker != null) {
            boolean retry = true;

            downloadScreenDataWorker.setThreadRunning(false);

            // join() blocks the calling thread until run() returns; the loop retries if the wait
            // is interrupted, so onStop returns only after the download finishes.
            while (retry) {
                try {
                    downloadScreenDataWorker.join();
                    retry = false;
                } catch (Exception e) { }
            }
        }

        // Removes the pending countdown, timer and next-question tasks; onStart posts the
        // countdown and next-question tasks again when the screen comes back.
        if (updateCountdownHandler != null) {
            updateCountdownHandler.removeCallbacks(mUpdateCountdownTask);
        }
        if (updateTimeHandler != null) {
            updateTimeHandler.removeCallbacks(mUpdateTimeTask);
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacks(mDelayTask);
        }

        killQuizSounds();
    }

    // called on the main thread by the download worker once the screen data has been downloaded
    Handler downloadScreenDataHandler = new Handler() {
        // Runs when the worker sends its message after setting JSONData.
        public void handleMessage(Message msg) {
            // want to make sure a blank or null response isn't returned before parsing
            if (JSONData.length() < 1) {
                hideProgress();
                showAlert(getString(R.string.errorTitle), getString(R.string.errorDownloadingData));
            } else {
                // The downloaded text goes through the same parser as cached or built-in data.
                parseScreenData(JSONData);
            }

        }
    };


    /**
     * Fills questionPool and childItems from a JSON string, or from the screen's own JSON when the
     * string is empty, then starts the countdown; on failure it shows an error alert.
     */
    public void parseScreenData(String theJSONString) {
        BT_debugger.showIt(fragmentName + ":parseScreenData");

        // Controls stay hidden until startQuiz shows the first question.
        txtScore.setVisibility(View.INVISIBLE);
        txtCorrect.setVisibility(View.INVISIBLE);
        txtQuestion.setVisibility(View.INVISIBLE);
        btnAnswer_1.setVisibility(View.INVISIBLE);
        btnAnswer_2.setVisibility(View.INVISIBLE);
        btnAnswer_3.setVisibility(View.INVISIBLE);
        btnAnswer_4.setVisibility(View.INVISIBLE);

        // New lists each time, so parsing again does not append duplicate questions.
        questionPool = new ArrayList<BT_item>();
        childItems = new ArrayList<BT_item>();

        JSONArray items = null;

        try {
            // An empty string selects the data in the app's configuration file; a missing
            // "childItems" key leaves items null and leads to the error path below.
            if (theJSONString.length() < 1 ) {
                // use the data included with the app's configuration file

                if(screenData.getJsonObject().has("childItems")) {
                    items = screenData.getJsonObject().getJSONArray("childItems");
                }
            } else {
                // parse data received from the remote server or the local cache

                JSONObject raw = new JSONObject(theJSONString);
                // Remote or cached text must be a JSON object holding a "childItems" array; text
                // that does not parse throws and is handled by the catch below.
                if(raw.has("childItems")) {
                    items = raw.getJSONArray("childItems");
                }
            }
            if (items != null) {
                JSONObject tmpJson;
                BT_item tmpItem;

                // Each array entry becomes a BT_item that keeps its whole JSON object, which
                // startQuiz and showNextQuestion read later.
                for (int i = 0; i < items.length(); i++) {
                    tmpJson = items.getJSONObject(i);
                    tmpItem = new BT_item();
                    if (tmpJson.has("itemId")) tmpItem.setItemId(tmpJson.getString("itemId"));
                    if (tmpJson.has("itemType")) tmpItem.setItemType(tmpJson.getString("itemType"));
                    // store the entire JSON object in case it's useful for you
                    tmpItem.setJsonObject(tmpJson);
                    // The same item object goes into both lists; startQuiz later replaces
                    // childItems but keeps questionPool whole.
                    childItems.add(tmpItem);
                    questionPool.add(tmpItem);
                }

                // Clamps the question count, for example a target of 10 with 6 parsed items
                // becomes 6; a target below 1 takes every item.
                if (quizNumberOfQuestions < 1) {
                    quizNumberOfQuestions = childItems.size();
                } else {
                    if (childItems.size() <= quizNumberOfQuestions) {
                        quizNumberOfQuestions = childItems.size();
                    }
                }

                // didLoadData stops onResume from loading the data again.
                didLoadData = true;
                hideProgress();

                // The countdown starts right after a successful parse, whatever the data source.
                startCountdown();

                // Returning here skips the error handling below on success.
                return;
            } else {
                BT_debugger.showIt(fragmentName + ":parseScreenData NO CHILD ITEMS?");
            }
        } catch (Exception ex) {
            // A parse exception is only logged; control falls through to the alert below.
            BT_debugger.showIt(fragmentName + ":parseScreenData EXCEPTION " + ex.toString());
        }
        hideProgress();
        // The alert appears only when no items were collected before the failure.
        if (childItems.size() < 1) {
            // show an error alert if needed
            showAlert(getString(R.string.errorTitle), getString(R.string.errorItems));
        }
    }


    /**
     * Shows the progress indicator, hides the quiz controls and starts a DownloadScreenDataWorker
     * for dataURL; the result comes back through downloadScreenDataHandler.
     */
    public void refreshScreenData() {
        BT_debugger.showIt(fragmentName + ":refreshScreenData");

        showProgress(null, null);

        txtScore.setVisibility(View.INVISIBLE);
        txtCorrect.setVisibility(View.INVISIBLE);
        txtQuestion.setVisibility(View.INVISIBLE);
        btnAnswer_1.setVisibility(View.INVISIBLE);
        btnAnswer_2.setVisibility(View.INVISIBLE);
        btnAnswer_3.setVisibility(View.INVISIBLE);
        btnAnswer_4.setVisibility(View.INVISIBLE);

        // get fresh data from the download URL by using a separate thread so the UI isn't interrupted
        if (dataURL.length() > 1) {
            // A new worker is created for each refresh and kept in the field, so onStop can stop
            // and join it.
            downloadScreenDataWorker = new DownloadScreenDataWorker();
            // values must match the setters in the class associated with new thread
            downloadScreenDataWorker.setDownloadURL(dataURL);
            downloadScreenDataWorker.setSaveAsFileName(saveAsFileName);
            downloadScreenDataWorker.setThreadRunning(true); // start a separate thread
            downloadScreenDataWorker.start();
        } else {
            BT_debugger.showIt(fragmentName + ":refreshScreenData NO DATA URL for this screen? Not downloading.");
        }
    }


    // sends the quiz results as query parameters to the sendResultsToURL value
    public void sendQuizResultsToURL() {
        BT_debugger.showIt(fragmentName + ":sendQuizResultsToURL");

        // Nothing is sent unless a results URL of two or more characters is configured.
        if (sendResultsToURL.length() > 1) {
            // build the URL and append query parameter values
            String useURL = sendResultsToURL;
            // Each value is added with a leading "&", so the configured URL is expected to carry a
            // query string already; for example 12000 points, 75 seconds and 8 of 10 correct add
            // "&totalPoints=12000&totalSeconds=75&numberQuestions=10&numberCorrect=8&numberIncorrect=2".
            useURL += "&totalPoints=" + totalScore;
            useURL += "&totalSeconds=" + totalSeconds;
            useURL += "&numberQuestions=" + numberRightnWrong;
            useURL += "&numberCorrect=" + numberRight;
            useURL += "&numberIncorrect=" + numberWrong;
            // done building the URL

            useURL = BT_strings.mergeBTVariablesInString(useURL);
            // The logged URL is the one after variable merging.
            BT_debugger.showIt(fragmentName + ": sending results to: " + useURL);

            // create a downloader object and send
            final BT_downloader objDownloader = new BT_downloader(useURL);
            objDownloader.setSaveAsFileName(""); // no filename since we're not downloading or saving anything
            // The request runs on its own thread to keep network work off the main thread, and its
            // response is not used.
            new Thread(new Runnable() {
                public void run() {
                    objDownloader.downloadTextData();
                }
            }).start();
        }
    }


    /**
     * Builds a MediaPlayer for each configured sound whose asset exists under "BT_Audio"; a
     * missing name or asset leaves that player null, and the playback sites skip null players.
     */
    public void setupQuizSounds() {
        // Releasing first keeps each field from being overwritten while it still holds an
        // unreleased player, since this runs from both onResume and startCountdown.
        killQuizSounds();
        BT_debugger.showIt(fragmentName + ":setupQuizSounds");

        if (quizSoundEffectFileNameCorrect.length() > 1) {
            // Checks the asset first so a missing file only leaves the player null.
            if (BT_fileManager.doesProjectAssetExist("BT_Audio", quizSoundEffectFileNameCorrect)) {
                try {
                    // AssetManager.openFd works only for assets stored uncompressed; if it throws,
                    // the catch logs the exception and the player field is left null.
                    AssetFileDescriptor afd = welnonia_appDelegate.getApplication().getAssets().openFd("BT_Audio/" + quizSoundEffectFileNameCorrect);
                    soundPlayerCorrect = new MediaPlayer();
                    soundPlayerCorrect.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    // The descriptor can be closed once setDataSource has returned, as the
                    // MediaPlayer API allows.
                    afd.close();
                    // Preparation finishes in the background; answerClick starts the player later,
                    // when an answer is given.
                    soundPlayerCorrect.prepareAsync();
                } catch (Exception ex) {
                    BT_debugger.showIt(fragmentName + ":EXCEPTION setting up soundPlayerCorrect. Message: " + ex.toString());
                }
            }
        }

        if (quizSoundEffectFileNameIncorrect.length() > 1) {
            if (BT_fileManager.doesProjectAssetExist("BT_Audio", quizSoundEffectFileNameIncorrect)) {
                try {
                    AssetFileDescriptor afd = welnonia_appDelegate.getApplication().getAssets().openFd("BT_Audio/" + quizSoundEffectFileNameIncorrect);
                    soundPlayerIncorrect = new MediaPlayer();
                    soundPlayerIncorrect.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    soundPlayerIncorrect.prepareAsync();
                } catch (Exception ex) {
                    BT_debugger.showIt(fragmentName + ":EXCEPTION setting up soundPlayerIncorrect. Message: " + ex.toString());
                }
            }
        }

        if (quizSoundEffectFileNameFinished.length() > 1) {
            if (BT_fileManager.doesProjectAssetExist("BT_Audio", quizSoundEffectFileNameFinished)) {
                try {
                    AssetFileDescriptor afd = welnonia_appDelegate.getApplication().getAssets().openFd("BT_Audio/" + quizSoundEffectFileNameFinished);
                    soundPlayerFinished = new MediaPlayer();
                    soundPlayerFinished.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    soundPlayerFinished.prepareAsync();
                } catch (Exception ex) {
                    BT_debugger.showIt(fragmentName + ":EXCEPTION setting up quizSoundEffectFileNameFinished. Message: " + ex.toString());
                }
            }
        }

        if (quizSoundEffectFileNameReward.length() > 1) {
            if (BT_fileManager.doesProjectAssetExist("BT_Audio", quizSoundEffectFileNameReward)) {
                try {
                    AssetFileDescriptor afd = welnonia_appDelegate.getApplication().getAssets().openFd("BT_Audio/" + quizSoundEffectFileNameReward);
                    soundPlayerReward = new MediaPlayer();
                    soundPlayerReward.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    soundPlayerReward.prepareAsync();
                } catch (Exception ex) {
                    BT_debugger.showIt(fragmentName + ":EXCEPTION setting up quizSoundEffectFileNameReward. Message: " + ex.toString());
                }
            }
        }
    }


    /**
     * Stops any player that is playing, releases it and sets its field to null, so the null checks
     * at the playback sites skip sounds that have been released.
     */
    public void killQuizSounds() {
        BT_debugger.showIt(fragmentName + ":killQuizSounds");

        if (soundPlayerCorrect != null) {
            if (soundPlayerCorrect.isPlaying()) { soundPlayerCorrect.stop(); }
            soundPlayerCorrect.release();
            soundPlayerCorrect = null;
        }
        if (soundPlayerIncorrect != null) {
            if (soundPlayerIncorrect.isPlaying()) { soundPlayerIncorrect.stop(); }
            soundPlayerIncorrect.release();
            soundPlayerIncorrect = null;
        }
        if (soundPlayerFinished != null) {
            if (soundPlayerFinished.isPlaying()) { soundPlayerFinished.stop(); }
            soundPlayerFinished.release();
            soundPlayerFinished = null;
        }
        if (soundPlayerReward != null) {
            if (soundPlayerReward.isPlaying()) { soundPlayerReward.stop(); }
            soundPlayerReward.release();
            soundPlayerReward = null;
        }
    }


    /**
     * Handles all four answer buttons: while the quiz runs it scores the tapped answer, colours
     * the buttons, shows feedback and schedules the next question; after the quiz it runs the
     * finished-screen options.
     */
    public void answerClick(View v) {
        BT_debugger.showIt(fragmentName + ":answerClick");

        Button clickedButton = (Button) v;
        // quizIsComplete chooses between answering questions and the finished-screen buttons that
        // showFinishedOptions labelled.
        if (quizIsComplete < 1) {
            // QUIZ NOT COMPLETE...user is answering questions
            String selectedAnswer = clickedButton.getText().toString();
            BT_debugger.showIt(fragmentName + ":answerClick The selected answer was: \"" + selectedAnswer + "\"");
            // check to see (via global variable allowNext) whether we're allowing
            // the user to select an answer or if we're already in the middle (or starting) transitioning screens
            if (allowNext > 0) {
                // The tap is handled only when a quiz list exists, so taps are ignored before data
                // has loaded.
                if (currentQuestion > -1 && childItems.size() > 0) {
                    // Closed first, so any further tap before showNextQuestion runs is ignored.
                    allowNext = 0;//don't allow the user to select answer yet...

                    // currentQuestion still points at the question on screen here; it is advanced
                    // only after scoring.
                    BT_item tmpQuestion = childItems.get(currentQuestion);
                    // The answer is judged by text: the button whose label equals
                    // "correctAnswerText" is the right one.
                    String correctAnswer = BT_strings.getJsonPropertyValue(tmpQuestion.getJsonObject(), "correctAnswerText", "");
                    // Colouring rule: a button whose text is correct turns green, a tapped wrong
                    // button turns orange, and every other button turns red, so tapping a wrong
                    // answer shows orange, green and two reds.
                    if (quizShowCorrectAnswers.equalsIgnoreCase("1")) {
                        if ((v == btnAnswer_1) || correctAnswer.equals(btnAnswer_1.getText().toString())) {
                            // Answer 1 was selected or is the correct answer
                            if (correctAnswer.equals(btnAnswer_1.getText().toString())) {
                                // correct answer
                                btnAnswer_1.setBackgroundResource(R.drawable.green_button);
                            } else {
                                // selected wrong answer
                                btnAnswer_1.setBackgroundResource(R.drawable.orange_button);
                            }
                        } else {
                            // the incorrect answer, make it red
                            btnAnswer_1.setBackgroundResource(R.drawable.red_button);
                        }
                        if ((v == btnAnswer_2) || correctAnswer.equals(btnAnswer_2.getText().toString())) {
                            // Answer 2 was selected or is the correct answer
                            if (correctAnswer.equals(btnAnswer_2.getText().toString())) {
                                // correct answer
                                btnAnswer_2.setBackgroundResource(R.drawable.green_button);
                            } else {
                                // selected wrong answer
                                btnAnswer_2.setBackgroundResource(R.drawable.orange_button);
                            }
                        } else {
                            // the incorrect answer, make it red
                            btnAnswer_2.setBackgroundResource(R.drawable.red_button);
                        }
                        if ((v == btnAnswer_3) || correctAnswer.equals(btnAnswer_3.getText().toString())) {
                            // Answer 3 was selected or is the correct answer
                            if (correctAnswer.equals(btnAnswer_3.getText().toString())) {
                                // correct answer
                                btnAnswer_3.setBackgroundResource(R.drawable.green_button);
                            } else {
                                // selected wrong answer
                                btnAnswer_3.setBackgroundResource(R.drawable.orange_button);
                            }
                        } else {
                            // the incorrect answer, make it red
                            btnAnswer_3.setBackgroundResource(R.drawable.red_button);
                        }
                        if ((v == btnAnswer_4) || correctAnswer.equals(btnAnswer_4.getText().toString())) {
                            // Answer 4 was selected or is the correct answer
                            if (correctAnswer.equals(btnAnswer_4.getText().toString())) {
                                // correct answer
                                btnAnswer_4.setBackgroundResource(R.drawable.green_button);
                            } else {
                                // selected wrong answer
                                btnAnswer_4.setBackgroundResource(R.drawable.orange_button);
                            }
                        } else {
                            // the incorrect answer, make it red
                            btnAnswer_4.setBackgroundResource(R.drawable.red_button);
                        }
                    }

                    // check the selected answer's text with the correct answer's text and give feedback
                    if (selectedAnswer.toString().equals(correctAnswer.toString())) {
                        // correct answer
                        numberRight++;
                        // The streak grows by one for each correct answer in a row.
                        numberStreak++;
                        // Capped at 10, which keeps bonusImages.get(numberStreak) within the 11
                        // entries and limits the multiplier to 10x.
                        if (numberStreak >= 10) { numberStreak = 10; }
                        // From the third correct answer in a row, points are multiplied by the
                        // streak: with 1000 per answer, streaks 1 and 2 earn 1000 each, streak 3
                        // earns 3000 and streak 10 or more earns 10000.
                        if (numberStreak > 2) {
                            // give the user a bonus multiple of their points based on streak
                            totalScore = totalScore + (quizPointsPerAnswer * numberStreak);
                        } else {
                            totalScore = totalScore + quizPointsPerAnswer;
                        }
                        // Streaks 1 and 2 point to the blank entries, so no badge is visible for
                        // them.
                        imgBonus.setImageBitmap(bonusImages.get(numberStreak));

                        // musical indication of correct answer
                        if (soundPlayerCorrect != null) {
                            // start() is called on a player that setupQuizSounds has already
                            // prepared asynchronously.
                            soundPlayerCorrect.start();
                        }
                        // show correct feedback to the user
                        fadeImageIn(imgRight);
                        // startAnimation replaces any animation running on the same view, so the
                        // fade-outs called right after the fade-ins decide what is drawn: each
                        // image appears at full opacity, fades out over 1200 ms and ends
                        // invisible.
                        fadeImageIn(imgBonus);
                        fadeImageOut(imgRight);
                        fadeImageOut(imgBonus);

                    } else {
                        // incorrect answer
                        if (soundPlayerIncorrect != null) {
                            soundPlayerIncorrect.start();
                        }
                        // A wrong answer adds no points and resets the streak to zero.
                        numberWrong++;
                        numberStreak = 0;
                        // show incorrect feedback to the user
                        fadeImageIn(imgWrong);
                        fadeImageOut(imgWrong);
                    }
                    // The count of questions answered so far, shown as the denominator of the
                    // correct count.
                    numberRightnWrong = numberRight + numberWrong;
                    // For example, after 3 right and 1 wrong this shows "Correct: 3 / 4".
                    txtCorrect.setText("Correct: " + numberRight + " / " + numberRightnWrong);
                    txtCorrect.setGravity(Gravity.CENTER);

                    txtScore.setText("Score: " + totalScore);
                    txtScore.setGravity(Gravity.CENTER);
                    // Moves on to the next list index; showNextQuestion decides whether that index
                    // still holds a question.
                    currentQuestion = currentQuestion + 1;

                    // A delay above 10 seconds is replaced by 2 seconds; the fixed value of 1
                    // passes unchanged, which gives a 1000 ms pause.
                    if (quizQuestionDelay > 10) {
                        quizQuestionDelay = 2;
                    }
                    // Removing before posting keeps at most one pending next-question task.
                    delayHandler.removeCallbacks(mDelayTask);
                    delayHandler.postDelayed(mDelayTask, quizQuestionDelay * 1000);

                } else {
                    // Reached when no questions are loaded, for example after a parse failure.
                    showAlert("Quiz Not Started", "Try using the refresh button on the devices menu?");
                }
            }
        } else {
            // QUIZ COMPLETED
            if (clickedButton.getId() == R.id.btnAnswer_1) {
                // START OVER
                startCountdown();
            } if (clickedButton.getId() == R.id.btnAnswer_2) {
                // SHARE SCORE
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                // Builds a plain-text share intent carrying overallScore and lets the user pick
                // the app in a chooser.
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Classic Rock Quiz App - Android & iOS");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, overallScore+" - my new Classic Rock Quiz score. Can u beat it?\n\niOS http://short.example/ios\nAndroid http://short.example/android or http://short.example/android2");
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent,"Post your score using ... "));

            } else if (clickedButton.getId() == R.id.btnAnswer_3) {
                // RETURN TO MAIN MENU, activate the back button
                BT_activity_host theActivity = (BT_activity_host) getActivity();
                // Sends the back press through the host activity, just as the device's back button
                // would.
                theActivity.onBackPressed();
            }
        }
    }

    // when you need to use a non-UI thread (separate from main thread) to interact with this fragment
    // a Handler is needed will create an "update" message which can be thought of as calling a method
    Handler updateCountdownHandler = new Handler() {
        // Runs startQuiz on the main thread when mUpdateCountdownTask sends its message.
        public void handleMessage(Message msg) {
            startQuiz();
        }
    };

    // runnable that tells updateCountdownHandler to start the quiz
    private Runnable mUpdateCountdownTask = new Runnable() {
        public void run() {
            // With quizCountdownSeconds at 0 the test is always met, so the quiz starts about 100
            // ms after startCountdown posts this task.
            if (quizCountdownSeconds - 1 <= quizStartCountdownSeconds) {
                updateCountdownHandler.sendMessage(updateCountdownHandler.obtainMessage());
            }
        }
    };

    // see the Handler sample above for an explanation, the same format is used here
    Handler updateTimeHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Timer tick: the handler posts mUpdateTimeTask again every 100 ms until endQuiz or
            // onStop removes it; the elapsed time used in scoring is taken from startTime in
            // endQuiz, not from these ticks.
            Long spentTime = (System.currentTimeMillis() - startTime);
            int seconds = (int) (spentTime / 1000);
            seconds = seconds % 60;

            // removes the message from the queue
            updateTimeHandler.removeCallbacks(mUpdateTimeTask);
            // wait x number of milliseconds before running the task
            updateTimeHandler.postDelayed(mUpdateTimeTask, 100);
        }
    };

    // see the runnable sample above for an explanation, the same format is used here
    private Runnable mUpdateTimeTask = new Runnable() {
        // Each run sends one message to updateTimeHandler, which posts this task again.
        public void run() {
            updateTimeHandler.sendMessage(updateTimeHandler.obtainMessage());
        }
    };

    // see the Handler sample above for an explanation, the same format is used here
    Handler delayHandler = new Handler() {
        // Removes a pending timer task when one of its own messages is handled.
        public void handleMessage(Message msg) {
            // removes the message from the queue
            delayHandler.removeCallbacks(mUpdateTimeTask);
        }
    };

    // see the runnable sample above for an explanation, the same format is used here
    private Runnable mDelayTask = new Runnable() {
        public void run() {
            // Handler.sendMessage sets the message's target to the handler it is called on, so
            // this message goes to updateTimeHandler and keeps the timer running; showNextQuestion
            // then shows the next question or ends the quiz.
            updateTimeHandler.sendMessage(delayHandler.obtainMessage());
            showNextQuestion();
        }
    };


    /**
     * Resets the sounds and hides the quiz controls, then posts mUpdateCountdownTask, which leads
     * to startQuiz; it is used for the first quiz, for Play Again and for the Restart menu item.
     */
    public void startCountdown() {
        BT_debugger.showIt(fragmentName + ":startCountdown");

        // The players are rebuilt for each new quiz, which brings back players released by
        // killQuizSounds.
        killQuizSounds();
        setupQuizSounds();

        txtScore.setVisibility(View.INVISIBLE);
        txtCorrect.setVisibility(View.INVISIBLE);
        txtQuestion.setVisibility(View.INVISIBLE);
        btnAnswer_1.setVisibility(View.INVISIBLE);
        btnAnswer_2.setVisibility(View.INVISIBLE);
        btnAnswer_3.setVisibility(View.INVISIBLE);
        btnAnswer_4.setVisibility(View.INVISIBLE);

        // The countdown value appears in txtQuestion, but txtQuestion is hidden just above until
        // startQuiz shows it.
        txtQuestion.setText("" + quizStartCountdownSeconds);

        // update the countdown number globally, use the handler to call the method
        quizCountdownSeconds = 0;
        // Removing before posting keeps a repeated restart from queuing two starts.
        updateCountdownHandler.removeCallbacks(mUpdateCountdownTask);
        updateCountdownHandler.postDelayed(mUpdateCountdownTask, 100);
    }


    /**
     * Chooses this quiz's questions from questionPool, continuing after the stored last question
     * number, then resets all counters and shows the first question.
     */
    public void startQuiz() {
        BT_debugger.showIt(fragmentName + ":startQuiz");
        String allQuestionsNumber;

        // Removes any countdown task still queued, so a quiz does not start twice.
        updateCountdownHandler.removeCallbacks(mUpdateCountdownTask);

        // The same "MyData" preferences file is used here, in showNextQuestion and in endQuiz.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyData",Context.MODE_PRIVATE);
        lastQuestionAskedFromSP = sharedPreferences.getInt("lastQuestionAsked", 0);
        BT_debugger.showIt(fragmentName + " Value of lastQuestionAskedFromSP is : " + lastQuestionAskedFromSP);



        Boolean isChildItemSize = lastQuestionAskedFromSP >= childItemSize;
        // The sequence restarts at 1 when nothing has been stored or the stored number has reached
        // childItemSize; for example a stored 800 becomes 0 and the quiz starts at question 1.
        if(isChildItemSize || lastQuestionAskedFromSP == 0)
        {
            newFirstQuestion = 1;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("lastQuestionAsked", 0);
            // commit() writes synchronously, so showNextQuestion's read below sees the reset
            // value.
            editor.commit();
            BT_debugger.showIt(fragmentName + " Restart from question 1");
        }
        else
        {
            // For example, a stored 37 makes this quiz look for questions 38 to 47.
            newFirstQuestion = lastQuestionAskedFromSP + 1;
        }

        BT_debugger.showIt(fragmentName + " Value of newFirstQuestion is : " +  newFirstQuestion);


        // True whenever the pool has items, because quizRandomizeQuestions is fixed to "1";
        // childItems is then rebuilt in question-number order, not shuffled.
        if (questionPool.size() > 0 && (quizRandomizeQuestions.equals("1") || quizRandomizeQuestions.toUpperCase().equals("YES"))) {
            // build the questions list from the pool, continuing after the last question asked
            int numQuestions = quizNumberOfQuestions;


            // Replaces the parsed list; questionPool keeps the full set for the next quiz.
            childItems = new ArrayList<BT_item>();


            // For each slot the whole pool is searched for the item whose "allQuestionsNumber"
            // text equals newFirstQuestion + i, so the cost grows with slots times pool size.
            for (int i = 0; i < numQuestions; i++) {
                for (Iterator<BT_item> it = questionPool.iterator(); it.hasNext(); ) {
                    BT_item object = it.next();
                    allQuestionsNumber = BT_strings.getJsonPropertyValue(object.getJsonObject(), "allQuestionsNumber", "");


                    // Matching is by exact string, so "038" would not match 38; a number with no
                    // matching item leaves that slot out and the quiz is shorter, and no match at
                    // all leaves childItems empty.
                    if(allQuestionsNumber.equals(String.valueOf(newFirstQuestion + i)))
                    {

                        // The first matching item is taken and the search for this slot stops.
                        childItems.add(object);
                        break;
                    }
                }

            }

        }



            // reset the counters for a new quiz
            numberRight = 0;
            // The counters are cleared only here at quiz start, so the results dialog still shows
            // the previous quiz's values until a new quiz begins.
            numberWrong = 0;
            numberRightnWrong = 0;
            numberStreak = 0;
            totalSeconds = 0;
            totalScore = 0;
            currentQuestion = 0;
            // Answers are accepted from the first question on.
            allowNext = 1;
            quizIsComplete = 0;
            timeBonus = 0;
            overallScore = 0;

            txtQuestion.setText("");
            txtScore.setText("Score: 0000");
            txtCorrect.setText("Correct: 0 / 0");
            txtScore.setVisibility(View.VISIBLE);
            txtCorrect.setVisibility(View.VISIBLE);
            txtQuestion.setVisibility(View.VISIBLE);
            btnAnswer_1.setText("");
            btnAnswer_2.setText("");
            btnAnswer_3.setText("");
            btnAnswer_4.setText("");

            // The time bonus is measured from here; endQuiz subtracts this from the current time.
            startTime = System.currentTimeMillis();
            updateTimeHandler.removeCallbacks(mUpdateTimeTask);
            // Starts the 100 ms timer tick loop.
            updateTimeHandler.postDelayed(mUpdateTimeTask, 100);

            // The first question is shown at once, with no delay.
            showNextQuestion();

    }

    // shows the next question, or ends the quiz when there are no more questions
    public void showNextQuestion() {
        // Shows the question at currentQuestion with its shuffled answers, and stores its number
        // as the last question asked; when no question is left, or the stored number has reached
        // childItemSize, it runs endQuiz.
        BT_debugger.showIt(fragmentName + ":showNextQuestion Question Number: " + (currentQuestion + 1));
        // clear the image if we have one
        imgQuestion.setImageDrawable(BT_fileManager.getDrawableByName("bt_blank.png"));
        showQuestionImage();
        txtQuestion.setVisibility(View.INVISIBLE);
        imgQuestion.setVisibility(View.VISIBLE);
        // Resets the answer colours that answerClick set for the previous question.
        btnAnswer_1.setBackgroundResource(R.drawable.blue_button);
        btnAnswer_2.setBackgroundResource(R.drawable.blue_button);
        btnAnswer_3.setBackgroundResource(R.drawable.blue_button);
        btnAnswer_4.setBackgroundResource(R.drawable.blue_button);

        btnAnswer_1.setVisibility(View.VISIBLE);
        btnAnswer_2.setVisibility(View.VISIBLE);
        btnAnswer_3.setVisibility(View.VISIBLE);
        btnAnswer_4.setVisibility(View.VISIBLE);

        // The stored value is read again because the previous call to this method updated it.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyData",Context.MODE_PRIVATE);
        lastQuestionAskedFromSP = sharedPreferences.getInt("lastQuestionAsked", 0);


        // Both conditions must hold: the stored number must be below childItemSize, and the index
        // must still be inside childItems; an empty list goes straight to endQuiz.
        if((lastQuestionAskedFromSP < childItemSize)&&(currentQuestion < childItems.size())) {
            slideButtons();
            slideQuestion();


            // The item at currentQuestion, which answerClick advanced after the previous answer.
            BT_item nextQuestion = childItems.get(currentQuestion);


            String questionText = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "questionText", "");
            txtQuestion.setText(questionText);
            BT_debugger.showIt(fragmentName + ":showNextQuestion. \"" + questionText + "\"");


            // Two image sources: a drawable name, or a URL downloaded and cached under a name
            // taken from the URL; both shorter than two characters means no image.
            String tmpImageFileName = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "imageNameSmallDevice", "");
            String tmpImageURL = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "imageURLSmallDevice", "");

            if (tmpImageFileName.length() <= 1 && tmpImageURL.length() <= 1) {
                BT_debugger.showIt(fragmentName + ":showNextQuestion. Question number " + (currentQuestion + 1) + " does not use an image");
            } else {
                Drawable d;
                // A drawable name takes precedence over a URL when both are set.
                if (tmpImageFileName.length() > 1) {
                    BT_debugger.showIt(fragmentName + ":showNextQuestion. Setting image from /drawables directory: \"" + tmpImageFileName + "\"");
                    d = BT_fileManager.getDrawableByName(tmpImageFileName);

                    // Rounding needs a BitmapDrawable because of the cast; with
                    // quizImageCornerRadius fixed at 0 this step is skipped.
                    if (quizImageCornerRadius > 0) {
                        Bitmap b = ((BitmapDrawable) d).getBitmap();
                        b = BT_viewUtilities.getRoundedImage(b, quizImageCornerRadius);
                        d = new BitmapDrawable(context.getResources(), b);
                    }
                    imgQuestion.setImageDrawable(d);
                    imgQuestion.setVisibility(View.VISIBLE);
                    showQuestionImage();
                } else if (tmpImageURL.length() > 1) {
                    // The cache name is taken from the URL, so the same URL finds the same cached
                    // file on later questions and quizzes.
                    String useImageName = BT_strings.getSaveAsFileNameFromURL(tmpImageURL);
                    if (BT_fileManager.doesCachedFileExist(useImageName) == true) {
                        BT_debugger.showIt(fragmentName + ":showNextQuestion. Using cached image previously downloaded from: \"" + tmpImageURL + "\"");
                        d = BT_fileManager.getDrawableFromCache(useImageName);
                        if (quizImageCornerRadius > 0) {
                            Bitmap b = ((BitmapDrawable) d).getBitmap();
                            b = BT_viewUtilities.getRoundedImage(b, quizImageCornerRadius);
                            d = new BitmapDrawable(context.getResources(), b);
                        }
                        imgQuestion.setImageDrawable(d);
                        imgQuestion.setVisibility(View.VISIBLE);
                    } else {
                        BT_debugger.showIt(fragmentName + ":showNextQuestion. Downloading image from: \"" + tmpImageURL + "\"");
                        // The downloader is given the cache name, which lets a later question find
                        // the image through doesCachedFileExist.
                        final BT_downloader objDownloader = new BT_downloader(tmpImageURL);
                        objDownloader.setSaveAsFileName(useImageName);
                        // downloaded off the main thread; shown only while its question still is
                        new Thread(new Runnable() {
                            public void run() {
                                Drawable d = objDownloader.downloadDrawable();
                                // The null check skips rounding when the download returns no
                                // drawable; that null is then set on the view.
                                if (d != null && quizImageCornerRadius > 0) {
                                    Bitmap b = ((BitmapDrawable) d).getBitmap();
                                    b = BT_viewUtilities.getRoundedImage(b, quizImageCornerRadius);
                                    d = new BitmapDrawable(context.getResources(), b);
                                }
                                final Drawable image = d;
                                // View.post runs the update on the main thread, because views may
                                // only be changed there.
                                imgQuestion.post(new Runnable() {
                                    public void run() {
                                        // If the on-screen question text has changed since the
                                        // download began, the image belongs to an earlier question
                                        // and is dropped.
                                        if (!txtQuestion.getText().toString().equals(questionText)) return;
                                        imgQuestion.setImageDrawable(image);
                                        imgQuestion.setVisibility(View.VISIBLE);
                                        showQuestionImage();
                                    }
                                });
                            }
                        }).start();
                    }
                }
            }
        // keep the question number in the shared preferences
        String lastQuestionAsked1 = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "allQuestionsNumber", "");
        // Integer.parseInt throws NumberFormatException when the question has no numeric
        // "allQuestionsNumber".
        lastQuestionAsked = Integer.parseInt(lastQuestionAsked1);
        SharedPreferences sharedPreferencesLQA = getActivity().getSharedPreferences("MyData",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferencesLQA.edit();
        // Saved as each question is shown, so even a quiz left halfway resumes after this question
        // the next time startQuiz runs.
        editor.putInt("lastQuestionAsked", lastQuestionAsked);
        editor.commit();


        BT_debugger.showIt(fragmentName + " putInt(lastQuestionAsked) = " +  lastQuestionAsked);


        // The list holds three wrong answers and the right one; the shuffle places the right
        // answer on a random button, and answerClick finds it again by text.
        ArrayList<String> answers = new ArrayList<String>();
        answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "incorrectText1", ""));
        answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "incorrectText2", ""));
        answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "incorrectText3", ""));
        answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "correctAnswerText", ""));
        Collections.shuffle(answers);
        btnAnswer_1.setText(answers.get(0).toString());
        btnAnswer_2.setText(answers.get(1).toString());
        btnAnswer_3.setText(answers.get(2).toString());
        btnAnswer_4.setText(answers.get(3).toString());
        }
        else //when the quiz is over
        {
            // Also reached after the last question has been answered, because answerClick has
            // moved currentQuestion past the end of childItems.
            endQuiz();
            BT_debugger.showIt(fragmentName + ": lastQuestionAskedFromSP is " + lastQuestionAskedFromSP);
            BT_debugger.showIt(fragmentName + ": childItemSize is " + childItemSize);
            BT_debugger.showIt(fragmentName +" currentQuestion is " + currentQuestion);
            BT_debugger.showIt(fragmentName +" childItems.size is " + childItems.size());
        }
        // Set in both branches; after endQuiz, quizIsComplete is 1, so answerClick uses the
        // finished-screen actions instead of scoring.
        allowNext = 1;
    }


    /**
     * Finishes a quiz: computes the elapsed time, time bonus and overall score, picks a message by
     * score band, updates the stored achievements, cumulative score and game count, then shows the
     * finish buttons and a results dialog.
     */
    public void endQuiz() {
        BT_debugger.showIt(fragmentName + ":endQuiz");

        // From here on, answerClick treats the buttons as finish options.
        quizIsComplete = 1;
        currentQuestion = 0;
        txtQuestion.setText("");
        txtScore.setText("Quiz Complete");

        // Stops the timer tick loop started by startQuiz.
        updateTimeHandler.removeCallbacks(mUpdateTimeTask);
        // For example, 75,340 ms gives 75 whole seconds, which become 1 minute and 15 seconds.
        Long spentTime = (System.currentTimeMillis() - startTime);
        int seconds = (int) (spentTime / 1000);
        int minutes = seconds / 60;
        seconds = seconds % 60;
        // Hundredths of a second left over: (75340 - 60000 - 15000) / 10 = 34, so tmpTime becomes
        // "1:15:34" and tmpTime1 "1:15".
        int hundredths = (int) ((spentTime - (minutes * 60000) - (seconds * 1000))/10);//using the format of xx so we divide by 10
        if(seconds < 10) {
            tmpTime1 = (minutes + ":" + "0" + seconds);
        } else {
            tmpTime1 = (minutes + ":" + seconds);
        }
        if (seconds < 10) {
            tmpTime = (minutes + ":" + "0" + seconds + ":" + hundredths);
        } else {
            tmpTime = (minutes + ":" + seconds + ":" + hundredths);
        }
        // Whole seconds with the fraction dropped, 75 in that example.
        totalSeconds = minutes * 60 + seconds;
        // The bonus loses one point per 10 ms: 60 seconds gives 10200 - 6000 = 4200, and 102
        // seconds or more gives 0 or less.
        long timeBonuslong = 10200-(spentTime/10);
        timeBonus = (int) timeBonuslong;//using the format of xx so we divide by 10
        // Clamped so slow quizzes never lose points.
        if(timeBonus <0) {
            timeBonus = 0;
        }
        // For example, 12000 answer points plus a 4200 bonus gives 16200.
        overallScore = totalScore + timeBonus;

        String message="";
        // The bands are half-open and follow each other without gaps, so for any score from 0 to
        // 999,999 exactly one message is chosen; 16200, for example, falls in the 15000 to 17000
        // band.
        if(overallScore>=0 &&overallScore<1000) {
            message = "You should have downloaded classic boyband quiz!";
        }
        if(overallScore>=1000 &&overallScore<2000) {
            message = "Statistically, a monkey would correctly answer 2.5 / 10 questions on Classic Rock Quiz. Just saying.";
        }
        if(overallScore>=2000 &&overallScore<4000) {
            message = "Hello, is there anybody in there? Just nod if you can hear me. Is there anyone at home?";
        }
        if(overallScore>=4000 &&overallScore<6000) {
            message = "Have you been drinking heavily? Sober up, harness your knowledge and get your head on the game!";
        }
        if(overallScore>=6000 &&overallScore<7000) {
            message = " When the Eagles sang Take It Easy, they weren’t referring to Classic Rock Quiz!";
        }
        if(overallScore>=7000 &&overallScore<8000) {
            message = " A true champion gets up when he's been knocked down.  And you have the potential to be a champion quizzer.";
        }
        if(overallScore>=8000 &&overallScore<9000) {
            message = "Steven Tyler just called – he said ‘Talk is cheap, shut up and dance!’ He can be like that sometimes – if you catch him in the wrong mood.";
        }
        if(overallScore>=9000 &&overallScore<11000) {
            message = "A diamond is really just a lump of coal that did well under pressure. Now harness that knowledge and go forth!!";
        }
        if(overallScore>=11000 &&overallScore<13000) {
            message = "Maybe Classic Rock Quiz should be a new Olympic event. What do you think? #WelnoNiaOlympicsForSure";
        }
        if(overallScore>=13000 &&overallScore<15000) {
            message = "Alice Cooper just called – he said ‘How about a round of golf next week and a game of Classic Rock Quiz?’ I love that guy.";
        }
        if(overallScore>=15000 &&overallScore<17000) {
            message = "Won’t get fooled again? Play once more and see.";
        }
        if(overallScore>=17000 &&overallScore<19000) {
            message = "You're getting good. Kids will be asking for your autograph in the streets.";
        }
        if(overallScore>=19000 &&overallScore<21000) {
            message = "Radio what's new? Radio, someone still loves you. Great Score.";
        }
        if(overallScore>=21000 &&overallScore<23000) {
            message = "Eddie Van Halen just called. Apparently his favourite app is Classic Rock Quiz and his top score is 5,150.";
        }
        if(overallScore>=23000 &&overallScore<25000) {
            message = "The headline in tomorrow's newspaper: A NEW ROCK 'n' ROLL KNOWLEDGE MASTER DISCOVERED";
        }
        if(overallScore>=25000 &&overallScore<27000) {
            message = "Tommy used to work on the docks. Now he plays Classic Rock Quiz at the old people’s home.";
        }
        if(overallScore>=27000 &&overallScore<29000) {
            message = "Is there Life On Mars? Who cares? Back to Classic Rock Quiz.";
        }
        if(overallScore>=29000 &&overallScore<31000) {
            message = "Under Pressure? Not you. Awesome score.";
        }
        if(overallScore>=31000 &&overallScore<33000) {
            message = "You are living the dream. Just you and Classic Rock quiz";
        }
        if(overallScore>=33000 &&overallScore<35000) {
            message = "Ziggy played guitar. You play Classic Rock Quiz. Both are equally important.";
        }
        if(overallScore>=35000 &&overallScore<37000) {
            message = "Classic Rock is in your DNA - great score.";
        }
        if(overallScore>=37000 &&overallScore<39000) {
            message = "Its only Rock n Roll but … clearly you like it. Great Score!";
        }
        if(overallScore>=39000 &&overallScore<41000) {
            message = "Classic Rock is your thing – I get it. Now use the force within you to be the best that you can be!";
        }
        if(overallScore>=41000 &&overallScore<43000) {
            message = "Sweet Child o’ Classic Rock Quiz – great score!";
        }
        if(overallScore>=43000 &&overallScore<45000) {
            message = "Gene Simmons just left a message to say you are officially a God of Thunder and Rock n’ Roll!";
        }
        if(overallScore>=45000 &&overallScore<47000) {
            message = "You are a cowboy riding steel horses. Well done.";
        }
        if(overallScore>=47000 &&overallScore<49000) {
            message = "Hells Bells! Great Score.";
        }
        if(overallScore>=49000 &&overallScore<51000) {
            message = "It’s a real shame your classic rock knowledge serves no purpose in the real world. Back to the quiz!";
        }
        if(overallScore>=51000 &&overallScore<53000) {
            message = "You are so Rock n Roll. Go buy a snake!";
        }
        if(overallScore>=53000 &&overallScore<55000) {
            message = "Congrats. You clearly enjoyed a misspent youth!";
        }
        if(overallScore>=55000 &&overallScore<56000) {
            message = "Awesome score. For Those About to Quiz - We Salute You!";
        }
        if(overallScore>=56000 &&overallScore<57000) {
            message = "You are faster than an Eddie Van Halen guitar solo x10.";
        }
        if(overallScore>=57000 &&overallScore<58000) {
            message = "Are you this good at everything? You must make your partner very very happy.";
        }
        if(overallScore>=58000 &&overallScore<59000) {
            message = "If I were you, I would quit your day job and try to make money from your Classic Rock skills.";
        }
        if(overallScore>=59000 &&overallScore<59500) {
            message = "Born to be Wild!!!!";
        }
        if(overallScore>=59500 &&overallScore<59750) {
            message = "Tramps like us – baby we were born to quiz. Great Score.";
        }
        if(overallScore>=59750 &&overallScore<60000) {
            message = "You are pushing the boundaries of human endeavour!";
        }
        if(overallScore>=60000 &&overallScore<60250) {
            message = "Einstein, Galileo, Freud, Darwin, Newton and da Vinci combined couldn’t beat that score. But what do they know huh?";        }
        if(overallScore>=60250 &&overallScore<60500) {
            message = "It will read on your tombstone HERE LIES A ROCK 'n' ROLL GENIUS";
        }
        if(overallScore>=60500 &&overallScore<1000000) {
            message = "It pains me to say it but ... you really are the best out there!";
        }
     /*------------------RETRIEVE START ACHIEVEMENTS FROM SP------------------*/
        SharedPreferences spPreQAchievements = getActivity().getSharedPreferences("MyData",Context.MODE_PRIVATE);
        // Achievements already shown before this game are stored as one string, each title
        // followed by a comma.
        String preqachievementsstring = spPreQAchievements.getString("newpreqlist","");
        // String.split drops trailing empty strings, so "a,b," gives [a, b]; an empty stored
        // string gives [""], which matches no title.
        Collection<String> preqachievements = new ArrayList<String>(Arrays.asList(preqachievementsstring.split(",")));
        Collection<String> postqachievements = new ArrayList<String>();


        /*--------------NEXT FIND NEW ACHIEVEMENTS TO STORE IN SP FOR NEXT GAME---------------*/
        SharedPreferences spAchieve = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spAchieve.edit();

        // Score thresholds are strict and add up: a score of 25000 sets spA7 and spA13 and adds
        // both titles.
        if (overallScore > 10000) {
            editor.putBoolean("spA7", true);
            // Each commit writes at once, so the flag reads below see these values.
            editor.commit();
            postqachievements.add(getString(R.string.spA7a));
        }
        if (overallScore > 20000) {
            editor.putBoolean("spA13", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA13a));
        }
        if (overallScore > 30000) {
            editor.putBoolean("spA19", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA19a));
        }
        if (overallScore > 40000) {
            editor.putBoolean("spA26", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA26a));
        }
        if (overallScore > 50000) {
            editor.putBoolean("spA39", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA39a));
        }
        if (overallScore > 52000) {
            editor.putBoolean("spA46", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA46a));
        }
        if (overallScore > 55000) {
            editor.putBoolean("spA53", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA53a));
        }
        if (overallScore > 58000) {
            editor.putBoolean("spA60", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA60a));
        }
        if (overallScore > 60000) {
            editor.putBoolean("spA66", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA66a));
        }

        SharedPreferences spcumulativescore = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        // The running total across all games, 0 the first time.
        int cumulativeScore = spcumulativescore.getInt("cumulative", 0);

        // For example, a stored 140000 plus this game's 16200 gives 156200.
        cumulativeScore += overallScore;
        editor = spcumulativescore.edit();
        editor.putInt("cumulative", cumulativeScore);
        editor.commit();

        // Cumulative thresholds are also strict and add up: 156200 sets spA5, spA11 and spA17.
        if (cumulativeScore > 50000) {
            editor.putBoolean("spA5", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA5a));
        }
        if (cumulativeScore > 100000) {
            editor.putBoolean("spA11", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA11a));
        }
        if (cumulativeScore > 150000) {
            editor.putBoolean("spA17", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA17a));
        }
        if (cumulativeScore > 200000) {
            editor.putBoolean("spA24", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA24a));
        }
        if (cumulativeScore > 250000) {
            editor.putBoolean("spA30", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA30a));
        }
        if (cumulativeScore > 500000) {
            editor.putBoolean("spA37", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA37a));
        }
        if (cumulativeScore > 750000) {
            editor.putBoolean("spA44", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA44a));
        }
        if (cumulativeScore > 1000000) {
            editor.putBoolean("spA51", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA51a));
        }
        if (cumulativeScore > 1250000) {
            editor.putBoolean("spA58", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA58a));
        }
        if (cumulativeScore > 1500000) {
            editor.putBoolean("spA64", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA64a));
        }
        if (cumulativeScore > 2000000) {
            editor.putBoolean("spA69", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA69a));
        }

        SharedPreferences spgamesplayed = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        // The game count includes this game.
        int gamesPlayed = spgamesplayed.getInt("numberofgames", 0) + 1;
        editor = spgamesplayed.edit();
        editor.putInt("numberofgames", gamesPlayed);
        editor.commit();
        // Game-count achievements use equality, so each one is added only in the game that reaches
        // that exact count.
        if (gamesPlayed == 5) {
            editor.putBoolean("spA6", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA6a));
        }
        if (gamesPlayed == 10) {
            editor.putBoolean("spA12", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA12a));
        }
        if (gamesPlayed == 15) {
            editor.putBoolean("spA18", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA18a));
        }
        if (gamesPlayed == 20) {
            editor.putBoolean("spA25", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA25a));
        }
        if (gamesPlayed == 30) {
            editor.putBoolean("spA31", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA31a));
        }
        if (gamesPlayed == 40) {
            editor.putBoolean("spA38", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA38a));
        }
        if (gamesPlayed == 50) {
            editor.putBoolean("spA45", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA45a));
        }
        if (gamesPlayed == 60) {
            editor.putBoolean("spA52", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA52a));
        }
        if (gamesPlayed == 70) {
            editor.putBoolean("spA59", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA59a));
        }
        if (gamesPlayed == 80) {
            editor.putBoolean("spA65", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA65a));
        }

    /*-----------------CREATE MESSAGE FOR USER-------------*/
        String completeMessage= getResources().getString(R.string.complete);

        // Only titles not shown before are reported: if the earlier list holds title A and this
        // game earns A and B, the message lists only B.
        List<String> postqachivementsformessage = new ArrayList<String>(postqachievements);
        postqachivementsformessage.removeAll(preqachievements);

        // New titles joined one per line for the dialog.
        StringBuilder csvList = new StringBuilder();
        for(String s : postqachivementsformessage){
            csvList.append(s);
            csvList.append("\n");
        }

    /*----------------------STORE ACHIEVEMENTS IN PREQLIST FOR NEXT GAME------------------*/
        List<String> newpreqachievements = new ArrayList<String>(preqachievements); // previous achievements plus the new ones
        // The stored list grows only by titles that were new in this game.
        newpreqachievements.addAll(postqachivementsformessage);
        StringBuilder csvList1 = new StringBuilder();
        // Every title gets a trailing comma, which the split in the next game drops.
        for(String pq : newpreqachievements){
            csvList1.append(pq);
            csvList1.append(",");
        }
        SharedPreferences spPreq = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor3= spPreq.edit();
        // Replaces the stored list, which the next endQuiz reads as the achievements already
        // shown.
        editor3.putString("newpreqlist",csvList1.toString());
        editor3.commit();


        BT_debugger.showIt(fragmentName + "start pre game achievements: " + preqachievements);
        BT_debugger.showIt(fragmentName + "all achievements unlocked in this game: " + postqachievements);
        BT_debugger.showIt(fragmentName + "new achievements unlocked in this game (for message): " + postqachivementsformessage);
        BT_debugger.showIt(fragmentName + "pre game achievements for next game: " + csvList1);

    /*-------------------------COMPLETION--------------------*/
        SharedPreferences spComplete = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        // The number of games that ended with every achievement flag set.
        int completeTally = spComplete.getInt("complete", 0);
        // All 76 flags are read from the file that the commits above wrote, so flags earned in
        // this game already count.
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
        Boolean A71 = spAchieve.getBoolean("spA71", false);
        Boolean A72 = spAchieve.getBoolean("spA72", false);
        Boolean A73 = spAchieve.getBoolean("spA73", false);
        Boolean A74 = spAchieve.getBoolean("spA74", false);
        Boolean A75 = spAchieve.getBoolean("spA75", false);
        Boolean A76 = spAchieve.getBoolean("spA76", false);

        // The tally grows only when all 76 flags are true; flags this method never sets must be
        // set elsewhere for this to happen.
        if (A1 && A2 && A3 && A4 && A5 && A6 && A7 && A8 && A9 && A10 && A11 && A12 && A13 && A14 && A15 && A16 && A17 && A18 && A19 && A20 && A21 && A22 && A23 && A24 && A25 && A26 && A27 && A28 && A29 && A30 && A31 && A32 && A33 && A34 && A35 && A36 && A37 && A38 && A39 && A40 && A41 && A42 && A43 && A44 && A45 && A46 && A47 && A48 && A49 && A50 && A51 && A52 && A53 && A54 && A55 && A56 && A57 && A58 && A59 && A60 && A61 && A62 && A63 && A64 && A65 && A66 && A67 && A68 && A69 && A70 && A71 && A72 && A73 && A74 && A75 && A76) {
            // Once every flag is true, each later game increments the tally again.
            completeTally++;
            editor3 = spComplete.edit();
            editor3.putInt("complete", completeTally);
            editor3.commit();
        }
        else
        {
            // When any flag is missing the unchanged tally is written back.
            editor3 = spComplete.edit();
            editor3.putInt("complete", completeTally);
            editor3.commit();
        }

        // The finish buttons are set up before the dialog appears on top of them.
        showFinishedOptions();

    /*----------------------CELEBRATORY POP UP------------------------*/
        String TimeBonus=NumberFormat.getIntegerInstance().format(timeBonus);
        // The integer formatter adds the locale's grouping, for example 16200 becomes "16,200" in
        // English locales.
        String OverallScore=NumberFormat.getIntegerInstance().format(overallScore);
        String GamesPlayed=NumberFormat.getIntegerInstance().format(gamesPlayed);
        String CumulativeScore=NumberFormat.getIntegerInstance().format(cumulativeScore);

        String tmpResults;

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.alert_dialog,null);
        AlertDialog.Builder adbuilder = new AlertDialog.Builder(getActivity());
        // Not cancelable, so the back key and outside taps do not close it; btn_cancel is the only
        // way out.
        adbuilder.setCancelable(false);

        adbuilder.setView(v);
        titleText = (TextView) v.findViewById(R.id.title);
        messageText = (TextView) v.findViewById(R.id.message);
        btn_cancel = (Button) v.findViewById(R.id.btn_cancel);

        // An ARGB literal: fully opaque, with the rest of the value giving the colour.
        titleText.setTextColor(0xFF00DDFF);
        SharedPreferences spCompleteAlert = getActivity().getSharedPreferences("MyData",Context.MODE_PRIVATE);
        int completeTally1 = spCompleteAlert.getInt("complete",0);
        // The tally equals 1 only in the first game that ends with every flag set, so the
        // completion text replaces the normal results just once.
        if (completeTally1 == 1) {
            titleText.setText("GAME COMPLETE");
            tmpResults = "\n";
            tmpResults += "\n" + completeMessage;
            tmpResults += "\n";
        }


        else if (postqachivementsformessage.isEmpty()) {
            // The normal results when no new achievement was earned in this game.
            titleText.setText("QUIZ COMPLETE");
            // The denominator is the number of questions selected for this quiz, which can be less
            // than ten when some numbers were missing.
            tmpResults = "\nCorrect Answers: " + numberRight + " / " + childItems.size();
            tmpResults += "\nYour Game Score: " + OverallScore;
            tmpResults += "\n(includes " + TimeBonus + " time bonus)";
            tmpResults += "\n";
            tmpResults += "\n" + message;
            tmpResults += "\n";
            tmpResults += "\nTotal Games Played: " + GamesPlayed;
            tmpResults += "\nYour Cumulative Score: " + CumulativeScore;
            tmpResults += "\n";

        }
        else {
            // The same results as above, with the newly unlocked titles added.
            titleText.setText("QUIZ COMPLETE");
            tmpResults = "\nCorrect Answers: " + numberRight + " / " + childItems.size();
            tmpResults += "\nYour Game Score: " + OverallScore;
            tmpResults += "\n(includes " + TimeBonus + " time bonus)";
            tmpResults += "\n";
            tmpResults += "\n" + message;
            tmpResults += "\n";
            tmpResults += "\nYou have just unlocked the following rock stars: ";
            tmpResults += "\n";
            // csvList already ends each title with a newline.
            tmpResults += "\n" + csvList;
            tmpResults += "\nTotal Games Played: " + GamesPlayed;
            tmpResults += "\nYour Cumulative Score: " + CumulativeScore;
            tmpResults += "\n";


        }
        messageText.setText(tmpResults);

        final AlertDialog ad1 = adbuilder.create();
        ad1.show();

        // an interstitial ad is shown after every second game
        SharedPreferences spgamesplayed1 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        // Read again from the stored count that was just incremented.
        gamesPlayed = spgamesplayed1.getInt("numberofgames",0);
        BT_debugger.showIt(fragmentName + " :gamesPlayed = " +  gamesPlayed);

        // Even counts turn on the ad, so it can appear after games 2, 4, 6 and so on.
        if (gamesPlayed % 2 == 0) {
            divby2 = true;
        } else {divby2 = false;}
        BT_debugger.showIt(fragmentName + " :divby2 Boolean = " +  divby2);


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches open the leaderboard screen; only the dialog button also closes
                // the dialog and may show the ad.
                if(R.id.btn_cancel == v.getId())
                {
                    ad1.cancel();

                    // The ad is shown only on even-numbered games and only if it finished loading.
                    if (divby2 && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        BT_debugger.showIt(fragmentName + " :ad shown = yes");
                    } else {BT_debugger.showIt(fragmentName + " :ad shown = no");}

                    String leaderBoardNavItemId = "leaderboard";
                    // The leaderboard is looked up by the item nickname "leaderboard" in the app's
                    // screen data.
                    BT_item nextScreenObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname(leaderBoardNavItemId);
                    loadScreenObject(null, nextScreenObject);

                }
                else {

                    String leaderBoardNavItemId = "leaderboard";
                    BT_item nextScreenObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname(leaderBoardNavItemId);
                    loadScreenObject(null, nextScreenObject);
                }
            }
        });



    }


    /**
     * Hides the score, question and answer views, relabels the buttons as finish options for
     * answerClick's completed branch, and slides the buttons back in.
     */
    public void showFinishedOptions() {
        BT_debugger.showIt(fragmentName + ":showFinishedOptions");

        txtScore.setVisibility(View.INVISIBLE);
        txtCorrect.setVisibility(View.INVISIBLE);
        txtQuestion.setVisibility(View.INVISIBLE);
        btnAnswer_1.setVisibility(View.INVISIBLE);
        btnAnswer_2.setVisibility(View.INVISIBLE);
        btnAnswer_3.setVisibility(View.INVISIBLE);
        btnAnswer_4.setVisibility(View.INVISIBLE);

        btnAnswer_1.setText("Play Again");
        // The reward label and sound need a reward screen id and answer points at or above
        // quizRewardIfPointsOver; the time bonus is not counted here.
        if (quizRewardScreenItemId.length() > 0 && totalScore >= quizRewardIfPointsOver) {
            btnAnswer_2.setText("Show Reward");
            if (soundPlayerReward != null) {
                soundPlayerReward.start();
            }
        } else {
            btnAnswer_2.setText("Share your Score");
        }
        btnAnswer_3.setText("Return to Menu");
        // Button 4 has no label, but slideButtons below makes it visible.
        btnAnswer_4.setText("");

        // slideButtons makes all four buttons visible again after they were hidden above.
        slideButtons();
    }


    /**
     * Fades a view from transparent to opaque over 1200 ms and leaves it VISIBLE; any exception is
     * ignored.
     */
    public void fadeImageIn(ImageView theImageView) {
        BT_debugger.showIt(fragmentName + ":fadeImageIn");

        try {
            theImageView.setVisibility(View.INVISIBLE);
            Animation animation = new AlphaAnimation(0, 1);
            animation.setDuration(1200);//milliseconds
            theImageView.startAnimation(animation);
            theImageView.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
        }
    }

    /**
     * Fades a view from opaque to transparent over 1200 ms; its visibility is already INVISIBLE
     * when the call returns, and the running animation draws the fade.
     */
    public void fadeImageOut(ImageView theImageView) {
        BT_debugger.showIt(fragmentName + ":fadeImageOut");

        try {
            theImageView.setVisibility(View.VISIBLE);
            Animation animation = new AlphaAnimation(1, 0);
            animation.setDuration(1200);//milliseconds
            theImageView.startAnimation(animation);
            theImageView.setVisibility(View.INVISIBLE);
        } catch (Exception ex) {
        }
    }

    /**
     * Fades the question image in over 1200 ms and makes it visible; showNextQuestion calls it
     * when each question appears and again when a question image is set.
     */
    public void showQuestionImage() {
        BT_debugger.showIt(fragmentName + ":showQuestionImage");

        try {
            Animation animation = new AlphaAnimation(0, 1);
            animation.setDuration(1200);//milliseconds
            imgQuestion.startAnimation(animation);
            imgQuestion.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
        }
    }


    /**
     * Makes the four answer buttons visible and slides them in over 500 ms: buttons 1 and 3 start
     * one parent-width to the left, buttons 2 and 4 one parent-width to the right.
     */
    public void slideButtons() {
        BT_debugger.showIt(fragmentName + ":slideButtons");

        try {
            btnAnswer_1.setVisibility(View.VISIBLE);
            btnAnswer_2.setVisibility(View.VISIBLE);
            btnAnswer_3.setVisibility(View.VISIBLE);
            btnAnswer_4.setVisibility(View.VISIBLE);

            // RELATIVE_TO_PARENT measures the offset in parent widths, so -1.0 starts the button a
            // full parent-width off to the left.
            Animation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
            animation1.setDuration(500);//milliseconds
            Animation animation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
            animation2.setDuration(500);//milliseconds
            Animation animation3 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
            animation3.setDuration(500);//milliseconds
            Animation animation4 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
            animation4.setDuration(500);//milliseconds

            btnAnswer_1.startAnimation(animation1);
            btnAnswer_2.startAnimation(animation2);
            btnAnswer_3.startAnimation(animation3);
            btnAnswer_4.startAnimation(animation4);
        } catch (Exception ex) {
        }
    }

    /**
     * Makes the question text visible and fades it in over 500 ms.
     */
    public void slideQuestion() {
        BT_debugger.showIt(fragmentName + ":slideQuestion");
        try {
            txtQuestion.setVisibility(View.VISIBLE);
            Animation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setDuration(500);//milliseconds
            txtQuestion.startAnimation(fadeIn);
        } catch (Exception ex) {
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // once the fragment is active add menu items if needed

        BT_debugger.showIt(fragmentName + ":onCreateOptionsMenu JSON itemId: \"" + screenItemId + "\"");

        MenuItem menuItem;

        // Menu id 1 is Quit and id 2 is Restart; onOptionsItemSelected switches on these same ids.
        menuItem = menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.quit));
        menuItem.setIcon(BT_fileManager.getDrawableByName("bt_stop.png"));
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        menuItem = menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.restart));
        menuItem.setIcon(BT_fileManager.getDrawableByName("bt_play.png"));
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        // The superclass adds its own menu items after these two.
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // when an item is clicked, do something based on its id
        // the id assigned in onCreateOptionsMenu is used here

        boolean result = true;

        BT_debugger.showIt(fragmentName + ":onOptionsItemSelected JSON itemId: \"" + screenItemId + "\" Selected Item's Id: " + item.getItemId());

        // Ids 1 and 2 are handled here; any other id goes to the superclass.
        switch(item.getItemId())
        {
            case 1:

                // exit current screen and go to last item on stack (previous screen)
                FragmentManager fm = getActivity().getFragmentManager();
                // Quit pops the back stack only when it has entries; otherwise the screen stays
                // open.
                if(fm.getBackStackEntryCount()>0)
                {
                    // Pops synchronously, so the previous screen is back before this method
                    // returns.
                    fm.popBackStackImmediate();
                }
                else
                {
                    BT_debugger.showIt(fragmentName + ":onClick fragment not on back stack, not closing");
                    // the fragment was not on the back stack so don't exit the screen
                }
                break;
            // Restart runs the same path as Play Again, through startCountdown.
            case 2:

                // restart the quiz
                startCountdown();

                break;

            default:

                // The superclass decides whether other items are consumed.
                result = super.onOptionsItemSelected(item);
                break;
        }

        //result = true to consume the click here or return the default value
        return result;
    }


    // downloads the screen data in a separate thread and notifies downloadScreenDataHandler when done
    public class DownloadScreenDataWorker extends Thread {
        /**
         * Set true before start() and false by refreshScreenData's caller side in onStop or at the
         * end of run.
         */
        boolean threadRunning = false;
        String downloadURL = "";
        String saveAsFileName = "";

        void setThreadRunning(boolean bolRunning) {
            threadRunning = bolRunning;
        }
        void setDownloadURL(String theURL) {
            downloadURL = theURL;
        }
        void setSaveAsFileName(String theFileName) {
            saveAsFileName = theFileName;
        }

        /**
         * Downloads the screen data on this thread, stores it in the outer JSONData field and
         * tells downloadScreenDataHandler to parse it on the main thread.
         */
        public void run() {
            String useURL;
            BT_downloader objDownloader;

            // Registers this screen as the app's current screen before variables are merged into
            // the URL.
            welnonia_appDelegate.rootApp.setCurrentScreenData(screenData);

            // The request URL is built from the outer dataURL after merging app variables into it.
            useURL = BT_strings.mergeBTVariablesInString(dataURL);
            BT_debugger.showIt(fragmentName + ": downloading screen data from " + useURL);

            objDownloader = new BT_downloader(useURL);
            objDownloader.setSaveAsFileName(saveAsFileName);
            // JSONData is written before the message is sent, so the handler's empty check sees
            // the finished result.
            JSONData = objDownloader.downloadTextData();

            setThreadRunning(false);
            // The message is handled on the handler's thread, where parseScreenData can update the
            // views.
            downloadScreenDataHandler.sendMessage(downloadScreenDataHandler.obtainMessage());
        }
    }
}
