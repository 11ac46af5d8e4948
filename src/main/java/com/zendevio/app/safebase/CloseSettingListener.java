/*
 * Cancel button of the first-time set-password dialog; it finishes the settings activity, so the
 * user leaves settings along with the dialog.
 */
package com.zendevio.app.safebase;

import android.content.DialogInterface;

final class CloseSettingListener implements
		android.content.DialogInterface.OnClickListener {
	final LockSetting settings;

	CloseSettingListener(LockSetting settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		settings.finish();
	}
	
}
