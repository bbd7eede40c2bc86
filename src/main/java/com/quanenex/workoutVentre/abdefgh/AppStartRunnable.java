/*
 * Runnable that passes each run call to the held application's onAppStart, so that start-up step
 * can be given to anything that takes a Runnable.
 */
package com.quanenex.workoutVentre.abdefgh;

import com.quanenex.workoutVentre.utils.AbsWomenApplication;

public final class AppStartRunnable implements Runnable {

    private final AbsWomenApplication application;

    public AppStartRunnable(AbsWomenApplication application) {
        this.application = application;
    }

    @Override
    public final void run() {
        this.application.onAppStart();
    }

}
