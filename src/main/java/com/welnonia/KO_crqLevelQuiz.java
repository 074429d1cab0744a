/*
 * Runs one level of a timed four-answer quiz inside a screen fragment. onCreateView reads a few
 * settings from the screen's JSON, fixes the rest in code, resets the counters and sets how many
 * wrong or right answers end the game from the saved level. onResume then parses the bundled
 * question file, and parseScreenData hands control to startCountdown, whose posted task calls
 * startQuiz. startQuiz picks the next run of numbered questions after the one saved in the
 * "MyData" preferences, then showNextQuestion and answerClick take turns through mDelayTask until
 * endQuiz scores the game. endQuiz also updates unlocks, achievements and counters in those
 * preferences and shows a result dialog; several counters and scores are static fields, so they
 * are shared with any other instance.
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Quiz screen built on BT_fragment; all game state lives in the fields below, and the Handler
 * fields post their work back to the thread that constructs the fragment, which is where the views
 * are changed.
 */
public class KO_crqLevelQuiz extends BT_fragment {

	/**
	 * Set to true as the last step of onCreateView, after every view field below has been looked
	 * up.
	 */
	public boolean didCreate = false;
	
	/**
	 * Static, so the nickname read in onCreateView stays in place for any other instance of this
	 * class.
	 */
	public static String itemNickname;

	/**
	 * Application context, static, assigned twice in onCreateView and used to build the
	 * interstitial ad.
	 */
	public static Context context;
	// Controls
	public TextView txtCorrect;
	/**
	 * Holds the running score during play and the text "Quiz Complete" once endQuiz runs.
	 */
	public TextView txtScore;
	public TextView txtQuestion;
	/**
	 * Created and loaded in onCreateView; it is shown only from the result dialog's close button,
	 * after an even number of games.
	 */
	private InterstitialAd mInterstitialAd;

	// Buttons
	public Button btnAnswer_1;
	/**
	 * During play these four carry the shuffled answers; after endQuiz the first three turn into
	 * Play Again, share or reward, and Return to Menu, and answerClick tells the two modes apart
	 * through quizIsComplete.
	 */
	public Button btnAnswer_2;
	public Button btnAnswer_3;
	public Button btnAnswer_4;
	
	/**
	 * titleText, messageText and btn_cancel are looked up again from the result dialog layout each
	 * time endQuiz runs.
	 */
	public TextView titleText;
	public TextView messageText;	
	public Button btn_cancel;

	/**
	 * Shows the picture of the current question; showNextQuestion blanks it before loading the
	 * next one.
	 */
	public ImageView imgQuestion;
	/**
	 * imgRight and imgWrong start hidden and are flashed by the fade methods after each scored
	 * answer.
	 */
	public ImageView imgRight;
	public ImageView imgWrong;
	public ImageView imgBonus;
	
	/**
	 * Eleven bitmaps filled in onCreateView: three copies of bt_blank, then one drawable each for
	 * bt_screen_quiz_3x through bt_screen_quiz_10x, so position n holds the drawable named nx for
	 * n from 3 to 10.
	 */
	public ArrayList<Bitmap> bonusImages;

	/**
	 * Static; set in endQuiz from the elapsed time and added to totalScore to give overallScore.
	 */
	public static int timeBonus;
	/**
	 * Static; totalScore plus timeBonus, shown in the dialog, added to the cumulative score and
	 * placed in the share text.
	 */
	public static int overallScore;
	
	/**
	 * Null until startQuiz first stamps it; onStart treats a null value as a quiz that the
	 * countdown has not started yet.
	 */
	public Long startTime;
	/**
	 * Static index into childItems of the question on screen; answerClick advances it before
	 * mDelayTask shows the next question.
	 */
	public static int currentQuestion;
	/**
	 * 1 lets answerClick score a click, 0 makes it ignore answer clicks; it drops to 0 at the
	 * first scored click so one question scores once, and showNextQuestion raises it again.
	 */
	public int allowNext;
	/**
	 * 0 while a game is running, 1 after endQuiz; answerClick reads it to decide whether the
	 * buttons are answers or end-of-game options.
	 */
	public int quizIsComplete;
	/**
	 * Static count of right answers in this game; showNextQuestion ends the game once it equals
	 * terminateGameWin.
	 */
	public static int numberRight;
	public int numberWrong;
	/**
	 * Static; recomputed in answerClick as numberRight plus numberWrong and shown as the
	 * denominator of "Correct: x / y".
	 */
	public static int numberRightnWrong;
	/**
	 * Number of wrong answers that ends the game, set from the saved level in onCreateView;
	 * showNextQuestion compares numberWrong against it with an exact match.
	 */
	public int terminateGameLose;
	/**
	 * Number of right answers that ends the game, set alongside terminateGameLose; it grows from 5
	 * to 10 as the level rises.
	 */
	public int terminateGameWin;
	/**
	 * Whole seconds the game took, set in endQuiz and sent with the results.
	 */
	public int totalSeconds;
	/**
	 * Static points from answers only, before the time bonus; showFinishedOptions compares it with
	 * quizRewardIfPointsOver.
	 */
	public static int totalScore;
	
	// Correct answers in a row
	public int numberStreak;
	
	//Sound Effects
	public MediaPlayer soundPlayerCorrect = null;
	/**
	 * Players are built in setupQuizSounds and released and set back to null in killQuizSounds;
	 * every caller checks for null before calling start.
	 */
	public MediaPlayer soundPlayerIncorrect = null;
	public MediaPlayer soundPlayerFinished = null;
	public MediaPlayer soundPlayerReward = null;

	/**
	 * Set by parseScreenData once questions load; it stops onResume from parsing again and lets
	 * onStart repost the countdown.
	 */
	private boolean didLoadData = false;
	/**
	 * Written by the download thread and read by downloadScreenDataHandler on the main thread
	 * after the worker's message arrives; an empty value means the download failed.
	 */
	private String JSONData = "";
	/**
	 * After parsing it holds every question; startQuiz then replaces it with only this game's
	 * questions, which currentQuestion indexes.
	 */
	private ArrayList<BT_item> childItems = null;
	/**
	 * Full list of parsed questions, kept whole so each startQuiz can pick a fresh run from it.
	 */
	public ArrayList<BT_item> questionPool;
	/**
	 * Set in onCreateView to the questionfile resource string, which is both the cache name and
	 * the download address.
	 */
	private String dataURL = "";
	/**
	 * Set first from the item id and then replaced in onCreateView by dataURL, so onResume looks
	 * for the question file under that name.
	 */
	private String saveAsFileName = "";

	
	/**
	 * The number shown in txtQuestion by startCountdown and the limit tested in
	 * mUpdateCountdownTask.
	 */
	private int quizStartCountdownSeconds = 3;
	/**
	 * Reset to 0 by startCountdown; with the start value of 3 the countdown test passes on its
	 * first run.
	 */
	private int quizCountdownSeconds 	= 0;
	/**
	 * Fixed at 10 in onCreateView and lowered by parseScreenData when fewer questions exist;
	 * startQuiz picks this many numbers in a row.
	 */
	private int quizNumberOfQuestions			= 0;
	/**
	 * Seconds between a scored answer and the next question; the value 1 gives a 1000 ms pause,
	 * and answerClick resets anything above 10 to 2.
	 */
	private int quizQuestionDelay		= 0;
	/**
	 * Forced to "1", which makes startQuiz pick questions by their allQuestionsNumber in rising
	 * order.
	 */
	private String quizRandomizeQuestions 		= "";
	/**
	 * Forced to "1", which makes answerClick colour the buttons after each answer.
	 */
	private String quizShowCorrectAnswers 		= "";
	/**
	 * Base points for one right answer, multiplied by the streak once it passes 2.
	 */
	private int quizPointsPerAnswer 			= 0;
	/**
	 * Read from the screen JSON with "0" as default; showFinishedOptions offers the reward when
	 * totalScore reaches it and a reward screen id is set.
	 */
	private int quizRewardIfPointsOver 			= 0;				
	private String quizRewardScreenItemId 		= "";
	private String quizSoundEffectFileNameCorrect 	= "";
	private String quizSoundEffectFileNameIncorrect = "";
	private String quizSoundEffectFileNameFinished 	= "";
	private String quizSoundEffectFileNameReward 	= "";
	/**
	 * Read from the screen JSON; when it has two or more characters endQuiz sends the results to
	 * it.
	 */
	private String sendResultsToURL 			= "";
	/**
	 * Defaults to 10; any value above 0 makes showNextQuestion round the question image's corners.
	 */
	private int quizImageCornerRadius = 0;
	private String quizFontColorQuestions = "";
	private String quizFontColorAnswers = "";
	
	/**
	 * Static copy of the allQuestionsNumber of the question most recently shown, which
	 * showNextQuestion also stores under "lastQuestionAsked".
	 */
	public static int lastQuestionAsked = 0;
	/**
	 * Refreshed from preferences in startQuiz and again in each showNextQuestion call.
	 */
	public int lastQuestionAskedFromSP = 0;
	/**
	 * First allQuestionsNumber this game asks for; startQuiz sets it to 1 or to one past the saved
	 * number.
	 */
	public int newFirstQuestion = 0;
	/**
	 * Ceiling for the saved question number: startQuiz restarts from question 1 when the saved
	 * number reaches it, and showNextQuestion ends the game when it does.
	 */
	public int childItemSize = 800;
	/**
	 * Static; read from preferences in startQuiz and used by endQuiz to decide unlocks and level
	 * achievements.
	 */
	public static int level = 0;
	/**
	 * tmpTime and tmpTime1 hold the game time as text, set in endQuiz with and without hundredths.
	 */
	static String tmpTime = "";
	static String tmpTime1 = "";
	
