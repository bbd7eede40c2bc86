/*
 * On creation, the activity fills the database with the days if this has not been done, loads each
 * day's progress and turns it into an overall percent and a count of days left. It also builds
 * "Jour n" names that serve as database keys and intent extras. Tapping a row opens a rest day,
 * opens a day, or offers to repeat a finished day. When the open day sends a progress broadcast,
 * the totals are recomputed. Three paths reset progress, then reload the list under a new adapter:
 * the "thirtyday" flag, request code 0 and the repeat dialog. All paths share workoutDataList, arr
 * and the two counters.
 */
package com.quanenex.workoutVentre.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quanenex.workoutVentre.HomePage;
import com.quanenex.workoutVentre.R;
import com.quanenex.workoutVentre.abdefgh.DismissDialogCallback;
import com.quanenex.workoutVentre.abdefgh.RestartDayCallback;
import com.quanenex.workoutVentre.adapters.AllDayAdapter;
import com.quanenex.workoutVentre.adapters.WorkoutData;
import com.quanenex.workoutVentre.database.DatabaseOperations;
import com.quanenex.workoutVentre.listners.RecyclerItemClickListener;
import com.quanenex.workoutVentre.utils.AppUtils;
import com.quanenex.workoutVentre.utils.Constants;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the workout days and tracks the overall progress
 */

