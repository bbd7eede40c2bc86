/*
 * Runs one day's exercises as a timed sequence: onCreate loads names, durations and images from
 * resources and the day's done counter from DatabaseOperations, then startExercise shows and times
 * the exercise at counter. Each CountDownTimer ends in exerciseDone, which moves the counter on,
 * saves it through saveProgress and starts the next exercise or finishes. The buttons and the quit
 * dialog share the timer, remaining and counter fields, and cancel the running timer before
 * another starts.
 */
package com.quanenex.workoutVentre.activities;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quanenex.workoutVentre.R;
import com.quanenex.workoutVentre.abdefgh.CancelDialogCallback;
import com.quanenex.workoutVentre.abdefgh.ExerciseDialogCallback;
import com.quanenex.workoutVentre.abdefgh.ExerciseViewClickListener;
import com.quanenex.workoutVentre.database.DatabaseOperations;
import com.quanenex.workoutVentre.utils.AbsWomenApplication;
import com.quanenex.workoutVentre.utils.AppUtils;

/**
 * Plays the exercises of one day in turn, from the saved counter, each with its countdown. After
 * each exercise the day's progress and counter are saved and broadcast.
 */

public class MainExcerciseActivity extends AppCompatActivity {
    public String day;
    public String[] exercises;
    public int[] seconds;
    public TypedArray images;
    // index of the current exercise, which is also the number of exercises done
    public int counter;
    public long remaining;
    public boolean paused = false;
    public CountDownTimer timer;
    public TextView exerciseName, countdown;
    public ImageView exerciseImage;
    public Button pauseButton, nextButton, previousButton;
    public DatabaseOperations databaseOperations;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_excercise);

        day = getIntent().getStringExtra("day");
        setTitle(day);
        exercises = getResources().getStringArray(R.array.exercices);
        seconds = getResources().getIntArray(R.array.exercices_secondes);
        // A TypedArray must be recycled after use; onDestroy does this, so images stays usable for
        // the whole life of the screen.
        images = getResources().obtainTypedArray(R.array.exercices_images);
        databaseOperations = new DatabaseOperations(this);
        // Starting from the saved counter lets a day left half way resume at the first exercise
        // not yet done.
        counter = databaseOperations.getExcDayCounter(day);

        exerciseName = findViewById(R.id.exerciseName);
        countdown = findViewById(R.id.countdown);
        exerciseImage = findViewById(R.id.exerciseImage);
        pauseButton = findViewById(R.id.pauseButton);
        nextButton = findViewById(R.id.nextButton);
        previousButton = findViewById(R.id.previousButton);

        ExerciseViewClickListener clickListener = new ExerciseViewClickListener(this);
        pauseButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        previousButton.setOnClickListener(clickListener);

        startExercise();
    }

    // shows, announces and times the exercise at counter
    public void startExercise() {
        paused = false;
        pauseButton.setText(R.string.pause);
        // Expects counter to lie within the three exercise arrays, which are indexed by it in
        // parallel.
        exerciseName.setText(exercises[counter]);
        exerciseImage.setImageResource(images.getResourceId(counter, 0));
        countdown.setText(String.valueOf(seconds[counter]));
        ((AbsWomenApplication) getApplication()).speak(exercises[counter]);
        // Resetting remaining lets a pause before the first tick resume from the full duration,
        // e.g. 30 s gives 30000 ms.
        remaining = seconds[counter] * 1000L;
        startTimer(remaining);
    }

    public void startTimer(long millis) {
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A resume restarts from this last tick value, so it can repeat up to about one
                // second already counted.
                remaining = millisUntilFinished;
                // Adding 999 rounds up to whole seconds: 29001 ms shows 30 and 29000 ms shows 29.
                countdown.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                exerciseDone();
            }
        }.start();
    }

    // saves the exercise as done, then plays the next one or closes after the last
    public void exerciseDone() {
        // The counter grows before saving so the finished exercise counts; after the last one it
        // equals exercises.length and progress is saved as 100.
        counter++;
        saveProgress();
        if (counter < exercises.length) {
            startExercise();
        } else {
            finish();
        }
    }

    // progress is the percent of the day's exercises done
    public void saveProgress() {
        // The float literal keeps the fraction: 1 done of 12 gives about 8.33 rather than 8.
        float progress = counter * 100F / exercises.length;
        databaseOperations.insertExcDayData(day, progress);
        databaseOperations.insertExcCounter(day, counter);

        Intent intent = new Intent(AppUtils.WORKOUT_BROADCAST_FILTER);
        // Sent as a double under KEY_PROGRESS, so receivers must read a double extra.
        intent.putExtra(AppUtils.KEY_PROGRESS, (double) progress);
        sendBroadcast(intent);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.pauseButton) {
            if (paused) {
                startTimer(remaining);
                pauseButton.setText(R.string.pause);
            } else {
                timer.cancel();
                pauseButton.setText(R.string.reprendre);
            }
            paused = !paused;
        } else if (id == R.id.nextButton) {
            timer.cancel();
            // Skipping counts the exercise as done and saves progress, the same as letting the
            // timer run out.
            exerciseDone();
        } else if (id == R.id.previousButton) {
            // on the first exercise, restarts it
            timer.cancel();
            if (counter > 0) {
                // Going back is not saved here; the stored counter changes only at the next
                // exerciseDone or quit.
                counter--;
            }
            startExercise();
        }
    }

    @Override
    public void onBackPressed() {
        new MaterialDialog.Builder(this)
                .title(getString(R.string.confirmation))
                .titleColor(ContextCompat.getColor(MainExcerciseActivity.this, R.color.black))
                .content(getString(R.string.quitterExercice))
                .contentColor(ContextCompat.getColor(MainExcerciseActivity.this, R.color.textColor))
                .positiveText(getString(R.string.oui))
                .positiveColor(ContextCompat.getColor(MainExcerciseActivity.this, R.color.colorAccent))
                .onPositive(new ExerciseDialogCallback(this))
                .negativeText(getString(R.string.non))
                .negativeColor(ContextCompat.getColor(MainExcerciseActivity.this, R.color.textColor))
                .onNegative(CancelDialogCallback.INSTANCE)
                .show();
    }

    // positive button of the quit dialog: saves the exercises done so far and closes
    public void onDialogAction(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        timer.cancel();
        // Saves with the current counter, so the exercise under way when quitting is not counted.
        saveProgress();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending onFinish from running exerciseDone on a closed screen.
        timer.cancel();
        images.recycle();
    }
}
