/*
 * Builds the app under Robolectric and checks that it opens on the screen nicknamed "main_menu",
 * titled "MAIN MENU", with nine buttons found by walking the view tree. It then prints the title,
 * the subtitle and the button labels, draws the whole window into a bitmap and saves it as a PNG.
 */
package com.welnonia;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The start command: opens the app, prints the main menu and saves a picture of the window. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

	@Test
	public void opensOnTheMainMenuWithItsNineButtons() throws Exception {
		App app = new App();
		assertEquals("main_menu", app.nickname());
		TextView title = app.view(R.id.title);
		List<String> labels = new ArrayList<String>();
		collectButtons(app.screen().getView(), labels);
		System.out.println("Screen: " + title.getText() + " / " + ((TextView) app.view(R.id.subtitle)).getText());
		System.out.println("Buttons: " + labels);
		assertEquals("MAIN MENU", title.getText().toString());
		// The count takes in every Button at any depth under the screen's view, so nested layouts
		// still count.
		assertEquals(9, labels.size());

		View window = app.activity.getWindow().getDecorView();
		// Bitmap.createBitmap throws if the window has not been laid out and its width or height
		// is zero.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// The target directory must already exist; otherwise FileOutputStream throws
		// FileNotFoundException.
		File png = new File("target/main_menu.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Window picture: " + png);
	}

	/**
	 * Labels are added depth-first in child order, so the list follows the layout's order.
	 */
	static void collectButtons(View view, List<String> labels) {
		if (view instanceof Button) labels.add(((Button) view).getText().toString());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectButtons(((ViewGroup) view).getChildAt(i), labels);
		}
	}
}
