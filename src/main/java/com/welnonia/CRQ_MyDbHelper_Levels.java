package com.welnonia;

import android.content.Context;

/** Level Quiz scores: the classic quiz's table, in a database file of its own. */
public class CRQ_MyDbHelper_Levels extends CRQ_MyDbHelper {

	public CRQ_MyDbHelper_Levels(Context context) {
		super(context, "LEVELS_SCORES.DB", "Level Quiz");
	}
}
