/*
 * Builds a rating screen that turns a star choice into one of two outcomes. Five and four stars
 * open the store listing of the ad-free app, while three, two and one stars open an email draft
 * whose subject names the chosen count. onCreateView inflates the layout, styles the heading and
 * the six buttons, then attaches one click listener per button, so nothing else happens until a
 * tap. The static context set while building the view is what the store listeners' toasts use, and
 * the menu button leaves the screen by looking up the "main_menu" item on the root app.
 */
package com.welnonia;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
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

public class BT_screen_customHTML extends BT_fragment {
    
    /**
     * Static, so every instance of this class shares it, and each run of onCreateView overwrites
     * it with the application context. The store listeners read it for their toasts, so it must be
     * set before any tap; the order inside onCreateView ensures that.
     */
    public static Context context;
    
    TextView title;
	TextView subtitle;
    
    Button btn_fivestar;
    Button btn_fourstar;
    Button btn_threestar;
    Button btn_twostar;
    Button btn_onestar;
    Button btn_menu;
	//end widget declarations

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated with attachToRoot false, as a fragment's view must be, because the fragment
		// manager adds the returned view to the container itself.
		View thisScreensView = inflater.inflate( R.layout.ko_crqrateapp, container, false);
				
		BT_debugger.showIt(fragmentName + ":create rate app view");
		
		// getActivity() is non-null here because onCreateView runs while the fragment is attached;
		// the application context outlives the activity, which suits toasts raised after the store
		// app opens.
		context = getActivity().getApplicationContext();
        
        //Screen Layout
        //*************************************
		Typeface OpenSans = Typeface.createFromAsset(getActivity().getAssets(),  "fonts/OpenSans.ttf");
		
		title = (TextView)thisScreensView.findViewById(R.id.title);
		subtitle = (TextView)thisScreensView.findViewById(R.id.subtitle);
		
		// Both texts are set in code, so whatever the layout holds for these two views is
		// replaced.
		title.setText("RATE APP");
		title.setGravity(Gravity.CENTER);
		title.setTypeface(OpenSans);

		subtitle.setText("Classic Rock Quiz");
		subtitle.setGravity(Gravity.CENTER);
		subtitle.setTypeface(OpenSans);
        
       
        //Initiate Buttons
        //*************************************
        btn_fivestar =(Button)thisScreensView.findViewById(R.id.btn_fivestar);	//Button on the screen
        // All five rating buttons share the same background drawable; only btn_menu further down
        // uses a different one.
        btn_fivestar.setBackgroundResource(R.drawable.carnation_button);
        // The asterisks on each side match the rating, for example three on each side of the
        // 3-star label and one on each side of the 1-star label.
        btn_fivestar.setText("*****   5 Stars   *****");
        
        btn_fourstar = (Button)thisScreensView.findViewById(R.id.btn_fourstar);
        btn_fourstar.setBackgroundResource(R.drawable.carnation_button);
        btn_fourstar.setText("****   4 Stars   ****");
        
        btn_threestar = (Button)thisScreensView.findViewById(R.id.btn_threestar);
        btn_threestar.setBackgroundResource(R.drawable.carnation_button);
        btn_threestar.setText("***   3 Stars   ***");
        
        btn_twostar = (Button)thisScreensView.findViewById(R.id.btn_twostar);
        btn_twostar.setBackgroundResource(R.drawable.carnation_button);
        btn_twostar.setText("**   2 Stars   **");
        
        btn_onestar = (Button)thisScreensView.findViewById(R.id.btn_onestar);
        btn_onestar.setBackgroundResource(R.drawable.carnation_button);
        btn_onestar.setText("*   1 Star   *");
        
        btn_menu = (Button)thisScreensView.findViewById(R.id.btn_menu);
        btn_menu.setBackgroundResource(R.drawable.grey_button);
        btn_menu.setText("Main Menu");
        
