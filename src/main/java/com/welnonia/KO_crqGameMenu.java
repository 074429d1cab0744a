/*
 * Builds a portrait game-menu screen with a title, eight navigation buttons and an info button.
 * Each navigation button looks up a screen item by a fixed nickname through
 * welnonia_appDelegate.rootApp and passes it to loadScreenObject. Changing a destination therefore
 * means editing that nickname string, which must match an item in the app's screen data. The info
 * button instead builds a dialog from alert_dialog_unlock that the user cannot dismiss with the
 * back key or an outside touch. All views are looked up once in onCreateView, and the click
 * listeners reuse the typeface created there.
 */
package com.welnonia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class KO_crqGameMenu extends BT_fragment {
	/**
	 * Static, so every instance of this class shares it. Each onCreateView overwrites it with the
	 * application context, not the activity.
	 */
	public static Context context;
	TextView title, subtitle;
	
	Button btn_back,btn_i;
    Button btn_classic_quiz;
    Button btn_levels_quiz;
    Button btn_botb_quiz;
    Button btn_everlasting_quiz;
    Button btn_beatclock_quiz;
    Button btn_mainmenu;

    Button btn_hangman;
    Button btn_pyramids;
 
    
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity().getApplicationContext();
		// The orientation request goes to the hosting activity, so it stays in force after this
		// fragment's view is replaced unless another screen changes it.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		View thisScreensView = inflater.inflate(R.layout.ko_crqgamemenu, container, false);
		BT_debugger.showIt(fragmentName + ":create leaderboard view");
		
		// Both typefaces are read from assets on every onCreateView. The paths must match files
		// under assets/fonts. The os typeface is also captured by the info dialog listener below.
		Typeface os = Typeface.createFromAsset(getActivity().getAssets(),"fonts/OpenSans.ttf");
		Typeface italic = Typeface.createFromAsset(getActivity().getAssets(),"fonts/JunicodeBoldItalic.ttf");

		title = (TextView) thisScreensView.findViewById(R.id.title);
		subtitle = (TextView) thisScreensView.findViewById(R.id.subtitle);
		
		title.setText("GAME MENU");
		title.setGravity(Gravity.CENTER);
		title.setTypeface(os);
		
		subtitle.setText("Classic Rock Quiz");
		subtitle.setGravity(Gravity.CENTER);
		subtitle.setTypeface(os);

		
		btn_back = (Button) thisScreensView.findViewById(R.id.btn_back);
		// The back arrow and the "i" are plain text on transparent backgrounds, so only the glyph
		// shows.
		btn_back.setText("←");
		btn_back.setTypeface(null, Typeface.BOLD);
		btn_back.setBackgroundColor(Color.TRANSPARENT);
		
		btn_i = (Button) thisScreensView.findViewById(R.id.btn_i);
		btn_i.setText("i");
		btn_i.setTypeface(italic);
		btn_i.setBackgroundColor(Color.TRANSPARENT);
		
		
		// Quiz-mode buttons get the green background, the two extra games get orange, and the
		// main-menu button gets grey.
		btn_classic_quiz = (Button) thisScreensView.findViewById(R.id.btn_classic_quiz);
		btn_classic_quiz.setBackgroundResource(R.drawable.green_button);
		btn_levels_quiz = (Button) thisScreensView.findViewById(R.id.btn_levels_quiz);
		btn_levels_quiz.setBackgroundResource(R.drawable.green_button);
		btn_botb_quiz = (Button) thisScreensView.findViewById(R.id.btn_botb_quiz);
		btn_botb_quiz.setBackgroundResource(R.drawable.green_button);
		btn_everlasting_quiz = (Button) thisScreensView.findViewById(R.id.btn_everlasting_quiz);
		btn_everlasting_quiz.setBackgroundResource(R.drawable.green_button);
		btn_beatclock_quiz = (Button) thisScreensView.findViewById(R.id.btn_beatclock_quiz);
		btn_beatclock_quiz.setBackgroundResource(R.drawable.green_button);

		btn_hangman= (Button) thisScreensView.findViewById(R.id.btn_hangman);
		btn_hangman.setBackgroundResource(R.drawable.orange_button);
		btn_pyramids= (Button) thisScreensView.findViewById(R.id.btn_pyramid);
		btn_pyramids.setBackgroundResource(R.drawable.orange_button);
		
		btn_mainmenu = (Button) thisScreensView.findViewById(R.id.btn_mainmenu);
		btn_mainmenu.setBackgroundResource(R.drawable.grey_button);

		// Each handler below follows the same steps: look up an item by nickname, call
		// loadScreenObject with null as its first argument, then write a debug line. For example,
		// tapping this button loads the item nicknamed "quiz".
		btn_classic_quiz.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("quiz");
				loadScreenObject(null,tapScreenLoadObject);
		    	BT_debugger.showIt(fragmentName + ": classic quiz");
	    	
	    	}
		});
		
		
		btn_levels_quiz.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Ex 1");
				loadScreenObject(null,tapScreenLoadObject);
		    	BT_debugger.showIt(fragmentName + ": levels quiz");
	    	
	    	}
		});
		btn_botb_quiz.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("BOTB Input");
				loadScreenObject(null,tapScreenLoadObject);
		    	BT_debugger.showIt(fragmentName + ": BOTB input");
	    	
	    	}
		});
		btn_everlasting_quiz.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Everlast Quiz");
				loadScreenObject(null,tapScreenLoadObject);
		    	BT_debugger.showIt(fragmentName + ": everlasting quiz");
	    	
	    	}
		});
		btn_beatclock_quiz.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("BeatClock Quiz");
				loadScreenObject(null,tapScreenLoadObject);
		    	BT_debugger.showIt(fragmentName + ": beat the clock quiz");
	    	
	    	}
		});

		btn_hangman.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Hangman");
				loadScreenObject(null,tapScreenLoadObject);
		    	BT_debugger.showIt(fragmentName + ": hangman");
	    	
	    	}
		});
		btn_pyramids.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Pyramids");
				loadScreenObject(null,tapScreenLoadObject);
		    	BT_debugger.showIt(fragmentName + ": classic quiz");
	    	
	    	}
		});

		btn_mainmenu.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("main_menu");
				loadScreenObject(null,tapScreenLoadObject);
		    	BT_debugger.showIt(fragmentName + ": main menu");
	    	
	    	}
		});
		
		// Back does the same as the main-menu button. Both load "main_menu" rather than returning
		// to whichever screen came before.
		btn_back.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("main_menu");
				loadScreenObject(null,tapScreenLoadObject);
		    	BT_debugger.showIt(fragmentName + ": back");
	    	
	    	}
		});
		
		btn_i.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
				// A new dialog view and a new AlertDialog are built on every tap, so nothing
				// carries over between taps.
				LayoutInflater inflater = getActivity().getLayoutInflater();
			    final View view = inflater.inflate(R.layout.alert_dialog_unlock, null);
			    
			    AlertDialog.Builder adbuilder = new AlertDialog.Builder(getActivity());
			    // With cancelable set to false, the back key and touches outside the dialog do not
			    // close it. The Got It button is the only way out.
			    adbuilder.setCancelable(false);
			    
			    adbuilder.setView(view); 
			    
			    TextView titleText = (TextView) view.findViewById(R.id.title);
			    titleText.setTypeface(os);
			    TextView messageText = (TextView) view.findViewById(R.id.message);
			    messageText.setTypeface(os);
			    Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
			    btn_cancel.setTypeface(os);
			    
			    titleText.setText("GAMES & SCORING");
			    titleText.setTextColor(0xff00ddff);
			    messageText.setText(R.string.gamemenu_text);
			    btn_cancel.setText("Got It");

			    final AlertDialog ad1 = adbuilder.create();
			    ad1.show();    
			    
			    // The listener is attached after show(). This still works because the button is
			    // part of the dialog's view and any tap arrives later. It is registered only on
			    // btn_cancel, so v.getId() is that id and the first case runs.
			    btn_cancel.setOnClickListener(new OnClickListener() {
			        public void onClick(View v) {
			        	switch (v.getId()) {
				            case R.id.btn_cancel:
				            	ad1.cancel();
				                break;
				                  
				            default:
				            	break;
			        	}
			        }
			    });

	    	}
		});

				
		// The inflated view, with all listeners attached, becomes the fragment's content.
		return thisScreensView;
	}

}