	/**
	 * Reads settings, fixes the others in code, resets counters, sets the lose and win limits from
	 * the saved level, copies the question file to the cache and wires the views; no game starts
	 * here, because that waits for onResume to parse the data.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context=getActivity().getApplicationContext();
		// Locks the host activity to portrait while this screen is shown.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	
		
		BT_debugger.showIt(fragmentName + ":onCreateView JSON itemId: \"" + screenData.getItemId() + "\" itemType: \"" + screenData.getItemType() + "\" itemNickname: \"" + screenData.getItemNickname() + "\"");
		
	    // Stores the nickname into the static field, replacing any value left by an earlier
	    // instance.
	    itemNickname = BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "itemNickname", "");	
		
		// Inflate the layout
		View thisScreensView = inflater.inflate(R.layout.ko_crqeverlastingquiz, container, false);	// Must include false preference to prevent "specifyParent" error
		// A fresh list so the fields are not null before parseScreenData fills them.
		childItems = new ArrayList<BT_item>();
		// Create a unique filename for this screen
		saveAsFileName = screenData.getItemId() + "_screenData.txt";
	    
	    // Empty by default, and then endQuiz sends nothing.
	    sendResultsToURL = BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "sendResultsToURL", "");
	    // Both flags are fixed rather than read from JSON: one selects the numbered pick in
	    // startQuiz, the other the coloured feedback in answerClick.
	    quizRandomizeQuestions = "1";
	    quizShowCorrectAnswers = "1";
	    quizRewardScreenItemId = BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "quizRewardScreenItemId", "");
	    // Right and wrong sounds are fixed file names; the finished and reward sounds come from
	    // JSON and are skipped by setupQuizSounds when empty.
	    quizSoundEffectFileNameCorrect = "right.mp3";
	    quizSoundEffectFileNameIncorrect = "wrong.mp3";
	    quizSoundEffectFileNameFinished = BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "quizSoundEffectFileNameFinished", "");
	    quizSoundEffectFileNameReward = BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "quizSoundEffectFileNameReward", "");
	    quizFontColorQuestions = "#ffffff";
	    quizFontColorAnswers = "#ffffff";
		  	   
	    // Ten questions, a one-second pause and 1000 base points are set here for every level.
	    quizNumberOfQuestions = 10;
	    quizQuestionDelay = 1;
	    quizPointsPerAnswer = 1000;
	    // Integer.parseInt throws NumberFormatException if the JSON holds text that is not a whole
	    // number, which would stop onCreateView.
	    quizRewardIfPointsOver = Integer.parseInt(BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "quizRewardIfPointsOver", "0"));

	    // Same parsing rule as above, with "10" when the property is missing.
	    quizImageCornerRadius = Integer.parseInt(BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "quizImageCornerRadius", "10"));
	    
	    // Makes the device volume keys adjust the music stream while this screen is in front.
	    getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
	    // Players start out null so the null checks in answerClick and killQuizSounds hold before
	    // setupQuizSounds runs.
	    soundPlayerCorrect = null;
	    soundPlayerIncorrect = null;
	    soundPlayerFinished = null;
	    soundPlayerReward = null;
		
		context=getActivity().getApplicationContext();
 		
		//Loading an interstitial ad
		mInterstitialAd = new InterstitialAd(context);
		// The ad unit id comes from resources; the load starts now so the ad may be ready when the
		// result dialog closes.
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_level));
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
					
	     // Counters are reset here and again in startQuiz; the static ones would otherwise keep
	     // values from an earlier game.
	     numberRight = 0;			//Number of right answers given
	     numberWrong = 0;			//Number of wrong answers given
	     numberRightnWrong = 0; 	//Numbers of correct answers + numbers of wrong answers
		 numberStreak = 0;		//Corrects in a row
		 currentQuestion = 0;   	//Starts on Question one
		 totalSeconds = 0;			//Number of seconds
	     
		 totalScore = 0;
		 
		allowNext = 0;			//User can't select an answer
		quizIsComplete = 0;     //Quiz is NOT COMPLETE yet
		timeBonus =0;			//Reward for Speed!
		overallScore = 0;
		
		// Number of wrong / right answers that end the game depends on the level
		SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		// This local level shadows the static field and only sets the limits here; startQuiz reads
		// the same key again into the static field.
		int level = splevel.getInt("level", 0);
	
		// The six brackets cover every int without gaps: below 9, 9 to 16, 17 to 24, 25 to 32, 33
		// to 40 and above 40. Example: level 20 falls in the third, so 4 wrong or 7 right end the
		// game; the default 0 falls in the first, with 6 wrong or 5 right.
		if (level < 9) {
			terminateGameLose =6;
			terminateGameWin = 5;
		}
		
		if (level > 8 && level < 17) {
			terminateGameLose =5;
			terminateGameWin = 6;
		}
		
		if (level > 16 && level < 25) {
			terminateGameLose =4;
			terminateGameWin = 7;
		}
		
		if (level > 24 && level < 33) {
			terminateGameLose =3;
			terminateGameWin = 8;
		}
		 
		if (level > 32 && level < 41) {
			terminateGameLose =2;
			terminateGameWin = 9;
		}
		
		if (level > 40) {
			terminateGameLose =1;
			terminateGameWin = 10;
		}
		 		
// Questions are loaded from the bundled question file copied to the cache
childItems = new ArrayList<BT_item>();
// dataURL and saveAsFileName are both the resource string, so onResume looks for the copied file
// under the same name.
dataURL = getResources().getString(R.string.questionfile);
saveAsFileName = dataURL;
// Copies the named file from the BT_Docs asset folder into the cache, where onResume's cache check
// looks for it.
BT_fileManager.copyAssetToCache("BT_Docs", dataURL);

// View lookups must happen before parseScreenData, which hides these views on its first line.
imgQuestion = (ImageView)thisScreensView.findViewById(R.id.imgQuestion);

imgRight = (ImageView)thisScreensView.findViewById(R.id.imgRight);
// Marks stay hidden until an answer triggers a fade.
imgRight.setVisibility(View.INVISIBLE);
imgWrong = (ImageView)thisScreensView.findViewById(R.id.imgWrong);
imgWrong.setVisibility(View.INVISIBLE);
imgBonus = (ImageView)thisScreensView.findViewById(R.id.imgBonus);
imgBonus.setVisibility(View.INVISIBLE);

txtQuestion = (TextView)thisScreensView.findViewById(R.id.txtQuestion);
txtScore = (TextView)thisScreensView.findViewById(R.id.txtScore);
txtCorrect = (TextView)thisScreensView.findViewById(R.id.txtCorrect);

// Question, score and correct-count text all use the question colour, forced to white above.
txtQuestion.setTextColor(BT_color.getColorFromHexString(quizFontColorQuestions));
txtScore.setTextColor(BT_color.getColorFromHexString(quizFontColorQuestions));
txtCorrect.setTextColor(BT_color.getColorFromHexString(quizFontColorQuestions));

btnAnswer_1 = (Button)thisScreensView.findViewById(R.id.btnAnswer_1);
btnAnswer_2 = (Button)thisScreensView.findViewById(R.id.btnAnswer_2);
btnAnswer_3 = (Button)thisScreensView.findViewById(R.id.btnAnswer_3);
btnAnswer_4 = (Button)thisScreensView.findViewById(R.id.btnAnswer_4);

// Answer buttons stay hidden until showNextQuestion or showFinishedOptions makes them visible.
btnAnswer_1.setVisibility(View.INVISIBLE);
btnAnswer_2.setVisibility(View.INVISIBLE);
btnAnswer_3.setVisibility(View.INVISIBLE);
btnAnswer_4.setVisibility(View.INVISIBLE);


// Answer text uses quizFontColorAnswers, which onCreateView forces to white.
btnAnswer_1.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers));
btnAnswer_2.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers));
btnAnswer_3.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers));
btnAnswer_4.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers));

// Blue is the neutral state; showNextQuestion restores it after answerClick's colouring.
btnAnswer_1.setBackgroundResource(R.drawable.blue_button);
btnAnswer_2.setBackgroundResource(R.drawable.blue_button);
btnAnswer_3.setBackgroundResource(R.drawable.blue_button);
btnAnswer_4.setBackgroundResource(R.drawable.blue_button);

// All four buttons share answerClick, which tells them apart by comparing the clicked view with
// the fields or by its id.
btnAnswer_1.setOnClickListener(new View.OnClickListener() {
    public void onClick(View v) {
    	answerClick(v);
    }
});

btnAnswer_2.setOnClickListener(new View.OnClickListener() {
    public void onClick(View v) {
    	answerClick(v);
    }
});

btnAnswer_3.setOnClickListener(new View.OnClickListener() {
    public void onClick(View v) {
    	answerClick(v);
    }
});

btnAnswer_4.setOnClickListener(new View.OnClickListener() {
    public void onClick(View v) {
    	answerClick(v);
    }
});

Bitmap tmpImg;
// Built in this fixed order so that position in the list matches the number in each drawable's
// name.
bonusImages = new ArrayList<Bitmap>();

// Decoded once per onCreateView; each call creates a new Bitmap held by the list.
tmpImg = BitmapFactory.decodeResource(getResources(), R.drawable.bt_blank);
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

// Set only after every lookup and listener above has run.
this.didCreate = true;

return thisScreensView;
}


/**
 * Reposts work that onStop removed: the countdown when data loaded but no quiz began, and the
 * pending next question.
 */
public void onStart() {
	super.onStart();
	// onStop removed a pending countdown or next question, so it is posted again
	if (didLoadData && startTime == null) updateCountdownHandler.postDelayed(mUpdateCountdownTask, 100);
	// allowNext 0 with currentQuestion above 0 means an answer was scored and mDelayTask was
	// waiting; endQuiz sets currentQuestion back to 0, so a finished game is not resumed here.
	if (allowNext == 0 && currentQuestion > 0) delayHandler.postDelayed(mDelayTask, quizQuestionDelay * 1000);
}

/**
 * Parses the question data once per fragment, because didLoadData blocks a second parse; sounds
 * are rebuilt on every resume since onPause released them.
 */
public void onResume() {
	super.onResume();

	// The length check needs a save name of at least two characters, which the resource string set
	// in onCreateView supplies.
	if (didLoadData == false && saveAsFileName.length() > 1) {
		// Use cached data if present, otherwise download it
		if (BT_fileManager.doesCachedFileExist(saveAsFileName))
		{
			BT_debugger.showIt(fragmentName + ":onStart using cached screen data");
			String parseData;
			parseData = BT_fileManager.readTextFileFromCache(saveAsFileName);
			// A cache hit is the usual path after the asset copy in onCreateView; a successful
			// parse starts the countdown.
			parseScreenData(parseData);
		}
		else if (dataURL.length() > 1)
		{
			BT_debugger.showIt(fragmentName + ":onStart downloading screen data from URL");
			// Starts the background download; parsing then happens when downloadScreenDataHandler
			// gets the result.
			refreshScreenData();
		}
		else
		{
			BT_debugger.showIt(fragmentName + ":onStart using data from app's configuration file");
			// No saved data and no URL, use the JSON passed to this screen
			parseScreenData("");
		}
	}

	// Prep Quiz Sounds
	this.setupQuizSounds();
}

/**
 * Sounds are released on every pause and rebuilt in onResume.
 */
public void onPause() {
	super.onPause();
	BT_debugger.showIt(fragmentName + ":onPause");
	
	//Kill Quiz Sounds
	this.killQuizSounds();
}

/**
 * Waits for any download thread, removes the countdown, timer and delay tasks, and releases
 * sounds, so nothing posted earlier runs while the screen is stopped.
 */
public void onStop() {
	super.onStop();    
	BT_debugger.showIt(fragmentName + ":onStop");
	    	
	// Wait for any running download thread to finish
if (downloadScreenDataWorker != null) {			
	// retry stays true until join returns normally, so an exception during join, such as an
	// interruption, just loops back and waits again.
	boolean retry = true;
	// Clears the worker's flag before waiting; join then blocks this thread until run returns.
	downloadScreenDataWorker.setThreadRunning(false);
	while(retry) {
		try {
			downloadScreenDataWorker.join();
	        retry = false;
	    } catch (Exception e) {
	    } 
	}
}

// Each removal is guarded for null; onStart puts back the countdown or the pending question as
// needed.
if (updateCountdownHandler != null) updateCountdownHandler.removeCallbacks(mUpdateCountdownTask);
if (updateTimeHandler != null) updateTimeHandler.removeCallbacks(mUpdateTimeTask);
if (delayHandler != null) delayHandler.removeCallbacks(mDelayTask);
	
	//Kill Quiz Sounds
	this.killQuizSounds();
}
	    
/**
 * An empty string means use the childItems array in the screen's own JSON; other text is parsed as
 * a JSON object. Each entry becomes a BT_item added to both childItems and questionPool.
 */
public void parseScreenData(String theJSONString) {
	BT_debugger.showIt(fragmentName + ":parseScreenData");
	
	// Hiding keeps the controls out of view until a game starts.
	txtScore.setVisibility(View.INVISIBLE);
	// Views stay hidden until startQuiz shows them, so stale text is not seen during the
	// countdown.
	txtCorrect.setVisibility(View.INVISIBLE);
	txtQuestion.setVisibility(View.INVISIBLE);
	btnAnswer_1.setVisibility(View.INVISIBLE);
	btnAnswer_2.setVisibility(View.INVISIBLE);
	btnAnswer_3.setVisibility(View.INVISIBLE);
	btnAnswer_4.setVisibility(View.INVISIBLE);
	
	// Both lists are rebuilt from scratch so a second parse does not add the questions twice.
	questionPool = new ArrayList<BT_item>();
	
	childItems = new ArrayList<BT_item>();
	
	// Parse the raw data passed to the fragment
	JSONArray items = null;
try {
	// Only a missing "childItems" key leaves items null, which leads to the error alert below.
	if (theJSONString.length() < 1) {
		if (screenData.getJsonObject().has("childItems")) items = screenData.getJsonObject().getJSONArray("childItems");
	} else {
		JSONObject raw = new JSONObject(theJSONString);
		if (raw.has("childItems")) items = raw.getJSONArray("childItems");
	}
	
	
	if (items != null) {
		// getJSONObject throws if an entry is not an object; the catch below then stops the loop
		// with the items parsed so far kept.
		for (int i = 0; i < items.length(); i++) {
			JSONObject tmpJson = items.getJSONObject(i);
			BT_item tmpItem = new BT_item();
			if (tmpJson.has("itemId")) tmpItem.setItemId(tmpJson.getString("itemId"));
			if (tmpJson.has("itemType")) tmpItem.setItemType(tmpJson.getString("itemType"));
			// The whole JSON object is kept so later code reads questionText, answers, images and
			// allQuestionsNumber from it.
			tmpItem.setJsonObject(tmpJson);
			childItems.add(tmpItem);
			questionPool.add(tmpItem);
		}
		// Never ask for more questions than there are
		if (quizNumberOfQuestions < 1) {
			
			// Clamp example: 10 requested with 6 questions loaded gives 6; a request of 0 or less
			// takes all of them.
			quizNumberOfQuestions = childItems.size();
		
		} else if (childItems.size() <= quizNumberOfQuestions) {
			quizNumberOfQuestions = childItems.size();
		}
          
		// Set data flag once data has loaded
		didLoadData = true;

		// On success the method starts the countdown and returns here, skipping the error path
		// below.
		hideProgress();
		
	startCountdown();
	return;
		
	} else {
		BT_debugger.showIt(fragmentName + ":parseScreenData NO CHILD ITEMS?");
		}
	} catch (Exception e) {
		// Exceptions are logged, and the code falls through to hideProgress and the empty-list
		// check.
		BT_debugger.showIt(fragmentName + ":parseScreenData EXCEPTION " + e.toString());
		}
		hideProgress();
		
	// The alert appears only when no question was parsed; if an exception came after some items
	// were added, no alert and no countdown follow.
	if (childItems.size() < 1)
	{
		// Something occurred when trying to load the data and parse it
		showAlert(getString(R.string.errorTitle), getString(R.string.errorItems));
	}
  }       

/**
 * Hides the quiz views and, when a data address exists, starts a DownloadScreenDataWorker; the
 * result comes back through downloadScreenDataHandler.
 */
public void refreshScreenData()
  {
  	BT_debugger.showIt(fragmentName + ":refreshScreenData");
  	showProgress(null, null);
  	
txtScore.setVisibility(View.INVISIBLE);
txtCorrect.setVisibility(View.INVISIBLE);
txtQuestion.setVisibility(View.INVISIBLE);
btnAnswer_1.setVisibility(View.INVISIBLE);
btnAnswer_2.setVisibility(View.INVISIBLE);
btnAnswer_3.setVisibility(View.INVISIBLE);
btnAnswer_4.setVisibility(View.INVISIBLE);	
	
  	// Addresses shorter than two characters are logged and nothing is downloaded.
  	if (dataURL.length() > 1) {
  		// Kick off the download in a background thread
		downloadScreenDataWorker = new DownloadScreenDataWorker();
		downloadScreenDataWorker.setDownloadURL(dataURL);
		downloadScreenDataWorker.setSaveAsFileName(saveAsFileName);
		downloadScreenDataWorker.setThreadRunning(true);
		downloadScreenDataWorker.start();
	} else {
		BT_debugger.showIt(fragmentName + ":refreshScreenData NO DATA URL for this screen? Not downloading.");
	}
}

/**
 * Kept in a field so onStop can flag and join the running download.
 */
private DownloadScreenDataWorker downloadScreenDataWorker;

/**
 * Background thread that downloads the question text and hands it to the main thread through a
 * Handler message.
 */
public class DownloadScreenDataWorker extends Thread {			
	/**
	 * Set true before start and false when the download returns or when onStop asks it to stop.
	 */
	boolean threadRunning = false;
	String downloadURL = "";
	String saveAsFileName = "";
	
