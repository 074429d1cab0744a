/*
 * Runs a multiple-choice quiz round for one of seven stored levels, then records the result in
 * SharedPreferences and shows a results dialog. onResume loads the question list from a cached
 * file, a download thread or the screen's own JSON into parseScreenData, which starts the
 * countdown. startQuiz then picks up to ten consecutively numbered questions after the last one
 * asked. showNextQuestion and answerClick alternate, linked by a delayed task, until the level's
 * win or loss limit, or the end of the selection, calls endQuiz. The level comes from the
 * "botblevel" int in the "MyData" preferences, which also hold the question position, scores,
 * counters and achievement flags, and static fields expose the round's results to other classes.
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
 * Fragment screen whose lifecycle drives the round: onResume loads the data, onStop stops the
 * download thread and pending timers, and onStart posts the interrupted task again.
 */
public class KO_crqBOTBQuiz extends BT_fragment {

	/**
	 * Application context captured in onCreateView; because it is static, every instance shares
	 * whichever value was set last.
	 */
	public static Context context;

	/**
	 * Every question parsed from the data; startQuiz picks this round's questions from it by their
	 * "allQuestionsNumber" value.
	 */
	public ArrayList<BT_item> questionPool;

	/**
	 * Right-answer count for the current round. Like the other static counters it stays readable
	 * after the round, and startQuiz sets it back to zero.
	 */
	public static int numberRight;
	/**
	 * Right plus wrong answers, recomputed after each tap and shown as the second number in
	 * "Correct: x / y".
	 */
	public static int numberRightnWrong;
	public int numberWrong;
	public int numberStreak;
	/**
	 * Index into childItems of the question on screen; answerClick advances it before the delay,
	 * and endQuiz sets it back to 0.
	 */
	public static int currentQuestion;
	/**
	 * Set in endQuiz to the seconds part (0 to 59) of the elapsed time and sent as totalSeconds
	 * with the results.
	 */
	public int totalSeconds;
	public static int totalScore;
	/**
	 * Gate for answer taps: answerClick acts only while this is above 0 and clears it at once, so
	 * taps during the delay are ignored until showNextQuestion sets it to 1 again.
	 */
	public int allowNext;
	/**
	 * Once set to 1, taps on the answer buttons are handled as end-menu choices instead of
	 * answers.
	 */
	public int quizIsComplete;
	/**
	 * Lives shown to the player: the level's starting count minus wrong answers, never below 0.
	 */
	public int lives;
	public static int timeBonus;
	public int completionBonus;
	/**
	 * Wrong and right answer counts that end the round early; onCreateView sets them from the
	 * level and showNextQuestion checks them.
	 */
	public int terminateGameLose;
	public int terminateGameWin;
	public static int level = 0;
	/**
	 * Label and number of the stage where the run stopped. endQuiz sets them after a loss at any
	 * level and after either result at level 7; a win at levels 1 to 6 leaves them unchanged.
	 */
	public static String Stage1;
	public static int StageNumber1;
	/**
	 * totalScore plus completionBonus, computed in endQuiz and used in the dialog and in the share
	 * text.
	 */
	public static int overallScore;
	public static String selectedTeam;
	public static String playerName;
	/**
	 * allQuestionsNumber of the question last shown; it is also written to "lastQuestionAsked" so
	 * the next round continues after it.
	 */
	public static int lastQuestionAsked = 0;
	/**
	 * Elapsed time formatted in endQuiz as minutes:seconds (tmpTime1) and
	 * minutes:seconds:hundredths (tmpTime).
	 */
	static String tmpTime = "";
	static String tmpTime1 = "";
	/**
	 * Interstitial loaded in onCreateView and shown from the results dialog's button after an even
	 * number of games.
	 */
	private InterstitialAd mInterstitialAd;
	/**
	 * Set by parseScreenData after a successful parse. onResume loads only while it is false, and
	 * onStart uses it to decide whether to restart the countdown.
	 */
	private boolean didLoadData = false;
	/**
	 * Written by the download thread and read on the main thread by downloadScreenDataHandler; an
	 * empty value means the download returned nothing.
	 */
	private String JSONData = "";
	private DownloadScreenDataWorker downloadScreenDataWorker;
	/**
	 * Holds every parsed item at first; startQuiz replaces it with only this round's questions, in
	 * order.
	 */
	private ArrayList<BT_item> childItems = null;
	private String dataURL = "";
	/**
	 * Cache file name for the question data; onCreateView finally sets it to dataURL, so both name
	 * the same file.
	 */
	private String saveAsFileName = "";
	/**
	 * Shown in txtQuestion before the first question. With quizCountdownSeconds at 0, the
	 * countdown task starts the quiz on its first run.
	 */
	private int quizStartCountdownSeconds = 3;
	private int quizCountdownSeconds = 0;
	/**
	 * Questions per round; fixed at 10 and lowered in parseScreenData when fewer items exist.
	 */
	private int quizNumberOfQuestions = 0;
	/**
	 * Seconds between an answer and the next question; answerClick resets any value over 10 to 2.
	 */
	private int quizQuestionDelay = 0;
	private String quizRandomizeQuestions = "";
	private String quizShowCorrectAnswers = "";
	/**
	 * Points added to totalScore for each correct answer.
	 */
	private int quizPointsPerAnswer = 0;
	/**
	 * The reward label appears only when quizRewardScreenItemId is set and totalScore reaches this
	 * value.
	 */
	private int quizRewardIfPointsOver = 0;
	private String quizRewardScreenItemId = "";
	private String quizSoundEffectFileNameCorrect = "";
	private String quizSoundEffectFileNameIncorrect = "";
	private String quizSoundEffectFileNameFinished = "";
	private String quizSoundEffectFileNameReward = "";
	private String sendResultsToURL = "";
	/**
	 * Corner radius passed to getRoundedImage; at 0 or below, question images are shown as loaded.
	 */
	private int quizImageCornerRadius = 0;
	private String quizFontColorQuestions = "";
	private String quizFontColorAnswers = "";
	/**
	 * Stored question position, read again in startQuiz and in showNextQuestion.
	 */
	public int lastQuestionAskedFromSP = 0;
	/**
	 * allQuestionsNumber of the first question of this round.
	 */
	public int newFirstQuestion = 0;
	public static String itemNickname;
	/**
	 * Limit on question numbers. Once the stored position reaches it, startQuiz starts again from
	 * question 1, and showNextQuestion ends a round that gets there.
	 */
	public int childItemSize = 800;

	/**
	 * Prepared in the background by setupQuizSounds and released by killQuizSounds. Each stays
	 * null when its file name is empty or the file is not in BT_Audio, so callers check before
	 * start().
	 */
	public MediaPlayer soundPlayerCorrect;
	public MediaPlayer soundPlayerIncorrect;
	public MediaPlayer soundPlayerFinished;
	public MediaPlayer soundPlayerReward;

	public TextView titleText;
	public TextView messageText;
	public Button btn_cancel;
	public ImageView imgQuestion;
	public ImageView imgRight;
	public ImageView imgWrong;
	public ImageView imgBonus;
	public ArrayList<Bitmap> bonusImages;
	public TextView txtQuestion;
	public TextView txtScore;
	public TextView txtCorrect;
	public Button btnAnswer_1;
	public Button btnAnswer_2;
	public Button btnAnswer_3;
	public Button btnAnswer_4;
	/**
	 * Wall-clock start of the round in milliseconds. It stays null until startQuiz runs, which is
	 * how onStart tells that only the countdown was interrupted.
	 */
	public Long startTime;
	/**
	 * True when the stored games count is even; the dialog button then shows the interstitial if
	 * it has loaded.
	 */
	Boolean divby2 = false;

	public boolean didCreate = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Capture reference to current context
		context = getActivity().getApplicationContext();

