package com.zendevio.app.safebase;

import com.google.android.gms.ads.AdRequest;

/**
 * Runs on the UI thread. adView must already be looked up, which onCreate does before posting.
 */
final class AdShowRunnable implements Runnable {
	final AdLoadUiRunnable uiRunnable;

	AdShowRunnable(AdLoadUiRunnable uiRunnable) {
		this.uiRunnable = uiRunnable;
	}

	public final void run() {
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		SecureBase mainApp = uiRunnable.adLoadRunnable.secureBase;
		// Start loading the ad in the background.
		mainApp.adView.loadAd(adRequest);

	}
}
