/*
 * Third setup step. It reads a height, accepts values from 30 to 250 inclusive, stores the text
 * under "Taille" in the "profil" preferences and opens Page4Activity. The Next view and
 * confirmInputPoids both call ValidatorTotal, which writes nothing unless validateTaille returns
 * true. Back and up start Page2Activity.
 */
package com.quanenex.workoutVentre.UserInfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenex.workoutVentre.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.textfield.TextInputLayout;

public class Page3Activity extends AppCompatActivity {
    private TextInputLayout TextTaille;
    /**
     * A TextView rather than a Button; this activity only uses it to take a click listener.
     */
    private TextView TextSuivant;
    private TextView TextRetour;

    private String Taille;

    private AdView mAdView;

    //************************************************************
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialise laccueil de page
        setContentView(R.layout.activity_page3);



        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        //************************************************
        // appel au input de taille

        TextTaille = findViewById(R.id.textTaille);
        //**************************************************************
        TextSuivant = findViewById(R.id.idSuivant1);
        // Non-numeric input makes Float.parseFloat throw inside validation, and the exception
        // message is shown as a toast.
        TextSuivant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ValidatorTotal();
                } catch (Exception e) {

                    Toast.makeText(Page3Activity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    //************************************************************
    public void confirmInputPoids(View v) {
        ValidatorTotal();
    }

    //************************************************************
    private boolean validateTaille() {
        // Example: "175" passes, "251" fails the upper bound and "29" fails the lower one. The
        // bounds 30 and 250 themselves are accepted.
        String Taille = TextTaille.getEditText().getText().toString().trim();

        if (Taille.isEmpty()) {
            TextTaille.setError("Ce champ ne doit pas être vide");
            return false;
        } else if (Float.parseFloat(Taille) > 250) {
            TextTaille.setError("Quel taille avez-vous ? " + Taille + " :o ");
            return false;

        } else if (Float.parseFloat(Taille) < 30) {
            TextTaille.setError("ça semble petit. Votre taille devrait atteindre au moins 50 cm");
            return false;
        } else {
            TextTaille.setError(null);
            return true;
        }
    }

    //************************************************************
    public void ValidatorTotal() {//*************************************
        if (!validateTaille()) {

            return;
        } else {
            //************************************************************
            // sauvegarde shared preference

            Taille = TextTaille.getEditText().getText().toString();

            // Page3Activity.MODE_PRIVATE is the inherited Context constant, the same mode the
            // other pages use to open "profil".
            SharedPreferences sharedPref = getSharedPreferences("profil", Page3Activity.MODE_PRIVATE);
            SharedPreferences.Editor editorPref = sharedPref.edit();
            editorPref.putString("Taille", Taille);
            editorPref.apply();
            Intent intent = new Intent(this, Page4Activity.class);
            startActivity(intent);


        }
    }
    //************************************************************

    private void Backhome() {
        // Back and up both start Page2Activity instead of using the default back handling.
        Intent intent = new Intent(this, Page2Activity.class);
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
