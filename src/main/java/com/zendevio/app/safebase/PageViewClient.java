/*
 * WebView client that keeps followed links inside this WebView. shouldOverrideUrlLoading loads
 * each URL itself and returns true, so the page is never handed to an outside browser app.
 */
package com.zendevio.app.safebase;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageViewClient extends WebViewClient {

		final SecureBase secureBase;

		PageViewClient(SecureBase baseActivity) {
			super();
			this.secureBase = baseActivity;
			
		}

		/*
		 * "shouldOverrideUrlLoading" makes this WebView the default browser for
		 * intercepting page .
		 */

		@Override
		public final void onPageFinished(WebView view, String url) {

			
		}
		
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

	}
