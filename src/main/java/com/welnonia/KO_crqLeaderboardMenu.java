/*
 * Builds the leaderboard menu screen from six buttons, each mapped to a fixed screen nickname.
 * Each nickname is looked up through welnonia_appDelegate.rootApp and the result is passed to
 * loadScreenObject. The five red buttons load the items "Ex 6" through "Ex 10", in the same order
 * as the quiz buttons on the game menu. The grey button loads "Game Menu". Unlike the other two
 * screens, no orientation is requested here, so the activity keeps whatever orientation it already
 * had.
 */
package com.welnonia;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class KO_crqLeaderboardMenu extends BT_fragment {
	/**
	 * Static and shared across instances. It is set to the application context during
	 * onCreateView, after the layout has been inflated.
	 */
	public static Context context;
	TextView title, subtitle;
	
    Button btn_classic_quiz;
    Button btn_levels_quiz;
    Button btn_botb_quiz;
    Button btn_everlasting_quiz;
    Button btn_beatclock_quiz;
    Button btn_mainmenu;
    
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Inflates ko_crqextra1. Every id looked up below must exist in this layout, or
		// findViewById returns null and the following setter throws.
		View thisScreensView = inflater.inflate(R.layout.ko_crqextra1, container, false);
		BT_debugger.showIt(fragmentName + ":create leaderboard view");
		context = getActivity().getApplicationContext();
		
		Typeface os = Typeface.createFromAsset(getActivity().getAssets(),"fonts/OpenSans.ttf");

		title = (TextView) thisScreensView.findViewById(R.id.title);
		subtitle = (TextView) thisScreensView.findViewById(R.id.subtitle);
		
		title.setText("LEADERBOARD MENU");
		title.setGravity(Gravity.CENTER);
		title.setTypeface(os);
		
		subtitle.setText("Classic Rock Quiz");
		subtitle.setGravity(Gravity.CENTER);
		subtitle.setTypeface(os);

		btn_classic_quiz = (Button) thisScreensView.findViewById(R.id.btn_classic_quiz);
		// Red backgrounds mark the leaderboard buttons, in contrast to the green quiz buttons on
		// the game menu.
		btn_classic_quiz.setBackgroundResource(R.drawable.red_button);
		btn_levels_quiz = (Button) thisScreensView.findViewById(R.id.btn_levels_quiz);
		btn_levels_quiz.setBackgroundResource(R.drawable.red_button);
		btn_botb_quiz = (Button) thisScreensView.findViewById(R.id.btn_botb_quiz);
		btn_botb_quiz.setBackgroundResource(R.drawable.red_button);
		btn_everlasting_quiz = (Button) thisScreensView.findViewById(R.id.btn_everlasting_quiz);
		btn_everlasting_quiz.setBackgroundResource(R.drawable.red_button);
		btn_beatclock_quiz = (Button) thisScreensView.findViewById(R.id.btn_beatclock_quiz);
		btn_beatclock_quiz.setBackgroundResource(R.drawable.red_button);
		btn_mainmenu = (Button) thisScreensView.findViewById(R.id.btn_mainmenu);
		btn_mainmenu.setBackgroundResource(R.drawable.grey_button);

		// Nicknames are plain string literals looked up at tap time. Renaming an item in the
		// screen data means editing the matching literal here. This button, for example, loads "Ex
		// 6".
		btn_classic_quiz.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Ex 6");
				loadScreenObject(null,tapScreenLoadObject);
		    	BT_debugger.showIt(fragmentName + ": classic quiz");
	    	
	    	}
		});
		btn_levels_quiz.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Ex 7");
				loadScreenObject(null,tapScreenLoadObject);
		    	BT_debugger.showIt(fragmentName + ": levels quiz");
	    	
	    	}
		});
		btn_botb_quiz.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Ex 8");
				loadScreenObject(null,tapScreenLoadObject);
		    	BT_debugger.showIt(fragmentName + ": BOTB input");
	    	
	    	}
		});
		btn_everlasting_quiz.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Ex 9");
				loadScreenObject(null,tapScreenLoadObject);
		    	BT_debugger.showIt(fragmentName + ": everlasting quiz");
	    	
	    	}
		});
		btn_beatclock_quiz.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Ex 10");
				loadScreenObject(null,tapScreenLoadObject);
		    	BT_debugger.showIt(fragmentName + ": beat the clock quiz");
	    	
	    	}
		});
		btn_mainmenu.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
				// Although the field is named btn_mainmenu, this loads the "Game Menu" item, not
				// "main_menu".
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Game Menu");
				loadScreenObject(null,tapScreenLoadObject);
		    	BT_debugger.showIt(fragmentName + ": main menu");
	    	}
		});
				
		// The configured view is returned for the fragment to display.
		return thisScreensView;
	}

}
