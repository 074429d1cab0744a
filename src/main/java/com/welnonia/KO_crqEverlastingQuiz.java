/*
 * A quiz screen fragment that plays endless, sudden-death rounds of four-choice questions and
 * keeps the player's progress and achievements in the "MyData" SharedPreferences file.
 * onCreateView sets fixed quiz settings, resets the counters and copies the question file from
 * assets to the cache. onResume then parses that file in parseScreenData, which starts the
 * countdown; the countdown handler calls startQuiz. startQuiz picks consecutive allQuestionsNumber
 * values after the stored "lastQuestionAsked", and showNextQuestion and answerClick then alternate
 * through a delay Runnable until endQuiz. The game state sits in fields, several of them static,
 * that these methods read and reset in turn.
 */
package com.welnonia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * The static fields (currentQuestion, numberRight, totalScore, overallScore and others) live
 * across fragment instances, so onCreateView and startQuiz set them back to zero before each game.
 */
public class KO_crqEverlastingQuiz extends BT_fragment {

	public boolean didCreate=false;
	/**
	 * Turns true only when parseScreenData has built the item lists. It stops onResume from
	 * loading the data again and lets onStart tell whether the countdown still has to be posted.
	 */
	private boolean didLoadData=false;
	private DownloadScreenDataWorker downloadScreenDataWorker;

	/**
	 * Written by DownloadScreenDataWorker on its own thread and read by downloadScreenDataHandler
	 * after the worker sends its message, so the write comes before the read.
	 */
	private String JSONData="";
	/**
	 * Holds every parsed item after parseScreenData. startQuiz may replace it with just this
	 * game's run of questions, and currentQuestion indexes into it.
	 */
	private ArrayList<BT_item> childItems=null;
	/**
	 * The full list of parsed items. startQuiz looks through it by allQuestionsNumber to build
	 * childItems for each game.
	 */
	public ArrayList<BT_item> questionPool;
	private String dataURL="";
	private String saveAsFileName="";
	/**
	 * Shown as the countdown text in txtQuestion and used in the check inside
	 * mUpdateCountdownTask.
	 */
	private int quizStartCountdownSeconds=3;
	private int quizCountdownSeconds=0;
	/**
	 * Set to 250 in onCreateView and cut down to the item count in parseScreenData. It is how many
	 * consecutive question numbers startQuiz looks for.
	 */
	private int quizNumberOfQuestions=0;
	/**
	 * Seconds between an answer and the next question. Callers multiply it by 1000 for Handler
	 * delays.
	 */
	private int quizQuestionDelay=0;
	private String quizRandomizeQuestions="";
	private String quizShowCorrectAnswers="";
	private int quizPointsPerAnswer=0;
	private String quizSoundEffectFileNameCorrect="";
	private String quizSoundEffectFileNameIncorrect="";
	private String sendResultsToURL="";
	/**
	 * Read from the screen JSON with Integer.parseInt, so a value that is not a number throws in
	 * onCreateView. Any value above 0 makes question images get rounded corners.
	 */
	private int quizImageCornerRadius=0;
	private String quizFontColorQuestions="";
	private String quizFontColorAnswers="";

	/**
	 * A copy of the "lastQuestionAsked" preference. startQuiz and showNextQuestion both read it
	 * again before they use it.
	 */
	public int lastQuestionAskedFromSP=0;
	/**
	 * The allQuestionsNumber that this game starts from. It is 1 on a fresh start or after a
	 * wrap-around, and the stored value plus one otherwise.
	 */
	public int newFirstQuestion = 0;
	/**
	 * The allQuestionsNumber of the question on screen, written to preferences by showNextQuestion
	 * each time.
	 */
	public static int lastQuestionAsked=0;

	/**
	 * Elapsed-time strings built in endQuiz, "m:ss:hh" in tmpTime and "m:ss" in tmpTime1.
	 */
	static String tmpTime = "";
	static String tmpTime1 = "";

	public TextView txtQuestion;
	public TextView txtScore;
	public TextView txtCorrect;
	public Button btnAnswer_1;
	public Button btnAnswer_2;
	public Button btnAnswer_3;
	public Button btnAnswer_4;
	public ImageView imgQuestion;
	public ImageView imgRight;
	public ImageView imgWrong;
	public ImageView imgBonus;


	/**
	 * Stays null until startQuiz sets it. onStart uses null to mean that the countdown has not
	 * reached startQuiz yet.
	 */
	public Long startTime;
	/**
	 * A zero-based index into childItems. answerClick raises it after each answer, and endQuiz
	 * sets it back to 0.
	 */
	public static int currentQuestion;
	/**
	 * Answers are taken only while this is above 0. answerClick sets it to 0 at once, so extra
	 * taps are ignored until showNextQuestion sets it back to 1.
	 */
	public int allowNext;
	/**
	 * 1 after endQuiz. It switches answerClick from scoring to the end-screen actions on the first
	 * three buttons.
	 */
	public int quizIsComplete;
	public static int numberRight;
	public int numberWrong;
	/**
	 * The sum of numberRight and numberWrong, worked out again after each answer.
	 */
	public static int numberRightnWrong;
	public int numberStreak;
	public static int level;
	public int totalSeconds;
	public static int totalScore;
	public static int overallScore;
	/**
	 * The question-number limit. When the stored "lastQuestionAsked" reaches 800, showNextQuestion
	 * ends the game and the next startQuiz starts again from question 1.
	 */
	public int childItemSize=800;
	/**
	 * Set in endQuiz when the games-played count is even. The dialog button shows the interstitial
	 * ad only then.
	 */
	Boolean divby2=false;
	public static int timeBonus;

	private InterstitialAd mInterstitialAd;

	/**
	 * Filled from the screen JSON in onCreateView.
	 */
	public static String itemNickname;

	/**
	 * The application context, set in onCreateView and used to build the interstitial ad.
	 */
	public static Context context;

	public MediaPlayer soundPlayerCorrect;
	public MediaPlayer soundPlayerIncorrect;
	public MediaPlayer soundPlayerFinished;
	public MediaPlayer soundPlayerReward;

	/**
	 * Views of the end-of-game dialog, looked up in endQuiz each time it inflates the dialog
	 * layout.
	 */
	Button btn_cancel;
	TextView titleText;
	TextView messageText;

