package com.welnonia;

import android.util.Log;

/** Writes the app's trace lines to the log. */
public class BT_debugger {

	public static void showIt(String message) {
		Log.i("welnonia", message);
	}
}