	void setThreadRunning(boolean bolRunning) { threadRunning = bolRunning; }
	void setDownloadURL(String theURL) { downloadURL = theURL; }
	void setSaveAsFileName(String theFileName) { saveAsFileName = theFileName; }
	
	
	/**
	 * Builds the address from the fragment's dataURL after merging variables, downloads the text
	 * into JSONData, then signals the handler; it runs off the main thread, so it touches no
	 * views.
	 */
	@Override
public void run() {
		// Registers this screen's data with the root app before the download starts.
		welnonia_appDelegate.rootApp.setCurrentScreenData(screenData);
		
		String useURL = BT_strings.mergeBTVariablesInString(dataURL);
		BT_debugger.showIt(fragmentName + ": downloading screen data from " + useURL);
		BT_downloader objDownloader = new BT_downloader(useURL);
		objDownloader.setSaveAsFileName(saveAsFileName);
		// Stores the text where the handler will read it; an empty string tells the handler the
		// download failed.
		JSONData = objDownloader.downloadTextData();
	   	// Send response to main thread:
		setThreadRunning(false);
		// The message carries no data; the handler reads JSONData once the message is handled on
		// its own thread.
		downloadScreenDataHandler.sendMessage(downloadScreenDataHandler.obtainMessage());
		}
	}
	    	
// Receives a message from the download thread once it has finished
Handler downloadScreenDataHandler = new Handler() {
// Runs on the thread that created the fragment: empty data shows an error alert, anything else
// goes to parseScreenData.
@Override
public void handleMessage(Message msg) {
	if (JSONData.length() < 1) {
		hideProgress();
		showAlert(getString(R.string.errorTitle), getString(R.string.errorDownloadingData));
	} else {
		// Successful, so send the JSON data to the function to process it
		parseScreenData(JSONData);
	}
	}
	};

/**
 * Each result is appended with "&", so sendResultsToURL is expected to already contain a query
 * string. The request is sent from a thread of its own.
 */
public void sendQuizResultsToURL()
{
	// Example: a base ending in "?id=7" with 12000 points, 48 seconds, 9 questions, 6 right and 3
	// wrong becomes
	// "?id=7&totalPoints=12000&totalSeconds=48&numberQuestions=9&numberCorrect=6&numberIncorrect=3".
	BT_debugger.showIt(fragmentName + ":sendQuizResultsToURL");
    // Send the results to the server if the proper values exist
                 
	if (sendResultsToURL.length() > 1)
	{
		String useURL = sendResultsToURL;
		useURL += "&totalPoints=" + totalScore;
        useURL += "&totalSeconds=" + totalSeconds;
        useURL += "&numberQuestions=" + numberRightnWrong;
        useURL += "&numberCorrect=" + numberRight;
		useURL += "&numberIncorrect=" + numberWrong;
				           
		// Variables are merged after the values are appended, so placeholders in the base address
		// are replaced as well.
		useURL = BT_strings.mergeBTVariablesInString(useURL);
				        
		BT_debugger.showIt(fragmentName + ": sending results to: " + useURL);
		final BT_downloader objDownloader = new BT_downloader(useURL);
		// An empty save name is passed, since the reply is not read.
		objDownloader.setSaveAsFileName("");
		// The request runs on a new thread so the main thread is not held up; its result is
		// discarded.
		new Thread(new Runnable() {
			public void run() {
				objDownloader.downloadTextData();
			}
		}).start();
	} //END if sendResultsToURL.length() > 1; 
} //END sendQuizResultsToURL()



/**
 * Releases any existing players first, then builds one MediaPlayer for each sound whose name has
 * at least two characters and whose file exists in BT_Audio; a failure is logged and leaves that
 * player null.
 */
public void setupQuizSounds()
{
	killQuizSounds();
	BT_debugger.showIt(fragmentName + ":setupQuizSounds");
    
    // A short name or a missing asset leaves the player null, and answerClick then plays nothing
    // for that case.
    if (quizSoundEffectFileNameCorrect.length() > 1)
    	if (BT_fileManager.doesProjectAssetExist("BT_Audio", quizSoundEffectFileNameCorrect))
        {
    		try
    		{
         		// Opens the sound from the BT_Audio asset folder; the player is given the offset
         		// and length inside the asset package.
         		AssetFileDescriptor afd = welnonia_appDelegate.getApplication().getAssets().openFd("BT_Audio/" + quizSoundEffectFileNameCorrect);
        		soundPlayerCorrect = new MediaPlayer();
        		soundPlayerCorrect.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        		// The descriptor is closed right after setDataSource; the player keeps its own
        		// reference to the data.
        		afd.close();
        		// prepareAsync returns at once, so the player becomes ready shortly after this
        		// method ends.
        		soundPlayerCorrect.prepareAsync();
        	} catch (Exception e) { BT_debugger.showIt(fragmentName + ":EXCEPTION setting up soundPlayerCorrect. Message: " + e.toString()); }
        }
    
    if (quizSoundEffectFileNameIncorrect.length() > 1)
    	if (BT_fileManager.doesProjectAssetExist("BT_Audio", quizSoundEffectFileNameIncorrect))
        {
    		try
    		{
        		AssetFileDescriptor afd = welnonia_appDelegate.getApplication().getAssets().openFd("BT_Audio/" + quizSoundEffectFileNameIncorrect);
        		soundPlayerIncorrect = new MediaPlayer();
        		soundPlayerIncorrect.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        		afd.close();
                soundPlayerIncorrect.prepareAsync();
        	} catch (Exception e) { BT_debugger.showIt(fragmentName + ":EXCEPTION setting up soundPlayerIncorrect. Message: " + e.toString()); }
        }
    
    if (quizSoundEffectFileNameFinished.length() > 1)
    	if (BT_fileManager.doesProjectAssetExist("BT_Audio", quizSoundEffectFileNameFinished))
        {
    		try
    		{
         		AssetFileDescriptor afd = welnonia_appDelegate.getApplication().getAssets().openFd("BT_Audio/" + quizSoundEffectFileNameFinished);
        		soundPlayerFinished = new MediaPlayer();
        		soundPlayerFinished.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        		afd.close();
                soundPlayerFinished.prepareAsync();
        	} catch (Exception e) { BT_debugger.showIt(fragmentName + ":EXCEPTION setting up quizSoundEffectFileNameFinished. Message: " + e.toString()); }
        }
    
    if (quizSoundEffectFileNameReward.length() > 1)
    	if (BT_fileManager.doesProjectAssetExist("BT_Audio", quizSoundEffectFileNameReward))
        {
    		try
    		{
           		AssetFileDescriptor afd = welnonia_appDelegate.getApplication().getAssets().openFd("BT_Audio/" + quizSoundEffectFileNameReward);
        		soundPlayerReward = new MediaPlayer();
        		soundPlayerReward.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        		afd.close();
                soundPlayerReward.prepareAsync();
        	} catch (Exception e) { BT_debugger.showIt(fragmentName + ":EXCEPTION setting up quizSoundEffectFileNameReward. Message: " + e.toString()); }
        }    
} //END setupQuizSounds()



/**
 * For each player that exists: stop it if it is playing, release it and set the field to null, so
 * setupQuizSounds can rebuild it and the null checks elsewhere skip it.
 */
public void killQuizSounds()
{
	BT_debugger.showIt(fragmentName + ":killQuizSounds");
    // Stop and release quiz sounds
    if (soundPlayerCorrect != null)
    {
    	// stop is called only while playing; release then frees the player whatever its state.
    	if (soundPlayerCorrect.isPlaying()) soundPlayerCorrect.stop();
    	soundPlayerCorrect.release();
    	soundPlayerCorrect = null;
    }
    
    if (soundPlayerIncorrect != null)
    {
      	if (soundPlayerIncorrect.isPlaying()) soundPlayerIncorrect.stop();
      	soundPlayerIncorrect.release();
      	soundPlayerIncorrect = null;
    }
    
    if (soundPlayerFinished != null)
    {
      	if (soundPlayerFinished.isPlaying()) soundPlayerFinished.stop();
      	soundPlayerFinished.release();
      	soundPlayerFinished = null;
    }
    
    if (soundPlayerReward != null)
    {
      	if (soundPlayerReward.isPlaying()) soundPlayerReward.stop();
        soundPlayerReward.release();
      	soundPlayerReward = null;
    } //END IF
}  //END killQuizSounds()

/**
 * While a game runs, a click scores the current question once and schedules the next; after
 * endQuiz the same buttons mean Play Again, share, or Return to Menu.
 */
public void answerClick (View v)
{
	BT_debugger.showIt(fragmentName + ":answerClick");
	// Only the four answer buttons are given this listener, so the cast holds.
	Button clickedButton = (Button) v;
	// quizIsComplete 0 means answer mode; any other value means the end-of-game options.
	if (quizIsComplete < 1)
	{
		// The answer is judged by the button's text, so it must match correctAnswerText exactly,
		// including case.
		String selectedAnswer = clickedButton.getText().toString();
		BT_debugger.showIt(fragmentName + ":answerClick The selected answer was: \"" + selectedAnswer + "\"");
    	// A second click before showNextQuestion sets allowNext back to 1 is ignored.
    	if (allowNext > 0)
    	{
    		// Guards against a click when no questions are loaded, which shows the alert below
    		// instead.
    		if ((currentQuestion > -1) && (childItems.size() > 0))
    		{
    			// Block further answers until the next question is shown
        		allowNext = 0;
	        	// currentQuestion is still the index of the question on screen; it is advanced
	        	// further down.
	        	BT_item tmpQuestion = childItems.get(currentQuestion);
	        	// An empty default means a question without correctAnswerText can only be matched
	        	// by a button with empty text.
	        	String correctAnswer = BT_strings.getJsonPropertyValue(tmpQuestion.getJsonObject(), "correctAnswerText", "");
	        	
	        	// Example: correct answer on button 3, player taps button 1; button 1 turns
	        	// orange, button 3 green, buttons 2 and 4 red. A right tap turns only that button
	        	// green and leaves the other three red.
	        	if (quizShowCorrectAnswers.equalsIgnoreCase("1"))
	        	{             		
	                // Correct answer green, clicked wrong answer orange, others red
	        		
	        		if ((v == btnAnswer_1) || (correctAnswer.equals(btnAnswer_1.getText().toString())))
	        		{
	        			if (correctAnswer.equals(btnAnswer_1.getText().toString())) btnAnswer_1.setBackgroundResource(R.drawable.green_button);
	        			else btnAnswer_1.setBackgroundResource(R.drawable.orange_button);
	        		} else btnAnswer_1.setBackgroundResource(R.drawable.red_button);
	
	        		if ((v == btnAnswer_2) || (correctAnswer.equals(btnAnswer_2.getText().toString())))
	        		{
	        			if (correctAnswer.equals(btnAnswer_2.getText().toString())) btnAnswer_2.setBackgroundResource(R.drawable.green_button);
	        			else btnAnswer_2.setBackgroundResource(R.drawable.orange_button);
	        		} else btnAnswer_2.setBackgroundResource(R.drawable.red_button);

	        		if ((v == btnAnswer_3) || (correctAnswer.equals(btnAnswer_3.getText().toString())))
	        		{
	        			if (correctAnswer.equals(btnAnswer_3.getText().toString())) btnAnswer_3.setBackgroundResource(R.drawable.green_button);
	        			else btnAnswer_3.setBackgroundResource(R.drawable.orange_button);
	        		} else btnAnswer_3.setBackgroundResource(R.drawable.red_button);
	
	        		if ((v == btnAnswer_4) || (correctAnswer.equals(btnAnswer_4.getText().toString())))
	        		{
	        			if (correctAnswer.equals(btnAnswer_4.getText().toString())) btnAnswer_4.setBackgroundResource(R.drawable.green_button);
	        			else btnAnswer_4.setBackgroundResource(R.drawable.orange_button);
	        		} else btnAnswer_4.setBackgroundResource(R.drawable.red_button);
	        	} //END if showCorrectAnswers
	        	
	        	
	        	// If the selected answer is correct
	        	if (selectedAnswer.toString().equals(correctAnswer.toString()))
	        	{
	        		// Scoring example with 1000 base points: three right in a row score 1000,
	        		// 1000, then 3000; a fourth adds 4000.
	        		numberRight = numberRight + 1;
	        		numberStreak = numberStreak + 1;
	        		// The streak stops at 10, so every right answer after the tenth in a row
	        		// scores 10000.
	        		if(numberStreak>=10)
	        			{numberStreak=10;}
	        		// Streaks of 1 and 2 score the base amount; from 3 on the streak multiplies
	        		// it.
	        		if(numberStreak>2)	 
	        		{ totalScore = totalScore + (quizPointsPerAnswer * (numberStreak)); }
	        		else{
		        	totalScore = totalScore + quizPointsPerAnswer;
		        	}
	        		// start is called only when setupQuizSounds built the player.
	        		if (soundPlayerCorrect != null) soundPlayerCorrect.start();
	        		// Fade in and fade out run back to back on the same mark, which ends hidden.
	        		fadeImageIn(imgRight);
	        		fadeImageOut(imgRight);
	        	} else {
	        		if (soundPlayerIncorrect != null) soundPlayerIncorrect.start();
	        		numberWrong = numberWrong + 1;
	        		// Any wrong answer resets the streak, so the next right answer scores the base
	        		// amount again.
	        		numberStreak = 0;
	        		fadeImageIn(imgWrong);
	        		fadeImageOut(imgWrong);	        		
	        		}
	        	
	        	// Increment total questions
        		numberRightnWrong = numberRight + numberWrong;
	        	// Text example: 6 right and 3 wrong shows "Correct: 6 / 9".
	        	txtCorrect.setText("Correct: " + numberRight + " / " + numberRightnWrong);
	        	txtCorrect.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        		txtScore.setText("Score: " + totalScore);
        		txtScore.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        		// Advanced before the pause so mDelayTask shows the following question;
        		// showNextQuestion ends the game when the index reaches the list size.
        		currentQuestion = currentQuestion + 1;
        		
        		// Delay a few seconds then switch to the next question
        		if (quizQuestionDelay > 10) quizQuestionDelay = 2;
        		// Removing first keeps a single pending mDelayTask even if this path runs twice.
        		delayHandler.removeCallbacks(mDelayTask);
        		// With the 1-second setting the next question appears 1000 ms later.
        		delayHandler.postDelayed(mDelayTask, quizQuestionDelay * 1000);

    		} else {
        		// Reached when a click arrives with allowNext set but no questions loaded.
        		showAlert("Quiz Not Started", "Try using the refresh button on the devices menu?");
        	}
        	
    	} //END if allowNext
        
    } else { //END if not completed yet
        	// End of quiz decision logic
    	
        	if (clickedButton.getId() == R.id.btnAnswer_1)
        	{
        		// Play Again starts a new countdown; startQuiz then continues from the saved
        		// question number.
        		startCountdown();
        	} //END Button 1 = Play Again
        	
        	// Button 2 opens the share sheet whatever its label says.
        	if (clickedButton.getId() == R.id.btnAnswer_2)
        	{
    			// Share your score dialog:
    	        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    	        // A plain-text send intent carrying overallScore in its body, offered through the
    	        // system chooser.
    	        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Classic Rock Quiz App - Android & iOS");
    	        sharingIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(overallScore) + " - my new Classic Rock Quiz score. Can u beat it?\n\niOS https://ios.app.example\nAndroid https://android.app.example or https://android2.app.example");
    	        sharingIntent.setType("text/plain");
    	        // createChooser lets the user pick any app that accepts plain text.
    	        startActivity(Intent.createChooser(sharingIntent,"Post your score using ... "));
        		
        	} else {
        		// Return to Menu
        		if (clickedButton.getId() == R.id.btnAnswer_3)
        		{
        			((BT_activity_host)getActivity()).onBackPressed();
        		}
        	}
    	 }//END if quizIsComplete
    	
    } // END answerClick()

