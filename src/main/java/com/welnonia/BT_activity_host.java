package com.welnonia;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;

/** The launcher activity: it shows the home screen, then each screen asked for, on the back stack. */
public class BT_activity_host extends Activity {

	public static final String HOME_ITEM_ID = "4C491222331B3E88B517B5D";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// after a restart the fragment manager brings the screens back itself
		if (savedInstanceState == null) {
			showScreen(welnonia_appDelegate.rootApp.getScreenDataByItemId(HOME_ITEM_ID), false);
		}
	}

	// back closes the screen on top, and the app from the home screen
	@Override
	public void onBackPressed() {
		if (!getFragmentManager().popBackStackImmediate()) super.onBackPressed();
	}

	// makes the screen's class from its itemType and shows it
	public void showScreen(BT_item screenData, boolean addToBackStack) {
		BT_fragment screen;
		try {
			screen = (BT_fragment) Class.forName(getPackageName() + "." + screenData.getItemType()).newInstance();
		} catch (ReflectiveOperationException e) {
			BT_debugger.showIt("BT_activity_host: cannot make screen " + screenData.getItemType() + " " + e);
			return;
		}
		Bundle arguments = new Bundle();
		arguments.putString("itemId", screenData.getItemId());
		screen.setArguments(arguments);
		welnonia_appDelegate.rootApp.setCurrentScreenData(screenData);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(android.R.id.content, screen);
		if (addToBackStack) transaction.addToBackStack(screenData.getItemNickname());
		transaction.commit();
	}
}
