/*
 * Second setup step. It reads a target weight and checks it against the 30 to 350 range and
 * against the starting weight that Page1Activity saved in the "profil" preferences. If both checks
 * pass, it stores the target under "PoidsObjectifAjouter" and opens Page3Activity. The Next button
 * and confirmInputPoids both go through ValidatorTotal, which saves and moves on only when
 * validatePoids returns true. Back and up start Page1Activity.
 */
package com.quanenex.workoutVentre.UserInfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenex.workoutVentre.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.textfield.TextInputLayout;

public class Page2Activity extends AppCompatActivity {
    private TextInputLayout TextInputPoids;
    private String PoidsObjectif;

    private Button TextRetour;
    private String shrdPoidsDepart;

    private Button TextSuivant;

    private AdView mAdView;

    //************************************************************
    @Override


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialise laccueil de page
        setContentView(R.layout.activity_page2);

        // AdMOB**********************************************************
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //************************************************
        // appel au input de poids objectif

        TextInputPoids = findViewById(R.id.textPoidsObjectif);
        //**************************************************************
        TextSuivant = findViewById(R.id.idSuivant1);
        // Exceptions from validation are shown as a toast, such as a NumberFormatException from
        // Float.parseFloat on text that is not a number.
        TextSuivant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ValidatorTotal();
                } catch (Exception e) {

                    Toast.makeText(Page2Activity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    //************************************************************
    private boolean validatePoids() {

        // Reads the starting weight on every call, so the check uses whatever Page1Activity last
        // saved.
        SharedPreferences poidsDepartPref = getSharedPreferences("profil", Context.MODE_PRIVATE);
        shrdPoidsDepart = poidsDepartPref.getString("PoidsDepart", "");

        // Requires "PoidsDepart" to hold a number. With the default "" this throws
        // NumberFormatException, which reaches the button's toast.
        float Poids_depart = Float.parseFloat(shrdPoidsDepart);
        String PoidsObjectif = TextInputPoids.getEditText().getText().toString().trim();

        if (PoidsObjectif.isEmpty()) {
            TextInputPoids.setError("Ce champ ne doit pas être vide");
            return false;
        } else if (Float.parseFloat(PoidsObjectif) > 350) {
            TextInputPoids.setError("Quel poids avez-vous ? " + PoidsObjectif + " :o ");
            return false;

        } else if (Float.parseFloat(PoidsObjectif) < 30) {
            TextInputPoids.setError("C'est un peu léger, non? Votre poids doit dépaser 30 kg");
            return false;
        } else if (Poids_depart < Float.parseFloat(PoidsObjectif))
        {
            TextInputPoids.setError("Votre objectif de poids doit être inférieur à votre poids actuel :");
            return false;
        }

        else {
            TextInputPoids.setError(null);
            return true;
        }

    }

    //************************************************************
    public void confirmInputPoids (View v) {
            ValidatorTotal();
    }

    //************************************************************
    public void ValidatorTotal() {//*************************************
        if (!validatePoids()) {

            return;
        } else {


                    //************************************************************
                    // sauvegarde shared preference

                        PoidsObjectif = TextInputPoids.getEditText().getText().toString();

                        // Shares the "profil" file with the other setup pages; apply writes the
                        // change in the background.
                        SharedPreferences poidsObjectifPref = this.getSharedPreferences("profil", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editorPref = poidsObjectifPref.edit();
                        editorPref.putString("PoidsObjectifAjouter", PoidsObjectif);
                        editorPref.apply();
                        //************************************************************

                        Intent intent = new Intent(this, Page3Activity.class);
                        startActivity(intent);

        }
    }




    //************************************************************
    private void Backhome() {
        // Back and up both start Page1Activity instead of using the default back handling.
        Intent intent = new Intent(this, Page1Activity.class);
        startActivity(intent);

    }
    //************************************************************
    public boolean onSupportNavigateUp() {
        Backhome();
        return true;
    }
    //************************************************************
    @Override
    public void onBackPressed() {
        Backhome();

    }
}
