/*
 * Button callback that passes the clicked dialog and the pressed action, unchanged, to
 * MainExcerciseActivity.onDialogAction, so the activity holds the logic for every button this
 * callback is attached to.
 */
package com.quanenex.workoutVentre.abdefgh;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quanenex.workoutVentre.activities.MainExcerciseActivity;

public final class ExerciseDialogCallback implements MaterialDialog.SingleButtonCallback {

    private final MainExcerciseActivity activity;

    public ExerciseDialogCallback(MainExcerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        this.activity.onDialogAction(dialog, which);
    }

}
