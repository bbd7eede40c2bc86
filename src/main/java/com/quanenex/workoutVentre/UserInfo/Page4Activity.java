/*
 * Fourth setup step. It reads an age, requires only that the trimmed field is not empty, stores
 * the text under "Age" in the "profil" preferences and opens Page5Activity. The Next view and
 * confirmInputPoids both call ValidatorTotal, which saves and navigates only after validateTaille
 * succeeds. Back and up start Page3Activity.
 */
package com.quanenex.workoutVentre.UserInfo;

import android.app.DatePickerDialog;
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

public class Page4Activity extends AppCompatActivity {
    private TextInputLayout TextAge;
    private TextView TextSuivant;
    private String Age;
    private TextView mDisplayDate;
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    private static final String TAG = "SplashActivity";

    private AdView mAdView;


    //************************************************************
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialise laccueil de page
        setContentView(R.layout.activity_page4);







        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //************************************************
        // appel au input de l'âge

        TextAge = findViewById(R.id.textAge);
        //**************************************************************
        TextSuivant = findViewById(R.id.idSuivant1);
        // Validation here does no number parsing, but any exception from ValidatorTotal is still
        // caught and shown as a toast.
        TextSuivant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ValidatorTotal();
                } catch (Exception e) {

                    Toast.makeText(Page4Activity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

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
        // Any non-empty text is accepted, including text that is not a number, such as "abc". A
        // field holding only spaces counts as empty because of the trim.
        String Age = TextAge.getEditText().getText().toString().trim();

        if (Age.isEmpty()) {
            TextAge.setError("Ce champ ne doit pas être vide");
            return false;
        } else {
            TextAge.setError(null);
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

            Age = TextAge.getEditText().getText().toString();

            // Same "profil" file as the other setup pages; apply saves the change asynchronously.
            SharedPreferences sharedPref = getSharedPreferences("profil", Page4Activity.MODE_PRIVATE);
            SharedPreferences.Editor editorPref = sharedPref.edit();
            editorPref.putString("Age", Age);
            editorPref.apply();
            Intent intent = new Intent(this, Page5Activity.class);
            startActivity(intent);


        }
    }
    //************************************************************

    private void Backhome() {
        // Back and up both start Page3Activity instead of using the default back handling.
        Intent intent = new Intent(this, Page3Activity.class);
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
