package com.welnonia;

import android.content.Context;

/** Everlast Quiz scores: the classic quiz's table, in a database file of its own. */
public class CRQ_MyDbHelper_Everlast extends CRQ_MyDbHelper {

	public CRQ_MyDbHelper_Everlast(Context context) {
		super(context, "EVERLAST_SCORES.DB", "Everlast Quiz");
	}
}
