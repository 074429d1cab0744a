/*
 * Builds the view of an achievements screen with 76 rows under a title bar that has back,
 * main-menu and info buttons; each row has a label, a description and a picture. Row 1 is always
 * drawn unlocked. Each row n from 2 to 76 reads the boolean "spA"+n from the private preferences
 * file "MyData". It then shows either a colour picture, cyan label and one description, or a
 * black-and-white picture, white label and a grey alternate description. Back and main-menu both
 * load the screen nicknamed "main_menu", and info opens a modal help dialog. Everything is read
 * once per onCreateView, so changes appear only when the view is rebuilt.
 */
package com.welnonia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * The class overrides onCreateView and keeps one field per widget instead of arrays. Row n is
 * reached only through the fields whose names end in n, so changing a row means touching the field
 * list, the lookup block and the state block for that number.
 */
public class KO_crqAchievements extends BT_fragment {

    /**
     * Static, so it is shared by every instance of this class and outlives any one fragment.
     * onCreateView sets it to the application context rather than the activity, so holding it does
     * not keep an activity alive. Only the Picasso instance below reads it.
     */
    public static Context context;

    /**
     * Header views; both get hard-coded text, centring and the OpenSans face in onCreateView.
     */
    TextView title;
    TextView subtitle;

    /**
     * Label of each row, the "a" view. It gets the fixed string spA<n>a at lookup, and its colour
     * later marks the state: cyan 0xFF00DDFF when unlocked and white when locked. Index n matches
     * the b view, image view, preference key and drawable pair of the same row.
     */
    TextView textView1a;
    TextView textView2a;
    TextView textView3a;
    TextView textView4a;
    TextView textView5a;
    TextView textView6a;
    TextView textView7a;
    TextView textView8a;
    TextView textView9a;
    TextView textView10a;
    TextView textView11a;
    TextView textView12a;
    TextView textView13a;
    TextView textView14a;
    TextView textView15a;
    TextView textView16a;
    TextView textView17a;
    TextView textView18a;
    TextView textView19a;
    TextView textView20a;
    TextView textView21a;
    TextView textView22a;
    TextView textView23a;
    TextView textView24a;
    TextView textView25a;
    TextView textView26a;
    TextView textView27a;
    TextView textView28a;
    TextView textView29a;
    TextView textView30a;
    TextView textView31a;
    TextView textView32a;
    TextView textView33a;
    TextView textView34a;
    TextView textView35a;
    TextView textView36a;
    TextView textView37a;
    TextView textView38a;
    TextView textView39a;
    TextView textView40a;
    TextView textView41a;
    TextView textView42a;
    TextView textView43a;
    TextView textView44a;
    TextView textView45a;
    TextView textView46a;
    TextView textView47a;
    TextView textView48a;
    TextView textView49a;
    TextView textView50a;
    TextView textView51a;
    TextView textView52a;
    TextView textView53a;
    TextView textView54a;
    TextView textView55a;
    TextView textView56a;
    TextView textView57a;
    TextView textView58a;
    TextView textView59a;
    TextView textView60a;
    TextView textView61a;
    TextView textView62a;
    TextView textView63a;
    TextView textView64a;
    TextView textView65a;
    TextView textView66a;
    TextView textView67a;
    TextView textView68a;
    TextView textView69a;
    TextView textView70a;
    TextView textView71a;
    TextView textView72a;
    TextView textView73a;
    TextView textView74a;
    TextView textView75a;
    TextView textView76a;

    /**
     * Description of each row, the "b" view. It gets no text at lookup; the state block sets
     * spA<n>bx in white when unlocked or spA<n>b in grey 0xFF898989 when locked, so its text
     * always follows the stored boolean.
     */
    TextView textView1b;
    TextView textView2b;
    TextView textView3b;
    TextView textView4b;
    TextView textView5b;
    TextView textView6b;
    TextView textView7b;
    TextView textView8b;
    TextView textView9b;
    TextView textView10b;
    TextView textView11b;
    TextView textView12b;
    TextView textView13b;
    TextView textView14b;
    TextView textView15b;
    TextView textView16b;
    TextView textView17b;
    TextView textView18b;
    TextView textView19b;
    TextView textView20b;
    TextView textView21b;
    TextView textView22b;
    TextView textView23b;
    TextView textView24b;
    TextView textView25b;
    TextView textView26b;
    TextView textView27b;
    TextView textView28b;
    TextView textView29b;
    TextView textView30b;
    TextView textView31b;
    TextView textView32b;
    TextView textView33b;
    TextView textView34b;
    TextView textView35b;
    TextView textView36b;
    TextView textView37b;
    TextView textView38b;
    TextView textView39b;
    TextView textView40b;
    TextView textView41b;
    TextView textView42b;
    TextView textView43b;
    TextView textView44b;
    TextView textView45b;
    TextView textView46b;
    TextView textView47b;
    TextView textView48b;
    TextView textView49b;
    TextView textView50b;
    TextView textView51b;
    TextView textView52b;
    TextView textView53b;
    TextView textView54b;
    TextView textView55b;
    TextView textView56b;
    TextView textView57b;
    TextView textView58b;
    TextView textView59b;
    TextView textView60b;
    TextView textView61b;
    TextView textView62b;
    TextView textView63b;
    TextView textView64b;
    TextView textView65b;
    TextView textView66b;
    TextView textView67b;
    TextView textView68b;
    TextView textView69b;
    TextView textView70b;
    TextView textView71b;
    TextView textView72b;
    TextView textView73b;
    TextView textView74b;
    TextView textView75b;
    TextView textView76b;

    /**
     * Picture of each row. Picasso fills it with either the colour drawable (suffix _c) or the
     * black-and-white one (suffix _bw) of the same row, and row 1 always gets its colour drawable.
     */
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    ImageView imageView5;
    ImageView imageView6;
    ImageView imageView7;
    ImageView imageView8;
    ImageView imageView9;
    ImageView imageView10;
    ImageView imageView11;
    ImageView imageView12;
    ImageView imageView13;
    ImageView imageView14;
    ImageView imageView15;
    ImageView imageView16;
    ImageView imageView17;
    ImageView imageView18;
    ImageView imageView19;
    ImageView imageView20;
    ImageView imageView21;
    ImageView imageView22;
    ImageView imageView23;
    ImageView imageView24;
    ImageView imageView25;
    ImageView imageView26;
    ImageView imageView27;
    ImageView imageView28;
    ImageView imageView29;
    ImageView imageView30;
    ImageView imageView31;
    ImageView imageView32;
    ImageView imageView33;
    ImageView imageView34;
    ImageView imageView35;
    ImageView imageView36;
    ImageView imageView37;
    ImageView imageView38;
    ImageView imageView39;
    ImageView imageView40;
    ImageView imageView41;
    ImageView imageView42;
    ImageView imageView43;
    ImageView imageView44;
    ImageView imageView45;
    ImageView imageView46;
    ImageView imageView47;
    ImageView imageView48;
    ImageView imageView49;
    ImageView imageView50;
    ImageView imageView51;
    ImageView imageView52;
    ImageView imageView53;
    ImageView imageView54;
    ImageView imageView55;
    ImageView imageView56;
    ImageView imageView57;
    ImageView imageView58;
    ImageView imageView59;
    ImageView imageView60;
    ImageView imageView61;
    ImageView imageView62;
    ImageView imageView63;
    ImageView imageView64;
    ImageView imageView65;
    ImageView imageView66;
    ImageView imageView67;
    ImageView imageView68;
    ImageView imageView69;
    ImageView imageView70;
    ImageView imageView71;
    ImageView imageView72;
    ImageView imageView73;
    ImageView imageView74;
    ImageView imageView75;
    ImageView imageView76;

    /**
     * Header buttons: btn_back and btn_mainmenu lead to the same screen, and btn_i opens the help
     * dialog. btn_mainmenu is looked up after the row blocks, the other two before them.
     */
    Button btn_back;
    Button btn_mainmenu;
    Button btn_i;

