package com.quanenex.workoutVentre.adapters;

/**
 * One day of the program: its label ("Jour 1") and its progress in percent.
 */

public class WorkoutData {
    private String day;
    private float progress;

    public WorkoutData(String day, float progress) {
        this.day = day;
        this.progress = progress;
    }

    public String getDay() {
        return day;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
