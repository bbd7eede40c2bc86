/*
 * Click listener that passes the clicked view, unchanged, to MainExcerciseActivity.onViewClicked,
 * so the activity holds the handling for every view this listener is set on.
 */
package com.quanenex.workoutVentre.abdefgh;

import android.view.View;

import com.quanenex.workoutVentre.activities.MainExcerciseActivity;

public final class ExerciseViewClickListener implements View.OnClickListener {

    private final MainExcerciseActivity activity;

    public ExerciseViewClickListener(MainExcerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onViewClicked(view);
    }

}