// Handlers for the countdown, the timer and the delay between questions
Handler updateCountdownHandler = new Handler() {
// Reached when mUpdateCountdownTask sends its message; it starts the quiz right away.
@Override
public void handleMessage(Message msg)
{
	startQuiz();
}
};

/**
 * With quizCountdownSeconds reset to 0 and quizStartCountdownSeconds at 3, the test -1 <= 3 holds,
 * so the first run, about 100 ms after startCountdown posts it, starts the quiz.
 */
private Runnable mUpdateCountdownTask = new Runnable() {
	@Override
	public void run() {
		if (quizCountdownSeconds - 1 <= quizStartCountdownSeconds)
		{
			updateCountdownHandler.sendMessage(updateCountdownHandler.obtainMessage());
		} //END IF
	} //END run
}; //END mUpdateCountdownTask

/**
 * Each tick works out the elapsed seconds since startTime and reposts mUpdateTimeTask 100 ms
 * later, so the loop keeps going until endQuiz or onStop removes the task.
 */
Handler updateTimeHandler = new Handler() { @Override public void handleMessage(Message msg) { int seconds = (int)((System.currentTimeMillis() - startTime)/1000); seconds = seconds % 60; updateTimeHandler.removeCallbacks(mUpdateTimeTask); updateTimeHandler.postDelayed(mUpdateTimeTask, 100);}};
/**
 * Only forwards a message to updateTimeHandler, whose handler reposts this runnable.
 */
private Runnable mUpdateTimeTask = new Runnable() { 
	@Override 
	public void run() {
	updateTimeHandler.sendMessage(updateTimeHandler.obtainMessage());
	}};
	
/**
 * When it handles a message it removes any pending mUpdateTimeTask posted to it.
 */
Handler delayHandler = new Handler() { 
	@Override 
	public void handleMessage(Message msg) { 
		delayHandler.removeCallbacks(mUpdateTimeTask);
	}
}; 
/**
 * Posted by answerClick and onStart after a scored answer; it runs once per question change.
 */
private Runnable mDelayTask = new Runnable() { 
	@Override 
	public void run() {
		// The message is sent through updateTimeHandler, so it is handled there and the 100 ms
		// timer tick is posted again.
		updateTimeHandler.sendMessage(delayHandler.obtainMessage());
		showNextQuestion();
	} }; 
	
/**
 * Shared start path for the first load, Play Again and the Restart menu item: it rebuilds sounds,
 * hides the quiz views, shows the start number and posts the countdown task.
 */
public void startCountdown()
{
	BT_debugger.showIt(fragmentName + ":startCountdown");
	
	// Kill any sounds that might be running and reload them
	killQuizSounds();
	setupQuizSounds();
	
	txtScore.setVisibility(View.INVISIBLE);
	txtCorrect.setVisibility(View.INVISIBLE);
	txtQuestion.setVisibility(View.INVISIBLE);
	btnAnswer_1.setVisibility(View.INVISIBLE);
	btnAnswer_2.setVisibility(View.INVISIBLE);
	btnAnswer_3.setVisibility(View.INVISIBLE);
	btnAnswer_4.setVisibility(View.INVISIBLE);
	
	// Shows "3" in the question area during the short wait.
	txtQuestion.setText("" + quizStartCountdownSeconds);
	
	// Reset each time so the countdown test passes on the first run.
	quizCountdownSeconds = 0;
	
	// Execute countdown to start the quiz
	updateCountdownHandler.removeCallbacks(mUpdateCountdownTask);
	// Any earlier pending countdown was removed on the line above, so only one start is scheduled.
	updateCountdownHandler.postDelayed(mUpdateCountdownTask, 100);
} //END startCountdown()	

/**
 * Picks this game's questions after the saved question number, resets every counter, starts the
 * timer and shows the first question.
 */