	/**
	 * Builds the view and sets the fixed quiz settings. It starts loading the ad, resets the
	 * counters, copies the question file into the cache and wires the four buttons. No questions
	 * are shown here; onResume loads the data.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Kept static so that other code can reach an application context after the fragment view
		// is built.
		context = getActivity().getApplicationContext();

		//Force to portrait orientation
		getActivity().setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		BT_debugger.showIt(fragmentName + ":onCreateView JSON itemId: \"" + screenData.getItemId() + "\" itemType: \"" + screenData.getItemType() + "\" itemNickname: \"" + screenData.getItemNickname() + "\"");

		itemNickname = BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "itemNickname", "");

		View thisScreensView = inflater.inflate(R.layout.ko_crqeverlastingquiz, container, false);

		// This file name is replaced below by the question-file resource name, so the cache
		// lookups in onResume use the same name that copyAssetToCache is given.
		childItems = new ArrayList<BT_item>();
		saveAsFileName = screenData.getItemId() + "_screenData.txt";

		sendResultsToURL 							= BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "sendResultsToURL", "");
		// Fixed settings in code: random selection on, correct answers coloured, two sound files,
		// white text, and at most 250 questions a game.
		quizRandomizeQuestions 						="1";
		quizShowCorrectAnswers 						="1";
		quizSoundEffectFileNameCorrect 				="right.mp3";
		quizSoundEffectFileNameIncorrect 			="wrong.mp3";

		quizFontColorQuestions 						= "#ffffff";
		quizFontColorAnswers 						= "#ffffff";
		quizNumberOfQuestions 						=250;
		//The time between answer and next question appearing
		quizQuestionDelay 							=1;
		//Numberof marks per question
		quizPointsPerAnswer 						= 5000;

		// Comes from the JSON with a default of "10", so a screen without the key rounds the
		// corners by 10.
		quizImageCornerRadius=Integer.parseInt(BT_strings.getJsonPropertyValue(screenData.getJsonObject(), "quizImageCornerRadius", "10"));

		// The device volume keys now change the music stream, which is the stream the MediaPlayer
		// sounds use by default.
		getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
		soundPlayerCorrect=null;
		soundPlayerIncorrect=null;
		soundPlayerFinished=null;
		soundPlayerReward=null;

		context = getActivity().getApplicationContext();
		// The ad starts loading here so it is likely ready by the end of a game. endQuiz checks
		// isLoaded before showing it.
		mInterstitialAd = new InterstitialAd(context);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_everlast));

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		mInterstitialAd.loadAd(adRequest);

		// The static counters carry values from an earlier game or instance, so they go back to
		// zero before any question can be scored.
		numberRight = 0;
		numberWrong=0;
		numberRightnWrong = 0;
		numberStreak = 0;
		currentQuestion = 0;
		totalSeconds=0;
		totalScore=0;
		allowNext = 0;
		quizIsComplete = 0;
		overallScore = 0;

		childItems = new ArrayList<BT_item>();


		// The question file name comes from a string resource. It serves as the download URL and
		// as the cache file name, so onResume finds the cached copy.
		dataURL = getResources().getString(R.string.questionfile);
		saveAsFileName = dataURL;


		// Copies the question file from the BT_Docs assets into the cache, where onResume looks
		// first.
		BT_fileManager.copyAssetToCache("BT_Docs", dataURL);


		//The Main Question Image
		imgQuestion 							= (ImageView) thisScreensView.findViewById(R.id.imgQuestion);
		//The "Correct Answer" image briefly shown after correct answer
		imgRight 							= (ImageView) thisScreensView.findViewById(R.id.imgRight);
		// The result and bonus images start hidden. fadeImageIn and fadeImageOut show them briefly
		// after each answer.
		imgRight.setVisibility(View.INVISIBLE);
		//The "Wrong Answer" image briefly shown after a wrong answer
		imgWrong 							= (ImageView) thisScreensView.findViewById(R.id.imgWrong);
		imgWrong.setVisibility(View.INVISIBLE);
		imgBonus 							= (ImageView) thisScreensView.findViewById(R.id.imgBonus);
		imgBonus.setVisibility(View.INVISIBLE);



		txtQuestion 						= (TextView) thisScreensView.findViewById(R.id.txtQuestion);
		txtScore 							= (TextView) thisScreensView.findViewById(R.id.txtScore);
		txtCorrect 							= (TextView) thisScreensView.findViewById(R.id.txtCorrect);

		// The score and correct-count labels use the question colour as well.
		txtQuestion.setTextColor(BT_color.getColorFromHexString(quizFontColorQuestions));
		txtScore.setTextColor(BT_color.getColorFromHexString(quizFontColorQuestions));
		txtCorrect.setTextColor(BT_color.getColorFromHexString(quizFontColorQuestions));


		btnAnswer_1 						= (Button) thisScreensView.findViewById(R.id.btnAnswer_1);
		btnAnswer_2 						= (Button) thisScreensView.findViewById(R.id.btnAnswer_2);
		btnAnswer_3 						= (Button) thisScreensView.findViewById(R.id.btnAnswer_3);
		btnAnswer_4 						= (Button) thisScreensView.findViewById(R.id.btnAnswer_4);

		// The buttons stay hidden through loading and the countdown. showNextQuestion shows them
		// with the first question.
		btnAnswer_1.setVisibility(View.INVISIBLE);
		btnAnswer_2.setVisibility(View.INVISIBLE);
		btnAnswer_3.setVisibility(View.INVISIBLE);
		btnAnswer_4.setVisibility(View.INVISIBLE);

		btnAnswer_1.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers));
		btnAnswer_2.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers));
		btnAnswer_3.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers));
		btnAnswer_4.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers));

		// Blue is the neutral colour. answerClick colours the buttons by result, and
		// showNextQuestion turns them blue again.
		btnAnswer_1.setBackgroundResource(R.drawable.blue_button);
		btnAnswer_2.setBackgroundResource(R.drawable.blue_button);
		btnAnswer_3.setBackgroundResource(R.drawable.blue_button);
		btnAnswer_4.setBackgroundResource(R.drawable.blue_button);

		// All four buttons go through answerClick, which tells them apart by view identity while
		// playing and by id on the end screen.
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





		// Set once the views and listeners exist.
		didCreate=true;
		return thisScreensView;
	}



	/**
	 * Posts the countdown or the next-question delay again after a stop. On the very first start
	 * didLoadData is false and allowNext is 0 with currentQuestion 0, so nothing is posted and
	 * parseScreenData starts the countdown itself.
	 */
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

