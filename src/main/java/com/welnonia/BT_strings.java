package com.welnonia;

import android.net.Uri;

import org.json.JSONObject;

public class BT_strings {

	// the property as text ("38" for a number), or the default when it is missing
	public static String getJsonPropertyValue(JSONObject json, String key, String defaultValue) {
		if (json == null || !json.has(key)) return defaultValue;
		return json.optString(key, defaultValue);
	}

	// fills [screenId] with the current screen's item id
	public static String mergeBTVariablesInString(String text) {
		BT_item screen = welnonia_appDelegate.rootApp.getCurrentScreenData();
		return screen == null ? text : text.replace("[screenId]", Uri.encode(screen.getItemId()));
	}

	// the last path segment of the URL, kept to characters that are safe in a file name
	public static String getSaveAsFileNameFromURL(String url) {
		String name = Uri.parse(url).getLastPathSegment();
		return name == null ? "" : name.replaceAll("[^A-Za-z0-9._-]", "_");
	}
}