public void startQuiz ()
{
	BT_debugger.showIt(fragmentName + ":startQuiz");
	// Clears any extra countdown run so the quiz is not started twice.
	updateCountdownHandler.removeCallbacks(mUpdateCountdownTask);
	
	// The saved number of the last question asked decides where this game starts
	SharedPreferences sharedPreferencesFirstQuestion = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
    // The saved number is the allQuestionsNumber of the last question shown in any earlier game.
    lastQuestionAskedFromSP = sharedPreferencesFirstQuestion.getInt("lastQuestionAsked", 0);
    BT_debugger.showIt(fragmentName + " Value of lastQuestionAskedFromSP is : " + lastQuestionAskedFromSP);
    
	// Start over from question 1 when nothing was asked yet or all questions have been asked
    Boolean restart = lastQuestionAskedFromSP >= childItemSize;
    
    // Example: a saved 0 or 800 gives newFirstQuestion 1 and stores 0; a saved 37 gives 38 below.
    if (restart == true || lastQuestionAskedFromSP == 0) {	
    	newFirstQuestion = 1;
        SharedPreferences.Editor editorFirstQuestion = sharedPreferencesFirstQuestion.edit();
        // Reset the question counter
        editorFirstQuestion.putInt("lastQuestionAsked", 0);
        // commit writes synchronously, so the reset is stored before any question is shown.
        editorFirstQuestion.commit();
        BT_debugger.showIt(fragmentName + " Restart from question 1");
    } 
    else {
    	// The game continues one past the last question asked, even if that earlier game was quit
    	// midway.
    	newFirstQuestion = lastQuestionAskedFromSP + 1;
    }
    
    BT_debugger.showIt(fragmentName + " Value of newFirstQuestion is : " + newFirstQuestion);
    
	SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
	// Stored in the static field that endQuiz reads for unlocks and level achievements.
	level = splevel.getInt("level", 0);
	
	// Pick the next questions in order of their "allQuestionsNumber"
	if (questionPool.size() > 0)
		if ((quizRandomizeQuestions.equals("1")) || (quizRandomizeQuestions.toUpperCase().equals("YES"))) {
			
			childItems = new ArrayList<BT_item>();
			
			// With newFirstQuestion 38 and 10 questions this asks for numbers 38 to 47 in order; a
			// number with no matching item is skipped, so the list can come out shorter, and break
			// keeps only the first item with a given number.
			for (int i = 0; i < quizNumberOfQuestions; i++)
			{
				for (BT_item item : questionPool) {
		               String allQuestionsNumber = BT_strings.getJsonPropertyValue(item.getJsonObject(), "allQuestionsNumber", "");
		               if (allQuestionsNumber.equals(String.valueOf(newFirstQuestion + i))) {
		                   childItems.add(item);
		                   break;
		           }
				}
	       
			}
			
		} //END if not null questions
	
	// Reset question number and begin displaying quiz questions
	numberRight = 0;			//Number of right answers given
    // Counters are cleared for every new game, including Play Again, so nothing carries over from
    // the last one.
    numberWrong = 0;			//Number of wrong answers given
    numberRightnWrong = 0; 	//Numbers of correct answers + numbers of wrong answers
    numberStreak = 0;		//Corrects in a row
	totalSeconds = 0;			//Number of seconds
	totalScore = 0;
    currentQuestion = 0;		//Starts on Question one
    // Answers are accepted as soon as the first question appears.
    allowNext = 1;			//User can answer question
    quizIsComplete = 0;		//Quiz is NOT COMPLETE yet
    timeBonus = 0;			//Reward for Speed!
    overallScore =0;
    txtQuestion.setText("");
	// Placeholder text until the first answer updates the score.
	txtScore.setText("Score: 00000");
	txtCorrect.setText("Correct: 0 / 0");
	
	txtScore.setVisibility(View.VISIBLE);
	txtCorrect.setVisibility(View.VISIBLE);
	txtQuestion.setVisibility(View.VISIBLE);
	btnAnswer_1.setText("");
	btnAnswer_2.setText("");
	btnAnswer_3.setText("");
	btnAnswer_4.setText("");

	//Timer
	startTime=System.currentTimeMillis();
	// startTime is stamped just before, and the 100 ms timer loop is restarted from a clean state.
	updateTimeHandler.removeCallbacks(mUpdateTimeTask);
	updateTimeHandler.postDelayed(mUpdateTimeTask, 100);
	
	// Show the questions
	showNextQuestion();
} //END startQuiz()

/**
 * Resets the image and button colours, then either shows question currentQuestion with shuffled
 * answers and saves its number, or calls endQuiz when a limit is reached; allowNext is set to 1 at
 * the end either way.
 */
public void showNextQuestion()
{
	BT_debugger.showIt(fragmentName + ":showNextQuestion Question Number: " + (currentQuestion + 1));
	
	// Show a blank image
    imgQuestion.setImageDrawable(BT_fileManager.getDrawableByName("bt_blank.png"));
    // Fades the blank image in so the old picture does not stay on screen while the next one
    // loads.
    showQuestionImage();
    
    // Undoes the green, orange and red from answerClick.
    btnAnswer_1.setBackgroundResource(R.drawable.blue_button);
    btnAnswer_2.setBackgroundResource(R.drawable.blue_button);
	btnAnswer_3.setBackgroundResource(R.drawable.blue_button);
	btnAnswer_4.setBackgroundResource(R.drawable.blue_button);
	
	// Buttons are shown before the end check, and showFinishedOptions hides them again if the game
	// ended.
	btnAnswer_1.setVisibility(View.VISIBLE);
	btnAnswer_2.setVisibility(View.VISIBLE);
	btnAnswer_3.setVisibility(View.VISIBLE);
	btnAnswer_4.setVisibility(View.VISIBLE);
	
	
	 SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
     // Re-read on each question because the save below changes it during the game.
     lastQuestionAskedFromSP = sharedPreferences.getInt("lastQuestionAsked", 0);
    
    // The game ends when the saved number reaches 800, the list runs out, or a count exactly hits
    // its limit. Example: at a level with a win limit of 7, the call after the 7th right answer
    // ends the game.
    if(lastQuestionAskedFromSP < childItemSize && currentQuestion < childItems.size()&& (numberWrong != terminateGameLose) && (numberRight != terminateGameWin)) {
	// Animating Button and question appearance
	slideButtons();
	slideQuestion();
	
	// Get the current questions and answers
	BT_item nextQuestion = childItems.get(currentQuestion);
	BT_debugger.showIt(fragmentName + ":showNextQuestion. \"" + nextQuestion + "\"");
	// A missing questionText shows as empty text.
	String questionText = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "questionText", "");
	txtQuestion.setText(questionText);
	BT_debugger.showIt(fragmentName + ":showNextQuestion. \"" + questionText + "\"");
	
	// Load the question image
	String tmpImageFileName = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "imageNameSmallDevice", "");
	// The URL is only read by the branch used when the file name is short.
	String tmpImageURL = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "imageURLSmallDevice", "");
	BT_debugger.showIt(fragmentName + ":tmpImageFileName. \"" + tmpImageFileName + "\"");
	
	
	// A name with two or more characters is loaded from the app's drawables; shorter names fall
	// through to the log message below.
	if(tmpImageFileName.length() > 1){						
		if (tmpImageFileName.length() > 1)
		{
			// Use an image from the /drawable directory
			BT_debugger.showIt(fragmentName + ":showNextQuestion. Setting image from /drawables directory: \"" + tmpImageFileName + "\"");
			// Looked up by name through BT_fileManager.
			Drawable d = BT_fileManager.getDrawableByName(tmpImageFileName);
			// Rounding casts to BitmapDrawable, so the drawable must be a bitmap for this step.
			if (quizImageCornerRadius > 0)
                {
                    Bitmap b = ((BitmapDrawable)d).getBitmap();
                    b = BT_viewUtilities.getRoundedImage(b, quizImageCornerRadius);
                    d = new BitmapDrawable(b);
                    }
                    
                    imgQuestion.setImageDrawable(d);
			// Hidden first so that showQuestionImage fades it in from nothing.
			imgQuestion.setVisibility(View.INVISIBLE);
			showQuestionImage();
		} else
		{	
			if (tmpImageURL.length() > 1)
			{
			// Get the image from the cache and/or download
				String useImageName = BT_strings.getSaveAsFileNameFromURL(tmpImageURL);
				
				// The cache is checked first under a name derived from the URL, before any
				// download.
				if (BT_fileManager.doesCachedFileExist(useImageName))
				{
					BT_debugger.showIt(fragmentName + ":showNextQuestion. Using cached image previously downloaded from: \"" + tmpImageURL + "\"");
					Drawable d = BT_fileManager.getDrawableFromCache(useImageName);
	                
                    if (quizImageCornerRadius > 0)
                    {
                        Bitmap b = ((BitmapDrawable)d).getBitmap();
                        b = BT_viewUtilities.getRoundedImage(b, quizImageCornerRadius);
                        d = new BitmapDrawable(b);
                    }
                    imgQuestion.setImageDrawable(d);

                    imgQuestion.setVisibility(View.INVISIBLE);
				} else {
					// Download image to passed filename
					BT_debugger.showIt(fragmentName + ":showNextQuestion. Downloading image from: \"" + tmpImageURL + "\"");
					// The download runs on this thread before the image is shown.
					BT_downloader objDownloader = new BT_downloader(tmpImageURL);
					objDownloader.setSaveAsFileName(useImageName);
				Drawable d = objDownloader.downloadDrawable();
				
				if (quizImageCornerRadius > 0)
                {
                    Bitmap b = ((BitmapDrawable)d).getBitmap();
                    b = BT_viewUtilities.getRoundedImage(b, quizImageCornerRadius);
                    d = new BitmapDrawable(b);
                    }
                    
                    imgQuestion.setImageDrawable(d);

				imgQuestion.setVisibility(View.INVISIBLE);
				showQuestionImage();
				} //END if the image is cached, if not download and show
			} //END if size > 0
		}
			}		
	else
	{
		// Questions without an image keep the blank picture set at the top of the method.
		BT_debugger.showIt(fragmentName + ":showNextQuestion. Question number " + (currentQuestion + 1) + " does not use an image");
	}
	
	// Remember the number of the question being asked
	String lastQuestionAsked1 = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "allQuestionsNumber", "");
	// Every item startQuiz placed in childItems matched a whole number as text, so this parse
	// receives digits on that path.
	KO_crqLevelQuiz.lastQuestionAsked = Integer.parseInt(lastQuestionAsked1);
	SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences1.edit();
    // Saved after each question, so the next game's startQuiz continues one past the last question
    // shown even if this game is quit.
    editor.putInt("lastQuestionAsked", lastQuestionAsked);
    editor.commit();
	
	// Generate a random list of answers
	ArrayList<String> answers;
	// Three wrong answers and the right one; a missing field adds an empty string.
	answers = new ArrayList<String>();
	answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "incorrectText1", ""));
	answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "incorrectText2", ""));
	answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "incorrectText3", ""));
	answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "correctAnswerText", ""));
	
	// Shuffling moves the right answer to any of the four buttons, and answerClick judges by text,
	// not by position.
	Collections.shuffle(answers);
	// Set answers
	btnAnswer_1.setText(answers.get(0).toString());
	btnAnswer_2.setText(answers.get(1).toString());
	btnAnswer_3.setText(answers.get(2).toString());
	btnAnswer_4.setText(answers.get(3).toString());

	} else {
		 // Limit reached or list exhausted: the game is scored and the buttons switch to the end
		 // options.
		 endQuiz();
		 BT_debugger.showIt(fragmentName + ": lastQuestionAskedFromSP is " + lastQuestionAskedFromSP);
	     BT_debugger.showIt(fragmentName + ": childItemSize is " + childItemSize);
	     BT_debugger.showIt(fragmentName + " currentQuestion is " + currentQuestion);
		 BT_debugger.showIt(fragmentName + " childItems.size is " + childItems.size());
		 
	}

	// Runs after either branch; once endQuiz has set quizIsComplete, answerClick checks that
	// first, so this flag does not decide what the finished buttons do.
	allowNext 			= 1;
} //END showNextQuestion()

/**
 * Scores the finished game, stores unlocks, achievements, cumulative score and games played in the
 * "MyData" preferences, sends results when an address is set, switches the buttons to end options
 * and shows a result dialog whose close button may show an ad and then loads the "Ex 2" screen.
 */