	/**
	 * Loads the question data only once per fragment. It tries the cached file first, then a
	 * download when there is a URL, then the childItems in the app configuration. Sounds are set
	 * up on every resume to pair with killQuizSounds in onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();

		//If the data has not been loaded yet and the
		//fragment has a valid file name for saved custom items,
		//load the datafile with the item data for this screen/fragment
		if (didLoadData==false) {
			// File names of one character or less count as unset, as with the other length checks
			// in this class.
			if (saveAsFileName.length() > 1) {
				if (BT_fileManager.doesCachedFileExist(saveAsFileName)) {
					BT_debugger.showIt(fragmentName + ":onStart using cached screen data");
					String parseData = BT_fileManager.readTextFileFromCache(saveAsFileName);
					parseScreenData(parseData);
				} else if (dataURL.length() > 1) {
					BT_debugger.showIt(fragmentName + ":onStart downloading screen data from URL");
					// The download runs on a worker thread, and parseScreenData is reached later
					// through downloadScreenDataHandler.
					refreshScreenData();
				} else {
					BT_debugger.showIt(fragmentName + ":onStart using data from app's configuration file");
					parseScreenData("");
				}
			}
		}
		// onPause released the players, so they are made again on each resume.
		setupQuizSounds();
	}

	@Override
	public void onPause() {
		super.onPause();

		BT_debugger.showIt(fragmentName + ":onPause");

		// The MediaPlayers are released here and made again in onResume.
		killQuizSounds();

	}

	/**
	 * Waits for any running download, cancels the pending countdown, clock and delay callbacks,
	 * and releases the sounds. onStart posts the countdown or the delay again.
	 */
	@Override
	public void onStop() {
		super.onStop();

		BT_debugger.showIt(fragmentName + ":onStop");

		// Stop the downloadScreenDataWorker if it is still running and wait for it to finish
		if (downloadScreenDataWorker != null) {

			boolean retry = true;
			// Clears the worker's flag, then join blocks the main thread until the worker's run
			// returns.
			downloadScreenDataWorker.setThreadRunning(false);

			// join can throw InterruptedException. The loop catches it and joins again until the
			// worker has finished.
			while (retry) {
				try {
					downloadScreenDataWorker.join();
					retry = false;
				} catch (Exception e) {
				}
			}

		}

		// onStop called by system, disable handler callbacks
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

	/* Parse the JSON used to create this screen */
	public void parseScreenData(String theJSONString) {

		BT_debugger.showIt(fragmentName + ":parseScreenData");
		// Everything is hidden while loading. startQuiz and showNextQuestion show it again.
		txtScore.setVisibility(View.INVISIBLE);
		txtCorrect.setVisibility(View.INVISIBLE);
		txtQuestion.setVisibility(View.INVISIBLE);
		btnAnswer_1.setVisibility(View.INVISIBLE);
		btnAnswer_2.setVisibility(View.INVISIBLE);
		btnAnswer_3.setVisibility(View.INVISIBLE);
		btnAnswer_4.setVisibility(View.INVISIBLE);



		// Both lists are made new, so a second parse does not add items twice.
		questionPool = new ArrayList<BT_item>();
		childItems = new ArrayList<BT_item>();

		try 
		{
			JSONArray items=null;
			if (theJSONString.length()<1) {

				//Use JSON object from this screens definition in the app config file
				if (screenData.getJsonObject().has("childItems")) {
					items = screenData.getJsonObject().getJSONArray("childItems");
				}

			} else {

				//Use JSON object from data downloaded from another URL
				JSONObject raw = new JSONObject(theJSONString);
				if (raw.has("childItems")) {
					items = raw.getJSONArray("childItems");
				}
			}

			if (items!=null) {

				// Each item goes into both lists. childItems is the working list, and questionPool
				// stays whole for startQuiz to select from.
				for(int i=0; i<items.length(); i++)
				{

					JSONObject tmpJson = items.getJSONObject(i);

					BT_item tmpItem = new BT_item();

					// itemId and itemType are copied when present. The whole object is kept as
					// well, since question fields are read from it later.
					if (tmpJson.has("itemId")) {
						tmpItem.setItemId(tmpJson.getString("itemId"));

					}

					if (tmpJson.has("itemType")) {
						tmpItem.setItemType(tmpJson.getString("itemType"));

					}

					tmpItem.setJsonObject(tmpJson);

					childItems.add(tmpItem);
					questionPool.add(tmpItem);
				}

				// Caps the question count at the number of items. For example, 250 with 120 items
				// becomes 120, and 250 with 300 items stays 250. A value below 1 means "all
				// items".
				if (quizNumberOfQuestions < 1) {
					quizNumberOfQuestions = childItems.size();
				} else {
					if (childItems.size() <= quizNumberOfQuestions) {
						quizNumberOfQuestions = childItems.size();
					}
				}

				didLoadData=true;
				hideProgress();


				startCountdown();

				// Returning here skips the error path below.
				return;

			} else {
				BT_debugger.showIt(fragmentName + ":parseScreenData NO CHILD ITEMS?");
			}

		} catch (Exception e)
		{
			BT_debugger.showIt(fragmentName + ":parseScreenData EXCEPTION " + e.toString());
		}

		// Reached when there was no childItems array or parsing threw. The alert shows only if no
		// item was added, so an exception after some items were added gives no alert.
		hideProgress();

		if (childItems.size() < 1) {
			showAlert(getString(R.string.errorTitle), getString(R.string.errorItems));
		}

	}

	/**
	 * Hides the quiz views, shows progress and starts DownloadScreenDataWorker. The worker saves
	 * the result under saveAsFileName and hands it to downloadScreenDataHandler.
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

		if (dataURL.length() > 1) {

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
	 * Sends the totals of the current game as query parameters on a background thread and ignores
	 * the response. Nothing is sent when sendResultsToURL is unset.
	 */
	public void sendQuizResultsToURL() {
		BT_debugger.showIt(fragmentName + ":sendQuizResultsToURL");

		if (sendResultsToURL.length() > 1) {

			// Each value is added as an "&name=value" pair, then mergeBTVariablesInString runs on
			// the whole string.
			String useURL = sendResultsToURL;
			useURL += "&totalPoints=" + totalScore;
			useURL += "&totalSeconds=" + totalSeconds;
			useURL += "&numberQuestions=" + numberRightnWrong;
			useURL += "&numberCorrect=" + numberRight;
			useURL += "&numberIncorrect=" + numberWrong;
			useURL = BT_strings.mergeBTVariablesInString(useURL);
			BT_debugger.showIt(fragmentName + ": sending results to: " + useURL);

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
	 * Releases the old players, then creates one MediaPlayer for each sound that exists under
	 * BT_Audio. A missing file leaves its player null, and answerClick then plays nothing.
	 */
	public void setupQuizSounds() {
		// Releasing first means calling this twice in a row does not leave two players open for
		// one sound.
		killQuizSounds();

		BT_debugger.showIt(fragmentName + ":setupQuizSounds");

		// Sound file settings for when answer is correct/incorrect

		if ((quizSoundEffectFileNameCorrect.length() > 1) && (BT_fileManager.doesProjectAssetExist("BT_Audio", quizSoundEffectFileNameCorrect))) {

			try {
				// Android allows the descriptor to be closed once setDataSource returns.
				// prepareAsync prepares the player in the background.
				AssetFileDescriptor afd = welnonia_appDelegate.getApplication().getAssets().openFd("BT_Audio/" + quizSoundEffectFileNameCorrect);
				soundPlayerCorrect = new MediaPlayer();
				soundPlayerCorrect.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				soundPlayerCorrect.prepareAsync();
			} catch (Exception e) {
				BT_debugger.showIt(fragmentName + ":EXCEPTION setting up soundPlayerCorrect. Message: " + e.toString());
			}

		}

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

	}

	/**
	 * Stops any player that is playing, releases it and sets the field to null. Later calls then
	 * do nothing, and answerClick's null checks skip sound.
	 */
	public void killQuizSounds() {

		BT_debugger.showIt(fragmentName + ":killQuizSounds");

		if (soundPlayerCorrect != null) {

			if (soundPlayerCorrect.isPlaying()) {
				soundPlayerCorrect.stop();
			}

			soundPlayerCorrect.release();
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
	 * Handles all four buttons. During a game it scores the tapped answer against
	 * correctAnswerText, colours the buttons, plays sound and schedules the next question. After
	 * endQuiz the first three buttons restart, share or go back.
	 */
	public void answerClick(View v)
	{

		BT_debugger.showIt(fragmentName + ":answerClick");

		final Button clickedButton = (Button) v;

		// quizIsComplete selects the mode. allowNext below separates a fresh question from one
		// that has already been answered.
		if (quizIsComplete < 1)
		{

				String selectedAnswer = clickedButton.getText().toString();
				BT_debugger.showIt(fragmentName + ":answerClick The selected answer was: \"" + selectedAnswer + "\"");

				String correctAnswer;

				if (allowNext > 0)
				{

					if ((currentQuestion > -1) && (childItems.size() > 0)) {

						// Cleared before any scoring so a second tap on the same question does
						// nothing until showNextQuestion sets allowNext to 1.
						allowNext = 0;

						BT_item tmpQuestion = childItems.get(currentQuestion);
						correctAnswer = BT_strings.getJsonPropertyValue(tmpQuestion.getJsonObject(), "correctAnswerText", "");

						//If results set to show correct answers - switch the buttons to green|red|orange
						if (quizShowCorrectAnswers.equalsIgnoreCase("1")) {
							//btnAnswer_1
							if ((v == btnAnswer_1) || (correctAnswer.equals(btnAnswer_1.getText().toString()))) {

								if (correctAnswer.equals(btnAnswer_1.getText().toString())) {
									btnAnswer_1.setBackgroundResource(R.drawable.green_button);
								} else {
									btnAnswer_1.setBackgroundResource(R.drawable.orange_button);
								}

							} else {
								btnAnswer_1.setBackgroundResource(R.drawable.red_button);
							}

							//btnAnswer_2
							if ((v == btnAnswer_2) || (correctAnswer.equals(btnAnswer_2.getText().toString()))) {

								if (correctAnswer.equals(btnAnswer_2.getText().toString())) {
									btnAnswer_2.setBackgroundResource(R.drawable.green_button);
								} else {
									btnAnswer_2.setBackgroundResource(R.drawable.orange_button);
								}

							} else {
								btnAnswer_2.setBackgroundResource(R.drawable.red_button);
							}

							//btnAnswer_3
							if ((v == btnAnswer_3) || (correctAnswer.equals(btnAnswer_3.getText().toString()))) {

								if (correctAnswer.equals(btnAnswer_3.getText().toString())) {
									btnAnswer_3.setBackgroundResource(R.drawable.green_button);
								} else {
									btnAnswer_3.setBackgroundResource(R.drawable.orange_button);
								}

							} else {
								btnAnswer_3.setBackgroundResource(R.drawable.red_button);
							}

							//btnAnswer_4
							if ((v == btnAnswer_4) || (correctAnswer.equals(btnAnswer_4.getText().toString()))) {

								if (correctAnswer.equals(btnAnswer_4.getText().toString())) {
									btnAnswer_4.setBackgroundResource(R.drawable.green_button);
								} else {
									btnAnswer_4.setBackgroundResource(R.drawable.orange_button);
								}

							} else {
								btnAnswer_4.setBackgroundResource(R.drawable.red_button);
							}

						}

						// A match is exact text equality with correctAnswerText. Each right answer
						// adds quizPointsPerAnswer, so three right answers at 5000 give a
						// totalScore of 15000.
						if (selectedAnswer.toString().equals(correctAnswer.toString()))
						{
							numberRight++;
							totalScore = (totalScore + quizPointsPerAnswer);

							if (soundPlayerCorrect != null)
							{
								soundPlayerCorrect.start();
							}

							fadeImageIn(imgRight);
							fadeImageOut(imgRight);
						}
						else
						{
							if (soundPlayerIncorrect != null)
							{
								soundPlayerIncorrect.start();
							}
							// Any wrong answer ends the game at the next showNextQuestion, which
							// checks numberWrong above 0.
							numberWrong++;
							numberStreak = 0;

							fadeImageIn(imgWrong);
							fadeImageOut(imgWrong);
						}

						numberRightnWrong = numberRight + numberWrong;


						txtCorrect.setText("Correct: " + numberRight);
						txtCorrect.setGravity(Gravity.CENTER);
						txtScore.setText("Score: " + totalScore);
						txtScore.setGravity(Gravity.CENTER);



						// Raised before the delay, so the waiting showNextQuestion reads the next
						// index. It also makes onStart post the delay again after a stop.
						currentQuestion++;

						//Delays over 10 seconds are reset to 2 seconds
						if (quizQuestionDelay > 10) {
							// With the setting of 1 this does not apply, and the delay is 1 × 1000
							// = 1000 ms.
							quizQuestionDelay = 2;
						}

						//Move on to the next question after the delay
						delayHandler.removeCallbacks(mDelayTask);
						delayHandler.postDelayed(mDelayTask, quizQuestionDelay * 1000);

					}
					else
					{

						// Reached when currentQuestion is negative or there are no items.
						showAlert("Quiz Not Started", "Try using the refresh button on the devices menu?");

					}
				}


		}
		else
		{
			//On the end screen the top button restarts the quiz
			if (clickedButton.getId()==R.id.btnAnswer_1) {

							// Restarts without reloading data. startQuiz then reads the stored
							// progress again to pick the next run.
							startCountdown();
						}
						//On the end screen the second button shares the score
					if (clickedButton.getId()==R.id.btnAnswer_2) {

						// Builds a plain-text ACTION_SEND intent with overallScore in the body and
						// opens the system chooser.
						Intent sharingIntent = new Intent(Intent.ACTION_SEND);
						sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Classic Rock Quiz App - Android & iOS");
						sharingIntent.putExtra(Intent.EXTRA_TEXT, overallScore + " - my new Classic Rock Quiz score. Can u beat it?\n\niOS http://share.example/ios\nAndroid http://share.example/android or http://share.example/android2");
						sharingIntent.setType("text/plain");
						startActivity(Intent.createChooser(sharingIntent, "Post your score using ... "));

					}
					//On the end screen the third button goes back
					else if (clickedButton.getId()==R.id.btnAnswer_3) {

						((BT_activity_host) getActivity()).onBackPressed();

					}

		}

	}

	/**
	 * Makes the sounds again, hides the quiz views, shows the countdown number and posts
	 * mUpdateCountdownTask after 100 ms, which leads on to startQuiz.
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

		txtQuestion.setText("" + quizStartCountdownSeconds);
		quizCountdownSeconds = 0;
		// Removing first stops a second call from queuing two countdown tasks and starting two
		// games.
		updateCountdownHandler.removeCallbacks(mUpdateCountdownTask);
		updateCountdownHandler.postDelayed(mUpdateCountdownTask, 100);

	}

	/**
	 * Any message here starts the quiz. mUpdateCountdownTask sends the message, so startQuiz runs
	 * on this Handler's thread.
	 */
	Handler updateCountdownHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			startQuiz();

		}

	};


	private Runnable mUpdateCountdownTask = new Runnable() {

		public void run() {

			// quizCountdownSeconds is 0 after startCountdown, so with a start value of 3 the test
			// is -1 <= 3. The message goes out on the first run, about 100 ms after
			// startCountdown.
			if (quizCountdownSeconds - 1 <= quizStartCountdownSeconds) {
				updateCountdownHandler.sendMessage(updateCountdownHandler.obtainMessage());
			}

		}

	};

	/**
	 * Picks this game's questions and resets scores. A stored progress of 0 or at least
	 * childItemSize gives question 1 and stores 0; otherwise it starts one past the stored value.
	 * It then collects the items whose allQuestionsNumber runs from there, starts the clock and
	 * shows the first question.
	 */
	public void startQuiz() {

		BT_debugger.showIt(fragmentName + ":startQuiz");

		updateCountdownHandler.removeCallbacks(mUpdateCountdownTask);

		SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		lastQuestionAskedFromSP = sharedPreferences.getInt("lastQuestionAsked", 0);
		BT_debugger.showIt(fragmentName + " Value of lastQuestionAskedFromSP is : " + lastQuestionAskedFromSP);

		boolean restart;

		// For example, a stored 800 restarts at 1, while 799 gives a first question of 800.
		restart = lastQuestionAskedFromSP >= childItemSize ? true : false;

		if (restart || (lastQuestionAskedFromSP==0)) {
			newFirstQuestion = 1;

			//If quiz has been completed set lastQuestionAsked back to 0 so quiz restarts from the start
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt("lastQuestionAsked", 0);
			editor.commit();
			BT_debugger.showIt(fragmentName + " Restart from question 1");
		}
		//Otherwise newFirstQuestion is lastQuestionAsked + 1
		else {
			newFirstQuestion = lastQuestionAskedFromSP + 1;

		}
		BT_debugger.showIt(fragmentName + " Value of newFirstQuestion is : " + newFirstQuestion);


		// The randomize setting is "1" in onCreateView, so this runs whenever the pool has items.
		// If it did not run, childItems would keep the parsed order.
		if ((questionPool.size() > 0) && (quizRandomizeQuestions.equals("1") || quizRandomizeQuestions.toUpperCase().equals("YES"))) {

			childItems = new ArrayList<BT_item>();

			// Looks for the numbers newFirstQuestion to newFirstQuestion + quizNumberOfQuestions -
			// 1, one linear scan each. With a stored 37 and 250 questions that is 38 to 287.
			// Numbers with no item are skipped, so the list can be shorter.
			for (int i = 0; i < quizNumberOfQuestions; i++) {

				for (BT_item item : questionPool) {

					String allQuestionsNumber = BT_strings.getJsonPropertyValue(item.getJsonObject(), "allQuestionsNumber", "");
					// The comparison is between strings, so only an exact decimal match counts:
					// "38" matches, but "038" or "38.0" do not.
					if(allQuestionsNumber.equals(String.valueOf(newFirstQuestion + i))) {
						childItems.add(item);
						break;
					}

				}

			}

		}



		numberRight = 0;
		numberWrong=0;
		numberRightnWrong = 0;
		numberStreak = 0;
		totalSeconds=0;
		totalScore=0;

		currentQuestion = 0;
		// Answers are allowed at once. showNextQuestion also sets this to 1 at its end.
		allowNext = 1;
		quizIsComplete = 0;
		timeBonus = 0;
		overallScore = 0;

		// Initialize the view
		txtQuestion.setText("");
		// Written in the same "Label: value" form that answerClick uses.
		txtScore.setText("Score: 00000");
		txtCorrect.setText("Correct: " + 0);
		txtScore.setVisibility(View.VISIBLE);
		txtCorrect.setVisibility(View.VISIBLE);
		txtQuestion.setVisibility(View.VISIBLE);
		btnAnswer_1.setText("");
		btnAnswer_2.setText("");
		btnAnswer_3.setText("");
		btnAnswer_4.setText("");

		// Reset the clock

		startTime = System.currentTimeMillis();
		// Starts the 100 ms clock loop between updateTimeHandler and mUpdateTimeTask. endQuiz and
		// onStop remove it.
		updateTimeHandler.removeCallbacks(mUpdateTimeTask);
		updateTimeHandler.postDelayed(mUpdateTimeTask, 100);

		showNextQuestion();

	}

    /*
     * When displaying a question, pulls out the question, answer
     * and wrong answers from the quiz questions object.
     * Shuffles the array of answers, puts them in a new array,
     * and assigns the 4 answer buttons to the elements in the array.
     */
public void showNextQuestion()
	{
		// Resets the image and the buttons. It then ends the game if the stored progress is at the
		// limit, this game's list is used up or any answer was wrong. Otherwise it shows the next
		// question, records its number and deals the four answers in random order.
		BT_debugger.showIt(fragmentName + ":showNextQuestion Question Number: " + (currentQuestion + 1));

		// Clears the previous image at once, before the next one is chosen or downloaded.
		imgQuestion.setImageDrawable(BT_fileManager.getDrawableByName("bt_blank.png"));

		showQuestionImage();

		// Color the buttons
		btnAnswer_1.setBackgroundResource(R.drawable.blue_button);
		btnAnswer_2.setBackgroundResource(R.drawable.blue_button);
		btnAnswer_3.setBackgroundResource(R.drawable.blue_button);
		btnAnswer_4.setBackgroundResource(R.drawable.blue_button);

		btnAnswer_1.setVisibility(View.VISIBLE);
		btnAnswer_2.setVisibility(View.VISIBLE);
		btnAnswer_3.setVisibility(View.VISIBLE);
		btnAnswer_4.setVisibility(View.VISIBLE);

			// Read again because the last call stored this question's number. Once the value
			// reaches 800 the game ends here.
			SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
			lastQuestionAskedFromSP = sharedPreferences.getInt("lastQuestionAsked", 0);

			//If the last question asked has reached childItemSize, this game's list is used up or an answer is wrong then end quiz
			if ((lastQuestionAskedFromSP >= childItemSize) || (currentQuestion >= childItems.size()) || (numberWrong > 0))
			{
				endQuiz();
				BT_debugger.showIt(fragmentName + ": lastQuestionAskedFromSP is " + lastQuestionAskedFromSP);
				BT_debugger.showIt(fragmentName + ": childItemSize is " + childItemSize);
				BT_debugger.showIt(fragmentName + " numberWrong is " + numberWrong);

		}

		else
		{
			// Pull out the question and the answers

			slideButtons();
			slideQuestion();

			// Only reached with currentQuestion below childItems.size(), so the get cannot go out
			// of range.
			BT_item nextQuestion = childItems.get(currentQuestion);

			//questionText
			//Display the character sequence (string) for the current question in the View
			String questionText = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "questionText", "");
			txtQuestion.setText(questionText);

			BT_debugger.showIt(fragmentName + ":showNextQuestion. \"" + questionText + "\"");

			//IMAGE Url
			String tmpImageFileName = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "imageNameSmallDevice", "");
			String tmpImageURL = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "imageURLSmallDevice", "");

			// A question uses an image only if the file name or the URL is longer than one
			// character. The file name wins when both are set.
			if ((tmpImageFileName.length() <= 1)&&(tmpImageURL.length() <= 1)) {

				BT_debugger.showIt(fragmentName + ":showNextQuestion. Question number " + (currentQuestion+1) + " does not use an image");

			} else {

				if (tmpImageFileName.length() > 1) {

					BT_debugger.showIt(fragmentName + ":showNextQuestion. Setting image from /drawables directory: \"" + tmpImageFileName + "\"");

					Drawable d = BT_fileManager.getDrawableByName(tmpImageFileName);

					if (quizImageCornerRadius>0) {

						// The rounding needs a BitmapDrawable, because it works on the Bitmap from
						// getBitmap.
						Bitmap b = ((BitmapDrawable) d).getBitmap();
						b = BT_viewUtilities.getRoundedImage(b, quizImageCornerRadius);
						d = new BitmapDrawable(b);

					}

					imgQuestion.setImageDrawable(d);
					// Hidden first so that showQuestionImage fades the new image in and then makes
					// it visible.
					imgQuestion.setVisibility(View.INVISIBLE);

					showQuestionImage();

				} else {

					if (tmpImageURL.length() > 1) {

						// Downloaded images are cached under a name taken from their URL, so a
						// later game can use the cached copy.
						String useImageName = BT_strings.getSaveAsFileNameFromURL(tmpImageURL);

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

							final BT_downloader objDownloader = new BT_downloader(tmpImageURL);
							objDownloader.setSaveAsFileName(useImageName);
							// The download runs on a new thread, and the image is set on the main
							// thread.
							new Thread(new Runnable() {
								public void run() {
									Drawable d = objDownloader.downloadDrawable();

									if (d != null && quizImageCornerRadius > 0) {

										Bitmap b = ((BitmapDrawable) d).getBitmap();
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


				}

			}


				//Updating answer required for SharedPreferences
			//This gets the question number from allQuestionsNumber
			String lastQuestionAsked1 = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "allQuestionsNumber", "");
			// In startQuiz's selection each item matched String.valueOf of an int, so this parse
			// gets that int back. An empty or non-numeric field would throw here.
			lastQuestionAsked = Integer.parseInt(lastQuestionAsked1);

			SharedPreferences sprefs = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sprefs.edit();
			// Progress is saved when the question is shown, before it is answered. Leaving
			// mid-question still moves the next game's start past this question.
			editor.putInt("lastQuestionAsked", lastQuestionAsked);
			editor.commit();
			BT_debugger.showIt(fragmentName + " putInt(lastQuestionAsked) = " + lastQuestionAsked);


				// The three wrong answers and the right one are shuffled, then placed on buttons 1
				// to 4. answerClick finds the right button again by comparing text.
				ArrayList<String> answers = new ArrayList<String>();

				//incorrectText1
				answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "incorrectText1", ""));

				//incorrectText2
				answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "incorrectText2", ""));

				//incorrectText3
				answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "incorrectText3", ""));

