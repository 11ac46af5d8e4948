/*
 * Drives the page-load progress bar from the WebView's progress callbacks. Every update makes the
 * bar visible and sets its value, and reaching 100 hides it again.
 */
package com.zendevio.app.safebase;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

final class ProgressChromeClient extends WebChromeClient {

		final SecureBase secureBase;
		private final ProgressBar myProgressBar;

		ProgressChromeClient(SecureBase baseActivity,ProgressBar myProgressBar) {
			super();
			this.secureBase = baseActivity;
			this.myProgressBar = myProgressBar;		
				
		}

		@Override
		public final void onProgressChanged(WebView view, int progress) {
			// The progress meter will automatically disappear when we reach
			// 100%
			myProgressBar.setVisibility(View.VISIBLE);
			myProgressBar.setProgress(progress);
			if (progress == 100) {
				// INVISIBLE keeps the bar's layout space, so the page does not shift when the bar
				// hides.
				myProgressBar.setVisibility(View.INVISIBLE);
			}
		}
	}
