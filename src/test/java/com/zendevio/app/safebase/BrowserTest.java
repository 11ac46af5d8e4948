/*
 * Checks three things about each launcher activity: it loads its home URL into the WebView, later
 * links stay inside that WebView, and page progress drives the progress bar. It also checks that a
 * hardware keyboard change is handled without recreating the activity. assertBrowses holds the
 * shared steps and reaches the WebView's client objects through Robolectric's shadow, because no
 * real page ever loads.
 */
package com.zendevio.app.safebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ProgressBar;

import com.zendevio.app.lockfb.R;
import com.zendevio.app.lockfb.SecureFacebook;
import com.zendevio.app.safegmail.SecureGmail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** J1, J2 and J13: browsing from each launcher, and a hardware keyboard change. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

	private static void assertBrowses(SecureBase browser, String homeUrl) {
		ShadowWebView page = shadowOf(browser.webView);
		assertEquals(homeUrl, page.getLastLoadedUrl());

		// shouldOverrideUrlLoading is expected to return true and to load homeUrl/next into the
		// same WebView itself, so the link stays in the app.
		assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(browser.webView, homeUrl + "/next"));
		assertEquals(homeUrl + "/next", page.getLastLoadedUrl());

		ProgressBar progress = browser.findViewById(R.id.progressBar1);
		// At 40 the bar is expected to be visible and show 40. At 100 it turns invisible, so 100
		// acts as the end of a load.
		page.getWebChromeClient().onProgressChanged(browser.webView, 40);
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals(40, progress.getProgress());
		page.getWebChromeClient().onProgressChanged(browser.webView, 100);
		assertEquals(View.INVISIBLE, progress.getVisibility());
	}

	@Test
	public void eachLauncherBrowsesItsHomeInTheWebView() {
		assertBrowses(Robolectric.setupActivity(SecureFacebook.class), "https://m.facebook.com");
		assertBrowses(Robolectric.setupActivity(SecureGmail.class), "https://mail.google.com");
	}

	@Test
	public void hardwareKeyboardChangeShowsToastAndKeepsActivity() {
		ActivityController<SecureFacebook> controller = Robolectric.buildActivity(SecureFacebook.class)
				.setup();
		SecureFacebook browser = controller.get();
		// The configuration is a copy of the current one, so hardKeyboardHidden is the only field
		// that differs from what the activity already has.
		Configuration config = new Configuration(browser.getResources().getConfiguration());

		config.hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_NO;
		controller.configurationChange(config);
		assertEquals("keyboard visible", ShadowToast.getTextOfLatestToast());

		config.hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_YES;
		controller.configurationChange(config);
		assertEquals("keyboard hidden", ShadowToast.getTextOfLatestToast());
		// configurationChange recreates the activity unless the activity handles that change
		// itself. The same instance, not finishing, shows the keyboard change was handled in
		// place.
		assertSame(browser, controller.get());
		assertFalse(browser.isFinishing());
	}
}
