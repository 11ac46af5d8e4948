/*
 * Yes button of the exit dialog shown on back press when the page cannot go back; it finishes the
 * browser activity.
 */
package com.zendevio.app.safebase;

import android.content.DialogInterface;

final class BackExitDialogListener implements DialogInterface.OnClickListener {
	final SecureBase secureBase;

	BackExitDialogListener(SecureBase baseActivity) {
		this.secureBase = baseActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		secureBase.finish();
	}
}
