/*
 * Builds the app's main menu. It locks the activity to portrait, inflates and styles the layout,
 * and wires nine buttons. Five of them change screens by looking up an item by nickname on
 * welnonia_appDelegate.rootApp and passing it to loadScreenObject. Share, upgrade and contact
 * leave the app through intents. An interstitial ad is created and requested while the view is
 * built, and its listener requests a new one whenever one is closed; the more-apps button shows it
 * when loaded and then loads the "main_menu" item. The static context set at the start is what the
 * ad and the upgrade toast use.
 */
package com.welnonia;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class BT_screen_menuButtons extends BT_fragment {
	
	/**
	 * Static and overwritten on every onCreateView, and kept separate from the field of the same
	 * name in the rating screen class. It must be set before the InterstitialAd is built, because
	 * the ad constructor receives it. The upgrade toast also reads it later.
	 */
	public static Context context;
    
    TextView title;
	TextView subtitle;
    
	Button btn_game_menu;
    Button btn_settings;
    Button btn_leaderboards;
    Button btn_achievements;
    Button btn_share;
    Button btn_rate;
    Button btn_moreapps;
    Button btn_upgrade;
    Button btn_contact;

	/**
	 * Created once per onCreateView. The ad listener, requestNewInterstitial and the more-apps
	 * listener all work on this one instance.
	 */
	private InterstitialAd mInterstitialAd;
    
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Assigned first because later steps in this method, the ad setup in particular, read the
		// static field.
		context = getActivity().getApplicationContext();
        
        //change this to portrait view for this screen
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// Inflated after the orientation request, with attachToRoot false, because the fragment
		// manager attaches the returned view itself.
		View thisScreensView = inflater.inflate( R.layout.wb_image_list_menu, container, false);
        
		
		BT_debugger.showIt(fragmentName + ":create main menu view");
        
        //Screen Layout
        //*************************************
		Typeface OpenSans = Typeface.createFromAsset(getActivity().getAssets(),  "fonts/OpenSans.ttf");
		
		// Only the title and subtitle get text and the OpenSans typeface in code; none of the nine
		// buttons gets setText here, so their labels are whatever the layout gives them.
		title = (TextView)thisScreensView.findViewById(R.id.title);
		subtitle = (TextView)thisScreensView.findViewById(R.id.subtitle);
		
		title.setText("MAIN MENU");
		title.setGravity(Gravity.CENTER);
		title.setTypeface(OpenSans);

		subtitle.setText("Classic Rock Quiz");
		subtitle.setGravity(Gravity.CENTER);
		subtitle.setTypeface(OpenSans);
        
		
		//Initiate Buttons
        //*************************************
        btn_game_menu =(Button)thisScreensView.findViewById(R.id.btn_game_menu);	//Button on the screen
        // The game button alone gets the green background; the other eight buttons all share the
        // blue one.
        btn_game_menu.setBackgroundResource(R.drawable.green_button);
                
        btn_settings =(Button)thisScreensView.findViewById(R.id.btn_settings);
        btn_settings.setBackgroundResource(R.drawable.blue_button);
        
        btn_leaderboards =(Button)thisScreensView.findViewById(R.id.btn_leaderboards);
        btn_leaderboards.setBackgroundResource(R.drawable.blue_button);
        
        btn_achievements =(Button)thisScreensView.findViewById(R.id.btn_achievements);
        btn_achievements.setBackgroundResource(R.drawable.blue_button);
        
        btn_share =(Button)thisScreensView.findViewById(R.id.btn_share);
        btn_share.setBackgroundResource(R.drawable.blue_button);
        
        btn_rate =(Button)thisScreensView.findViewById(R.id.btn_rate);
        btn_rate.setBackgroundResource(R.drawable.blue_button);
        
        btn_moreapps =(Button)thisScreensView.findViewById(R.id.btn_moreapps);
        btn_moreapps.setBackgroundResource(R.drawable.blue_button);
        
        btn_upgrade =(Button)thisScreensView.findViewById(R.id.btn_upgrade);
        btn_upgrade.setBackgroundResource(R.drawable.blue_button);
        
        btn_contact =(Button)thisScreensView.findViewById(R.id.btn_contact);
        btn_contact.setBackgroundResource(R.drawable.blue_button);
        
        
        //Button	Foreground Click Actions
		//*****************************************
		btn_game_menu.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// The nickname has to match an item in the root app's screen data exactly,
					// spaces and capitals included, as in "Game Menu". The lookup result is passed
					// straight to loadScreenObject.
					BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Game Menu");
					loadScreenObject(null, tapScreenLoadObject);

                    BT_debugger.showIt(fragmentName + ": game menu");
				}
			}
		);
        
		btn_settings.setOnClickListener(new View.OnClickListener() {
                                            public void onClick(View v) {
                                                
                                                // Opens the screen whose nickname is "Settings",
                                                // following the same lookup-then-load pattern as the
                                                // game button.
                                                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Settings");
                                                loadScreenObject(null, tapScreenLoadObject);
                                                
                                                BT_debugger.showIt(fragmentName + ": settings");
                                            }
                                        }
                );
        
        btn_leaderboards.setOnClickListener(new View.OnClickListener() {
                                            public void onClick(View v) {
                                                
                                                // "Lbd Menu" is the nickname this button looks up;
                                                // it must match the screen data as written, not the
                                                // button's name.
                                                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Lbd Menu");
                                                loadScreenObject(null, tapScreenLoadObject);
                                                
                                                BT_debugger.showIt(fragmentName + ": leaderboard menu");
                                            }
                                        }
                );
        
        btn_achievements.setOnClickListener(new View.OnClickListener() {
                                               public void onClick(View v) {
                                                   
                                                   // Same pattern again, with the nickname
                                                   // "Achievements".
                                                   BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Achievements");
                                                   loadScreenObject(null, tapScreenLoadObject);
                                                   
                                                   BT_debugger.showIt(fragmentName + ": achievements");
                                               }
                                               }
                );
        
        btn_share.setOnClickListener(new View.OnClickListener() {
                                            public void onClick(View v) {
                                                
                                                // ACTION_SEND needs the type set below; text/plain
                                                // lets any text-sharing app appear in the chooser.
                                                // The link is the com.welnonia listing,
                                                // unlike the ad-free id used by the upgrade button.
                                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Classic Rock Trivia Quiz App");
                                                sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.welnonia");
                                                sharingIntent.setType("text/plain");
                                                // The chooser is titled "share app using ...". Only
                                                // the link goes in the text, and EXTRA_SUBJECT is
                                                // used by apps that show a subject, such as email.
                                                startActivity(Intent.createChooser(sharingIntent, "share app using ... "));
                                             

                                                BT_debugger.showIt(fragmentName + ": Share App");
                                            }
                                        }
                );
        
        btn_rate.setOnClickListener(new View.OnClickListener() {
                                         public void onClick(View v) {
                                             
                                             // Opens the screen whose item nickname is "Rate App"
                                             // through the same lookup and load used by the other
                                             // screen buttons.
                                             BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("Rate App");
                                             loadScreenObject(null, tapScreenLoadObject);
                                             
                                             BT_debugger.showIt(fragmentName + ": rate app");
                                         }
                                     }
                 );
        
        
        //admob setup
        mInterstitialAd = new InterstitialAd(context);
        // The ad unit id comes from the string resource inter_ad_menu, so it can be changed in
        // resources without touching this code.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_menu));
        
        // The listener is attached before the first request. Reloading in onAdClosed replaces each
        // dismissed ad with a fresh request, because an interstitial that has been shown cannot be
        // shown again.
        mInterstitialAd.setAdListener(new AdListener() {
                                          @Override
                                          public void onAdClosed() {
                                              requestNewInterstitial();
                                          }
                                      });
            // Request an ad.
        requestNewInterstitial();

        
        // Both branches load the "main_menu" item; the only difference is whether a loaded
        // interstitial is shown first. For example, a tap made while the first request is still
        // loading finds isLoaded() false, so the screen changes with no ad.
        btn_moreapps.setOnClickListener(new View.OnClickListener() {
                                            public void onClick(View v) {
                                                
                                                if (mInterstitialAd.isLoaded()) {
                                                    
                                                    // show() is called first, and the screen change is
                                                    // requested right after it, without waiting for the
                                                    // ad to close.
                                                    mInterstitialAd.show();
                                                    
                                                    //get the screen data from local root app
                                                    BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("main_menu");
                                                    loadScreenObject(null, tapScreenLoadObject);
                                                    
                                                    BT_debugger.showIt(fragmentName + ": load menu screen");
                                                    
                                                } else {
                                                    
                                                    //get the screen data from local root app
                                                    BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("main_menu");
                                                    loadScreenObject(null, tapScreenLoadObject);
                                                    
                                                    BT_debugger.showIt(fragmentName + ": load menu screen");
                                                    
                                                    
                                                };
                                            
                                                // Written after either branch, so every tap logs
                                                // both the menu-load line and this one.
                                                BT_debugger.showIt(fragmentName + ":partner apps");
                                            }
                                        }
                );
        

        // Targets the ad-free listing, trying the market: scheme first and falling back to the web
        // listing. This is the same target the four- and five-star rating buttons use.
        btn_upgrade.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse("market://details?id=com.classicrockquizadfree"));
                                            try {
                                                startActivity(intent);
                                            } catch (ActivityNotFoundException e) {
                                                // no store app on the device: the listing opens in the browser
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.classicrockquizadfree")));
                                            }
                                            
                                            // The toast appears whether the store app or the
                                            // browser opened.
                                            Toast.makeText(context, "Treat yourself to Classic Rock Quiz with no ads",  Toast.LENGTH_LONG).show();
                                            
                                            
                                            BT_debugger.showIt(fragmentName + ": upgrade");
                                            
                                        }
                                    }
                );
        
        btn_contact.setOnClickListener(new View.OnClickListener() {
                                           public void onClick(View v) {
                                               
                                               // Uses the same mailto pattern as the low-rating
                                               // emails, but with the plain app name as the
                                               // subject, an empty body and a different chooser
                                               // title.
                                               Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                                                                                                   "mailto", "contact@studio.example", null));
                                               emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Classic Rock Quiz");
                                               emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                                               startActivity(Intent.createChooser(emailIntent, "Send us an email..."));
                                               
                                           }
                                       }
                                       );

        
        
        
		// The returned view becomes the fragment's root. The ad request started above keeps
		// loading after this returns.
		return thisScreensView;
	}
	
  
    
    //Loads a fresh interstitial ad
    private void requestNewInterstitial() {
        // Builds a default request with no extra settings and starts an asynchronous load into
        // mInterstitialAd, whose isLoaded() stays false until the load succeeds. It is called once
        // from onCreateView, after the ad object exists, and again from onAdClosed.
        AdRequest adRequest = new AdRequest.Builder().build();
        
        mInterstitialAd.loadAd(adRequest);
    }
    
    
    
    
}
