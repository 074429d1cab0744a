/*
 * Robolectric test of the Achievements screen. It stores spA2 through spA76 as alternately true
 * and false in the MyData preferences, opens the screen from the main menu, and checks each of the
 * 76 rows' name, description, text color and picture against that state. It then opens and closes
 * the info dialog and goes back to the main menu. The id and string helpers look resources up by
 * names built at run time.
 */
package com.welnonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The Achievements screen, opened from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {

	@Test
	public void eachRowShowsUnlockedOrLockedFromWhatTheGamesStored() throws Exception {
		App app = new App();
		SharedPreferences.Editor editor = app.prefs().edit();
		// Even n store true and odd n false, e.g. spA2 true and spA3 false; spA1 is left to the
		// app's own startup.
		for (int n = 2; n <= 76; n++) editor.putBoolean("spA" + n, n % 2 == 0);
		editor.commit();
		app.click(R.id.btn_achievements);
		assertEquals("Achievements", app.nickname());
		ImageView last = app.view(R.id.imageView76);
		// the pictures come through Picasso's own threads
		for (int i = 0; i < 200 && last.getDrawable() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		}

		// row 1 (starting the app) and the even rows are unlocked, the odd ones locked
		for (int n = 1; n <= 76; n++) {
			// Row 1 counts as unlocked because the application's onCreate stores spA1 as true.
			boolean unlocked = n == 1 || n % 2 == 0;
			TextView name = app.view(id("textView" + n + "a"));
			TextView description = app.view(id("textView" + n + "b"));
			assertEquals(string(app, "spA" + n + "a"), name.getText().toString());
			// Unlocked rows show the string with the bx suffix and locked rows the plain b one,
			// e.g. spA2bx against spA3b.
			assertEquals(string(app, "spA" + n + (unlocked ? "bx" : "b")), description.getText().toString());
			assertEquals("row " + n, unlocked ? 0xFF00DDFF : Color.WHITE, name.getCurrentTextColor());
			Bitmap picture = ((BitmapDrawable) ((ImageView) app.view(id("imageView" + n))).getDrawable()).getBitmap();
			int pixel = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
			// A picture counts as grey when its centre pixel has equal red, green and blue.
			boolean grey = Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel);
			assertEquals("row " + n + " picture", !unlocked, grey);
		}

		app.click(R.id.btn_i);
		Dialog info = ShadowDialog.getLatestDialog();
		assertEquals("ACHIEVEMENTS", ClassicQuizTest.text(info, R.id.title));
		assertEquals(string(app, "achievements_text"), ClassicQuizTest.text(info, R.id.message));
		info.findViewById(R.id.btn_cancel).performClick();
		assertFalse(info.isShowing());
		app.click(R.id.btn_mainmenu);
		assertEquals("main_menu", app.nickname());
	}

	static int id(String name) {
		// getIdentifier returns 0 for a name with no resource.
		return welnonia_appDelegate.getApplication().getResources().getIdentifier(name, "id", "com.welnonia");
	}

	static String string(App app, String name) {
		return app.activity.getString(app.activity.getResources().getIdentifier(name, "string", "com.welnonia"));
	}
}
