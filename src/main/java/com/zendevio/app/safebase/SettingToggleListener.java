/*
 * Saves the lock checkbox state as soon as it changes and enables or disables the password text to
 * match.
 */
package com.zendevio.app.safebase;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
	final LockSetting settings;

	SettingToggleListener(LockSetting settings) {
		this.settings = settings;
	}

	public final void onCheckedChanged(CompoundButton btnview,
			boolean isChecked) {
		SharedPreferences.Editor editor = settings.prefs.edit();

		// save the preference value
		editor.putBoolean(SecureBase.LOCK_ENABLED_KEY, isChecked);
		editor.commit();

		if (isChecked) {
			settings.setPassView.setEnabled(true);
			String savedPassword = settings.prefs.getString(SecureBase.PASSWORD_KEY, "");

			// Turning the lock on with no stored password opens the set-password dialog at once;
			// turning it off keeps any stored password.
			if (savedPassword.equals("")) {
				settings.showSetPasswordDialog();
			}
		} else
			settings.setPassView.setEnabled(false);
	}
}
