/*
 * Finds the launcher activity through the package manager, loads its class by name, and builds it
 * exactly as a tap on the icon would. It then waits for the splash to start its next screen, and
 * with no profile stored in this test that screen must be the wizard's first page. It then opens
 * that page from the same intent and prints every visible text, walking the view tree depth first.
 */
package com.quanenex.workoutVentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanenex.workoutVentre.UserInfo.Page1Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a tap on its icon would: the manifest's launcher activity, then the screen it
 * opens after the splash. Prints that screen (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherReachesProfileWizardWithoutProfile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null when the manifest declares no launcher activity, and the assertion that
        // follows reports that case.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) { // the splash waits two seconds on its own thread
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash opened nothing", next);
        assertEquals(Page1Activity.class.getName(), next.getComponent().getClassName());

        // The reached screen is built from the intent the splash sent, so any extras the splash
        // put in the intent reach it too.
        Activity reached = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        StringBuilder screen = new StringBuilder(reached.getClass().getSimpleName()).append(':');
        texts(reached.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }

    /**
     * Appends each visible TextView's text, or its hint when the text is empty, on a new indented
     * line. Buttons are TextViews, so their labels print too. A view that is not visible hides its
     * whole subtree, and other views that are neither TextView nor ViewGroup add nothing.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append("\n  ").append(shown);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