public void endQuiz()
{
BT_debugger.showIt(fragmentName + ":endQuiz");
// Reset variables and show options
quizIsComplete = 1;
// Zero here keeps onStart from reposting the next-question task after the game ends.
currentQuestion = 0;

txtQuestion.setText("");
// Replaces the score line with the end text.
txtScore.setText("Quiz Complete");


// Stop timer
updateTimeHandler.removeCallbacks(mUpdateTimeTask);

// With millis = 83,456: seconds = 83, then minutes = 1 and seconds = 23. leftoverMillis =
// 83456 - 60000 - 23000 = 456 and hundredths = 45, so tmpTime is "1:23:45" and tmpTime1 is
// "1:23". totalSeconds is the whole 83.
long millis = System.currentTimeMillis() - startTime;
// Integer division turns milliseconds into whole seconds before minutes and the remainder are
// split out.
int seconds = (int) (millis / 1000);
int minutes = seconds / 60;
seconds     = seconds % 60;
int leftoverMillis = (int) (millis - minutes * 60000 - seconds * 1000);
int hundredths = leftoverMillis/10;

if (seconds <10) tmpTime1 = minutes + ":0" + seconds;
else tmpTime1 = minutes + ":" + seconds;

if (seconds <10) tmpTime = minutes + ":0" + seconds + ":" + hundredths;
else tmpTime = minutes + ":" + seconds + ":" + hundredths;

// Whole seconds of the game, the value sent as totalSeconds.
totalSeconds = minutes * 60 + seconds;
// The bonus falls by one for every 10 ms: a game of 48,300 ms gives 10200 - 4830 = 5370, and any
// game of 102 seconds or more gives 0.
timeBonus = (10200 - (int)(millis/10));
if (timeBonus < 0) timeBonus = 0;
// The game score shown, shared and added to the cumulative total.
overallScore = totalScore + timeBonus;


// Unlock the level when enough answers were right
String Level = String.valueOf(level);

// A level is stored as "unlocked" under its own number as key, for example "12", when numberRight
// beats the bracket threshold. Each threshold equals the win limit set in onCreateView, so level
// 12 needs 6 right; level 0 and levels above 48 store nothing.
if(level > 0 && level < 9){
	if (numberRight > 4) 	
	{
		SharedPreferences splevelgamelock = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = splevelgamelock.edit();
		editor.putString(Level,"unlocked");
		editor.commit();
	}
}

if(level > 8 && level < 17){
	if (numberRight > 5) 	
	{
		SharedPreferences splevelgamelock = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = splevelgamelock.edit();
		editor.putString(Level,"unlocked");
		editor.commit();

	}
}

if(level > 16 && level < 25){
	if (numberRight > 6) 	
	{
		SharedPreferences splevelgamelock = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = splevelgamelock.edit();
		editor.putString(Level,"unlocked");
		editor.commit();
	}
}
if(level > 24 && level < 33){
	if (numberRight > 7) 	
	{
		SharedPreferences splevelgamelock = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = splevelgamelock.edit();
		editor.putString(Level,"unlocked");
		editor.commit();
	}
}
if(level > 32 && level < 41){
	if (numberRight > 8) 	
	{
		SharedPreferences splevelgamelock = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = splevelgamelock.edit();
		editor.putString(Level,"unlocked");
		editor.commit();
	}
}

if(level > 40 && level < 49){
	if (numberRight > 9) 	
	{
		SharedPreferences splevelgamelock = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = splevelgamelock.edit();
		editor.putString(Level,"unlocked");
		editor.commit();
	}
}

// Achievements known before this game (csv)
SharedPreferences spPreQAchievements = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
// Achievement names known before this game, stored as one comma-joined string.
String preqachievementsstring = spPreQAchievements.getString("newpreqlist", "");
// "A,B,".split(",") gives A and B, since trailing empty parts are dropped; an empty stored string
// gives a single empty entry.
Collection<String> preqachievements = new ArrayList<String>(Arrays.asList(preqachievementsstring.split(",")));
// Collects the names of every achievement this game qualifies for, including ones earned before.
Collection<String> postqachievements = new ArrayList<String>();


SharedPreferences spAchieve = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
int cumulativeScore = 0;
// One editor is reused; each block commits its own boolean flag.
SharedPreferences.Editor editor = spAchieve.edit();

// Every fourth level has an achievement whose threshold is again that level's win limit, so
// reaching the win limit on level 4 earns spA2.
if(level == 4 && numberRight > 4)
{ 
	editor.putBoolean("spA2", true); editor.commit();
	postqachievements.add(getString(R.string.spA2a));

}
if(level == 8 && numberRight > 4)
{
	editor.putBoolean("spA8", true); editor.commit();
	postqachievements.add(getString(R.string.spA8a));
}
if(level == 12 && numberRight > 5)
{
	editor.putBoolean("spA14", true); editor.commit();
	postqachievements.add(getString(R.string.spA14a));
}
if(level == 16 && numberRight > 5)
{
	editor.putBoolean("spA20", true); editor.commit();
	postqachievements.add(getString(R.string.spA20a));
}
if(level == 20 && numberRight > 6)
{
	editor.putBoolean("spA27", true); editor.commit();
	postqachievements.add(getString(R.string.spA27a));
}
if(level == 24 && numberRight > 6)
{
	editor.putBoolean("spA33", true); editor.commit();
	postqachievements.add(getString(R.string.spA33a));
}
if(level == 28 && numberRight > 7)
{
	editor.putBoolean("spA40", true); editor.commit();
	postqachievements.add(getString(R.string.spA40a));
}
if(level == 32 && numberRight > 7)
{
	editor.putBoolean("spA47", true); editor.commit();
	postqachievements.add(getString(R.string.spA47a));
}
if(level == 36 && numberRight > 8)
{
	editor.putBoolean("spA54", true); editor.commit();
	postqachievements.add(getString(R.string.spA54a));
}
if(level == 40 && numberRight > 8)
{
	editor.putBoolean("spA61", true); editor.commit();
	postqachievements.add(getString(R.string.spA61a));
}
if(level == 44 && numberRight > 9)
{
	editor.putBoolean("spA67", true); editor.commit();
	postqachievements.add(getString(R.string.spA67a));
}
if(level == 48 && numberRight > 9)
{
	editor.putBoolean("spA70", true); editor.commit();
	postqachievements.add(getString(R.string.spA70a));

}




// Cumulative score - Reward Achievement
SharedPreferences spcumulativescore = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
// Running total of overallScore across all games, stored under "cumulative".
cumulativeScore = spcumulativescore.getInt("cumulative", 0);
cumulativeScore = cumulativeScore + overallScore;

editor = spcumulativescore.edit();
editor.putInt("cumulative", cumulativeScore);
editor.commit();

// Once a threshold is passed, every later game adds the same name again; the removeAll below keeps
// those names out of the message.
if (cumulativeScore > 50000) {
editor.putBoolean("spA5", true); editor.commit();
postqachievements.add(getString(R.string.spA5a));

}

if (cumulativeScore > 100000) 
	{
		editor.putBoolean("spA11", true); editor.commit();
		postqachievements.add(getString(R.string.spA11a));
	}

if (cumulativeScore > 150000) 
	{
		editor.putBoolean("spA17", true); editor.commit();
		postqachievements.add(getString(R.string.spA17a));
	}

if (cumulativeScore > 200000) 
	{
		editor.putBoolean("spA24", true); editor.commit();
		postqachievements.add(getString(R.string.spA24a));
	}

if (cumulativeScore > 250000) 
	{
		editor.putBoolean("spA30", true); editor.commit();
		postqachievements.add(getString(R.string.spA30a));
	}

if (cumulativeScore > 500000) 
	{
	    editor.putBoolean("spA37", true); editor.commit();
		postqachievements.add(getString(R.string.spA37a));
	}
if (cumulativeScore > 750000) 
	{
	    editor.putBoolean("spA44", true); editor.commit();
		postqachievements.add(getString(R.string.spA44a));
	}
if (cumulativeScore > 1000000) 
	{
	    editor.putBoolean("spA51", true); editor.commit();
		postqachievements.add(getString(R.string.spA51a));
	}
if (cumulativeScore > 1250000) 
	{
	    editor.putBoolean("spA58", true); editor.commit();
		postqachievements.add(getString(R.string.spA58a));
	}
if (cumulativeScore > 1500000) 
	{
	    editor.putBoolean("spA64", true); editor.commit();
		postqachievements.add(getString(R.string.spA64a));
	}
if (cumulativeScore > 2000000) 
	{
	    editor.putBoolean("spA69", true); editor.commit();
		postqachievements.add(getString(R.string.spA69a));

	}
		//Number of Games Played - Reward Achievement
		SharedPreferences spgamesplayed = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		// Counted before the checks below, so the first game ever counts as 1.
		int gamesPlayed = spgamesplayed.getInt("numberofgames", 0);
		gamesPlayed=gamesPlayed+1;
		editor = spgamesplayed.edit();
		editor.putInt("numberofgames", gamesPlayed);
		editor.commit();
		
		// Exact matches, so each of these names is added only in the game that reaches that count.
		if (gamesPlayed == 5) 
		{
		    editor.putBoolean("spA6", true); editor.commit();
			postqachievements.add(getString(R.string.spA6a));
			
		}
		
		if (gamesPlayed == 10) 
		{
			editor.putBoolean("spA12", true); editor.commit();
			postqachievements.add(getString(R.string.spA12a));
		}
		if (gamesPlayed == 15) 
		{
			editor.putBoolean("spA18", true); editor.commit();
			postqachievements.add(getString(R.string.spA18a));
		}
		if (gamesPlayed == 20) 
		{
			editor.putBoolean("spA25", true); editor.commit();
			postqachievements.add(getString(R.string.spA25a));
		}
		if (gamesPlayed == 30) 
		{
			editor.putBoolean("spA31", true); editor.commit();
			postqachievements.add(getString(R.string.spA31a));
		}
		if (gamesPlayed == 40) 
		{
		    editor.putBoolean("spA38", true); editor.commit();
			postqachievements.add(getString(R.string.spA38a));
		}
		if (gamesPlayed == 50) 
		{
		    editor.putBoolean("spA45", true); editor.commit();
			postqachievements.add(getString(R.string.spA45a));
		}
		if (gamesPlayed == 60) 
		{
		    editor.putBoolean("spA52", true); editor.commit();
			postqachievements.add(getString(R.string.spA52a));
		}
		if (gamesPlayed == 70) 
		{
		    editor.putBoolean("spA59", true); editor.commit();
			postqachievements.add(getString(R.string.spA59a));
		}
		if (gamesPlayed == 80) 
		{
		    editor.putBoolean("spA65", true); editor.commit();
			postqachievements.add(getString(R.string.spA65a));
		}
		
//Messaging based on game score	

	
		 	String message = "";
		 	
	// Ranges are half-open and do not overlap, so at most one message is chosen for a given score.
	if (overallScore >= 0 && overallScore < 2000)
	{message = " A true champion gets up when he's been knocked down.  And you have the potential to be a champion quizzer.";}
	
	if (overallScore >= 2000 && overallScore < 2500)
	{message = "Steven Tyler just called – he said ‘Talk is cheap, shut up and dance!’ He can be like that sometimes – if you catch him in the wrong mood.";}
	
	if (overallScore >= 2500 && overallScore < 3000)
	{message = "A diamond is really just a lump of coal that did well under pressure. Now harness that knowledge and go forth!!";}
	
	if (overallScore >= 3000 && overallScore < 4000)
	{message = "Maybe Classic Rock Quiz should be a new Olympic event. What do you think? #WelnoNiaOlympicsForSure";}
	
	if (overallScore >= 4000 && overallScore < 5000)
	{message = "Alice Cooper just called – he said ‘How about a round of golf next week and a game of Classic Rock Quiz?’ I love that guy.";}
	
	if (overallScore >= 6000 && overallScore < 8000)
	{message = "You're getting good. Kids will be asking for your autograph in the streets.";}
	
	if (overallScore >= 8000 && overallScore < 10000)
	{message = "Radio what's new? Radio, someone still loves you. Great Score.";}
	
	if (overallScore >= 10000 && overallScore < 13000)
	{message = "Eddie Van Halen just called. Apparently his favourite app is Classic Rock Quiz and his top score is 5,150.";}
	
	if (overallScore >= 13000 && overallScore < 15000)
	{message = "The headline in tomorrow's newspaper: A NEW ROCK 'n' ROLL KNOWLEDGE MASTER DISCOVERED";}
	
	if (overallScore >= 15000 && overallScore < 19000)
	{message = "Tommy used to work on the docks. Now he plays Classic Rock Quiz at the old people’s home.";}
	
	if (overallScore >= 19000 && overallScore < 22000)
	{message = "Is there Life On Mars? Who cares? Back to Classic Rock Quiz.";}
	
	if (overallScore >= 22000 && overallScore < 25000)
	{message = "Under Pressure? Not you. Awesome score.";}
	
	if (overallScore >= 25000 && overallScore < 29000)
	{message = "You are living the dream. Just you and Classic Rock quiz";}
	
	if (overallScore >= 29000 && overallScore < 33000)
	{message = "Ziggy played guitar. You play Classic Rock Quiz. Both are equally important.";}
	
	if (overallScore >= 33000 && overallScore < 37000)
	{message = "Classic Rock is in your DNA - great score.";}
	
	if (overallScore >= 37000 && overallScore < 39000)
	{message = "Its only Rock n Roll but … clearly you like it. Great Score!";}
	
	if (overallScore >= 39000 && overallScore < 41000)
	{message = "Classic Rock is your thing – I get it. Now use the force within you to be the best that you can be!";}
	
	if (overallScore >= 41000 && overallScore < 43000)
	{message = "Sweet Child o’ Classic Rock Quiz – great score!";}
	
	if (overallScore >= 43000 && overallScore < 45000)
	{message = "Gene Simmons just left a message to say you are officially a God of Thunder and Rock n’ Roll!";}
	
	if (overallScore >= 45000 && overallScore < 47000)
	{message = "You are a cowboy riding steel horses. Well done.";}
	
	if (overallScore >= 47000 && overallScore < 49000)
	{message = "Hells Bells! Great Score.";}
	
	if (overallScore >= 49000 && overallScore < 51000)
	{message = "It’s a real shame your classic rock knowledge serves no purpose in the real world. Back to the quiz!";}
		
	if (overallScore >= 51000 && overallScore < 53000)
	{message = "You are so Rock n Roll. Go buy a snake!";}
	
	if (overallScore >= 53000 && overallScore < 55000)
	{message = "Congrats. You clearly enjoyed a misspent youth!";}
		
	if (overallScore >= 55000 && overallScore < 56000)
	{message = "Awesome score. For Those About to Quiz - We Salute You!";}
		
	if (overallScore >= 56000 && overallScore < 57000)
	{message = "You are faster than an Eddie Van Halen guitar solo x10.";}
		
	if (overallScore >= 57000 && overallScore < 58000)
	{message = "Are you this good at everything? You must make your partner very very happy.";}
		
	if (overallScore >= 58000 && overallScore < 59000)
	{message = "If I were you, I would quit your day job and try to make money from your Classic Rock skills.";}
		
	if (overallScore >= 59000 && overallScore < 59500)
	{message = "Born to be Wild!!!!";}
		
	if (overallScore >= 59500 && overallScore < 59750)
	{message = "Tramps like us – baby we were born to quiz. Great Score.";}
		
	if (overallScore >= 59750 && overallScore < 60000)
	{message = "You are pushing the boundaries of human endeavour!";}
		
	if (overallScore >= 60000 && overallScore < 60250)
	{message = "Einstein, Galileo, Freud, Darwin, Newton and da Vinci combined couldn’t beat that score. But what do they know huh?";}
		
	if (overallScore >= 60250 && overallScore < 60500)
	{message = "It will read on your tombstone HERE LIES A ROCK 'n' ROLL GENIUS";}
		
	if (overallScore >= 60500 && overallScore < 1000000)
	{message = "It pains me to say it but ... you really are the best out there!";}
		
// Results go out before the dialog is built.
if(sendResultsToURL.length() > 1)sendQuizResultsToURL();
	
	// Achievements unlocked in this game that were not known before - shown in the message
	List<String> postqachivementsformessage = new ArrayList<String>(postqachievements);
	// Keeps only names not known before this game; these are the ones listed in the dialog.
	postqachivementsformessage.removeAll(preqachievements);
	// Newline-separated, for display in the dialog.
	StringBuilder csvList = new StringBuilder();
  for(String s : postqachivementsformessage){
      csvList.append(s);
      csvList.append("\n");
  }
  // All known achievements - saved as the list for the next game
  
	List<String> newpreqachievements = new ArrayList<String>(preqachievements);
	// Known names plus this game's new ones, saved as the list for the next game.
	newpreqachievements.addAll(postqachivementsformessage);
	// Each name is followed by a comma; the split above drops the final empty part on the next
	// read.
	StringBuilder csvList1 = new StringBuilder();
	  for(String pq : newpreqachievements){
	      csvList1.append(pq);
	      csvList1.append(",");
	      
	  }
	  
	SharedPreferences spComparePreQpostQAchievements = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor3 = spComparePreQpostQAchievements.edit();
    // Replaces the stored list so the next game treats every name above as already known.
    editor3.putString("newpreqlist", csvList1.toString());    
    editor3.commit();
	
    BT_debugger.showIt(fragmentName+"start pre game achievements: " + preqachievements);
    BT_debugger.showIt(fragmentName+"all achievements unlocked in this game: " + postqachievements);
    BT_debugger.showIt(fragmentName+"new achievements unlocked in this game (for message): " + postqachivementsformessage);
    BT_debugger.showIt(fragmentName+"pre game achievements for next game: " + csvList1+"");
      
// =========== Achievement Completion Tally ===========
// Count one completion when all achievements are unlocked
 
	SharedPreferences spComplete = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
	// Count of games finished while every achievement flag was already set.
	int completeTally = spComplete.getInt("complete", 0);

	
	 // Reads spA1 to spA76; this method writes only some of these keys, so the others must already
	 // be true in preferences for the tally to change.
	 Boolean A1=spAchieve.getBoolean("spA1", false); 
     Boolean A2=spAchieve.getBoolean("spA2", false);
     Boolean A3=spAchieve.getBoolean("spA3", false);
     Boolean A4=spAchieve.getBoolean("spA4", false);
     Boolean A5=spAchieve.getBoolean("spA5", false);
     Boolean A6=spAchieve.getBoolean("spA6", false);
     Boolean A7=spAchieve.getBoolean("spA7", false);
     Boolean A8=spAchieve.getBoolean("spA8", false);
     Boolean A9=spAchieve.getBoolean("spA9", false);
     Boolean A10=spAchieve.getBoolean("spA10", false);
     Boolean A11=spAchieve.getBoolean("spA11", false);
     Boolean A12=spAchieve.getBoolean("spA12", false);
     Boolean A13=spAchieve.getBoolean("spA13", false);
     Boolean A14=spAchieve.getBoolean("spA14", false);
     Boolean A15=spAchieve.getBoolean("spA15", false);
     Boolean A16=spAchieve.getBoolean("spA16", false);
     Boolean A17=spAchieve.getBoolean("spA17", false);
     Boolean A18=spAchieve.getBoolean("spA18", false);
     Boolean A19=spAchieve.getBoolean("spA19", false);
     Boolean A20=spAchieve.getBoolean("spA20", false);
     Boolean A21=spAchieve.getBoolean("spA21", false);
     Boolean A22=spAchieve.getBoolean("spA22", false);
     Boolean A23=spAchieve.getBoolean("spA23", false);
     Boolean A24=spAchieve.getBoolean("spA24", false);
     Boolean A25=spAchieve.getBoolean("spA25", false);
     Boolean A26=spAchieve.getBoolean("spA26", false);
     Boolean A27=spAchieve.getBoolean("spA27", false);
     Boolean A28=spAchieve.getBoolean("spA28", false);
     Boolean A29=spAchieve.getBoolean("spA29", false);
     Boolean A30=spAchieve.getBoolean("spA30", false);
     Boolean A31=spAchieve.getBoolean("spA31", false);
     Boolean A32=spAchieve.getBoolean("spA32", false);
     Boolean A33=spAchieve.getBoolean("spA33", false);
     Boolean A34=spAchieve.getBoolean("spA34", false);
     Boolean A35=spAchieve.getBoolean("spA35", false);
     Boolean A36=spAchieve.getBoolean("spA36", false);
     Boolean A37=spAchieve.getBoolean("spA37", false);
     Boolean A38=spAchieve.getBoolean("spA38", false);
     Boolean A39=spAchieve.getBoolean("spA39", false);
     Boolean A40=spAchieve.getBoolean("spA40", false);
     Boolean A41=spAchieve.getBoolean("spA41", false);
     Boolean A42=spAchieve.getBoolean("spA42", false);
     Boolean A43=spAchieve.getBoolean("spA43", false);
     Boolean A44=spAchieve.getBoolean("spA44", false);
     Boolean A45=spAchieve.getBoolean("spA45", false);
     Boolean A46=spAchieve.getBoolean("spA46", false);
     Boolean A47=spAchieve.getBoolean("spA47", false);
     Boolean A48=spAchieve.getBoolean("spA48", false);
     Boolean A49=spAchieve.getBoolean("spA49", false);
     Boolean A50=spAchieve.getBoolean("spA50", false);
     Boolean A51=spAchieve.getBoolean("spA51", false);
     Boolean A52=spAchieve.getBoolean("spA52", false);
     Boolean A53=spAchieve.getBoolean("spA53", false);
     Boolean A54=spAchieve.getBoolean("spA54", false);
     Boolean A55=spAchieve.getBoolean("spA55", false);
     Boolean A56=spAchieve.getBoolean("spA56", false);
     Boolean A57=spAchieve.getBoolean("spA57", false);
     Boolean A58=spAchieve.getBoolean("spA58", false);
     Boolean A59=spAchieve.getBoolean("spA59", false);
     Boolean A60=spAchieve.getBoolean("spA60", false);
     Boolean A61=spAchieve.getBoolean("spA61", false);
     Boolean A62=spAchieve.getBoolean("spA62", false);
     Boolean A63=spAchieve.getBoolean("spA63", false);
     Boolean A64=spAchieve.getBoolean("spA64", false);
     Boolean A65=spAchieve.getBoolean("spA65", false);
     Boolean A66=spAchieve.getBoolean("spA66", false);
     Boolean A67=spAchieve.getBoolean("spA67", false);
     Boolean A68=spAchieve.getBoolean("spA68", false);
     Boolean A69=spAchieve.getBoolean("spA69", false);
     Boolean A70=spAchieve.getBoolean("spA70", false);
     Boolean A71=spAchieve.getBoolean("spA71", false);
     Boolean A72=spAchieve.getBoolean("spA72", false);
     Boolean A73=spAchieve.getBoolean("spA73", false);
     Boolean A74=spAchieve.getBoolean("spA74", false);
     Boolean A75=spAchieve.getBoolean("spA75", false);
     Boolean A76=spAchieve.getBoolean("spA76", false);

     
     // All 76 must be true; the tally then grows by one at each later game end as well.
     if (A1 && A2 && A3 && A4 && A5 && A6 && A7 && A8 && A9 && A10 &&
    	A11 && A12 && A13 && A14 && A15 && A16 && A17 && A18 && A19 && A20 && A21 && A22 && A23 && A24 && A25 && A26 && A27 && A28 &&
		A29 && A30 && A31 && A32 && A33 && A34 && A35 && A36 && A37 && A38 && A39 && A40 && A41 && A42 && A43 && A44 && A45 && A46 &&
		A47 && A48 && A49 && A50 && A51 && A52 && A53 && A54 && A55 && A56 && A57 && A58 && A59 && A60 && A61 && A62 && A63 && A64 &&
    	A65 && A66 && A67 && A68 && A69 && A70 && A71 && A72 && A73 && A74 && A75 && A76)
	{ 
		    completeTally = completeTally + 1;
		    editor3 = spComplete.edit();
		    editor3.putInt("complete", completeTally);
		    editor3.commit();
		
	}
	else{
		    // Otherwise the same value is written back unchanged.
		    editor3 = spComplete.edit();
		    editor3.putInt("complete", completeTally);
		    editor3.commit(); 
	}
	
	// Updates the buttons to show the options for the user to choose from
showFinishedOptions();
     

// Formatted with the device locale's grouping, so 12345 shows as "12,345" in an English locale.
String TimeBonus = NumberFormat.getIntegerInstance().format(timeBonus);
String OverallScore = NumberFormat.getIntegerInstance().format(overallScore);
String GamesPlayed = NumberFormat.getIntegerInstance().format(gamesPlayed);
String CumulativeScore = NumberFormat.getIntegerInstance().format(cumulativeScore);

LayoutInflater inflater = getActivity().getLayoutInflater();
// Inflated with no parent because the dialog owns the view.
View v = inflater.inflate(R.layout.alert_dialog, null);

AlertDialog.Builder adbuilder = new AlertDialog.Builder(getActivity());
// The dialog cannot be dismissed with the back key; btn_cancel is the way out.
adbuilder.setCancelable(false); 
adbuilder.setView(v);

titleText = (TextView)v.findViewById(R.id.title);
messageText = (TextView)v.findViewById(R.id.message);
btn_cancel = (Button)v.findViewById(R.id.btn_cancel);

// ARGB colour with full opacity.
titleText.setTextColor(0xff00ddff);

int completeTally1 = spComplete.getInt("complete", 0);
String completeMessage = getResources().getString(R.string.complete);

String tmpResults;
// Only a tally of exactly 1 shows the completion text; a tally of 2 or more falls through to the
// normal score text.
if (completeTally1 == 1){
	 titleText.setText("GAME COMPLETE");
	 
	 tmpResults = "";
     tmpResults = tmpResults + "\n";
     
     tmpResults = tmpResults + "\n" + completeMessage;
     tmpResults = tmpResults + "\n";
	} else{
	 // Without new achievements the dialog shows score, message, games played and cumulative
	 // score.
	 if (postqachivementsformessage.isEmpty()){
		 titleText.setText("QUIZ COMPLETE");
	 
      	 tmpResults = "";
            tmpResults = tmpResults + "\nCorrect Answers: " + numberRight + " / " + numberRightnWrong;
            tmpResults = tmpResults + "\nYour Game Score: " + OverallScore;
            tmpResults = tmpResults + "\n(includes " + TimeBonus +" time bonus)";
            tmpResults = tmpResults + "\n";
            tmpResults = tmpResults + "\n" + message;
            tmpResults = tmpResults + "\n";
            tmpResults = tmpResults + "\nTotal Games Played: " + GamesPlayed;
            tmpResults = tmpResults + "\nYour Cumulative Score: " + CumulativeScore;
            tmpResults = tmpResults + "\n";
		 
		 }else {//display unlocked rock stars
        // Same text plus the names newly earned this game.
        titleText.setText("QUIZ COMPLETE");
        
      	tmpResults = "";
            tmpResults = tmpResults + "\nCorrect Answers: " + numberRight + " / " + numberRightnWrong;
            tmpResults = tmpResults + "\nYour Game Score: " + OverallScore;
            tmpResults = tmpResults + "\n(includes " + TimeBonus +" time bonus)";
            tmpResults = tmpResults + "\n";
            tmpResults = tmpResults + "\n" + message;
            tmpResults = tmpResults + "\n";
            tmpResults = tmpResults + "\nYou have just unlocked the following rock stars: ";
            tmpResults = tmpResults + "\n";
			// csvList already ends each name with a newline.
			tmpResults = tmpResults + "\n" + csvList;
            
            tmpResults = tmpResults + "\nTotal Games Played: " + GamesPlayed;
                   tmpResults = tmpResults + "\nYour Cumulative Score: " + CumulativeScore;
                   tmpResults = tmpResults + "\n";
		        }
	}
messageText.setText(tmpResults);
        
AlertDialog ad1 = adbuilder.create();
// Shown before the ad choice below; the close handler uses ad1.
ad1.show();


SharedPreferences spgamesplayed1 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);

