/*
 * Done button of the first-time password dialog. It stores the entered password when it is
 * non-empty and equal to its confirmation; otherwise it shows the failure message and stores
 * nothing.
 */
package com.zendevio.app.safebase;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import com.zendevio.app.lockfb.R;

final class SetNewPasswordListener implements
		android.content.DialogInterface.OnClickListener {
	final LockSetting settings;
	private final EditText cfgPassword;
	private final EditText password;
	SetNewPasswordListener(LockSetting settings, EditText password,
			EditText cfgPassword) {
		this.settings = settings;
		this.password = password;
		this.cfgPassword = cfgPassword;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		String pass = password.getText().toString();
		String cfg = cfgPassword.getText().toString();
		// something wrong
		if (pass == null || pass.equals("") ||!pass.equals(cfg))
			Toast.makeText(settings.getApplicationContext(),
					settings.getString(R.string.set_pass_failed_reason),
					Toast.LENGTH_LONG).show();
		// save pass
		else {
			SharedPreferences.Editor editor = settings.prefs.edit();
			editor.putString(SecureBase.PASSWORD_KEY, pass);
			// commit writes synchronously, and SecureBase reads the new value the next time it is
			// created.
			editor.commit();
			Toast.makeText(settings.getApplicationContext(),
					settings.getString(R.string.set_passwork_ok),
					Toast.LENGTH_LONG).show();
		}
	}
}
