/*
 * Robolectric tests for the figures derived from the stored profile, and for two wizard checks.
 * profile() writes start weight 80, target 72 and age 30, together with the sex, current weight
 * and height each test passes in, and returns the preferences. Each test then builds a screen that
 * reads those values. HomePage computes BMI, target weight, body fat and the gap to the target.
 * ImcActivity highlights a BMI band. ImgActivity picks its texts by sex. Page2Activity validates
 * the target weight and Page5Activity stores the sex.
 */
package com.quanenex.workoutVentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.quanenex.workoutVentre.Parametres.ImcActivity;
import com.quanenex.workoutVentre.Parametres.ImgActivity;
import com.quanenex.workoutVentre.UserInfo.Page2Activity;
import com.quanenex.workoutVentre.UserInfo.Page5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wizard's checks, and the BMI and body-fat figures that the home page and its screens show. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {

    /**
     * commit makes the values readable before the next activity is built. The same preferences
     * object is returned so a test can add keys to it.
     */
    private static SharedPreferences profile(String sexe, String poids, String taille) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("profil", Context.MODE_PRIVATE);
        prefs.edit().putString("PoidsDepart", "80").putString("PoidsActuel", poids).putString("PoidsObjectifAjouter", "72")
                .putString("Taille", taille).putString("Age", "30").putString("Sexe", sexe).commit();
        return prefs;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeComputesBmiTargetAndBodyFatBySex() {
        SharedPreferences prefs = profile("Homme", "80", "180");
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // The BMI is 80 / 1.8² = 80 / 3.24 = 24.69, shown as 24.7. The gap of 8.0 kg equals 80
        // minus the stored target of 72.
        assertEquals("24.7", text(home, R.id.IMCUser));
        assertEquals("72.5 kg", text(home, R.id.poidsObjectifcalculer));
        assertEquals("20.3 %", text(home, R.id.ImGUser));
        assertEquals("8.0 kg", text(home, R.id.EcartpoidstUser));
        // The home page also writes its body-fat text, percent sign included, back to the profile
        // as IMGuser.
        assertEquals("20.3 %", prefs.getString("IMGuser", ""));

        profile("Femme", "80", "165");
        home = Robolectric.buildActivity(HomePage.class).setup().get();
        // For a woman 165 cm tall, 80 / 1.65² = 80 / 2.7225 = 29.38, which shows as 29.4.
        assertEquals("29.4", text(home, R.id.IMCUser));
        assertEquals("59.0 kg", text(home, R.id.poidsObjectifcalculer));
        assertEquals("36.8 %", text(home, R.id.ImGUser));
    }

    @Test
    public void bmiScreenMarksTheBandAndTheWeightAboveTheRange() {
        profile("Homme", "90", "180").edit().putString("IMCuser", "27.8").commit();
        ImcActivity imc = Robolectric.buildActivity(ImcActivity.class).setup().get();
        // The band for the stored BMI of 27.8 gets the highlight colour, while the band before it
        // has no background at all.
        int marked = imc.getResources().getColor(R.color.backgroud);
        assertEquals(marked, ((ColorDrawable) imc.findViewById(R.id.a3).getBackground()).getColor());
        assertNull(imc.findViewById(R.id.a2).getBackground());
        // At 180 cm, 18.5 × 3.24 = 59.9 and 25 × 3.24 = 81.0. The 90 kg profile therefore sits 90
        // − 81 = 9.0 kg above the range.
        assertEquals("59.9 - 81.0 kg", text(imc, R.id.idForme));
        assertEquals("9.0 kg", text(imc, R.id.idSurpoids));

        imc.findViewById(R.id.contacter).performClick();
        Intent mail = shadowOf(imc).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void bodyFatScreenUsesTheBandsOfTheStoredSex() {
        profile("Femme", "80", "165").edit().putString("IMGuser", "28.5 %").commit();
        ImgActivity img = Robolectric.buildActivity(ImgActivity.class).setup().get();
        // The same stored 28.5 % picks different band and advice strings for a woman and for a
        // man.
        assertEquals(img.getString(R.string.info22), text(img, R.id.info222));
        assertEquals(img.getString(R.string.infoIMG2), text(img, R.id.AvisIMG));

        profile("Homme", "80", "180").edit().putString("IMGuser", "28.5 %").commit();
        img = Robolectric.buildActivity(ImgActivity.class).setup().get();
        assertEquals(img.getString(R.string.infoH3), text(img, R.id.info333));
        assertEquals(img.getString(R.string.infoIMG3), text(img, R.id.AvisIMG));
    }

    @Test
    public void wizardRefusesATargetAboveTheStartWeight() {
        // Blank sex and height are enough here, since only the weights matter for page two's
        // check. The start weight is 80.
        profile("", "80", "");
        Page2Activity page2 = Robolectric.buildActivity(Page2Activity.class).setup().get();
        TextInputLayout target = page2.findViewById(R.id.textPoidsObjectif);
        target.getEditText().setText("85");
        // A target of 85 is above the start weight, so it sets the error and starts nothing. A
        // target of 72 is then accepted and stored.
        page2.findViewById(R.id.idSuivant1).performClick();
        assertEquals("Votre objectif de poids doit être inférieur à votre poids actuel :", target.getError().toString());
        assertNull(shadowOf(page2).getNextStartedActivity());

        target.getEditText().setText("72");
        page2.findViewById(R.id.idSuivant1).performClick();
        assertEquals("72", page2.getSharedPreferences("profil", Context.MODE_PRIVATE).getString("PoidsObjectifAjouter", ""));
    }

    @Test
    public void lastWizardStepStoresTheSexAndOpensHome() {
        Page5Activity page5 = Robolectric.buildActivity(Page5Activity.class).setup().get();
        // The male button both stores "Homme" and opens the home page.
        page5.findViewById(R.id.BtnHomme).performClick();
        assertEquals("Homme", page5.getSharedPreferences("profil", Context.MODE_PRIVATE).getString("Sexe", ""));
        assertEquals(HomePage.class.getName(), shadowOf(page5).getNextStartedActivity().getComponent().getClassName());
    }
}