public class MainActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public AllDayAdapter adapter;
    public SharedPreferences launchDataPreferences;
    public ArrayList<String> arr;
    public DatabaseOperations databaseOperations;
    public ImageView imageView;
    public List<WorkoutData> workoutDataList;
    public ProgressBar progressBar;
    public TextView percentScore1, dayleft;
    public int width, height;
    /**
     * Completed days plus one rest-day bonus for every three completed days; used to compute the
     * "days left" text.
     */
    public int daysCompletionConter = 0;
    public int squareSize;
    /**
     * Overall percent as a sum of day weights; it is truncated to an int only when shown.
     */
    public double progressPercent = 0;
    /**
     * Zero-based row of the last tapped day, or -1 before any tap; the progress receiver writes to
     * this row.
     */
    public int workoutPosition = -1;

    // receives the progress of the opened day
    public BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra counts as progress 0.
            double position = intent.getDoubleExtra(AppUtils.KEY_PROGRESS, 0);

            // If no day has been tapped, workoutPosition is -1, so get throws; the catch only logs
            // it and the display keeps its old values.
            try {
                workoutDataList.get(workoutPosition).setProgress((float) position);
                // Totals are rebuilt from the whole list rather than adjusted, so a repeated
                // broadcast for the same day does not count it twice.
                progressPercent = 0;
                daysCompletionConter = 0;
                for (int i = 0; i < Constants.TOTAL_DAYS; i++) {
                    // Each day weighs 4.348 points, which is scaled by its progress; e.g. three
                    // days at 100 give 13.044, shown as 13%.
                    progressPercent = (float) (progressPercent + (workoutDataList.get(i).getProgress() * 4.348) / 100);

                    if (workoutDataList.get(i).getProgress() >= 99) {
                        daysCompletionConter++;
                    }
                }

                // Adds the rest-day bonus with integer division, e.g. 6 completed days become 6 +
                // 2 = 8, so the text shows TOTAL_DAYS - 8 days left.
                daysCompletionConter = daysCompletionConter + daysCompletionConter / 3;

                progressBar.setProgress((int) progressPercent);
                percentScore1.setText((int) progressPercent + "%");

                dayleft.setText((Constants.TOTAL_DAYS - daysCompletionConter) + getResources().getString(R.string.jours_restants));

                // The adapter holds this same list object, so notifying it shows the new value for
                // that row.
                adapter.notifyDataSetChanged();

                Log.i("progress broadcast", "" + position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Perdre son Ventre");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        try {
            Glide.with(this).load(R.mipmap.banner_111).into((ImageView) findViewById(R.id.backdrop));
        } catch (Exception e) {
            e.printStackTrace();
        }

        percentScore1 = findViewById(R.id.percentScore);
        dayleft = findViewById(R.id.daysLeft);
        launchDataPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        databaseOperations = new DatabaseOperations(this);

        // "thirtyday" asks for a full progress restart on this launch, and "daysInserted" records
        // that the day rows were seeded.
        boolean isExcerciseStart = launchDataPreferences.getBoolean("thirtyday", false);
        boolean isInserted = launchDataPreferences.getBoolean("daysInserted", false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;

        // Seeds only when the flag is unset and CheckDBEmpty reports 0, so the rows are not
        // inserted twice.
        if (isInserted == false && databaseOperations.CheckDBEmpty() == 0) {
            databaseOperations.insertExcALLDayData();
            SharedPreferences.Editor editor = launchDataPreferences.edit();
            editor.putBoolean("daysInserted", true).apply();
        }

        if (workoutDataList != null) {
            workoutDataList.clear();
        }

        // The loops below read indexes 0 to TOTAL_DAYS - 1, so this list must hold at least that
        // many days.
        workoutDataList = databaseOperations.getAllDaysProgress();

        progressBar = findViewById(R.id.progress);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.launch_progressbar));

        // Same weighting as in the receiver; progressPercent starts from the field's initial 0, so
        // this runs once per creation.
        for (int i = 0; i < Constants.TOTAL_DAYS; i++) {

            progressPercent = (float) (progressPercent + (workoutDataList.get(i).getProgress() * 4.348) / 100);

            if (workoutDataList.get(i).getProgress() >= 99) {
                daysCompletionConter++;
            }
        }

        daysCompletionConter = daysCompletionConter + daysCompletionConter / 3;

        progressBar.setProgress((int) progressPercent);
        percentScore1.setText((int) progressPercent + "%");
        dayleft.setText((Constants.TOTAL_DAYS - daysCompletionConter) + getResources().getString(R.string.jours_restants));

        recyclerView = findViewById(R.id.recycler);
        LinearLayoutManager lmanager = new LinearLayoutManager(this);
        adapter = new AllDayAdapter(MainActivity.this, workoutDataList);

        // Position i holds "Jour i+1", which is the day key passed to the database and to
        // DayActivity.
        arr = new ArrayList<>();
        recyclerView.getRecycledViewPool().clear();

        for (int i = 1; i <= Constants.TOTAL_DAYS; i++) {

            arr.add("Jour " + i);
        }

        // This must come after arr and recyclerView are set, because restartExcercise reads day
        // names from arr and sets its adapter on recyclerView.
        if (isExcerciseStart) {
            SharedPreferences.Editor editor = launchDataPreferences.edit();
            editor.putBoolean("thirtyday", false).apply();
            restartExcercise();
            // restartExcercise does not touch this counter, so it is cleared here to match the
            // zeroed rows.
            daysCompletionConter = 0;
        }

        // adding item decoration (spacing) in between the items.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(lmanager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.onItemClickListener() {
            @Override
            public void OnItem(View view, int position) {
                // Rows are zero-based, so the rest days checked below are positions 3, 7, 11 and
                // so on, which are days 4, 8 and 12.
                workoutPosition = position;
                Intent dayWise;
                // every fourth day is a rest day
                if ((workoutPosition + 1) % 4 == 0) {
                    dayWise = new Intent(MainActivity.this, RestDayActivity.class);
                } else if (workoutDataList.get(position).getProgress() < 99) {
                    dayWise = new Intent(MainActivity.this, DayActivity.class);
                    dayWise.putExtra("day", arr.get(position));
                    dayWise.putExtra("day_num", position);
                    dayWise.putExtra("progress", workoutDataList.get(position).getProgress());
                } else {
                    // A day at 99 or more counts as done; the return skips startActivity, because
                    // dayWise has no value on this path.
                    showRepeatDialog(position);
                    return;
                }
                startActivity(dayWise);
            }
        }));

        // Registered last, once every field the receiver reads is set; onDestroy removes it.
        registerReceiver(progressReceiver, new IntentFilter(AppUtils.WORKOUT_BROADCAST_FILTER));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressReceiver != null)
            unregisterReceiver(progressReceiver);
    }

    /**
     * The positive button resets and reopens day index through RestartDayCallback; the negative
     * button only closes the dialog.
     */
    public void showRepeatDialog(int index) {
        new MaterialDialog.Builder(this)
                .title(getString(R.string.confirmation))
                .titleColor(ContextCompat.getColor(MainActivity.this, R.color.black))
                .content(getString(R.string.repeterExjour))
                .contentColor(ContextCompat.getColor(MainActivity.this, R.color.textColor))
                .positiveText(getString(R.string.oui))
                .positiveColor(ContextCompat.getColor(MainActivity.this, R.color.colorAccent))
                .onPositive(new RestartDayCallback(this, index))
                .negativeText(getString(R.string.non))
                .negativeColor(ContextCompat.getColor(MainActivity.this, R.color.textColor))
                .onNegative(DismissDialogCallback.INSTANCE)
                .show();
    }

    /**
     * Runs from the repeat dialog's positive button; index is the zero-based row and picks the day
     * key from arr.
     */
    public void resetDayAndStart(int index, MaterialDialog dialog, DialogAction which) {
        try {
            dialog.dismiss();
            String dayId = arr.get(index);
            if (workoutDataList != null) {
                workoutDataList.clear();
            }

            // Puts that day's stored progress and counter back to zero before the list is
            // reloaded.
            databaseOperations.insertExcDayData(dayId, 0.0F);
            databaseOperations.insertExcCounter(dayId, 0);
            workoutDataList = databaseOperations.getAllDaysProgress();
            // The old adapter's list was cleared and a new list object was loaded, so a new
            // adapter is bound to show it.
            adapter = new AllDayAdapter(MainActivity.this, workoutDataList);

            recyclerView.getRecycledViewPool().clear();
            recyclerView.setAdapter(adapter);

            // Assumes the repeated day was counted as completed. It leaves the completed days (the
            // counter less its rest-day bonus, one in four), the bonus is worked out again, and the
            // percent drops by one day's 4.348.
            int completedDays = daysCompletionConter - daysCompletionConter / 4 - 1;
            // E.g. a counter of 8 (6 days plus 2 bonus) gives 8 - 2 - 1 = 5 completed days, then 5
            // + 5/3 = 6.
            daysCompletionConter = completedDays + completedDays / 3;
            progressPercent = progressPercent - 4.348;
            dayleft.setText((Constants.TOTAL_DAYS - daysCompletionConter) + getResources().getString(R.string.jours_restants));
            // When the counter is below zero, neither branch runs and the bar and percent text
            // keep their old values.
            if (daysCompletionConter > 0) {
                progressBar.setProgress((int) progressPercent);
                percentScore1.setText((int) progressPercent + "%");
            } else if (daysCompletionConter == 0) {
                progressBar.setProgress(0);
                percentScore1.setText("0%");
            }

            // The progress extra comes from the reloaded list, so DayActivity starts from the
            // stored reset value.
            Intent dayWise = new Intent(MainActivity.this, DayActivity.class);
            dayWise.putExtra("day", dayId);
            dayWise.putExtra("day_num", index);
            dayWise.putExtra("progress", workoutDataList.get(index).getProgress());
            startActivity(dayWise);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning false means no options menu is shown.
        return false;
    }

    /**
     * Sets every day's progress and counter to zero in the database, then shows 0% and all days
     * left; it needs arr filled and recyclerView assigned.
     */
    public void restartExcercise() {
        SharedPreferences.Editor editor = launchDataPreferences.edit();
        // The flag stays false while rows are rewritten and is set back to true once the loop
        // ends.
        editor.putBoolean("daysInserted", false).apply();

        for (int i = 0; i < Constants.TOTAL_DAYS; i++) {
            String day = arr.get(i);
            databaseOperations.insertExcDayData(day, 0.0F);
            databaseOperations.insertExcCounter(day, 0);
        }

        editor.putBoolean("daysInserted", true).apply();

        if (workoutDataList != null) {
            workoutDataList.clear();
        }
        // A new list object comes from the database, so a new adapter replaces the one holding the
        // cleared list.
        workoutDataList = databaseOperations.getAllDaysProgress();
        adapter = new AllDayAdapter(MainActivity.this, workoutDataList);
        recyclerView.getRecycledViewPool().clear();
        recyclerView.setAdapter(adapter);

        progressBar.setProgress(0);
        percentScore1.setText("0%");
        dayleft.setText(Constants.TOTAL_DAYS + getResources().getString(R.string.jours_restants));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 wipes the table, seeds the days again at zero and resets the display
        // whatever resultCode is. The flag writes below leave daysInserted true.
        if (requestCode == 0) {
            databaseOperations.deleteTable();
            SharedPreferences.Editor editor = launchDataPreferences.edit();
            editor.putBoolean("daysInserted", false).apply();
            databaseOperations.insertExcALLDayData();
            editor.putBoolean("daysInserted", true).apply();

            if (workoutDataList != null) {
                workoutDataList.clear();
            }
            workoutDataList = databaseOperations.getAllDaysProgress();
            adapter = new AllDayAdapter(MainActivity.this, workoutDataList);
            recyclerView.getRecycledViewPool().clear();
            recyclerView.setAdapter(adapter);

            progressBar.setProgress(0);
            percentScore1.setText("0%");
            dayleft.setText(Constants.TOTAL_DAYS + getResources().getString(R.string.jours_restants));

        }
        // The base class is still called for every request code, including 0.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets per-item spacing in a grid of spanCount columns; here one column with 10 dp, so each
     * row gets spacing left and right, below, and above the first row.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        /**
         * E.g. spanCount 3 and spacing 30 with edges: column 0 gets left 30 and right 10, and
         * column 1 gets left 20 and right 20, so each gap between columns adds up to 30.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top space; every other row gets its gap from the bottom
                // of the row above.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the outer sides get no space, and the gaps come from left and
                // right splits plus a top offset on every row after the first.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Scales by the screen density and rounds, e.g. 10 dp at density 2.0 gives 20 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Starts HomePage instead of calling super, so the back key does not finish this activity.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(MainActivity.this,HomePage.class);
        startActivity(i);
    }
}
