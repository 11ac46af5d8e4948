/*
 * Yes button of the exit dialog from showExitDialog, which the exit button or a closed
 * interstitial brings up; it finishes the activity.
 */
package com.zendevio.app.safebase;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
final SecureBase secureBase;
ExitDialogListener(SecureBase baseActivity) {
this.secureBase = baseActivity;
}

@Override
public final void onClick(DialogInterface dialog, int which) {
	secureBase.finish();
}
}