    /**
     * Inflates ko_crqachievements with attachToRoot false, because the fragment framework adds the
     * returned view to the container itself. Passing true would add it twice, which throws because
     * a view can have only one parent. The method then styles the header, looks up and labels
     * every row, applies each row's unlock state, wires the three buttons and returns the root.
     * Lookups must run before the state blocks, which dereference the fields. A layout that lacks
     * a referenced id leaves that field null, and the first call on it throws
     * NullPointerException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //load up the xml values for this screen from the main layout xml file -- this is the view that will appear when the fragment container is loaded up
        View thisScreensView = inflater.inflate(R.layout.ko_crqachievements, container, false);

        // Passes a message built from the inherited fragmentName to BT_debugger.showIt; the button
        // handlers below use the same prefix.
        BT_debugger.showIt(fragmentName+":create achievements view");

        // Application context of the hosting activity. The static field is overwritten each time a
        // view is created, and in this method only Picasso.with reads it.
        context = getActivity().getApplicationContext();

        // Both faces are loaded from the app's assets on every view creation, and createFromAsset
        // throws a RuntimeException if the file is absent, which stops the screen from being
        // built. os is also used inside the info dialog listener, so it must stay effectively
        // final: assigning it again would break compilation of that anonymous class.
        Typeface os = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans.ttf");
        // Bold-italic face, used only for the info button's "i".
        Typeface italic = Typeface.createFromAsset(getActivity().getAssets(), "fonts/JunicodeBoldItalic.ttf");

        // Header texts are set in code, so any text the layout gives these ids is replaced.
        // Gravity.CENTER centres the text both ways inside each view's own bounds.
        title = (TextView) thisScreensView.findViewById(R.id.title);
        subtitle =(TextView) thisScreensView.findViewById(R.id.subtitle);
        title.setText("ACHIEVEMENTS");
        title.setGravity(Gravity.CENTER);
        title.setTypeface(os);
        subtitle.setText("Classic Rock Quiz");
        subtitle.setGravity(Gravity.CENTER);
        subtitle.setTypeface(os);

        btn_back = (Button) thisScreensView.findViewById(R.id.btn_back);
        btn_back.setText("\u2190");
        // A null family with Typeface.BOLD asks for the default face in bold.
        btn_back.setTypeface(null, Typeface.BOLD);
        // A transparent colour replaces the button's background drawable, so only the arrow glyph
        // shows. btn_i gets the same treatment, while btn_mainmenu instead gets the grey_button
        // drawable further down.
        btn_back.setBackgroundColor(Color.TRANSPARENT);

        btn_i = (Button) thisScreensView.findViewById(R.id.btn_i);
        btn_i.setText("i");
        btn_i.setTypeface(italic);
        btn_i.setBackgroundColor(Color.TRANSPARENT);

        // Each row is looked up as a pair. The a view gets its fixed label at once; the b view is
        // only stored, because its text depends on the unlock state read later. If an id is absent
        // from the inflated layout, findViewById returns null and the setText right after it
        // throws NullPointerException.
        textView1a = (TextView) thisScreensView.findViewById(R.id.textView1a);
        textView1a.setText(R.string.spA1a);
        textView1b = (TextView) thisScreensView.findViewById(R.id.textView1b);
        textView2a = (TextView) thisScreensView.findViewById(R.id.textView2a);
        textView2a.setText(R.string.spA2a);
        textView2b = (TextView) thisScreensView.findViewById(R.id.textView2b);
        textView3a = (TextView) thisScreensView.findViewById(R.id.textView3a);
        textView3a.setText(R.string.spA3a);
        textView3b = (TextView) thisScreensView.findViewById(R.id.textView3b);
        textView4a = (TextView) thisScreensView.findViewById(R.id.textView4a);
        textView4a.setText(R.string.spA4a);
        textView4b = (TextView) thisScreensView.findViewById(R.id.textView4b);
        textView5a = (TextView) thisScreensView.findViewById(R.id.textView5a);
        textView5a.setText(R.string.spA5a);
        textView5b = (TextView) thisScreensView.findViewById(R.id.textView5b);
        textView6a = (TextView) thisScreensView.findViewById(R.id.textView6a);
        textView6a.setText(R.string.spA6a);
        textView6b = (TextView) thisScreensView.findViewById(R.id.textView6b);
        textView7a = (TextView) thisScreensView.findViewById(R.id.textView7a);
        textView7a.setText(R.string.spA7a);
        textView7b = (TextView) thisScreensView.findViewById(R.id.textView7b);
        textView8a = (TextView) thisScreensView.findViewById(R.id.textView8a);
        textView8a.setText(R.string.spA8a);
        textView8b = (TextView) thisScreensView.findViewById(R.id.textView8b);
        textView9a = (TextView) thisScreensView.findViewById(R.id.textView9a);
        textView9a.setText(R.string.spA9a);
        textView9b = (TextView) thisScreensView.findViewById(R.id.textView9b);
        textView10a = (TextView) thisScreensView.findViewById(R.id.textView10a);
        textView10a.setText(R.string.spA10a);
        textView10b = (TextView) thisScreensView.findViewById(R.id.textView10b);
        textView11a = (TextView) thisScreensView.findViewById(R.id.textView11a);
        textView11a.setText(R.string.spA11a);
        textView11b = (TextView) thisScreensView.findViewById(R.id.textView11b);
        textView12a = (TextView) thisScreensView.findViewById(R.id.textView12a);
        textView12a.setText(R.string.spA12a);
        textView12b = (TextView) thisScreensView.findViewById(R.id.textView12b);
        textView13a = (TextView) thisScreensView.findViewById(R.id.textView13a);
        textView13a.setText(R.string.spA13a);
        textView13b = (TextView) thisScreensView.findViewById(R.id.textView13b);
        textView14a = (TextView) thisScreensView.findViewById(R.id.textView14a);
        textView14a.setText(R.string.spA14a);
        textView14b = (TextView) thisScreensView.findViewById(R.id.textView14b);
        textView15a = (TextView) thisScreensView.findViewById(R.id.textView15a);
        textView15a.setText(R.string.spA15a);
        textView15b = (TextView) thisScreensView.findViewById(R.id.textView15b);
        textView16a = (TextView) thisScreensView.findViewById(R.id.textView16a);
        textView16a.setText(R.string.spA16a);
        textView16b = (TextView) thisScreensView.findViewById(R.id.textView16b);
        textView17a = (TextView) thisScreensView.findViewById(R.id.textView17a);
        textView17a.setText(R.string.spA17a);
        textView17b = (TextView) thisScreensView.findViewById(R.id.textView17b);
        textView18a = (TextView) thisScreensView.findViewById(R.id.textView18a);
        textView18a.setText(R.string.spA18a);
        textView18b = (TextView) thisScreensView.findViewById(R.id.textView18b);
        textView19a = (TextView) thisScreensView.findViewById(R.id.textView19a);
        textView19a.setText(R.string.spA19a);
        textView19b = (TextView) thisScreensView.findViewById(R.id.textView19b);
        textView20a = (TextView) thisScreensView.findViewById(R.id.textView20a);
        textView20a.setText(R.string.spA20a);
        textView20b = (TextView) thisScreensView.findViewById(R.id.textView20b);

        // Rows 21 to 40 use the same pattern. Each R.string.spA<n>a must exist as a string
        // resource, because R fields are generated from resources and a name with no resource does
        // not compile.
        textView21a = (TextView) thisScreensView.findViewById(R.id.textView21a);
        textView21a.setText(R.string.spA21a);
        textView21b = (TextView) thisScreensView.findViewById(R.id.textView21b);
        textView22a = (TextView) thisScreensView.findViewById(R.id.textView22a);
        textView22a.setText(R.string.spA22a);
        textView22b = (TextView) thisScreensView.findViewById(R.id.textView22b);
        textView23a = (TextView) thisScreensView.findViewById(R.id.textView23a);
        textView23a.setText(R.string.spA23a);
        textView23b = (TextView) thisScreensView.findViewById(R.id.textView23b);
        textView24a = (TextView) thisScreensView.findViewById(R.id.textView24a);
        textView24a.setText(R.string.spA24a);
        textView24b = (TextView) thisScreensView.findViewById(R.id.textView24b);
        textView25a = (TextView) thisScreensView.findViewById(R.id.textView25a);
        textView25a.setText(R.string.spA25a);
        textView25b = (TextView) thisScreensView.findViewById(R.id.textView25b);
        textView26a = (TextView) thisScreensView.findViewById(R.id.textView26a);
        textView26a.setText(R.string.spA26a);
        textView26b = (TextView) thisScreensView.findViewById(R.id.textView26b);
        textView27a = (TextView) thisScreensView.findViewById(R.id.textView27a);
        textView27a.setText(R.string.spA27a);
        textView27b = (TextView) thisScreensView.findViewById(R.id.textView27b);
        textView28a = (TextView) thisScreensView.findViewById(R.id.textView28a);
        textView28a.setText(R.string.spA28a);
        textView28b = (TextView) thisScreensView.findViewById(R.id.textView28b);
        textView29a = (TextView) thisScreensView.findViewById(R.id.textView29a);
        textView29a.setText(R.string.spA29a);
        textView29b = (TextView) thisScreensView.findViewById(R.id.textView29b);
        textView30a = (TextView) thisScreensView.findViewById(R.id.textView30a);
        textView30a.setText(R.string.spA30a);
        textView30b = (TextView) thisScreensView.findViewById(R.id.textView30b);
        textView31a = (TextView) thisScreensView.findViewById(R.id.textView31a);
        textView31a.setText(R.string.spA31a);
        textView31b = (TextView) thisScreensView.findViewById(R.id.textView31b);
        textView32a = (TextView) thisScreensView.findViewById(R.id.textView32a);
        textView32a.setText(R.string.spA32a);
        textView32b = (TextView) thisScreensView.findViewById(R.id.textView32b);
        textView33a = (TextView) thisScreensView.findViewById(R.id.textView33a);
        textView33a.setText(R.string.spA33a);
        textView33b = (TextView) thisScreensView.findViewById(R.id.textView33b);
        textView34a = (TextView) thisScreensView.findViewById(R.id.textView34a);
        textView34a.setText(R.string.spA34a);
        textView34b = (TextView) thisScreensView.findViewById(R.id.textView34b);
        textView35a = (TextView) thisScreensView.findViewById(R.id.textView35a);
        textView35a.setText(R.string.spA35a);
        textView35b = (TextView) thisScreensView.findViewById(R.id.textView35b);
        textView36a = (TextView) thisScreensView.findViewById(R.id.textView36a);
        textView36a.setText(R.string.spA36a);
        textView36b = (TextView) thisScreensView.findViewById(R.id.textView36b);
        textView37a = (TextView) thisScreensView.findViewById(R.id.textView37a);
        textView37a.setText(R.string.spA37a);
        textView37b = (TextView) thisScreensView.findViewById(R.id.textView37b);
        textView38a = (TextView) thisScreensView.findViewById(R.id.textView38a);
        textView38a.setText(R.string.spA38a);
        textView38b = (TextView) thisScreensView.findViewById(R.id.textView38b);
        textView39a = (TextView) thisScreensView.findViewById(R.id.textView39a);
        textView39a.setText(R.string.spA39a);
        textView39b = (TextView) thisScreensView.findViewById(R.id.textView39b);
        textView40a = (TextView) thisScreensView.findViewById(R.id.textView40a);
        textView40a.setText(R.string.spA40a);
        textView40b = (TextView) thisScreensView.findViewById(R.id.textView40b);

        // Rows 41 to 60. The casts assume each id belongs to a TextView or a subclass in the
        // layout; any other view type under that id throws ClassCastException here.
        textView41a = (TextView) thisScreensView.findViewById(R.id.textView41a);
        textView41a.setText(R.string.spA41a);
        textView41b = (TextView) thisScreensView.findViewById(R.id.textView41b);
        textView42a = (TextView) thisScreensView.findViewById(R.id.textView42a);
        textView42a.setText(R.string.spA42a);
        textView42b = (TextView) thisScreensView.findViewById(R.id.textView42b);
        textView43a = (TextView) thisScreensView.findViewById(R.id.textView43a);
        textView43a.setText(R.string.spA43a);
        textView43b = (TextView) thisScreensView.findViewById(R.id.textView43b);
        textView44a = (TextView) thisScreensView.findViewById(R.id.textView44a);
        textView44a.setText(R.string.spA44a);
        textView44b = (TextView) thisScreensView.findViewById(R.id.textView44b);
        textView45a = (TextView) thisScreensView.findViewById(R.id.textView45a);
        textView45a.setText(R.string.spA45a);
        textView45b = (TextView) thisScreensView.findViewById(R.id.textView45b);
        textView46a = (TextView) thisScreensView.findViewById(R.id.textView46a);
        textView46a.setText(R.string.spA46a);
        textView46b = (TextView) thisScreensView.findViewById(R.id.textView46b);
        textView47a = (TextView) thisScreensView.findViewById(R.id.textView47a);
        textView47a.setText(R.string.spA47a);
        textView47b = (TextView) thisScreensView.findViewById(R.id.textView47b);
        textView48a = (TextView) thisScreensView.findViewById(R.id.textView48a);
        textView48a.setText(R.string.spA48a);
        textView48b = (TextView) thisScreensView.findViewById(R.id.textView48b);
        textView49a = (TextView) thisScreensView.findViewById(R.id.textView49a);
        textView49a.setText(R.string.spA49a);
        textView49b = (TextView) thisScreensView.findViewById(R.id.textView49b);
        textView50a = (TextView) thisScreensView.findViewById(R.id.textView50a);
        textView50a.setText(R.string.spA50a);
        textView50b = (TextView) thisScreensView.findViewById(R.id.textView50b);
        textView51a = (TextView) thisScreensView.findViewById(R.id.textView51a);
        textView51a.setText(R.string.spA51a);
        textView51b = (TextView) thisScreensView.findViewById(R.id.textView51b);
        textView52a = (TextView) thisScreensView.findViewById(R.id.textView52a);
        textView52a.setText(R.string.spA52a);
        textView52b = (TextView) thisScreensView.findViewById(R.id.textView52b);
        textView53a = (TextView) thisScreensView.findViewById(R.id.textView53a);
        textView53a.setText(R.string.spA53a);
        textView53b = (TextView) thisScreensView.findViewById(R.id.textView53b);
        textView54a = (TextView) thisScreensView.findViewById(R.id.textView54a);
        textView54a.setText(R.string.spA54a);
        textView54b = (TextView) thisScreensView.findViewById(R.id.textView54b);
        textView55a = (TextView) thisScreensView.findViewById(R.id.textView55a);
        textView55a.setText(R.string.spA55a);
        textView55b = (TextView) thisScreensView.findViewById(R.id.textView55b);
        textView56a = (TextView) thisScreensView.findViewById(R.id.textView56a);
        textView56a.setText(R.string.spA56a);
        textView56b = (TextView) thisScreensView.findViewById(R.id.textView56b);
        textView57a = (TextView) thisScreensView.findViewById(R.id.textView57a);
        textView57a.setText(R.string.spA57a);
        textView57b = (TextView) thisScreensView.findViewById(R.id.textView57b);
        textView58a = (TextView) thisScreensView.findViewById(R.id.textView58a);
        textView58a.setText(R.string.spA58a);
        textView58b = (TextView) thisScreensView.findViewById(R.id.textView58b);
        textView59a = (TextView) thisScreensView.findViewById(R.id.textView59a);
        textView59a.setText(R.string.spA59a);
        textView59b = (TextView) thisScreensView.findViewById(R.id.textView59b);
        textView60a = (TextView) thisScreensView.findViewById(R.id.textView60a);
        textView60a.setText(R.string.spA60a);
        textView60b = (TextView) thisScreensView.findViewById(R.id.textView60b);

        // Rows 61 to 76 end the list. 76 is the highest index any field, key or resource here
        // uses, so a 77th row needs new fields, lookups, layout ids, strings, drawables and a
        // state block.
        textView61a = (TextView) thisScreensView.findViewById(R.id.textView61a);
        textView61a.setText(R.string.spA61a);
        textView61b = (TextView) thisScreensView.findViewById(R.id.textView61b);
        textView62a = (TextView) thisScreensView.findViewById(R.id.textView62a);
        textView62a.setText(R.string.spA62a);
        textView62b = (TextView) thisScreensView.findViewById(R.id.textView62b);

        textView63a = (TextView) thisScreensView.findViewById(R.id.textView63a);
        textView63a.setText(R.string.spA63a);
        textView63b = (TextView) thisScreensView.findViewById(R.id.textView63b);
        textView64a = (TextView) thisScreensView.findViewById(R.id.textView64a);
        textView64a.setText(R.string.spA64a);
        textView64b = (TextView) thisScreensView.findViewById(R.id.textView64b);
        textView65a = (TextView) thisScreensView.findViewById(R.id.textView65a);
        textView65a.setText(R.string.spA65a);
        textView65b = (TextView) thisScreensView.findViewById(R.id.textView65b);
        textView66a = (TextView) thisScreensView.findViewById(R.id.textView66a);
        textView66a.setText(R.string.spA66a);
        textView66b = (TextView) thisScreensView.findViewById(R.id.textView66b);
        textView67a = (TextView) thisScreensView.findViewById(R.id.textView67a);
        textView67a.setText(R.string.spA67a);
        textView67b = (TextView) thisScreensView.findViewById(R.id.textView67b);
        textView68a = (TextView) thisScreensView.findViewById(R.id.textView68a);
        textView68a.setText(R.string.spA68a);
        textView68b = (TextView) thisScreensView.findViewById(R.id.textView68b);
        textView69a = (TextView) thisScreensView.findViewById(R.id.textView69a);
        textView69a.setText(R.string.spA69a);
        textView69b = (TextView) thisScreensView.findViewById(R.id.textView69b);
        textView70a = (TextView) thisScreensView.findViewById(R.id.textView70a);
        textView70a.setText(R.string.spA70a);
        textView70b = (TextView) thisScreensView.findViewById(R.id.textView70b);
        textView71a = (TextView) thisScreensView.findViewById(R.id.textView71a);
        textView71a.setText(R.string.spA71a);
        textView71b = (TextView) thisScreensView.findViewById(R.id.textView71b);
        textView72a = (TextView) thisScreensView.findViewById(R.id.textView72a);
        textView72a.setText(R.string.spA72a);
        textView72b = (TextView) thisScreensView.findViewById(R.id.textView72b);
        textView73a = (TextView) thisScreensView.findViewById(R.id.textView73a);
        textView73a.setText(R.string.spA73a);
        textView73b = (TextView) thisScreensView.findViewById(R.id.textView73b);
        textView74a = (TextView) thisScreensView.findViewById(R.id.textView74a);
        textView74a.setText(R.string.spA74a);
        textView74b = (TextView) thisScreensView.findViewById(R.id.textView74b);
        textView75a = (TextView) thisScreensView.findViewById(R.id.textView75a);
        textView75a.setText(R.string.spA75a);
        textView75b = (TextView) thisScreensView.findViewById(R.id.textView75b);
        textView76a = (TextView) thisScreensView.findViewById(R.id.textView76a);
        textView76a.setText(R.string.spA76a);
        textView76b = (TextView) thisScreensView.findViewById(R.id.textView76b);

        // Image views are looked up in a separate pass after all text views. They receive no
        // picture at lookup; the state blocks below assign one to each.
        imageView1 = (ImageView) thisScreensView.findViewById(R.id.imageView1);
        imageView2 = (ImageView) thisScreensView.findViewById(R.id.imageView2);
        imageView3 = (ImageView) thisScreensView.findViewById(R.id.imageView3);
        imageView4 = (ImageView) thisScreensView.findViewById(R.id.imageView4);
        imageView5 = (ImageView) thisScreensView.findViewById(R.id.imageView5);
        imageView6 = (ImageView) thisScreensView.findViewById(R.id.imageView6);
        imageView7 = (ImageView) thisScreensView.findViewById(R.id.imageView7);
        imageView8 = (ImageView) thisScreensView.findViewById(R.id.imageView8);
        imageView9 = (ImageView) thisScreensView.findViewById(R.id.imageView9);
        imageView10 = (ImageView) thisScreensView.findViewById(R.id.imageView10);
        imageView11 = (ImageView) thisScreensView.findViewById(R.id.imageView11);
        imageView12 = (ImageView) thisScreensView.findViewById(R.id.imageView12);
        imageView13 = (ImageView) thisScreensView.findViewById(R.id.imageView13);
        imageView14 = (ImageView) thisScreensView.findViewById(R.id.imageView14);
        imageView15 = (ImageView) thisScreensView.findViewById(R.id.imageView15);
        imageView16 = (ImageView) thisScreensView.findViewById(R.id.imageView16);
        imageView17 = (ImageView) thisScreensView.findViewById(R.id.imageView17);
        imageView18 = (ImageView) thisScreensView.findViewById(R.id.imageView18);
        imageView19 = (ImageView) thisScreensView.findViewById(R.id.imageView19);
        imageView20 = (ImageView) thisScreensView.findViewById(R.id.imageView20);
        imageView21 = (ImageView) thisScreensView.findViewById(R.id.imageView21);
        imageView22 = (ImageView) thisScreensView.findViewById(R.id.imageView22);
        imageView23 = (ImageView) thisScreensView.findViewById(R.id.imageView23);
        imageView24 = (ImageView) thisScreensView.findViewById(R.id.imageView24);
        imageView25 = (ImageView) thisScreensView.findViewById(R.id.imageView25);
        imageView26 = (ImageView) thisScreensView.findViewById(R.id.imageView26);
        imageView27 = (ImageView) thisScreensView.findViewById(R.id.imageView27);
        imageView28 = (ImageView) thisScreensView.findViewById(R.id.imageView28);
        imageView29 = (ImageView) thisScreensView.findViewById(R.id.imageView29);
        imageView30 = (ImageView) thisScreensView.findViewById(R.id.imageView30);
        imageView31 = (ImageView) thisScreensView.findViewById(R.id.imageView31);
        imageView32 = (ImageView) thisScreensView.findViewById(R.id.imageView32);
        imageView33 = (ImageView) thisScreensView.findViewById(R.id.imageView33);
        imageView34 = (ImageView) thisScreensView.findViewById(R.id.imageView34);
        imageView35 = (ImageView) thisScreensView.findViewById(R.id.imageView35);
        imageView36 = (ImageView) thisScreensView.findViewById(R.id.imageView36);
        imageView37 = (ImageView) thisScreensView.findViewById(R.id.imageView37);
        imageView38 = (ImageView) thisScreensView.findViewById(R.id.imageView38);
        imageView39 = (ImageView) thisScreensView.findViewById(R.id.imageView39);
        imageView40 = (ImageView) thisScreensView.findViewById(R.id.imageView40);
        imageView41 = (ImageView) thisScreensView.findViewById(R.id.imageView41);
        imageView42 = (ImageView) thisScreensView.findViewById(R.id.imageView42);
        imageView43 = (ImageView) thisScreensView.findViewById(R.id.imageView43);
        imageView44 = (ImageView) thisScreensView.findViewById(R.id.imageView44);
        imageView45 = (ImageView) thisScreensView.findViewById(R.id.imageView45);
        imageView46 = (ImageView) thisScreensView.findViewById(R.id.imageView46);
        imageView47 = (ImageView) thisScreensView.findViewById(R.id.imageView47);
        imageView48 = (ImageView) thisScreensView.findViewById(R.id.imageView48);
        imageView49 = (ImageView) thisScreensView.findViewById(R.id.imageView49);
        imageView50 = (ImageView) thisScreensView.findViewById(R.id.imageView50);

        // Images 51 to 60. Each field must be set before its state block runs, because Picasso
        // rejects a null target in into() with IllegalArgumentException, which would stop the
        // screen.
        imageView51 = (ImageView) thisScreensView.findViewById(R.id.imageView51);
        imageView52 = (ImageView) thisScreensView.findViewById(R.id.imageView52);
        imageView53 = (ImageView) thisScreensView.findViewById(R.id.imageView53);
        imageView54 = (ImageView) thisScreensView.findViewById(R.id.imageView54);
        imageView55 = (ImageView) thisScreensView.findViewById(R.id.imageView55);
        imageView56 = (ImageView) thisScreensView.findViewById(R.id.imageView56);
        imageView57 = (ImageView) thisScreensView.findViewById(R.id.imageView57);
        imageView58 = (ImageView) thisScreensView.findViewById(R.id.imageView58);
        imageView59 = (ImageView) thisScreensView.findViewById(R.id.imageView59);
        imageView60 = (ImageView) thisScreensView.findViewById(R.id.imageView60);

        imageView61 = (ImageView) thisScreensView.findViewById(R.id.imageView61);
        imageView62 = (ImageView) thisScreensView.findViewById(R.id.imageView62);

        imageView63 = (ImageView) thisScreensView.findViewById(R.id.imageView63);
        imageView64 = (ImageView) thisScreensView.findViewById(R.id.imageView64);
        imageView65 = (ImageView) thisScreensView.findViewById(R.id.imageView65);
        imageView66 = (ImageView) thisScreensView.findViewById(R.id.imageView66);
        imageView67 = (ImageView) thisScreensView.findViewById(R.id.imageView67);
        imageView68 = (ImageView) thisScreensView.findViewById(R.id.imageView68);
        imageView69 = (ImageView) thisScreensView.findViewById(R.id.imageView69);
        imageView70 = (ImageView) thisScreensView.findViewById(R.id.imageView70);
        imageView71 = (ImageView) thisScreensView.findViewById(R.id.imageView71);
        imageView72 = (ImageView) thisScreensView.findViewById(R.id.imageView72);
        imageView73 = (ImageView) thisScreensView.findViewById(R.id.imageView73);
        imageView74 = (ImageView) thisScreensView.findViewById(R.id.imageView74);
        imageView75 = (ImageView) thisScreensView.findViewById(R.id.imageView75);
        imageView76 = (ImageView) thisScreensView.findViewById(R.id.imageView76);

        // Picasso.with returns one shared instance for the process, built on first use. Each load
        // below is asynchronous: the drawable is decoded off the main thread and set into the view
        // when done, so this method returns before the pictures appear.
        Picasso mPicasso = Picasso.with(context);
        //read the stored booleans that tell which achievements are unlocked
        SharedPreferences spAchieve = getActivity().getSharedPreferences("MyData", Context.MODE_PRIVATE);

        // Row 1 is never checked against preferences. Its colour picture, cyan label and white
        // spA1bx text are applied unconditionally, so it always looks unlocked, and no key "spA1"
        // is read here.
        mPicasso.load(R.drawable.a_bjohnson_c).into(imageView1);
        textView1a.setTextColor(0xFF00DDFF);
        textView1b.setText(R.string.spA1bx);
        textView1b.setTextColor(Color.WHITE);

        // Rows 2 to 76 each run this test. getBoolean returns the default false when "spA2" was
        // never written, so on a fresh install row 2 shows as locked and only a stored true
        // switches it. Example: after putBoolean("spA2", true) into "MyData", the next view
        // creation takes the first branch.
        Boolean A2 = spAchieve.getBoolean("spA2", false);
        if (A2){
            // Unlocked state: colour drawable, label in 0xFF00DDFF (alpha FF fully opaque, red 00,
            // green DD, blue FF), and the bx description in white.
            mPicasso.load(R.drawable.a_jwalsh_c).into(imageView2);
            textView2a.setTextColor(0xFF00DDFF);
            textView2b.setText(R.string.spA2bx);
            textView2b.setTextColor(Color.WHITE);
        }
        else {
            // The locked state sets the same four properties as the unlocked one, so whichever
            // branch runs, no row keeps text or colours from the layout. The grey 0xFF898989 has
            // red, green and blue all equal to 0x89, which is 137 of 255.
            mPicasso.load(R.drawable.a_jwalsh_bw).into(imageView2);
            textView2a.setTextColor(Color.WHITE);
            textView2b.setText(R.string.spA2b);
            textView2b.setTextColor(0xFF898989);
        }

        // getBoolean returns a primitive boolean, which is boxed into Boolean here and unboxed
        // again by the if, so A3 can never be null.
        Boolean A3 = spAchieve.getBoolean("spA3", false);
        if (A3){
            mPicasso.load(R.drawable.a_kmoon_c).into(imageView3);
            textView3a.setTextColor(0xFF00DDFF);
            textView3b.setText(R.string.spA3bx);
            textView3b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_kmoon_bw).into(imageView3);
            textView3a.setTextColor(Color.WHITE);
            textView3b.setText(R.string.spA3b);
            textView3b.setTextColor(0xFF898989);
        }

        // Rows do not depend on each other: row 4 shows unlocked whenever "spA4" is true, whatever
        // "spA3" holds.
        Boolean A4 = spAchieve.getBoolean("spA4", false);
        if (A4){
            mPicasso.load(R.drawable.a_jlord_c).into(imageView4);
            textView4a.setTextColor(0xFF00DDFF);
            textView4b.setText(R.string.spA4bx);
            textView4b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_jlord_bw).into(imageView4);
            textView4a.setTextColor(Color.WHITE);
            textView4b.setText(R.string.spA4b);
            textView4b.setTextColor(0xFF898989);
        }

        // getBoolean matches whole keys, so "spA5" is unrelated to "spA50" through "spA59"; each
        // row reads exactly one key.
        Boolean A5 = spAchieve.getBoolean("spA5", false);
        if (A5){
            mPicasso.load(R.drawable.a_tlee_c).into(imageView5);
            textView5a.setTextColor(0xFF00DDFF);
            textView5b.setText(R.string.spA5bx);
            textView5b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_tlee_bw).into(imageView5);
            textView5a.setTextColor(Color.WHITE);
            textView5b.setText(R.string.spA5b);
            textView5b.setTextColor(0xFF898989);
        }

        // If "spA6" was ever written with another type, such as putInt, getBoolean throws
        // ClassCastException and onCreateView ends before the rest of the screen is set up.
        // Writers of these keys must use putBoolean.
        Boolean A6 = spAchieve.getBoolean("spA6", false);
        if (A6){
            mPicasso.load(R.drawable.a_styler_c).into(imageView6);
            textView6a.setTextColor(0xFF00DDFF);
            textView6b.setText(R.string.spA6bx);
            textView6b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_styler_bw).into(imageView6);
            textView6a.setTextColor(Color.WHITE);
            textView6b.setText(R.string.spA6b);
            textView6b.setTextColor(0xFF898989);
        }

        // Both branches target the same view, and Picasso cancels an earlier pending request when
        // a new one targets that view. So at most one picture per row is delivered for each view
        // creation.
        Boolean A7 = spAchieve.getBoolean("spA7", false);
        if (A7){
            mPicasso.load(R.drawable.a_pgreen_c).into(imageView7);
            textView7a.setTextColor(0xFF00DDFF);
            textView7b.setText(R.string.spA7bx);
            textView7b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_pgreen_bw).into(imageView7);
            textView7a.setTextColor(Color.WHITE);
            textView7b.setText(R.string.spA7b);
            textView7b.setTextColor(0xFF898989);
        }

        // The _c and _bw drawables are separate resources bound at compile time. Renaming a row's
        // picture means changing both lines, or the build fails because R.drawable no longer has
        // the old name.
        Boolean A8 = spAchieve.getBoolean("spA8", false);
        if (A8){
            mPicasso.load(R.drawable.a_lemmy_c).into(imageView8);
            textView8a.setTextColor(0xFF00DDFF);
            textView8b.setText(R.string.spA8bx);
            textView8b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_lemmy_bw).into(imageView8);
            textView8a.setTextColor(Color.WHITE);
            textView8b.setText(R.string.spA8b);
            textView8b.setTextColor(0xFF898989);
        }

        // Row 9 ties together key "spA9", views textView9a, textView9b and imageView9, and strings
        // spA9bx and spA9b. Changing one of these numbers without the others shows one row's state
        // in another row.
        Boolean A9 = spAchieve.getBoolean("spA9", false);
        if (A9){
            mPicasso.load(R.drawable.a_rsambora_c).into(imageView9);
            textView9a.setTextColor(0xFF00DDFF);
            textView9b.setText(R.string.spA9bx);
            textView9b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_rsambora_bw).into(imageView9);
            textView9a.setTextColor(Color.WHITE);
            textView9b.setText(R.string.spA9b);
            textView9b.setTextColor(0xFF898989);
        }

        // Two-digit rows follow the identical pattern; "spA10" is read only here.
        Boolean A10 = spAchieve.getBoolean("spA10", false);
        if (A10){
            mPicasso.load(R.drawable.a_jjett_c).into(imageView10);
            textView10a.setTextColor(0xFF00DDFF);
            textView10b.setText(R.string.spA10bx);
            textView10b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_jjett_bw).into(imageView10);
            textView10a.setTextColor(Color.WHITE);
            textView10b.setText(R.string.spA10b);
            textView10b.setTextColor(0xFF898989);
        }

        // Picasso keeps decoded bitmaps in its memory cache, so when the screen is rebuilt the
        // same drawable can be set without decoding it again.
        Boolean A11 = spAchieve.getBoolean("spA11", false);
        if (A11){
            mPicasso.load(R.drawable.a_tpetty_c).into(imageView11);
            textView11a.setTextColor(0xFF00DDFF);
            textView11b.setText(R.string.spA11bx);
            textView11b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_tpetty_bw).into(imageView11);
            textView11a.setTextColor(Color.WHITE);
            textView11b.setText(R.string.spA11b);
            textView11b.setTextColor(0xFF898989);
        }

        // The state is read once, here. If other code sets "spA12" to true while this view is
        // showing, the row stays locked until onCreateView runs again.
        Boolean A12 = spAchieve.getBoolean("spA12", false);
        if (A12){
            mPicasso.load(R.drawable.a_gsimmons_c).into(imageView12);
            textView12a.setTextColor(0xFF00DDFF);
            textView12b.setText(R.string.spA12bx);
            textView12b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_gsimmons_bw).into(imageView12);
            textView12a.setTextColor(Color.WHITE);
            textView12b.setText(R.string.spA12b);
            textView12b.setTextColor(0xFF898989);
        }

        // Text colours are ARGB ints. Dropping the leading FF, as in 0x00DDFF, gives alpha 0 and
        // makes the label invisible.
        Boolean A13 = spAchieve.getBoolean("spA13", false);
        if (A13){
            mPicasso.load(R.drawable.a_rmanzarek_c).into(imageView13);
            textView13a.setTextColor(0xFF00DDFF);
            textView13b.setText(R.string.spA13bx);
            textView13b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_rmanzarek_bw).into(imageView13);
            textView13a.setTextColor(Color.WHITE);
            textView13b.setText(R.string.spA13b);
            textView13b.setTextColor(0xFF898989);
        }

        // Color.WHITE is 0xFFFFFFFF, the same ARGB form as the literal colours used in the other
        // branch.
        Boolean A14 = spAchieve.getBoolean("spA14", false);
        if (A14){
            mPicasso.load(R.drawable.a_jelliott_c).into(imageView14);
            textView14a.setTextColor(0xFF00DDFF);
            textView14b.setText(R.string.spA14bx);
            textView14b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_jelliott_bw).into(imageView14);
            textView14a.setTextColor(Color.WHITE);
            textView14b.setText(R.string.spA14b);
            textView14b.setTextColor(0xFF898989);
        }

        // setText with an int looks the string up in the app's resources. Both R.string.spA15bx
        // and spA15b must exist for the build, even though only one is shown per run.
        Boolean A15 = spAchieve.getBoolean("spA15", false);
        if (A15){
            mPicasso.load(R.drawable.a_gharrison_c).into(imageView15);
            textView15a.setTextColor(0xFF00DDFF);
            textView15b.setText(R.string.spA15bx);
            textView15b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_gharrison_bw).into(imageView15);
            textView15a.setTextColor(Color.WHITE);
            textView15b.setText(R.string.spA15b);
            textView15b.setTextColor(0xFF898989);
        }

        // The preferences file was opened once as spAchieve, and every row reads from that same
        // object instead of opening it again.
        Boolean A16 = spAchieve.getBoolean("spA16", false);
        if (A16){
            mPicasso.load(R.drawable.a_plynott_c).into(imageView16);
            textView16a.setTextColor(0xFF00DDFF);
            textView16b.setText(R.string.spA16bx);
            textView16b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_plynott_bw).into(imageView16);
            textView16a.setTextColor(Color.WHITE);
            textView16b.setText(R.string.spA16b);
            textView16b.setTextColor(0xFF898989);
        }

        // Reading preferences does not change them, so opening this screen never unlocks or
        // relocks any row.
        Boolean A17 = spAchieve.getBoolean("spA17", false);
        if (A17){
            mPicasso.load(R.drawable.a_jperry_c).into(imageView17);
            textView17a.setTextColor(0xFF00DDFF);
            textView17b.setText(R.string.spA17bx);
            textView17b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_jperry_bw).into(imageView17);
            textView17a.setTextColor(Color.WHITE);
            textView17b.setText(R.string.spA17b);
            textView17b.setTextColor(0xFF898989);
        }

        // Key names are case-sensitive, so a value written under "spa18" or "SpA18" would leave
        // this row locked.
        Boolean A18 = spAchieve.getBoolean("spA18", false);
        if (A18){
            mPicasso.load(R.drawable.a_badams_c).into(imageView18);
            textView18a.setTextColor(0xFF00DDFF);
            textView18b.setText(R.string.spA18bx);
            textView18b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_badams_bw).into(imageView18);
            textView18a.setTextColor(Color.WHITE);
            textView18b.setText(R.string.spA18b);
            textView18b.setTextColor(0xFF898989);
        }

        // Writers must use the file name "MyData". getSharedPreferences with another name opens a
        // different file whose keys this screen never sees.
        Boolean A19 = spAchieve.getBoolean("spA19", false);
        if (A19){
            mPicasso.load(R.drawable.a_jbeck_c).into(imageView19);
            textView19a.setTextColor(0xFF00DDFF);
            textView19b.setText(R.string.spA19bx);
            textView19b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_jbeck_bw).into(imageView19);
            textView19a.setTextColor(Color.WHITE);
            textView19b.setText(R.string.spA19b);
            textView19b.setTextColor(0xFF898989);
        }

        // MODE_PRIVATE limits the "MyData" file to this app. The mode has no effect on how the
        // keys are read here.
        Boolean A20 = spAchieve.getBoolean("spA20", false);
        if (A20){
            mPicasso.load(R.drawable.a_swinwood_c).into(imageView20);
            textView20a.setTextColor(0xFF00DDFF);
            textView20b.setText(R.string.spA20bx);
            textView20b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_swinwood_bw).into(imageView20);
            textView20a.setTextColor(Color.WHITE);
            textView20b.setText(R.string.spA20b);
            textView20b.setTextColor(0xFF898989);
        }

        // The bx string is shown for unlocked rows and the b string for locked ones. Both live in
        // the string resources, so their wording can change without touching this code.
        Boolean A21 = spAchieve.getBoolean("spA21", false);
        if (A21){
            mPicasso.load(R.drawable.a_rrhoads_c).into(imageView21);
            textView21a.setTextColor(0xFF00DDFF);
            textView21b.setText(R.string.spA21bx);
            textView21b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_rrhoads_bw).into(imageView21);
            textView21a.setTextColor(Color.WHITE);
            textView21b.setText(R.string.spA21b);
            textView21b.setTextColor(0xFF898989);
        }

        // Seventy-five keys are read in all, "spA2" through "spA76"; row 1 has no key.
        Boolean A22 = spAchieve.getBoolean("spA22", false);
        if (A22){
            mPicasso.load(R.drawable.a_pstanley_c).into(imageView22);
            textView22a.setTextColor(0xFF00DDFF);
            textView22b.setText(R.string.spA22bx);
            textView22b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_pstanley_bw).into(imageView22);
            textView22a.setTextColor(Color.WHITE);
            textView22b.setText(R.string.spA22b);
            textView22b.setTextColor(0xFF898989);
        }

        // Each block makes four calls per branch with no shared helper. A style change for one
        // state, such as a new locked colour, has to be repeated in all 75 blocks and in the fixed
        // row 1.
        Boolean A23 = spAchieve.getBoolean("spA23", false);
        if (A23){
            mPicasso.load(R.drawable.a_glee_c).into(imageView23);
            textView23a.setTextColor(0xFF00DDFF);
            textView23b.setText(R.string.spA23bx);
            textView23b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_glee_bw).into(imageView23);
            textView23a.setTextColor(Color.WHITE);
            textView23b.setText(R.string.spA23b);
            textView23b.setTextColor(0xFF898989);
        }

        // A locked row is not hidden: it still shows its black-and-white picture, its label and a
        // description.
        Boolean A24 = spAchieve.getBoolean("spA24", false);
        if (A24){
            mPicasso.load(R.drawable.a_mknopfler_c).into(imageView24);
            textView24a.setTextColor(0xFF00DDFF);
            textView24b.setText(R.string.spA24bx);
            textView24b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_mknopfler_bw).into(imageView24);
            textView24a.setTextColor(Color.WHITE);
            textView24b.setText(R.string.spA24b);
            textView24b.setTextColor(0xFF898989);
        }

        // Picasso requests are issued in row order but finish asynchronously, so pictures may
        // appear in any order.
        Boolean A25 = spAchieve.getBoolean("spA25", false);
        if (A25){
            mPicasso.load(R.drawable.a_prodgers_c).into(imageView25);
            textView25a.setTextColor(0xFF00DDFF);
            textView25b.setText(R.string.spA25bx);
            textView25b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_prodgers_bw).into(imageView25);
            textView25a.setTextColor(Color.WHITE);
            textView25b.setText(R.string.spA25b);
            textView25b.setTextColor(0xFF898989);
        }

        // The branches change only content and colour. Visibility and layout of the rows are left
        // as the XML sets them, and no click listener is set on any row here.
        Boolean A26 = spAchieve.getBoolean("spA26", false);
        if (A26){
            mPicasso.load(R.drawable.a_rdavies_c).into(imageView26);
            textView26a.setTextColor(0xFF00DDFF);
            textView26b.setText(R.string.spA26bx);
            textView26b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_rdavies_bw).into(imageView26);
            textView26a.setTextColor(Color.WHITE);
            textView26b.setText(R.string.spA26b);
            textView26b.setTextColor(0xFF898989);
        }

        // These reads run on the main thread. After its first load, SharedPreferences holds the
        // values in memory, so each of the 75 reads is a map lookup rather than a disk read.
        Boolean A27 = spAchieve.getBoolean("spA27", false);
        if (A27){
            mPicasso.load(R.drawable.a_igillan_c).into(imageView27);
            textView27a.setTextColor(0xFF00DDFF);
            textView27b.setText(R.string.spA27bx);
            textView27b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_igillan_bw).into(imageView27);
            textView27a.setTextColor(Color.WHITE);
            textView27b.setText(R.string.spA27b);
            textView27b.setTextColor(0xFF898989);
        }

        // Each row has its own local, A2 to A76, used only in its own if; none of them carries
        // state past this method.
        Boolean A28 = spAchieve.getBoolean("spA28", false);
        if (A28){
            mPicasso.load(R.drawable.a_dhenley_c).into(imageView28);
            textView28a.setTextColor(0xFF00DDFF);
            textView28b.setText(R.string.spA28bx);
            textView28b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_dhenley_bw).into(imageView28);
            textView28a.setTextColor(Color.WHITE);
            textView28b.setText(R.string.spA28b);
            textView28b.setTextColor(0xFF898989);
        }

        // When row 29 is locked its label is white and only the description is grey. The label is
        // cyan only in the unlocked state.
        Boolean A29 = spAchieve.getBoolean("spA29", false);
        if (A29){
            mPicasso.load(R.drawable.a_krichards_c).into(imageView29);
            textView29a.setTextColor(0xFF00DDFF);
            textView29b.setText(R.string.spA29bx);
            textView29b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_krichards_bw).into(imageView29);
            textView29a.setTextColor(Color.WHITE);
            textView29b.setText(R.string.spA29b);
            textView29b.setTextColor(0xFF898989);
        }

        // Example: with "spA30" stored true, imageView30 gets the colour drawable, textView30a
        // turns 0xFF00DDFF, and textView30b shows spA30bx in white. With the key absent, the same
        // three views get the black-and-white drawable, white text, and spA30b in 0xFF898989.
        Boolean A30 = spAchieve.getBoolean("spA30", false);
        if (A30){
            mPicasso.load(R.drawable.a_jmorrison_c).into(imageView30);
            textView30a.setTextColor(0xFF00DDFF);
            textView30b.setText(R.string.spA30bx);
            textView30b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_jmorrison_bw).into(imageView30);
            textView30a.setTextColor(Color.WHITE);
            textView30b.setText(R.string.spA30b);
            textView30b.setTextColor(0xFF898989);
        }

        // No count of unlocked rows is kept. Each block styles only its own row, so anything that
        // needs a total must read the keys itself.
        Boolean A31 = spAchieve.getBoolean("spA31", false);
        if (A31){
            mPicasso.load(R.drawable.a_rblackmore_c).into(imageView31);
            textView31a.setTextColor(0xFF00DDFF);
            textView31b.setText(R.string.spA31bx);
            textView31b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_rblackmore_bw).into(imageView31);
            textView31a.setTextColor(Color.WHITE);
            textView31b.setText(R.string.spA31b);
            textView31b.setTextColor(0xFF898989);
        }

        Boolean A32 = spAchieve.getBoolean("spA32", false);
        if (A32){
            mPicasso.load(R.drawable.a_jentwistle_c).into(imageView32);
            textView32a.setTextColor(0xFF00DDFF);
            textView32b.setText(R.string.spA32bx);
            textView32b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_jentwistle_bw).into(imageView32);
            textView32a.setTextColor(Color.WHITE);
            textView32b.setText(R.string.spA32b);
            textView32b.setTextColor(0xFF898989);
        }

        // The order of the four calls inside each branch does not matter: they touch three
        // different views, and none reads another's state.
        Boolean A33 = spAchieve.getBoolean("spA33", false);
        if (A33){
            mPicasso.load(R.drawable.a_dallman_c).into(imageView33);
            textView33a.setTextColor(0xFF00DDFF);
            textView33b.setText(R.string.spA33bx);
            textView33b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_dallman_bw).into(imageView33);
            textView33a.setTextColor(Color.WHITE);
            textView33b.setText(R.string.spA33b);
            textView33b.setTextColor(0xFF898989);
        }

        // textView34b's text is replaced in both branches, so whatever text the layout gives the b
        // views is never seen once this method completes.
        Boolean A34 = spAchieve.getBoolean("spA34", false);
        if (A34){
            mPicasso.load(R.drawable.a_jbonjovi_c).into(imageView34);
            textView34a.setTextColor(0xFF00DDFF);
            textView34b.setText(R.string.spA34bx);
            textView34b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_jbonjovi_bw).into(imageView34);
            textView34a.setTextColor(Color.WHITE);
            textView34b.setText(R.string.spA34b);
            textView34b.setTextColor(0xFF898989);
        }

        // All these reads and requests happen before any listener is attached. The buttons react
        // only after the view is returned and shown.
        Boolean A35 = spAchieve.getBoolean("spA35", false);
        if (A35){
            mPicasso.load(R.drawable.a_snicks_c).into(imageView35);
            textView35a.setTextColor(0xFF00DDFF);
            textView35b.setText(R.string.spA35bx);
            textView35b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_snicks_bw).into(imageView35);
            textView35a.setTextColor(Color.WHITE);
            textView35b.setText(R.string.spA35b);
            textView35b.setTextColor(0xFF898989);
        }

        Boolean A36 = spAchieve.getBoolean("spA36", false);
        if (A36){
            mPicasso.load(R.drawable.a_nsixx_c).into(imageView36);
            textView36a.setTextColor(0xFF00DDFF);
            textView36b.setText(R.string.spA36bx);
            textView36b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_nsixx_bw).into(imageView36);
            textView36a.setTextColor(Color.WHITE);
            textView36b.setText(R.string.spA36b);
            textView36b.setTextColor(0xFF898989);
        }

        // Row 37, like every row, takes its colour picture from the drawable named with _c and its
        // black-and-white one from _bw. Both must exist for the build to succeed, even if a user
        // never unlocks the row.
        Boolean A37 = spAchieve.getBoolean("spA37", false);
        if (A37){
            mPicasso.load(R.drawable.a_jlennon_c).into(imageView37);
            textView37a.setTextColor(0xFF00DDFF);
            textView37b.setText(R.string.spA37bx);
            textView37b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_jlennon_bw).into(imageView37);
            textView37a.setTextColor(Color.WHITE);
            textView37b.setText(R.string.spA37b);
            textView37b.setTextColor(0xFF898989);
        }

        // Removing "spA38", or clearing the whole "MyData" file, returns this row to the locked
        // state at the next view creation, because the default false applies again.
        Boolean A38 = spAchieve.getBoolean("spA38", false);
        if (A38){
            mPicasso.load(R.drawable.a_rtaylor_c).into(imageView38);
            textView38a.setTextColor(0xFF00DDFF);
            textView38b.setText(R.string.spA38bx);
            textView38b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_rtaylor_bw).into(imageView38);
            textView38a.setTextColor(Color.WHITE);
            textView38b.setText(R.string.spA38b);
            textView38b.setTextColor(0xFF898989);
        }

        // Nothing here writes to preferences or opens an editor. A row unlocks only when other
        // code writes its key as true; this screen only reflects it.
        Boolean A39 = spAchieve.getBoolean("spA39", false);
        if (A39){
            mPicasso.load(R.drawable.a_rwright_c).into(imageView39);
            textView39a.setTextColor(0xFF00DDFF);
            textView39b.setText(R.string.spA39bx);
            textView39b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_rwright_bw).into(imageView39);
            textView39a.setTextColor(Color.WHITE);
            textView39b.setText(R.string.spA39b);
            textView39b.setTextColor(0xFF898989);
        }

        // Rows 40 onward use fields that were all assigned in the lookup passes above, before the
        // first state block ran.
        Boolean A40 = spAchieve.getBoolean("spA40", false);
        if (A40){
            mPicasso.load(R.drawable.a_bdickinson_c).into(imageView40);
            textView40a.setTextColor(0xFF00DDFF);
            textView40b.setText(R.string.spA40bx);
            textView40b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_bdickinson_bw).into(imageView40);
            textView40a.setTextColor(Color.WHITE);
            textView40b.setText(R.string.spA40b);
            textView40b.setTextColor(0xFF898989);
        }

        Boolean A41 = spAchieve.getBoolean("spA41", false);
        if (A41){
            mPicasso.load(R.drawable.a_slash_c).into(imageView41);
            textView41a.setTextColor(0xFF00DDFF);
            textView41b.setText(R.string.spA41bx);
            textView41b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_slash_bw).into(imageView41);
            textView41a.setTextColor(Color.WHITE);
            textView41b.setText(R.string.spA41b);
            textView41b.setTextColor(0xFF898989);
        }

        // Picasso holds the target view through a weak reference until delivery. If the view is
        // collected first, the request is dropped rather than setting a picture into it.
        Boolean A42 = spAchieve.getBoolean("spA42", false);
        if (A42){
            mPicasso.load(R.drawable.a_bscott_c).into(imageView42);
            textView42a.setTextColor(0xFF00DDFF);
            textView42b.setText(R.string.spA42bx);
            textView42b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_bscott_bw).into(imageView42);
            textView42a.setTextColor(Color.WHITE);
            textView42b.setText(R.string.spA42b);
            textView42b.setTextColor(0xFF898989);
        }

        // Strings spA43b and spA43bx can hold different wording for each state; which one shows
        // depends only on the stored boolean.
        Boolean A43 = spAchieve.getBoolean("spA43", false);
        if (A43){
            mPicasso.load(R.drawable.a_sharris_c).into(imageView43);
            textView43a.setTextColor(0xFF00DDFF);
            textView43b.setText(R.string.spA43bx);
            textView43b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_sharris_bw).into(imageView43);
            textView43a.setTextColor(Color.WHITE);
            textView43b.setText(R.string.spA43b);
            textView43b.setTextColor(0xFF898989);
        }

        Boolean A44 = spAchieve.getBoolean("spA44", false);
        if (A44){
            mPicasso.load(R.drawable.a_bmay_c).into(imageView44);
            textView44a.setTextColor(0xFF00DDFF);
            textView44b.setText(R.string.spA44bx);
            textView44b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_bmay_bw).into(imageView44);
            textView44a.setTextColor(Color.WHITE);
            textView44b.setText(R.string.spA44b);
            textView44b.setTextColor(0xFF898989);
        }

        Boolean A45 = spAchieve.getBoolean("spA45", false);
        if (A45){
            mPicasso.load(R.drawable.a_rjdio_c).into(imageView45);
            textView45a.setTextColor(0xFF00DDFF);
            textView45b.setText(R.string.spA45bx);
            textView45b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_rjdio_bw).into(imageView45);
            textView45a.setTextColor(Color.WHITE);
            textView45b.setText(R.string.spA45b);
            textView45b.setTextColor(0xFF898989);
        }

        Boolean A46 = spAchieve.getBoolean("spA46", false);
        if (A46){
            mPicasso.load(R.drawable.a_rwaters_c).into(imageView46);
            textView46a.setTextColor(0xFF00DDFF);
            textView46b.setText(R.string.spA46bx);
            textView46b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_rwaters_bw).into(imageView46);
            textView46a.setTextColor(Color.WHITE);
            textView46b.setText(R.string.spA46b);
            textView46b.setTextColor(0xFF898989);
        }

        // The cyan of unlocked labels, 0xFF00DDFF, is the same colour the info dialog gives its
        // title.
        Boolean A47 = spAchieve.getBoolean("spA47", false);
        if (A47){
            mPicasso.load(R.drawable.a_arose_c).into(imageView47);
            textView47a.setTextColor(0xFF00DDFF);
            textView47b.setText(R.string.spA47bx);
            textView47b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_arose_bw).into(imageView47);
            textView47a.setTextColor(Color.WHITE);
            textView47b.setText(R.string.spA47b);
            textView47b.setTextColor(0xFF898989);
        }

        Boolean A48 = spAchieve.getBoolean("spA48", false);
        if (A48){
            mPicasso.load(R.drawable.a_ptownshend_c).into(imageView48);
            textView48a.setTextColor(0xFF00DDFF);
            textView48b.setText(R.string.spA48bx);
            textView48b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_ptownshend_bw).into(imageView48);
            textView48a.setTextColor(Color.WHITE);
            textView48b.setText(R.string.spA48b);
            textView48b.setTextColor(0xFF898989);
        }

        Boolean A49 = spAchieve.getBoolean("spA49", false);
        if (A49){
            mPicasso.load(R.drawable.a_alice_c).into(imageView49);
            textView49a.setTextColor(0xFF00DDFF);
            textView49b.setText(R.string.spA49bx);
            textView49b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_alice_bw).into(imageView49);
            textView49a.setTextColor(Color.WHITE);
            textView49b.setText(R.string.spA49b);
            textView49b.setTextColor(0xFF898989);
        }

        // Row 50 is the last image in the first lookup group; the grouping of lookups has no
        // effect on behaviour.
        Boolean A50 = spAchieve.getBoolean("spA50", false);
        if (A50){
            mPicasso.load(R.drawable.a_oosbourne_c).into(imageView50);
            textView50a.setTextColor(0xFF00DDFF);
            textView50b.setText(R.string.spA50bx);
            textView50b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_oosbourne_bw).into(imageView50);
            textView50a.setTextColor(Color.WHITE);
            textView50b.setText(R.string.spA50b);
            textView50b.setTextColor(0xFF898989);
        }

        Boolean A51 = spAchieve.getBoolean("spA51", false);
        if (A51){
            mPicasso.load(R.drawable.a_dgilmour_c).into(imageView51);
            textView51a.setTextColor(0xFF00DDFF);
            textView51b.setText(R.string.spA51bx);
            textView51b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_dgilmour_bw).into(imageView51);
            textView51a.setTextColor(Color.WHITE);
            textView51b.setText(R.string.spA51b);
            textView51b.setTextColor(0xFF898989);
        }

        // Picasso decodes on its own worker threads, and the main thread only queues each request
        // here, so the 76 requests do not hold up layout.
        Boolean A52 = spAchieve.getBoolean("spA52", false);
        if (A52){
            mPicasso.load(R.drawable.a_nyoung_c).into(imageView52);
            textView52a.setTextColor(0xFF00DDFF);
            textView52b.setText(R.string.spA52bx);
            textView52b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_nyoung_bw).into(imageView52);
            textView52a.setTextColor(Color.WHITE);
            textView52b.setText(R.string.spA52b);
            textView52b.setTextColor(0xFF898989);
        }

        Boolean A53 = spAchieve.getBoolean("spA53", false);
        if (A53){
            mPicasso.load(R.drawable.a_jbonham_c).into(imageView53);
            textView53a.setTextColor(0xFF00DDFF);
            textView53b.setText(R.string.spA53bx);
            textView53b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_jbonham_bw).into(imageView53);
            textView53a.setTextColor(Color.WHITE);
            textView53b.setText(R.string.spA53b);
            textView53b.setTextColor(0xFF898989);
        }

        Boolean A54 = spAchieve.getBoolean("spA54", false);
        if (A54){
            mPicasso.load(R.drawable.a_dlroth_c).into(imageView54);
            textView54a.setTextColor(0xFF00DDFF);
            textView54b.setText(R.string.spA54bx);
            textView54b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_dlroth_bw).into(imageView54);
            textView54a.setTextColor(Color.WHITE);
            textView54b.setText(R.string.spA54b);
            textView54b.setTextColor(0xFF898989);
        }

        // Resource ids passed to load are ints from R.drawable; Picasso reads them through the
        // context given to Picasso.with, here the application context.
        Boolean A55 = spAchieve.getBoolean("spA55", false);
        if (A55){
            mPicasso.load(R.drawable.a_ayoung_c).into(imageView55);
            textView55a.setTextColor(0xFF00DDFF);
            textView55b.setText(R.string.spA55bx);
            textView55b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_ayoung_bw).into(imageView55);
            textView55a.setTextColor(Color.WHITE);
            textView55b.setText(R.string.spA55b);
            textView55b.setTextColor(0xFF898989);
        }

        Boolean A56 = spAchieve.getBoolean("spA56", false);
        if (A56){
            mPicasso.load(R.drawable.a_jpjones_c).into(imageView56);
            textView56a.setTextColor(0xFF00DDFF);
            textView56b.setText(R.string.spA56bx);
            textView56b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_jpjones_bw).into(imageView56);
            textView56a.setTextColor(Color.WHITE);
            textView56b.setText(R.string.spA56b);
            textView56b.setTextColor(0xFF898989);
        }

        Boolean A57 = spAchieve.getBoolean("spA57", false);
        if (A57){
            mPicasso.load(R.drawable.a_mjagger_c).into(imageView57);
            textView57a.setTextColor(0xFF00DDFF);
            textView57b.setText(R.string.spA57bx);
            textView57b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_mjagger_bw).into(imageView57);
            textView57a.setTextColor(Color.WHITE);
            textView57b.setText(R.string.spA57b);
            textView57b.setTextColor(0xFF898989);
        }

        // textView58a's text was set during lookup; this block changes only its colour, never its
        // text.
        Boolean A58 = spAchieve.getBoolean("spA58", false);
        if (A58){
            mPicasso.load(R.drawable.a_tiommi_c).into(imageView58);
            textView58a.setTextColor(0xFF00DDFF);
            textView58b.setText(R.string.spA58bx);
            textView58b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_tiommi_bw).into(imageView58);
            textView58a.setTextColor(Color.WHITE);
            textView58b.setText(R.string.spA58b);
            textView58b.setTextColor(0xFF898989);
        }

        Boolean A59 = spAchieve.getBoolean("spA59", false);
        if (A59){
            mPicasso.load(R.drawable.a_rdaltrey_c).into(imageView59);
            textView59a.setTextColor(0xFF00DDFF);
            textView59b.setText(R.string.spA59bx);
            textView59b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_rdaltrey_bw).into(imageView59);
            textView59a.setTextColor(Color.WHITE);
            textView59b.setText(R.string.spA59b);
            textView59b.setTextColor(0xFF898989);
        }

        Boolean A60 = spAchieve.getBoolean("spA60", false);
        if (A60){
            mPicasso.load(R.drawable.a_jbruce_c).into(imageView60);
            textView60a.setTextColor(0xFF00DDFF);
            textView60b.setText(R.string.spA60bx);
            textView60b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_jbruce_bw).into(imageView60);
            textView60a.setTextColor(Color.WHITE);
            textView60b.setText(R.string.spA60b);
            textView60b.setTextColor(0xFF898989);
        }

        // Rows 61 and 62 form their own group in the lookups, but their state blocks match every
        // other row's.
        Boolean A61 = spAchieve.getBoolean("spA61", false);
        if (A61){
            mPicasso.load(R.drawable.a_rplant_c).into(imageView61);
            textView61a.setTextColor(0xFF00DDFF);
            textView61b.setText(R.string.spA61bx);
            textView61b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_rplant_bw).into(imageView61);
            textView61a.setTextColor(Color.WHITE);
            textView61b.setText(R.string.spA61b);
            textView61b.setTextColor(0xFF898989);
        }

        Boolean A62 = spAchieve.getBoolean("spA62", false);
        if (A62){
            mPicasso.load(R.drawable.a_fmercury_c).into(imageView62);
            textView62a.setTextColor(0xFF00DDFF);
            textView62b.setText(R.string.spA62bx);
            textView62b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_fmercury_bw).into(imageView62);
            textView62a.setTextColor(Color.WHITE);
            textView62b.setText(R.string.spA62b);
            textView62b.setTextColor(0xFF898989);
        }

        Boolean A63 = spAchieve.getBoolean("spA63", false);
        if (A63){
            mPicasso.load(R.drawable.a_gbaker_c).into(imageView63);
            textView63a.setTextColor(0xFF00DDFF);
            textView63b.setText(R.string.spA63bx);
            textView63b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_gbaker_bw).into(imageView63);
            textView63a.setTextColor(Color.WHITE);
            textView63b.setText(R.string.spA63b);
            textView63b.setTextColor(0xFF898989);
        }

        // textView64b keeps the text set here for the life of this view; nothing else in this
        // class writes to it.
        Boolean A64 = spAchieve.getBoolean("spA64", false);
        if (A64){
            mPicasso.load(R.drawable.a_eclapton_c).into(imageView64);
            textView64a.setTextColor(0xFF00DDFF);
            textView64b.setText(R.string.spA64bx);
            textView64b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_eclapton_bw).into(imageView64);
            textView64a.setTextColor(Color.WHITE);
            textView64b.setText(R.string.spA64b);
            textView64b.setTextColor(0xFF898989);
        }

        Boolean A65 = spAchieve.getBoolean("spA65", false);
        if (A65){
            mPicasso.load(R.drawable.a_pmccartney_c).into(imageView65);
            textView65a.setTextColor(0xFF00DDFF);
            textView65b.setText(R.string.spA65bx);
            textView65b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_pmccartney_bw).into(imageView65);
            textView65a.setTextColor(Color.WHITE);
            textView65b.setText(R.string.spA65b);
            textView65b.setTextColor(0xFF898989);
        }

        Boolean A66 = spAchieve.getBoolean("spA66", false);
        if (A66){
            mPicasso.load(R.drawable.a_jpage_c).into(imageView66);
            textView66a.setTextColor(0xFF00DDFF);
            textView66b.setText(R.string.spA66bx);
            textView66b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_jpage_bw).into(imageView66);
            textView66a.setTextColor(Color.WHITE);
            textView66b.setText(R.string.spA66b);
            textView66b.setTextColor(0xFF898989);
        }

        Boolean A67 = spAchieve.getBoolean("spA67", false);
        if (A67){
            mPicasso.load(R.drawable.a_npeart_c).into(imageView67);
            textView67a.setTextColor(0xFF00DDFF);
            textView67b.setText(R.string.spA67bx);
            textView67b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_npeart_bw).into(imageView67);
            textView67a.setTextColor(Color.WHITE);
            textView67b.setText(R.string.spA67b);
            textView67b.setTextColor(0xFF898989);
        }

        Boolean A68 = spAchieve.getBoolean("spA68", false);
        if (A68){
            mPicasso.load(R.drawable.a_dbowie_c).into(imageView68);
            textView68a.setTextColor(0xFF00DDFF);
            textView68b.setText(R.string.spA68bx);
            textView68b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_dbowie_bw).into(imageView68);
            textView68a.setTextColor(Color.WHITE);
            textView68b.setText(R.string.spA68b);
            textView68b.setTextColor(0xFF898989);
        }

        Boolean A69 = spAchieve.getBoolean("spA69", false);
        if (A69){
            mPicasso.load(R.drawable.a_jhendrix_c).into(imageView69);
            textView69a.setTextColor(0xFF00DDFF);
            textView69b.setText(R.string.spA69bx);
            textView69b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_jhendrix_bw).into(imageView69);
            textView69a.setTextColor(Color.WHITE);
            textView69b.setText(R.string.spA69b);
            textView69b.setTextColor(0xFF898989);
        }

        // For any row n, the locked description is spA<n>b and the unlocked one is spA<n>bx.
        // Keeping that naming lets a reader find both strings from the row number.
        Boolean A70 = spAchieve.getBoolean("spA70", false);
        if (A70){
            mPicasso.load(R.drawable.a_bspringsteen_c).into(imageView70);
            textView70a.setTextColor(0xFF00DDFF);
            textView70b.setText(R.string.spA70bx);
            textView70b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_bspringsteen_bw).into(imageView70);
            textView70a.setTextColor(Color.WHITE);
            textView70b.setText(R.string.spA70b);
            textView70b.setTextColor(0xFF898989);
        }

        Boolean A71 = spAchieve.getBoolean("spA71", false);
        if (A71){
            mPicasso.load(R.drawable.a_csantana_c).into(imageView71);
            textView71a.setTextColor(0xFF00DDFF);
            textView71b.setText(R.string.spA71bx);
            textView71b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_csantana_bw).into(imageView71);
            textView71a.setTextColor(Color.WHITE);
            textView71b.setText(R.string.spA71b);
            textView71b.setTextColor(0xFF898989);
        }

        Boolean A72 = spAchieve.getBoolean("spA72", false);
        if (A72){
            mPicasso.load(R.drawable.a_alifeson_c).into(imageView72);
            textView72a.setTextColor(0xFF00DDFF);
            textView72b.setText(R.string.spA72bx);
            textView72b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_alifeson_bw).into(imageView72);
            textView72a.setTextColor(Color.WHITE);
            textView72b.setText(R.string.spA72b);
            textView72b.setTextColor(0xFF898989);
        }

        // Each getBoolean call passes false explicitly; a default of true would make every row
        // that was never written appear unlocked.
        Boolean A73 = spAchieve.getBoolean("spA73", false);
        if (A73){
            mPicasso.load(R.drawable.a_jfogerty_c).into(imageView73);
            textView73a.setTextColor(0xFF00DDFF);
            textView73b.setText(R.string.spA73bx);
            textView73b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_jfogerty_bw).into(imageView73);
            textView73a.setTextColor(Color.WHITE);
            textView73b.setText(R.string.spA73b);
            textView73b.setTextColor(0xFF898989);
        }

        Boolean A74 = spAchieve.getBoolean("spA74", false);
        if (A74){
            mPicasso.load(R.drawable.a_jjoplin_c).into(imageView74);
            textView74a.setTextColor(0xFF00DDFF);
            textView74b.setText(R.string.spA74bx);
            textView74b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_jjoplin_bw).into(imageView74);
            textView74a.setTextColor(Color.WHITE);
            textView74b.setText(R.string.spA74b);
            textView74b.setTextColor(0xFF898989);
        }

        // Row 75 is handled like the rest; two blocks remain before the buttons are styled and
        // wired.
        Boolean A75 = spAchieve.getBoolean("spA75", false);
        if (A75){
            mPicasso.load(R.drawable.a_tscholz_c).into(imageView75);
            textView75a.setTextColor(0xFF00DDFF);
            textView75b.setText(R.string.spA75bx);
            textView75b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_tscholz_bw).into(imageView75);
            textView75a.setTextColor(Color.WHITE);
            textView75b.setText(R.string.spA75b);
            textView75b.setTextColor(0xFF898989);
        }

        // Row 76 is the last block. After it only the main-menu button and the listeners remain,
        // and no row state is touched again.
        Boolean A76 = spAchieve.getBoolean("spA76", false);
        if (A76){
            mPicasso.load(R.drawable.a_bdylan_c).into(imageView76);
            textView76a.setTextColor(0xFF00DDFF);
            textView76b.setText(R.string.spA76bx);
            textView76b.setTextColor(Color.WHITE);
        }
        else {
            mPicasso.load(R.drawable.a_bdylan_bw).into(imageView76);
            textView76a.setTextColor(Color.WHITE);
            textView76b.setText(R.string.spA76b);
            textView76b.setTextColor(0xFF898989);
        }

        // btn_mainmenu is the only header button found after the rows; its background becomes the
        // grey_button drawable, replacing whatever the layout gave it.
        btn_mainmenu = (Button)thisScreensView.findViewById(R.id.btn_mainmenu);
        btn_mainmenu.setBackgroundResource(R.drawable.grey_button);

        // THIS IS WHERE WE GIVE THE BUTTON ACTIONS TO PERFORM
        btn_back.setOnClickListener(new View.OnClickListener() {
            // Back does not pop a back stack here. It looks up the screen nicknamed "main_menu"
            // and passes it to loadScreenObject, exactly as btn_mainmenu does.
            public void onClick(View v) {
                //load the screen with the nickname "main_menu"
                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("main_menu");
                // loadScreenObject is inherited. It is called with null as its first argument and
                // the item found by nickname as its second.
                loadScreenObject(null, tapScreenLoadObject);
                // The message is passed to showIt after loadScreenObject has been called, with the
                // same fragmentName prefix as the creation message.
                BT_debugger.showIt(fragmentName+": main menu");
            }
        });

        btn_mainmenu.setOnClickListener(new View.OnClickListener() {
            // Same lookup and load as the back button, so both header buttons end on the
            // "main_menu" screen.
            public void onClick(View v) {
                //load the screen with the nickname "main_menu"
                BT_item tapScreenLoadObject = welnonia_appDelegate.rootApp.getScreenDataByItemNickname("main_menu");
                loadScreenObject(null, tapScreenLoadObject);
                BT_debugger.showIt(fragmentName+": main menu");
            }
        });

        btn_i.setOnClickListener(new View.OnClickListener() {
            // A new dialog is built on every tap. alert_dialog_unlock is inflated with a null
            // parent because the dialog places the view itself once it is passed to setView.
            public void onClick(View v) {
                //Create the alert dialog layout from the layout of what you would want the popUp to look like
                //create the object using builders and inflaters
                View view = getActivity().getLayoutInflater().inflate(R.layout.alert_dialog_unlock, null);

                // setCancelable(false) stops the back key and outside taps from dismissing the
                // dialog, so the Got It button is the only way to close it.
                AlertDialog.Builder adbuilder = new AlertDialog.Builder(getActivity());
                adbuilder.setCancelable(false);
                adbuilder.setView(view);

                // The dialog's title, message and button are looked up in the freshly inflated
                // view, not in thisScreensView. R.id.title also exists in the screen layout, so
                // searching the wrong root would restyle the screen header instead.
                TextView titleText = (TextView)view.findViewById(R.id.title);
                titleText.setTypeface(os);
                TextView messageText = (TextView)view.findViewById(R.id.message);
                messageText.setTypeface(os);
                // Got It button; its face and label are set in code rather than taken from the
                // layout.
                Button btn_cancel = (Button)view.findViewById(R.id.btn_cancel);
                btn_cancel.setTypeface(os);

                // The title reuses the screen's heading text and the cyan of unlocked labels; the
                // message comes from the achievements_text string resource.
                titleText.setText("ACHIEVEMENTS");
                titleText.setTextColor(0xFF00DDFF);
                messageText.setText(R.string.achievements_text);
                btn_cancel.setText("Got It");

                //create the custom alert dialog
                final AlertDialog ad1 = adbuilder.create();

                //now that the customized alert is ready, show the popUp & add functions to the buttons
                ad1.show();

                // The listener is attached after show(). This works because the button lives in
                // the view given to the builder, which exists before and after show. A tap on Got
                // It cancels the dialog.
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (R.id.btn_cancel == v.getId()) {
                            ad1.cancel();
                        } else {
                            ad1.cancel();
                        }
                    }

                });
            }
        });

        // Returning the root hands it to the fragment framework, which adds it to the container;
        // every field set above refers to a child of this view.
        return thisScreensView;
    }

}
