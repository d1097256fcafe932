// Stand-in for the Google Mobile Ads service (play-services-ads), which no registry here serves:
// it shows and fetches no ads, and only lets the app's own code run.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
