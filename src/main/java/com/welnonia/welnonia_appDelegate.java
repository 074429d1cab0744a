/*
 * Application subclass that on start publishes itself as rootApp, records achievement 1 and reads
 * the screens array of assets/BT_config.txt into a list of items. Screens and the host activity
 * then find items by nickname or item id with linear searches that return the first match, or log
 * and return null on a miss. The current screen is one shared slot, which
 * BT_activity_host.showScreen sets before committing each screen.
 */
package com.welnonia;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The application. It loads the app's screens from assets/BT_config.txt and stands as rootApp,
 * where the screens look each other up by nickname or item id.
 */
public class welnonia_appDelegate extends Application {

	public static welnonia_appDelegate rootApp;
	private final ArrayList<BT_item> screens = new ArrayList<BT_item>();
	private BT_item currentScreenData;

	@Override
	public void onCreate() {
		super.onCreate();
		// rootApp stays null until this runs, and the static getApplication and every lookup
		// through rootApp depend on it.
		rootApp = this;
		// achievement 1 is had by starting the app
		getSharedPreferences("MyData", MODE_PRIVATE).edit().putBoolean("spA1", true).apply();
		try (InputStream in = getAssets().open("BT_config.txt")) {
			JSONArray items = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("screens");
			for (int i = 0; i < items.length(); i++) {
				JSONObject json = items.getJSONObject(i);
				BT_item screen = new BT_item();
				screen.setItemId(json.getString("itemId"));
				screen.setItemType(json.getString("itemType"));
				screen.setJsonObject(json);
				screens.add(screen);
			}
		} catch (IOException | JSONException e) {
			// Items are added one at a time, so a bad entry keeps the ones read before it,
			// possibly none, and later lookups of the rest return null.
			BT_debugger.showIt("welnonia_appDelegate: cannot read BT_config.txt " + e);
		}
	}

	public static welnonia_appDelegate getApplication() {
		return rootApp;
	}

	public BT_item getScreenDataByItemNickname(String nickname) {
		for (BT_item screen : screens) {
			// With duplicate nicknames, the first in config order wins.
			if (screen.getItemNickname().equals(nickname)) return screen;
		}
		BT_debugger.showIt("welnonia_appDelegate: no screen with nickname " + nickname);
		return null;
	}

	public BT_item getScreenDataByItemId(String itemId) {
		for (BT_item screen : screens) {
			if (screen.getItemId().equals(itemId)) return screen;
		}
		BT_debugger.showIt("welnonia_appDelegate: no screen with item id " + itemId);
		return null;
	}

	public BT_item getCurrentScreenData() {
		return currentScreenData;
	}

	public void setCurrentScreenData(BT_item screenData) {
		currentScreenData = screenData;
	}
}
