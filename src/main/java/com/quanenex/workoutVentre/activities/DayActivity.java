/*
 * Shows one day of the program from the "day" and "progress" extras: its title, its progress as a
 * whole percent and the list of exercises with their durations. The start button hands the same
 * day label on to MainExcerciseActivity, which plays the exercises.
 */
package com.quanenex.workoutVentre.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenex.workoutVentre.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one workout day: its progress and its exercises, and starts them.
 */

public class DayActivity extends AppCompatActivity {
    public String day;
    public float progress;
    public TextView dayProgress;
    public ListView exercisesList;
    public Button startButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day);

        day = getIntent().getStringExtra("day");
        progress = getIntent().getFloatExtra("progress", 0);
        setTitle(day);

        dayProgress = findViewById(R.id.dayProgressText);
        // The cast drops the fraction, e.g. 66.7 shows as 66; with no extra the progress is 0.
        dayProgress.setText(getString(R.string.progression, (int) progress));

        // the same exercises every workout day
        String[] names = getResources().getStringArray(R.array.exercices);
        // Names and durations are paired by index, so this array must have at least as many
        // entries as the names array.
        int[] seconds = getResources().getIntArray(R.array.exercices_secondes);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            rows.add(getString(R.string.exercice_duree, names[i], seconds[i]));
        }
        exercisesList = findViewById(R.id.exercisesList);
        exercisesList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));

        // the player saves the progress itself, so this screen closes and the list shows next
        startButton = findViewById(R.id.startButton);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DayActivity.this, MainExcerciseActivity.class);
                // The label must match a day row in the database, since the player reads and saves
                // its counter by it.
                intent.putExtra("day", day);
                startActivity(intent);
                finish();
            }
        });
    }
}
