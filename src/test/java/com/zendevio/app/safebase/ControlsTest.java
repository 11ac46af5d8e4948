/*
 * Exercises the browser screen's controls on a SecureFacebook activity that the constructor builds
 * fresh for each test. The tests cover the toolbar buttons, the exit and back dialogs with the
 * interstitial ad, hiding the toolbar and banner on a scroll or when the WebView shrinks, showing
 * back on a tap, the delayed banner load, and the image long-press menu. The helpers click views,
 * press dialog buttons and send touches. answer idles the main looper so that whatever a dialog
 * button queued runs before the next assertion.
 */
package com.zendevio.app.safebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zendevio.app.lockfb.R;
import com.zendevio.app.lockfb.SecureFacebook;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** J6, J7, J8 and J12: toolbar, hiding toolbar and banner, banner ad, image menu. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
	private final SecureBase browser;
	private final ShadowWebView page;

	public ControlsTest() {
		ActivityController<SecureFacebook> controller = Robolectric.buildActivity(SecureFacebook.class)
				.create();
		browser = controller.get();
		page = shadowOf(browser.webView);
		// Robolectric's WebView never gets a frame: give it the whole window, as a device does.
		setWebViewHeight(470);
		// The rest of the lifecycle runs only after the size is set, so everything from start
		// onward sees a 320 by 470 WebView.
		controller.start().postCreate(null).resume().visible();
	}

	private void setWebViewHeight(int height) {
		// Writes View's private frame fields directly, so getWidth and getHeight report 320 and
		// the given height without a layout pass. mLeft and mTop stay 0.
		ReflectionHelpers.setField(browser.webView, "mRight", 320);
		ReflectionHelpers.setField(browser.webView, "mBottom", height);
	}

	private void tap(int id) {
		browser.findViewById(id).performClick();
	}

	/**
	 * Uses the most recent AlertDialog, which must already be showing.
	 */
	private static void answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void touch(int action) {
		browser.webView.dispatchTouchEvent(
				MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 5, 5, 0));
	}

	@Test
	public void toolbarButtonsDriveTheBrowser() {
		// Two history entries give the WebView a page to go back to, so back takes its history
		// branch.
		page.pushEntryToHistory("https://m.facebook.com/a");
		page.pushEntryToHistory("https://m.facebook.com/b");
		// Robolectric's WebView hands requestFocus to a provider that does nothing: focus it as
		// View.requestFocus does.
		ReflectionHelpers.callInstanceMethod(View.class, browser.webView, "handleFocusGainInternal",
				ClassParameter.from(int.class, View.FOCUS_DOWN), ClassParameter.from(Rect.class, null));
		// With history, back is expected to call goBack once. The exit test shows the same button
		// asking to exit when there is none.
		tap(R.id.btn_back1);
		assertEquals(1, page.getGoBackInvocations());

		tap(R.id.btn_next1);
		assertEquals(1, page.getGoForwardInvocations());

		browser.webView.loadUrl("https://m.facebook.com/c");
		// After /c is loaded, refresh is expected to leave the home URL as the last loaded one.
		tap(R.id.btn_refesh1);
		assertEquals("https://m.facebook.com", page.getLastLoadedUrl());

		tap(R.id.btn_option1);
		assertEquals(LockSetting.class.getName(),
				shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void exitWithOrWithoutAReadyInterstitialAndBackWithoutHistoryAskToExit() {
		// The exit button only asks at first: the ad is still loaded after the tap, and the ad's
		// show() clears the loaded flag. So No keeps the ad unshown.
		assertTrue(browser.adInterstitial.isLoaded());
		tap(R.id.btn_quiz1);
		assertTrue(browser.adInterstitial.isLoaded());
		answer(DialogInterface.BUTTON_NEGATIVE);

		// A new InterstitialAd that never had loadAd called reports not loaded. This covers exit
		// with no ready ad, and No must leave the activity running.
		browser.adInterstitial = new InterstitialAd(browser);
		tap(R.id.btn_quiz1);
		assertFalse(browser.adInterstitial.isLoaded());
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(browser.isFinishing());

		// With no history, back is expected to skip goBack and ask to exit, and Yes finishes the
		// activity.
		tap(R.id.btn_back1);
		assertEquals(0, page.getGoBackInvocations());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(browser.isFinishing());
	}

	@Test
	public void scrollingDownHidesToolbarAndBannerOtherTouchesShowThemUntilIdle() {
		// Between the down and the up the page scrolls from 0 to 300, a downward scroll, which is
		// expected to hide both the toolbar and the banner.
		touch(MotionEvent.ACTION_DOWN);
		browser.webView.scrollTo(0, 300);
		touch(MotionEvent.ACTION_UP);
		assertEquals(View.GONE, browser.toolbar.getVisibility());
		assertEquals(View.GONE, browser.adView.getVisibility());

		// A touch with no scroll shows both again. The toolbar is still shown after 9 seconds and
		// gone after 10, so its hide timer fires between the two. The banner stays visible.
		touch(MotionEvent.ACTION_DOWN);
		touch(MotionEvent.ACTION_UP);
		assertEquals(View.VISIBLE, browser.toolbar.getVisibility());
		assertEquals(View.VISIBLE, browser.adView.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertEquals(View.VISIBLE, browser.toolbar.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, browser.toolbar.getVisibility());
		assertEquals(View.VISIBLE, browser.adView.getVisibility());
	}

	@Test
	public void aWebViewOverAFifthShorterThanItsRootHidesToolbarAndBanner() {
		// The window is 470 high, and a fifth of that is 94. A WebView of 380 is 90 shorter and
		// keeps the toolbar; one of 370 is 100 shorter and hides it.
		setWebViewHeight(380);
		// Setting the frame fields causes no layout pass, so the global layout listeners run only
		// when dispatched here.
		browser.webView.getViewTreeObserver().dispatchOnGlobalLayout();
		assertEquals(View.VISIBLE, browser.toolbar.getVisibility());

		setWebViewHeight(370);
		browser.webView.getViewTreeObserver().dispatchOnGlobalLayout();
		assertEquals(View.GONE, browser.toolbar.getVisibility());
		assertEquals(View.GONE, browser.adView.getVisibility());
	}

	@Test
	public void tapOnThePageShowsBackWhenThereIsHistory() {
		// Back is hidden first so the test can see whether a tap on the page shows it. With no
		// history it stays hidden.
		View back = browser.findViewById(R.id.btn_back1);
		back.setVisibility(View.INVISIBLE);
		browser.webView.performClick();
		assertEquals(View.INVISIBLE, back.getVisibility());

		// Once two entries give the page history, the same tap shows back.
		page.pushEntryToHistory("https://m.facebook.com/a");
		page.pushEntryToHistory("https://m.facebook.com/b");
		browser.webView.performClick();
		assertEquals(View.VISIBLE, back.getVisibility());
	}

	@Test
	public void bannerLoadsTwoSecondsAfterStartThroughAWorkerThread() throws InterruptedException {
		AdView banner = browser.findViewById(R.id.adView);
		// Looper time goes to 1.9 seconds, then 200 ms of real time pass and the looper idles. The
		// empty text means the banner load has not begun before 2 seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		// This is a real sleep, because the worker thread runs on the real clock, not the
		// looper's.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", banner.getText().toString());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Polls up to 100 times, 20 ms apart (about 2 seconds), idling each time so that work the
		// worker posts back to the main looper runs. AdView.loadAd here sets the text Ad.
		for (int i = 0; i < 100 && banner.getText().length() == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Ad", banner.getText().toString());
	}

	@Test
	public void longPressOnAnImageOffersSaveImageWhichDownloadsIt() {
		// A link hit is expected to give neither a toast nor a dialog. Only IMAGE_TYPE opens the
		// menu.
		page.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE,
				"https://m.facebook.com/a"));
		browser.webView.showContextMenu();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		String image = "https://m.facebook.com/photo.jpg";
		page.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image));
		browser.webView.showContextMenu();
		// The image URL is expected to be toasted, followed by a menu whose first item is Save
		// Image.
		assertEquals(image, ShadowToast.getTextOfLatestToast());

		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Save Image", shadowOf(menu).getAdapter().getItem(0).toString());
		// Choosing Save Image must enqueue exactly one DownloadManager request, and its URI must
		// be the image URL.
		shadowOf(menu).clickOnItem(0);
		DownloadManager downloads = (DownloadManager) browser.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(downloads).getRequestCount());
		assertEquals(image, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
	}
}
