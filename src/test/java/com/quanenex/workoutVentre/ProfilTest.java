/*
 * Robolectric tests for the profile screen and the contact screen. Before each test a full profile
 * goes into the "profil" preferences: start weight 85, current 80, target 70, height 180, age 30,
 * sex Homme. The profile tests check three things: the screen opened from the home menu shows
 * those values, saving a new weight updates the home page, and an emptied field blocks the save.
 * The contact tests check the mail intent built from a message, and that an empty message sends
 * nothing.
 */
package com.quanenex.workoutVentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.quanenex.workoutVentre.Parametres.Contact;
import com.quanenex.workoutVentre.Parametres.ProfilActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfilTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each test starts from the same profile. commit writes
     * synchronously, before any activity reads the values.
     */
    @Before
    public void profile() {
        ctx.getSharedPreferences("profil", 0).edit().putString("PoidsDepart", "85")
                .putString("PoidsActuel", "80").putString("PoidsObjectifAjouter", "70")
                .putString("Taille", "180").putString("Age", "30").putString("Sexe", "Homme").commit();
    }

    /**
     * findViewById is generic, so a wrong id here throws ClassCastException instead of returning
     * the wrong kind of view.
     */
    private static TextInputLayout field(android.app.Activity a, int id) {
        return a.findViewById(id);
    }

    private static String value(android.app.Activity a, int id) {
        return field(a, id).getEditText().getText().toString();
    }

    @Test
    public void profilItemOpensProfilWithStoredValues() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.profil);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfilActivity.class.getName(), open.getComponent().getClassName());

        // The profile screen is built from the very intent the home menu started.
        ProfilActivity p = Robolectric.buildActivity(ProfilActivity.class, open).setup().get();
        assertEquals("85", value(p, R.id.profilPoidsDepart));
        assertEquals("80", value(p, R.id.profilPoidsActuel));
        assertEquals("70", value(p, R.id.profilPoidsObjectif));
        assertEquals("180", value(p, R.id.profilTaille));
        assertEquals("30", value(p, R.id.profilAge));
        // The stored sex "Homme" must select the male radio button.
        assertTrue(((RadioButton) p.findViewById(R.id.profilHomme)).isChecked());
    }

    @Test
    public void savedWeightShowsOnHomePageWithNewBmi() {
        ProfilActivity p = Robolectric.buildActivity(ProfilActivity.class).setup().get();
        field(p, R.id.profilPoidsActuel).getEditText().setText("75");
        p.findViewById(R.id.profilEnregistrer).performClick();
        Intent open = shadowOf(p).getNextStartedActivity();
        assertEquals(HomePage.class.getName(), open.getComponent().getClassName());

        HomePage home = Robolectric.buildActivity(HomePage.class, open).setup().get();
        // The current weight shows with " kg". The BMI is compared with 23.1 formatted in the
        // default locale, so the decimal separator matches whatever the screen itself uses.
        assertEquals("75 kg", ((TextView) home.findViewById(R.id.poidsActuelUser)).getText().toString());
        // 75 / 1.8² = 23.1 (it was 24.7 at 80 kg)
        assertEquals(String.format("%.01f", 23.1f),
                ((TextView) home.findViewById(R.id.IMCUser)).getText().toString());
    }

    @Test
    public void emptiedFieldIsRefused() {
        ProfilActivity p = Robolectric.buildActivity(ProfilActivity.class).setup().get();
        field(p, R.id.profilTaille).getEditText().setText("");
        p.findViewById(R.id.profilEnregistrer).performClick();
        // A refused save starts no activity, leaves the screen open, sets the field's error, and
        // keeps the stored height at 180.
        assertNull(shadowOf(p).getNextStartedActivity());
        assertFalse(p.isFinishing());
        assertEquals("Ce champ ne doit pas être vide", field(p, R.id.profilTaille).getError().toString());
        assertEquals("180", ctx.getSharedPreferences("profil", 0).getString("Taille", ""));
    }

    @Test
    public void contactSendsMessageToSupport() {
        Contact c = Robolectric.buildActivity(Contact.class).setup().get();
        field(c, R.id.contactMessage).getEditText().setText("Bonjour");
        c.findViewById(R.id.contactEnvoyer).performClick();
        Intent chooser = shadowOf(c).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real mail intent sits inside the chooser. Its mailto URI must contain the support
        // address after "&to=", the app name as subject and the typed text as body.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        String uri = mail.getData().toString();
        assertTrue(uri, uri.contains("&to=" + ctx.getString(R.string.Email)));
        assertTrue(uri, uri.contains("subject=" + ctx.getString(R.string.app_name)));
        assertTrue(uri, uri.contains("body=Bonjour"));
    }

    @Test
    public void contactWithEmptyMessageSendsNothing() {
        Contact c = Robolectric.buildActivity(Contact.class).setup().get();
        // No message is typed, so the send must start nothing and mark the field with the
        // empty-field error.
        c.findViewById(R.id.contactEnvoyer).performClick();
        assertNull(shadowOf(c).getNextStartedActivity());
        assertEquals("Ce champ ne doit pas être vide", field(c, R.id.contactMessage).getError().toString());
    }
}
