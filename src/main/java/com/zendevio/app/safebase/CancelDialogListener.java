/*
 * Cancel button of the change-password dialog; it does nothing, so the dialog just dismisses and
 * the settings screen stays open.
 */
package com.zendevio.app.safebase;

import android.content.DialogInterface;

final class CancelDialogListener implements
android.content.DialogInterface.OnClickListener {
final LockSetting settings;
CancelDialogListener(LockSetting settings) {
this.settings = settings;
}
@Override
public final void onClick(DialogInterface dialog, int whichButton) {


}
}
