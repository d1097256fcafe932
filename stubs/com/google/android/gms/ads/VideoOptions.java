// Stand-in for the Google Mobile Ads service (play-services-ads), which no registry here serves:
// it shows and fetches no ads, and only lets the app's own code run.
package com.google.android.gms.ads;

public class VideoOptions {
	public static class Builder {
		/**
		 * Ignores the flag, which the real builder stores.
		 */
		public Builder setStartMuted(boolean startMuted) {
			return this;
		}

		public VideoOptions build() {
			return new VideoOptions();
		}
	}
}
