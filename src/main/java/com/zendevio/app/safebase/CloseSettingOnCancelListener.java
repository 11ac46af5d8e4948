/*
 * Handles cancelling the set-password dialog, for example by back press, and finishes the settings
 * screen just as its Cancel button does.
 */
package com.zendevio.app.safebase;

import android.content.DialogInterface;

final class CloseSettingOnCancelListener implements
android.content.DialogInterface.OnCancelListener {
final LockSetting settings;

CloseSettingOnCancelListener(LockSetting settings) {
this.settings = settings;
}

	@Override
	public final void onCancel(DialogInterface dialog) {
		settings.finish();
	}
}