// Read back from the value committed above, so it equals the count used for the games-played
// checks.
gamesPlayed = spgamesplayed1.getInt("numberofgames", 0);
BT_debugger.showIt(fragmentName+" :gamesPlayed = "+gamesPlayed);

// The interstitial ad is shown after every second game
if (gamesPlayed % 2 == 0){divby2 = true;} else{divby2=false;}
// Example: a 4th game gives true and a 5th gives false.
BT_debugger.showIt(fragmentName+" :divby2 Boolean = "+divby2);
// Closes the dialog, shows the interstitial when this is an even game and the ad has loaded, then
// loads the screen with nickname "Ex 2"; any other view id also loads that screen.
btn_cancel.setOnClickListener(new View.OnClickListener() 
{ 
	@Override 
	public void onClick(View v) { 
		if(R.id.btn_cancel == v.getId() ){

			ad1.cancel();
			// An ad that has not loaded is skipped, with no waiting.
			if (divby2 && mInterstitialAd.isLoaded()) {
				
				mInterstitialAd.show();
				BT_debugger.showIt(fragmentName+" :ad shown = yes");
			} else {
				BT_debugger.showIt(fragmentName+" :ad shown = no");
				} 
			
			// The next screen is looked up by nickname and loaded with no source view.
			BT_item nextScreenObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Ex 2");
			
	        loadScreenObject(null, nextScreenObject);
	      		      	
		}else{
			  BT_item nextScreenObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Ex 2");
			      loadScreenObject(null, nextScreenObject);
		}
	} 
});

}