				//correctAnswerText
				answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "correctAnswerText", ""));

				//Randomizes the order of the answers
				Collections.shuffle(answers);

				// Randomly display the answers as text on each of the 4 buttons.
				btnAnswer_1.setText(answers.get(0).toString());
				btnAnswer_2.setText(answers.get(1).toString());
				btnAnswer_3.setText(answers.get(2).toString());
				btnAnswer_4.setText(answers.get(3).toString());


		}
		// Allow the "Answer" buttons to function.
		allowNext = 1;

	}


	/*
	 * Displays the final score, saves the score details
	 * and provides feedback on the results.
	 * Based on the amount of questions correct it creates a comment 
	 * to acknowledge how you performed.
	 */

	public void endQuiz()
	{

		BT_debugger.showIt(fragmentName + ":endQuiz");

		quizIsComplete = 1;
		// Set back so onStart does not post the next-question delay for a finished game.
		currentQuestion = 0;

		// Initialize the view
		txtQuestion.setText("");
		txtScore.setText("Quiz Complete");



		// Stop the clock
		updateTimeHandler.removeCallbacks(mUpdateTimeTask);


		long elapsedTime = System.currentTimeMillis() - startTime;
		int mins = (int) (elapsedTime / 1000) / 60;
		int secs = ((int) (elapsedTime / 1000)) % 60;
		// A worked example: 83456 ms gives mins 1, secs 23 and hundredths (83456-60000-23000)/10 = 45,
		// so tmpTime becomes "1:23:45" and tmpTime1 becomes "1:23".
		int hundredths = (int) ((elapsedTime - (mins * 60000) - (secs * 1000)) / 10);

		if (secs < 10) {
			tmpTime1 = "" + mins + ":0" + secs;
		} else {
			tmpTime1 = "" + mins + ":" + secs;
		}

		if (secs < 10) {
			tmpTime = "" + mins + ":0" + secs + ":" + hundredths;
		} else {
			tmpTime = "" + mins + ":" + secs + ":" + hundredths;
		}

		// Only the seconds part is kept. With the 83456 ms example it is 23, not 83.
		totalSeconds = secs;

		// Gives 12000 minus the elapsed hundredths. For example, 83456 ms gives 12000 - 8345 =
		// 3655, and anything over 120 s goes to 0.
		timeBonus = (12000 - (int) (elapsedTime / 10));

		if (timeBonus < 0) {
			timeBonus = 0;

		}



		// The game score is the sum of the points for correct answers only.
		overallScore= totalScore;


		String message = "";


		// The message is chosen by exact numberRight from 0 to 20, with a shared message above 20.
		// The checks are separate ifs, but no two of them can both match.
		if (numberRight == 0) {
			message = "Better luck next time";
		}

		if (numberRight == 1) {
			message = "Not bad, but you can beat this score!";
		}

		if (numberRight == 2) {
			message = "Is there Life On Mars? Who cares? Back to Classic Rock Quiz.";
		}

		if (numberRight == 3) {
			message = "You are living the dream. Just you and Classic Rock quiz";
		}
		if (numberRight == 4) {
			message = "Under Pressure? Not you. Awesome score.";
		}

		if (numberRight == 5) {
			message = "Hells Bells! Great Score.";
		}

		if (numberRight == 6) {
			message = "Sweet Child o’ Classic Rock Quiz – great score!";
		}

		if (numberRight == 7) {
			message = "Gene Simmons just phoned to say you are officially a God of Thunder and Rock n’ Roll!";
		}
		if (numberRight == 8) {
			message = "You are so Rock n Roll. Go and buy a snake!";
		}

		if (numberRight == 9) {
			message = "Congrats. You clearly enjoyed a mispent youth!";
		}

		if (numberRight == 10) {
			message = "Awesome score. For Those About to Quiz ... We Salute You!";
		}
		if (numberRight == 11) {
			message = "Are you this good at everything? You must make your partner very happy.";
		}

		if (numberRight == 12) {
			message = "Have you considered quitting your day job and try to make money from your Classic Rock skills?";
		}

		if (numberRight == 13) {
			message = "Born to be Wild!!!!";
		}
		if (numberRight == 14) {
			message = "Tramps like us – baby we were born to quiz. Great Score.";
		}

		if (numberRight == 15) {
			message = "You are pushing the boundaries of human endeavour!";
		}

		if (numberRight == 16) {
			message = "You're a real live wire!!!";
		}

		if (numberRight == 17) {
			message = "The headline in tomorrow's newspaper: A NEW ROCK 'n' ROLL KNOWLEDGE MASTER DISCOVERED";
		}
		if (numberRight == 18) {
			message = "You're pretty good at this Everlasting Quiz thing aren't you?";
		}

		if (numberRight == 19) {
			message = "Einstein, Galileo, Darwin, Newton and da Vinci combined couldn’t beat that score.";
		}

		if (numberRight == 20) {
			message = "It will read on your tombstone HERE LIES A ROCK 'n' ROLL GENIUS";
		}

		if (numberRight > 20) {
			message = "It pains me to say it but ... you really are the best!";
		}

		//Updating achievements - showing achievements obtained for correct answers in a game of Quiz
		SharedPreferences spPreQAchievements 				= getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		String preqachievementsstring 						= spPreQAchievements.getString("newpreqlist", "");

		// The stored list is comma-joined with a comma after every entry, and split drops trailing
		// empty strings, so "a,b," gives [a, b]. An empty stored string gives one empty entry,
		// which is written back as a leading comma.
		Collection<String> preqachievements 				= new ArrayList<String>(Arrays.asList(preqachievementsstring.split(",")));
		Collection<String> postqachievements 				= new ArrayList<String>();

		SharedPreferences spAchieve 						= getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spAchieve.edit();
		// Thresholds on numberRight. Every threshold passed is marked true again each game, and
		// its display name is added. For example, 6 right adds the names for spA4, spA10 and
		// spA15.
		if (numberRight>1) {
			editor.putBoolean("spA4", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA4a));

		}
		if (numberRight>3) {
			editor.putBoolean("spA10", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA10a));

		}
		if (numberRight>5) {
			editor.putBoolean("spA15", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA15a));

		}
		if (numberRight>7) {
			editor.putBoolean("spA22", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA22a));

		}
		if (numberRight>9) {
			editor.putBoolean("spA28", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA28a));

		}
		if (numberRight>11) {
			editor.putBoolean("spA35", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA35a));

		}
		if (numberRight>13) {
			editor.putBoolean("spA42", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA42a));

		}
		if (numberRight>15) {
			editor.putBoolean("spA49", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA49a));

		}
		if (numberRight>19) {
			editor.putBoolean("spA62", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA62a));

		}

		//Add score to cumulative achievement
		SharedPreferences spcumulativescore 				= getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		// The cumulative score adds overallScore each game. For example, a stored 110000 plus
		// 15000 gives 125000, which passes the 50000 and 100000 thresholds.
		int cumulativeScore                   				= spcumulativescore.getInt("cumulative", 0);
		cumulativeScore=cumulativeScore+overallScore;

		// All the preferences here use the same "MyData" file, so this editor writes to the same
		// store as before.
		editor = spcumulativescore.edit();
		editor.putInt("cumulative", cumulativeScore);
		editor.commit();

		if (cumulativeScore>50000) {
			editor.putBoolean("spA5", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA5a));

		}
		if (cumulativeScore>100000) {
			editor.putBoolean("spA11", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA11a));

		}
		if (cumulativeScore>150000) {
			editor.putBoolean("spA17", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA17a));

		}
		if (cumulativeScore>200000) {
			editor.putBoolean("spA24", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA24a));

		}
		if (cumulativeScore>250000) {
			editor.putBoolean("spA30", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA30a));

		}
		if (cumulativeScore>500000) {
			editor.putBoolean("spA37", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA37a));

		}
		if (cumulativeScore>750000){
			editor.putBoolean("spA44", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA44a));

		}
		if (cumulativeScore>1000000) {
			editor.putBoolean("spA51", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA51a));

		}
		if (cumulativeScore>1250000) {
			editor.putBoolean("spA58", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA58a));

		}
		if (cumulativeScore>1500000) {
			editor.putBoolean("spA64", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA64a));

		}
		if (cumulativeScore>2000000) {
			editor.putBoolean("spA69", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA69a));

		}


		//Add one to GamesPlayed achievement
		SharedPreferences spgamesplayed 					= getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		int gamesPlayed                   					= spgamesplayed.getInt("numberofgames", 0);
		gamesPlayed++;
		editor = spgamesplayed.edit();
		editor.putInt("numberofgames", gamesPlayed);
		editor.commit();
		// These tests are exact equality, so each games-played achievement is added only on the
		// game that reaches 5, 10, 15, 20, 30 and so on up to 80.
		if (gamesPlayed==5) {
			editor.putBoolean("spA6", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA6a));

		}
		if (gamesPlayed==10) {
			editor.putBoolean("spA12", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA12a));

		}
		if (gamesPlayed==15) {
			editor.putBoolean("spA18", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA18a));

		}
		if (gamesPlayed==20) {
			editor.putBoolean("spA25", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA25a));

		}
		if (gamesPlayed==30) {
			editor.putBoolean("spA31", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA31a));

		}
		if (gamesPlayed==40) {
			editor.putBoolean("spA38", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA38a));

		}
		if (gamesPlayed==50) {
			editor.putBoolean("spA45", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA45a));

		}
		if (gamesPlayed==60) {
			editor.putBoolean("spA52", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA52a));

		}
		if (gamesPlayed==70) {
			editor.putBoolean("spA59", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA59a));

		}
		if (gamesPlayed==80) {
			editor.putBoolean("spA65", true);
			editor.commit();
			postqachievements.add(getString(R.string.spA65a));

		}



		// Keeps only names not already in the stored list. If spA4a and spA10a were stored and
		// this game reached spA15 too, only spA15a counts as new.
		List<String> postqachivementsformessage = new ArrayList <>(postqachievements);
		postqachivementsformessage.removeAll(preqachievements);

		//code to print csv of postqachivementsformessage
		StringBuilder csvList = new StringBuilder();
		for(String s : postqachivementsformessage){
			csvList.append(s);
			csvList.append("\n");
		}

		//CSV of new preqlist
		List<String> newpreqachievements = new ArrayList <>(preqachievements);
		// The stored list plus this game's new names, saved as "newpreqlist" for the next game to
		// compare against.
		newpreqachievements.addAll(postqachivementsformessage);


		//Adds the newly unlocked achievements to the newpreqlist in Shared Preferences
		StringBuilder csvList1 = new StringBuilder();
		for(String pq : newpreqachievements){
			csvList1.append(pq);
			csvList1.append(",");

		}

		SharedPreferences.Editor editor3 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE).edit();
		editor3.putString("newpreqlist", csvList1.toString());
		editor3.commit();


		BT_debugger.showIt(fragmentName + "start pre game achievements: " + preqachievements);
		BT_debugger.showIt(fragmentName + "all achievements unlocked in this game: " + postqachievements);
		BT_debugger.showIt(fragmentName + "new achievements unlocked in this game (for message): " + postqachivementsformessage);
		BT_debugger.showIt(fragmentName + "pre game achievements for next game: " + csvList1 );

	//Save completion tally - add 1 to complete if every achievement is set
		SharedPreferences spComplete 						= getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		// Read before the check so it can be raised by one or written back unchanged.
		int completeTally                       			= spComplete.getInt("complete", 0);


		// Each key spA1 to spA76 is read, with a default of false.
		Boolean A1                                 			= spAchieve.getBoolean("spA1",false);
		Boolean A2                                 			= spAchieve.getBoolean("spA2",false);
		Boolean A3                                 			= spAchieve.getBoolean("spA3",false);
		Boolean A4                                 			= spAchieve.getBoolean("spA4",false);
		Boolean A5                                 			= spAchieve.getBoolean("spA5",false);
		Boolean A6                                 			= spAchieve.getBoolean("spA6",false);
		Boolean A7                                 			= spAchieve.getBoolean("spA7",false);
		Boolean A8                                 			= spAchieve.getBoolean("spA8",false);
		Boolean A9                                 			= spAchieve.getBoolean("spA9",false);
		Boolean A10                                			= spAchieve.getBoolean("spA10",false);
		Boolean A11                                			= spAchieve.getBoolean("spA11",false);
		Boolean A12                                			= spAchieve.getBoolean("spA12",false);
		Boolean A13                                			= spAchieve.getBoolean("spA13",false);
		Boolean A14                                			= spAchieve.getBoolean("spA14",false);
		Boolean A15                                			= spAchieve.getBoolean("spA15",false);
		Boolean A16                                			= spAchieve.getBoolean("spA16",false);
		Boolean A17                                			= spAchieve.getBoolean("spA17",false);
		Boolean A18                                			= spAchieve.getBoolean("spA18",false);
		Boolean A19                                			= spAchieve.getBoolean("spA19",false);
		Boolean A20                                			= spAchieve.getBoolean("spA20",false);
		Boolean A21                                			= spAchieve.getBoolean("spA21",false);
		Boolean A22                                			= spAchieve.getBoolean("spA22",false);
		Boolean A23                                			= spAchieve.getBoolean("spA23",false);
		Boolean A24                                			= spAchieve.getBoolean("spA24",false);
		Boolean A25                                			= spAchieve.getBoolean("spA25",false);
		Boolean A26                                			= spAchieve.getBoolean("spA26",false);
		Boolean A27                                			= spAchieve.getBoolean("spA27",false);
		Boolean A28                                			= spAchieve.getBoolean("spA28",false);
		Boolean A29                                			= spAchieve.getBoolean("spA29",false);
		Boolean A30                                			= spAchieve.getBoolean("spA30",false);
		Boolean A31                                			= spAchieve.getBoolean("spA31",false);
		Boolean A32                                			= spAchieve.getBoolean("spA32",false);
		Boolean A33                                			= spAchieve.getBoolean("spA33",false);
		Boolean A34                                			= spAchieve.getBoolean("spA34",false);
		Boolean A35                                			= spAchieve.getBoolean("spA35",false);
		Boolean A36                                			= spAchieve.getBoolean("spA36",false);
		Boolean A37                                			= spAchieve.getBoolean("spA37",false);
		Boolean A38                                			= spAchieve.getBoolean("spA38",false);
		Boolean A39                                			= spAchieve.getBoolean("spA39",false);
		Boolean A40                                			= spAchieve.getBoolean("spA40",false);
		Boolean A41                                			= spAchieve.getBoolean("spA41",false);
		Boolean A42                                			= spAchieve.getBoolean("spA42",false);
		Boolean A43                                			= spAchieve.getBoolean("spA43",false);
		Boolean A44                                			= spAchieve.getBoolean("spA44",false);
		Boolean A45                                			= spAchieve.getBoolean("spA45",false);
		Boolean A46                                			= spAchieve.getBoolean("spA46",false);
		Boolean A47                                			= spAchieve.getBoolean("spA47",false);
		Boolean A48                                			= spAchieve.getBoolean("spA48",false);
		Boolean A49                                			= spAchieve.getBoolean("spA49",false);
		Boolean A50                                			= spAchieve.getBoolean("spA50",false);
		Boolean A51                                			= spAchieve.getBoolean("spA51",false);
		Boolean A52                                			= spAchieve.getBoolean("spA52",false);
		Boolean A53                                			= spAchieve.getBoolean("spA53",false);
		Boolean A54                                			= spAchieve.getBoolean("spA54",false);
		Boolean A55                                			= spAchieve.getBoolean("spA55",false);
		Boolean A56                                			= spAchieve.getBoolean("spA56",false);
		Boolean A57                                			= spAchieve.getBoolean("spA57",false);
		Boolean A58                                			= spAchieve.getBoolean("spA58",false);
		Boolean A59                                			= spAchieve.getBoolean("spA59",false);
		Boolean A60                                			= spAchieve.getBoolean("spA60",false);
		Boolean A61                                			= spAchieve.getBoolean("spA61",false);
		Boolean A62                                			= spAchieve.getBoolean("spA62",false);
		Boolean A63                                			= spAchieve.getBoolean("spA63",false);
		Boolean A64                                			= spAchieve.getBoolean("spA64",false);
		Boolean A65                                			= spAchieve.getBoolean("spA65",false);
		Boolean A66                                			= spAchieve.getBoolean("spA66",false);
		Boolean A67                                			= spAchieve.getBoolean("spA67",false);
		Boolean A68                                			= spAchieve.getBoolean("spA68",false);
		Boolean A69                                			= spAchieve.getBoolean("spA69",false);
		Boolean A70                                			= spAchieve.getBoolean("spA70",false);
		Boolean A71                                			= spAchieve.getBoolean("spA71",false);
		Boolean A72                                			= spAchieve.getBoolean("spA72",false);
		Boolean A73                                			= spAchieve.getBoolean("spA73",false);
		Boolean A74                                			= spAchieve.getBoolean("spA74",false);
		Boolean A75                                			= spAchieve.getBoolean("spA75",false);
		Boolean A76                                			= spAchieve.getBoolean("spA76",false);




								// The tally goes up by one for each game that ends with all 76
								// flags true.
								if 									(		A1== true &&
															    A2== true &&
		                                                        A3== true &&
		                                                        A4== true &&
		                                                        A5== true &&
		                                                        A6== true &&
		                                                        A7== true &&
		                                                        A8== true &&
		                                                        A9== true &&
		                                                        A10== true &&
																A11== true &&
																A12== true &&
																A13== true &&
																A14== true &&
																A15== true &&
																A16== true &&
																A17== true &&
																A18== true &&
																A19== true &&
																A20== true &&
																A21== true &&
																A22== true &&
																A23== true &&
																A24== true &&
																A25== true &&
																A26== true &&
																A27== true &&
																A28== true &&
																A29== true &&
																A30== true &&
		                                                        A31== true &&
		                                                        A32== true &&
		                                                        A33== true &&
		                                                        A34== true &&
		                                                        A35== true &&
		                                                        A36== true &&
		                                                        A37== true &&
		                                                        A38== true &&
		                                                        A39== true &&
		                                                        A40== true &&
		                                                        A41== true &&
		                                                        A42== true &&
		                                                        A43== true &&
		                                                        A44== true &&
		                                                        A45== true &&
		                                                        A46== true &&
		                                                        A47== true &&
		                                                        A48== true &&
		                                                        A49== true &&
		                                                        A50== true &&
		                                                        A51== true &&
		                                                        A52== true &&
		                                                        A53== true &&
		                                                        A54== true &&
		                                                        A55== true &&
		                                                        A56== true &&
		                                                        A57== true &&
		                                                        A58== true &&
		                                                        A59== true &&
		                                                        A60== true &&
		                                                        A61== true &&
		                                                        A62== true &&
		                                                        A63== true &&
		                                                        A64== true &&
		                                                        A65== true &&
		                                                        A66== true &&
		                                                        A67== true &&
		                                                        A68== true &&
		                                                        A69== true &&
		                                                        A70== true &&
		                                                        A71== true &&
		                                                        A72== true &&
		                                                        A73== true &&
		                                                        A74== true &&
		                                                        A75== true &&
		                                                        A76== true
  							)
			{


				completeTally++;
				editor3 = spComplete.edit();
				editor3.putInt("complete", completeTally);
				editor3.commit();


			} else {
				editor3 = spComplete.edit();
				editor3.putInt("complete", completeTally);
				editor3.commit();

			}


		// Get the count with separators
		String NumberRight = NumberFormat.getIntegerInstance().format(numberRight);
		String OverallScore = NumberFormat.getIntegerInstance().format(overallScore);
		String GamesPlayed = NumberFormat.getIntegerInstance().format(gamesPlayed);
		String CumulativeScore = NumberFormat.getIntegerInstance().format(cumulativeScore);

		LayoutInflater inflater = getActivity().getLayoutInflater();
		View v = inflater.inflate(R.layout.alert_dialog, null);
		AlertDialog.Builder adbuilder = new AlertDialog.Builder(getActivity());
		// The dialog cannot be dismissed by touching outside or pressing back, so its button is
		// the way out.
		adbuilder.setCancelable(false);
		adbuilder.setView(v);
		titleText = (TextView) v.findViewById(R.id.title);
		messageText = (TextView) v.findViewById(R.id.message);
		btn_cancel = (Button) v.findViewById(R.id.btn_cancel);

		titleText.setTextColor(0xFF00DDFF);

		int completeTally1 = spComplete.getInt("complete", 0);
		String tmpResults ="";
		String completeMessage = getResources().getString(R.string.complete);

		// The completion text shows only when the tally is exactly 1, which is the first game
		// ending with every flag set. Higher tallies get the normal summary.
		if (completeTally1==1) {

			titleText.setText("GAME COMPLETE");
			tmpResults += "\n";
			tmpResults += "\n" + completeMessage;
			tmpResults += "\n";
		} else {

			// The two summaries differ only in whether the list of newly unlocked names is
			// included.
			if (postqachivementsformessage.isEmpty()) {
				titleText.setText("QUIZ COMPLETE");
				tmpResults += "\nCorrect Answers: " + NumberRight;
				tmpResults += "\nYour Game Score: " + OverallScore;
				tmpResults += "\n";
				tmpResults += "\n" + message;
				tmpResults += "\n";

				tmpResults += "\nTotal Games Played: "+ GamesPlayed;
				tmpResults += "\nYour Cumulative Score: " + CumulativeScore;
				tmpResults += "\n";
			} else {
				titleText.setText("QUIZ COMPLETE");
				tmpResults +="\nCorrect Answers: " + NumberRight;
				tmpResults += "\nYour Game Score: " + OverallScore;
				tmpResults += "\n";
				tmpResults += "\n" + message;
				tmpResults += "\n";
				tmpResults += "\nYou have just unlocked the following rock stars: ";
				tmpResults += "\n";
				tmpResults += "\n" + csvList;
				tmpResults += "\nTotal Games Played: "+ GamesPlayed;
				tmpResults += "\nYour Cumulative Score: " + CumulativeScore;
				tmpResults += "\n";
			}

		}
		messageText.setText(tmpResults);

		final AlertDialog ad1 = adbuilder.create();

		ad1.show();


		SharedPreferences spgamesplayed1 					= getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		 // Read again after the commit above, so this holds the count that includes this game.
		 gamesPlayed                = spgamesplayed1.getInt("numberofgames", 0);
		BT_debugger.showIt(fragmentName + " :gamesPlayed = " + gamesPlayed);

		// The interstitial ad is only shown after every second game
		if (gamesPlayed % 2 == 0) {
			divby2=true;
		} else {
			divby2=false;
		}
		BT_debugger.showIt(fragmentName + " :divby2 Boolean = " + divby2);

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// After the dialog closes and the ad is shown or skipped, both branches load the
				// screen with nickname "Ex 4".
				if (R.id.btn_cancel == v.getId()) {
					ad1.cancel();

					if (divby2 && mInterstitialAd.isLoaded()) {

						mInterstitialAd.show();
						BT_debugger.showIt(fragmentName + " :ad shown = yes");
					} else {

						BT_debugger.showIt(fragmentName + " :ad shown = no");

					}
					BT_item nextScreenObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Ex 4");
					loadScreenObject(null, nextScreenObject);

				} else {

					BT_item nextScreenObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Ex 4");
					loadScreenObject(null, nextScreenObject);
				}
			}

		});

	}

	/**
	 * Fades the view from transparent to opaque over 1200 ms. The view is made visible after the
	 * animation starts so it is drawn.
	 */
	public void fadeImageIn(ImageView theImageView) {

		BT_debugger.showIt(fragmentName + ":fadeImageIn");

		try {

			theImageView.setVisibility(View.INVISIBLE);

			Animation animation = new AlphaAnimation(0.0f, 1.0f);
			animation.setDuration(1200);

			theImageView.startAnimation(animation);
			theImageView.setVisibility(View.VISIBLE);

		} catch (Exception e) {

		}

	}

	/**
	 * Called just after fadeImageIn in answerClick. startAnimation replaces the view's running
	 * animation, so the image fades from opaque over 1200 ms and stays INVISIBLE once the
	 * animation is over.
	 */
	public void fadeImageOut(ImageView theImageView) {

		BT_debugger.showIt(fragmentName + ":fadeImageOut");

		try {

			theImageView.setVisibility(View.VISIBLE);

			Animation animation = new AlphaAnimation(1.0f, 0.0f);
			animation.setDuration(1200);

			theImageView.startAnimation(animation);
			theImageView.setVisibility(View.INVISIBLE);

		} catch (Exception e) {

		}

	}

	/**
	 * Fades the question image in over 1200 ms and leaves it visible. The callers hide it first.
	 */
	public void showQuestionImage() {

		BT_debugger.showIt(fragmentName + ":showQuestionImage");

		try {

			Animation animation = new AlphaAnimation(0.0f, 1.0f);
			animation.setDuration(1200);

			imgQuestion.startAnimation(animation);
			imgQuestion.setVisibility(View.VISIBLE);

		} catch (Exception e) {

		}

	}

	/**
	 * Slides buttons 1 and 3 in from one parent width to the left and buttons 2 and 4 from one
	 * width to the right, all over 500 ms to their own places.
	 */
	public void slideButtons() {

		BT_debugger.showIt(fragmentName + ":slideButtons");

		try {

			btnAnswer_1.setVisibility(View.VISIBLE);
			btnAnswer_2.setVisibility(View.VISIBLE);
			btnAnswer_3.setVisibility(View.VISIBLE);
			btnAnswer_4.setVisibility(View.VISIBLE);

			Animation animation1 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
			animation1.setDuration(500);

			Animation animation2 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
			animation2.setDuration(500);

			Animation animation3 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
			animation3.setDuration(500);

			Animation animation4 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
			animation4.setDuration(500);

			btnAnswer_1.startAnimation(animation1);
			btnAnswer_2.startAnimation(animation2);
			btnAnswer_3.startAnimation(animation3);
			btnAnswer_4.startAnimation(animation4);

		} catch (Exception e) {

		}

	}

	/**
	 * Makes the question text visible and fades it in over 500 ms.
	 */
	public void slideQuestion() {

		BT_debugger.showIt(fragmentName + ":slideQuestion");

		try {

			txtQuestion.setVisibility(View.VISIBLE);

			Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
			fadeIn.setDuration(500);

			txtQuestion.startAnimation(fadeIn);

		} catch (Exception e) {

		}

	}

	/**
	 * Posted after each answer. It shows the next question, or ends the game, once
	 * quizQuestionDelay has passed.
	 */
	private Runnable mDelayTask = new Runnable() {

		public void run() {

			// sendMessage sets the message's target to updateTimeHandler, so that Handler receives
			// it even though delayHandler obtained it.
			updateTimeHandler.sendMessage(delayHandler.obtainMessage());
			showNextQuestion();
		}

	};

	Handler delayHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			delayHandler.removeCallbacks(mUpdateTimeTask);

		}

	};

	/**
	 * Each message re-posts mUpdateTimeTask after 100 ms, keeping the clock loop going until
	 * endQuiz or onStop removes the task.
	 */
	Handler updateTimeHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			long millis = System.currentTimeMillis() - startTime;
			int seconds = (int) (millis / 1000);
			int minutes = seconds / 60;
			seconds = seconds % 60;


			updateTimeHandler.removeCallbacks(mUpdateTimeTask);
			updateTimeHandler.postDelayed(mUpdateTimeTask, 100);

		}

	};



	/**
	 * Sends a message to updateTimeHandler, which posts this task again. The two make a 100 ms
	 * loop.
	 */
	private Runnable mUpdateTimeTask = new Runnable() {

		public void run() {

			updateTimeHandler.sendMessage(updateTimeHandler.obtainMessage());
		}

	};



	/**
	 * Receives the worker's message on the thread that made the fragment. An empty download hides
	 * progress and alerts; otherwise the JSON goes to parseScreenData.
	 */
	Handler downloadScreenDataHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (JSONData.length() < 1) {
				hideProgress();
				showAlert(getString(R.string.errorTitle), getString(R.string.errorDownloadingData));
			} else {
				parseScreenData(JSONData);
			}

		}

	};


	/**
	 * Downloads the screen data on a background thread, saves it under saveAsFileName, stores the
	 * text in JSONData and then messages downloadScreenDataHandler. onStop waits for it with join.
	 */
	public class DownloadScreenDataWorker extends Thread {

		/**
		 * Set by refreshScreenData and onStop.
		 */
		boolean threadRunning=false;
		String downloadURL ="";
		String saveAsFileName ="";

		void setThreadRunning(boolean bolRunning) {
			threadRunning=bolRunning;
		}

		void setDownloadURL(String theURL) {
			downloadURL =theURL;
		}

		void setSaveAsFileName(String theFileName) {
			saveAsFileName =theFileName;
		}

		@Override
		public void run() {

			welnonia_appDelegate.rootApp.setCurrentScreenData(screenData);

			// The URL comes from the outer dataURL with mergeBTVariablesInString applied to it.
			String useURL = BT_strings.mergeBTVariablesInString(dataURL);
			BT_debugger.showIt(fragmentName + ": downloading screen data from " + useURL);

			BT_downloader objDownloader = new BT_downloader(useURL);
			// Saving under this name lets a later onResume find the data in the cache and skip the
			// download.
			objDownloader.setSaveAsFileName(saveAsFileName);
			// Whatever downloadTextData returns becomes JSONData. An empty result makes the
			// handler show the download error.
			JSONData = objDownloader.downloadTextData();

			setThreadRunning(false);
			// JSONData is set before this message is sent, so the handler reads the finished
			// download.
			downloadScreenDataHandler.sendMessage(downloadScreenDataHandler.obtainMessage());

		}

	}

}
