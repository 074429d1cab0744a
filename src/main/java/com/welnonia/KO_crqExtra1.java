/*
 * Builds a portrait level-select screen of 48 numbered buttons whose state comes from string
 * entries "1" to "48" in the private "MyData" preferences, read once while the view is created.
 * Each level's colour and enabled flag depend on its own entry and, from level 2 on, on the entry
 * of the level just before it, so the level blocks must run in ascending order. Tapping an enabled
 * level button opens the "Level Quiz" screen and stores the chosen number as the int "level" in
 * the same preferences file. The back and main buttons both open "Game Menu", and the "i" button
 * shows a help dialog that cannot be dismissed except through its button, which opens "Ex 1".
 */
package com.welnonia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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

/**
 * Uses two members inherited from BT_fragment: fragmentName, as the prefix of every debug message,
 * and loadScreenObject, for every navigation out of this screen.
 */
public class KO_crqExtra1 extends BT_fragment {

	/**
	 * Android re-creates fragments through a public no-argument constructor, so this one must stay
	 * even though it does nothing.
	 */
	public KO_crqExtra1() {}

	/**
	 * Static, so every instance shares it and the last onCreateView call wins; it holds the
	 * application context rather than the activity, and nothing else in this class reads it.
	 */
	public static Context context;

	/**
	 * Only title and subtitle get text here; the six category labels keep the text from the layout
	 * and are only centred and given the OpenSans face.
	 */
	TextView title, subtitle, breakthrough, platinum, headliner, legend, garage, halloffame;

	/**
	 * Both buttons lead to the "Game Menu" screen; btn_main gets a grey drawable while btn_back
	 * stays transparent with an arrow glyph.
	 */
	Button btn_back, btn_main;
	/**
	 * One field per level, 1 to 48, each bound to the view with the matching R.id and the matching
	 * preference key, plus the "i" help button.
	 */
	Button btn_i, btn_L1, btn_L2, btn_L3, btn_L4, btn_L5, btn_L6, btn_L7, btn_L8, btn_L9, btn_L10,
			btn_L11, btn_L12, btn_L13, btn_L14, btn_L15, btn_L16, btn_L17, btn_L18, btn_L19, btn_L20,
			btn_L21, btn_L22, btn_L23, btn_L24, btn_L25, btn_L26, btn_L27, btn_L28, btn_L29, btn_L30,
			btn_L31, btn_L32, btn_L33, btn_L34, btn_L35, btn_L36, btn_L37, btn_L38, btn_L39, btn_L40,
			btn_L41, btn_L42, btn_L43, btn_L44, btn_L45, btn_L46, btn_L47, btn_L48;

