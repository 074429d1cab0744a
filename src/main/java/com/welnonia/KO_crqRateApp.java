/*
 * Builds a rating screen that asks the player for a star rating and sends each choice somewhere
 * different. onCreateView inflates the layout, styles the title and subtitle with a font from the
 * assets, labels six buttons and attaches a click listener to each. Five stars opens the app's
 * store listing, using a market URI first and a web URL when nothing handles it, then shows a
 * thank-you toast. One to four stars each open an email chooser whose subject names the star
 * count. The menu button loads the screen item nicknamed main_menu, and the static context field
 * feeds the toast.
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

/**
 * A fragment whose whole setup happens in onCreateView; the fields only hold views found in the
 * inflated layout, so they are null until that method has run.
 */
public class KO_crqRateApp extends BT_fragment {

    TextView title;
    TextView subtitle;

    Button btn_fivestar;
    Button btn_fourstar;
    Button btn_threestar;
    Button btn_twostar;
    Button btn_onestar;
    Button btn_menu;

    /**
     * Static, so it is shared by every instance of this screen and overwritten each time a view is
     * created; it holds the application context, not the activity, and is what the five-star toast
     * uses.
     */
    public static Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getActivity() must be non-null here, which holds while the fragment is attached and
        // building its view.
        context = KO_crqRateApp.this.getActivity().getApplicationContext();

        // Locks this screen to portrait each time the view is created, whatever orientation the
        // activity had before.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // attachToRoot is false, so the view is only returned here and the fragment machinery adds
        // it to the container.
        View thisScreensView = inflater.inflate(R.layout.ko_crqrateapp, container, false);

        BT_debugger.showIt(fragmentName + ":create rate app");

        context = KO_crqRateApp.this.getActivity().getApplicationContext();

        // The font is loaded from the assets on every view creation and shared by the title and
        // subtitle.
        Typeface os = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans.ttf");

        title = (TextView) thisScreensView.findViewById(R.id.title);
        subtitle = (TextView) thisScreensView.findViewById(R.id.subtitle);

        title.setText("RATE APP");
        title.setGravity(Gravity.CENTER);
        title.setTypeface(os);

        subtitle.setText("Classic Rock Quiz");
        subtitle.setGravity(Gravity.CENTER);
        subtitle.setTypeface(os);

        // All five star buttons share one background drawable, and the number of asterisks on each
        // side of a label matches its star count.
        btn_fivestar = (Button) thisScreensView.findViewById(R.id.btn_fivestar);
        btn_fivestar.setBackgroundResource(R.drawable.carnation_button);
        btn_fivestar.setText("*****   5 Stars   *****");

        btn_fourstar = (Button) thisScreensView.findViewById(R.id.btn_fourstar);
        btn_fourstar.setBackgroundResource(R.drawable.carnation_button);
        btn_fourstar.setText("****   4 Stars   ****");

        btn_threestar = (Button) thisScreensView.findViewById(R.id.btn_threestar);
        btn_threestar.setBackgroundResource(R.drawable.carnation_button);
        btn_threestar.setText("***   3 Stars   ***");

        btn_twostar = (Button) thisScreensView.findViewById(R.id.btn_twostar);
        btn_twostar.setBackgroundResource(R.drawable.carnation_button);
        btn_twostar.setText("**   2 Stars   **");

        btn_onestar = (Button) thisScreensView.findViewById(R.id.btn_onestar);
        btn_onestar.setBackgroundResource(R.drawable.carnation_button);
        btn_onestar.setText("*   1 Star   *");

        btn_menu = (Button) thisScreensView.findViewById(R.id.btn_menu);
        btn_menu.setBackgroundResource(R.drawable.grey_button);
        btn_menu.setText("Main Menu");

        // Only the five-star choice leads to the store; lower ratings are sent to email instead.
        btn_fivestar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The market scheme is handled by an installed store app; when no activity
                // resolves it, startActivity throws ActivityNotFoundException and the catch opens
                // the web listing instead.
                intent.setData(Uri.parse("market://details?id=com.welnonia"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no store app on the device: the listing opens in the browser
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.welnonia")));
                }

                // Runs after either branch of the try, so the toast appears whether the store app
                // or the browser opened.
                Toast.makeText(context, "Please submit your 5* rating to Google Play Store. You're a rock n' roll legend.", Toast.LENGTH_LONG).show();
                BT_debugger.showIt(fragmentName + ": fivestar");
            }
        });

        btn_fourstar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI limits the handlers to email apps and fills in
                // the recipient.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mail.example", null));

                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Classic Rock Quiz (Free Version) 4 star rating - this is what needs improving");
                // The body starts empty so the player writes the feedback; only the subject
                // carries the rating.
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                // Wrapped in a chooser, so the player picks the mail app on each tap rather than a
                // saved default being used.
                startActivity(Intent.createChooser(emailIntent, "Email us to help improve the app ..."));

                BT_debugger.showIt(fragmentName + ": fourstar");
            }
        });

        // Same email pattern as the four-star button; only the star count in the subject differs.
        btn_threestar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mail.example", null));

                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Classic Rock Quiz (Free Version) 3 star rating - this is what needs improving");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(emailIntent, "Email us to help improve the app ..."));
            }
        });

        // Same email pattern as above, with a two-star subject.
        btn_twostar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mail.example", null));

                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Classic Rock Quiz (Free Version) 2 star rating - this is what needs improving");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(emailIntent, "Email us to help improve the app ..."));
            }
        });

        // Same email pattern as above, with a one-star subject.
        btn_onestar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mail.example", null));

                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Classic Rock Quiz (Free Version) 1 star rating - this is what needs improving");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(emailIntent, "Email us to help improve the app ..."));
            }
        });

        btn_menu.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                // Looks the target screen up by its nickname in the root app data and passes it to
                // loadScreenObject with a null first argument.
                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("main_menu");
                loadScreenObject(null, tapScreenLoadObject);
                BT_debugger.showIt(fragmentName + ": return to main menu");
            }
        });

        // The returned view is what the fragment displays; the listeners above stay tied to its
        // buttons.
        return thisScreensView;
    }
}
