/*
 * Runs a one-question quiz game as a fragment. It copies a bundled JSON question file to the
 * cache, parses it into BT_items, picks the question numbered after the one stored from the
 * previous game, shows it with four shuffled answers, scores the tap, then ends the game with a
 * results dialog. Control runs onResume, parseScreenData, startCountdown, startQuiz,
 * showNextQuestion, answerClick, mDelayTask and back to showNextQuestion, which calls endQuiz; the
 * quiz start and the move to the next question are posted through Handlers. Static counters and
 * the "MyData" SharedPreferences file carry state across games. onStop removes pending posts and
 * onStart reposts them.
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
import android.graphics.Typeface;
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
	 * Members used here without being declared (screenData, fragmentName, screenItemId,
	 * showProgress, hideProgress, showAlert, loadScreenObject) come from BT_fragment's hierarchy.
	 * Many counters are static, so every instance of this screen shares them, and onCreateView and
	 * startQuiz reset them.
	 */
	public class KO_crqPyramids extends BT_fragment {

		/**
		 * Correct answers in the current game; endQuiz gives a score of 5000 only when this is
		 * exactly 1.
		 */
		public static int numberRight;
		/**
		 * Sum of right and wrong answers, recomputed by answerClick after each answer.
		 */
		public static int numberRightnWrong;
		/**
		 * The "messagePyramid" text of the question just answered; endQuiz shows it under the
		 * correct answer.
		 */
		private String messagePyramid;
		/**
		 * The "correctAnswerText" of the question just answered; used for button colours, scoring
		 * and the results dialog.
		 */
		private String correctAnswer;
		public ImageView imgQuestion;
		public TextView txtQuestion;
		public TextView txtCorrect;
		public Button btnAnswer_1;
		public Button btnAnswer_2;
		public Button btnAnswer_3;
		public Button btnAnswer_4;
		Button btn_back;
		Button btn_i;
		public Button btn_cancel;
		Button btn_playagain;
		Button btn_gamemenu;
		public TextView titleText;
		public TextView messageText;
		/**
		 * Index into childItems of the question on screen. answerClick advances it,
		 * showNextQuestion ends the game once it reaches childItems.size(), endQuiz sets it back
		 * to 0, and onStart reads it to tell whether a next question was pending.
		 */
		public static int currentQuestion;
		/**
		 * Application context, kept static; used to build the interstitial ad and the rounded
		 * BitmapDrawables.
		 */
		public static Context context;

		public int numberWrong;
		public int numberStreak;
		public static int totalScore;
		/**
		 * Null until startQuiz first sets it. onStart treats null as "quiz not started yet", and
		 * updateTimeHandler and endQuiz subtract it, so both must only run after startQuiz.
		 */
		public Long startTime;
		public int totalSeconds;
		public static int timeBonus;
		/**
		 * Score of the game just finished, 5000 or 0; endQuiz adds it to the stored cumulative
		 * score and the share text quotes it.
		 */
		public static int overallScore;
		public static int level;
		/**
		 * 0 while a question is being answered, 1 after endQuiz; answerClick uses it to switch the
		 * four buttons between answering and the finished-game actions.
		 */
		public int quizIsComplete;
		/**
		 * 1 while a tap may be taken as an answer. answerClick sets it to 0 so further taps are
		 * ignored until showNextQuestion sets it back to 1.
		 */
		public int allowNext;
		public ArrayList<Bitmap> bonusImages;
		/**
		 * The "allQuestionsNumber" of the question last shown; showNextQuestion also saves it as
		 * "lastPyramidQuestionAsked".
		 */
		public static int lastQuestionAsked = 0;
		public int lastQuestionAskedFromSP = 0;
		public int newFirstQuestion = 0;
		/**
		 * Stored question number at which startQuiz wraps the sequence back to question 1.
		 */
		public int childItemSize = 90;
		/**
		 * Set by endQuiz when the number of games played is a multiple of 4; the dialog buttons
		 * only show the interstitial while it is true.
		 */
		Boolean divby4 = false;

		public boolean didCreate = false;
		/**
		 * True once parseScreenData has read a child array. onResume only loads data while it is
		 * false, and onStart only reposts the countdown when it is true.
		 */
		private boolean didLoadData = false;
		/**
		 * Filled by DownloadScreenDataWorker on its own thread and read by
		 * downloadScreenDataHandler; an empty string means the download gave no data.
		 */
		private String JSONData = "";
		/**
		 * Questions of the current game. parseScreenData fills it with every parsed item, then
		 * startQuiz narrows it to the selected questions.
		 */
		private ArrayList<BT_item> childItems = null;
		/**
		 * Name of the question file; onCreateView sets it, and refreshScreenData downloads from it
		 * when no cached copy exists.
		 */
		private String dataURL = "";
		private String saveAsFileName = "";
	
		/**
		 * Only set by refreshScreenData; onStop waits for it to finish.
		 */
		private DownloadScreenDataWorker downloadScreenDataWorker;
	
		// Settings for this quiz
		private int quizStartCountdownSeconds = 3;
		private int quizCountdownSeconds = 0;
		/**
		 * How many numbered questions startQuiz picks; parseScreenData lowers it to the number of
		 * parsed items when fewer exist.
		 */
		private int quizNumberOfQuestions = 0;
		/**
		 * Seconds between an answer and the next question; answerClick replaces values above 10
		 * with 2.
		 */
		private int quizQuestionDelay = 0;
		/**
		 * "1" or "yes" in any case makes startQuiz pick questions by number from questionPool.
		 */
		private String quizRandomizeQuestions = "";
		/**
		 * "1" makes answerClick colour the buttons to reveal the correct answer.
		 */
		private String quizShowCorrectAnswers = "";
		/**
		 * Sound files looked up under the BT_Audio assets; a name of one character or less, or a
		 * missing asset, leaves that player null.
		 */
		private String quizSoundEffectFileNameCorrect = "";
		private String quizSoundEffectFileNameIncorrect = "";
		private String quizSoundEffectFileNameFinished = "";
		private String quizSoundEffectFileNameReward = "";
		/**
		 * Above 0, question images get rounded corners of this radius.
		 */
		private int quizImageCornerRadius = 0;
		private String quizFontColorQuestions = "";
		private String quizFontColorAnswers = "";
		
		static String tmpTime1 = "";
		/**
		 * Every parsed item, kept across games so that startQuiz can choose from the full set each
		 * time while childItems holds only the chosen ones.
		 */
		public ArrayList<BT_item> questionPool;
		/**
		 * Players are created by setupQuizSounds and released and nulled by killQuizSounds;
		 * answerClick plays a sound only when its player is not null.
		 */
		public MediaPlayer soundPlayerCorrect;
		public MediaPlayer soundPlayerIncorrect;
		public MediaPlayer soundPlayerFinished;
		public MediaPlayer soundPlayerReward;

		/**
		 * Loaded once per view in onCreateView and shown from the results dialog when divby4 is
		 * true and loading has finished.
		 */
		private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
		public static String itemNickname;

		/**
		 * Builds the view, fixes the quiz settings, resets the counters, copies the question file
		 * to the cache, wires the buttons and shows the explanation on first run. Data loading
		 * itself waits for onResume.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

			// Save a reference to this app's Context, useful if we need it for Toasts
			context = this.getActivity().getApplicationContext();

			// Tell the device not to rotate from portrait mode automatically
			this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			BT_debugger.showIt(fragmentName + ":onCreateView JSON itemId: \"" + this.screenData.getItemId() + "\" itemType: \"" + this.screenData.getItemType() + "\" itemNickname: \"" + this.screenData.getItemNickname() + "\"");

			// Final because the info button's listener applies it inside the dialog it builds.
			final Typeface os = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans.ttf");
			Typeface italic = Typeface.createFromAsset(getActivity().getAssets(), "fonts/JunicodeBoldItalic.ttf");

			itemNickname = BT_strings.getJsonPropertyValue(this.screenData.getJsonObject(), "itemNickname", "");

			// Load the layout resource for the new configuration
			View thisScreensView = inflater.inflate(R.layout.ko_crqpyramid, container, false);
			// An empty list from the start, so parseScreenData's alert check has a list even if it
			// fails before filling one.
			this.childItems = new ArrayList<BT_item>();

			// Public in-app file name to save screen data as
			this.saveAsFileName = this.screenData.getItemId() + "_screenData.txt";

			// Quiz settings, most of them fixed for this game
			this.quizRandomizeQuestions = "1";
			this.quizShowCorrectAnswers = "1";
			this.quizSoundEffectFileNameCorrect = "right.mp3";
			this.quizSoundEffectFileNameIncorrect = "wrong.mp3";
			// The finished and reward sounds come from the screen's JSON; with the "" default
			// setupQuizSounds skips them.
			this.quizSoundEffectFileNameFinished = BT_strings.getJsonPropertyValue(this.screenData.getJsonObject(), "quizSoundEffectFileNameFinished", "");
			this.quizSoundEffectFileNameReward = BT_strings.getJsonPropertyValue(this.screenData.getJsonObject(), "quizSoundEffectFileNameReward", "");
			this.quizFontColorQuestions = "#ffffff";
			this.quizFontColorAnswers = "#ffffff";
			// One question per game; parseScreenData can only lower this, so a game asks at most
			// one question.
			this.quizNumberOfQuestions = 1;
			// One second, so answerClick waits 1000 ms before showing the next question.
			this.quizQuestionDelay = 1;
			this.quizImageCornerRadius = 0;
		    
			// Set the phone/tablet's output stream to the media stream (volume button in Settings)
		    this.getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
		    
		    // No MediaPlayer instances yet, setupQuizSounds() creates them
		    this.soundPlayerCorrect = null;
		    this.soundPlayerIncorrect = null;
		    this.soundPlayerFinished = null;
		    this.soundPlayerReward = null;

			context = this.getActivity().getApplicationContext();

			// Interstitial ads after Game Over screen
			mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
			mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_pyramid));
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);

			// Resetting here matters because several of these counters are static and keep values
			// from an earlier instance.
			this.numberRight = 0;
			this.numberWrong = 0;
			this.numberRightnWrong = 0;
			this.numberStreak = 0;
			this.currentQuestion = 0;
			this.totalSeconds = 0;
			this.totalScore = 0;
			this.allowNext = 0;
			this.quizIsComplete = 0;
			this.timeBonus = 0;
			this.overallScore = 0;

			// game data unique to this game
			childItems = new ArrayList<BT_item>();
			// questions data
			dataURL = "crq_pyramid_90_20180107.txt";
			// The same name is used as the cache file name, so the copy made next is what onResume
			// finds.
			saveAsFileName = dataURL;
			// Copies the bundled file from the BT_Docs assets into the cache, so
			// doesCachedFileExist is true in onResume and the file is parsed locally instead of
			// downloaded.
			BT_fileManager.copyAssetToCache("BT_Docs", dataURL);

			btn_back = (Button) thisScreensView.findViewById(R.id.btn_back);
			btn_back.setText("\u2190");
			btn_back.setTypeface(null,Typeface.BOLD);

			btn_i = (Button) thisScreensView.findViewById(R.id.btn_i);
			btn_i.setText("i");
			btn_i.setTypeface(italic);

			// The back button loads the screen nicknamed "Game Menu" rather than popping the back
			// stack.
			btn_back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
		    		// Back to the game menu
					BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Game Menu");
		    		KO_crqPyramids.this.loadScreenObject(null, tapScreenLoadObject);
				}
			});

			// Shows the same explanation text as showexplanationdialog, with a different title and
			// the OpenSans font applied to every text.
			btn_i.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					LayoutInflater layoutInflater = KO_crqPyramids.this.getActivity().getLayoutInflater();
					final View v1 = layoutInflater.inflate(R.layout.alert_dialog_unlock, null);

					AlertDialog.Builder adbuilder  = new AlertDialog.Builder(getActivity());
					// Not cancelable, so only the button below closes the dialog.
					adbuilder.setCancelable(false);
					adbuilder.setView(v1);
					TextView titleText = (TextView)v1.findViewById(R.id.title);
					titleText.setTypeface(os);

					TextView messageText = (TextView)v1.findViewById(R.id.message);
					messageText.setTypeface(os);

					final Button btn_cancel = (Button)v1.findViewById(R.id.btn_cancel);
					btn_cancel.setTypeface(os);

					titleText.setText( "CODEBREAKER");
					titleText.setTextColor(0xFF00DDFF);
					messageText.setText(R.string.pyramid_explanation_text);
					btn_cancel.setText("Got It");
					final AlertDialog ad1 = adbuilder.create();
					ad1.show();

					btn_cancel.setOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {

							if (R.id.btn_cancel == v.getId()) {
								ad1.cancel();
							}
						}
					});
				}
			});

			// The question views are looked up once here and reused by every later method.
			this.imgQuestion = (ImageView)thisScreensView.findViewById(R.id.imgQuestion);
			this.txtQuestion = (TextView)thisScreensView.findViewById(R.id.txtQuestion);
			this.txtCorrect = (TextView)thisScreensView.findViewById(R.id.txtCorrect);
			this.txtQuestion.setTextColor(BT_color.getColorFromHexString(quizFontColorQuestions));
			this.txtCorrect.setTextColor(BT_color.getColorFromHexString(quizFontColorQuestions));
			
			this.btnAnswer_1 = (Button)thisScreensView.findViewById(R.id.btnAnswer_1);
			this.btnAnswer_2 = (Button)thisScreensView.findViewById(R.id.btnAnswer_2);
			this.btnAnswer_3 = (Button)thisScreensView.findViewById(R.id.btnAnswer_3);
			this.btnAnswer_4 = (Button)thisScreensView.findViewById(R.id.btnAnswer_4);
			// Answer buttons stay hidden until showNextQuestion or slideButtons shows them.
			this.btnAnswer_1.setVisibility(View.INVISIBLE);
			this.btnAnswer_2.setVisibility(View.INVISIBLE);
			this.btnAnswer_3.setVisibility(View.INVISIBLE);
			this.btnAnswer_4.setVisibility(View.INVISIBLE);
			this.btnAnswer_1.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers)); 
			this.btnAnswer_2.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers)); 
			this.btnAnswer_3.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers)); 
			this.btnAnswer_4.setTextColor(BT_color.getColorFromHexString(quizFontColorAnswers));

			// Standard Background images for Buttons
			this.btnAnswer_1.setBackgroundResource(R.drawable.emerald_button);
			this.btnAnswer_2.setBackgroundResource(R.drawable.emerald_button);
			this.btnAnswer_3.setBackgroundResource(R.drawable.emerald_button);
			this.btnAnswer_4.setBackgroundResource(R.drawable.emerald_button);
			
			// Button Listeners
			this.btnAnswer_1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					answerClick(v);
				}
			});		
			this.btnAnswer_2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					answerClick(v);
				}
			});
			this.btnAnswer_3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					answerClick(v);
				}
			});
			this.btnAnswer_4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					answerClick(v);
				}
			});

			// The "spexplanationshown" flag in "MyData" makes the how-to-play dialog appear only
			// until it has been shown once.
			SharedPreferences spExplanationShown = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
			Boolean HasExplanationBeenShown = spExplanationShown.getBoolean("spexplanationshown", false);
			BT_debugger.showIt(fragmentName + ": " +  HasExplanationBeenShown);
			if (HasExplanationBeenShown == false){
				showexplanationdialog();
				SharedPreferences.Editor editor1 = spExplanationShown.edit();
				editor1.putBoolean("spexplanationshown", true);
				// commit writes synchronously, so the flag is stored before the view is returned.
				editor1.commit();
				BT_debugger.showIt(fragmentName + ": " + "Explanation Boolean is now TRUE");
			}

			// Make sure the app knows this Fragment exists.
			didCreate = true;

			return thisScreensView;
		}
		

		/**
		 * Reposts work that onStop removed, using the quiz state to tell which post was pending.
		 */
		@Override
		public void onStart() {
			super.onStart();
			// onStop removed a pending countdown or next question, so it is posted again
			if (this.didLoadData && this.startTime == null) this.updateCountdownHandler.postDelayed(mUpdateCountdownTask, 100);
			// allowNext 0 with currentQuestion above 0 means an answer was taken and the next
			// question was waiting; for example after answering question 0, currentQuestion is 1
			// and the delay task is posted again.
			if (this.allowNext == 0 && this.currentQuestion > 0) delayHandler.postDelayed(mDelayTask, this.quizQuestionDelay * 1000);
		}

		
	    /**
	     * Loads the question data once per fragment and prepares the sound players on every
	     * resume, pairing with onPause, which releases them.
	     */
	    @Override
	    public void onResume() {
	    	super.onResume();
	    	
				// Once didLoadData is true, later resumes skip loading and keep the current game.
				if (this.didLoadData == false && this.saveAsFileName.length() > 1) {
					
					// Check if a publicly-accessible copy of this screen data has been saved to the device before
					if (BT_fileManager.doesCachedFileExist(this.saveAsFileName) == true) {
						BT_debugger.showIt(fragmentName + ":onStart using cached screen data");
						String parseData = BT_fileManager.readTextFileFromCache(this.saveAsFileName);
						parseScreenData(parseData);
				
					} else if (this.dataURL.length() > 1) {
						// File not downloaded before, and there is a URL for this screen's JSON/XML data source
						BT_debugger.showIt(fragmentName + ":onStart downloading screen data from URL");
						refreshScreenData();	
		
					} else {
						// No data for this screen yet - probably still in development ...
						BT_debugger.showIt(fragmentName + ":onStart using data from app's configuration file");
						parseScreenData("");
					}
				}
	 
			// Prepare the MediaPlayer instances for this quiz's sound effects
			setupQuizSounds();
			
	    } // end of onResume
	    
	 
	    /**
	     * Releases the sound players whenever the screen is paused; onResume recreates them.
	     */
	    @Override
	    public void onPause() {
	    	super.onPause();
			BT_debugger.showIt(fragmentName + ":onPause");		
			killQuizSounds();
	    }

	    /**
	     * Stops background work: waits for a running download, removes every pending Handler post
	     * and releases the players.
	     */
	    @Override
	    public void onStop() {
	    	super.onStop();
			BT_debugger.showIt(fragmentName + ":onStop");		
			// join can be interrupted; the loop repeats it until the worker thread has ended.
			boolean retry = true;
			if (downloadScreenDataWorker != null) {
				// run does not check this flag, so join below waits until the download has
				// finished and its message has been posted.
				downloadScreenDataWorker.setThreadRunning(false);
				while (retry) {
					try {
						downloadScreenDataWorker.join();
						retry = false;
					} catch (Exception e) {}
				}
			}
			
			// Removing the posted Runnables stops the quiz start, the time tick and a pending next
			// question while the screen is stopped.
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
	    

		/**
		 * Rebuilds childItems and questionPool from the given JSON string, or from the screen
		 * configuration when the string is empty, then clamps the question count and starts the
		 * countdown. Returns early on success; otherwise it hides progress and alerts when no
		 * items were read.
		 */
		public void parseScreenData(String theJSONString) {
			// Called by onResume or the handler after this screen's data is downloaded
			
			BT_debugger.showIt(fragmentName + ":parseScreenData");
			JSONObject jsonObject;
			JSONArray jArray;
			JSONObject tmpJson;
			BT_item tmpItem;
			
			// Views stay hidden until showNextQuestion shows the first question.
			this.txtCorrect.setVisibility(View.INVISIBLE);
			this.txtQuestion.setVisibility(View.INVISIBLE);
			this.btnAnswer_1.setVisibility(View.INVISIBLE);
			this.btnAnswer_2.setVisibility(View.INVISIBLE);
			this.btnAnswer_3.setVisibility(View.INVISIBLE);
			this.btnAnswer_4.setVisibility(View.INVISIBLE);

			// Both lists are new, so a second parse replaces the questions rather than adding to
			// them.
			this.questionPool = new ArrayList<BT_item>();
			this.childItems = new ArrayList<BT_item>();
			
			try {
				// Check if there's data to parse
				jArray = null;
				// An empty string selects the "childItems" array of this screen's own
				// configuration.
				if (theJSONString.length() < 1) {
					// Data read from app's JSON configuration file
					if (this.screenData.getJsonObject().has("childItems")) {
						jArray = this.screenData.getJsonObject().getJSONArray("childItems");
					}
				} else {
					// Data downloaded from server or read from cache
					jsonObject = new JSONObject(theJSONString);
					if (jsonObject.has("childItems")) {
						jArray = jsonObject.getJSONArray("childItems");
					}
				}	
				
				// Check if child items were read from a configuration file or the downloaded data
				if (jArray != null) {
					// We have child items, good to start parsing ...
	
					for (int i = 0; i < jArray.length(); i++) {
						// A non-object entry throws here; the catch below logs it and the alert
						// path runs if no items were added yet.
						tmpJson = jArray.getJSONObject(i);
						tmpItem = new BT_item();

							if (tmpJson.has("itemId")) {
								tmpItem.setItemId(tmpJson.getString("itemId"));
							}
							if (tmpJson.has("itemType")) {
								tmpItem.setItemType(tmpJson.getString("itemType"));
							}
							
							tmpItem.setJsonObject(tmpJson);
							this.childItems.add(tmpItem);
							// The same BT_item goes into both lists; startQuiz later rebuilds
							// childItems from questionPool.
							this.questionPool.add(tmpItem);
					}
					
					
					// Check if user specified a subset of questions
					if (this.quizNumberOfQuestions < 1) {
						// Use all available questions
						this.quizNumberOfQuestions = this.childItems.size();
					} else if (this.childItems.size() <= this.quizNumberOfQuestions) {
						// More questions from configuration than available child items, adjust this count
						this.quizNumberOfQuestions = this.childItems.size();
					}
				
					// With the count fixed at 1 and 90 parsed items it stays 1; with an empty
					// array it becomes 0, and startQuiz then picks no question.
					this.didLoadData = true;
					
					this.hideProgress();
					// Start the countdown to the quiz ...
					startCountdown();
					// The return skips the error alert below, which is only for a missing array or
					// a parsing exception.
					return;

				} else {
					// Child data not yet setup?
					BT_debugger.showIt(fragmentName + ":parseScreenData NO CHILD ITEMS?");
				}
				
			} catch (Exception ex) {
				BT_debugger.showIt(fragmentName + ":parseScreenData EXCEPTION " + ex.toString());
			}
			
			this.hideProgress();
			// Items read before an exception still count, so the alert only shows when none were
			// added.
			if (this.childItems.size() < 1) {
				// Uh-ohh
				showAlert(getString(R.string.errorTitle), getString(R.string.errorItems));
			}
		}
		

		/**
		 * Hides the quiz views, shows progress and starts a new worker thread; the worker's
		 * handler later calls parseScreenData or shows an error.
		 */
		public void refreshScreenData() {
			// Retrieve the screen detail JSON data from the corresponding URL
			BT_debugger.showIt(fragmentName + ":refreshScreenData");
			showProgress(null, null);

			this.txtCorrect.setVisibility(View.INVISIBLE);
			this.txtQuestion.setVisibility(View.INVISIBLE);
			this.btnAnswer_1.setVisibility(View.INVISIBLE);
			this.btnAnswer_2.setVisibility(View.INVISIBLE);
			this.btnAnswer_3.setVisibility(View.INVISIBLE);
			this.btnAnswer_4.setVisibility(View.INVISIBLE);

			if (this.dataURL.length() > 1) {
				downloadScreenDataWorker = new DownloadScreenDataWorker();
				downloadScreenDataWorker.setDownloadURL(this.dataURL);
				downloadScreenDataWorker.setSaveAsFileName(this.saveAsFileName);
				downloadScreenDataWorker.setThreadRunning(true);
				// The download runs off the main thread; onStop joins this worker.
				downloadScreenDataWorker.start();
				
			} else {
				BT_debugger.showIt(fragmentName + ":refreshScreenData NO DATA URL for this screen? Not downloading.");
			}
		}

		
		/**
		 * Creates up to four MediaPlayers from the BT_Audio assets, one per configured sound file.
		 */
		public void setupQuizSounds() {
			// Releasing first keeps a second call from leaving the earlier players allocated.
			killQuizSounds();
			// Get the MediaPlayer instances for the "Correct", "Incorrect", "Quiz is Finished" and "Reward" sounds ready
			BT_debugger.showIt(fragmentName + ":setupQuizSounds");

			// Prepare the correct sound effect to be played
			if (this.quizSoundEffectFileNameCorrect.length() > 1) {
				// The asset check and the name length check together decide whether a player is
				// created at all.
				if (BT_fileManager.doesProjectAssetExist("BT_Audio", this.quizSoundEffectFileNameCorrect) == true) {
				    try {
						// openFd gives a descriptor into the packaged asset, so setDataSource
						// needs the start offset and length to read only this file's bytes.
						AssetFileDescriptor afd = welnonia_appDelegate.getApplication().getAssets().openFd("BT_Audio/" + this.quizSoundEffectFileNameCorrect);
						this.soundPlayerCorrect = new MediaPlayer();
						this.soundPlayerCorrect.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
						afd.close();
						// prepareAsync returns at once; the player becomes ready later on its own.
						this.soundPlayerCorrect.prepareAsync();

					} catch (Exception e2) {
						// A failure is only logged and the setup continues with the next sound.
						BT_debugger.showIt(fragmentName + ":EXCEPTION setting up soundPlayerCorrect. Message: " + e2.toString());
					}
				}
			}			
			// Prepare the incorrect sound effect to be played
			if (this.quizSoundEffectFileNameIncorrect.length() > 1) {
				if (BT_fileManager.doesProjectAssetExist("BT_Audio", this.quizSoundEffectFileNameIncorrect) == true) {
				    try {
						AssetFileDescriptor afd = welnonia_appDelegate.getApplication().getAssets().openFd("BT_Audio/" + this.quizSoundEffectFileNameIncorrect);
						this.soundPlayerIncorrect = new MediaPlayer();
						this.soundPlayerIncorrect.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
						afd.close();
						this.soundPlayerIncorrect.prepareAsync();

					} catch (Exception e2) {
						BT_debugger.showIt(fragmentName + ":EXCEPTION setting up soundPlayerIncorrect. Message: " + e2.toString());
					}
				}
			}			
			// Prepare the "Quiz is Finished" sound effect to be played
			if (this.quizSoundEffectFileNameFinished.length() > 1) {
				if (BT_fileManager.doesProjectAssetExist("BT_Audio", this.quizSoundEffectFileNameFinished) == true) {
				    try {
						AssetFileDescriptor afd = welnonia_appDelegate.getApplication().getAssets().openFd("BT_Audio/" + this.quizSoundEffectFileNameFinished);
						this.soundPlayerFinished = new MediaPlayer();
						this.soundPlayerFinished.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
						afd.close();
						this.soundPlayerFinished.prepareAsync();

					} catch (Exception e2) {
						BT_debugger.showIt(fragmentName + ":EXCEPTION setting up quizSoundEffectFileNameFinished. Message: " + e2.toString());
					}
				}
			}			
			// Prepare the "Reward" sound effect to be played
			if (this.quizSoundEffectFileNameReward.length() > 1) {
				if (BT_fileManager.doesProjectAssetExist("BT_Audio", this.quizSoundEffectFileNameReward) == true) {
				    try {
						AssetFileDescriptor afd = welnonia_appDelegate.getApplication().getAssets().openFd("BT_Audio/" + this.quizSoundEffectFileNameReward);
						this.soundPlayerReward = new MediaPlayer();
						this.soundPlayerReward.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
						afd.close();
						this.soundPlayerReward.prepareAsync();

					} catch (Exception e2) {
						BT_debugger.showIt(fragmentName + ":EXCEPTION setting up quizSoundEffectFileNameReward. Message: " + e2.toString());
					}
				}
			}			
		}

		
		/**
		 * Stops any playing sound, releases each player and sets it to null, so a second call in a
		 * row does nothing and answerClick skips playback.
		 */
		public void killQuizSounds() {
			BT_debugger.showIt(fragmentName + ":killQuizSounds");
		    
			if (this.soundPlayerCorrect != null) {
				if (this.soundPlayerCorrect.isPlaying() == true) {
					this.soundPlayerCorrect.stop();
				}
				this.soundPlayerCorrect.release();
				this.soundPlayerCorrect = null;
			}
			if (this.soundPlayerIncorrect != null) {
				if (this.soundPlayerIncorrect.isPlaying() == true) {
					this.soundPlayerIncorrect.stop();
				}
				this.soundPlayerIncorrect.release();
				this.soundPlayerIncorrect = null;
			}
			if (this.soundPlayerFinished != null) {
				if (this.soundPlayerFinished.isPlaying() == true) {
					this.soundPlayerFinished.stop();
				}
				this.soundPlayerFinished.release();
				this.soundPlayerFinished = null;
			}
			if (this.soundPlayerReward != null) {
				if (this.soundPlayerReward.isPlaying() == true) {
					this.soundPlayerReward.stop();
				}
				this.soundPlayerReward.release();
				this.soundPlayerReward = null;
			}

		} // killQuizSounds

		/**
		 * Handles a tap on one of the four buttons. During a game it colours the buttons, scores
		 * the answer, advances currentQuestion and posts the next question. After the game, button
		 * 1 restarts, button 2 shares the score and button 3 goes back.
		 */
		public void answerClick(View v) {
			BT_debugger.showIt(fragmentName + ":answerClick");
			// Only the four answer buttons call this, so the cast holds.
			Button b = (Button)v;
			
			if (this.quizIsComplete < 1) {
				// The quiz isn't finished yet, so these buttons are for answers ...

				String selectedAnswer = b.getText().toString();
				BT_debugger.showIt(fragmentName + ":answerClick The selected answer was: \"" + selectedAnswer + "\"");

				// Taps while allowNext is 0, between an answer and the next question, are ignored.
				if (this.allowNext > 0) {
					if (this.currentQuestion > -1 && this.childItems.size() > 0) {
						// Good to go
						this.allowNext = 0;

						// The question that was just answered
						BT_item tmpQuestion = this.childItems.get(currentQuestion);

						// Read from the question at currentQuestion before it is advanced below,
						// so it belongs to the question just answered.
						this.correctAnswer = BT_strings.getJsonPropertyValue(tmpQuestion.getJsonObject(), "correctAnswerText", "");
						this.messagePyramid = BT_strings.getJsonPropertyValue(tmpQuestion.getJsonObject(), "messagePyramid", "");

						if (this.quizShowCorrectAnswers.equalsIgnoreCase("1") == true) {
							// A button neither tapped nor correct turns burgundy, the correct one
							// dark green, and a tapped wrong one amber. For example, with the
							// correct answer on button 3 and a tap on button 1: button 1 amber,
							// button 3 dark green, buttons 2 and 4 burgundy.
							if ((b == this.btnAnswer_1 || correctAnswer.equals(this.btnAnswer_1.getText().toString())) == false) {
								this.btnAnswer_1.setBackgroundResource(R.drawable.burgundy_button);
							} else {
								if (correctAnswer.equals(this.btnAnswer_1.getText().toString()) == true) {
									this.btnAnswer_1.setBackgroundResource(R.drawable.darkgreen_button);
								} else {
									this.btnAnswer_1.setBackgroundResource(R.drawable.amber_button);
								}
							}
							if ((b == this.btnAnswer_2 || correctAnswer.equals(this.btnAnswer_2.getText().toString())) == false) {
								this.btnAnswer_2.setBackgroundResource(R.drawable.burgundy_button);
							} else {
								if (correctAnswer.equals(this.btnAnswer_2.getText().toString()) == true) {
									this.btnAnswer_2.setBackgroundResource(R.drawable.darkgreen_button);
								} else {
									this.btnAnswer_2.setBackgroundResource(R.drawable.amber_button);
								}
							}
							if ((b == this.btnAnswer_3 || correctAnswer.equals(this.btnAnswer_3.getText().toString())) == false) {
								this.btnAnswer_3.setBackgroundResource(R.drawable.burgundy_button);
							} else {
								if (correctAnswer.equals(this.btnAnswer_3.getText().toString()) == true) {
									this.btnAnswer_3.setBackgroundResource(R.drawable.darkgreen_button);
								} else {
									this.btnAnswer_3.setBackgroundResource(R.drawable.amber_button);
								}
							}
							if ((b == this.btnAnswer_4 || correctAnswer.equals(this.btnAnswer_4.getText().toString())) == false) {
								this.btnAnswer_4.setBackgroundResource(R.drawable.burgundy_button);
							} else {
								if (correctAnswer.equals(this.btnAnswer_4.getText().toString()) == true) {
									this.btnAnswer_4.setBackgroundResource(R.drawable.darkgreen_button);
								} else {
									this.btnAnswer_4.setBackgroundResource(R.drawable.amber_button);
								}
							}

						} // showCorrectAnswer end

						// Did the user get this question right?
						if (selectedAnswer.toString().equals(this.correctAnswer.toString()) == true) {
							// numberRight is static, so the count is shared with any other
							// instance of this screen.
							this.numberRight++;
							this.numberStreak = this.numberStreak + 1;
							if (this.numberStreak >= 10) {
								// Cap it at 10 for now
								this.numberStreak = 10;
							}
							// Play a quick "Correct" sound effect, if one was associated with this quiz
							if (this.soundPlayerCorrect != null) {
								// The player was prepared with prepareAsync in setupQuizSounds.
								this.soundPlayerCorrect.start();
							}
						} else {
							// Nope, not correct
							if (this.soundPlayerIncorrect != null) {
								this.soundPlayerIncorrect.start();
							}
							// A wrong answer also resets the streak to 0.
							this.numberWrong++;
							this.numberStreak = 0;
						}
						this.numberRightnWrong = this.numberRight + this.numberWrong;
						this.txtCorrect.setText("Codebreaker");
						this.txtCorrect.setGravity(Gravity.CENTER);

						// Advanced before the delay so showNextQuestion sees the next index; with
						// one question it reaches childItems.size() and calls endQuiz.
						this.currentQuestion++;
						
						// Show the next question, after some brief seconds so the user can see what's selected green vs red
						if (this.quizQuestionDelay > 10) {
							// Let's put a reasonable limit on this
							this.quizQuestionDelay = 2;
						}
						
						// Start a new timer to wait a few secs before showing the next question ...
						delayHandler.removeCallbacks(mDelayTask);
						// Removing first leaves a single pending next question; with a delay of 1
						// it runs after 1000 ms.
						delayHandler.postDelayed(mDelayTask, quizQuestionDelay * 1000);
					
					} else {
						// Reached only when no question list was built.
						showAlert("Quiz Not Started", "Try using the refresh button on the devices menu?");
					}
				}
				
			}  else {
				// The quiz is completed, the user wants to do the countdown again or share their score
				
				if (b.getId() == R.id.btnAnswer_1) {
					// Start the quiz countdown again
					startCountdown();
				}
				// Shares the game score as plain text through the system chooser.
				if (b.getId() == R.id.btnAnswer_2) {
					Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
					sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Classic Rock Quiz App - Android & iOS");
					sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, overallScore+ " - my new Classic Rock Quiz score. Can u beat it?\n\niOS http://ow.ly/BoTly\nAndroid http://ow.ly/BxZmD or http://ow.ly/Bh2VE");
					sharingIntent.setType("text/plain");
					startActivity(Intent.createChooser(sharingIntent, "Post your score using ... "));
				}
				// Hands the back action to the host activity.
				if (b.getId() == R.id.btnAnswer_3) {
					// Return to the previous fragment
					((BT_activity_host)this.getActivity()).onBackPressed();
				}
			}
		}
		
		
		/**
		 * Resets the sounds and hides the quiz views, then posts mUpdateCountdownTask, which leads
		 * to startQuiz. Also used by button 1 after a game and by the Restart menu item.
		 */
		public void startCountdown() {
			BT_debugger.showIt(fragmentName + ":startCountdown");
			
			// The old players are released here first (setupQuizSounds releases them too).
			killQuizSounds();

			// Prepare the sound effects again
			setupQuizSounds();

			this.txtCorrect.setVisibility(View.INVISIBLE);
			this.txtQuestion.setVisibility(View.INVISIBLE);
			this.btnAnswer_1.setVisibility(View.INVISIBLE);
			this.btnAnswer_2.setVisibility(View.INVISIBLE);
			this.btnAnswer_3.setVisibility(View.INVISIBLE);
			this.btnAnswer_4.setVisibility(View.INVISIBLE);

			// Set while txtQuestion is hidden; startQuiz clears it before showing the view.
			this.txtQuestion.setText("" + this.quizStartCountdownSeconds);
			// With 0 here, mUpdateCountdownTask's check passes on its first run.
			this.quizCountdownSeconds = 0;

			// Start the quiz after a short delay
			this.updateCountdownHandler.removeCallbacks(mUpdateCountdownTask);
			// Removing first keeps a single pending start; startQuiz follows about 100 ms later.
			this.updateCountdownHandler.postDelayed(mUpdateCountdownTask, 100);
		}

		/**
		 * Receives the message from mUpdateCountdownTask and starts the quiz on the thread this
		 * Handler belongs to.
		 */
		Handler updateCountdownHandler = new Handler() {
			@Override 
			public void handleMessage(Message msg) {
				// Time to start the quiz!
				startQuiz();
			}
		};
		
		/**
		 * With quizCountdownSeconds 0 and quizStartCountdownSeconds 3 the check is -1 <= 3, so the
		 * first run already sends the start message.
		 */
		private Runnable mUpdateCountdownTask = new Runnable() {
		   public void run() {
			   if ((KO_crqPyramids.this.quizCountdownSeconds - 1) <= KO_crqPyramids.this.quizStartCountdownSeconds) {
				   updateCountdownHandler.sendMessage(updateCountdownHandler.obtainMessage());
		       }
		   }
		};

		
		/**
		 * Chooses the next numbered question, resets the game counters, starts the time tick and
		 * shows the question.
		 */
		public void startQuiz() {
			BT_debugger.showIt(fragmentName + ":startQuiz");
			
			// Drops any start still pending so a quiz begins only once.
			this.updateCountdownHandler.removeCallbacks(mUpdateCountdownTask);

			// Continue with the question after the last one asked, wrapping around after the last question
			SharedPreferences sharedPreferences = this.getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
			// With no stored value it reads 0, so the first game starts at question 1.
			lastQuestionAskedFromSP = sharedPreferences.getInt("lastPyramidQuestionAsked", 0);
			BT_debugger.showIt(fragmentName + " Value of lastQuestionAskedFromSPPyramid is : " + lastQuestionAskedFromSP );
			boolean isChildItemSize;
			// Stored 90 gives 1, stored 40 gives 41 and stored 37 gives 38; the multiple-of-10
			// branch and the last branch both add 1.
			if(lastQuestionAskedFromSP == childItemSize){
				isChildItemSize = true;
			}else{
				isChildItemSize = false;
			}
			boolean isDivisibleBy10 = false;
			if (lastQuestionAskedFromSP % 10 == 0)
			{
				isDivisibleBy10 = true;
			}
			if (isChildItemSize) {
				newFirstQuestion = 1;
			} else if (isDivisibleBy10) {
				newFirstQuestion = lastQuestionAskedFromSP + 1;
			} else {
				newFirstQuestion = 1 + (lastQuestionAskedFromSP );
			}
			BT_debugger.showIt(fragmentName + " Value of newFirstQuestion is : " + newFirstQuestion );

			// Pick the questions by their number, starting at newFirstQuestion
			if (this.questionPool.size() > 0 && 
				(	this.quizRandomizeQuestions.equals("1") == true || this.quizRandomizeQuestions.toUpperCase().equals("YES") == true 	)
			) {


				// For each of the quizNumberOfQuestions slots this takes the first pool item whose
				// "allQuestionsNumber" text equals newFirstQuestion plus the slot index, for
				// example "38". A number with no match adds nothing, and an empty list makes
				// showNextQuestion end the game at once.
				this.childItems = new ArrayList<BT_item>();
				for (int i = 0; i < this.quizNumberOfQuestions; i++) {
					for (BT_item item : questionPool){
						String thisQuestionNumber = BT_strings.getJsonPropertyValue(item.getJsonObject(), "allQuestionsNumber", "");
						if(thisQuestionNumber.equals(String.valueOf(newFirstQuestion + i))) {
							this.childItems.add(item);
							break;
						}
					}

				}
			}

			// Game counters start from zero even when this is a restart from the finished-game
			// buttons.
			this.numberRight = 0;
			this.numberWrong = 0;
			this.numberRightnWrong = 0;
			this.numberStreak = 0;
			this.totalSeconds = 0;
			this.totalScore = 0;
			this.currentQuestion = 0;
			// Taps count as answers from here on.
			this.allowNext = 1;
			this.quizIsComplete = 0;
			this.timeBonus = 0;
			this.overallScore = 0;

			this.txtQuestion.setText("");
			this.txtCorrect.setText("Codebreaker");
			this.txtCorrect.setVisibility(View.VISIBLE);
			this.txtQuestion.setVisibility(View.VISIBLE);
			this.btnAnswer_1.setText("");
			this.btnAnswer_2.setText("");
			this.btnAnswer_3.setText("");
			this.btnAnswer_4.setText("");
			
			// Start time for the time tick and for endQuiz.
			this.startTime = System.currentTimeMillis();
			this.updateTimeHandler.removeCallbacks(mUpdateTimeTask);
			// Starts the 100 ms tick loop formed by mUpdateTimeTask and updateTimeHandler.
			this.updateTimeHandler.postDelayed(mUpdateTimeTask, 100);
			
			showNextQuestion();
		}
		
		
		/**
		 * Shows the question at currentQuestion or, past the last one, calls endQuiz. It resets
		 * the buttons, sets the text and image, saves the question number for the next game and
		 * puts the four answers on the buttons in random order.
		 */
		public void showNextQuestion() {
			BT_debugger.showIt(fragmentName + ":showNextQuestion Question Number: " + (currentQuestion+1));
		   	// The blank image goes in first so the previous question's image is not shown while
		   	// the next one loads.
		   	this.imgQuestion.setImageDrawable(BT_fileManager.getDrawableByName("bt_blank.png"));
		   	showQuestionImage();
		   	this.txtQuestion.setVisibility(View.INVISIBLE);
		   	this.imgQuestion.setVisibility(View.VISIBLE);
			// Result colours from answerClick are cleared before the next question.
			this.btnAnswer_1.setBackgroundResource(R.drawable.emerald_button);
			this.btnAnswer_2.setBackgroundResource(R.drawable.emerald_button);
			this.btnAnswer_3.setBackgroundResource(R.drawable.emerald_button);
			this.btnAnswer_4.setBackgroundResource(R.drawable.emerald_button);
			this.btnAnswer_1.setVisibility(View.VISIBLE);
			this.btnAnswer_2.setVisibility(View.VISIBLE);
			this.btnAnswer_3.setVisibility(View.VISIBLE);
			this.btnAnswer_4.setVisibility(View.VISIBLE);
			// Also true for an empty childItems, which ends the game without a question.
			if (currentQuestion >= this.childItems.size()) {
				// We did our last question, time for the final wrap-up ...
				endQuiz();
				
			} else {

				slideButtons();
				slideQuestion();

				// currentQuestion is below childItems.size() here.
				BT_item nextQuestion = this.childItems.get(currentQuestion);
				String questionText = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "questionText", "");
				this.txtQuestion.setText(questionText);
				BT_debugger.showIt(fragmentName + ":showNextQuestion. \"" + questionText + "\"");
				// A local drawable name takes precedence over the URL; the URL is only used when
				// the name has one character or less.
				String tmpImageFileName = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "imageNameSmallDevice", "");
				String tmpImageURL = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "imageURLSmallDevice", "");
				
				if (tmpImageFileName.length() > 1 || tmpImageURL.length() > 1) {
					// Use this image with this question
					
					if (tmpImageFileName.length() > 1) {
						BT_debugger.showIt(fragmentName + ":showNextQuestion. Setting image from /drawables directory: \"" + tmpImageFileName + "\"");
						Drawable d = BT_fileManager.getDrawableByName(tmpImageFileName);
						if (this.quizImageCornerRadius > 0) {
							// Round the image's corners
							Bitmap b = ((BitmapDrawable)d).getBitmap();
							b = BT_viewUtilities.getRoundedImage(b, this.quizImageCornerRadius);
							d = new BitmapDrawable(context.getResources(), b);
						}
						this.imgQuestion.setImageDrawable(d);
						this.imgQuestion.setVisibility(View.VISIBLE);
						showQuestionImage();
						
					} else if (tmpImageURL.length() > 1) {
						
						// The URL maps to a cache file name, so an image downloaded once is reused
						// later.
						String useImageName = BT_strings.getSaveAsFileNameFromURL(tmpImageURL);
						
						// Check if it's been downloaded already
						if (BT_fileManager.doesCachedFileExist(useImageName) == true) {
							BT_debugger.showIt(fragmentName + ":showNextQuestion. Using cached image previously downloaded from: \"" + tmpImageURL + "\"");
							Drawable d = BT_fileManager.getDrawableFromCache(useImageName);
							if (this.quizImageCornerRadius > 0) {
								// Round the image's corners
								Bitmap b = ((BitmapDrawable)d).getBitmap();
								b = BT_viewUtilities.getRoundedImage(b, this.quizImageCornerRadius);
								d = new BitmapDrawable(context.getResources(), b);
							}
							this.imgQuestion.setImageDrawable(d);
							this.imgQuestion.setVisibility(View.VISIBLE);

						} else {
							BT_debugger.showIt(fragmentName + ":showNextQuestion. Downloading image from: \"" + tmpImageURL + "\"");
							// Saving under useImageName lets the cached branch above find this
							// image next time.
							final BT_downloader objDownloader = new BT_downloader(tmpImageURL);
							objDownloader.setSaveAsFileName(useImageName);
							// Downloaded off the main thread; shown only while its question still is
							new Thread(new Runnable() {
								public void run() {
									// A null result skips the rounding and is passed on as is.
									Drawable d = objDownloader.downloadDrawable();
									if (d != null && KO_crqPyramids.this.quizImageCornerRadius > 0) {
										// Round the image's corners
										Bitmap b = ((BitmapDrawable)d).getBitmap();
										b = BT_viewUtilities.getRoundedImage(b, KO_crqPyramids.this.quizImageCornerRadius);
										d = new BitmapDrawable(context.getResources(), b);
									}
									final Drawable image = d;
									// View.post runs the update on the main thread, since this
									// worker thread may not touch the views.
									KO_crqPyramids.this.imgQuestion.post(new Runnable() {
										public void run() {
											if (!KO_crqPyramids.this.txtQuestion.getText().toString().equals(questionText)) return;
											KO_crqPyramids.this.imgQuestion.setImageDrawable(image);
											KO_crqPyramids.this.imgQuestion.setVisibility(View.VISIBLE);
											showQuestionImage();
										}
									});
								}
							}).start();
						}
					}
				} else {
					// No image for this question
					BT_debugger.showIt(fragmentName + ":showNextQuestion. Question number " + (currentQuestion+1) + " does not use an image");
				}

				// Remember the number of this question for the next game
				String lastQuestionAsked1 = BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "allQuestionsNumber", "");
				// Integer.parseInt needs numeric text, so each question must carry a numeric
				// "allQuestionsNumber"; anything else throws NumberFormatException here.
				lastQuestionAsked = Integer.parseInt(lastQuestionAsked1);
				SharedPreferences sharedPreferences = this.getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				// startQuiz reads this back to pick the question after it in the next game.
				editor.putInt("lastPyramidQuestionAsked", lastQuestionAsked);
				// commit writes synchronously, so the number is stored even if the game is left
				// right after.
				editor.commit();

				// Add the 3 incorrect answers and the one correct answer to an array to position in random button order
				ArrayList<String> answers= new ArrayList<String>();
				answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "incorrectText1", ""));
				answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "incorrectText2", ""));
				answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "incorrectText3", ""));
				answers.add(BT_strings.getJsonPropertyValue(nextQuestion.getJsonObject(), "correctAnswerText", ""));
				// The three wrong answers and the correct one end up in random order, so the
				// correct answer can land on any button.
				Collections.shuffle(answers);
				this.btnAnswer_1.setText(answers.get(0).toString());
				this.btnAnswer_2.setText(answers.get(1).toString());
				this.btnAnswer_3.setText(answers.get(2).toString());
				this.btnAnswer_4.setText(answers.get(3).toString());
				
			}
			// Also runs after endQuiz; answerClick then goes by quizIsComplete instead.
			this.allowNext = 1;

		}
			
		/**
		 * delayHandler schedules mDelayTask; posted Runnables run directly and never reach
		 * handleMessage, so this body only runs for messages sent to delayHandler itself.
		 */
		Handler delayHandler = new Handler() {
			@Override 
			public void handleMessage(Message msg) {

				// Clear any pending time task from this handler
				delayHandler.removeCallbacks(mUpdateTimeTask);
			}
		};
		
		/**
		 * Runs quizQuestionDelay seconds after an answer; onStop removes it and onStart reposts
		 * it.
		 */
		private Runnable mDelayTask = new Runnable() {
		   public void run() {
		       // sendMessage delivers the message to updateTimeHandler, the Handler it is sent
		       // through, whose handleMessage then reposts the time tick.
		       updateTimeHandler.sendMessage(delayHandler.obtainMessage());
   
		       showNextQuestion();
		   }
		};

		
		/**
		 * Together with mUpdateTimeTask, this forms a loop that reposts itself every 100 ms until
		 * endQuiz or onStop removes the task; it needs startTime to be set.
		 */
		Handler updateTimeHandler = new Handler() {
			@Override 
			public void handleMessage(Message msg) {

				// Whole seconds since startTime, for example 10 for a start 10 500 ms ago.
				int tmpSeconds = (int)((System.currentTimeMillis() - startTime) / 1000);				
				int tmpMod = 0;

				tmpMod = tmpSeconds % 60;

				// Removing before posting keeps one pending tick at a time.
				updateTimeHandler.removeCallbacks(mUpdateTimeTask);
				updateTimeHandler.postDelayed(mUpdateTimeTask, 100);
			}
		};

		/**
		 * Each run sends a message to updateTimeHandler, which posts this Runnable again.
		 */
		private Runnable mUpdateTimeTask = new Runnable() {
		   public void run() {
		       updateTimeHandler.sendMessage(updateTimeHandler.obtainMessage());
		   }
		};

			
		/**
		 * Scores the game and updates the stored counters, achievement flags and the list of
		 * achievements already known. It then shows a results dialog whose buttons reload this
		 * screen or the game menu, with an interstitial on every fourth game.
		 */
		public void endQuiz() {
			BT_debugger.showIt(fragmentName + ":endQuiz");
			// From now on answerClick treats the buttons as finished-game actions.
			this.quizIsComplete = 1;
			this.currentQuestion = 0;
			this.txtQuestion.setText("");
			 
			// Stop the question timer
			this.updateTimeHandler.removeCallbacks(mUpdateTimeTask);
			
			long elapsedMillis;
			elapsedMillis = (System.currentTimeMillis() - startTime);

			String message = this.messagePyramid;
			
			// The single question decides the score: 5000 when it was answered right, otherwise 0.
			if (this.numberRight == 1) {
				this.overallScore = 5000;
			} else {
				this.overallScore = 0;
			}

			// Achievements already unlocked before this game
			SharedPreferences spPreQAchievements = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
			// The comma-joined list of achievements reported in earlier games; it is used below to
			// report each achievement only once.
			String preqachievementsstring = spPreQAchievements.getString("newpreqlist", "");
			// Splitting "A,B," gives [A, B] because split drops trailing empty strings, while ""
			// gives a single empty string.
			Collection<String> preqachievements = new ArrayList<String>(Arrays.asList(preqachievementsstring.split(",")));
			// Achievements reached in this game
			Collection<String> postqachievements = new ArrayList<String>();
			SharedPreferences spAchieve = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);

			// Count the pyramid games answered correctly
			SharedPreferences sppyramidgamescorrect = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
			// Number of games of this screen with a correct answer, kept across games.
			int pyramidGamesCorrect = sppyramidgamescorrect.getInt("pyramidnumberofgamescorrect", 0);
			SharedPreferences.Editor editor1 = sppyramidgamescorrect.edit();
			// Only a game with a score raises the count.
			if (this.overallScore > 0) {
				pyramidGamesCorrect++;
				editor1 = sppyramidgamescorrect.edit();
				editor1.putInt("pyramidnumberofgamescorrect", pyramidGamesCorrect);
				editor1.commit();
			}
			// Tested on every game, so the flag and list entry come back on later games while the
			// count stays at 5; the removeAll with the earlier list keeps it out of later
			// messages.
			if (pyramidGamesCorrect == 5) {
				editor1.putBoolean("spA32", true);
				editor1.commit();
				postqachievements.add(getString(R.string.spA32a));
			}
			if (pyramidGamesCorrect == 25) {
				editor1.putBoolean("spA56", true);
				editor1.commit();
				postqachievements.add(getString(R.string.spA56a));
			}

			// Add this game's score to the cumulative score
			SharedPreferences spcumulativescore = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
			// Cumulative score across games, kept under "cumulative".
			int cumulativeScore = spcumulativescore.getInt("cumulative", 0);
			cumulativeScore = cumulativeScore + this.overallScore;
			editor1 = spcumulativescore.edit();
			editor1.putInt("cumulative", cumulativeScore);
			editor1.commit();
			// Strict thresholds: 45 000 plus 5 000 gives 50 000, which does not pass, and the next
			// correct game's 55 000 does. Every later game above a threshold adds its entry again,
			// which the earlier list filters out.
			if (cumulativeScore > 50000) {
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

			// Count the games played
			SharedPreferences spgamesplayed = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
			// This game is counted before the thresholds below are checked.
			int gamesPlayed = spgamesplayed.getInt("numberofgames", 0) + 1;
			editor1 = spgamesplayed.edit();
			editor1.putInt("numberofgames", gamesPlayed);
			editor1.commit();
			// Exact counts, so each of these fires on one particular game.
			if (gamesPlayed == 5) {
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

			String completeMessage = getResources().getString(R.string.complete);

			// Only the achievements that are new in this game go into the message
			List<String> postqachivementsformessage = new ArrayList<String>(postqachievements);
			// removeAll drops every entry already in the earlier list, leaving only achievements
			// new in this game; for example [A, B] minus [A] leaves [B].
			postqachivementsformessage.removeAll(preqachievements);
			StringBuilder csvList = new StringBuilder();
			for (String s : postqachivementsformessage) {
				csvList.append(s);
				csvList.append("\n");
			}

			// Save all achievements known so far for the next game
			List<String> newpreqachievements = new ArrayList<String>(preqachievements);
			// Earlier entries plus the new ones, joined with a trailing comma; an earlier [""]
			// plus [A] is saved as ",A,", which splits back to ["", A] next game.
			newpreqachievements.addAll(postqachivementsformessage);
			StringBuilder csvList1 = new StringBuilder();
			for (String pq : newpreqachievements) {
				csvList1.append(pq);
				csvList1.append(",");
			}
			SharedPreferences.Editor editor4 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE).edit();
			editor4.putString("newpreqlist", csvList1.toString());
			editor4.commit();

			BT_debugger.showIt(fragmentName + "start pre game achievements: " + preqachievements);
			BT_debugger.showIt(fragmentName + "all achievements unlocked in this game: " + postqachievements);
			BT_debugger.showIt(fragmentName + "new achievements unlocked in this game (for message): " + postqachivementsformessage);
			BT_debugger.showIt(fragmentName + "pre game achievements for next game: " + csvList1);

			// check if all achievements have been gained
			SharedPreferences spComplete = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
			int completeTally = spComplete.getInt("complete", 0);
			boolean allAchievements = true;
			// Passes only when every key from spA1 to spA76 is true; the loop stops at the first
			// missing one.
			for (int i = 1; i <= 76; i++) {
				if (spAchieve.getBoolean("spA" + i, false) == false) {
					allAchievements = false;
					break;
				}
			}
			if (allAchievements) {
				// Raised on every game once all flags are held, so the tally keeps growing.
				completeTally++;
			}
			editor4 = spComplete.edit();
			editor4.putInt("complete", completeTally);
			editor4.commit();

			// Brings back the four buttons for the finished-game actions before the dialog opens.
			this.showFinishedOptions();

			// Formats with the default locale's grouping, for example 5000 as "5,000" in English
			// locales.
			String OverallScore = NumberFormat.getIntegerInstance().format(overallScore);
			String GamesPlayed = NumberFormat.getIntegerInstance().format(gamesPlayed);
			String CumulativeScore = NumberFormat.getIntegerInstance().format(cumulativeScore);

			LayoutInflater layoutInflater = this.getActivity().getLayoutInflater();
			final View v = layoutInflater.inflate(R.layout.alert_dialog_hangman, null);
			
			AlertDialog.Builder adbuilder  = new AlertDialog.Builder(getActivity());
			// Not cancelable, so the dialog closes only through its two buttons.
			adbuilder.setCancelable(false);
			adbuilder.setView(v);
			titleText = (TextView)v.findViewById(R.id.title);
			titleText.setTextColor(0xFF00DDFF);
			messageText = (TextView)v.findViewById(R.id.message);
			btn_playagain = (Button)v.findViewById(R.id.btn_playagain);
			btn_gamemenu = (Button)v.findViewById(R.id.btn_gamemenu);

			String TitleText;
			// The title reflects whether the single question was answered right.
			if (numberRight < 1){
				TitleText = ("UNLUCKY");
			}else {
				TitleText = ("WELL DONE");
			}
			String TmpResults= "";
			int Complete = spComplete.getInt("complete", 0);
			// Equal to 1 only on the first game that finds every flag set; later games, with a
			// tally of 2 or more, show the normal results.
			if (Complete == 1) {
				titleText.setText("GAME COMPLETE");
				TmpResults = "\n";
				TmpResults = TmpResults + "\n" + completeMessage;
				TmpResults = TmpResults + "\n";
			} else if (postqachivementsformessage.isEmpty()) {

				// No new achievements this game, so the results omit the unlocked list.
				titleText.setText(TitleText);
				TmpResults = TmpResults + "\nThe correct answer was\n" + correctAnswer;
				TmpResults = TmpResults + "\n";
				TmpResults = TmpResults + "\n" + message;
				TmpResults = TmpResults + "\n";
				TmpResults = TmpResults + "\nYour Game Score: " + OverallScore;
				TmpResults = TmpResults + "\nYour Cumulative Score: " + CumulativeScore;
				TmpResults = TmpResults + "\nTotal Games Played: " + GamesPlayed;
				TmpResults = TmpResults + "\n";
			} else {
				titleText.setText(TitleText);
				TmpResults = TmpResults + "\nThe correct answer was\n" + correctAnswer;
				TmpResults = TmpResults + "\n";
				TmpResults = TmpResults + "\n" + message;
				TmpResults = TmpResults + "\n";
				// csvList holds the new achievements, one per line.
				TmpResults = TmpResults + "\nYou have just unlocked the following rock stars: ";
				TmpResults = TmpResults + "\n";
				TmpResults = TmpResults + "\n" + csvList;
				TmpResults = TmpResults + "\nYour Game Score: " + OverallScore;
				TmpResults = TmpResults + "\nYour Cumulative Score: " + CumulativeScore;
				TmpResults = TmpResults + "\nTotal Games Played: " + GamesPlayed;
				TmpResults = TmpResults + "\n";
			}
			messageText.setText(TmpResults);
			final AlertDialog ad1 = adbuilder.create();
			ad1.show();

			SharedPreferences spgamesplayed1 = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
			// Reads back the count written above, so it matches gamesPlayed.
			gamesPlayed = spgamesplayed1.getInt("numberofgames", 0);

			BT_debugger.showIt(fragmentName + " :gamesPlayed = "+gamesPlayed);
			// Show an interstitial ad every fourth game
			if (gamesPlayed % 4 == 0)
			{
				// Games 4, 8 and 12 set it, games 5 to 7 clear it.
				divby4 = true;
			} else {
				divby4 = false;
			}
			BT_debugger.showIt(fragmentName + " :divby4 Boolean = "+divby4);
			// Play Again reloads the screen nicknamed "Pyramids", which starts the next numbered
			// question.
			btn_playagain.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {

					if (R.id.btn_playagain == v.getId()) {
						ad1.cancel();

						// isLoaded stops the show call when the ad request has not finished.
						if (divby4 && mInterstitialAd.isLoaded()) {
							mInterstitialAd.show();
							BT_debugger.showIt(fragmentName + " :ad shown = yes");
						} else {
							BT_debugger.showIt(fragmentName + " :ad shown = no");
						}

						BT_item nextScreenObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Pyramids");
						KO_crqPyramids.this.loadScreenObject(null, nextScreenObject);

					} else {
						// For any other view id the dialog is left open and the same screen loads.
						BT_item nextScreenObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Pyramids");
						KO_crqPyramids.this.loadScreenObject(null, nextScreenObject);
				}
				}
			});

			// Game Menu closes the dialog, may show the interstitial and loads the screen
			// nicknamed "Game Menu".
			btn_gamemenu.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {

					if (R.id.btn_gamemenu == v.getId()) {
						ad1.cancel();

						if (divby4 && mInterstitialAd.isLoaded()) {
							mInterstitialAd.show();
							BT_debugger.showIt(fragmentName + " :ad shown = yes");
						} else {
							BT_debugger.showIt(fragmentName + " :ad shown = no");
						}

						BT_item nextScreenObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Game Menu");
						KO_crqPyramids.this.loadScreenObject(null, nextScreenObject);

					} else {
						BT_item nextScreenObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Game Menu");
						KO_crqPyramids.this.loadScreenObject(null, nextScreenObject);
					}
				}
			});
		}

		
		/**
		 * Hides the question texts; slideButtons then makes the four answer buttons visible again,
		 * which answerClick uses as restart, share and back while quizIsComplete is 1.
		 */
		public void showFinishedOptions() {
			BT_debugger.showIt(fragmentName + ":showFinishedOptions");

			this.txtCorrect.setVisibility(View.INVISIBLE);
			this.txtQuestion.setVisibility(View.INVISIBLE);
			this.btnAnswer_1.setVisibility(View.INVISIBLE);
			this.btnAnswer_2.setVisibility(View.INVISIBLE);
			this.btnAnswer_3.setVisibility(View.INVISIBLE);
			this.btnAnswer_4.setVisibility(View.INVISIBLE);
			
			slideButtons();
			
		}
		
		
		/**
		 * Runs a 1200 ms alpha animation from 0 to 1 on the given view and leaves it visible; any
		 * exception is swallowed.
		 */
		public void fadeImageIn(ImageView theImageView) {
	    	// Call this method to make a hidden ImageView simulate a fade-in
			BT_debugger.showIt(fragmentName + ":fadeImageIn");
	    	
	    	try {
	    		theImageView.setVisibility(View.INVISIBLE);
	    		Animation animation = new AlphaAnimation(0, 1);
	    		animation.setDuration(1200);
	    		theImageView.startAnimation(animation);
	    		theImageView.setVisibility(View.VISIBLE);
	    	} catch(Exception e) {
	    		// No animation support on this device ...
	    	}
			
		}
		
		
		/**
		 * Runs a 1200 ms alpha animation from 1 to 0 on the given view and leaves it invisible;
		 * any exception is swallowed.
		 */
		public void fadeImageOut(ImageView theImageView) {
	    	// Call this method to make a visible ImageView simulate a fade-out
			BT_debugger.showIt(fragmentName + ":fadeImageOut");
	    	
	    	try {
	    		theImageView.setVisibility(View.VISIBLE);
	    		Animation animation = new AlphaAnimation(1, 0);
	    		animation.setDuration(1200);
	    		theImageView.startAnimation(animation);
	    		theImageView.setVisibility(View.INVISIBLE);
	    	} catch(Exception e) {
	    		// No animation support on this device ...
	    	}
			
		}
		
		
		/**
		 * showNextQuestion calls it once per question and again when a local or downloaded image
		 * is set, restarting the 1200 ms fade.
		 */
		public void showQuestionImage() {
	    	// Call this method to make the question image fade in
			BT_debugger.showIt(fragmentName + ":showQuestionImage");
	    	
	    	try {
	    		Animation animation = new AlphaAnimation(0, 1);
	    		animation.setDuration(1200);
	    		imgQuestion.startAnimation(animation);
	    		imgQuestion.setVisibility(View.VISIBLE);
	    	} catch(Exception e) {
	    		// No animation support on this device ...
	    	}
			
		}
		
		
		/**
		 * Buttons 1 and 3 slide in from the left and 2 and 4 from the right, each over 500 ms.
		 */
		public void slideButtons() {
		   	// Call this method to make the buttons slide into place
			BT_debugger.showIt(fragmentName + ":slideButtons");
		   	
		   	try {
		   		this.btnAnswer_1.setVisibility(View.VISIBLE);
		   		this.btnAnswer_2.setVisibility(View.VISIBLE);
		   		this.btnAnswer_3.setVisibility(View.VISIBLE);
		   		this.btnAnswer_4.setVisibility(View.VISIBLE);

				// RELATIVE_TO_PARENT -1.0f starts one parent width to the left and 0.0f ends at
				// the laid-out position; the Y values stay 0.
				Animation animation1 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, -1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
				animation1.setDuration(500);

				Animation animation2 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
				animation2.setDuration(500);

				Animation animation3 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, -1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
				animation3.setDuration(500);

				Animation animation4 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
				animation4.setDuration(500);

				this.btnAnswer_1.startAnimation(animation1);
				this.btnAnswer_2.startAnimation(animation2);
				this.btnAnswer_3.startAnimation(animation3);
				this.btnAnswer_4.startAnimation(animation4);


		   	} catch(Exception e) {
		   		// No animation support on this device ...
		   	}
			
		}


		public void slideQuestion() {
			// Call this method to make the question text fade into view
			BT_debugger.showIt(fragmentName + ":slideQuestion");
			
			try {
				this.txtQuestion.setVisibility(View.VISIBLE);
				Animation animation1 = new AlphaAnimation(0, 1);
				// The question text fades in over 500 ms, faster than the 1200 ms image fade.
				animation1.setDuration(500);
				this.txtQuestion.startAnimation(animation1);
			} catch(Exception e) {
				// No animation support on this device ...
			}
		}

		/**
		 * Shown by onCreateView on the first run only; the text matches the info button's dialog
		 * but keeps the layout's default fonts.
		 */
		public void showexplanationdialog() {

			LayoutInflater layoutInflater = this.getActivity().getLayoutInflater();
			final View v = layoutInflater.inflate(R.layout.alert_dialog_unlock, null);

			AlertDialog.Builder adbuilder  = new AlertDialog.Builder(getActivity());
			adbuilder.setCancelable(false);
			adbuilder.setView(v);
			TextView titleText = (TextView)v.findViewById(R.id.title);
			TextView messageText = (TextView)v.findViewById(R.id.message);
			final Button btn_cancel = (Button)v.findViewById(R.id.btn_cancel);

			titleText.setText("HOW TO PLAY");
			titleText.setTextColor(0xFF00DDFF);
			messageText.setText(R.string.pyramid_explanation_text);
			btn_cancel.setText("Got It");
			final AlertDialog ad1 = adbuilder.create();
			ad1.show();

			btn_cancel.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {

					if (R.id.btn_cancel == v.getId()) {
						BT_debugger.showIt(fragmentName + ": " + "pyramids");
						ad1.cancel();

					}
				}
			});
			BT_debugger.showIt(fragmentName + "showexplanationdialog happening");
		}


		/**
		 * Background thread that downloads the screen data, stores it in JSONData and hands off to
		 * downloadScreenDataHandler.
		 */
		public class DownloadScreenDataWorker extends Thread {

			/**
			 * Set by refreshScreenData and onStop; run itself clears it when done.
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
			
			public void run() {
				
				// Registers this screen as current before the URL's variables are merged.
				welnonia_appDelegate.rootApp.setCurrentScreenData(screenData);
				
				// The URL comes from the fragment's dataURL, with variables merged by BT_strings.
				String useURL = BT_strings.mergeBTVariablesInString(dataURL);
				
				BT_debugger.showIt(fragmentName + ": downloading screen data from " + useURL);
				BT_downloader objDownloader = new BT_downloader(useURL);
				objDownloader.setSaveAsFileName(this.saveAsFileName);
				// Written on this worker thread; the handler reads it after the message below.
				JSONData = objDownloader.downloadTextData();
		
				this.setThreadRunning(false);
				// The message carries no data; the handler reads JSONData itself.
				downloadScreenDataHandler.sendMessage(downloadScreenDataHandler.obtainMessage());
			}

		}
		
		/**
		 * Runs parseScreenData when the download returned text, or shows an error alert when it
		 * returned nothing.
		 */
		Handler downloadScreenDataHandler = new Handler() {
		    @Override 
		    public void handleMessage(Message msg) {
		    	// Called from the downloader Thread when the screen data download is finished ...
		    	
		    	if (JSONData.length() < 1) {
		        	// Hides progress here too, since parseScreenData is not called on this path.
		        	hideProgress();
		    		showAlert(getString(R.string.errorTitle), getString(R.string.errorDownloadingData));
		    		
		    	} else {		    		
		    		parseScreenData(JSONData);
		    	}
		    }
		};

		/**
		 * Adds Quit with id 1 and Restart with id 2, which onOptionsItemSelected matches.
		 */
		@Override
		public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
			BT_debugger.showIt(fragmentName + ":onCreateOptionsMenu JSON itemId: \"" + this.screenItemId + "\"");

			// Add an options menu item to start fresh
			MenuItem menuItem = menu.add(Menu.NONE, 1, Menu.NONE, this.getString(R.string.quit));
			menuItem.setIcon(BT_fileManager.getDrawableByName("bt_stop.png"));
			menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

 			menuItem = menu.add(Menu.NONE, 2, Menu.NONE, this.getString(R.string.restart));
			menuItem.setIcon(BT_fileManager.getDrawableByName("bt_play.png"));
			menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

			super.onCreateOptionsMenu(menu, inflater);
 		}
		

		/**
		 * Quit pops the back stack and Restart begins a new countdown; other ids go to the
		 * superclass.
		 */
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			boolean didOptionsItem = true;
			BT_debugger.showIt(fragmentName + ":onOptionsItemSelected JSON itemId: \"" + this.screenItemId + "\" Selected Item's Id: " + item.getItemId());
			
			switch (item.getItemId()) {
				case 1:
					// Quit Hide this fragment from view
					FragmentManager fm = this.getActivity().getFragmentManager();
					// With no back stack entry the fragment stays on screen and the attempt is
					// only logged.
					if (fm.getBackStackEntryCount() > 0) {
						// Good to go
						fm.popBackStackImmediate();
					} else {
						BT_debugger.showIt(fragmentName + ":onClick fragment not on back stack, not closing");
					}
					break;
					
				case 2:
					// Restart Restart with new questions
					startCountdown();
					break;
					
				default:
					// Items this screen did not add are handled by the superclass.
					didOptionsItem = super.onOptionsItemSelected(item);
					break;
			}
			
			return didOptionsItem;
		}

	}
