/*
 * When the interstitial ad closes, this preloads the next interstitial and then asks the user to
 * confirm exit.
 */
package com.zendevio.app.safebase;

import com.google.android.gms.ads.AdListener;

final class AdCloseListener extends AdListener {
	final SecureBase secureBase;

	AdCloseListener(SecureBase baseActivity) {

		this.secureBase = baseActivity;
	}

	@Override
	public final void onAdClosed() {
		secureBase.loadAd();
		secureBase.showExitDialog();
	}
}
