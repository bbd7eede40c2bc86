/*
 * Robolectric tests for the weight journal, covering the full round trip: the first wizard page
 * writes the first record, AddRecordActivity adds a second one, Journal_IMC lists them, and
 * UpdateRecordActivity edits one. New weights are entered by sending touch events to the ruler
 * view, not by typing. The tests read the database back through PersonDBHelper and expect getAge
 * to return the weight text, getName the comment, getOccupation the date and getImage "-". Test
 * steps pass screens along by starting each next activity from the intent the previous one
 * recorded.
 */
package com.quanenex.workoutVentre;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.quanenex.workoutVentre.JournalIMC.AddRecordActivity;
import com.quanenex.workoutVentre.JournalIMC.Journal_IMC;
import com.quanenex.workoutVentre.JournalIMC.UpdateRecordActivity;
import com.quanenex.workoutVentre.JournalIMC.Utils.PersonDBHelper;
import com.quanenex.workoutVentre.JournalIMC.model.Person;
import com.quanenex.workoutVentre.Parametres.ProfilActivity;
import com.quanenex.workoutVentre.UserInfo.Page1Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JournalTest {
    /**
     * One application context serves both the database helper and the "profil" preferences.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * A fresh helper on every call, so each call reads the rows as they are now in the database.
     */
    private List<Person> records() {
        return new PersonDBHelper(ctx).peopleList("");
    }

    /** Drags the ruler by steps of 0.1 (left, so positive steps raise the value). */
    private static void drag(Activity a, int steps) {
        View r = a.findViewById(R.id.rulerView_weight);
        // Drag distance in pixels is 8 dp for each 0.1 step, plus one pixel in the direction of
        // the sign. At density 1 with 25 steps, that is 8 * 25 + 1 = 201 px, so the finger goes
        // from x 400 to 199.
        float d = 8 * r.getResources().getDisplayMetrics().density * steps + Math.signum(steps);
        // Down, a move to the halfway point, then up at the full distance, all on y 10. Moving
        // left, toward smaller x, raises the value.
        r.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 10, 0));
        r.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 400 - d / 2, 10, 0));
        r.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 400 - d, 10, 0));
    }

    private void page1(String poids) {
        Page1Activity a = Robolectric.buildActivity(Page1Activity.class).setup().get();
        ((TextInputLayout) a.findViewById(R.id.textPoidsDepart)).getEditText().setText(poids);
        // Next on page one is the click that writes the start weight as the first journal record.
        a.findViewById(R.id.idSuivant1).performClick();
    }

    /** Page1 with 80, then a new record of 82.5 kg. */
    private AddRecordActivity seed() {
        page1("80");
        AddRecordActivity a = Robolectric.buildActivity(AddRecordActivity.class).setup().get();
        // Starting from the stored 80, 25 steps of 0.1 reach 80 + 2.5 = 82.5.
        drag(a, 25);
        ((EditText) a.findViewById(R.id.Idcommentaire)).setText("Après le sport");
        a.findViewById(R.id.addNewUserButton).performClick();
        return a;
    }

    private RecyclerView journal(Intent intent) {
        Journal_IMC j = Robolectric.buildActivity(Journal_IMC.class, intent).setup().get();
        // Runs work posted to the main looper during setup, so the RecyclerView rows are in place
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return j.findViewById(R.id.recyclerView);
    }

    private static String text(RecyclerView rv, int row, int id) {
        // getChildAt counts laid-out children, so a row number matches a record only while every
        // row fits on screen.
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void page1StoresFirstRecord() {
        page1("80");
        List<Person> list = records();
        assertEquals(1, list.size());
        assertEquals("80 kg", list.get(0).getAge());
        // The first record stores "-" as its image, as the test asserts.
        assertEquals("-", list.get(0).getImage());

        // A second Next must replace the first record rather than add another, leaving one record
        // that holds 78.
        page1("78"); // back from page two, Next again
        list = records();
        assertEquals(1, list.size());
        assertEquals("78 kg", list.get(0).getAge());
    }

    @Test
    public void addRecordSavesWeightAndOpensProfil() {
        AddRecordActivity a = seed();
        List<Person> list = records();
        assertEquals(2, list.size());
        assertEquals("82.5 kg", list.get(1).getAge());
        assertEquals("Après le sport", list.get(1).getName());
        // Saving a record also copies the bare number, without " kg", into the profile as
        // PoidsActuel.
        assertEquals("82.5", ctx.getSharedPreferences("profil", 0).getString("PoidsActuel", ""));
        assertEquals(ProfilActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void journalListsEveryRecord() {
        seed();
        RecyclerView rv = journal(new Intent(ctx, Journal_IMC.class));
        // Rows appear in the order records were saved: the 80 kg start first, then the 82.5 kg
        // entry.
        assertEquals(2, rv.getChildCount());
        assertEquals("80 kg", text(rv, 0, R.id.poidsRow));
        assertEquals("82.5 kg", text(rv, 1, R.id.poidsRow));
        assertEquals("Après le sport", text(rv, 1, R.id.commentaireRow));
        assertEquals(records().get(1).getOccupation(), text(rv, 1, R.id.dateRow));
    }

    @Test
    public void tapOpensUpdateAndSavedChangeShowsInJournal() {
        seed();
        RecyclerView rv = journal(new Intent(ctx, Journal_IMC.class));
        rv.getChildAt(1).performClick();
        Intent open = shadowOf((Activity) rv.getContext()).getNextStartedActivity();
        assertEquals(UpdateRecordActivity.class.getName(), open.getComponent().getClassName());
        // USER_ID carries the database id of the tapped record. The default of -1 makes a missing
        // extra fail the comparison.
        assertEquals(records().get(1).getId(), open.getLongExtra("USER_ID", -1));

        UpdateRecordActivity u = Robolectric.buildActivity(UpdateRecordActivity.class, open).setup().get();
        assertEquals("82.5 kg", ((TextView) u.findViewById(R.id.userAgeUpdate)).getText().toString());
        EditText comment = u.findViewById(R.id.userNameUpdate);
        assertEquals("Après le sport", comment.getText().toString());
        // Ten steps to the right lower the weight by 1.0, so 82.5 becomes 81.5.
        drag(u, -10);
        comment.setText("Le lendemain");
        u.findViewById(R.id.updateUserButton).performClick();

        // The journal is rebuilt from the intent that saving started. The edited row must keep its
        // place, and the first row must stay unchanged.
        rv = journal(shadowOf(u).getNextStartedActivity());
        assertEquals(2, rv.getChildCount());
        assertEquals("81.5 kg", text(rv, 1, R.id.poidsRow));
        assertEquals("Le lendemain", text(rv, 1, R.id.commentaireRow));
        assertEquals("80 kg", text(rv, 0, R.id.poidsRow));
    }
}
