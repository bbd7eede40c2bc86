/*
 * Robolectric tests that drive the home screen, its options menu, the rating dialog shown on back,
 * the about screen and the reviews screen, then check which screen or link each action opens. Each
 * check reads the intent that the activity's shadow recorded, and getNextStartedActivity takes
 * that intent off the queue. So every click must be followed by exactly one read, in the same
 * order as the clicks. The splash test first writes a full profile to the "profil" preferences,
 * because that stored profile is what makes the splash open the home page.
 */
package com.quanenex.workoutVentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quanenex.workoutVentre.JournalIMC.AddRecordActivity;
import com.quanenex.workoutVentre.JournalIMC.Journal_IMC;
import com.quanenex.workoutVentre.Parametres.Apropos;
import com.quanenex.workoutVentre.Parametres.AvisUsers;
import com.quanenex.workoutVentre.Parametres.ImcActivity;
import com.quanenex.workoutVentre.Parametres.ImgActivity;
import com.quanenex.workoutVentre.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** Where the home page, its menu, its rating dialog and the reviews screen lead. */
@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest {

    /**
     * Class name of the next explicit intent the activity started. It throws NullPointerException
     * if nothing was started or if the intent has no component, as with an implicit view intent.
     */
    private static String opened(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The action must arrive wrapped in a system chooser. The assertion checks that wrapper, and
     * the intent inside it, taken from EXTRA_INTENT, is returned for the caller to inspect.
     */
    private static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void splashOpensHomeOnceTheProfileIsStored() throws InterruptedException {
        // commit writes synchronously, so the splash finds weight, height and sex already stored
        // when it decides where to go.
        RuntimeEnvironment.getApplication().getSharedPreferences("profil", Context.MODE_PRIVATE).edit()
                .putString("PoidsDepart", "80").putString("Taille", "180").putString("Sexe", "Femme").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Polls up to 50 times at 100 ms, so about five seconds. The splash starts its next screen
        // from another thread, so the intent shows up late. If it never shows up, next stays null
        // and the assertion throws.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(HomePage.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void homeCardsAndLinksOpenTheirScreens() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // views and screens are parallel arrays: the click on views[i] must open screens[i], so
        // both arrays need the same length and order.
        int[] views = {R.id.Cardimc, R.id.Cardimg, R.id.programme, R.id.addPoids, R.id.idHistorique, R.id.avisUsers};
        Class<?>[] screens = {ImcActivity.class, ImgActivity.class, MainActivity.class, AddRecordActivity.class,
                Journal_IMC.class, AvisUsers.class};
        for (int i = 0; i < views.length; i++) {
            home.findViewById(views[i]).performClick();
            assertEquals(screens[i].getName(), opened(home));
        }
    }

    @Test
    public void homeMenuLeadsToAboutMailShareAndStore() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.info);
        assertEquals(Apropos.class.getName(), opened(home));

        shadowOf(home).clickMenuItem(R.id.aide_feedback);
        // The feedback item builds a mail intent whose data URI ends with "&to=" followed by the
        // Email string resource.
        assertTrue(chosen(home).getData().toString().endsWith("&to=" + home.getString(R.string.Email)));

        shadowOf(home).clickMenuItem(R.id.partger);
        assertEquals(home.getString(R.string.partagerApp), chosen(home).getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(home).clickMenuItem(R.id.plus_app);
        // The more-apps item starts its view intent directly, with no chooser, so the data string
        // is read straight from the recorded intent.
        assertEquals(home.getString(R.string.lienPlusapp), shadowOf(home).getNextStartedActivity().getDataString());

        shadowOf(home).clickMenuItem(R.id.Noter_app);
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        // An AlertDialog delivers button clicks through a message on the main looper, so the
        // looper is idled before the store link is looked for.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.lienApp), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOnHomeAsksForARating() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // On the home page, back first shows a custom dialog, and its "evaluer" view opens the
        // same store link as the rate menu item.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.evaluer).performClick();
        assertEquals(home.getString(R.string.lienApp), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void homeEndsTheProcessOnlyWhenLeft() {
        ActivityController<HomePage> home = Robolectric.buildActivity(HomePage.class).setup();
        // Recreating destroys the activity, and the process must survive that destroy. Only a real
        // exit may kill it.
        home.recreate(); // a rotation
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        home.get().onBackPressed();
        home.get().onBackPressed(); // the second press within two seconds leaves
        home.pause().stop().destroy();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePrivacyPolicy() {
        Apropos about = Robolectric.buildActivity(Apropos.class).setup().get();
        // The expected text carries the build's version name, so it must change whenever that
        // version changes.
        assertEquals("Version de l'application : 1.4-4", ((TextView) about.findViewById(R.id.versionName)).getText().toString());
        about.findViewById(R.id.privacypolicy).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(about).getNextStartedActivity().getAction());
    }

    @Test
    public void reviewsListEveryReviewAndOfferToWriteOne() {
        AvisUsers avis = Robolectric.buildActivity(AvisUsers.class).setup().get();
        // The reviews list is expected to hold exactly 16 entries.
        assertEquals(16, ((ListView) avis.findViewById(R.id.listView)).getAdapter().getCount());
        shadowOf(avis).clickMenuItem(R.id.addMenu);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(avis).getNextStartedActivity().getAction());
    }
}
