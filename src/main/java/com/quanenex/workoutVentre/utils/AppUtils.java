package com.quanenex.workoutVentre.utils;

public class AppUtils {
    // extra (a double) and action of the broadcast that carries a day's progress
    public static final String KEY_PROGRESS = "progress";
    public static final String WORKOUT_BROADCAST_FILTER = "com.quanenex.workoutVentre.WORKOUT_PROGRESS";
}
