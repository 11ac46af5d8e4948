/*
 * Checks the PIN lock on the SecureFacebook launcher. When a non-blank password is saved and the
 * lock is on, the launcher starts the inputPass pad for a result before loading its home page. The
 * pad compares typed digits with the PIN in its extra, and a long enough pause asks for the PIN
 * again. Preferences are written before each activity is built, so its start sees them.
 */
package com.zendevio.app.safebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zendevio.app.lockfb.R;
import com.zendevio.app.lockfb.SecureFacebook;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J3, J4 and J5: the PIN asked at start, the PIN pad, and the relock after a pause. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {

	/**
	 * commit writes synchronously, so the values are in place before the activity that reads them
	 * is created.
	 */
	private static void savePrefs(boolean lockEnabled, String password) {
		RuntimeEnvironment.getApplication()
				.getSharedPreferences(SecureBase.PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putBoolean(SecureBase.LOCK_ENABLED_KEY, lockEnabled)
				.putString(SecureBase.PASSWORD_KEY, password).commit();
	}

	/** Asserts that the PIN pad was started for result with the saved PIN, and returns its intent. */
	private static Intent assertAsksForPin(Activity browser) {
		ShadowActivity.IntentForResult started = shadowOf(browser).getNextStartedActivityForResult();
		assertEquals(inputPass.class.getName(), started.intent.getComponent().getClassName());
		// The saved PIN travels to the pad in the pass extra. The pad test builds its own intent
		// the same way.
		assertEquals("2580", started.intent.getStringExtra("pass"));
		return started.intent;
	}

	private static ActivityController<SecureFacebook> unlockedBrowser() {
		savePrefs(true, "2580");
		ActivityController<SecureFacebook> controller = Robolectric.buildActivity(SecureFacebook.class)
				.setup();
		Intent pinPad = assertAsksForPin(controller.get());
		// Returning RESULT_OK as the pad's result is what a correct PIN gives, so the browser
		// comes back unlocked.
		shadowOf(controller.get()).receiveResult(pinPad, Activity.RESULT_OK, null);
		return controller;
	}

	private static void press(inputPass pad, int... ids) {
		for (int id : ids)
			pad.findViewById(id).performClick();
	}

	@Test
	public void lockedLauncherLoadsTheHomePageOnlyAfterTheRightPin() {
		savePrefs(true, "2580");
		SecureBase browser = Robolectric.setupActivity(SecureFacebook.class);
		Intent pinPad = assertAsksForPin(browser);
		// Until the pad answers nothing has been loaded, so no page sits behind the lock.
		assertNull(shadowOf(browser.webView).getLastLoadedUrl());

		shadowOf(browser).receiveResult(pinPad, Activity.RESULT_OK, null);
		assertEquals("https://m.facebook.com", shadowOf(browser.webView).getLastLoadedUrl());
	}

	@Test
	public void lockedLauncherFinishesOnAnyOtherResultAndBlankPasswordDoesNotLock() {
		savePrefs(true, "2580");
		SecureBase browser = Robolectric.setupActivity(SecureFacebook.class);
		// Any result other than RESULT_OK, here a cancel, is expected to finish the browser.
		shadowOf(browser).receiveResult(assertAsksForPin(browser), Activity.RESULT_CANCELED, null);
		assertTrue(browser.isFinishing());

		// A password of only spaces counts as blank. With the lock on, no pad starts and the home
		// page loads at once.
		savePrefs(true, "  ");
		browser = Robolectric.setupActivity(SecureFacebook.class);
		assertNull(shadowOf(browser).getNextStartedActivityForResult());
		assertEquals("https://m.facebook.com", shadowOf(browser.webView).getLastLoadedUrl());
	}

	@Test
	public void pinPadRejectsAWrongPinClearsOnCAndAcceptsTheRightPin() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), inputPass.class)
				.putExtra("pass", "2580");
		inputPass pad = Robolectric.buildActivity(inputPass.class, intent).setup().get();

		// 2, 5, OK is a wrong PIN: the wrong-password toast shows and the pad stays open.
		press(pad, R.id.btnPass2, R.id.btnPass5, R.id.btnPassOk);
		assertEquals(pad.getString(R.string.wrong_password_text), ShadowToast.getTextOfLatestToast());
		assertFalse(pad.isFinishing());

		// C is expected to clear everything typed so far, the 9 and anything left from the wrong
		// try, so that only 2580 is compared.
		press(pad, R.id.btnPass9, R.id.btnPassC);
		press(pad, R.id.btnPass2, R.id.btnPass5, R.id.btnPass8, R.id.btnPass0, R.id.btnPassOk);
		assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
		assertTrue(pad.isFinishing());
	}

	/** Unlocks the browser, leaves it, and comes back after the given seconds. */
	private static SecureFacebook comeBackAfter(int seconds) {
		ActivityController<SecureFacebook> controller = unlockedBrowser();
		controller.pause();
		// Only looper time passes here, so a timer posted on pause fires only if its delay has run
		// out. It has by 4 seconds and has not by 2.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		return controller.resume().get();
	}

	@Test
	public void comingBackAfterThePauseTimerTickedDownAsksForThePinAgain() {
		// unlockedBrowser already took the first pad intent, so the one read here is the second,
		// started on resume.
		assertAsksForPin(comeBackAfter(4));
	}

	@Test
	public void comingBackSoonerDoesNotAskForThePin() {
		assertNull(shadowOf(comeBackAfter(2)).getNextStartedActivityForResult());
	}
}
