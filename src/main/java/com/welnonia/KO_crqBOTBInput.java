package com.welnonia;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Band choice for Battle of the Bands. The round menu reads the chosen band from selectedTeam.
 * Starting a tournament stores the fresh state that KO_crqBOTBQuiz.resetgame stores when one ends,
 * and sets spAllowResume, so while one is under way this screen also offers to go on with it.
 */
public class KO_crqBOTBInput extends BT_fragment {
	public static Context context;
	static String selectedTeam = "";

	TextView title, subtitle;
	Spinner teamSpinner;
	Button btn_start, btn_resume;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity().getApplicationContext();
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		View thisScreensView = inflater.inflate(R.layout.ko_crqbotbinput, container, false);
		BT_debugger.showIt(fragmentName + ":create BOTB input view");

		Typeface os = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans.ttf");

		title = (TextView) thisScreensView.findViewById(R.id.title);
		subtitle = (TextView) thisScreensView.findViewById(R.id.subtitle);

		title.setText("BATTLE OF THE BANDS");
		title.setGravity(Gravity.CENTER);
		title.setTypeface(os);

		subtitle.setText("Classic Rock Quiz");
		subtitle.setGravity(Gravity.CENTER);
		subtitle.setTypeface(os);

		// "Choose Your Team" first, which the round menu treats as no choice, then the three pools
		ArrayList<String> teams = new ArrayList<String>();
		teams.add(getString(R.string.botb_choose_team));
		teams.addAll(Arrays.asList(getResources().getStringArray(R.array.low_teams)));
		teams.addAll(Arrays.asList(getResources().getStringArray(R.array.middle_teams)));
		teams.addAll(Arrays.asList(getResources().getStringArray(R.array.high_teams)));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, teams);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		teamSpinner = (Spinner) thisScreensView.findViewById(R.id.teamSpinner);
		teamSpinner.setAdapter(adapter);

		btn_start = (Button) thisScreensView.findViewById(R.id.btn_start);
		btn_start.setBackgroundResource(R.drawable.green_button);
		btn_resume = (Button) thisScreensView.findViewById(R.id.btn_resume);
		btn_resume.setBackgroundResource(R.drawable.orange_button);

		// spAllowResume is true from a start until KO_crqBOTBQuiz.resetgame ends the tournament
		SharedPreferences spAllowResume = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);
		if (!spAllowResume.getBoolean("spAllowResume", false)) {
			btn_resume.setVisibility(View.GONE);
		}

		btn_start.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				selectedTeam = teamSpinner.getSelectedItem().toString();

				// rounds locked, scores and drawn bands emptied, so the round menu draws afresh
				SharedPreferences.Editor editor = getActivity().getSharedPreferences("MyDataUnlock", Context.MODE_PRIVATE).edit();
				for (int i = 1; i <= 7; i++) {
					editor.putString("BOTB" + i, "locked");
				}
				editor.commit();
				editor = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE).edit();
				for (int i = 1; i <= 7; i++) {
					editor.putString("BOTBSCORE" + i, "");
				}
				String[] teamKeys = {"spSelectedTeam", "spLowTeam1", "spMidTeam1", "spHighTeam1", "spMidTeam2", "spMidTeam3", "spHighTeam2", "spHighTeam3"};
				for (String key : teamKeys) {
					editor.putString(key, "");
				}
				editor.putBoolean("spAllowResume", true);
				editor.commit();

				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("BOTB Menu");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": start " + selectedTeam);
			}
		});

		btn_resume.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("BOTB Menu");
				loadScreenObject(null, tapScreenLoadObject);
				BT_debugger.showIt(fragmentName + ": resume");
			}
		});

		return thisScreensView;
	}

}
