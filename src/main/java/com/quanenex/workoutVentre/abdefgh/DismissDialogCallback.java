/*
 * Single shared button callback with no state; MainActivity uses INSTANCE for the "non" button of
 * its repeat-day dialog, where a click only dismisses the dialog.
 */
package com.quanenex.workoutVentre.abdefgh;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class DismissDialogCallback implements MaterialDialog.SingleButtonCallback {

    public static final DismissDialogCallback INSTANCE = new DismissDialogCallback();

    private DismissDialogCallback() {
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

}
