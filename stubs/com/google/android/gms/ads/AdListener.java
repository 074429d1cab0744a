/*
 * Stand-in for the ad service's listener (an outside ad service, not rebuilt here).
 * Only the member the app overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
