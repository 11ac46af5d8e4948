/*
 * Countdown started after a touch that did not scroll down; when it finishes it hides the toolbar,
 * but only if the last tick recorded one second left.
 */
package com.zendevio.app.safebase;

import android.os.CountDownTimer;
import android.view.View;

final class HideToolbarTimer extends CountDownTimer {
	final SecureBase secureBase;
	int lastSecond = 0;

	HideToolbarTimer(SecureBase baseActivity, long millisInFuture) {
		super(millisInFuture, SecureBase.TICK_INTERVAL);
		this.secureBase = baseActivity;
	}

	@Override
	public final void onFinish() {
		if (lastSecond == 1)
			secureBase.toolbar.setVisibility(View.GONE);

	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// The cast happens before the division, so 1500 ms left gives 1.
		lastSecond = (int) millisUntilFinished / 1000;

	}
}
