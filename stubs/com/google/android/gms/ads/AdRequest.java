/*
 * Stand-in for the ad service's request (an outside ad service, not rebuilt here).
 * A request carries nothing: the stand-in fetches no ads.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
