/*
 * Robolectric tests that drive the workout app through its screens: the 30-day list in
 * MainActivity, DayActivity, RestDayActivity and the exercise player MainExcerciseActivity. They
 * check both the views and the rows in DatabaseOperations. The helpers work on the paused main
 * looper: tap sends a synthetic touch to a laid-out list row, and idle moves the clock forward so
 * the app's timers run. State passes between screens only through the database on the application
 * context. Tests that build the player without first creating MainActivity seed the day data
 * themselves through seededDb.
 */
package com.quanenex.workoutVentre.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quanenex.workoutVentre.R;
import com.quanenex.workoutVentre.database.DatabaseOperations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Arrays;

// tall enough that the list lays out its first rows, day 4 included
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {

    /**
     * Moves the main looper's clock forward and runs every task that falls due; idle(0) runs only
     * the tasks already due.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Taps the row at position through the list's touch listener. */
    private static void tap(MainActivity main, int position) {
        RecyclerView recycler = main.recyclerView;
        // findViewByPosition gives null for a row that has not been laid out, so the position must
        // be on screen.
        View row = recycler.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The down and up events share one time and one point, so the list's listener sees a tap
        // rather than a drag or a long press.
        recycler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        recycler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String rowProgress(MainActivity main, int position) {
        // Reads the progress label of a row as shown, so it checks formatting as well as the
        // stored value.
        View row = main.recyclerView.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(R.id.dayProgress)).getText().toString();
    }

    private static DatabaseOperations seededDb() {
        DatabaseOperations db = new DatabaseOperations(RuntimeEnvironment.getApplication());
        db.insertExcALLDayData();
        return db;
    }

    private static MainExcerciseActivity player(String day) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainExcerciseActivity.class).putExtra("day", day);
        // setup() runs create, start and resume, so the player begins its first exercise before
        // this returns.
        return Robolectric.buildActivity(MainExcerciseActivity.class, intent).setup().get();
    }

    @Test
    public void mainListsThirtyDaysAtZero() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(30, main.adapter.getItemCount());
        assertEquals("0%", main.percentScore1.getText().toString());
        assertEquals("30 jours restants", main.dayleft.getText().toString());
        // The row label has a space before the percent sign and the overall score does not, so the
        // two expectations differ.
        assertEquals("0 %", rowProgress(main, 0));
        // Position 3 is the fourth day, which the list shows as a rest day instead of a
        // percentage.
        assertEquals("Jour de repos", rowProgress(main, 3));
    }

    @Test
    public void resultZeroStartsTheDaysAgainAtZero() {
        seededDb().insertExcDayData("Jour 1", 100f);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The stored 100 % for day 1 must be wiped by this result; a fresh MainActivity below
        // reads the database again to prove it.
        main.onActivityResult(0, Activity.RESULT_OK, null);
        assertEquals(30, main.adapter.getItemCount());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("0 %", rowProgress(main, 0));
        assertEquals("30 jours restants", main.dayleft.getText().toString());
    }

    @Test
    public void tapRestDayOpensRestScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, 3);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RestDayActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tapDayOneOpensDayThenPlayer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DayActivity.class.getName(), next.getComponent().getClassName());
        DayActivity day = Robolectric.buildActivity(DayActivity.class, next).setup().get();
        assertEquals("Jour 1", day.getTitle().toString());
        day.startButton.performClick();
        Intent play = shadowOf(day).getNextStartedActivity();
        assertEquals(MainExcerciseActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Jour 1", play.getStringExtra("day"));
    }

    @Test
    public void playingDayOneToTheEndUpdatesMain() {
        idle(0); // the application creates its speech engine
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The test fires the engine's init listener itself, with SUCCESS here and ERROR in the
        // silent test, to choose whether the app treats speech as ready.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, 0);
        MainExcerciseActivity player = player("Jour 1");
        // 600 seconds is enough for the timers to run through every exercise of day 1 and close
        // the player.
        idle(600);
        assertTrue(player.isFinishing());
        // Each exercise name must be spoken once, in list order, with nothing else spoken.
        assertEquals(Arrays.asList(player.exercises), shadowOf(tts).getSpokenTextList());
        assertEquals(100f, main.databaseOperations.getAllDaysProgress().get(0).getProgress(), 0.01);
        // One finished day of 30 is 3.33 %, and the test expects the bar and the label to show 4.
        // The same main instance is checked here without being rebuilt.
        assertEquals(4, main.progressBar.getProgress());
        assertEquals("4%", main.percentScore1.getText().toString());
        assertEquals("29 jours restants", main.dayleft.getText().toString());
        assertEquals("100 %", rowProgress(main, 0));
    }

    @Test
    public void failedSpeechInitStaysSilent() {
        idle(0);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.ERROR);
        seededDb();
        player("Jour 1");
        // With the engine's init reporting ERROR, starting the player must speak nothing at all.
        assertTrue(shadowOf(tts).getSpokenTextList().isEmpty());
    }

    @Test
    public void playerResumesFromSavedCounterAndControlsMove() {
        seededDb().insertExcCounter("Jour 2", 2);
        MainExcerciseActivity player = player("Jour 2");
        // A saved counter of 2 makes the player open at exercises[2] instead of the first one.
        assertEquals(player.exercises[2], player.exerciseName.getText().toString());
        player.nextButton.performClick();
        assertEquals(player.exercises[3], player.exerciseName.getText().toString());
        // Moving forward writes the new index straight to the database.
        assertEquals(3, player.databaseOperations.getExcDayCounter("Jour 2"));
        player.previousButton.performClick();
        assertEquals(player.exercises[2], player.exerciseName.getText().toString());
        player.pauseButton.performClick();
        idle(60);
        // While paused, 60 seconds pass with no change of exercise.
        assertEquals(player.exercises[2], player.exerciseName.getText().toString());
        player.pauseButton.performClick();
        idle(30);
        // After resuming, the current exercise is expected to run out within 30 seconds.
        assertEquals(player.exercises[3], player.exerciseName.getText().toString());
    }

    @Test
    public void completedDayAsksToRepeatAndYesReopensIt() {
        DatabaseOperations db = seededDb();
        db.insertExcDayData("Jour 1", 100f);
        // Progress 100 together with counter 6 marks day 1 as finished, so tapping it asks first
        // instead of opening the day.
        db.insertExcCounter("Jour 1", 6);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, 0);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Answering yes clears both the progress and the counter before DayActivity is started for
        // the same day.
        assertEquals(0f, db.getAllDaysProgress().get(0).getProgress(), 0.01);
        assertEquals(0, db.getExcDayCounter("Jour 1"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Jour 1", next.getStringExtra("day"));
    }

    @Test
    public void backInPlayerAsksAndYesSavesAndCloses() {
        DatabaseOperations db = seededDb();
        MainExcerciseActivity player = player("Jour 1");
        // After 30 seconds the first exercise is over, which leaves the counter at 1.
        idle(30);
        player.onBackPressed();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Back alone only shows the dialog and does not close the player.
        assertFalse(player.isFinishing());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(player.isFinishing());
        // The extra 60 seconds after closing check that no leftover timer moves the saved counter
        // past 1.
        idle(60);
        assertEquals(1, db.getExcDayCounter("Jour 1"));
    }
}
