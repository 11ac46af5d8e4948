/*
 * The activity posts this after a delay; it starts a thread whose task hands banner loading back
 * to the UI thread.
 */
package com.zendevio.app.safebase;

final class AdLoadRunnable implements Runnable {
	final SecureBase secureBase;

	AdLoadRunnable(SecureBase mainApp) {
		this.secureBase = mainApp;
	}

	public final void run() {
		Thread thread = new Thread(new AdLoadUiRunnable(this));
		thread.start();
	}
}
