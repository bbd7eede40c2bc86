package com.quanenex.workoutVentre.Parametres;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenex.workoutVentre.HomePage;
import com.quanenex.workoutVentre.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Profile editing: shows the "profil" preferences written by Page1..Page5, saves the changed
 * values under the same keys, then opens HomePage, which recomputes BMI and body fat.
 */
public class ProfilActivity extends AppCompatActivity {
    private TextInputLayout TextPoidsDepart, TextPoidsActuel, TextPoidsObjectif, TextTaille, TextAge;
    private RadioButton FEMME, HOMME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profil);

        TextPoidsDepart = findViewById(R.id.profilPoidsDepart);
        TextPoidsActuel = findViewById(R.id.profilPoidsActuel);
        TextPoidsObjectif = findViewById(R.id.profilPoidsObjectif);
        TextTaille = findViewById(R.id.profilTaille);
        TextAge = findViewById(R.id.profilAge);
        FEMME = findViewById(R.id.profilFemme);
        HOMME = findViewById(R.id.profilHomme);

        //SharedPreferences, relues a chaque ouverture
        SharedPreferences prefs = getSharedPreferences("profil", Context.MODE_PRIVATE);
        TextPoidsDepart.getEditText().setText(prefs.getString("PoidsDepart", ""));
        TextPoidsActuel.getEditText().setText(prefs.getString("PoidsActuel", ""));
        TextPoidsObjectif.getEditText().setText(prefs.getString("PoidsObjectifAjouter", ""));
        TextTaille.getEditText().setText(prefs.getString("Taille", ""));
        TextAge.getEditText().setText(prefs.getString("Age", ""));
        String Sexe = prefs.getString("Sexe", "");
        FEMME.setChecked(Sexe.equals("Femme"));
        HOMME.setChecked(Sexe.equals("Homme"));

        Button enregistrer = findViewById(R.id.profilEnregistrer);
        enregistrer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidatorTotal();
            }
        });
    }

    //************************************************************
    /**
     * Only an empty field is refused, with the same message as the profile pages.
     */
    private boolean validateChamp(TextInputLayout champ) {
        if (valeur(champ).isEmpty()) {
            champ.setError("Ce champ ne doit pas être vide");
            return false;
        } else {
            champ.setError(null);
            return true;
        }
    }

    private String valeur(TextInputLayout champ) {
        return champ.getEditText().getText().toString().trim();
    }

    //************************************************************
    public void ValidatorTotal() {
        // Every field is checked, so each empty one shows its own error.
        boolean valide = validateChamp(TextPoidsDepart);
        valide = validateChamp(TextPoidsActuel) && valide;
        valide = validateChamp(TextPoidsObjectif) && valide;
        valide = validateChamp(TextTaille) && valide;
        valide = validateChamp(TextAge) && valide;
        if (!valide) {
            return;
        }

        // sauvegarde shared preference
        SharedPreferences sharedPref = getSharedPreferences("profil", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorPref = sharedPref.edit();
        editorPref.putString("PoidsDepart", valeur(TextPoidsDepart));
        editorPref.putString("PoidsActuel", valeur(TextPoidsActuel));
        editorPref.putString("PoidsObjectifAjouter", valeur(TextPoidsObjectif));
        editorPref.putString("Taille", valeur(TextTaille));
        editorPref.putString("Age", valeur(TextAge));
        // With neither button checked the stored Sexe is left as it is.
        if (FEMME.isChecked()) {
            editorPref.putString("Sexe", "Femme");
        } else if (HOMME.isChecked()) {
            editorPref.putString("Sexe", "Homme");
        }
        editorPref.apply();

        Backhome();
    }

    //----------------------- button retour ActionBar -----------------------
    private void Backhome() {
        // HomePage reads the preferences again in its onCreate.
        finish();
        startActivity(new Intent(this, HomePage.class));
    }

    //----------------------- button retour ActionBar -----------------------
    @Override
    public boolean onSupportNavigateUp() {
        Backhome();
        return true;
    }

    //button de retour
    @Override
    public void onBackPressed() {
        Backhome();
    }
}
