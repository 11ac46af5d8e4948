/*
 * Stand-in for the ads SDK, which no registry here serves: onAdClosed() is called when an
 * interstitial closes.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
