// Stand-in for the Google Mobile Ads service (play-services-ads), which no registry here serves:
// it shows and fetches no ads, and only lets the app's own code run.
// loadAd makes it loaded; show uses the ad up and, having nothing to show, tells the listener at
// once that the ad closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	/**
	 * Drops the ID, which the real class keeps for its requests.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}
}