        //Button	Foreground Click Actions
		//*****************************************
        btn_fivestar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// The market: scheme hands the request to an installed store app. The id is
					// the ad-free listing, not com.welnonia, which the main menu's share
					// button links to.
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=com.classicrockquizadfree"));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// no store app on the device: the listing opens in the browser
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.classicrockquizadfree")));
					}
					
					// The toast is made after the store launch has been requested, whichever
					// branch ran, and it uses the static application context rather than the
					// activity.
					Toast.makeText(context, "Please submit your 5* rating to Google Play Store. You're a rock n' roll legend.",  Toast.LENGTH_LONG).show();
						
			
                    BT_debugger.showIt(fragmentName + ": fivestar");
				}
			}
        ); 
        
        
        // Follows the same store path as five stars, with the same listing id and browser
        // fallback. Only the toast text and the debug label differ, so a 4 and a 5 rating end up
        // on the same listing.
        btn_fourstar.setOnClickListener(new View.OnClickListener() {
                                         public void onClick(View v) {
                                             
                                             Intent intent = new Intent(Intent.ACTION_VIEW);
                                             intent.setData(Uri.parse("market://details?id=com.classicrockquizadfree"));
                                             try {
                                                 startActivity(intent);
                                             } catch (ActivityNotFoundException e) {
                                                 // no store app on the device: the listing opens in the browser
                                                 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.classicrockquizadfree")));
                                             }
                                             
                                             Toast.makeText(context, "Please submit your rating to Google Play Store. You're a rock n' roll legend.",  Toast.LENGTH_LONG).show();
                                    
                                             BT_debugger.showIt(fragmentName + ": fourstar");
                                         }
                                     }
                                     );
        
        btn_threestar.setOnClickListener(new View.OnClickListener() {
                                  public void onClick(View v) {
                                      
                                      // ACTION_SENDTO with a mailto: URI from Uri.fromParts limits
                                      // the handlers to email apps; the null third argument leaves
                                      // the URI without a fragment. Unlike the store buttons, this
                                      // listener has no try/catch and writes no toast or debug
                                      // line.
                                      Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                                                                "mailto", "contact@studio.example", null));
                                      // The subject names the rating. A tap on this button, for
                                      // example, produces a subject containing "3 star rating", so
                                      // replies for different counts can be told apart. The body
                                      // starts empty.
                                      emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Classic Rock Quiz (ad free) 3 star rating - this is what needs improving");
                                      emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                                      // createChooser wraps the intent, so the user picks the mail
                                      // app from the system chooser with this title.
                                      startActivity(Intent.createChooser(emailIntent, "Email us to help improve the app ..."));
                                      
                                  }
                              }
                              );
        
        // Builds the same email draft as the three-star button; only the number in the subject
        // changes, to 2.
        btn_twostar.setOnClickListener(new View.OnClickListener() {
                                         public void onClick(View v) {
                                             
                                             Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                                                                                                 "mailto", "contact@studio.example", null));
                                             emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Classic Rock Quiz (ad free) 2 star rating - this is what needs improving");
                                             emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                                             startActivity(Intent.createChooser(emailIntent, "Email us to help improve the app ..."));
                                             
                                         }
                                     }
                                     );
        
        // Builds the same draft again with 1 in the subject, the lowest rating on this screen.
        btn_onestar.setOnClickListener(new View.OnClickListener() {
                                                          public void onClick(View v) {
                                                              
                                                              Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                                                                                                                  "mailto", "contact@studio.example", null));
                                                              emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Classic Rock Quiz (ad free) 1 star rating - this is what needs improving");
                                                              emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                                                              startActivity(Intent.createChooser(emailIntent, "Email us to help improve the app ..."));
                                                              
                                                          }
                                                      }
                                                      );
        
        // Leaves the rating screen the way the main menu opens its sub-screens. It looks up the
        // item nicknamed "main_menu" on welnonia_appDelegate.rootApp and passes it to
        // loadScreenObject with a null first argument.
        btn_menu.setOnClickListener(new View.OnClickListener() {
                                                          public void onClick(View v) {
                                                              
                                                              //get the screen data from local root app
                                                              BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("main_menu");
                                                              loadScreenObject(null, tapScreenLoadObject);
                                                              
                                                              BT_debugger.showIt(fragmentName + ": return to main menu");
                                                          }
                                                      }
                                                      );

		// The returned view becomes the fragment's root; the widget fields keep references to
		// views inside it.
		return thisScreensView;
	}
    
    
        
}
