package com.zendevio.app.safebase;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import com.zendevio.app.lockfb.R;

/**
 * Saves the new password only when the current-password field equals the stored password and the
 * new password equals its confirmation. A wrong current password shows the wrong-password message.
 * Otherwise the not-same message is shown.
 */
final class ChangePasswordListener implements
		android.content.DialogInterface.OnClickListener {
	final LockSetting settings;
	private final EditText oldPass;
	private final EditText newPassCfg;
	private final EditText newPass;

	ChangePasswordListener(LockSetting settings, EditText oldPass, EditText newPass,
			EditText newPassCfg) {
		this.settings = settings;
		this.oldPass = oldPass;
		this.newPass = newPass;
		this.newPassCfg = newPassCfg;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		String neww = newPass.getText().toString();
		String cfg = newPassCfg.getText().toString();
		String old = oldPass.getText().toString();
		String pass = settings.prefs.getString(SecureBase.PASSWORD_KEY, "");
			if (pass.equals(old) && neww.equals(cfg)) {
				SharedPreferences.Editor editor = settings.prefs.edit();
				editor.putString(SecureBase.PASSWORD_KEY, neww);
				editor.commit();
				Toast.makeText(settings.getApplicationContext(),
						settings.getString(R.string.set_passwork_ok),
						Toast.LENGTH_LONG).show();
			} 
			else if(!pass.equals(old))
			
				Toast.makeText(settings.getApplicationContext(),
					settings.getString(R.string.old_password_wrong),
					Toast.LENGTH_LONG).show();
			else  Toast.makeText(settings.getApplicationContext(),
					settings.getString(R.string.new_pass_failed_not_same),
					Toast.LENGTH_LONG).show();
		
			
	}
}
