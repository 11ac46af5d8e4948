/*
 * Stand-in for the ads SDK, which no registry here serves: c() is called when an interstitial
 * closes.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void c() {
	}
}