	/**
	 * Does all work in one pass: inflate, style, read the 48 lock entries, set colours, then
	 * attach listeners. Nothing is refreshed later, so preference changes made elsewhere only show
	 * when this view is created again.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// setup
		context = getActivity().getApplicationContext();
		// Locks the whole host activity to portrait, not only this fragment, and the request stays
		// in force after leaving this screen until something else changes it.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		View thisScreensView = inflater.inflate(R.layout.ko_crqlevelmenu, container, false);
		// fragmentName comes from the base class and prefixes every log line in this screen.
		BT_debugger.showIt(fragmentName + ":create level menu");
		
		// All 48 lock entries and the "level" int live in this one private file; the click
		// handlers open it again under another name, but it is the same store.
		SharedPreferences splevelgamelock = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);

		// ******* ++++++ create Type Faces ++++++ *******

		// fonts
		Typeface os = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans.ttf");
		// Both faces are loaded from assets on each view creation; os is also captured by the help
		// dialog listener, which is why it has to stay effectively final.
		Typeface italic = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/JunicodeBoldItalic.ttf");

		// ******* ++++++ set up display elements ++++++ ******

		// create title text object
		title = (TextView) thisScreensView.findViewById(R.id.title);
		// Both views must exist in ko_crqlevelmenu; a missing id would give null here and a
		// NullPointerException on the next call.
		subtitle = (TextView) thisScreensView.findViewById(R.id.subtitle);

		// Fixed strings override whatever text the layout holds for these two views.
		title.setText("LEVELS QUIZ");
		title.setGravity(Gravity.CENTER);
		title.setTypeface(os);

		subtitle.setText("Classic Rock Quiz");
		subtitle.setGravity(Gravity.CENTER);
		subtitle.setTypeface(os);

		// set up back button
		btn_back = (Button) thisScreensView.findViewById(R.id.btn_back);
		// The arrow glyph is the whole label; a transparent background leaves only the bold glyph
		// visible.
		btn_back.setText("←");
		// Passing null keeps the default family and only asks for the bold style.
		btn_back.setTypeface(null, Typeface.BOLD);
		btn_back.setBackgroundColor(Color.TRANSPARENT);

		// set up "i" button
		btn_i = (Button) thisScreensView.findViewById(R.id.btn_i);
		// The italic face loaded above is used only for this single-letter label.
		btn_i.setText("i");
		btn_i.setTypeface(italic);
		btn_i.setBackgroundColor(Color.TRANSPARENT);

		// create category text
		garage = (TextView) thisScreensView.findViewById(R.id.garage);
		// Same treatment as the other five category labels below: centred, OpenSans, text taken
		// from the layout.
		garage.setGravity(Gravity.CENTER);
		garage.setTypeface(os);

		// create category text
		breakthrough = (TextView) thisScreensView.findViewById(R.id.breakthrough);
		breakthrough.setGravity(Gravity.CENTER);
		breakthrough.setTypeface(os);

		// create category text
		platinum = (TextView) thisScreensView.findViewById(R.id.platinum);
		platinum.setGravity(Gravity.CENTER);
		platinum.setTypeface(os);

		// create category text
		headliner = (TextView) thisScreensView.findViewById(R.id.headliner);
		headliner.setGravity(Gravity.CENTER);
		headliner.setTypeface(os);

		// create category text
		legend = (TextView) thisScreensView.findViewById(R.id.legend);
		legend.setGravity(Gravity.CENTER);
		legend.setTypeface(os);

		// create category text
		halloffame = (TextView) thisScreensView.findViewById(R.id.halloffame);
		halloffame.setGravity(Gravity.CENTER);
		halloffame.setTypeface(os);

		// create level 1 button object
		btn_L1 = (Button) thisScreensView.findViewById(R.id.btn_L1);
		// Button labels are the plain level numbers, matching the preference keys read for each
		// level.
		btn_L1.setText("1");
		// Key "1" defaults to "locked" when absent, so a fresh install shows level 1 as playable.
		// getString would throw ClassCastException if this key had been stored as a non-string
		// type.
		String levellock1 = splevelgamelock.getString("1", "locked");
		// A stored "unlocked" means the level is shown blue and disabled, so it cannot be tapped
		// again. Every other value, including the "locked" default or an unexpected string, falls
		// to the green branch, because level 1 has no earlier level to check.
		if (levellock1.equals("unlocked")) {
			btn_L1.setEnabled(false);
			btn_L1.setBackgroundResource(R.drawable.blue_button);
		} else {
			// Level 1 is the only level that becomes enabled without looking at a previous entry,
			// e.g. an empty preferences file gives a green level 1 and red levels 2 to 48.
			btn_L1.setEnabled(true);
			btn_L1.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				// The INVISIBLE and VISIBLE calls run in the same pass, so the button ends
				// visible; what the player sees is the fade started between them.
				btn_L1.setVisibility(View.INVISIBLE);
				// Alpha goes from 0.0 (transparent) to 1.0 (opaque), so the green button appears
				// out of nothing rather than blinking.
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				// Duration is in milliseconds: 1200 gives a 1.2 second fade, repeated for each
				// level that turns green.
				fade.setDuration(1200);
				btn_L1.startAnimation(fade);
				btn_L1.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		}

		// create level 2 button object
		btn_L2 = (Button) thisScreensView.findViewById(R.id.btn_L2);
		// Level 2 onward follow one pattern: blue if its own entry is "unlocked", green if the
		// previous entry is "unlocked" and its own is exactly "locked", otherwise red.
		btn_L2.setText("2");
		// levellock2 is kept as a local because the level 3 block reads it for its own decision;
		// moving blocks out of ascending order would not compile.
		String levellock2 = splevelgamelock.getString("2", "locked");
		// Checked first, so an "unlocked" level 2 is blue whatever level 1 holds; e.g. "1" absent
		// and "2"="unlocked" still gives a blue level 2.
		if (levellock2.equals("unlocked")) {
			btn_L2.setEnabled(false);
			btn_L2.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock1.equals("unlocked") && levellock2.equals("locked")) {
			// Reached for example with "1"="unlocked" and "2" absent: the default "locked"
			// satisfies the second test, so level 2 is the next playable level.
			btn_L2.setEnabled(true);
			btn_L2.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				// Same fade as level 1: hidden, animation started, shown again in one pass.
				btn_L2.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L2.startAnimation(fade);
				btn_L2.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red covers both "level 1 not yet unlocked" and an entry for level 2 that is neither
			// "unlocked" nor "locked", such as a misspelt value; either way the button stays
			// disabled.
			btn_L2.setEnabled(false);
			btn_L2.setBackgroundResource(R.drawable.red_button);
		}

		// create level 3 button object
		btn_L3 = (Button) thisScreensView.findViewById(R.id.btn_L3);
		btn_L3.setText("3");
		// The default matters for the middle branch: an absent "3" reads as "locked", which is the
		// exact value that branch needs.
		String levellock3 = splevelgamelock.getString("3", "locked");
		if (levellock3.equals("unlocked")) {
			btn_L3.setEnabled(false);
			btn_L3.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock2.equals("unlocked") && levellock3.equals("locked")) {
			btn_L3.setEnabled(true);
			btn_L3.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L3.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L3.startAnimation(fade);
				btn_L3.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// With "2" still "locked", level 3 lands here even if a later level was somehow stored
			// as "unlocked".
			btn_L3.setEnabled(false);
			btn_L3.setBackgroundResource(R.drawable.red_button);
		}

		// create level 4 button object
		btn_L4 = (Button) thisScreensView.findViewById(R.id.btn_L4);
		btn_L4.setText("4");
		// Reads key "4"; the string key is the decimal level number, the same number shown on the
		// button.
		String levellock4 = splevelgamelock.getString("4", "locked");
		if (levellock4.equals("unlocked")) {
			btn_L4.setEnabled(false);
			btn_L4.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock3.equals("unlocked") && levellock4.equals("locked")) {
			btn_L4.setEnabled(true);
			btn_L4.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L4.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L4.startAnimation(fade);
				btn_L4.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red buttons are disabled, so their click listener below never runs.
			btn_L4.setEnabled(false);
			btn_L4.setBackgroundResource(R.drawable.red_button);
		}

		// create level 5 button object
		btn_L5 = (Button) thisScreensView.findViewById(R.id.btn_L5);
		btn_L5.setText("5");
		// levellock5 feeds both this block and the level 6 test that follows.
		String levellock5 = splevelgamelock.getString("5", "locked");
		if (levellock5.equals("unlocked")) {
			btn_L5.setEnabled(false);
			btn_L5.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock4.equals("unlocked") && levellock5.equals("locked")) {
			btn_L5.setEnabled(true);
			btn_L5.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L5.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L5.startAnimation(fade);
				btn_L5.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Disabled with the red drawable; no animation runs on red or blue buttons.
			btn_L5.setEnabled(false);
			btn_L5.setBackgroundResource(R.drawable.red_button);
		}

		// create level 6 button object
		btn_L6 = (Button) thisScreensView.findViewById(R.id.btn_L6);
		btn_L6.setText("6");
		// Only the neighbour below is consulted, never the full chain back to level 1.
		String levellock6 = splevelgamelock.getString("6", "locked");
		if (levellock6.equals("unlocked")) {
			btn_L6.setEnabled(false);
			btn_L6.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock5.equals("unlocked") && levellock6.equals("locked")) {
			btn_L6.setEnabled(true);
			btn_L6.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L6.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L6.startAnimation(fade);
				btn_L6.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Level 6 is red whenever "5" is not "unlocked" and "6" is not "unlocked".
			btn_L6.setEnabled(false);
			btn_L6.setBackgroundResource(R.drawable.red_button);
		}

		// create level 7 button object
		btn_L7 = (Button) thisScreensView.findViewById(R.id.btn_L7);
		btn_L7.setText("7");
		// An absent key and an explicit "locked" behave the same here.
		String levellock7 = splevelgamelock.getString("7", "locked");
		if (levellock7.equals("unlocked")) {
			btn_L7.setEnabled(false);
			btn_L7.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock6.equals("unlocked") && levellock7.equals("locked")) {
			btn_L7.setEnabled(true);
			btn_L7.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L7.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L7.startAnimation(fade);
				btn_L7.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red here also when "6" and "7" are both absent, the common case on a new install.
			btn_L7.setEnabled(false);
			btn_L7.setBackgroundResource(R.drawable.red_button);
		}

		// create level 8 button object
		btn_L8 = (Button) thisScreensView.findViewById(R.id.btn_L8);
		btn_L8.setText("8");
		// Entry "8" is read even when level 7 is red, since the blue test comes first and does not
		// depend on level 7.
		String levellock8 = splevelgamelock.getString("8", "locked");
		if (levellock8.equals("unlocked")) {
			btn_L8.setEnabled(false);
			btn_L8.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock7.equals("unlocked") && levellock8.equals("locked")) {
			btn_L8.setEnabled(true);
			btn_L8.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				// Same hide, fade, show sequence; any exception from these calls is caught and
				// ignored, leaving the button enabled and green.
				btn_L8.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L8.startAnimation(fade);
				btn_L8.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red and disabled; tapping it does nothing.
			btn_L8.setEnabled(false);
			btn_L8.setBackgroundResource(R.drawable.red_button);
		}

		// create level 9 button object
		btn_L9 = (Button) thisScreensView.findViewById(R.id.btn_L9);
		btn_L9.setText("9");
		// levellock9 is needed by the level 10 block below.
		String levellock9 = splevelgamelock.getString("9", "locked");
		if (levellock9.equals("unlocked")) {
			btn_L9.setEnabled(false);
			btn_L9.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock8.equals("unlocked") && levellock9.equals("locked")) {
			btn_L9.setEnabled(true);
			btn_L9.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L9.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L9.startAnimation(fade);
				btn_L9.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Covers "8" not unlocked, or "9" holding an unrecognised string.
			btn_L9.setEnabled(false);
			btn_L9.setBackgroundResource(R.drawable.red_button);
		}

		// create level 10 button object
		btn_L10 = (Button) thisScreensView.findViewById(R.id.btn_L10);
		btn_L10.setText("10");
		// Key "10" is the two-character string, compared with equals, so no numeric parsing takes
		// place.
		String levellock10 = splevelgamelock.getString("10", "locked");
		if (levellock10.equals("unlocked")) {
			btn_L10.setEnabled(false);
			btn_L10.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock9.equals("unlocked") && levellock10.equals("locked")) {
			btn_L10.setEnabled(true);
			btn_L10.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L10.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L10.startAnimation(fade);
				btn_L10.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Disabled and red for every case not matched above.
			btn_L10.setEnabled(false);
			btn_L10.setBackgroundResource(R.drawable.red_button);
		}

		// create level 11 button object
		btn_L11 = (Button) thisScreensView.findViewById(R.id.btn_L11);
		btn_L11.setText("11");
		// Pattern repeats unchanged for level 11, reading its own key and the key of level 10.
		String levellock11 = splevelgamelock.getString("11", "locked");
		if (levellock11.equals("unlocked")) {
			btn_L11.setEnabled(false);
			btn_L11.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock10.equals("unlocked") && levellock11.equals("locked")) {
			btn_L11.setEnabled(true);
			btn_L11.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L11.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L11.startAnimation(fade);
				btn_L11.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red when neither blue nor green conditions hold.
			btn_L11.setEnabled(false);
			btn_L11.setBackgroundResource(R.drawable.red_button);
		}

		// create level 12 button object
		btn_L12 = (Button) thisScreensView.findViewById(R.id.btn_L12);
		btn_L12.setText("12");
		// levellock12 is reused by the level 13 test.
		String levellock12 = splevelgamelock.getString("12", "locked");
		if (levellock12.equals("unlocked")) {
			btn_L12.setEnabled(false);
			btn_L12.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock11.equals("unlocked") && levellock12.equals("locked")) {
			btn_L12.setEnabled(true);
			btn_L12.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L12.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L12.startAnimation(fade);
				btn_L12.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// An entry such as "Unlocked" with a capital letter is not equal to "unlocked", so it
			// also lands here or in the green branch, never in blue.
			btn_L12.setEnabled(false);
			btn_L12.setBackgroundResource(R.drawable.red_button);
		}

		// create level 13 button object
		btn_L13 = (Button) thisScreensView.findViewById(R.id.btn_L13);
		btn_L13.setText("13");
		// Absent key "13" reads as "locked".
		String levellock13 = splevelgamelock.getString("13", "locked");
		if (levellock13.equals("unlocked")) {
			btn_L13.setEnabled(false);
			btn_L13.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock12.equals("unlocked") && levellock13.equals("locked")) {
			btn_L13.setEnabled(true);
			btn_L13.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L13.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L13.startAnimation(fade);
				btn_L13.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red otherwise.
			btn_L13.setEnabled(false);
			btn_L13.setBackgroundResource(R.drawable.red_button);
		}

		// create level 14 button object
		btn_L14 = (Button) thisScreensView.findViewById(R.id.btn_L14);
		btn_L14.setText("14");
		// Read once; changes made while this screen is showing do not update the button.
		String levellock14 = splevelgamelock.getString("14", "locked");
		if (levellock14.equals("unlocked")) {
			btn_L14.setEnabled(false);
			btn_L14.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock13.equals("unlocked") && levellock14.equals("locked")) {
			btn_L14.setEnabled(true);
			btn_L14.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L14.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L14.startAnimation(fade);
				btn_L14.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red, disabled, no fade.
			btn_L14.setEnabled(false);
			btn_L14.setBackgroundResource(R.drawable.red_button);
		}

		// create level 15 button object
		btn_L15 = (Button) thisScreensView.findViewById(R.id.btn_L15);
		btn_L15.setText("15");
		// levellock15 is also read by the level 16 block.
		String levellock15 = splevelgamelock.getString("15", "locked");
		if (levellock15.equals("unlocked")) {
			btn_L15.setEnabled(false);
			btn_L15.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock14.equals("unlocked") && levellock15.equals("locked")) {
			btn_L15.setEnabled(true);
			btn_L15.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L15.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L15.startAnimation(fade);
				btn_L15.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Falls here when level 14 is not "unlocked".
			btn_L15.setEnabled(false);
			btn_L15.setBackgroundResource(R.drawable.red_button);
		}

		// create level 16 button object
		btn_L16 = (Button) thisScreensView.findViewById(R.id.btn_L16);
		btn_L16.setText("16");
		// Key "16" with the usual "locked" default.
		String levellock16 = splevelgamelock.getString("16", "locked");
		if (levellock16.equals("unlocked")) {
			btn_L16.setEnabled(false);
			btn_L16.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock15.equals("unlocked") && levellock16.equals("locked")) {
			btn_L16.setEnabled(true);
			btn_L16.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L16.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L16.startAnimation(fade);
				btn_L16.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red for all remaining combinations.
			btn_L16.setEnabled(false);
			btn_L16.setBackgroundResource(R.drawable.red_button);
		}

		// create level 17 button object
		btn_L17 = (Button) thisScreensView.findViewById(R.id.btn_L17);
		btn_L17.setText("17");
		// levellock17 is carried into the level 18 test.
		String levellock17 = splevelgamelock.getString("17", "locked");
		if (levellock17.equals("unlocked")) {
			btn_L17.setEnabled(false);
			btn_L17.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock16.equals("unlocked") && levellock17.equals("locked")) {
			btn_L17.setEnabled(true);
			btn_L17.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L17.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L17.startAnimation(fade);
				btn_L17.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red otherwise; the click listener on this button is still attached but cannot fire
			// while disabled.
			btn_L17.setEnabled(false);
			btn_L17.setBackgroundResource(R.drawable.red_button);
		}

		// create level 18 button object
		btn_L18 = (Button) thisScreensView.findViewById(R.id.btn_L18);
		btn_L18.setText("18");
		// Key "18", default "locked".
		String levellock18 = splevelgamelock.getString("18", "locked");
		if (levellock18.equals("unlocked")) {
			btn_L18.setEnabled(false);
			btn_L18.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock17.equals("unlocked") && levellock18.equals("locked")) {
			btn_L18.setEnabled(true);
			btn_L18.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L18.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L18.startAnimation(fade);
				btn_L18.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red when level 17 has not been marked "unlocked".
			btn_L18.setEnabled(false);
			btn_L18.setBackgroundResource(R.drawable.red_button);
		}

		// create level 19 button object
		btn_L19 = (Button) thisScreensView.findViewById(R.id.btn_L19);
		btn_L19.setText("19");
		// levellock19 is needed by the level 20 block.
		String levellock19 = splevelgamelock.getString("19", "locked");
		if (levellock19.equals("unlocked")) {
			btn_L19.setEnabled(false);
			btn_L19.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock18.equals("unlocked") && levellock19.equals("locked")) {
			btn_L19.setEnabled(true);
			btn_L19.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L19.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L19.startAnimation(fade);
				btn_L19.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red otherwise.
			btn_L19.setEnabled(false);
			btn_L19.setBackgroundResource(R.drawable.red_button);
		}

		// create level 20 button object
		btn_L20 = (Button) thisScreensView.findViewById(R.id.btn_L20);
		btn_L20.setText("20");
		// Key "20", default "locked".
		String levellock20 = splevelgamelock.getString("20", "locked");
		if (levellock20.equals("unlocked")) {
			btn_L20.setEnabled(false);
			btn_L20.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock19.equals("unlocked") && levellock20.equals("locked")) {
			btn_L20.setEnabled(true);
			btn_L20.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L20.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L20.startAnimation(fade);
				btn_L20.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red for the rest.
			btn_L20.setEnabled(false);
			btn_L20.setBackgroundResource(R.drawable.red_button);
		}

		// create level 21 button object
		btn_L21 = (Button) thisScreensView.findViewById(R.id.btn_L21);
		btn_L21.setText("21");
		// levellock21 feeds the level 22 test.
		String levellock21 = splevelgamelock.getString("21", "locked");
		if (levellock21.equals("unlocked")) {
			btn_L21.setEnabled(false);
			btn_L21.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock20.equals("unlocked") && levellock21.equals("locked")) {
			btn_L21.setEnabled(true);
			btn_L21.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L21.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L21.startAnimation(fade);
				btn_L21.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red otherwise.
			btn_L21.setEnabled(false);
			btn_L21.setBackgroundResource(R.drawable.red_button);
		}

		// create level 22 button object
		btn_L22 = (Button) thisScreensView.findViewById(R.id.btn_L22);
		btn_L22.setText("22");
		// Key "22", default "locked".
		String levellock22 = splevelgamelock.getString("22", "locked");
		if (levellock22.equals("unlocked")) {
			btn_L22.setEnabled(false);
			btn_L22.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock21.equals("unlocked") && levellock22.equals("locked")) {
			btn_L22.setEnabled(true);
			btn_L22.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L22.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L22.startAnimation(fade);
				btn_L22.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red when the level before is not "unlocked".
			btn_L22.setEnabled(false);
			btn_L22.setBackgroundResource(R.drawable.red_button);
		}

		// create level 23 button object
		btn_L23 = (Button) thisScreensView.findViewById(R.id.btn_L23);
		btn_L23.setText("23");
		// levellock23 is reused in the level 24 block.
		String levellock23 = splevelgamelock.getString("23", "locked");
		if (levellock23.equals("unlocked")) {
			btn_L23.setEnabled(false);
			btn_L23.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock22.equals("unlocked") && levellock23.equals("locked")) {
			btn_L23.setEnabled(true);
			btn_L23.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L23.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L23.startAnimation(fade);
				btn_L23.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red otherwise.
			btn_L23.setEnabled(false);
			btn_L23.setBackgroundResource(R.drawable.red_button);
		}

		// create level 24 button object
		btn_L24 = (Button) thisScreensView.findViewById(R.id.btn_L24);
		btn_L24.setText("24");
		// Key "24", default "locked".
		String levellock24 = splevelgamelock.getString("24", "locked");
		if (levellock24.equals("unlocked")) {
			btn_L24.setEnabled(false);
			btn_L24.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock23.equals("unlocked") && levellock24.equals("locked")) {
			btn_L24.setEnabled(true);
			btn_L24.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L24.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L24.startAnimation(fade);
				btn_L24.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red for every other combination.
			btn_L24.setEnabled(false);
			btn_L24.setBackgroundResource(R.drawable.red_button);
		}

		// create level 25 button object
		btn_L25 = (Button) thisScreensView.findViewById(R.id.btn_L25);
		btn_L25.setText("25");
		// levellock25 feeds the next block.
		String levellock25 = splevelgamelock.getString("25", "locked");
		if (levellock25.equals("unlocked")) {
			btn_L25.setEnabled(false);
			btn_L25.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock24.equals("unlocked") && levellock25.equals("locked")) {
			btn_L25.setEnabled(true);
			btn_L25.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L25.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L25.startAnimation(fade);
				btn_L25.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red otherwise.
			btn_L25.setEnabled(false);
			btn_L25.setBackgroundResource(R.drawable.red_button);
		}

		// create level 26 button object
		btn_L26 = (Button) thisScreensView.findViewById(R.id.btn_L26);
		btn_L26.setText("26");
		// Key "26", default "locked".
		String levellock26 = splevelgamelock.getString("26", "locked");
		if (levellock26.equals("unlocked")) {
			btn_L26.setEnabled(false);
			btn_L26.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock25.equals("unlocked") && levellock26.equals("locked")) {
			btn_L26.setEnabled(true);
			btn_L26.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L26.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L26.startAnimation(fade);
				btn_L26.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red when level 25 is not "unlocked".
			btn_L26.setEnabled(false);
			btn_L26.setBackgroundResource(R.drawable.red_button);
		}

		// create level 27 button object
		btn_L27 = (Button) thisScreensView.findViewById(R.id.btn_L27);
		btn_L27.setText("27");
		// levellock27 is read again by the level 28 test.
		String levellock27 = splevelgamelock.getString("27", "locked");
		if (levellock27.equals("unlocked")) {
			btn_L27.setEnabled(false);
			btn_L27.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock26.equals("unlocked") && levellock27.equals("locked")) {
			btn_L27.setEnabled(true);
			btn_L27.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L27.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L27.startAnimation(fade);
				btn_L27.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red otherwise.
			btn_L27.setEnabled(false);
			btn_L27.setBackgroundResource(R.drawable.red_button);
		}

		// create level 28 button object
		btn_L28 = (Button) thisScreensView.findViewById(R.id.btn_L28);
		btn_L28.setText("28");
		// Key "28", default "locked".
		String levellock28 = splevelgamelock.getString("28", "locked");
		if (levellock28.equals("unlocked")) {
			btn_L28.setEnabled(false);
			btn_L28.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock27.equals("unlocked") && levellock28.equals("locked")) {
			btn_L28.setEnabled(true);
			btn_L28.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L28.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L28.startAnimation(fade);
				btn_L28.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red for the rest.
			btn_L28.setEnabled(false);
			btn_L28.setBackgroundResource(R.drawable.red_button);
		}

		// create level 29 button object
		btn_L29 = (Button) thisScreensView.findViewById(R.id.btn_L29);
		btn_L29.setText("29");
		// levellock29 is carried forward.
		String levellock29 = splevelgamelock.getString("29", "locked");
		if (levellock29.equals("unlocked")) {
			btn_L29.setEnabled(false);
			btn_L29.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock28.equals("unlocked") && levellock29.equals("locked")) {
			btn_L29.setEnabled(true);
			btn_L29.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L29.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L29.startAnimation(fade);
				btn_L29.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red otherwise.
			btn_L29.setEnabled(false);
			btn_L29.setBackgroundResource(R.drawable.red_button);
		}

		// create level 30 button object
		btn_L30 = (Button) thisScreensView.findViewById(R.id.btn_L30);
		btn_L30.setText("30");
		// Key "30", default "locked".
		String levellock30 = splevelgamelock.getString("30", "locked");
		if (levellock30.equals("unlocked")) {
			btn_L30.setEnabled(false);
			btn_L30.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock29.equals("unlocked") && levellock30.equals("locked")) {
			btn_L30.setEnabled(true);
			btn_L30.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L30.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L30.startAnimation(fade);
				btn_L30.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red when level 29 is not "unlocked".
			btn_L30.setEnabled(false);
			btn_L30.setBackgroundResource(R.drawable.red_button);
		}

		// create level 31 button object
		btn_L31 = (Button) thisScreensView.findViewById(R.id.btn_L31);
		btn_L31.setText("31");
		// levellock31 feeds the level 32 block.
		String levellock31 = splevelgamelock.getString("31", "locked");
		if (levellock31.equals("unlocked")) {
			btn_L31.setEnabled(false);
			btn_L31.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock30.equals("unlocked") && levellock31.equals("locked")) {
			btn_L31.setEnabled(true);
			btn_L31.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L31.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L31.startAnimation(fade);
				btn_L31.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red otherwise.
			btn_L31.setEnabled(false);
			btn_L31.setBackgroundResource(R.drawable.red_button);
		}

		// create level 32 button object
		btn_L32 = (Button) thisScreensView.findViewById(R.id.btn_L32);
		btn_L32.setText("32");
		// Key "32", default "locked".
		String levellock32 = splevelgamelock.getString("32", "locked");
		if (levellock32.equals("unlocked")) {
			btn_L32.setEnabled(false);
			btn_L32.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock31.equals("unlocked") && levellock32.equals("locked")) {
			btn_L32.setEnabled(true);
			btn_L32.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L32.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L32.startAnimation(fade);
				btn_L32.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red for all other values.
			btn_L32.setEnabled(false);
			btn_L32.setBackgroundResource(R.drawable.red_button);
		}

		// create level 33 button object
		btn_L33 = (Button) thisScreensView.findViewById(R.id.btn_L33);
		btn_L33.setText("33");
		// levellock33 is reused below.
		String levellock33 = splevelgamelock.getString("33", "locked");
		if (levellock33.equals("unlocked")) {
			btn_L33.setEnabled(false);
			btn_L33.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock32.equals("unlocked") && levellock33.equals("locked")) {
			btn_L33.setEnabled(true);
			btn_L33.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L33.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L33.startAnimation(fade);
				btn_L33.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red otherwise.
			btn_L33.setEnabled(false);
			btn_L33.setBackgroundResource(R.drawable.red_button);
		}

		// create level 34 button object
		btn_L34 = (Button) thisScreensView.findViewById(R.id.btn_L34);
		btn_L34.setText("34");
		// Key "34", default "locked".
		String levellock34 = splevelgamelock.getString("34", "locked");
		if (levellock34.equals("unlocked")) {
			btn_L34.setEnabled(false);
			btn_L34.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock33.equals("unlocked") && levellock34.equals("locked")) {
			btn_L34.setEnabled(true);
			btn_L34.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L34.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L34.startAnimation(fade);
				btn_L34.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red when level 33 is not "unlocked".
			btn_L34.setEnabled(false);
			btn_L34.setBackgroundResource(R.drawable.red_button);
		}

		// create level 35 button object
		btn_L35 = (Button) thisScreensView.findViewById(R.id.btn_L35);
		btn_L35.setText("35");
		// levellock35 feeds the level 36 test.
		String levellock35 = splevelgamelock.getString("35", "locked");
		if (levellock35.equals("unlocked")) {
			btn_L35.setEnabled(false);
			btn_L35.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock34.equals("unlocked") && levellock35.equals("locked")) {
			btn_L35.setEnabled(true);
			btn_L35.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L35.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L35.startAnimation(fade);
				btn_L35.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red otherwise.
			btn_L35.setEnabled(false);
			btn_L35.setBackgroundResource(R.drawable.red_button);
		}

		// create level 36 button object
		btn_L36 = (Button) thisScreensView.findViewById(R.id.btn_L36);
		btn_L36.setText("36");
		// Key "36", default "locked".
		String levellock36 = splevelgamelock.getString("36", "locked");
		if (levellock36.equals("unlocked")) {
			btn_L36.setEnabled(false);
			btn_L36.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock35.equals("unlocked") && levellock36.equals("locked")) {
			btn_L36.setEnabled(true);
			btn_L36.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L36.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L36.startAnimation(fade);
				btn_L36.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red for the rest.
			btn_L36.setEnabled(false);
			btn_L36.setBackgroundResource(R.drawable.red_button);
		}

		// create level 37 button object
		btn_L37 = (Button) thisScreensView.findViewById(R.id.btn_L37);
		btn_L37.setText("37");
		// levellock37 is carried to the level 38 block.
		String levellock37 = splevelgamelock.getString("37", "locked");
		if (levellock37.equals("unlocked")) {
			btn_L37.setEnabled(false);
			btn_L37.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock36.equals("unlocked") && levellock37.equals("locked")) {
			btn_L37.setEnabled(true);
			btn_L37.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L37.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L37.startAnimation(fade);
				btn_L37.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red otherwise.
			btn_L37.setEnabled(false);
			btn_L37.setBackgroundResource(R.drawable.red_button);
		}

		// create level 38 button object
		btn_L38 = (Button) thisScreensView.findViewById(R.id.btn_L38);
		btn_L38.setText("38");
		// Key "38", default "locked".
		String levellock38 = splevelgamelock.getString("38", "locked");
		if (levellock38.equals("unlocked")) {
			btn_L38.setEnabled(false);
			btn_L38.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock37.equals("unlocked") && levellock38.equals("locked")) {
			btn_L38.setEnabled(true);
			btn_L38.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L38.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L38.startAnimation(fade);
				btn_L38.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red when level 37 is not "unlocked".
			btn_L38.setEnabled(false);
			btn_L38.setBackgroundResource(R.drawable.red_button);
		}

		// create level 39 button object
		btn_L39 = (Button) thisScreensView.findViewById(R.id.btn_L39);
		btn_L39.setText("39");
		// levellock39 feeds the next test.
		String levellock39 = splevelgamelock.getString("39", "locked");
		if (levellock39.equals("unlocked")) {
			btn_L39.setEnabled(false);
			btn_L39.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock38.equals("unlocked") && levellock39.equals("locked")) {
			btn_L39.setEnabled(true);
			btn_L39.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L39.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L39.startAnimation(fade);
				btn_L39.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red otherwise.
			btn_L39.setEnabled(false);
			btn_L39.setBackgroundResource(R.drawable.red_button);
		}

		// create level 40 button object
		btn_L40 = (Button) thisScreensView.findViewById(R.id.btn_L40);
		btn_L40.setText("40");
		// Key "40", default "locked".
		String levellock40 = splevelgamelock.getString("40", "locked");
		if (levellock40.equals("unlocked")) {
			btn_L40.setEnabled(false);
			btn_L40.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock39.equals("unlocked") && levellock40.equals("locked")) {
			btn_L40.setEnabled(true);
			btn_L40.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L40.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L40.startAnimation(fade);
				btn_L40.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red for every other case.
			btn_L40.setEnabled(false);
			btn_L40.setBackgroundResource(R.drawable.red_button);
		}

		// create level 41 button object
		btn_L41 = (Button) thisScreensView.findViewById(R.id.btn_L41);
		btn_L41.setText("41");
		// levellock41 is reused by the level 42 block.
		String levellock41 = splevelgamelock.getString("41", "locked");
		if (levellock41.equals("unlocked")) {
			btn_L41.setEnabled(false);
			btn_L41.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock40.equals("unlocked") && levellock41.equals("locked")) {
			btn_L41.setEnabled(true);
			btn_L41.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L41.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L41.startAnimation(fade);
				btn_L41.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red otherwise.
			btn_L41.setEnabled(false);
			btn_L41.setBackgroundResource(R.drawable.red_button);
		}

		// create level 42 button object
		btn_L42 = (Button) thisScreensView.findViewById(R.id.btn_L42);
		btn_L42.setText("42");
		// Key "42", default "locked".
		String levellock42 = splevelgamelock.getString("42", "locked");
		if (levellock42.equals("unlocked")) {
			btn_L42.setEnabled(false);
			btn_L42.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock41.equals("unlocked") && levellock42.equals("locked")) {
			btn_L42.setEnabled(true);
			btn_L42.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L42.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L42.startAnimation(fade);
				btn_L42.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red when level 41 is not "unlocked".
			btn_L42.setEnabled(false);
			btn_L42.setBackgroundResource(R.drawable.red_button);
		}

		// create level 43 button object
		btn_L43 = (Button) thisScreensView.findViewById(R.id.btn_L43);
		btn_L43.setText("43");
		// levellock43 feeds the level 44 test.
		String levellock43 = splevelgamelock.getString("43", "locked");
		if (levellock43.equals("unlocked")) {
			btn_L43.setEnabled(false);
			btn_L43.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock42.equals("unlocked") && levellock43.equals("locked")) {
			btn_L43.setEnabled(true);
			btn_L43.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L43.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L43.startAnimation(fade);
				btn_L43.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red otherwise.
			btn_L43.setEnabled(false);
			btn_L43.setBackgroundResource(R.drawable.red_button);
		}

		// create level 44 button object
		btn_L44 = (Button) thisScreensView.findViewById(R.id.btn_L44);
		btn_L44.setText("44");
		// Key "44", default "locked".
		String levellock44 = splevelgamelock.getString("44", "locked");
		if (levellock44.equals("unlocked")) {
			btn_L44.setEnabled(false);
			btn_L44.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock43.equals("unlocked") && levellock44.equals("locked")) {
			btn_L44.setEnabled(true);
			btn_L44.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L44.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L44.startAnimation(fade);
				btn_L44.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red for the rest.
			btn_L44.setEnabled(false);
			btn_L44.setBackgroundResource(R.drawable.red_button);
		}

		// create level 45 button object
		btn_L45 = (Button) thisScreensView.findViewById(R.id.btn_L45);
		btn_L45.setText("45");
		// levellock45 is carried forward.
		String levellock45 = splevelgamelock.getString("45", "locked");
		if (levellock45.equals("unlocked")) {
			btn_L45.setEnabled(false);
			btn_L45.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock44.equals("unlocked") && levellock45.equals("locked")) {
			btn_L45.setEnabled(true);
			btn_L45.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L45.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L45.startAnimation(fade);
				btn_L45.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red otherwise.
			btn_L45.setEnabled(false);
			btn_L45.setBackgroundResource(R.drawable.red_button);
		}

		// create level 46 button object
		btn_L46 = (Button) thisScreensView.findViewById(R.id.btn_L46);
		btn_L46.setText("46");
		// Key "46", default "locked".
		String levellock46 = splevelgamelock.getString("46", "locked");
		if (levellock46.equals("unlocked")) {
			btn_L46.setEnabled(false);
			btn_L46.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock45.equals("unlocked") && levellock46.equals("locked")) {
			btn_L46.setEnabled(true);
			btn_L46.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L46.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L46.startAnimation(fade);
				btn_L46.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red when level 45 is not "unlocked".
			btn_L46.setEnabled(false);
			btn_L46.setBackgroundResource(R.drawable.red_button);
		}

		// create level 47 button object
		btn_L47 = (Button) thisScreensView.findViewById(R.id.btn_L47);
		btn_L47.setText("47");
		// levellock47 feeds the last block.
		String levellock47 = splevelgamelock.getString("47", "locked");
		if (levellock47.equals("unlocked")) {
			btn_L47.setEnabled(false);
			btn_L47.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock46.equals("unlocked") && levellock47.equals("locked")) {
			btn_L47.setEnabled(true);
			btn_L47.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L47.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L47.startAnimation(fade);
				btn_L47.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red otherwise.
			btn_L47.setEnabled(false);
			btn_L47.setBackgroundResource(R.drawable.red_button);
		}

		// create level 48 button object
		btn_L48 = (Button) thisScreensView.findViewById(R.id.btn_L48);
		// Last level; nothing reads levellock48 afterwards.
		btn_L48.setText("48");
		String levellock48 = splevelgamelock.getString("48", "locked");
		// When all 48 entries are "unlocked", every level button is blue and disabled, and only
		// back, main and "i" respond.
		if (levellock48.equals("unlocked")) {
			btn_L48.setEnabled(false);
			btn_L48.setBackgroundResource(R.drawable.blue_button);
		} else if (levellock47.equals("unlocked") && levellock48.equals("locked")) {
			// Example: levels 1 to 47 "unlocked", "48" absent makes level 48 the only green
			// button.
			btn_L48.setEnabled(true);
			btn_L48.setBackgroundResource(R.drawable.green_button);
			// animation for enabled button
			try {
				btn_L48.setVisibility(View.INVISIBLE);
				AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);
				fade.setDuration(1200);
				btn_L48.startAnimation(fade);
				btn_L48.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		} else {
			// Red otherwise.
			btn_L48.setEnabled(false);
			btn_L48.setBackgroundResource(R.drawable.red_button);
		}

		// set up main menu button
		btn_main = (Button) thisScreensView.findViewById(R.id.btn_main);
		// Grey drawable replaces any background from the layout; the text is left as the layout
		// sets it.
		btn_main.setBackgroundResource(R.drawable.grey_button);

		// ******* ++++++ Set up event listeners ++++++ ******

		// button click - level 1 quiz
		btn_L1.setOnClickListener(new View.OnClickListener() {
			// Only enabled (green) buttons get here, since disabled views do not deliver clicks.
			// The next screen is looked up by its nickname and loaded first; the chosen number is
			// written after that, under the int key "level" in the same "MyData" file.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				// The null first argument is passed through to the base class's loadScreenObject
				// as given.
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L1");
				// Opened again rather than reusing splevelgamelock, but getSharedPreferences
				// returns the same store for the same name.
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				// Stores an int, unlike the per-level string entries; the number matches the
				// button, here 1.
				editor.putInt("level", 1);
				// commit writes synchronously and returns only when the write has finished, so the
				// value is stored before this handler ends.
				editor.commit();
			}
		});

		// button click - level 2 quiz
		btn_L2.setOnClickListener(new View.OnClickListener() {
			// Same flow as level 1, storing 2 under "level".
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L2");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				// Overwrites any earlier "level" value; only the most recent tap is kept.
				editor.putInt("level", 2);
				editor.commit();
			}
		});

		// button click - level 3 quiz
		btn_L3.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 3.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L3");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 3);
				editor.commit();
			}
		});

		// button click - level 4 quiz
		btn_L4.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 4.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L4");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 4);
				editor.commit();
			}
		});

		// button click - level 5 quiz
		btn_L5.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 5.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L5");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 5);
				editor.commit();
			}
		});

		// button click - level 6 quiz
		btn_L6.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 6.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L6");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 6);
				editor.commit();
			}
		});

		// button click - level 7 quiz
		btn_L7.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 7.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L7");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 7);
				editor.commit();
			}
		});

		// button click - level 8 quiz
		btn_L8.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 8.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L8");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 8);
				editor.commit();
			}
		});

		// button click - level 9 quiz
		btn_L9.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 9.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L9");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 9);
				editor.commit();
			}
		});

		// button click - level 10 quiz
		btn_L10.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 10.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L10");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 10);
				editor.commit();
			}
		});

		// button click - level 11 quiz
		btn_L11.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 11.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L11");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 11);
				editor.commit();
			}
		});

		// button click - level 12 quiz
		btn_L12.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 12.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L12");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 12);
				editor.commit();
			}
		});

		// button click - level 13 quiz
		btn_L13.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 13.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L13");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 13);
				editor.commit();
			}
		});

		// button click - level 14 quiz
		btn_L14.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 14.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L14");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 14);
				editor.commit();
			}
		});

		// button click - level 15 quiz
		btn_L15.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 15.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L15");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 15);
				editor.commit();
			}
		});

		// button click - level 16 quiz
		btn_L16.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 16.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L16");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 16);
				editor.commit();
			}
		});

		// button click - level 17 quiz
		btn_L17.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 17.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L17");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 17);
				editor.commit();
			}
		});

		// button click - level 18 quiz
		btn_L18.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 18.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L18");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 18);
				editor.commit();
			}
		});

		// button click - level 19 quiz
		btn_L19.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 19.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L19");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 19);
				editor.commit();
			}
		});

		// button click - level 20 quiz
		btn_L20.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 20.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L20");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 20);
				editor.commit();
			}
		});

		// button click - level 21 quiz
		btn_L21.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 21.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L21");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 21);
				editor.commit();
			}
		});

		// button click - level 22 quiz
		btn_L22.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 22.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L22");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 22);
				editor.commit();
			}
		});

		// button click - level 23 quiz
		btn_L23.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 23.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L23");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 23);
				editor.commit();
			}
		});

		// button click - level 24 quiz
		btn_L24.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 24.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L24");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 24);
				editor.commit();
			}
		});

		// button click - level 25 quiz
		btn_L25.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 25.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L25");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 25);
				editor.commit();
			}
		});

		// button click - level 26 quiz
		btn_L26.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 26.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L26");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 26);
				editor.commit();
			}
		});

		// button click - level 27 quiz
		btn_L27.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 27.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L27");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 27);
				editor.commit();
			}
		});

		// button click - level 28 quiz
		btn_L28.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 28.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L28");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 28);
				editor.commit();
			}
		});

		// button click - level 29 quiz
		btn_L29.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 29.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L29");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 29);
				editor.commit();
			}
		});

		// button click - level 30 quiz
		btn_L30.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 30.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L30");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 30);
				editor.commit();
			}
		});

		// button click - level 31 quiz
		btn_L31.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 31.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L31");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 31);
				editor.commit();
			}
		});

		// button click - level 32 quiz
		btn_L32.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 32.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L32");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 32);
				editor.commit();
			}
		});

		// button click - level 33 quiz
		btn_L33.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 33.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L33");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 33);
				editor.commit();
			}
		});

		// button click - level 34 quiz
		btn_L34.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 34.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L34");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 34);
				editor.commit();
			}
		});

		// button click - level 35 quiz
		btn_L35.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 35.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L35");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 35);
				editor.commit();
			}
		});

		// button click - level 36 quiz
		btn_L36.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 36.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L36");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 36);
				editor.commit();
			}
		});

		// button click - level 37 quiz
		btn_L37.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 37.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L37");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 37);
				editor.commit();
			}
		});

		// button click - level 38 quiz
		btn_L38.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 38.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L38");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 38);
				editor.commit();
			}
		});

		// button click - level 39 quiz
		btn_L39.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 39.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L39");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 39);
				editor.commit();
			}
		});

		// button click - level 40 quiz
		btn_L40.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 40.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L40");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 40);
				editor.commit();
			}
		});

		// button click - level 41 quiz
		btn_L41.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 41.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L41");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 41);
				editor.commit();
			}
		});

		// button click - level 42 quiz
		btn_L42.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 42.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L42");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 42);
				editor.commit();
			}
		});

		// button click - level 43 quiz
		btn_L43.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 43.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L43");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 43);
				editor.commit();
			}
		});

		// button click - level 44 quiz
		btn_L44.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 44.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L44");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 44);
				editor.commit();
			}
		});

		// button click - level 45 quiz
		btn_L45.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 45.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L45");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 45);
				editor.commit();
			}
		});

		// button click - level 46 quiz
		btn_L46.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 46.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L46");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 46);
				editor.commit();
			}
		});

		// button click - level 47 quiz
		btn_L47.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 47.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L47");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 47);
				editor.commit();
			}
		});

		// button click - level 48 quiz
		btn_L48.setOnClickListener(new View.OnClickListener() {
			// Same flow, storing 48, the highest value this screen writes.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Level Quiz");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": L48");
				SharedPreferences splevel = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = splevel.edit();
				editor.putInt("level", 48);
				editor.commit();
			}
		});

		// button click - back button
		btn_back.setOnClickListener(new View.OnClickListener() {
			// Goes to the same "Game Menu" screen as btn_main and writes nothing to preferences,
			// so any stored "level" is left as it was.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Game Menu");
				loadScreenObject(null, tapScreenLoadObject);
				// The log text reads "main menu" here too, so back and main taps cannot be told
				// apart in the debug output.
				BT_debugger.showIt(fragmentName + ": main menu");
			}
		});

		// button click - i button
		btn_i.setOnClickListener(new View.OnClickListener() {

			// Builds a fresh dialog on every tap; nothing is cached between taps.
			@Override
			public void onClick(View v) {

				View view;
				AlertDialog.Builder adbuilder;
				TextView titleText;
				TextView messageText;
				Button btn_cancel;

				LayoutInflater inflater = getActivity().getLayoutInflater();
				// Inflated without a parent because the dialog, not this screen, hosts the view.
				view = inflater.inflate(R.layout.alert_dialog_unlock, null);
				adbuilder = new AlertDialog.Builder(getActivity());
				// Back key and outside taps do not dismiss it, so "Got It" is the only way out.
				adbuilder.setCancelable(false);
				adbuilder.setView(view);
				// setup text items
				titleText = (TextView) view.findViewById(R.id.title);
				// Reuses the OpenSans face loaded in onCreateView, captured by this inner class.
				titleText.setTypeface(os);
				messageText = (TextView) view.findViewById(R.id.message);
				messageText.setTypeface(os);
				// setup cancel button
				btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
				btn_cancel.setTypeface(os);
				// set text items
				titleText.setText("LEVELS QUIZ");
				// A fully opaque ARGB value, since the top byte is FF.
				titleText.setTextColor(0xFF00DDFF);
				// Message comes from the string resources, unlike the other texts here, which are
				// fixed in code.
				messageText.setText(R.string.levelmenu_text);
				btn_cancel.setText("Got It");
				// final so the inner listener below can close this same dialog.
				final AlertDialog ad1 = adbuilder.create();
				ad1.show();
				// event listener for the alert
				btn_cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The listener is set only on btn_cancel, whose id is the one this test
						// compares against, so the branch runs on each tap of "Got It".
						if (R.id.btn_cancel == v.getId()) {
							// find next screen
							BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
									.getScreenDataByItemNickname("Ex 1");
							// Navigates to "Ex 1" before closing the dialog, so leaving the help
							// dialog also leaves this level menu.
							loadScreenObject(null, tapScreenLoadObject);
							BT_debugger.showIt(fragmentName + ": levels quiz");
							// cancel dismisses the dialog; setCancelable(false) only blocks
							// user-driven cancelling, not this call.
							ad1.cancel();
						}
					}
				});

			}
		});

		// button click - main menu button
		btn_main.setOnClickListener(new View.OnClickListener() {
			// Same destination and log text as the back button.
			public void onClick(View v) {
				// find next screen
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp
						.getScreenDataByItemNickname("Game Menu");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": main menu");
			}
		});

		// Returned view carries all 48 buttons already coloured and wired; the host adds it to the
		// container.
		return thisScreensView;

	}

}