/**
 * True when the stored games-played count is even; read by the dialog's close handler.
 */
Boolean divby2 = false;

/**
 * Hides the quiz text, relabels the buttons as end options and slides them back in; answerClick
 * reads quizIsComplete to treat them as options.
 */
public void showFinishedOptions()
{
BT_debugger.showIt(fragmentName + ":showFinishedOptions");
txtScore.setVisibility(View.INVISIBLE);
txtCorrect.setVisibility(View.INVISIBLE);
txtQuestion.setVisibility(View.INVISIBLE);
btnAnswer_1.setVisibility(View.INVISIBLE);
btnAnswer_2.setVisibility(View.INVISIBLE);
btnAnswer_3.setVisibility(View.INVISIBLE);
btnAnswer_4.setVisibility(View.INVISIBLE);

btnAnswer_1.setText("Play Again");
// With the default limit of 0, any game shows "Show Reward" once a reward screen id is set, and
// the reward sound plays if it loaded.
if ((quizRewardScreenItemId.length() > 0) && (totalScore >= quizRewardIfPointsOver))
{
btnAnswer_2.setText("Show Reward");
if (soundPlayerReward != null) soundPlayerReward.start();
} else btnAnswer_2.setText("Share your Score");

btnAnswer_3.setText("Return to Menu");
// The fourth button has no end-of-game action in answerClick, so it is left without text.
btnAnswer_4.setText("");
// slideButtons makes all four visible again, including the empty one.
slideButtons();
} //END showFinishedOptions()

//Image Functions (1 of 2)
public void fadeImageIn(ImageView theImageView)
{
	// Starts a 1.2 s fade from transparent to opaque and leaves the view visible; errors are
	// swallowed.
	BT_debugger.showIt(fragmentName + ":fadeImageIn");
	try
	{
		// Hidden before the animation starts, then made visible so it ends shown.
		theImageView.setVisibility(View.INVISIBLE);
		Animation animation = new AlphaAnimation(0, 1);	// parameters are alpha from 0 to 1 (so it's a fade-in)
		animation.setDuration(1200);
		theImageView.startAnimation(animation);
		theImageView.setVisibility(View.VISIBLE);
	} catch (Exception e) {}
} //END fadeImageIn()

public void fadeImageOut(ImageView theImageView)
{
	// Starts a 1.2 s fade to transparent and marks the view invisible at once; the running
	// animation still draws it while fading, so it ends hidden.
	BT_debugger.showIt(fragmentName + ":fadeImageOut");
	try
	{
		theImageView.setVisibility(View.VISIBLE);
		Animation animation = new AlphaAnimation(1, 0);	// parameters are alpha from 1 to 0 (so it's a fade out)
		animation.setDuration(1200);
		theImageView.startAnimation(animation);
		theImageView.setVisibility(View.INVISIBLE);
	} catch (Exception e) {}
} //END fadeImageOut()

public void showQuestionImage()
{
	// Fades imgQuestion in over 1.2 s and leaves it visible; called for the blank image and again
	// when a drawable is set.
	BT_debugger.showIt(fragmentName + ":showQuestionImage");
	try
	{
		Animation animation = new AlphaAnimation(0, 1);	// parameters are alpha from start to finish (0 to 1)
		animation.setDuration(1200);
		imgQuestion.startAnimation(animation);
		imgQuestion.setVisibility(View.VISIBLE);
	} catch (Exception e) {}
} //END showQuestionImage()

//Animation Functions (2 of 2)
public void slideButtons()
{
// All four buttons become visible and slide to their places over 500 ms.
BT_debugger.showIt(fragmentName + ":slideButtons");
try
{
btnAnswer_1.setVisibility(View.VISIBLE);
btnAnswer_2.setVisibility(View.VISIBLE);
btnAnswer_3.setVisibility(View.VISIBLE);
btnAnswer_4.setVisibility(View.VISIBLE);

// Buttons 1 and 3 slide in from the left, 2 and 4 from the right
Animation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
animation1.setDuration(500);
// A RELATIVE_TO_PARENT value of 1 starts the button one parent width to the right, -1 one width to
// the left, and 0 is its resting place.
Animation animation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
animation2.setDuration(500);
Animation animation3 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
animation3.setDuration(500);
Animation animation4 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
animation4.setDuration(500);

btnAnswer_1.startAnimation(animation1);
btnAnswer_2.startAnimation(animation2);
btnAnswer_3.startAnimation(animation3);
btnAnswer_4.startAnimation(animation4);

} catch (Exception e) {}
} //END slideButtons()
 
public void slideQuestion()
{
BT_debugger.showIt(fragmentName + ":slideQuestion");
try
{
txtQuestion.setVisibility(View.VISIBLE);
// The question text fades in over 500 ms rather than sliding.
Animation animation1 = new AlphaAnimation(0, 1);
animation1.setDuration(500);
txtQuestion.startAnimation(animation1);
	    	
} catch (Exception e) {}
} //END slideQuestion()
	    
public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) { 
// Item ids 1 and 2 are matched in onOptionsItemSelected.
BT_debugger.showIt(fragmentName + ":onCreateOptionsMenu JSON itemId: \"" + screenItemId + "\"");
// Create the menu
MenuItem menuItem = menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.quit)); 
menuItem.setIcon(BT_fileManager.getDrawableByName("bt_stop.png")); 
// Shown in the action bar when there is room.
menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

menuItem = menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.restart)); 
menuItem.setIcon(BT_fileManager.getDrawableByName("bt_play.png")); 
menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

super.onCreateOptionsMenu(menu, inflater);
} //END onCreateOptionsMenu(Menu menu, MenuInflater inflater)

// When menu button option is selected
public boolean onOptionsItemSelected(MenuItem item) {
BT_debugger.showIt(fragmentName + ":onOptionsItemSelected JSON itemId: \"" + screenItemId + "\" Selected Item's Id: " + item.getItemId());
switch(item.getItemId()) {
// Quit pops the back stack only when it has an entry; otherwise the screen stays and a log line is
// written.
case 1: // Quit
	FragmentManager fm = getActivity().getFragmentManager();
	
	if (fm.getBackStackEntryCount() > 0) fm.popBackStackImmediate();
	else BT_debugger.showIt(fragmentName + ":onClick fragment not on back stack, not closing");
	return true;
case 2: // Restart
	// Restart goes through the same countdown as Play Again, so counters reset in startQuiz.
	startCountdown ();
	return true;	

default:
// Other ids go to BT_fragment's handling.
return super.onOptionsItemSelected(item);
} //END switch
}
	    
} //END class
