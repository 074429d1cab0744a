package com.welnonia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as Android does (application from the manifest, then the launcher) and drives it. */
public class App {
	// the activity's lifecycle, for a user who leaves the app and comes back
	public final ActivityController<BT_activity_host> controller = Robolectric.buildActivity(BT_activity_host.class).setup();
	public final BT_activity_host activity = controller.get();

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

	public String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	// the settings file where the screens keep scores, unlocks and progress
	public SharedPreferences prefs() {
		return activity.getSharedPreferences("MyData", 0);
	}

	public void click(int id) {
		view(id).performClick();
		idle();
	}

	// whether every cell of a table's rows has text of a size that shows
	public static boolean readable(TableLayout table) {
		for (int r = 0; r < table.getChildCount(); r++) {
			TableRow row = (TableRow) table.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) if (((TextView) row.getChildAt(c)).getTextSize() <= 0) return false;
		}
		return true;
	}

	// whether all of the button shows inside its window, with the height that its label needs
	public static boolean whole(TextView button) {
		Rect shown = new Rect();
		int needed = button.getLineHeight() * button.getLineCount() + button.getPaddingTop() + button.getPaddingBottom();
		return button.getHeight() >= needed && button.getGlobalVisibleRect(shown) && shown.height() == button.getHeight() && shown.width() == button.getWidth();
	}
}
