/*
 * Robolectric smoke tests over every screen. Each screen must build and fill its content frame.
 * Four key controls must fit inside the visible window. The options menus must hold exactly their
 * listed items. The screens that handle up must show the up arrow, and the info panel on the home
 * page must open and close.
 */
package com.quanenex.workoutVentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.quanenex.workoutVentre.JournalIMC.AddRecordActivity;
import com.quanenex.workoutVentre.JournalIMC.Journal_IMC;
import com.quanenex.workoutVentre.JournalIMC.UpdateRecordActivity;
import com.quanenex.workoutVentre.JournalIMC.Utils.PersonDBHelper;
import com.quanenex.workoutVentre.JournalIMC.model.Person;
import com.quanenex.workoutVentre.Parametres.Apropos;
import com.quanenex.workoutVentre.Parametres.AvisUsers;
import com.quanenex.workoutVentre.Parametres.ImcActivity;
import com.quanenex.workoutVentre.Parametres.ImgActivity;
import com.quanenex.workoutVentre.Parametres.ProfilActivity;
import com.quanenex.workoutVentre.UserInfo.Page1Activity;
import com.quanenex.workoutVentre.UserInfo.Page2Activity;
import com.quanenex.workoutVentre.UserInfo.Page3Activity;
import com.quanenex.workoutVentre.UserInfo.Page4Activity;
import com.quanenex.workoutVentre.UserInfo.Page5Activity;
import com.quanenex.workoutVentre.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/** Every screen of the app opens with its layout, and its options menu where it has one. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyScreenOpensWithItsLayout() {
        // Seeds one journal record first, so the journal and update screens open with a row in the
        // database.
        new PersonDBHelper(RuntimeEnvironment.getApplication()).saveNewPerson(new Person("", "80 kg", "2026-12-17 9:00 AM", "-"));
        Class<?>[] screens = {SplashActivity.class, HomePage.class, Page1Activity.class, Page2Activity.class,
                Page3Activity.class, Page4Activity.class, Page5Activity.class, AddRecordActivity.class,
                Journal_IMC.class, UpdateRecordActivity.class, Apropos.class, AvisUsers.class,
                ImcActivity.class, ImgActivity.class, MainActivity.class};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            // android.R.id.content is the frame that receives the layout set by the activity. A
            // frame with no children means no layout was set.
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertTrue(screen.getSimpleName(), content.getChildCount() > 0);
        }
        assertShowsInWindow(Page1Activity.class, R.id.idSuivant1);
        assertShowsInWindow(Page5Activity.class, R.id.BtnHomme);
        assertShowsInWindow(AddRecordActivity.class, R.id.addNewUserButton);
        assertShowsInWindow(Apropos.class, R.id.privacypolicy);
    }

    /** The ad banner above the screen's main control leaves it room to show. */
    private static void assertShowsInWindow(Class<? extends Activity> screen, int id) {
        // visible() attaches the window so views are measured and laid out. Without it, heights
        // and positions would stay zero.
        Activity activity = Robolectric.buildActivity(screen).setup().visible().get();
        View control = activity.findViewById(id);
        View window = activity.getWindow().getDecorView();
        int[] place = new int[2];
        control.getLocationInWindow(place);
        assertTrue(screen.getSimpleName(), control.getHeight() > 0);
        // The control's top must be at or below the window's top, and its bottom no lower than the
        // window's height.
        assertTrue(screen.getSimpleName(), place[1] >= 0 && place[1] + control.getHeight() <= window.getHeight());
    }

    @Test
    public void optionsMenusHoldTheirItems() {
        assertMenu(HomePage.class, R.id.aide_feedback, R.id.Noter_app, R.id.partger, R.id.plus_app, R.id.info, R.id.profil);
        assertMenu(AvisUsers.class, R.id.addMenu, R.id.support);
        assertMenu(Journal_IMC.class, R.id.addMenu, R.id.support);
    }

    private static void assertMenu(Class<? extends Activity> screen, int... ids) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // A fresh RoboMenu is passed straight to onCreateOptionsMenu, which must return true. The
        // size check then rules out extra items, and a missing id throws at getTitle.
        Menu menu = new RoboMenu(activity);
        assertTrue(screen.getSimpleName(), activity.onCreateOptionsMenu(menu));
        assertEquals(ids.length, menu.size());
        for (int id : ids) {
            assertNotNull(menu.findItem(id).getTitle());
        }
    }

    @Test
    public void upArrowShowsOnTheScreensThatHandleUp() {
        Class<?>[] screens = {Page1Activity.class, Page2Activity.class, Page3Activity.class, Page4Activity.class,
                Page5Activity.class, Journal_IMC.class, Apropos.class, AvisUsers.class, ImcActivity.class,
                ImgActivity.class, ProfilActivity.class};
        for (Class<?> screen : screens) {
            AppCompatActivity activity = Robolectric.buildActivity(screen.asSubclass(AppCompatActivity.class)).setup().get();
            int options = activity.getSupportActionBar().getDisplayOptions();
            // DISPLAY_HOME_AS_UP is a bit flag, so it is tested with a mask rather than by
            // comparing the whole options value.
            assertTrue(screen.getSimpleName(), (options & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        }
        AvisUsers avis = Robolectric.buildActivity(AvisUsers.class).setup().get();
        // On the reviews screen, up opens the home page as an explicit intent.
        shadowOf(avis).clickMenuItem(android.R.id.home);
        assertEquals(HomePage.class.getName(), shadowOf(avis).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeInfoPanelOpensAndClosesThroughItsBindings() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        View button = home.findViewById(R.id.plusinfoButton);
        ViewGroup panel = home.findViewById(R.id.plusInfo);
        // The panel starts hidden. Opening it hides the button, and the panel's last child closes
        // it again and brings the button back.
        assertEquals(View.GONE, panel.getVisibility());

        button.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, button.getVisibility());

        panel.getChildAt(panel.getChildCount() - 1).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, button.getVisibility());
    }
}
