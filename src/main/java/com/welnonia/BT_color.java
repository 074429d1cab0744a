/*
 * Turns a hex color string into Android's packed ARGB int.
 */
package com.welnonia;

import android.graphics.Color;

public class BT_color {

	// "#rrggbb" or "#aarrggbb"
	public static int getColorFromHexString(String hex) {
		return Color.parseColor(hex);
	}
}