		// Lock to Portrait orientation
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		BT_debugger.showIt(fragmentName + ":onCreateView JSON itemId: \"" + screenData.getItemId() + "\" itemType: \"" + screenData.getItemType() + "\" itemNickname: \"" + screenData.getItemNickname() + "\"");
		// Stored in a static field, so other classes read the nickname of the last instance
		// created.
		itemNickname = BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "itemNickname", "");

		View thisScreensView = inflater.inflate(R.layout.ko_crqeverlastingquiz, container, false);

		// Capture reference to current context
		context = getActivity().getApplicationContext();

		// Initialize empty ArrayList to hold BT_items that represent data objects for this screen
		childItems = new ArrayList<BT_item>();

		// Replaced below by dataURL before the data is read.
		saveAsFileName = screenData.getItemId() + "_screenData.txt";
		sendResultsToURL = BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "sendResultsToURL", "");

		// These options are fixed here. Only the reward threshold and screen, the finished and
		// reward sounds, the corner radius and the results URL come from the screen's JSON.
		quizNumberOfQuestions = 10;
		quizQuestionDelay = 1;
		quizRandomizeQuestions = "1";
		quizShowCorrectAnswers = "1";
		quizPointsPerAnswer = 5000;
		// Integer.parseInt throws NumberFormatException when the JSON value is not a whole number,
		// which would abort onCreateView.
		quizRewardIfPointsOver = Integer.parseInt(BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "quizRewardIfPointsOver", "0"));
		quizRewardScreenItemId = BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "quizRewardScreenItemId", "");
		quizSoundEffectFileNameCorrect = "right.mp3";
		quizSoundEffectFileNameIncorrect = "wrong.mp3";
		quizSoundEffectFileNameFinished = BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "quizSoundEffectFileNameFinished", "");
		quizSoundEffectFileNameReward = BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "quizSoundEffectFileNameReward", "");
		quizImageCornerRadius = Integer.parseInt(BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "quizImageCornerRadius", "10"));
		quizFontColorQuestions = "#ffffff";
		quizFontColorAnswers = "#ffffff";

		// The volume keys then adjust the music stream while this screen is shown.
		getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
		soundPlayerCorrect = null;
		soundPlayerIncorrect = null;
		soundPlayerFinished = null;
		soundPlayerReward = null;

		context = getActivity().getApplicationContext();

		// The ad starts loading now so it can be ready when the results dialog closes; isLoaded is
		// checked before it is shown.
		mInterstitialAd = new InterstitialAd(context);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_botb));
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);

		// Counters start at zero here, and startQuiz zeroes them again before each round.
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
		lives = 0;
		// The level (1 to 7) stored under "botblevel" sets the early-end limits: the round ends at
		// 9 minus the level wrong answers or at the level plus 2 right answers. Level 3 gives 6
		// wrong or 5 right. Any other value leaves both limits at 0, so showNextQuestion finds
		// numberWrong equal to terminateGameLose before the first question and ends the round.
		SharedPreferences spbotblevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		int botblevel = spbotblevel.getInt("botblevel", 0);
		String botbLevel = String.valueOf(botblevel);
		if (botbLevel.equals("1")) {
			terminateGameLose = 8;
			terminateGameWin = 3;
		}
		if (botbLevel.equals("2")) {
			terminateGameLose = 7;
			terminateGameWin = 4;
		}
		if (botbLevel.equals("3")) {
			terminateGameLose = 6;
			terminateGameWin = 5;
		}
		if (botbLevel.equals("4")) {
			terminateGameLose = 5;
			terminateGameWin = 6;
		}
		if (botbLevel.equals("5")) {
			terminateGameLose = 4;
			terminateGameWin = 7;
		}
		if (botbLevel.equals("6")) {
			terminateGameLose = 3;
			terminateGameWin = 8;
		}
		if (botbLevel.equals("7")) {
			terminateGameLose = 2;
			terminateGameWin = 9;
		}


		// Recreated empty; parseScreenData fills it.
		childItems = new ArrayList<BT_item>();

		// The questionfile resource names the bundled question file used for both download and
		// cache.
		dataURL = getResources().getString(R.string.questionfile);

		// Set the saveAsFileName to dataURL so it will read from cache instead of trying to redownload
		saveAsFileName = dataURL;
		// Copy the question file from the assets to the cache
		BT_fileManager.copyAssetToCache("BT_Docs", dataURL);

		// The result marks and answer buttons start hidden; parseScreenData, startQuiz and
		// showNextQuestion decide when they appear.
		imgQuestion = (ImageView) thisScreensView.findViewById(R.id.imgQuestion);
		imgRight = (ImageView) thisScreensView.findViewById(R.id.imgRight);
		imgRight.setVisibility(View.INVISIBLE);
		imgWrong = (ImageView) thisScreensView.findViewById(R.id.imgWrong);
		imgWrong.setVisibility(View.INVISIBLE);
		imgBonus = (ImageView) thisScreensView.findViewById(R.id.imgBonus);
		imgBonus.setVisibility(View.INVISIBLE);
		txtQuestion = (TextView) thisScreensView.findViewById(R.id.txtQuestion);
		txtScore = (TextView) thisScreensView.findViewById(R.id.txtScore);
		txtCorrect = (TextView) thisScreensView.findViewById(R.id.txtCorrect);
		txtQuestion.setTextColor(BT_color.getColorFromHexString(quizFontColorQuestions));
		txtScore.setTextColor(BT_color.getColorFromHexString(quizFontColorQuestions));
		txtCorrect.setTextColor(BT_color.getColorFromHexString(quizFontColorQuestions));
		btnAnswer_1 = (Button) thisScreensView.findViewById(R.id.btnAnswer_1);
		btnAnswer_2 = (Button) thisScreensView.findViewById(R.id.btnAnswer_2);
		btnAnswer_3 = (Button) thisScreensView.findViewById(R.id.btnAnswer_3);
		btnAnswer_4 = (Button) thisScreensView.findViewById(R.id.btnAnswer_4);
		btnAnswer_1.setVisibility(View.INVISIBLE);
		btnAnswer_2.setVisibility(View.INVISIBLE);
		btnAnswer_3.setVisibility(View.INVISIBLE);
		btnAnswer_4.setVisibility(View.INVISIBLE);
		btnAnswer_1.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers));
		btnAnswer_2.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers));
		btnAnswer_3.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers));
		btnAnswer_4.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers));
		// Blue is the neutral state: answerClick recolours the buttons to show the result, and
		// showNextQuestion sets them back to blue.
		btnAnswer_1.setBackgroundResource(R.drawable.blue_button);
		btnAnswer_2.setBackgroundResource(R.drawable.blue_button);
		btnAnswer_3.setBackgroundResource(R.drawable.blue_button);
		btnAnswer_4.setBackgroundResource(R.drawable.blue_button);
		// All four buttons share answerClick, which tells them apart by the View it receives.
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

		// Set boolean letting others know we finished creating
		didCreate = true;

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
			// After an answer, currentQuestion has already advanced and allowNext is 0, which
			// marks a next-question delay that onStop removed.
			delayHandler.postDelayed(mDelayTask, quizQuestionDelay * 1000);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loads only once per instance. didLoadData is set only after a successful parse, so a
		// failed load is tried again on the next resume.
		if ((!didLoadData) && (saveAsFileName.length() > 1)) {

			// Do we have a previously saved version of the data on the file system?
			if (BT_fileManager.doesCachedFileExist(saveAsFileName)) {
				BT_debugger.showIt(fragmentName + ":onStart using cached screen data");
				// The cached text goes to parseScreenData; if it reads as empty, parseScreenData
				// uses the screen's own JSON instead.
				String parseData = BT_fileManager.readTextFileFromCache(saveAsFileName);
				parseScreenData(parseData);
			} else if (dataURL.length() > 1) {
				BT_debugger.showIt(fragmentName + ":onStart downloading screen data from URL");
				// Used when no cached copy exists. The download thread finishes later, and
				// parseScreenData runs on the main thread from downloadScreenDataHandler.
				refreshScreenData();
			} else {
				BT_debugger.showIt(fragmentName + ":onStart using data from app's configuration file");
				parseScreenData("");
			}

		}
		// Sounds are rebuilt on every resume because onPause releases them.
		setupQuizSounds();
	}

	@Override
	public void onPause() {
		super.onPause();
		BT_debugger.showIt(fragmentName + ":onPause");

		// Players are released while the screen is paused and recreated in onResume.
		killQuizSounds();
	}

	@Override
	public void onStop() {
		super.onStop();
		BT_debugger.showIt(fragmentName + ":onStop");

		// Kill download thread
		if (!(downloadScreenDataWorker == null)) {
			// Asks the worker to stop, then waits for its thread to end. The loop calls join again
			// after an interruption, so onStop returns only once the download has finished.
			boolean retry = true;
			downloadScreenDataWorker.setThreadRunning(false);
			while (retry) {
				try {
					downloadScreenDataWorker.join();
					retry = false;
				} catch (Exception e) {
				}
			}
		}

		// Stop Quiz Countdown Timer
		if (!(updateCountdownHandler == null)) {
			// Removing these pending tasks halts the countdown, the clock and the next-question
			// delay; onStart posts the needed one again.
			updateCountdownHandler.removeCallbacks(mUpdateCountdownTask);
		}

		// Stop Quiz Timer
		if (!(updateTimeHandler == null)) {
			updateTimeHandler.removeCallbacks(mUpdateTimeTask);
		}

		// Stop Delay
		if (!(delayHandler == null)) {
			delayHandler.removeCallbacks(mDelayTask);
		}

		killQuizSounds();

	}

	/**
	 * Builds a BT_item for each element of a "childItems" array, taken from the passed JSON text
	 * or, when that is empty, from the screen's own JSON. Each item goes into both childItems and
	 * questionPool. On success it starts the countdown and returns. When the array is missing or
	 * an exception occurs, it hides the progress indicator and shows an error only if no items
	 * were read.
	 */
	public void parseScreenData(String theJSONString) {
		BT_debugger.showIt(fragmentName + ":parseScreenData");
		// The quiz views stay hidden until startQuiz shows them.
		txtScore.setVisibility(View.INVISIBLE);
		txtCorrect.setVisibility(View.INVISIBLE);
		txtQuestion.setVisibility(View.INVISIBLE);
		btnAnswer_1.setVisibility(View.INVISIBLE);
		btnAnswer_2.setVisibility(View.INVISIBLE);
		btnAnswer_3.setVisibility(View.INVISIBLE);
		btnAnswer_4.setVisibility(View.INVISIBLE);

		// Define an empty array to hold all questions
		questionPool = new ArrayList<BT_item>();
		childItems = new ArrayList<BT_item>();

		// Parse data into Child Items JSONArray
		try {
			// Stays null when the source has no "childItems" key, which leads to the no-items
			// branch below.
			JSONArray items = null;
			JSONObject raw;

			// Is the data in the configuration file or in the passed string?
			if (theJSONString.length() < 1) {
				// This means the data for this screen was stored in this app's configuration file
				if (screenData.getJsonObject().has("childItems")) {
					items = screenData.getJsonObject().getJSONArray("childItems");
				}
			} else {
				// This means we downloaded data or read it from a file on the app's file system
				raw = new JSONObject(theJSONString);
				if (raw.has("childItems")) {
					items = raw.getJSONArray("childItems");
				}
			}
			if (!(items == null)) {
				// Iterate through the array creating BT_items for each JSONObject
				for (int i = 0; i < items.length(); i++) {
					// Get tmp JSONObject and use it to create BT_item object
					JSONObject tmpJson = items.getJSONObject(i);
					BT_item tmpItem = new BT_item();
					// itemId and itemType are copied only when present. The whole JSON object is
					// kept, and later steps read every question field from it.
					if (tmpJson.has("itemId")) {
						tmpItem.setItemId(tmpJson.getString("itemId"));
					}
					if (tmpJson.has("itemType")) {
						tmpItem.setItemType(tmpJson.getString("itemType"));
					}

					tmpItem.setJsonObject(tmpJson);
					childItems.add(tmpItem);

					// Add question to the question pool array
					questionPool.add(tmpItem);
				}

				// Set default number of questions for the quiz if not set
				// Note: If we have fewer questions than the quiz wants to ask, we ask what we have
				if (quizNumberOfQuestions < 1) {
					quizNumberOfQuestions = childItems.size();
				} else {
					if (childItems.size() <= quizNumberOfQuestions) {
						quizNumberOfQuestions = childItems.size();
					}
				}

				// Set before the countdown starts, so later onStart and onResume calls treat the
				// data as loaded.
				didLoadData = true;
				hideProgress();

				// Now lets start quiz countdown after a brief delay to let objects get established on the UI
				startCountdown();
				return;

			} else {
				// This means there was no data for the child items
				BT_debugger.showIt(fragmentName + ":parseScreenData NO CHILD ITEMS?");
			}
		} catch (Exception e) {
			// If an element fails to parse, the items read before it remain in childItems. The
			// alert below then does not appear, and no countdown starts.
			BT_debugger.showIt(fragmentName + ":parseScreenData EXCEPTION " + e.toString());
		}

		hideProgress();
		if (childItems.size() < 1) {
			showAlert(getString(R.string.errorTitle), getString(R.string.errorItems));
		}
	}

	/**
	 * Hides the quiz views, shows a progress indicator and, when dataURL is set, starts a new
	 * download thread; parsing follows in downloadScreenDataHandler.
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


		// Do we have a URL to use for downloading data for this screen?
		if (dataURL.length() > 1) {
			// A new worker is created on each call; onStop waits for whichever worker was created
			// last.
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
	 * Thread that fetches the question data off the main thread, stores the text in the fragment's
	 * JSONData field and then messages downloadScreenDataHandler.
	 */
	public class DownloadScreenDataWorker extends Thread {

		/**
		 * Cleared by onStop and at the end of run.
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

		// Background thread for downloading screen data
		public void run() {

			// Tell our app delegate this screen's screenData object is the current screen data object
			welnonia_appDelegate.rootApp.setCurrentScreenData(screenData);

			String useURL;
			// Variables in the fragment's dataURL are merged before the request is made.
			useURL = BT_strings.mergeBTVariablesInString(dataURL);
			BT_debugger.showIt(fragmentName + ": downloading screen data from " + useURL);
			BT_downloader objDownloader;
			objDownloader = new BT_downloader(useURL);
			objDownloader.setSaveAsFileName(saveAsFileName);
			// Written here on the worker thread; the handler reads it on the main thread after the
			// message below.
			JSONData = objDownloader.downloadTextData();

			setThreadRunning(false);
			// Tell the Handler this data has been retrieved
			downloadScreenDataHandler.sendMessage(downloadScreenDataHandler.obtainMessage());
		}
	}

	/**
	 * Created without a Looper argument, so it handles messages on the thread that built the
	 * fragment, where parseScreenData may update views.
	 */
	Handler downloadScreenDataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Empty text means the download failed. The user sees an error and no quiz starts.
			if (JSONData.length() < 1) {
				// Hide our busy indicator
				hideProgress();
				// Let user know we had a problem
				showAlert(getString(R.string.errorTitle), getString(R.string.errorDownloadingData));
			} else {
				parseScreenData(JSONData);
			}
		}
	};

	/**
	 * The request runs on a new thread, so endQuiz on the UI thread does not wait for it. Each
	 * value is appended with "&", so the configured URL must already contain a query string.
	 */
	public void sendQuizResultsToURL() {
		BT_debugger.showIt(fragmentName + ":sendQuizResultsToURL");
		// Does this screen have a URL to send the results to?
		if (sendResultsToURL.length() > 1) {
			String useURL;
			useURL = sendResultsToURL;

			// Append the quiz results to the querystring
			useURL = useURL + "&totalPoints=" + totalScore;
			useURL = useURL + "&totalSeconds=" + totalSeconds;
			useURL = useURL + "&numberQuestions=" + numberRightnWrong;
			useURL = useURL + "&numberCorrect=" + numberRight;
			useURL = useURL + "&numberIncorrect=" + numberWrong;

			// Make sure we have merged any variables in the URL's querystring
			useURL = BT_strings.mergeBTVariablesInString(useURL);
			BT_debugger.showIt(fragmentName + ": sending results to: " + useURL);
			final BT_downloader objDownloader = new BT_downloader(useURL);
			// An empty save name is passed; the response is only fetched.
			objDownloader.setSaveAsFileName("");
			new Thread(new Runnable() {
				public void run() {
					objDownloader.downloadTextData();
				}
			}).start();
		}
	}


	/**
	 * A player is created only for a file name longer than one character that exists under
	 * BT_Audio. Otherwise the field stays null, and callers check for null before start().
	 * Existing players are released first through killQuizSounds.
	 */
	public void setupQuizSounds() {
		killQuizSounds();
		BT_debugger.showIt(fragmentName + ":setupQuizSounds");

		// Setup Correct Answer Sound Effect?
		if ((quizSoundEffectFileNameCorrect.length() > 1) && (BT_fileManager.doesProjectAssetExist("BT_Audio", quizSoundEffectFileNameCorrect))) {
			try {
				// The asset's descriptor carries an offset and length because the file sits inside
				// the application package; setDataSource needs all three.
				AssetFileDescriptor afd = welnonia_appDelegate.getApplication().getAssets().openFd("BT_Audio/" + quizSoundEffectFileNameCorrect);
				soundPlayerCorrect = new MediaPlayer();
				soundPlayerCorrect.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				// setDataSource keeps its own reference, so the descriptor can be closed right
				// away.
				afd.close();
				// prepareAsync returns at once and prepares the player in the background.
				soundPlayerCorrect.prepareAsync();
			} catch (Exception e) {
				// A failure is only logged, and the quiz runs without that sound.
				BT_debugger.showIt(fragmentName + ":EXCEPTION setting up soundPlayerCorrect. Message: " + e.toString());
			}
		}

		// Setup Incorrect Answer Sound Effect?
		if ((quizSoundEffectFileNameIncorrect.length() > 1) && (BT_fileManager.doesProjectAssetExist("BT_Audio", quizSoundEffectFileNameIncorrect))) {
			try {
				AssetFileDescriptor afd = welnonia_appDelegate.getApplication().getAssets().openFd("BT_Audio/" + quizSoundEffectFileNameIncorrect);
				soundPlayerIncorrect = new MediaPlayer();
				soundPlayerIncorrect.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				soundPlayerIncorrect.prepareAsync();
			} catch (Exception e) {
				BT_debugger.showIt(fragmentName + ":EXCEPTION setting up soundPlayerIncorrect. Message: " + e.toString());
			}
		}

		// Setup Finished Quiz Sound Effect?
		if ((quizSoundEffectFileNameFinished.length() > 1) && (BT_fileManager.doesProjectAssetExist("BT_Audio", quizSoundEffectFileNameFinished))) {
			try {
				AssetFileDescriptor afd = welnonia_appDelegate.getApplication().getAssets().openFd("BT_Audio/" + quizSoundEffectFileNameFinished);
				soundPlayerFinished = new MediaPlayer();
				soundPlayerFinished.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				soundPlayerFinished.prepareAsync();
			} catch (Exception e) {
				BT_debugger.showIt(fragmentName + ":EXCEPTION setting up quizSoundEffectFileNameFinished. Message: " + e.toString());
			}
		}

		// Setup Reward Sound Effect?
		if ((quizSoundEffectFileNameReward.length() > 1) && (BT_fileManager.doesProjectAssetExist("BT_Audio", quizSoundEffectFileNameReward))) {
			try {
				AssetFileDescriptor afd = welnonia_appDelegate.getApplication().getAssets().openFd("BT_Audio/" + quizSoundEffectFileNameReward);
				soundPlayerReward = new MediaPlayer();
				soundPlayerReward.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				soundPlayerReward.prepareAsync();
			} catch (Exception e) {
				BT_debugger.showIt(fragmentName + ":EXCEPTION setting up quizSoundEffectFileNameReward. Message: " + e.toString());
			}
		}

	}

	/**
	 * Each non-null player is stopped if playing, then released and set to null, so later null
	 * checks skip it. When all are already null, the call does nothing.
	 */
	public void killQuizSounds() {
		// This method will kill the sound players

		BT_debugger.showIt(fragmentName + ":killQuizSounds");

		// Stop and release Correct Answer Sound Effect
		if (!(soundPlayerCorrect == null)) {
			if (soundPlayerCorrect.isPlaying()) {
				soundPlayerCorrect.stop();
			}
			soundPlayerCorrect.release();
			soundPlayerCorrect = null;
		}

		// Stop and release Incorrect Answer Sound Effect
		if (!(soundPlayerIncorrect == null)) {
			if (soundPlayerIncorrect.isPlaying()) {
				soundPlayerIncorrect.stop();
			}
			soundPlayerIncorrect.release();
			soundPlayerIncorrect = null;
		}

		// Stop and release Finished Quiz Sound Effect
		if (!(soundPlayerFinished == null)) {
			if (soundPlayerFinished.isPlaying()) {
				soundPlayerFinished.stop();
			}
			soundPlayerFinished.release();
			soundPlayerFinished = null;
		}

		// Stop and release Reward Sound Effect
		if (!(soundPlayerReward == null)) {
			if (soundPlayerReward.isPlaying()) {
				soundPlayerReward.stop();
			}
			soundPlayerReward.release();
			soundPlayerReward = null;
		}
	}


	/**
	 * Works in two modes. During a round it scores the tapped answer, colours the buttons, updates
	 * the counters and lives, advances currentQuestion and schedules the next question after
	 * quizQuestionDelay seconds. After endQuiz, button 1 restarts through startCountdown, button 2
	 * opens a share chooser, and button 3 calls the host activity's onBackPressed.
	 */
	public void answerClick(View v) {
		BT_debugger.showIt(fragmentName + ":answerClick");
		Button clickedButton = (Button) v;

		if (quizIsComplete < 1) {
			// The answer is judged by the button's text, which must equal correctAnswerText
			// exactly, case included.
			String selectedAnswer = clickedButton.getText().toString();
			BT_debugger.showIt(fragmentName + ":answerClick The selected answer was: \"" + selectedAnswer + "\"");
			if (allowNext > 0) {
				// currentQuestion never goes below 0, so the real test is whether childItems is
				// empty; in that case the alert below is shown.
				if ((currentQuestion > -1) && (childItems.size() > 0)) {
					// Cleared before any other work, so taps during the delay are ignored until
					// showNextQuestion sets it again.
					allowNext = 0;
					BT_item tmpQuestion = childItems.get(currentQuestion);
					String correctAnswer = BT_strings.getJsonPropertyValue(tmpQuestion.getJsonObject(), "correctAnswerText", "");
					// Colour rule for each button: an untapped wrong answer turns red, the correct
					// answer turns green, and a tapped wrong answer turns orange. A right tap
					// therefore shows one green and three red; a wrong tap shows orange, green and
					// two red.
					if (quizShowCorrectAnswers.equalsIgnoreCase("1")) {
						if ((v != btnAnswer_1) && (!correctAnswer.equals(btnAnswer_1.getText().toString()))) {
							btnAnswer_1.setBackgroundResource(R.drawable.red_button);
						} else {
							if (correctAnswer.equals(btnAnswer_1.getText().toString())) {
								btnAnswer_1.setBackgroundResource(R.drawable.green_button);
							} else {
								btnAnswer_1.setBackgroundResource(R.drawable.orange_button);
							}
						}
						if ((v != btnAnswer_2) && (!correctAnswer.equals(btnAnswer_2.getText().toString()))) {
							btnAnswer_2.setBackgroundResource(R.drawable.red_button);
						} else {
							if (correctAnswer.equals(btnAnswer_2.getText().toString())) {
								btnAnswer_2.setBackgroundResource(R.drawable.green_button);
							} else {
								btnAnswer_2.setBackgroundResource(R.drawable.orange_button);
							}
						}
						if ((v != btnAnswer_3) && (!correctAnswer.equals(btnAnswer_3.getText().toString()))) {
							btnAnswer_3.setBackgroundResource(R.drawable.red_button);
						} else {
							if (correctAnswer.equals(btnAnswer_3.getText().toString())) {
								btnAnswer_3.setBackgroundResource(R.drawable.green_button);
							} else {
								btnAnswer_3.setBackgroundResource(R.drawable.orange_button);
							}
						}
						if ((v != btnAnswer_4) && (!correctAnswer.equals(btnAnswer_4.getText().toString()))) {
							btnAnswer_4.setBackgroundResource(R.drawable.red_button);
						} else {
							if (correctAnswer.equals(btnAnswer_4.getText().toString())) {
								btnAnswer_4.setBackgroundResource(R.drawable.green_button);
							} else {
								btnAnswer_4.setBackgroundResource(R.drawable.orange_button);
							}
						}
					}
					// A right answer adds quizPointsPerAnswer; three right answers give 15000.
					if (selectedAnswer.toString().equals(correctAnswer.toString())) {
						numberRight++;
						totalScore = totalScore + quizPointsPerAnswer;
						if (soundPlayerCorrect != null) {
							soundPlayerCorrect.start();
						}
						// Show the check mark graphic
						fadeImageIn(imgRight);
						fadeImageOut(imgRight);
					} else {
						if (soundPlayerIncorrect != null) {
							soundPlayerIncorrect.start();
						}
						numberWrong++;
						numberStreak = 0;
						// Show the X mark graphic
						fadeImageIn(imgWrong);
						fadeImageOut(imgWrong);
					}
					numberRightnWrong = (numberRight + numberWrong);
					txtCorrect.setText("Correct: " + numberRight + " / " + (numberRightnWrong));
					txtCorrect.setGravity(Gravity.CENTER);
					{
						// Lives start at 8 minus the level and drop by one per wrong answer. At
						// level 2 with 3 wrong, that is 6 - 3, shown as "Lives: 3". With the
						// limits set in onCreateView, the round ends at the first wrong answer
						// after lives reach 0.
						SharedPreferences spbotblevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
						int botblevel = spbotblevel.getInt("botblevel", 0);
						String botbLevel = String.valueOf(botblevel);
						if (botbLevel.equals("1")) {
							lives = 7-numberWrong;
						}
						if (botbLevel.equals("2")) {
							lives = 6-numberWrong;
						}
						if (botbLevel.equals("3")) {
							lives = 5-numberWrong;
						}
						if (botbLevel.equals("4")) {
							lives = 4-numberWrong;
						}
						if (botbLevel.equals("5")) {
							lives = 3-numberWrong;
						}
						if (botbLevel.equals("6")) {
							lives = 2-numberWrong;
						}
						if (botbLevel.equals("7")) {
							lives = 1-numberWrong;
						}
						if (lives < 0) {
							lives = 0;
						}

						txtScore.setText("Lives: " + lives);
						txtScore.setGravity(Gravity.CENTER);
					}

					// Advanced now so the delayed task shows the following item. onStart also
					// relies on this being above 0 to post the delay again.
					currentQuestion++;
					if (quizQuestionDelay > 10) {
						quizQuestionDelay = 2;
					}
					// The old callback is removed first so only one delay is ever pending.
					delayHandler.removeCallbacks(mDelayTask);
					delayHandler.postDelayed(mDelayTask, quizQuestionDelay * 1000);

				} else {
					// Reached when no questions are loaded.
					showAlert("Quiz Not Started", "Try using the refresh button on the devices menu?");
				}
			}
		} else {

			// After the round, the buttons act as the end menu labelled by showFinishedOptions: 1
			// plays again, 2 shares, 3 goes back. Button 4 has no action.
			if (clickedButton.getId() == R.id.btnAnswer_1) {
				startCountdown();
			}

			if (clickedButton.getId() == R.id.btnAnswer_2) {
				// The share text uses overallScore from the round just finished.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Classic Rock Quiz App - Android & iOS");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, overallScore + " - my new Classic Rock Quiz score. Can u beat it?\n\niOS http://app.example/ios\nAndroid http://app.example/android or http://app.example/android2");
				sharingIntent.setType("text/plain");
				startActivity(Intent.createChooser(sharingIntent, "Post your score using ... "));
			} else if (clickedButton.getId() == R.id.btnAnswer_3) {

				((BT_activity_host) getActivity()).onBackPressed();
			}
		}
	}

	/**
	 * Rebuilds the sounds, hides the quiz views and shows the countdown value, then posts
	 * mUpdateCountdownTask after 100 ms, which leads to startQuiz. It is used for the first start,
	 * Play Again and the Restart menu item.
	 */
	public void startCountdown() {
		BT_debugger.showIt(fragmentName + ":startCountdown");
		killQuizSounds();
		setupQuizSounds();

		txtScore.setVisibility(View.INVISIBLE);
		txtCorrect.setVisibility(View.INVISIBLE);
		txtQuestion.setVisibility(View.INVISIBLE);
		btnAnswer_1.setVisibility(View.INVISIBLE);
		btnAnswer_2.setVisibility(View.INVISIBLE);
		btnAnswer_3.setVisibility(View.INVISIBLE);
		btnAnswer_4.setVisibility(View.INVISIBLE);
		txtQuestion.setText("" + (quizStartCountdownSeconds));
		// With this at 0 and quizStartCountdownSeconds at 3, the task's test (0 - 1 <= 3) passes
		// on its first run, so the quiz begins about 100 ms later.
		quizCountdownSeconds = 0;
		// The pending countdown is removed first so repeated restarts leave only one queued.
		updateCountdownHandler.removeCallbacks(mUpdateCountdownTask);
		updateCountdownHandler.postDelayed(mUpdateCountdownTask, 100);


	}

	/**
	 * Receives the message sent by mUpdateCountdownTask and starts the round on the handler's
	 * thread.
	 */
	Handler updateCountdownHandler = new Handler() {
		public void handleMessage(Message msg) {
			startQuiz();
		}
	};

	private Runnable mUpdateCountdownTask = new Runnable() {
		public void run() {
			if ((quizCountdownSeconds - 1) <= quizStartCountdownSeconds) {
				updateCountdownHandler.sendMessage(updateCountdownHandler.obtainMessage());
			}
		}
	};

	/**
	 * Selects this round's questions, resets the counters and the display for the level, starts
	 * the clock loop and shows the first question.
	 */
	public void startQuiz() {
		BT_debugger.showIt(fragmentName + ":startQuiz");
		updateCountdownHandler.removeCallbacks(mUpdateCountdownTask);

		SharedPreferences spLastQuestionAsked = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		lastQuestionAskedFromSP = spLastQuestionAsked.getInt("lastQuestionAsked", 0);
		BT_debugger.showIt(fragmentName + " Value of lastQuestionAskedFromSP is : " + lastQuestionAskedFromSP);
		// Position rule: a stored value of 0, or one at or above childItemSize, restarts at
		// question 1 and stores 0. Any other value continues after it, so a stored 37 makes this
		// round ask for numbers 38 to 47.
		boolean isChildItemSize = false;
		if (lastQuestionAskedFromSP >= childItemSize) {
			isChildItemSize = true;
		}
		if ((isChildItemSize) || (lastQuestionAskedFromSP == 0)) {
			newFirstQuestion = 1;
			SharedPreferences.Editor editor = spLastQuestionAsked.edit();
			editor.putInt("lastQuestionAsked", 0);
			editor.commit();
			BT_debugger.showIt(fragmentName + " Restart from question 1");
		} else {
			newFirstQuestion = lastQuestionAskedFromSP + 1;
		}

		BT_debugger.showIt(fragmentName + " Value of newFirstQuestion is : " + newFirstQuestion);

		// Are we being asked to randomize the questions?
		if ((questionPool.size() > 0) && ((quizRandomizeQuestions.equals("1")) || (quizRandomizeQuestions.toUpperCase().equals("YES")))) {
			// Pick the required number of questions from the questionPool, continuing from the last question asked


			childItems = new ArrayList<BT_item>();

			// For each of quizNumberOfQuestions numbers, the first pool item with a matching
			// allQuestionsNumber is added. A number with no match adds nothing, so a round can
			// hold fewer than ten questions, or none once the numbers run out.
			for (int i = 0; i < quizNumberOfQuestions; i++) {
				for (BT_item item : questionPool) {
					String allQuestionsNumber = BT_strings.getJsonPropertyValue(item.getJsonObject(), "allQuestionsNumber", "");
					if (allQuestionsNumber.equals(String.valueOf(newFirstQuestion + i))) {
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
		// Set before showNextQuestion so the first question can be answered.
		allowNext = 1;
		quizIsComplete = 0;
		timeBonus = 0;
		overallScore=0;
		txtQuestion.setText("");
		// The starting lives label follows the same rule as answerClick: 8 minus the level.
		SharedPreferences spbotblevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		int botblevel = spbotblevel.getInt("botblevel", 0);
		String botbLevel = String.valueOf(botblevel);
		if (botbLevel.equals("1")) {
			txtScore.setText("Lives: 7");
		}
		if (botbLevel.equals("2")) {
			txtScore.setText("Lives: 6");
		}
		if (botbLevel.equals("3")) {
			txtScore.setText("Lives: 5");
		}
		if (botbLevel.equals("4")) {
			txtScore.setText("Lives: 4");
		}
		if (botbLevel.equals("5")) {
			txtScore.setText("Lives: 3");
		}
		if (botbLevel.equals("6")) {
			txtScore.setText("Lives: 2");
		}
		if (botbLevel.equals("7")) {
			txtScore.setText("Lives: 1");
		}
		txtCorrect.setText("Correct: 0 / 0");
		txtScore.setVisibility(View.VISIBLE);
		txtCorrect.setVisibility(View.VISIBLE);
		txtQuestion.setVisibility(View.VISIBLE);
		btnAnswer_1.setText("");
		btnAnswer_2.setText("");
		btnAnswer_3.setText("");
		btnAnswer_4.setText("");
		// endQuiz measures elapsed time from this value, and onStart treats a non-null value as a
		// round already under way.
		startTime = System.currentTimeMillis();
		updateTimeHandler.removeCallbacks(mUpdateTimeTask);
		// The clock task posts itself again every 100 ms until endQuiz or onStop removes it.
		updateTimeHandler.postDelayed(mUpdateTimeTask, 100);
		showNextQuestion();

	}

	/**
	 * Each message posts mUpdateTimeTask again 100 ms later, so the handler and the task form a
	 * loop for the length of the round.
	 */
	Handler updateTimeHandler = new Handler() {
		public void handleMessage(Message msg) {
			// This runs only after startQuiz has set startTime, because the clock task is first
			// posted there.
			long millis = System.currentTimeMillis() - startTime;
			int seconds = (int) (millis / 1000);
			int minutes = seconds / 60;
			seconds = seconds % 60;
			updateTimeHandler.removeCallbacks(mUpdateTimeTask);
			updateTimeHandler.postDelayed(mUpdateTimeTask, 100);
		}
	};

	private Runnable mUpdateTimeTask = new Runnable() {
		public void run() {
			updateTimeHandler.sendMessage(updateTimeHandler.obtainMessage());
		}
	};

	Handler delayHandler = new Handler() {
		public void handleMessage(Message msg) {
			delayHandler.removeCallbacks(mUpdateTimeTask);
		}
	};

	/**
	 * Runs quizQuestionDelay seconds after an answer. It queues a message on updateTimeHandler,
	 * then shows the next question or ends the round.
	 */
	private Runnable mDelayTask = new Runnable() {
		public void run() {
			updateTimeHandler.sendMessage(delayHandler.obtainMessage());

			showNextQuestion();
		}
	};

	/**
	 * Resets the answer buttons, then either shows the question at currentQuestion, with its image
	 * and shuffled answers, and stores its number as the last one asked, or ends the round. The
	 * round ends when the stored position has reached childItemSize, every selected question has
	 * been asked, wrong answers equal terminateGameLose, or right answers equal terminateGameWin.
	 */
	public void showNextQuestion() {

		BT_debugger.showIt(fragmentName + ":showNextQuestion Question Number: " + (currentQuestion + 1));
		// A blank image goes in first so the previous question's picture does not stay while the
		// new one loads.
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
		// Have we asked all the questions yet? Another possibility is the user has answered enough questions wrong or right to end the quiz
		SharedPreferences spLastQuestionAsked = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		lastQuestionAskedFromSP = spLastQuestionAsked.getInt("lastQuestionAsked", 0);
		// The limits are tested for equality, which works because each answer raises a counter by
		// exactly one. At level 1, the third right answer or the eighth wrong one ends the round.
		if ((lastQuestionAskedFromSP < childItemSize) && (currentQuestion < childItems.size()) && !(numberWrong == terminateGameLose) && !(numberRight == terminateGameWin)) {

			// Slide the buttons in from the left and right edges
			slideButtons();
			slideQuestion();
			// Display the next question
			BT_item nextQuestion = childItems.get(currentQuestion);

			// Get and display question text for this question
			String questionText = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "questionText", "");
			txtQuestion.setText(questionText);
			BT_debugger.showIt(fragmentName + ":showNextQuestion. \"" + questionText + "\"");

			// Get and display the image file name (if requested)
			String tmpImageFileName = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "imageNameSmallDevice", "");
			String tmpImageURL = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "imageURLSmallDevice", "");
			// A drawable name takes priority over a URL; when both are one character or shorter,
			// the question has no image.
			if ((tmpImageFileName.length() <= 1) && (tmpImageURL.length() <= 1)) {
				BT_debugger.showIt(fragmentName + ":showNextQuestion. Question number " + (currentQuestion + 1) + " does not use an image");
			} else if (tmpImageFileName.length() > 1) {
				BT_debugger.showIt(fragmentName + ":showNextQuestion. Setting image from /drawables directory: \"" + tmpImageFileName + "\"");
				// Convert file name to image resource
				Drawable d = BT_fileManager.getDrawableByName(tmpImageFileName);
				if (quizImageCornerRadius > 0) {
					// Rounding casts the drawable to BitmapDrawable; any other drawable type
					// throws ClassCastException here.
					Bitmap b = ((BitmapDrawable) d).getBitmap();
					b = BT_viewUtilities.getRoundedImage(b, quizImageCornerRadius);
					d = new BitmapDrawable(b);
				}
				imgQuestion.setImageDrawable(d);
				imgQuestion.setVisibility(View.INVISIBLE);
				// Animate the drawing of the image with fade in
				showQuestionImage();

			} else if (tmpImageURL.length() > 1) {
				String useImageName = BT_strings.getSaveAsFileNameFromURL(tmpImageURL);
				// See if we have a cached version from a visit to this screen
				if (BT_fileManager.doesCachedFileExist(useImageName)) {
					BT_debugger.showIt(fragmentName + ":showNextQuestion. Using cached image previously downloaded from: \"" + tmpImageURL + "\"");
					Drawable d = BT_fileManager.getDrawableFromCache(useImageName);
					if (quizImageCornerRadius > 0) {
						Bitmap b = ((BitmapDrawable) d).getBitmap();
						b = BT_viewUtilities.getRoundedImage(b, quizImageCornerRadius);
						d = new BitmapDrawable(b);
					}
					imgQuestion.setImageDrawable(d);
					imgQuestion.setVisibility(View.INVISIBLE);
				} else {
					BT_debugger.showIt(fragmentName + ":showNextQuestion. Downloading image from: \"" + tmpImageURL + "\"");
					final BT_downloader objDownloader;
					objDownloader = new BT_downloader(tmpImageURL);
					objDownloader.setSaveAsFileName(useImageName);
					// The download runs on a new thread and the image is set on the UI thread. It is
					// saved under the name derived from its URL, so later visits take the cached branch.
					new Thread(new Runnable() {
						public void run() {
							Drawable d = objDownloader.downloadDrawable();
							// A failed download gives null, which skips rounding and leaves the
							// view without an image.
							if (d != null && quizImageCornerRadius > 0) {
								Bitmap b = ((BitmapDrawable) d).getBitmap();
								b = BT_viewUtilities.getRoundedImage(b, quizImageCornerRadius);
								d = new BitmapDrawable(b);
							}
							final Drawable image = d;
							// post moves the update to the UI thread, since views may not be
							// changed from the download thread.
							imgQuestion.post(new Runnable() {
								public void run() {
									imgQuestion.setImageDrawable(image);
									imgQuestion.setVisibility(View.INVISIBLE);
									// Animate the drawing of the image with fade in
									showQuestionImage();
								}
							});
						}
					}).start();
				}
			}

			// parseInt throws NumberFormatException when the field is missing or not a number.
			// Questions chosen by startQuiz matched a whole number, so this succeeds for them.
			String lastQuestionAsked1 = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "allQuestionsNumber", "");
			lastQuestionAsked = Integer.parseInt(lastQuestionAsked1);

			// commit writes at once, so the position survives if the app stops mid-round.
			SharedPreferences spLastQuestionAsked1 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = spLastQuestionAsked1.edit();
			editor.putInt("lastQuestionAsked", lastQuestionAsked);
			editor.commit();


			// Build an ArrayList of answers for this question
			ArrayList<String> answers = new ArrayList<String>();
			answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "incorrectText1", ""));
			answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "incorrectText2", ""));
			answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "incorrectText3", ""));
			answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "correctAnswerText", ""));
			Collections.shuffle(answers);
			// Display the answer choices on the buttons
			btnAnswer_1.setText(answers.get(0).toString());
			btnAnswer_2.setText(answers.get(1).toString());
			btnAnswer_3.setText(answers.get(2).toString());
			btnAnswer_4.setText(answers.get(3).toString());
		} else {
			// endQuiz sets quizIsComplete, so the allowNext set below no longer lets taps score.
			endQuiz();
			BT_debugger.showIt(fragmentName + ": lastQuestionAskedFromSP is " + lastQuestionAskedFromSP);
			BT_debugger.showIt(fragmentName + ": childItemSize is " + childItemSize);
			BT_debugger.showIt(fragmentName + " currentQuestion is " + currentQuestion);
			BT_debugger.showIt(fragmentName + " childItems.size is " + childItems.size());
		}
		// Set on both paths; answerClick checks quizIsComplete before it checks this flag.
		allowNext = 1;
	}

	// Animation helpers for the ImageViews, the answer buttons and the question text
	public void fadeImageIn(ImageView theImageView) {

		// Fades the view from transparent to opaque over 1.2 seconds; any exception is caught and
		// ignored.
		BT_debugger.showIt(fragmentName + ":fadeImageIn");

		try {
			// Turn off visibility so we can change the drawable
			theImageView.setVisibility(View.INVISIBLE);

			// Make an animation to use with our ImageView
			Animation animation = new AlphaAnimation(0.0f, 1.0f);
			animation.setDuration(1200);

			// Use start Animation method to turn on ImageViews visibility
			theImageView.startAnimation(animation);
			theImageView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}

	}

	public void fadeImageOut(ImageView theImageView) {

		// Fades the view from opaque to transparent over 1.2 seconds. The view is marked invisible
		// right after the animation starts, so it stays hidden when the fade ends.
		BT_debugger.showIt(fragmentName + ":fadeImageOut");

		try {
			// Turn on visibility before fading out
			theImageView.setVisibility(View.VISIBLE);

			// Make an animation to use with our ImageView
			Animation animation = new AlphaAnimation(1.0f, 0.0f);
			animation.setDuration(1200);

			// Start the animation, then hide the ImageView
			theImageView.startAnimation(animation);
			theImageView.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
		}

	}

	public void showQuestionImage() {

		// Fades imgQuestion in over 1.2 seconds. showNextQuestion calls it for the blank image and
		// again once an image is set.
		BT_debugger.showIt(fragmentName + ":showQuestionImage");

		try {
			// Make an animation to use with our ImageView
			Animation animation = new AlphaAnimation(0.0f, 1.0f);
			animation.setDuration(1200);

			// Use start Animation method to turn on ImageViews visibility
			imgQuestion.startAnimation(animation);
			imgQuestion.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}

	}

	public void slideButtons() {

		// Slides buttons 1 and 3 in from the left and buttons 2 and 4 in from the right, each
		// across the parent's width in half a second.
		BT_debugger.showIt(fragmentName + ":slideButtons");

		try {
			// Turn on visibility so we can perform the animation

			btnAnswer_1.setVisibility(View.VISIBLE);
			btnAnswer_2.setVisibility(View.VISIBLE);
			btnAnswer_3.setVisibility(View.VISIBLE);
			btnAnswer_4.setVisibility(View.VISIBLE);

			Animation animation1, animation2, animation3, animation4;
			animation1 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
			animation1.setDuration(500);
			animation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
			animation2.setDuration(500);
			animation3 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
			animation3.setDuration(500);
			animation4 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
			animation4.setDuration(500);
			btnAnswer_1.startAnimation(animation1);
			btnAnswer_2.startAnimation(animation2);
			btnAnswer_3.startAnimation(animation3);
			btnAnswer_4.startAnimation(animation4);
		} catch (Exception e) {
		}

	}

	public void slideQuestion() {

		// Fades the question text in over half a second.
		BT_debugger.showIt(fragmentName + ":slideQuestion");

		try {
			// Turn on visibility so we can perform the animation
			txtQuestion.setVisibility(View.VISIBLE);

			Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
			fadeIn.setDuration(500);
			txtQuestion.startAnimation(fadeIn);

		} catch (Exception e) {
		}

	}

	public void showFinishedOptions() {

		// Hides the round views and relabels buttons 1 to 3 as the end menu that answerClick
		// handles. Button 4 is left blank, but slideButtons still shows it.
		BT_debugger.showIt(fragmentName + ":showFinishedOptions");

		txtScore.setVisibility(View.INVISIBLE);
		txtCorrect.setVisibility(View.INVISIBLE);
		txtQuestion.setVisibility(View.INVISIBLE);
		btnAnswer_1.setVisibility(View.INVISIBLE);
		btnAnswer_2.setVisibility(View.INVISIBLE);
		btnAnswer_3.setVisibility(View.INVISIBLE);
		btnAnswer_4.setVisibility(View.INVISIBLE);


		btnAnswer_1.setText("Play Again");
		// The reward label needs a reward screen id and a totalScore of at least
		// quizRewardIfPointsOver. With the default threshold of 0, any score qualifies once an id
		// is set.
		if ((quizRewardScreenItemId.length() > 0) && (totalScore >= quizRewardIfPointsOver)) {
			// The player won something
			btnAnswer_2.setText("Show Reward");

			if (soundPlayerReward != null) {
				// Play the reward
				soundPlayerReward.start();
			}
		} else {
			btnAnswer_2.setText("Share your Score");
		}
		btnAnswer_3.setText("Return to Menu");
		btnAnswer_4.setText("");
		slideButtons();
	}

	public void resetgame() {
		// Returns the tournament to its start: every level flag in "MyDataUnlock" becomes
		// "locked", the level scores and team names in "MyData" are cleared, resuming is turned
		// off, and the team fields of KO_crqBOTBMenu are emptied. Any exception is swallowed, so a
		// failure leaves only the steps before it done.
		BT_debugger.showIt(fragmentName + ":resetgame");

		// All seven handles name the same "MyDataUnlock" file, and the later handles the same
		// "MyData" file, so every editor below writes to one of those two files.
		SharedPreferences splevellock1 = getActivity().getSharedPreferences("MyDataUnlock", Context.MODE_PRIVATE);
		SharedPreferences splevellock2 = getActivity().getSharedPreferences("MyDataUnlock", Context.MODE_PRIVATE);
		SharedPreferences splevellock3 = getActivity().getSharedPreferences("MyDataUnlock", Context.MODE_PRIVATE);
		SharedPreferences splevellock4 = getActivity().getSharedPreferences("MyDataUnlock", Context.MODE_PRIVATE);
		SharedPreferences splevellock5 = getActivity().getSharedPreferences("MyDataUnlock", Context.MODE_PRIVATE);
		SharedPreferences splevellock6 = getActivity().getSharedPreferences("MyDataUnlock", Context.MODE_PRIVATE);
		SharedPreferences splevellock7 = getActivity().getSharedPreferences("MyDataUnlock", Context.MODE_PRIVATE);
		SharedPreferences splevelscore = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences spSelectedTeam = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences spRandLowTeam1 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences spRandMiddleTeam1 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences spRandHighTeam1 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences spRandMiddleTeam2 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences spRandMiddleTeam3 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences spRandHighTeam2 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences spRandHighTeam3 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences spAllowResume = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		try {
			SharedPreferences.Editor editor = splevellock1.edit();
			editor.putString("BOTB1", "locked");
			editor.commit();

			editor = splevellock2.edit();
			editor.putString("BOTB2", "locked");
			editor.commit();

			editor = splevellock3.edit();
			editor.putString("BOTB3", "locked");
			editor.commit();

			editor = splevellock4.edit();
			editor.putString("BOTB4", "locked");
			editor.commit();

			editor = splevellock5.edit();
			editor.putString("BOTB5", "locked");
			editor.commit();

			editor = splevellock6.edit();
			editor.putString("BOTB6", "locked");
			editor.commit();

			editor = splevellock7.edit();
			editor.putString("BOTB7", "locked");
			editor.commit();

			editor = splevelscore.edit();
			editor.putString("BOTBSCORE1", "");
			editor.putString("BOTBSCORE2", "");
			editor.putString("BOTBSCORE3", "");
			editor.putString("BOTBSCORE4", "");
			editor.putString("BOTBSCORE5", "");
			editor.putString("BOTBSCORE6", "");
			editor.putString("BOTBSCORE7", "");
			editor.commit();

			editor = spSelectedTeam.edit();
			editor.putString("spSelectedTeam", "");
			editor.commit();

			editor = spRandLowTeam1.edit();
			editor.putString("spLowTeam1", "");
			editor.commit();

			editor = spRandMiddleTeam1.edit();
			editor.putString("spMidTeam1", "");
			editor.commit();

			editor = spRandHighTeam1.edit();
			editor.putString("spHighTeam1", "");
			editor.commit();

			editor = spRandMiddleTeam2.edit();
			editor.putString("spMidTeam2", "");
			editor.commit();

			editor = spRandMiddleTeam3.edit();
			editor.putString("spMidTeam3", "");
			editor.commit();

			editor = spRandHighTeam2.edit();
			editor.putString("spHighTeam2", "");
			editor.commit();

			editor = spRandHighTeam3.edit();
			editor.putString("spHighTeam3", "");
			editor.commit();

			editor = spAllowResume.edit();
			editor.putBoolean("spAllowResume", false);
			editor.commit();

			String resettext = "";
			KO_crqBOTBMenu.selectedTeamFromInput = resettext;
			KO_crqBOTBMenu.selectedTeamU = resettext;
			KO_crqBOTBMenu.randLowTeam1 = resettext;
			KO_crqBOTBMenu.randLowTeamU1 = resettext;
			KO_crqBOTBMenu.randMiddleTeam1 = resettext;
			KO_crqBOTBMenu.randMiddleTeamU1 = resettext;
			KO_crqBOTBMenu.randMiddleTeam2 = resettext;
			KO_crqBOTBMenu.randMiddleTeamU2 = resettext;
			KO_crqBOTBMenu.randMiddleTeam3 = resettext;
			KO_crqBOTBMenu.randMiddleTeamU3 = resettext;
			KO_crqBOTBMenu.randHighTeam1 = resettext;
			KO_crqBOTBMenu.randHighTeamU1 = resettext;
			KO_crqBOTBMenu.randHighTeam2 = resettext;
			KO_crqBOTBMenu.randHighTeamU2 = resettext;
			KO_crqBOTBMenu.randHighTeam3 = resettext;
			KO_crqBOTBMenu.randHighTeamU3 = resettext;
			// Only this counter is reset here; startQuiz zeroes the others.
			numberRightnWrong = 0;


		} catch (Exception e) {
		}


	}


	public void endQuiz() {
		// Closes the round and records it. It marks the quiz complete, stops the clock, unlocks
		// the level and sets a bonus when enough answers were right, and saves the level score. It
		// then updates achievement flags and counters, builds the result text, saves the
		// known-achievement list and may send results to the configured URL. Last, it switches the
		// buttons to the end menu and shows a dialog whose button chooses the next screen.
		BT_debugger.showIt(fragmentName + ":endQuiz");
		quizIsComplete = 1;
		currentQuestion = 0;

		txtQuestion.setText("");
		txtScore.setText("Quiz Complete");
		updateTimeHandler.removeCallbacks(mUpdateTimeTask);
		SharedPreferences spbotblevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		int botblevel = spbotblevel.getInt("botblevel", 0);
		// Key prefix for the level; level 3 gives "BOTB3", used for the unlock flag and to choose
		// the message.
		String botbLevel = "BOTB" + String.valueOf(botblevel);


		// Each level is passed with at least the level plus 2 right answers, the same count as
		// terminateGameWin. The bonus is 1000 for levels 1 to 3, then 2000, 3000, 4000 and 5000
		// for levels 4 to 7.
		if (numberRight >= 3 && botbLevel.equals("BOTB1")) {
			SharedPreferences splevellock1 = getActivity().getSharedPreferences("MyDataUnlock", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = splevellock1.edit();
			editor.putString("BOTB1", "unlocked");
			editor.commit();
			completionBonus = 1000;
		}
		if (numberRight >= 4 && botbLevel.equals("BOTB2")) {
			SharedPreferences splevellock1 = getActivity().getSharedPreferences("MyDataUnlock", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = splevellock1.edit();
			editor.putString("BOTB2", "unlocked");
			editor.commit();
			completionBonus = 1000;
		}
		if (numberRight >= 5 && botbLevel.equals("BOTB3")) {
			SharedPreferences splevellock1 = getActivity().getSharedPreferences("MyDataUnlock", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = splevellock1.edit();
			editor.putString("BOTB3", "unlocked");
			editor.commit();
			completionBonus = 1000;
		}
		if (numberRight >= 6 && botbLevel.equals("BOTB4")) {
			SharedPreferences splevellock1 = getActivity().getSharedPreferences("MyDataUnlock", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = splevellock1.edit();
			editor.putString("BOTB4", "unlocked");
			editor.commit();
			completionBonus = 2000;
		}
		if (numberRight >= 7 && botbLevel.equals("BOTB5")) {
			SharedPreferences splevellock1 = getActivity().getSharedPreferences("MyDataUnlock", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = splevellock1.edit();
			editor.putString("BOTB5", "unlocked");
			editor.commit();
			completionBonus = 3000;
		}
		if (numberRight >= 8 && botbLevel.equals("BOTB6")) {
			SharedPreferences splevellock1 = getActivity().getSharedPreferences("MyDataUnlock", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = splevellock1.edit();
			editor.putString("BOTB6", "unlocked");
			editor.commit();
			completionBonus = 4000;
		}
		if (numberRight >= 9 && botbLevel.equals("BOTB7")) {
			SharedPreferences splevellock1 = getActivity().getSharedPreferences("MyDataUnlock", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = splevellock1.edit();
			editor.putString("BOTB7", "unlocked");
			editor.commit();
			completionBonus = 5000;
		}



		// Stores the right-answer count as text under "BOTBSCORE" plus the level; 5 right at level
		// 3 stores "5" under "BOTBSCORE3".
		String BOTBScore = "BOTBSCORE" + String.valueOf(botblevel);
		String stringNumberRight = Integer.toString(numberRight);
		SharedPreferences splevelscore = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = splevelscore.edit();
		editor.putString(BOTBScore, stringNumberRight);
		editor.commit();

		SharedPreferences spPreQAchievements = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		String preqachievementsstring = spPreQAchievements.getString("newpreqlist", "");
		// The saved list is comma-separated. An empty value splits into a single empty string, and
		// split drops the trailing empty entry left by the comma written at the end.
		Collection<String> preqachievements = new ArrayList<String>(Arrays.asList(preqachievementsstring.split(",")));

		Collection<String> postqachievements = new ArrayList<String>();

		SharedPreferences spfinalcount = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences spwincount = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		int finalCount = spfinalcount.getInt("botbfinalcount", 0);
		int winCount = spwincount.getInt("botbwincount", 0);
		SharedPreferences spAchieve = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		// This editor writes the achievement flags to "MyData", committing after each put so every
		// flag is written at once.
		editor = spAchieve.edit();
		if (numberRight >= 5 && botbLevel.equals("BOTB3")) {
			editor.putBoolean("spA3", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA3a));
		}
		if (numberRight >= 6 && botbLevel.equals("BOTB4")) {
			editor.putBoolean("spA9", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA9a));
		}
		if (numberRight >= 7 && botbLevel.equals("BOTB5")) {
			editor.putBoolean("spA21", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA21a));
		}
		if (numberRight >= 8 && botbLevel.equals("BOTB6")) {
			editor.putBoolean("spA34", true);
			editor.commit();
			// finalCount and winCount count passes of levels 6 and 7 across games. The tests below
			// hold in any game where a count stands at exactly 2 or 3; a name already saved is
			// filtered out before the message.
			finalCount++;
			editor = spfinalcount.edit();
			editor.putInt("botbfinalcount", finalCount);
			editor.commit();
			postqachievements.add(getString(R.string.spA34a));
		}
		if (numberRight >= 9 && botbLevel.equals("BOTB7")) {
			editor.putBoolean("spA41", true);
			editor.commit();
			winCount++;
			editor = spwincount.edit();
			editor.putInt("botbwincount", winCount);
			editor.commit();
			postqachievements.add(getString(R.string.spA41a));
		}
		if (finalCount == 2) {
			editor.putBoolean("spA48", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA48a));
		}
		if (winCount == 2) {
			editor.putBoolean("spA55", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA55a));
		}
		if (winCount == 3) {
			editor.putBoolean("spA68", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA68a));
		}


		int cumulativeScore;
		// The game score is 5000 per right answer plus completionBonus: 5 right at level 3 gives
		// 25000 + 1000 = 26000, which is added to the stored "cumulative" total.
		overallScore = totalScore + completionBonus;
		SharedPreferences spcumulativescore = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		int cumulative = spcumulativescore.getInt("cumulative", 0);
		cumulativeScore = cumulative + overallScore;
		editor = spcumulativescore.edit();
		editor.putInt("cumulative", cumulativeScore);
		editor.commit();

		// Each threshold is tested on its own, so passing 100000 adds both the 50000 and the
		// 100000 names. Names earned in earlier games are removed from the message later by
		// comparison with the saved list.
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

		int gamesPlayed;
		SharedPreferences spgamesplayed = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		int numberofgames = spgamesplayed.getInt("numberofgames", 0);
		// The games counter rises once per endQuiz. The milestones use equality, so each is added
		// only in the game that reaches it.
		gamesPlayed = numberofgames + 1;
		editor = spgamesplayed.edit();
		editor.putInt("numberofgames", gamesPlayed);
		editor.commit();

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



		// Elapsed time split: 65430 ms gives 1 minute, 5 seconds and msec (65430 - 60000 - 5000) /
		// 10 = 43, so tmpTime1 is "1:05" and tmpTime is "1:05:43".
		long millis = System.currentTimeMillis() - startTime;
		int seconds = (int) (millis / 1000);
		int minutes = seconds / 60;
		seconds = seconds % 60;
		int msec = (int) (millis - 60000 * minutes - seconds * 1000);
		msec = msec / 10;
		if (seconds < 10) {
			tmpTime1 = (minutes + ":0" + seconds);
		} else {
			tmpTime1 = (minutes + ":" + seconds);
		}
		if (seconds < 10) {
			tmpTime = (minutes + ":0" + seconds + ":" + msec);
		} else {
			tmpTime = (minutes + ":" + seconds + ":" + msec);
		}
		// Only the seconds part is kept: 5 in the example above.
		totalSeconds = seconds;
		// One point less for each 10 ms: 45 seconds gives 12000 - 4500 = 7500, and anything over
		// 120 seconds gives 0.
		timeBonus = 12000 - (int) (millis / 10);
		if (timeBonus < 0) {
			timeBonus = 0;
		}

		SharedPreferences spSelectedTeam1 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);

		SharedPreferences spRandLowTeam2 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences spRandMiddleTeam21 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences spRandHighTeam21 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences spRandMiddleTeam22 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences spRandMiddleTeam23 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences spRandHighTeam22 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences spRandHighTeam23 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);

		selectedTeam = spSelectedTeam1.getString("spSelectedTeam", "");

		String lowTeamName1 = spRandLowTeam2.getString("spLowTeam1", "");
		String midTeamName1 = spRandMiddleTeam21.getString("spMidTeam1", "");
		String highTeamName1 = spRandHighTeam21.getString("spHighTeam1", "");
		String midTeamName2 = spRandMiddleTeam22.getString("spMidTeam2", "");
		String midTeamName3 = spRandMiddleTeam23.getString("spMidTeam3", "");
		String highTeamName2 = spRandHighTeam22.getString("spHighTeam2", "");
		String highTeamName3 = spRandHighTeam23.getString("spHighTeam3", "");
		SharedPreferences spplayername = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		playerName = spplayername.getString("spplayername", "");
		// Falls back to "Player 1" when no name is stored.
		if (playerName.isEmpty()) {
			playerName = "Player 1";
		}

		// The message is chosen by level and result, with the same thresholds as the unlock
		// checks. Stage1 and StageNumber1 are set after each loss and after both results at level
		// 7; winning the final sets 8.
		String message = "";
		if (numberRight >= 3 && botbLevel.equals("BOTB1")) {
			message = "Congratulations " + selectedTeam + " - you have beaten tenacious underdogs " + lowTeamName1 + ". You have progressed to the second round!" + "\n\nWell done.";
		}
		if (numberRight < 3 && botbLevel.equals("BOTB1")) {
			message = "Unfortunately " + selectedTeam + " has failed to win the first round of the competition." + "\n\nBetter luck next time.";
			Stage1 = "Round 1";
			StageNumber1 = 1;
		}
		if (numberRight >= 4 && botbLevel.equals("BOTB2")) {
			message = "Great performance " + selectedTeam + " - you have outclassed " + midTeamName1 + " with some sublime guitar riffage. You have progressed to Round 3!" + "\n\nWell done.";
		}
		if (numberRight < 4 && botbLevel.equals("BOTB2")) {
			message = "Unfortunately " + selectedTeam + "  have failed to win the Second Round battle, beaten by a classy performance from " + midTeamName1 + "." + "\n\nBetter luck next time.";
			Stage1 = "Round 2";
			StageNumber1 = 2;
		}
		if (numberRight >= 5 && botbLevel.equals("BOTB3")) {
			message = "Nice work " + selectedTeam + " - that was a fine display against the mighty " + highTeamName1 + ". You are through to the Round 4." + "\n\nIs it your time to win the Battle of the Bands competition?";
		}
		if (numberRight < 5 && botbLevel.equals("BOTB3")) {
			message = "Unfortunately " + selectedTeam + "  have failed to win the Third Round battle, beaten by the powerhouse that is " + highTeamName1 + "." + "\n\nBetter luck next time.";
			Stage1 = "Round 3";
			StageNumber1 = 3;
		}
		if (numberRight >= 6 && botbLevel.equals("BOTB4")) {
			message = "Congratulations " + selectedTeam + " - it's never easy to beat " + midTeamName2 + " but you've done it in some style. You're really on a winning streak. Keep going!!";
		}
		if (numberRight < 6 && botbLevel.equals("BOTB4")) {
			message = "Unfortunately " + selectedTeam + "  have failed to win the Fourth Round battle, beaten by the powerhouse that is " + midTeamName2 + "." + "\n\nA great performance in this competition. Better luck next time.";
			Stage1 = "Round 4";
			StageNumber1 = 4;
		}
		if (numberRight >= 7 && botbLevel.equals("BOTB5")) {
			message = "Congratulations " + selectedTeam + " - it's never easy to beat " + midTeamName3 + " - and at this stage of the Battle of the Bands too. You've reached the Semi-Final!!" + "\n\nWill it be your competition?";
		}
		if (numberRight < 7 && botbLevel.equals("BOTB5")) {
			message = "Unfortunately you have lost your Quarter-Final game and " + selectedTeam + " have been knocked out of the Battle of the Bands competition by " + midTeamName3 + "." + "\n\nBetter luck next time.";
			Stage1 = "Q-Final";
			StageNumber1 = 5;
		}
		if (numberRight >= 8 && botbLevel.equals("BOTB6")) {
			message = "Wow - you have beaten " + highTeamName2 + " in a close Semi-Final." + "\n\nYour fans are staying in the arena to hear an encore." + "\n\nNext stop - the Battle of the Bands Final against " + highTeamName3 + "!!";
		}
		if (numberRight < 8 && botbLevel.equals("BOTB6")) {
			message = "Unfortunately " + selectedTeam + " has lost the Semi-Final game having been knocked out of the competition by " + highTeamName2 + "." + "\n\nA great performance from " + selectedTeam +
					"." + "\n\nBetter luck next time.";
			Stage1 = "S-Final";
			StageNumber1 = 6;
		}
		if (numberRight >= 9 && botbLevel.equals("BOTB7")) {
			message = "A brilliant masterclass from " + selectedTeam + " and you have won the Battle of the Bands competition. You will return to your homeland as a true rock legend.\n\nCongratulations - it's been one hell of a journey.";
			Stage1 = "Winner";
			StageNumber1 = 8;
		}
		if (numberRight < 9 && botbLevel.equals("BOTB7")) {
			message = "Unfortunately " + selectedTeam + " has lost the Battle of the Bands Final against " + highTeamName3 + "." + "\n\nThat was a truly great performance in the whole competition. Better luck next time.";
			Stage1 = "Final";
			StageNumber1 = 7;
		}

		if (sendResultsToURL.length() > 1) {
			sendQuizResultsToURL();
		}

		// Names earned this game minus those saved from earlier games. With "A,B," saved and A and
		// C earned, only C goes into the message and "A,B,C," is saved.
		List<String> postqachivementsformessage = new ArrayList<String>(postqachievements);
		postqachivementsformessage.removeAll(preqachievements);
		final StringBuilder csvList = new StringBuilder();
		for (String achievement : postqachivementsformessage) {
			csvList.append(achievement);
			csvList.append("\n");
		}
		List<String> newpreqachievements = new ArrayList<String>(preqachievements);
		newpreqachievements.addAll(postqachivementsformessage);
		final StringBuilder csvList1 = new StringBuilder();
		for (String pq : newpreqachievements) {
			csvList1.append(pq);
			csvList1.append(",");
		}
		SharedPreferences sppostqachievements1 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		editor = sppostqachievements1.edit();
		editor.putString("newpreqlist", csvList1.toString());
		editor.commit();

		BT_debugger.showIt(fragmentName + "start pre game achievements: " + preqachievements);
		BT_debugger.showIt(fragmentName + "all achievements unlocked in this game: " + postqachievements);
		BT_debugger.showIt(fragmentName + "new achievements unlocked in this game (for message): " + postqachivementsformessage);
		BT_debugger.showIt(fragmentName + "pre game achievements for next game: " + csvList1);

		// "complete" counts games that ended with all 76 flags spA1 to spA76 set; otherwise the
		// same value is written back unchanged.
		int completeTally;
		SharedPreferences spComplete = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		completeTally = spComplete.getInt("complete", 0);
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

		if (A1 && A2 && A3 && A4 && A5 && A6 && A7 && A8 && A9 && A10 && A11 && A12 && A13 && A14 && A15 && A16 && A17 && A18 && A19 && A20 && A21 && A22 && A23 && A24 && A25 && A26 && A27 && A28 && A29 && A30 && A31 && A32 && A33 && A34 && A35 && A36 && A37 && A38 && A39 && A40 && A41 && A42 && A43 && A44 && A45 && A46 && A47 && A48 && A49 && A50 && A51 && A52 && A53 && A54 && A55 && A56 && A57 && A58 && A59 && A60 && A61 && A62 && A63 && A64 && A65 && A66 && A67 && A68 && A69 && A70 && A71 && A72 && A73 && A74 && A75 && A76) {
			completeTally++;
			editor = spComplete.edit();
			editor.putInt("complete", completeTally);
			editor.commit();
		} else {
			{
				editor = spComplete.edit();
				editor.putInt("complete", completeTally);
				editor.commit();
			}
		}

		showFinishedOptions();

		// The integer NumberFormat adds the locale's digit grouping; 26000 shows as "26,000" in
		// English locales.
		String OverallScore = NumberFormat.getIntegerInstance().format(overallScore);
		String GamesPlayed = NumberFormat.getIntegerInstance().format(gamesPlayed);
		String CumulativeScore = NumberFormat.getIntegerInstance().format(cumulativeScore);
		String CompletionBonus = NumberFormat.getIntegerInstance().format(completionBonus);
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View v = inflater.inflate(R.layout.alert_dialog, null);
		AlertDialog.Builder adbuilder = new AlertDialog.Builder(getActivity());


		// The dialog cannot be dismissed with the back key, so the player must use btn_cancel,
		// which also chooses the next screen.
		adbuilder.setCancelable(false);
		adbuilder.setView(v);

		titleText = ((TextView) v.findViewById(R.id.title));
		String text;
		messageText = (TextView) v.findViewById(R.id.message);
		btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
		titleText.setTextColor(0xFF00DDFF);

		int complete1;
		SharedPreferences spComplete1 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		complete1 = spComplete1.getInt("complete", 0);
		String completeMessage = getResources().getString(R.string.complete);
		// "GAME COMPLETE" appears only while the tally is exactly 1, that is after the first game
		// that ends with every flag set; later games show the normal summary.
		if (complete1 == 1) {

			titleText.setText("GAME COMPLETE");
			text = "\n";
			text += ("\n" + completeMessage);
			text += ("\n");

		} else if (postqachivementsformessage.isEmpty()) {
			titleText.setText("QUIZ COMPLETE");
			text = "\nCorrect Answers: " + numberRight + " / " + (numberRightnWrong);
			text += ("\nYour Game Score: " + OverallScore);
			text += ("\n(includes " + CompletionBonus + " completion bonus)");
			text += ("\n");
			text += ("\n" + message);
			text += ("\n");
			text += ("\nTotal Games Played: " + GamesPlayed);
			text += ("\nYour Cumulative Score: " + CumulativeScore);
			text += ("\n");
		} else {
			titleText.setText("QUIZ COMPLETE");
			text = "\nCorrect Answers: " + numberRight + " / " + (numberRightnWrong);
			text += ("\nYour Game Score: " + OverallScore);
			text += ("\n(includes " + CompletionBonus + " completion bonus)");
			text += ("\n");
			text += ("\n" + message);
			text += ("\n");
			text += ("\nYou have just unlocked the following rock stars: ");
			text += ("\n");
			text += ("\n" + csvList);
			text += ("\nTotal Games Played: " + GamesPlayed);
			text += ("\nYour Cumulative Score: " + CumulativeScore);
			text += ("\n");
		}

		messageText.setText(text);

		final AlertDialog ad1 = adbuilder.create();


		ad1.show();


		// Reads back the count saved above; a game that brings it to 4 sets divby2 to true.
		spgamesplayed = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		gamesPlayed = spgamesplayed.getInt("numberofgames", 0);
		BT_debugger.showIt(fragmentName + " :gamesPlayed = " + gamesPlayed);
		if (gamesPlayed % 2 == 0) {
			divby2 = true;
		} else {
			divby2 = false;
		}
		BT_debugger.showIt(fragmentName + " :divby2 Boolean = " + divby2);

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the dialog, shows the ad when due, then loads the next screen.
				ad1.cancel();

				// Show an interstitial ad every second game
				if ((divby2) && (mInterstitialAd.isLoaded())) {
					mInterstitialAd.show();
					BT_debugger.showIt(fragmentName + " :ad shown = yes");
				} else {
					BT_debugger.showIt(fragmentName + " :ad shown = no");
				}

				//go back to different screen
				int botblevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE).getInt("botblevel", 0);
				String botbLevel = String.valueOf(botblevel);

				// && binds tighter than ||, so each line pairs one level with its pass mark, and
				// level 7 matches on any result. A loss, or the final, loads the "Ex 3" screen and
				// resets the tournament; a pass at levels 1 to 6 returns to "BOTB Menu".
				if ((numberRight < 3) && (botbLevel.equals("1"))
						|| (numberRight < 4) && (botbLevel.equals("2"))
						|| (numberRight < 5) && (botbLevel.equals("3"))
						|| (numberRight < 6) && (botbLevel.equals("4"))
						|| (numberRight < 7) && (botbLevel.equals("5"))
						|| (numberRight < 8) && (botbLevel.equals("6"))
						|| (botbLevel.equals("7"))) {

					BT_item nextScreenObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Ex 3");
					loadScreenObject(null, nextScreenObject);

					// The reset runs after loadScreenObject has been called for the next screen.
					resetgame();

				} else {

					BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("BOTB Menu");
					loadScreenObject(null, tapScreenLoadObject);
				}
				BT_debugger.showIt(fragmentName + ": play_btn");
			}
		});

	}

	// Create the menu options
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		BT_debugger.showIt(fragmentName + ":onCreateOptionsMenu JSON itemId: \"" + screenItemId + "\"");

		// Quit item, handled below by popping the back stack.
		MenuItem menuItem = menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, this.getString(R.string.quit));
		menuItem.setIcon(BT_fileManager.getDrawableByName("bt_stop.png"));
		menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		// Restart item, handled below by starting a new countdown.
		menuItem = menu.add(Menu.NONE, Menu.FIRST + 1, Menu.NONE, this.getString(R.string.restart));
		menuItem.setIcon(BT_fileManager.getDrawableByName("bt_play.png"));
		menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);


		super.onCreateOptionsMenu(menu, inflater);
	}

	// Handle option menu selections
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		BT_debugger.showIt(fragmentName + ":onOptionsItemSelected JSON itemId: \"" + screenItemId + "\" Selected Item's Id: " + item.getItemId());
		boolean handled = true;
		switch (item.getItemId()) {

			case (Menu.FIRST):
				FragmentManager fm = getActivity().getFragmentManager();
				// The stack is popped only when it has an entry; otherwise the screen stays open.
				if (fm.getBackStackEntryCount() > 0) {
					fm.popBackStackImmediate();
				} else {
					BT_debugger.showIt(fragmentName + ":onClick fragment not on back stack, not closing");
				}
				break;
			case (Menu.FIRST + 1):
				// Restarts at once; startQuiz resets the round's counters when the countdown ends.
				startCountdown();
				break;

			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}

		return handled;
	}
}
