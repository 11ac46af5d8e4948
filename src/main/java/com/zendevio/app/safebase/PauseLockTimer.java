/*
 * Started on each pause; each tick writes the whole seconds left into countdownSeconds, which
 * onResume checks to decide whether to show the lock screen.
 */
package com.zendevio.app.safebase;

import android.os.CountDownTimer;

final class PauseLockTimer extends CountDownTimer {
	final SecureBase secureBase;

	PauseLockTimer(SecureBase baseActivity, long millisInFuture) {
		super(millisInFuture, SecureBase.TICK_INTERVAL);
		this.secureBase = baseActivity;
	}

	@Override
	public final void onFinish() {
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		this.secureBase.countdownSeconds = (int) millisUntilFinished / 1000;
	}
}
