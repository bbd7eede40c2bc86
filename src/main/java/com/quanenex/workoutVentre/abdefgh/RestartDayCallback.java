/*
 * Button callback that stores a day index when it is built and later passes it, with the dialog
 * and action, to MainActivity.resetDayAndStart; MainActivity attaches it to the positive button of
 * its repeat-day dialog.
 */
package com.quanenex.workoutVentre.abdefgh;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quanenex.workoutVentre.activities.MainActivity;

public final class RestartDayCallback implements MaterialDialog.SingleButtonCallback {

    private final MainActivity activity;
    private final int dayIndex;

    public RestartDayCallback(MainActivity activity, int dayIndex) {
        this.activity = activity;
        this.dayIndex = dayIndex;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        this.activity.resetDayAndStart(this.dayIndex, dialog, which);
    }

}
