package com.welnonia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This fragment runs a timed quiz round. After a short countdown, questions are shown in
 * allQuestionsNumber order, continuing from the number saved under "lastQuestionAsked" in the
 * "MyData" preferences. Totals, achievements and games played are stored in the same preferences
 * when the round ends.
 */
public class KO_crqBeatClockQuiz extends BT_fragment {

    /**
     * These counters are static, so they are shared by every instance and survive between fragment
     * instances. onCreateView and startQuiz reset them before each round.
     */
    public static int totalScore,numberRight,numberRightnWrong;
    public int totalSeconds,numberWrong;
    public int allowNext;
    public int quizIsComplete;
    public static int currentQuestion = 0;
    public TextView txtQuestion,txtScore,txtCorrect;
    public ImageView imgQuestion,imgRight,imgWrong,imgBonus;
    public ArrayList<BT_item> questionPool;
    public int numberStreak;
    public static int timeBonus,overallScore;
    public static String itemNickname;
    public static int level;
    public static Context context;
    public Long startTime;
    static String tmpTime = "";
    static String tmpTime1 = "";
    /**
     * Mirrors the most recent allQuestionsNumber written to the "lastQuestionAsked" preference.
     */
    public static int lastQuestionAsked = 0;

    private DownloadScreenDataWorker downloadScreenDataWorker;
    public Button btnAnswer_1,btnAnswer_2,btnAnswer_3,btnAnswer_4,btn_cancel;
    public TextView titleText, messageText;
    public boolean didCreate = false;
    private boolean didLoadData = false;

    private String JSONData = "";
    private ArrayList<BT_item> childItems = null;

    // properties and sound players for quiz-specific properties (that control appearance and other properties of the quiz)
    private String dataURL = "";
    private String saveAsFileName = "";
    private int quizStartCountdownSeconds = 3;
    private int quizCountdownSeconds = 0;
    private int quizNumberOfQuestions = 0;
    private int quizQuestionDelay = 0;
    private String quizRandomizeQuestions = "";
    private String quizShowCorrectAnswers = "";
    private int quizPointsPerAnswer = 0;
    private String quizSoundEffectFileNameCorrect = "";
    private String quizSoundEffectFileNameIncorrect = "";
    private String sendResultsToURL = "";
    private int quizImageCornerRadius = 0;
    private String quizFontColorQuestions = "";
    private String quizFontColorAnswers = "";
    public int lastQuestionAskedFromSP=0;
    public int newFirstQuestion=0;
    /**
     * This is the highest question number in the sequence. Once the saved question number reaches
     * it, startQuiz starts again from question 1, and showNextQuestion ends the round.
     */
    public int childItemSize=800;
    Boolean divby2 = false;
    private InterstitialAd mInterstitialAd;


    public MediaPlayer soundPlayerCorrect, soundPlayerIncorrect,soundPlayerFinished,soundPlayerReward;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity().getApplicationContext();
        // this method may be called before onActivityCreated and before onStart or onResume, so lock the Activity to portrait now
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // debug messages
        BT_debugger.showIt(fragmentName + ":onCreateView JSON itemId: \"" + screenData.getItemId() + "\" itemType: \"" + screenData.getItemType() + "\" itemNickname: \"" + screenData.getItemNickname() + "\"");

        itemNickname = BT_strings.getJsonPropertyValue(screenData.getJsonObject(),"itemNickname","");


        View thisScreensView = inflater.inflate(R.layout.ko_crqeverlastingquiz, container, false);

        childItems = new ArrayList<>();

