/*
 * Shows the privacy policy screen: three text blocks filled from the string resources privacy1 to
 * privacy3, plus a back arrow and a grey menu button. Both the back arrow and the menu button load
 * the "main_menu" item. An info button opens a dialog showing the privacy_text string, which the
 * back key and outside touches cannot close. As on the game menu, portrait is requested before the
 * layout is inflated.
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

public class KO_crqPrivacy extends BT_fragment {
	public static Context context;
	TextView title, subtitle;
	/**
	 * Each of these three TextViews takes one string resource, so the policy wording lives in
	 * resources rather than in code.
	 */
	TextView privacyText1;
	TextView privacyText2;
	TextView privacyText3;
	Button btn_back, btn_i;
	Button btn_menu;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity().getApplicationContext();
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		View thisScreensView = inflater.inflate(R.layout.ko_crqprivacy, container, false);
		BT_debugger.showIt(fragmentName + ":create rate app");

		Typeface os = Typeface.createFromAsset(getActivity().getAssets(),"fonts/OpenSans.ttf");
		Typeface italic = Typeface.createFromAsset(getActivity().getAssets(),"fonts/JunicodeBoldItalic.ttf");

		title = (TextView) thisScreensView.findViewById(R.id.title);
		subtitle = (TextView) thisScreensView.findViewById(R.id.subtitle);
		privacyText1 = (TextView) thisScreensView.findViewById(R.id.privacy1);
		privacyText2 = (TextView) thisScreensView.findViewById(R.id.privacy2);
		privacyText3 = (TextView) thisScreensView.findViewById(R.id.privacy3);
		
		title.setText("PRIVACY POLICY");
		title.setGravity(Gravity.CENTER);
		title.setTypeface(os);
		
		subtitle.setText("Classic Rock Quiz");
		subtitle.setGravity(Gravity.CENTER);
		subtitle.setTypeface(os);

		// setText with a resource id resolves the string through the current resources, so
		// localized versions are picked up without code changes.
		privacyText1.setText(R.string.privacy1);
		privacyText2.setText(R.string.privacy2);
		privacyText3.setText(R.string.privacy3);

		btn_back = (Button) thisScreensView.findViewById(R.id.btn_back);
		btn_back.setText("←");
		btn_back.setTypeface(null, Typeface.BOLD);
		btn_back.setBackgroundColor(Color.TRANSPARENT);
		btn_i = (Button) thisScreensView.findViewById(R.id.btn_i);
		btn_i.setText("i");
		btn_i.setTypeface(italic);
		btn_i.setBackgroundColor(Color.TRANSPARENT);

		// The field is btn_menu, matching the R.id.btn_menu id, not btn_mainmenu as on the other
		// screens.
		btn_menu= (Button) thisScreensView.findViewById(R.id.btn_menu);
		btn_menu.setBackgroundResource(R.drawable.grey_button);
		
		// Back and menu load the same destination, "main_menu", and differ only in their debug
		// text.
		btn_back.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("main_menu");
				loadScreenObject(null,tapScreenLoadObject);
		    	BT_debugger.showIt(fragmentName + ": main menu");
	    	}
		});
		
		btn_i.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
				LayoutInflater inflater = getActivity().getLayoutInflater();
			    // Uses the same alert_dialog_unlock layout as the game menu's info dialog. Only
			    // the title, message and button text differ.
			    final View view = inflater.inflate(R.layout.alert_dialog_unlock, null);
			    
			    AlertDialog.Builder adbuilder = new AlertDialog.Builder(getActivity());
			    // Non-cancelable, so only the Got It button closes the dialog.
			    adbuilder.setCancelable(false);
			    
			    adbuilder.setView(view); 
			    
			    TextView titleText = (TextView) view.findViewById(R.id.title);
			    titleText.setTypeface(os);
			    TextView messageText = (TextView) view.findViewById(R.id.message);
			    messageText.setTypeface(os);
			    Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
			    btn_cancel.setTypeface(os);
			    
			    titleText.setText("Privacy Policy");
			    titleText.setTextColor(0xff00ddff);
			    messageText.setText(R.string.privacy_text);
			    btn_cancel.setText("Got It");

			    final AlertDialog ad1 = adbuilder.create();
			    
			    ad1.show();    
			    
			    // Both branches cancel the dialog. Since the listener is attached only to
			    // btn_cancel, the first case is the one that runs.
			    btn_cancel.setOnClickListener(new OnClickListener() {
			        public void onClick(View v) {
			        	switch (v.getId()) {
				            case R.id.btn_cancel:
				            	ad1.cancel();
				                break;
				                  
				            default:
				            	ad1.cancel();
				            	break;
			        	}
			        }
			    });
	    	}
		});
		
		btn_menu.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {
				BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("main_menu");
				loadScreenObject(null,tapScreenLoadObject);
		    	BT_debugger.showIt(fragmentName + ": return to main menu");
	    	}
		});
		
		// The fully configured view is returned as this fragment's content.
		return thisScreensView;
	}

}
