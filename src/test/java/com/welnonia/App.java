package com.welnonia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;

/** Starts the app as Android does (application from the manifest, then the launcher) and drives it. */
public class App {
	public final BT_activity_host activity = Robolectric.buildActivity(BT_activity_host.class).setup().get();

	public App() {
		idle();
	}

	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public Fragment screen() {
		return activity.getFragmentManager().findFragmentById(android.R.id.content);
	}

	public String nickname() {
		return ((BT_fragment) screen()).screenData.getItemNickname();
	}

	public <T extends View> T view(int id) {
		return screen().getView().findViewById(id);
	}

	public void click(int id) {
		view(id).performClick();
		idle();
	}
}