        // load any data in this.screenData here ...
        // since the feed may not be ready until onStart, just set the necessary config variables used by onStart here
        // and download/parse any screen data in onStart()
        saveAsFileName = screenData.getItemId() + "_screenData.txt";
        sendResultsToURL = BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "sendResultsToURL", "");
        quizRandomizeQuestions = "1";
        quizShowCorrectAnswers = "1";
        quizSoundEffectFileNameCorrect = "right.mp3";
        quizSoundEffectFileNameIncorrect = "wrong.mp3";
        quizFontColorQuestions = "#ffffff";
        quizFontColorAnswers = "#ffffff";
        // parseScreenData lowers this to the number of loaded items whenever fewer are available.
        quizNumberOfQuestions = 60;
        quizQuestionDelay = 1;
        // Points per correct answer; for example, 8 correct answers score 40000.
        quizPointsPerAnswer = 5000;
        // The configured radius must be an integer string, because Integer.parseInt throws
        // otherwise. A value of 0 or less leaves question images square.
        quizImageCornerRadius = Integer.parseInt(BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "quizImageCornerRadius", "10"));

        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundPlayerCorrect = null;
        soundPlayerIncorrect = null;
        soundPlayerFinished = null;
        soundPlayerReward = null;



        context = getActivity().getApplicationContext();

        // Create the interstitial
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_beatclock));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);


        //Set total to 0 initially
        numberRight = 0;
        numberWrong = 0;
        numberRightnWrong = 0;
        numberStreak = 0;
        currentQuestion = 0;
        totalSeconds = 0;
        totalScore = 0;
        allowNext = 0;
        quizIsComplete = 0;
        overallScore = 0;

        childItems = new ArrayList<>();

        // copy the source data file from the assets directory to the cache directory
        dataURL = getResources().getString(R.string.questionfile);
        // The file name is set to the asset name, so the cache check in onResume finds the copy
        // made on the next line.
        saveAsFileName = dataURL;
        // This copy must happen before onResume, which reads the question data from the cache.
        BT_fileManager.copyAssetToCache("BT_Docs", dataURL);

        //Assign TextView variables to respective textviews
        imgQuestion = (ImageView) thisScreensView.findViewById(R.id.imgQuestion);
        imgRight = (ImageView) thisScreensView.findViewById(R.id.imgRight);
        imgRight.setVisibility(View.INVISIBLE);
        imgWrong = (ImageView) thisScreensView.findViewById(R.id.imgWrong);
        imgWrong.setVisibility(View.INVISIBLE);
        imgBonus = (ImageView) thisScreensView.findViewById(R.id.imgBonus);
        imgBonus.setVisibility(View.INVISIBLE);
        txtQuestion  = (TextView)thisScreensView.findViewById(R.id.txtQuestion);
        txtScore  = (TextView)thisScreensView.findViewById(R.id.txtScore);


        // The "Seconds:" label is driven only by this timer, which starts when the view is
        // created. The rule that actually ends the round uses startTime in showNextQuestion.
        CountDownTimer Count = new CountDownTimer(60000,1000) {
            public void onTick(long millisUntilFinished) {
                //Tick log
                txtScore.setText("Seconds: " + (millisUntilFinished/1000));
            }
            public void onFinish() {
                //finish log
                txtScore.setText("End");
            }
        };

        Count.start();

        txtCorrect  = (TextView)thisScreensView.findViewById(R.id.txtCorrect);

        // Apply the new font color from settings

        txtQuestion.setTextColor(BT_color.getColorFromHexString(quizFontColorQuestions));
        txtScore.setTextColor(BT_color.getColorFromHexString(quizFontColorQuestions));
        txtCorrect.setTextColor(BT_color.getColorFromHexString(quizFontColorQuestions));

        btnAnswer_1 = (Button) thisScreensView.findViewById(R.id.btnAnswer_1);
        btnAnswer_2 = (Button) thisScreensView.findViewById(R.id.btnAnswer_2);
        btnAnswer_3 = (Button) thisScreensView.findViewById(R.id.btnAnswer_3);
        btnAnswer_4 = (Button) thisScreensView.findViewById(R.id.btnAnswer_4);


        // initially hide the answer buttons to avoid a GUI flash prior to onStart()

        btnAnswer_1.setVisibility(View.INVISIBLE);
        btnAnswer_2.setVisibility(View.INVISIBLE);
        btnAnswer_3.setVisibility(View.INVISIBLE);
        btnAnswer_4.setVisibility(View.INVISIBLE);

        //reset the answer buttons to default colour
        btnAnswer_1.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers));
        btnAnswer_2.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers));
        btnAnswer_3.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers));
        btnAnswer_4.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers));

        btnAnswer_1.setBackgroundResource(R.drawable.blue_button);
        btnAnswer_2.setBackgroundResource(R.drawable.blue_button);
        btnAnswer_3.setBackgroundResource(R.drawable.blue_button);
        btnAnswer_4.setBackgroundResource(R.drawable.blue_button);

        //Track which button is clicked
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


        // set a boolean that this method has been called already (for when this screen's Activity or Fragment is resumed, etc)
        didCreate = true;

        // return (assign) the UI for this Fragment, a reference to which was returned to be stored in thisScreensView
        return thisScreensView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posts again what onStop removed while it was pending: the countdown before the first
        // question, or the delay before the next one.
        if (didLoadData && (startTime == null)) {
            updateCountdownHandler.postDelayed(mUpdateCountdownTask, 100);
        } else if ((allowNext == 0) && (currentQuestion > 0)) {
            delayHandler.postDelayed(mDelayTask, quizQuestionDelay * 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // load the screen data only once
        if (didLoadData == false && saveAsFileName.length() > 1) {
            // check if a cached version of the screen data exists
            if (BT_fileManager.doesCachedFileExist(saveAsFileName) == true) {
                // load the results from BT_fileManager.readTextFileFromCache
                BT_debugger.showIt(fragmentName+":onStart using cached screen data");
                String parseData=BT_fileManager.readTextFileFromCache(saveAsFileName);
                parseScreenData(parseData);
            } else if (dataURL.length() > 1) {
                // there is no cached data available, so download the data from the web
                BT_debugger.showIt(fragmentName+":onStart downloading screen data from URL");
                refreshScreenData();
            } else {
                // this screen does not download any content (at any time), so just populate it with the controls that are specified in the app's config file
                BT_debugger.showIt(fragmentName+":onStart using data from app's configuration file");
                parseScreenData("");
            }
        }


        //Setup the quiz sound effects
        setupQuizSounds();
    }

    @Override
    public void onPause() {
        super.onPause();

        // debug message
        BT_debugger.showIt(fragmentName + ":onPause");

        // kill any sound effect mediaplayers that are currently initialized to prevent them from running in the background
        killQuizSounds();
    }

    @Override
    public void onStop() {
        super.onStop();

        // debug message
        BT_debugger.showIt(fragmentName + ":onStop");

        // terminate the download thread
        if (downloadScreenDataWorker != null) {
            // join is retried until it returns, so onStop waits for the download thread to end
            // before continuing.
            boolean retry = true;
            downloadScreenDataWorker.setThreadRunning(false);
            while(retry) {
                try {
                    downloadScreenDataWorker.join();
                    retry = false;
                } catch (Exception ex) {
                    // error stopping thread, have it try again
                }
            }
        }

        // Removing these callbacks stops the countdown and timer loops from firing after the
        // fragment has stopped.
        if (updateCountdownHandler != null) {
            updateCountdownHandler.removeCallbacks(mUpdateCountdownTask);
        }
        if (updateTimeHandler != null) {
            updateTimeHandler.removeCallbacks(mUpdateTimeTask);
        }

        // remove the delay that prevented a new question appearing before the answer that was just selected can be seen
        if (delayHandler != null) { delayHandler.removeCallbacks(mDelayTask); }

        // kill any sound effect mediaplayers currently set up (if the user has started the next screen)
        killQuizSounds();
    }



    /**
     * Messages posted here start the quiz on the main thread after the countdown task has fired.
     */
    Handler updateCountdownHandler= new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // start the quiz once the countdown has finished
            startQuiz();
        }
    };

    private Runnable mUpdateCountdownTask = new Runnable() {
        public void run() {
            // startCountdown sets quizCountdownSeconds to 0, so the test is (0 - 1) <= 3, which is
            // always true here. The quiz therefore starts after the single 100 ms post, not after
            // a three-second countdown.
            if ((quizCountdownSeconds-1)<=quizStartCountdownSeconds) {
                updateCountdownHandler.sendMessage(updateCountdownHandler.obtainMessage());
            }
        }
    };


    /**
     * This is a self-rescheduling loop that re-posts itself every 100 ms from startQuiz onward. It
     * stops only when endQuiz or onStop removes mUpdateTimeTask.
     */
    Handler updateTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // calculate the seconds based on the value of ((System.currentTimeMillis() - startTime) / 1000)
            int seconds = (int)((System.currentTimeMillis() - startTime) / 1000);
            seconds = seconds % 60;

            // keep kicking off a "seconds" timer by queuing the updateTimeHandler to be called again in 100ms time
            updateTimeHandler.removeCallbacks(mUpdateTimeTask);
            updateTimeHandler.postDelayed(mUpdateTimeTask, 100);	// updated every 1/10 sec
        }
    };
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            updateTimeHandler.sendMessage(updateTimeHandler.obtainMessage());
        }
    };


    Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // remove the delay
            delayHandler.removeCallbacks(mUpdateTimeTask);

        }
    };
    /**
     * Runs once the answer delay has passed and shows the next question.
     */
    private Runnable mDelayTask = new Runnable() {
        public void run() {
            updateTimeHandler.sendMessage(delayHandler.obtainMessage());
            showNextQuestion();
        }
    };


    // handle the data passed via the downloadscreendataworker process
    Handler downloadScreenDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // An empty JSONData is the only signal that the download failed.
            if (JSONData.length() < 1) {
                // the thread finished, but there was a data-download error
                hideProgress();
                showAlert(getString(R.string.errorTitle), getString(R.string.errorDownloadingData));
            } else {
                // download was successful, parse the data from JSONData ...
                parseScreenData(JSONData);
            }
        }
    };

    // parse the JSON data in inputData and create the appropriate BT_item and related objects

    public void parseScreenData(String theJSONString) {

        // debug message
        BT_debugger.showIt(fragmentName + ":parseScreenData");

        // hide any remnants from the last time this screen appeared
        txtScore.setVisibility(View.INVISIBLE);
        txtCorrect.setVisibility(View.INVISIBLE);
        txtQuestion.setVisibility(View.INVISIBLE);
        btnAnswer_1.setVisibility(View.INVISIBLE);
        btnAnswer_2.setVisibility(View.INVISIBLE);
        btnAnswer_3.setVisibility(View.INVISIBLE);
        btnAnswer_4.setVisibility(View.INVISIBLE);


        questionPool=new ArrayList<BT_item>();

        childItems = new ArrayList<BT_item>();

        try {
            // load/parse the string in jData into a JSON object
            JSONArray theQuizItems = null;

            // An empty string means the questions come from the "childItems" array of this
            // screen's own JSON.
            if (theJSONString.length() < 1) {
                if (screenData.getJsonObject().has("childItems") == true) {
                    theQuizItems = screenData.getJsonObject().getJSONArray("childItems");
                }
            } else {
                JSONObject allChildItemsJson = new JSONObject(theJSONString);
                if (allChildItemsJson.has("childItems") == true) {
                    theQuizItems = allChildItemsJson.getJSONArray("childItems");
                }
            }

            // the JSONArray contains all Child Item elements from the root level of the JSON object (the "childItems" property)
            if (theQuizItems != null) {

                // loop through each of the Child Items contained in theQuizItems and create the BT_item objects

                for (int i=0; i < theQuizItems.length(); i++) {



                    JSONObject tmpJson = theQuizItems.getJSONObject(i);

                    BT_item tmpItem = new BT_item();

                    if (tmpJson.has("itemId")) {
                        tmpItem.setItemId(tmpJson.getString("itemId"));
                    }
                    if (tmpJson.has("itemType")) {
                        tmpItem.setItemType(tmpJson.getString("itemType"));
                    }

                    // set the BT_item object's wholeElementJson property to tmpJson to save all the unique properties of the free form object
                    tmpItem.setJsonObject(tmpJson);

                    childItems.add(tmpItem);
                    questionPool.add(tmpItem);
                }


                // set quizNumberOfQuestions to the number of quiz items if this value is less than 1 (not set in the JSON) or
                // if the number of quiz items (childItems) is less than quizNumberOfQuestions
                if (quizNumberOfQuestions < 1) {
                    // no limit was set in the app configuration
                    quizNumberOfQuestions = childItems.size();
                } else {
                    // there is a limit on the number of questions to return
                    if (childItems.size() <= quizNumberOfQuestions) {
                        // there are the same number or fewer number of questions available as are requested
                        quizNumberOfQuestions = childItems.size();
                    }
                }

                // Reaching this point means every item was parsed. The method returns before the
                // error handling below, which only runs when no items were loaded.
                didLoadData = true;
                hideProgress();

                // now that all the questions (childItems) have been imported into their regular childItem array we can start the quiz countdown process and show the first question.
                startCountdown();
                return;

            } else {
                BT_debugger.showIt(fragmentName + ":parseScreenData NO CHILD ITEMS?");
            }

        } catch (Exception ex) {
            // there was an error parsing the data from the JSON.
            BT_debugger.showIt(fragmentName + ":parseScreenData EXCEPTION "+ex.toString());
        }

        // hide the progress spinner, if currently visible
        hideProgress();

        // The alert appears only when nothing at all was loaded.
        if (childItems.size() < 1 ) {
            showAlert(getString(R.string.errorTitle), getString(R.string.errorItems));
        }

    }

    // download the screen data assigned to this screen

    public void refreshScreenData() {

        // debug message
        BT_debugger.showIt(fragmentName + ":refreshScreenData");

        // show the progress bar
        showProgress(null,null);

        // need to wipe the fragment screen
        txtScore.setVisibility(View.INVISIBLE);
        txtCorrect.setVisibility(View.INVISIBLE);
        txtQuestion.setVisibility(View.INVISIBLE);
        btnAnswer_1.setVisibility(View.INVISIBLE);
        btnAnswer_2.setVisibility(View.INVISIBLE);
        btnAnswer_3.setVisibility(View.INVISIBLE);
        btnAnswer_4.setVisibility(View.INVISIBLE);

        // get the URL of the webpage that provides the JSON for the data on this Fragment
        if (dataURL.length() > 1) {
            // we have a URL to download
            // start the download worker thread
            downloadScreenDataWorker = new DownloadScreenDataWorker();
            downloadScreenDataWorker.setDownloadURL(dataURL);
            downloadScreenDataWorker.setSaveAsFileName(saveAsFileName);
            downloadScreenDataWorker.setThreadRunning(true);
            downloadScreenDataWorker.start();
        } else {
            // no URL from which data needs to be downloaded
            BT_debugger.showIt(fragmentName + ":refreshScreenData NO DATA URL for this screen? Not downloading.");
        }

    }

    /**
     * JSONData is written on this worker thread, and is read back on the main thread only after
     * the handler message has been sent.
     */
    public class DownloadScreenDataWorker extends Thread {
        boolean threadRunning = false;
        String downloadURL = "";
        String saveAsFileName = "";
        void setThreadRunning(boolean bolRunning) { threadRunning = bolRunning; }
        void setDownloadURL(String theURL) { downloadURL = theURL; }
        void setSaveAsFileName(String theFileName) { saveAsFileName = theFileName; }
        public void run() {
            // update the entire application's BT_item "screenData" property to reflect this screen since the download may take some time to complete
            welnonia_appDelegate.rootApp.setCurrentScreenData(screenData);

            // merge any BuzzTouch variables in the URL
            String useURL = BT_strings.mergeBTVariablesInString(dataURL);

            // debug message
            BT_debugger.showIt(fragmentName + ": downloading screen data from " + useURL);

            // download and save the screen data
            BT_downloader objDownloader = new BT_downloader(useURL);
            objDownloader.setSaveAsFileName(saveAsFileName);
            JSONData = objDownloader.downloadTextData();

            // download has finished
            setThreadRunning(false);

            // pass notification back to the Handler that created this Thread

            downloadScreenDataHandler.sendMessage(downloadScreenDataHandler.obtainMessage());
        }
    }

    /**
     * Parameters are appended with "&", so sendResultsToURL must already contain a query string.
     * Nothing is sent unless the URL is longer than one character.
     */
    public void sendQuizResultsToURL() {

        // debug message
        BT_debugger.showIt(fragmentName + ":sendQuizResultsToURL");

        // make sure we have a URL to send server data to
        if (sendResultsToURL.length() > 1) {
            String useURL = sendResultsToURL;

            // add the quiz scores to the useURL
            useURL = useURL + "&totalPoints=" + totalScore;
            useURL = useURL + "&totalSeconds=" + totalSeconds;
            useURL = useURL + "&numberQuestions=" + numberRightnWrong;
            useURL = useURL + "&numberCorrect=" + numberRight;
            useURL = useURL + "&numberIncorrect=" + numberWrong;

            // merge any BuzzTouch variables in the URL
            useURL = BT_strings.mergeBTVariablesInString(useURL);

            // debug message
            BT_debugger.showIt(fragmentName + ": sending results to: " + useURL);

            // send the score data to the server
            final BT_downloader objDownloader = new BT_downloader(useURL);
            objDownloader.setSaveAsFileName("");
            new Thread(new Runnable() {
                public void run() {
                    objDownloader.downloadTextData();
                }
            }).start();
        }
    }

    /**
     * The old players are released first. Players are created only for files that exist under
     * BT_Audio. If setup fails, the player stays null, which the start() calls in answerClick
     * check for.
     */
    public void setupQuizSounds() {
        killQuizSounds();

        // debug message
        BT_debugger.showIt(fragmentName + ":setupQuizSounds");

        // set up any sound effects for this quiz
        if (quizSoundEffectFileNameCorrect.length() > 1 && BT_fileManager.doesProjectAssetExist("BT_Audio", quizSoundEffectFileNameCorrect) == true) {
            try {
                AssetFileDescriptor afd = welnonia_appDelegate.getApplication().getAssets().openFd("BT_Audio/" + quizSoundEffectFileNameCorrect);
                soundPlayerCorrect = new MediaPlayer();
                soundPlayerCorrect.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                soundPlayerCorrect.prepareAsync();
            } catch (Exception ex) {
                BT_debugger.showIt(fragmentName+":EXCEPTION setting up soundPlayerCorrect. Message: " + ex.toString());
            }
        }




        if (quizSoundEffectFileNameIncorrect.length() > 1 && BT_fileManager.doesProjectAssetExist("BT_Audio", quizSoundEffectFileNameIncorrect) == true) {
            try {
                AssetFileDescriptor afd = welnonia_appDelegate.getApplication().getAssets().openFd("BT_Audio/" + quizSoundEffectFileNameIncorrect);
                soundPlayerIncorrect = new MediaPlayer();
                soundPlayerIncorrect.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                soundPlayerIncorrect.prepareAsync();
            } catch (Exception ex) {
                BT_debugger.showIt(fragmentName+":EXCEPTION setting up soundPlayerIncorrect. Message: " + ex.toString());
            }
        }

    }

    /**
     * The players are released and set to null so that setupQuizSounds can create new ones. A null
     * field is skipped both here and at playback.
     */
    public void killQuizSounds() {

        // debug message
        BT_debugger.showIt(fragmentName + ":killQuizSounds");

        if (soundPlayerCorrect != null) {
            if (soundPlayerCorrect.isPlaying() == true) {
                soundPlayerCorrect.stop();
            }
            soundPlayerCorrect.release();
            soundPlayerCorrect = null;
        }
        if (soundPlayerIncorrect != null) {
            if (soundPlayerIncorrect.isPlaying() == true) {
                soundPlayerIncorrect.stop();
            }
            soundPlayerIncorrect.release();
            soundPlayerIncorrect = null;
        }

    }



    //Handles answer button clicks
    public void answerClick(View v)
    {
        // debug message
        BT_debugger.showIt(fragmentName + ":answerClick");

        Button clickedButton = (Button)v;

        // If the quiz has not be completed)
        if (quizIsComplete <1)	//Make sure have not reached end of questions
        {
            String selectedAnswer = clickedButton.getText().toString();

            // debug message
            BT_debugger.showIt(fragmentName + ":answerClick The selected answer was: \"" + selectedAnswer + "\"");

            //Only allow a button click when the app is ready for it (i.e. not when updating a new question on screen)
            if (allowNext > 0)
            {

                // A negative currentQuestion or an empty question list means no question is on
                // screen yet.
                if (currentQuestion > -1 && childItems.size() > 0)
                {
                    //Set allowNext to not get multiples of every click
                    allowNext =0;

                    // get the "current" question in the childElements container based on which one we are currently on (specified by currentQuestion)
                    // and get the properties for that BT_item object
                    BT_item tmpQuestion = childItems.get(currentQuestion);
                    String correctAnswer = BT_strings.getJsonPropertyValue(tmpQuestion.getJsonObject(), "correctAnswerText", "");

                    // set the buttons to show red for incorrect, orange for the selected (if incorrect) and green for correct IF quizShowCorrectAnswers is 1
                    if (quizShowCorrectAnswers.equalsIgnoreCase("1") == true) {
                        // With quizShowCorrectAnswers set to 1, the button holding the correct
                        // text turns green, a wrongly chosen button turns orange and every other
                        // button turns red. showNextQuestion resets all four to blue.
                        if (v == btnAnswer_1 || correctAnswer.equals(btnAnswer_1.getText().toString())) { if (correctAnswer.equals(btnAnswer_1.getText().toString())) { btnAnswer_1.setBackgroundResource(R.drawable.green_button); } else { btnAnswer_1.setBackgroundResource(R.drawable.orange_button); }} else { btnAnswer_1.setBackgroundResource(R.drawable.red_button); }
                        if (v == btnAnswer_2 || correctAnswer.equals(btnAnswer_2.getText().toString())) { if (correctAnswer.equals(btnAnswer_2.getText().toString())) { btnAnswer_2.setBackgroundResource(R.drawable.green_button); } else { btnAnswer_2.setBackgroundResource(R.drawable.orange_button); }} else { btnAnswer_2.setBackgroundResource(R.drawable.red_button); }
                        if (v == btnAnswer_3 || correctAnswer.equals(btnAnswer_3.getText().toString())) { if (correctAnswer.equals(btnAnswer_3.getText().toString())) { btnAnswer_3.setBackgroundResource(R.drawable.green_button); } else { btnAnswer_3.setBackgroundResource(R.drawable.orange_button); }} else { btnAnswer_3.setBackgroundResource(R.drawable.red_button); }
                        if (v == btnAnswer_4 || correctAnswer.equals(btnAnswer_4.getText().toString())) { if (correctAnswer.equals(btnAnswer_4.getText().toString())) { btnAnswer_4.setBackgroundResource(R.drawable.green_button); } else { btnAnswer_4.setBackgroundResource(R.drawable.orange_button); }} else { btnAnswer_4.setBackgroundResource(R.drawable.red_button); }
                    }

                    //If the button clicked match the stored correctAnswer
                    if (selectedAnswer.toString().equals(correctAnswer.toString()))
                    {
                        //Increase the correct counter
                        numberRight++;
                        //Increase the totalScore
                        totalScore = totalScore + quizPointsPerAnswer;
                        if (soundPlayerCorrect != null) { soundPlayerCorrect.start(); }
                        fadeImageIn(imgRight);

                        fadeImageOut(imgRight);


                    }
                    else
                    {
                        if (soundPlayerIncorrect != null) { soundPlayerIncorrect.start(); }
                        //Increase the wrong counter
                        numberWrong++;
                        //reset streak to 0
                        numberStreak = 0;

                        fadeImageIn(imgWrong);

                        fadeImageOut(imgWrong);


                    }

                    //Calculate Total Question Count
                    numberRightnWrong = numberRight + numberWrong;
                    //Results
                    txtCorrect.setText("Correct: " + numberRight);
                    txtCorrect.setGravity(Gravity.CENTER);
                    txtScore.setGravity(Gravity.CENTER);


                    // increase the question that we'll display once the delay has completed
                    currentQuestion ++;



                    // trigger the delayer so the user sees if they were correct before moving to the next question
                    if (quizQuestionDelay > 10) { quizQuestionDelay = 2; }
                    // Removing the pending task first means only one delayed showNextQuestion is
                    // ever queued.
                    delayHandler.removeCallbacks(mDelayTask);
                    delayHandler.postDelayed(mDelayTask, quizQuestionDelay * 1000);
                }
                else
                {
                    // user has tried to view the next question before ever starting the quiz or before the question data has finished downloading
                    showAlert("Quiz Not Started", "Try using the refresh button on the devices menu?");
                }
            }

        } else {

            // the quiz has completed, and the user clicked on one of the action buttons that were shown
            if (clickedButton.getId() == R.id.btnAnswer_1) {
                // play the quiz again
                startCountdown();	//Call for countdown

            }

            if (clickedButton.getId() == R.id.btnAnswer_2) {
                // Share the score

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Classic Rock Quiz App - Android & iOS");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, overallScore +" - my new Classic Rock Quiz score. Can u beat it?\n\niOS http://links.example/ios\nAndroid http://links.example/android or http://links.example/android2");
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, "Post your score using ... "));


            } else if (clickedButton.getId() == R.id.btnAnswer_3) {
                // go back to the previous screen
                ((BT_activity_host) getActivity()).onBackPressed();

            }
        }
    }






    // show the countdown text, then start the quiz shortly afterwards
    public void startCountdown()
    {
        // debug message
        BT_debugger.showIt(fragmentName + ":startCountdown");

        // The sound players are recreated on every restart because onPause and earlier rounds may
        // have released them.
        killQuizSounds();
        setupQuizSounds();
        txtScore.setVisibility(View.INVISIBLE);
        txtCorrect.setVisibility(View.INVISIBLE);
        txtQuestion.setVisibility(View.INVISIBLE);
        btnAnswer_1.setVisibility(View.INVISIBLE);
        btnAnswer_2.setVisibility(View.INVISIBLE);
        btnAnswer_3.setVisibility(View.INVISIBLE);
        btnAnswer_4.setVisibility(View.INVISIBLE);

        // Shows the start-countdown value, 3, while the question and buttons are hidden.
        txtQuestion.setText(""+quizStartCountdownSeconds); 	//Countdown
        quizCountdownSeconds = 0;
        updateCountdownHandler.removeCallbacks(mUpdateCountdownTask);
        updateCountdownHandler.postDelayed(mUpdateCountdownTask, 100);		// 1/10 sec
    }



    // start the quiz

    public void startQuiz()
    {
        // debug message
        BT_debugger.showIt(fragmentName + ":startQuiz");

        updateCountdownHandler.removeCallbacks(mUpdateCountdownTask);

        SharedPreferences sharedPreferences;
        sharedPreferences = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        lastQuestionAskedFromSP = sharedPreferences.getInt("lastQuestionAsked", 0);
        BT_debugger.showIt(fragmentName + " Value of lastQuestionAskedFromSP is : " +lastQuestionAskedFromSP);

        boolean isChildItemSize;
        // A stored value of childItemSize (800) or more, or the default 0, restarts the sequence
        // at question 1 and clears the stored value. Otherwise the round resumes one past the last
        // question shown; for example, a stored 120 gives a first question of 121.
        if(lastQuestionAskedFromSP >= childItemSize){
            isChildItemSize = true;
        } else {
            isChildItemSize = false;
        }

        if(!isChildItemSize && (lastQuestionAskedFromSP != 0)) {
            newFirstQuestion = lastQuestionAskedFromSP + 1;
        }else{
            newFirstQuestion = 1;  //if last question reached then start from first question again.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("lastQuestionAsked", 0);
            editor.commit();
            BT_debugger.showIt(fragmentName + " Restart from question 1");
        }

        BT_debugger.showIt(fragmentName + " Value of newFirstQuestion is : " +newFirstQuestion);


        // pick the next block of questions, in order, starting at newFirstQuestion
        if (questionPool.size() > 0 && (quizRandomizeQuestions.equals("1") == true || quizRandomizeQuestions.toUpperCase().equals("YES") == true)) {

            childItems = new ArrayList<BT_item>();	// start with a blank set of BT_item objects so as not to modify originals as we constantly re-create the set

            // find the question whose allQuestionsNumber matches each number in the block
            for (int i=0; i < quizNumberOfQuestions; i++) {
                for(BT_item item: questionPool){
                    String allQuestionsNumber = BT_strings.getJsonPropertyValue(item.getJsonObject(), "allQuestionsNumber", "");
                    if (allQuestionsNumber.equals(String.valueOf(newFirstQuestion + i))){
                        childItems.add(item);
                        break;
                    }
                }

            }
        }


        numberRight = 0;
        numberWrong = 0;
        numberRightnWrong = 0;
        numberStreak = 0;
        totalSeconds = 0;
        totalScore = 0;
        currentQuestion = 0;
        // Answer clicks are accepted from the first question onward.
        allowNext = 1;
        quizIsComplete = 0;
        timeBonus = 0;
        overallScore = 0;

        txtQuestion.setText("");
        txtScore.setText("Seconds: 60");
        txtCorrect.setText("Correct: 0");


        txtScore.setVisibility(View.VISIBLE);
        txtCorrect.setVisibility(View.VISIBLE);
        txtQuestion.setVisibility(View.VISIBLE);


        //reset the answer buttons to empty
        btnAnswer_1.setText("");
        btnAnswer_2.setText("");
        btnAnswer_3.setText("");
        btnAnswer_4.setText("");

        //Start the timer
        startTime = System.currentTimeMillis();
        updateTimeHandler.removeCallbacks(mUpdateTimeTask);
        updateTimeHandler.postDelayed(mUpdateTimeTask, 100);

        //call next question to get things started
        showNextQuestion();
    }

    // show the next question, all of it's answers, setup button clicks

    public void showNextQuestion()
    {

        BT_debugger.showIt(fragmentName + ":showNextQuestion Question Number: " + (currentQuestion+1));

        // remove any imagery from the prior question

        //Load blank image
        imgQuestion.setImageDrawable(BT_fileManager.getDrawableByName("bt_blank.png"));
        showQuestionImage();
        btnAnswer_1.setBackgroundResource(R.drawable.blue_button);
        btnAnswer_2.setBackgroundResource(R.drawable.blue_button);
        btnAnswer_3.setBackgroundResource(R.drawable.blue_button);
        btnAnswer_4.setBackgroundResource(R.drawable.blue_button);

        btnAnswer_1.setVisibility(View.VISIBLE);
        btnAnswer_2.setVisibility(View.VISIBLE);
        btnAnswer_3.setVisibility(View.VISIBLE);
        btnAnswer_4.setVisibility(View.VISIBLE);


        SharedPreferences sharedPreferences;
        sharedPreferences = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        lastQuestionAskedFromSP = sharedPreferences.getInt("lastQuestionAsked", 0);

        // If there are more questions and the 60 seconds are not over
        long elapsedMillis = System.currentTimeMillis() - startTime;
        // The round ends when the stored question number reaches childItemSize or more than 60000
        // ms have passed since startTime. Time is only checked here, when the next question is
        // about to be shown, so an answer given just before the limit still counts. For example,
        // if elapsedMillis is 60001 when the delay expires, endQuiz runs instead of showing
        // another question.
        if (lastQuestionAskedFromSP < childItemSize && elapsedMillis <= 60000 )
        {

            // animate the answer buttons and question on screen from left to right (or right to left)s
            slideButtons();
            slideQuestion();

            // get the "current" question in the childElements container based on which one we are currently on (specified by currentQuestion)
            BT_item nextQuestion = childItems.get(currentQuestion);

            // get the text element of the BT_item object defined in the JSON and show it in the txtQuestion TextView
            String questionText = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "questionText", "");
            txtQuestion.setText(questionText);

            // debug message
            BT_debugger.showIt(fragmentName + ":showNextQuestion. \"" + questionText + "\"");

            // questions may sometimes also have an image attached to them

            String tmpImageFileName = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "imageNameSmallDevice", "");
            String tmpImageURL = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "imageURLSmallDevice", "");

            if (tmpImageFileName.length() > 1 || tmpImageURL.length() > 1) {
                // the BT_item object uses an image -- the name of the image file here may be a URL to download from

                if (tmpImageFileName.length() > 1) {
                    // we have an image assigned to this BT_item using the smallDevice name

                    // debug message
                    BT_debugger.showIt(fragmentName + ":showNextQuestion. Setting image from /drawables directory: \"" + tmpImageFileName + "\"");

                    Drawable d = BT_fileManager.getDrawableByName(tmpImageFileName);
                    // set the rounded corners of the image if the quizImageCornerRadius is > 0
                    if (quizImageCornerRadius > 0) {
                        Bitmap b = ((BitmapDrawable)d).getBitmap();
                        b = BT_viewUtilities.getRoundedImage(b, quizImageCornerRadius);
                        d = new BitmapDrawable(b);
                    }
                    imgQuestion.setImageDrawable(d);
                    imgQuestion.setVisibility(View.INVISIBLE);
                    showQuestionImage();

                } else if (tmpImageURL.length() > 1) {
                    // the image is inside an image URL, download it

                    // check if the image is saved in the device's cache directory

                    String useImageName = BT_strings.getSaveAsFileNameFromURL(tmpImageURL);
                    if (BT_fileManager.doesCachedFileExist(useImageName) == true) {
                        // the image exists in the cache directory

                        BT_debugger.showIt(fragmentName+":showNextQuestion. Using cached image previously downloaded from: \"" + tmpImageURL + "\"");

                        Drawable d = BT_fileManager.getDrawableFromCache(useImageName);
                        // set the rounded corners of the image if the quizImageCornerRadius is > 0
                        if (quizImageCornerRadius > 0) {
                            Bitmap b = ((BitmapDrawable)d).getBitmap();
                            b = BT_viewUtilities.getRoundedImage(b, quizImageCornerRadius);
                            d = new BitmapDrawable(b);
                        }
                        imgQuestion.setImageDrawable(d);
                        imgQuestion.setVisibility(View.INVISIBLE);

                    } else {
                        // the image does not exist in the cache directory

                        BT_debugger.showIt(fragmentName+":showNextQuestion. Downloading image from: \"" + tmpImageURL + "\"");

                        final BT_downloader objDownloader = new BT_downloader(tmpImageURL);
                        objDownloader.setSaveAsFileName(useImageName);
                        // download on a new thread, then set the image on the UI thread
                        new Thread(new Runnable() {
                            public void run() {
                                Drawable d = objDownloader.downloadDrawable();
                                // set the rounded corners of the image if the quizImageCornerRadius is > 0
                                if (d != null && quizImageCornerRadius > 0) {
                                    Bitmap b = ((BitmapDrawable)d).getBitmap();
                                    b = BT_viewUtilities.getRoundedImage(b, quizImageCornerRadius);
                                    d = new BitmapDrawable(b);
                                }
                                final Drawable image = d;
                                imgQuestion.post(new Runnable() {
                                    public void run() {
                                        imgQuestion.setImageDrawable(image);
                                        imgQuestion.setVisibility(View.INVISIBLE);
                                        showQuestionImage();
                                    }
                                });
                            }
                        }).start();

                    }

                }

            } else {
                // the question does not have an image assigned to it
                BT_debugger.showIt(fragmentName+":showNextQuestion. Question number " + (currentQuestion+1) + " does not use an image");
            }

            String lastQuestionAsked1;
            lastQuestionAsked1 = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "allQuestionsNumber", "");
            // allQuestionsNumber must hold an integer string, because Integer.parseInt throws on
            // anything else, including the empty default.
            lastQuestionAsked=Integer.parseInt(lastQuestionAsked1);

            // remember the last question asked so the next quiz continues from there
            SharedPreferences sp = getActivity().getSharedPreferences("MyData",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // The number is committed every time a question is shown, not at the end of the round.
            // A round that is left early still moves the next round's starting point forward.
            editor.putInt("lastQuestionAsked", lastQuestionAsked);
            editor.commit();

            // the data to display on the four buttons are incorrect text 1/2/3 and correct text property
            // mix up the button texts as they are being loaded to avoid the correct answers ALWAYS being under the same button
            ArrayList<String> answers = new ArrayList<String>();
            answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "incorrectText1", ""));
            answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "incorrectText2", ""));
            answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "incorrectText3", ""));
            answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "correctAnswerText", ""));
            // The correct answer's button position changes from question to question; the correct
            // text is found again by comparing text in answerClick.
            Collections.shuffle(answers);

            //Set the text for buttons to the 4 answers
            btnAnswer_1.setText(answers.get(0).toString());
            btnAnswer_2.setText(answers.get(1).toString());
            btnAnswer_3.setText(answers.get(2).toString());
            btnAnswer_4.setText(answers.get(3).toString());


        }
        //No more questions or time is up
        else
        {
            endQuiz();
            BT_debugger.showIt(fragmentName + ": lastQuestionAskedFromSP is " +lastQuestionAskedFromSP);
            BT_debugger.showIt(fragmentName + ": childItemSize is " +childItemSize);
            BT_debugger.showIt(fragmentName + " currentQuestion is " +currentQuestion);
            BT_debugger.showIt(fragmentName + " childItems.size is " +childItems.size());

        }

        // Allow the next question to be displayed once the delay has dropped to zero
        allowNext = 1;
    }






    /// Quiz is complete... display scores
    public void endQuiz()
    {

        // debug message
        BT_debugger.showIt(fragmentName + ":endQuiz");

        quizIsComplete = 1;
        currentQuestion = 0;
        //Change text to Quiz complete
        txtQuestion.setText("");
        txtScore.setText("Quiz Complete");

        updateTimeHandler.removeCallbacks(mUpdateTimeTask);

        // work out the elapsed time
        long elapsedMillis = System.currentTimeMillis() - startTime;
        // Worked example for elapsedMillis = 61234: totalSeconds is 61, minutes is 1, totalSeconds
        // becomes 1, and hundredths is (61234 - 60000 - 1000) / 10 = 23. That gives "1:01" and
        // "1:01:23".
        totalSeconds = (int)(elapsedMillis / 1000);
        int minutes = totalSeconds / 60;
        totalSeconds = totalSeconds % 60;
        int hundredths = (int)((elapsedMillis - (minutes * 60000) - (totalSeconds * 1000)) / 10);

        if (totalSeconds < 10) {
            tmpTime1 = minutes + ":0" + totalSeconds;		//format the Screen Timer
        } else {
            tmpTime1 = minutes + ":" + totalSeconds;		//format the Screen Timer
        }
        if (totalSeconds < 10) {
            // hundredths is not zero-padded; for example, 5 hundredths gives "1:01:5".
            tmpTime = minutes + ":0" + totalSeconds + ":" + hundredths;		//format the Screen Timer
        } else {
            tmpTime = minutes + ":" + totalSeconds + ":" + hundredths;		//format the Screen Timer
        }


        // time bonus: hundredths of a second left under two minutes
        timeBonus = 12000 - (int)(elapsedMillis / 10);
        if (timeBonus < 0) {
            // sorry, you're too slow, no time bonus!
            timeBonus = 0;
        }

        // the overall score is the points for the correct answers
        overallScore = totalScore;


        // show the score conclusion message depending on how many the user got right
        String message="";

        // Scores from 0 to 13 each have their own message, and anything above 13 shares the last
        // one.
        if (numberRight== 0)  	     {message="Better luck next time";}
        if (numberRight== 1)			 {message="Tommy used to work on the docks. Now he plays Classic Rock Quiz at the old people’s home.";}
        if (numberRight== 2)	   {message="You are living the dream. Just you and Classic Rock quiz";}
        if (numberRight== 3) 					  {message="Born to be Wild!!!!";}
        if (numberRight== 4) 		  {message="Tramps like us – baby we were born to quiz. Great Score.";}
        if (numberRight== 5)  	  {message="You are pushing the boundaries of human endeavour!";}
        if (numberRight== 6) 		 {message="Are you this good at everything? You must make your partner very happy.";}
        if (numberRight== 7)  			  {message="The headline in tomorrow's newspaper: A NEW ROCK 'n' ROLL KNOWLEDGE MASTER DISCOVERED";}
        if (numberRight== 8)  	{message="You're pretty good at this Beat the Clock Quiz thing aren't you?";}
        if (numberRight== 9)  {message="Einstein, Galileo, Darwin, Newton and da Vinci combined couldn’t beat that score.";}
        if (numberRight== 10)  {message="It will read on your tombstone HERE LIES A ROCK 'n' ROLL GENIUS";}
        if (numberRight== 11 || numberRight==12)  {message="Sweet Child o’ Classic Rock Quiz – great score!";}
        if (numberRight== 13)  {message="If I were you, I would quit your day job and make money from your Classic Rock skills.";}
        if (numberRight >13)  {message="It pains me to say it but ... you really are the best!";}


        // check if an achievement has been won and report it to the user

        Collection<String> postqachievements = new ArrayList<String>();


        // retrieve the list of any achievements that were in the set on completion of the previous quiz
        SharedPreferences spPreQAchievements = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        String preqachievementsstring = spPreQAchievements.getString("newpreqlist","");

        // String.split drops trailing empty strings, so the trailing comma written at the end of
        // this method does not produce an extra entry. For example, "A,B," gives ["A","B"]. An
        // empty stored value still gives a single "" element.
        String[] preq = preqachievementsstring.split(",");

        Collection<String> preqachievements = new ArrayList<String>(Arrays.asList(preq));


        SharedPreferences spAchieve = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spAchieve.edit();

        // achievements for the number of correct answers in this game
        if (numberRight > 3) {
            editor.putBoolean("spA16", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA16a));
        }
        if (numberRight > 5) {
            editor.putBoolean("spA23", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA23a));
        }
        if (numberRight > 7) {
            editor.putBoolean("spA29", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA29a));
        }
        if (numberRight > 9) {
            editor.putBoolean("spA36", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA36a));
        }
        if (numberRight > 11) {
            editor.putBoolean("spA43", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA43a));
        }
        if (numberRight > 13) {
            editor.putBoolean("spA50", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA50a));
        }
        if (numberRight > 14) {
            editor.putBoolean("spA57", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA57a));
        }
        if (numberRight > 15) {
            editor.putBoolean("spA63", true);
            editor.commit();
            postqachievements.add(getString(R.string.spA63a));
        }

        // add this game's score to the cumulative score
        SharedPreferences spcumulativescore = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        // The cumulative score is read, increased by this game's overallScore and written back
        // before the cumulative thresholds are tested. This game's points therefore count toward
        // them.
        int cumulativeScore = spcumulativescore.getInt("cumulative",0);  // retrieve the user's cumulative total
        cumulativeScore = cumulativeScore + overallScore;
        editor = spcumulativescore.edit();  // save this back into the SP
        editor.putInt("cumulative", cumulativeScore);
        editor.commit();

        // achievements for the cumulative score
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
        int gamesPlayed = spgamesplayed.getInt("numberofgames",0);

        // increment the number of games played by 1 because we want to include the game that is being played right now
        gamesPlayed += 1;

        // update the SP with the newly calculated number of games played
        editor = spgamesplayed.edit();
        editor.putInt("numberofgames", gamesPlayed);
        editor.commit();

        // achievements for the number of games played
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

        // only report achievements that were not already won before this game
        Collection<String> postqachivementsformessage = new ArrayList<String>(postqachievements);
        // Achievements are compared by their display strings from the string resources. Only names
        // not already in the saved list are reported, and changing a resource text makes that
        // achievement count as new again.
        postqachivementsformessage.removeAll(preqachievements);

        // generate a newline-separated list of all the achievements that have just now been won

        StringBuilder csvList  = new StringBuilder();

        for(String s : postqachivementsformessage)
        {
            csvList .append(s);
            csvList .append("\n");
        }


        // union the previous and the new achievements to save them

        List<String> newpreqachievements = new ArrayList<String>(preqachievements);

        // The new items already exclude the previous ones, so appending them to the previous list
        // adds no duplicates.
        newpreqachievements.addAll(postqachivementsformessage);

        StringBuilder csvList1 =new StringBuilder();

        // Each name is followed by a comma, so the saved list always ends in a comma; the split at
        // the start of this method tolerates this.
        for(String pq : newpreqachievements){

            csvList1.append(pq);
            csvList1.append(",");
        }

        // write the full list of accumulated achievements (previous + new) to SP

        SharedPreferences sp2 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        editor = sp2.edit();
        editor.putString("newpreqlist",csvList1.toString());
        editor.commit();



        BT_debugger.showIt(fragmentName + "start pre game achievements: " + preqachievements);
        BT_debugger.showIt(fragmentName + "all achievements unlocked in this game: " + postqachievements);
        BT_debugger.showIt(fragmentName + "new achievements unlocked in this game (for message): " + postqachivementsformessage);
        BT_debugger.showIt(fragmentName + "pre game achievements for next game: "+csvList1);

        SharedPreferences spComplete = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        int completeTally = spComplete.getInt("complete",0);  // retrieve how often every achievement was held at the end of a game

        // the game is complete when all achievements spA1 to spA76 have been won
        boolean allAchieved = true;
        // The game counts as complete only if every one of the 76 boolean flags spA1 to spA76 is
        // true in "MyData".
        for (int i = 1; i <= 76; i++) {
            if (!spAchieve.getBoolean("spA" + i, false)) {
                allAchieved = false;
            }
        }

        // The tally goes up by one for every game that finishes with all flags held. The "GAME
        // COMPLETE" text below appears only when the tally is exactly 1, which is the first such
        // game.
        if(allAchieved){
            //is complete
            completeTally = completeTally + 1;
            editor = spComplete.edit();
            editor.putInt("complete", completeTally);
            editor.commit();
        }else{
            //not complete
            editor = spComplete.edit();
            // The tally is written back unchanged when not every achievement is held.
            editor.putInt("complete", completeTally);
            editor.commit();
        }

        // Uses the device locale's grouping; for example, 40000 becomes "40,000" in an English
        // locale.
        String OverallScore = NumberFormat.getIntegerInstance().format(overallScore);
        String GamesPlayed = NumberFormat.getIntegerInstance().format(gamesPlayed);
        String CumulativeScore = NumberFormat.getIntegerInstance().format(cumulativeScore);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.alert_dialog, null);
        final android.app.AlertDialog.Builder adbuilder = new android.app.AlertDialog.Builder(getActivity());
        // The dialog cannot be dismissed by the back key or by tapping outside it, so btn_cancel
        // is the only way out of the results.
        adbuilder.setCancelable(false);
        adbuilder.setView(v);
        titleText = (TextView) v.findViewById(R.id.title);
        messageText = (TextView) v.findViewById(R.id.message);
        btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
        titleText.setTextColor(0xFF00DDFF);
        String tmpResults = "";
        int completeTally1 = spComplete.getInt("complete",0);
        String completeMessage = getResources().getString(R.string.complete);
                // When the game-complete text is shown, it takes the place of the score and the
                // unlocked list for that game.
                if (completeTally1 == 1){
                titleText.setText("GAME COMPLETE");
                tmpResults += "\n";
                tmpResults += "\n" + completeMessage;
                tmpResults += "\n";
            }
        else if (postqachivementsformessage.isEmpty()){
            titleText.setText("QUIZ COMPLETE");
            tmpResults += "\nCorrect Answers: " + numberRight;
            tmpResults += "\nYour Game Score: " + OverallScore;
            tmpResults += "\n";
            tmpResults += "\n" + message;
            tmpResults += "\n";
            tmpResults += "\nTotal Games Played: " + GamesPlayed;
            tmpResults += "\nYour Cumulative Score: " + CumulativeScore;
            tmpResults += "\n";
        } else {
            titleText.setText("QUIZ COMPLETE");
            tmpResults += "\nCorrect Answers: " + numberRight;
            tmpResults += "\nYour Game Score: " + OverallScore;
            tmpResults += "\n";
            tmpResults += "\n" + message;
            tmpResults += "\n";
            tmpResults += "\nYou have just unlocked the following rock stars: ";
            tmpResults += "\n";
            tmpResults += "\n" + csvList;
            tmpResults += "\nTotal Games Played: " + GamesPlayed;
            tmpResults += "\nYour Cumulative Score: " + CumulativeScore;
            tmpResults += "\n";
        }




        messageText.setText(tmpResults);

        final AlertDialog ad1 = adbuilder.create();
        ad1.show();



        SharedPreferences spgamesplayed1 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
        // The count is re-read from preferences; it equals the value written earlier in this
        // method.
        gamesPlayed = spgamesplayed1.getInt("numberofgames",0);
        BT_debugger.showIt(fragmentName + " :gamesPlayed = "+gamesPlayed);


        // the interstitial is only shown after every second game
        if(gamesPlayed % 2 == 0){
            divby2 = true;
        }
        else {
            divby2 = false;
        }
        BT_debugger.showIt(fragmentName + " :divby2 Boolean = "+divby2);


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (R.id.btn_cancel == v.getId()) {
                    ad1.cancel();
                    // The ad is shown only if it has finished loading; otherwise the app moves
                    // straight on without it.
                    if(divby2 && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        BT_debugger.showIt(fragmentName + " :ad shown = yes");
                    }else {
                        BT_debugger.showIt(fragmentName + " :ad shown = no");
                    }

                    // get the next screen/fragment to fade in

                    BT_item nextScreenObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Ex 5");
                    loadScreenObject(null, nextScreenObject);
                }
                else {
                    BT_item nextScreenObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Ex 5");
                    loadScreenObject(null, nextScreenObject);
                }
            }
        });

    }




    //Fade Animations
    public void fadeImageIn(ImageView theImageView)
    {
        // debug message
        BT_debugger.showIt(fragmentName + ":fadeImageIn");

        try {
            theImageView.setVisibility(View.INVISIBLE);
            // The image is hidden first, then faded from fully transparent to opaque over 1200 ms.
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(1200);
            theImageView.startAnimation(animation);
            theImageView.setVisibility(View.VISIBLE);
        } catch (Exception ex) { }
    }

    public void fadeImageOut(ImageView theImageView)
    {
        // debug message
        BT_debugger.showIt(fragmentName + ":fadeImageOut");

        /// make it visible
        try {
            // The image is made visible first, then faded from opaque to transparent over 1200 ms.
            theImageView.setVisibility(View.VISIBLE);
            //Fade out
            Animation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(1200);
            theImageView.startAnimation(animation);
            theImageView.setVisibility(View.INVISIBLE);
        } catch (Exception ex) { }
    }

    // show quiz question
    public void showQuestionImage()
    {
        // debug message
        BT_debugger.showIt(fragmentName + ":showQuestionImage");

        try {
            // The question image fades in over 1200 ms and ends visible.
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(1200);
            imgQuestion.startAnimation(animation);
            imgQuestion.setVisibility(View.VISIBLE);
        } catch (Exception ex) { }
    }

    // slide the answer buttons in from alternating sides
    public void slideButtons()
    {
        // debug message
        BT_debugger.showIt(fragmentName + ":slideButtons");

        try {
            // turn the controls back on in case they were previously hidden
            btnAnswer_1.setVisibility(View.VISIBLE);
            btnAnswer_2.setVisibility(View.VISIBLE);
            btnAnswer_3.setVisibility(View.VISIBLE);
            btnAnswer_4.setVisibility(View.VISIBLE);

            // from one button width to the left
            Animation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f,Animation.RELATIVE_TO_PARENT, 0.0f , Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
            animation1.setDuration(500);   // animation duration 0.5 secs

            // from the right
            Animation animation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f,Animation.RELATIVE_TO_PARENT, 0.0f , Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
            animation2.setDuration(500);   // animation duration 0.5 secs

            //Slide Button 3
            Animation animation3 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f,Animation.RELATIVE_TO_PARENT, 0.0f , Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
            animation3.setDuration(500);   // animation duration 0.5 secs

            Animation animation4 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f,Animation.RELATIVE_TO_PARENT, 0.0f , Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
            animation4.setDuration(500);   // animation duration 0.5 secs

            btnAnswer_1.startAnimation(animation1);
            btnAnswer_2.startAnimation(animation2);
            btnAnswer_3.startAnimation(animation3);
            btnAnswer_4.startAnimation(animation4);
        } catch (Exception ex) { }
    }
    //Animation for question textview
    public void slideQuestion()
    {
        // debug message
        BT_debugger.showIt(fragmentName + ":slideQuestion");

        try {
            //make it visible
            txtQuestion.setVisibility(View.VISIBLE);
            //Change alpha
            Animation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setDuration(500);
            txtQuestion.startAnimation(fadeIn);
        } catch (Exception ex) { }
    }
}
