package com.welnonia;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;

/** The base of every screen: its configuration, loading the next screen, progress and alerts. */
public class BT_fragment extends Fragment {

	public String fragmentName = "";
	public BT_item screenData;
	public String screenItemId = "";
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenItemId = getArguments().getString("itemId");
		screenData = welnonia_appDelegate.rootApp.getScreenDataByItemId(screenItemId);
		fragmentName = screenData.getItemType();
		// the quizzes add Quit and Restart to the options menu
		setHasOptionsMenu(true);
	}

	// tapped is the item that was tapped to get here, when there is one
	public void loadScreenObject(BT_item tapped, BT_item screen) {
		if (screen == null) {
			BT_debugger.showIt(fragmentName + ": no such screen to load");
			return;
		}
		((BT_activity_host) getActivity()).showScreen(screen, true);
	}

	public void showProgress(String title, String message) {
		hideProgress();
		progressDialog = ProgressDialog.show(getActivity(), title, message == null ? getString(R.string.loading) : message, true);
	}

	public void hideProgress() {
		if (progressDialog != null) progressDialog.dismiss();
		progressDialog = null;
	}

	public void showAlert(String title, String message) {
		new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
