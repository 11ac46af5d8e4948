/*
 * Settings screen for the app lock, sharing one preferences file with SecureBase. The checkbox
 * writes the lock flag straight away. Tapping the password text opens a first-time set dialog when
 * no password is stored, or a change dialog when one is. The dialog listeners reach back into
 * prefs and setPassView, so both are package-visible fields filled in onCreate.
 */
package com.zendevio.app.safebase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zendevio.app.lockfb.R;

public class LockSetting extends Activity implements View.OnClickListener {

	private CheckBox lockCheckBox;
	int prefsMode = Activity.MODE_PRIVATE;
	SharedPreferences prefs;
	TextView setPassView;

	/**
	 * Hien Dialog set mat khau
	 */
	public final void showSetPasswordDialog() {

		// Both fields belong to the inflated dialog layout, not the activity, so they are looked
		// up on alertDialogView.
		LayoutInflater factory = LayoutInflater.from(this);

		final View alertDialogView = factory.inflate(
				R.layout.set_password_laayout, null);
		EditText edSetPassword = (EditText) alertDialogView
				.findViewById(R.id.edSetpass);
		EditText edConfirmPassword = (EditText) alertDialogView
				.findViewById(R.id.edcfmPass);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.set_password));
		builder.setView(alertDialogView);
		builder.setPositiveButton(getString(R.string.done_text),
				new SetNewPasswordListener(this, edSetPassword, edConfirmPassword));
		// Cancel and back both finish this screen, while Done saves and leaves it open.
		builder.setNegativeButton(getString(R.string.cancel_text), new CloseSettingListener(this));

		builder.setOnCancelListener(new CloseSettingOnCancelListener(this));
		builder.create().show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setPass:

			// An empty stored value, which is also the default, means no password has been set
			// yet.
			if ("".equals(prefs.getString(SecureBase.PASSWORD_KEY, ""))) {
				// tao lan dau
				showSetPasswordDialog();
			} else {
				LayoutInflater factory = LayoutInflater.from(this);

				final View alertDialogView = factory.inflate(
						R.layout.text_entry, null);
				EditText edPassword = (EditText) alertDialogView
						.findViewById(R.id.edPass);
				EditText edNewPass = (EditText) alertDialogView
						.findViewById(R.id.edPassCfg);
				EditText edConfirm = (EditText) alertDialogView
						.findViewById(R.id.confirmPass);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setIcon(R.drawable.ic_action_new)
						.setTitle(getString(R.string.set_password))
						.setView(alertDialogView);
				// The arguments go in the order old, new, confirm, matching the listener's
				// constructor.
				builder.setPositiveButton(getString(R.string.save_text),
						new ChangePasswordListener(this, edPassword, edNewPass, edConfirm));
				builder.setNegativeButton(getString(R.string.cancel_text),
						new CancelDialogListener(this));
				builder.create().show();
			}
			break;
		}
	}

	/**
	 * Khoi tao mac dinh
	 */
	protected void onCreate(Bundle savedInstanceState) {

		this.setContentView(R.layout.lock_layout);
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences(SecureBase.PREFS_NAME, prefsMode);
		setPassView = (TextView) findViewById(R.id.setPass);
		lockCheckBox = (CheckBox) findViewById(R.id.cblog);

		// This is set before the listener below is attached, so showing the saved state neither
		// writes prefs nor prompts for a password.
		lockCheckBox.setChecked(prefs.getBoolean(SecureBase.LOCK_ENABLED_KEY, false));
		setPassView.setOnClickListener(this);
		lockCheckBox.setOnCheckedChangeListener(new SettingToggleListener(this));
	}

}
