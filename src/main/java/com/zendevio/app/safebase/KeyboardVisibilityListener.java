/*
 * Guesses whether the soft keyboard is open from how much shorter the WebView is than the root
 * view, and hides the toolbar and banner while it seems open.
 */
package com.zendevio.app.safebase;

import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final SecureBase secureBase;

	KeyboardVisibilityListener(SecureBase baseActivity) {
		this.secureBase = baseActivity;
	}

	@Override
	public final void onGlobalLayout() {
		int heightDiff = this.secureBase.webView.getRootView().getHeight()
				- this.secureBase.webView.getHeight();
		// Example: a root view of 2000 px and a WebView of 1500 px give 500/2000 = 0.25, which is
		// above 0.2, so the keyboard counts as open.
		double pctDiff = (double) heightDiff
				/ (double) this.secureBase.webView.getRootView().getHeight();

		if (pctDiff > 0.2) {

			/** keyboard should be visible **/
			this.secureBase.toolbar.setVisibility(View.GONE);
			this.secureBase.adView.setVisibility(View.GONE);
			this.secureBase.keyboardVisible = true;

		} else {
			/** keyboard should be hidden **/
			if (this.secureBase.keyboardVisible) {
				this.secureBase.keyboardVisible = false;
			}
		}

	}
}
