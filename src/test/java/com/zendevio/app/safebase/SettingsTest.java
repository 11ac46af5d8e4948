/*
 * Checks the LockSetting screen. The lock checkbox saves its flag and enables the password entry.
 * Turning the lock on with no password asks for one, and refusing leaves settings. The same entry
 * sets a first password or changes an existing one. Each test opens settings through the
 * launcher's settings button, fills dialog fields and presses a button, then reads the outcome
 * from toasts and the preferences file.
 */
package com.zendevio.app.safebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zendevio.app.lockfb.R;
import com.zendevio.app.lockfb.SecureFacebook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J9, J10 and J11: the lock toggle, setting a password and changing it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * This is the file the activities read, so a test can seed the lock flag and password before
	 * opening settings.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences(SecureBase.PREFS_NAME, Context.MODE_PRIVATE);

	/** Opens the settings the way a user does: the launcher's settings button. */
	private static LockSetting openSettings() {
		SecureFacebook browser = Robolectric.setupActivity(SecureFacebook.class);
		browser.findViewById(R.id.btn_option1).performClick();
		// The intent the browser started is replayed to build LockSetting, so settings receives
		// exactly what the launcher sends.
		return Robolectric.buildActivity(LockSetting.class, shadowOf(browser).getNextStartedActivity())
				.setup().get();
	}

	/** Fills the two fields of the dialog that is showing and presses one of its buttons. */
	private static void answer(int firstField, String first, int secondField, String second,
			int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(firstField)).setText(first);
		((EditText) dialog.findViewById(secondField)).setText(second);
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types the new password's confirmation, the change dialog's third field. */
	private static void confirm(String text) {
		((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.confirmPass))
				.setText(text);
	}

	private static void assertToast(LockSetting settings, int message) {
		assertEquals(settings.getString(message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lockToggleShowsAndSavesTheFlag() {
		// The lock is on and a password is saved, so the checkbox opens checked and no password
		// dialog is needed.
		prefs.edit().putBoolean(SecureBase.LOCK_ENABLED_KEY, true)
				.putString(SecureBase.PASSWORD_KEY, "2580").commit();
		LockSetting settings = openSettings();
		CheckBox lock = settings.findViewById(R.id.cblog);
		assertTrue(lock.isChecked());

		// Unchecking saves false at once and disables setPassView. The read defaults to true, so a
		// key that was never written fails the check; the later read defaults to false for the
		// same reason.
		lock.performClick();
		assertFalse(prefs.getBoolean(SecureBase.LOCK_ENABLED_KEY, true));
		assertFalse(settings.setPassView.isEnabled());

		lock.performClick();
		assertTrue(prefs.getBoolean(SecureBase.LOCK_ENABLED_KEY, false));
		assertTrue(settings.setPassView.isEnabled());
		// With a password already saved, turning the lock back on shows no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void lockOnWithoutPasswordAsksForOneAndCancelOrDismissalClosesSettings() {
		LockSetting settings = openSettings();
		settings.findViewById(R.id.cblog).performClick();
		// With no password, checking the box opens the set-password dialog. Cancel there leaves
		// settings.
		answer(R.id.edSetpass, "", R.id.edcfmPass, "", DialogInterface.BUTTON_NEGATIVE);
		assertTrue(settings.isFinishing());

		// Cleared so the second case again starts with no password, whatever the first may have
		// saved.
		prefs.edit().clear().commit();
		settings = openSettings();
		settings.findViewById(R.id.cblog).performClick();
		// cancel() dismisses as the back key does, with no button pressed, and it too is expected
		// to finish settings.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void setPasswordRejectsAnEmptyOrDifferingEntryAndSavesEqualOnes() {
		LockSetting settings = openSettings();
		settings.setPassView.performClick();
		// Empty entries are rejected with the failure toast.
		answer(R.id.edSetpass, "", R.id.edcfmPass, "", DialogInterface.BUTTON_POSITIVE);
		assertToast(settings, R.string.set_pass_failed_reason);

		settings.setPassView.performClick();
		// 2580 and 2581 differ, so this fails the same way, and the contains check shows nothing
		// was saved.
		answer(R.id.edSetpass, "2580", R.id.edcfmPass, "2581", DialogInterface.BUTTON_POSITIVE);
		assertToast(settings, R.string.set_pass_failed_reason);
		assertFalse(prefs.contains(SecureBase.PASSWORD_KEY));

		settings.setPassView.performClick();
		// Two equal entries give the success toast and are saved.
		answer(R.id.edSetpass, "2580", R.id.edcfmPass, "2580", DialogInterface.BUTTON_POSITIVE);
		assertToast(settings, R.string.set_passwork_ok);
		assertEquals("2580", prefs.getString(SecureBase.PASSWORD_KEY, ""));
	}

	@Test
	public void changePasswordNeedsTheCurrentOneAndTwoEqualNewOnes() {
		// A saved password makes the same entry open the change dialog instead, with current, new
		// and confirmation fields.
		prefs.edit().putString(SecureBase.PASSWORD_KEY, "2580").commit();
		LockSetting settings = openSettings();
		settings.setPassView.performClick();
		// The confirmation is typed first because answer fills only two fields before pressing OK.
		confirm("3690");
		// The current password 1111 is not 2580, so the old-password toast shows even though new
		// and confirm match.
		answer(R.id.edPass, "1111", R.id.edPassCfg, "3690", DialogInterface.BUTTON_POSITIVE);
		assertToast(settings, R.string.old_password_wrong);

		settings.setPassView.performClick();
		confirm("3691");
		// The current password is right, but 3690 and 3691 differ: the not-same toast shows and
		// 2580 stays saved.
		answer(R.id.edPass, "2580", R.id.edPassCfg, "3690", DialogInterface.BUTTON_POSITIVE);
		assertToast(settings, R.string.new_pass_failed_not_same);
		assertEquals("2580", prefs.getString(SecureBase.PASSWORD_KEY, ""));

		settings.setPassView.performClick();
		confirm("3690");
		answer(R.id.edPass, "2580", R.id.edPassCfg, "3690", DialogInterface.BUTTON_POSITIVE);
		assertToast(settings, R.string.set_passwork_ok);
		assertEquals("3690", prefs.getString(SecureBase.PASSWORD_KEY, ""));

		settings.setPassView.performClick();
		// Cancel on the change dialog closes only the dialog. Unlike Cancel on the lock prompt,
		// settings stays open.
		answer(R.id.edPass, "", R.id.edPassCfg, "", DialogInterface.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(settings.isFinishing());
	}
}
