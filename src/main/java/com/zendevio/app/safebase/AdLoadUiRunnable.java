/*
 * Runs on the worker thread and just posts AdShowRunnable to the UI thread, where the banner
 * request is made.
 */
package com.zendevio.app.safebase;

final class AdLoadUiRunnable implements Runnable {
	final AdLoadRunnable adLoadRunnable;

	AdLoadUiRunnable(AdLoadRunnable adLoadRunnable) {
		this.adLoadRunnable = adLoadRunnable;
	}

	public final void run() {
		adLoadRunnable.secureBase.runOnUiThread(new AdShowRunnable(this));
	}
}
