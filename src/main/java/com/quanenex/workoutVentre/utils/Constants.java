package com.quanenex.workoutVentre.utils;

public class Constants {
    // 30 days in all, every fourth one a rest day
    public static final int TOTAL_DAYS = 30;
}
