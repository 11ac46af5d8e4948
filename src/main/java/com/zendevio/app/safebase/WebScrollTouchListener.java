/*
 * Shows or hides the toolbar and banner from touches on the WebView by comparing its scroll offset
 * when the finger goes down and when it comes up.
 */
package com.zendevio.app.safebase;

import android.view.MotionEvent;
import android.view.View;

final class WebScrollTouchListener implements View.OnTouchListener {
	final SecureBase secureBase;

	WebScrollTouchListener(SecureBase baseActivity) {
		this.secureBase = baseActivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			secureBase.scrollStartY = secureBase.webView.getScrollY();
			// Cancelling here stops a pending auto-hide while the user is touching the page.
			secureBase.hideTimer.cancel();
			break;
		case MotionEvent.ACTION_UP:
			secureBase.scrollEndY = secureBase.webView.getScrollY();
			if (secureBase.scrollEndY > secureBase.scrollStartY) {
				secureBase.toolbar.setVisibility(View.GONE);
				secureBase.adView.setVisibility(View.GONE);
			} else {

				secureBase.toolbar.setVisibility(View.VISIBLE);
				secureBase.adView.setVisibility(View.VISIBLE);
				secureBase.hideTimer.start();
			}
			break;
		}
		// Returning false leaves the event to the WebView, so scrolling and taps still work.
		return false;

	}
}
