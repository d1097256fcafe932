// Stand-in for the Google Mobile Ads service (play-services-ads), which no registry here serves:
// it shows and fetches no ads, and only lets the app's own code run.
// A plain view.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeExpressAdView extends View {
	public NativeExpressAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Fetches nothing, whereas the real view requests an ad.
	 */
	public void loadAd(AdRequest adRequest) {
	}

	public void setVideoOptions(VideoOptions videoOptions) {
	}
}
