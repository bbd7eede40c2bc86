/*
 * Single shared button callback with no state; a click only dismisses the dialog it came from, and
 * the private constructor leaves INSTANCE as the only copy.
 */
package com.quanenex.workoutVentre.abdefgh;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class CancelDialogCallback implements MaterialDialog.SingleButtonCallback {

    public static final CancelDialogCallback INSTANCE = new CancelDialogCallback();

    private CancelDialogCallback() {
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

}
