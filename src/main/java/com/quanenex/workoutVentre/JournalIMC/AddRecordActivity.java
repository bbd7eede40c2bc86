/*
 * Lets the user log a new weight entry. The screen opens on the weight stored under "PoidsActuel"
 * in the "profil" preferences, and a ruler widget rewrites that text as it moves. Tapping the add
 * button saves a record through PersonDBHelper, stores the chosen weight back into the preferences
 * and opens ProfilActivity. An interstitial ad is then shown only if it has already finished
 * loading. Ads load in the background during onCreate, so an early tap saves without any ad.
 */
package com.quanenex.workoutVentre.JournalIMC;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenex.workoutVentre.JournalIMC.Utils.PersonDBHelper;
import com.quanenex.workoutVentre.JournalIMC.model.Person;
import com.quanenex.workoutVentre.Parametres.ProfilActivity;
import com.quanenex.workoutVentre.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.qindachang.widget.RulerView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddRecordActivity extends AppCompatActivity {

    private ImageButton mAddBtn;
    private PersonDBHelper dbHelper;
    private TextView poids;
    private EditText commentaire;

    /**
     * Null until the load callback delivers an ad, and set back to null if loading fails; the
     * click handler checks it before calling show.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    private EditText mNameEditText;
    private EditText mImageEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poids_add);

        // AdMob
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        String ads_int = getResources().getString(R.string.ads_Interstitial);
        // Loaded once per onCreate, reusing the banner's request; the result arrives later through
        // the callback.
        InterstitialAd.load(this, ads_int, adRequest,new InterstitialAdLoadCallback(){
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd){
                mInterstitialAd = interstitialAd;
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError){
                mInterstitialAd = null;
            }
        });

        SharedPreferences profilPrefs = getSharedPreferences("profil", MODE_PRIVATE);
        // Falls back to "70" when no weight has been saved yet; the value must parse as a float at
        // the parse further down.
        String poidsEnregistre = profilPrefs.getString("PoidsActuel", "70");
        poids = findViewById(R.id.Idpoids);
        commentaire = findViewById(R.id.Idcommentaire);
        mAddBtn = findViewById(R.id.addNewUserButton);
        poids.setText(poidsEnregistre);

        mAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving runs first, so the record is written and ProfilActivity is started
                // whether or not an ad is ready.
                savePerson();
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(AddRecordActivity.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });

        // Reads back the text just set from preferences, so a stored value that is not a plain
        // number throws NumberFormatException here.
        Float poidsInitial = Float.parseFloat(poids.getText().toString().trim());
        // Ruler view
        RulerView softStepRulerView = findViewById(R.id.rulerView_weight);
        // The ruler starts at the stored weight and covers 30 to 350 in steps of 0.1.
        softStepRulerView.setValue(poidsInitial,30, 350, (float) 0.1);
        softStepRulerView.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Writes bare number text such as "72.5" with no unit, which is the form that
                // savePerson and the next visit's parse expect.
                poids.setText(Float.toString(value));
            }
        });

    }

    private void savePerson(){
        // h is the 1-12 hour, so 12:30 PM is written as "12:30 PM".
        String dateLogged = new SimpleDateFormat("yyyy-MM-dd h:mm a").format(new Date());
        // The image slot gets the literal "-".
        String image = "-";
        String poidsaved = poids.getText().toString().trim();
        // Adds the unit for the stored record, so "72.5" becomes "72.5 kg".
        String name = poidsaved + " kg";
        String occupation = commentaire.getText().toString().trim();

        dbHelper = new PersonDBHelper(this);

        // adding new record to database
        Person person = new Person(occupation,name,dateLogged,image);

        // The constructor gets the comment first, then the weight with its unit, then the
        // timestamp, then the image placeholder.
        dbHelper.saveNewPerson(person);

        // Update SharedPreferences pour synchronisation
        SharedPreferences profilPrefs = getSharedPreferences("profil",MODE_PRIVATE);
        SharedPreferences.Editor editor_p = profilPrefs.edit();
        // poids holds no unit, so the replace normally changes nothing and "72.5" is stored, ready
        // to be parsed on the next onCreate.
        editor_p.putString("PoidsActuel",poidsaved.replace(" kg",""));
        editor_p.apply();

        goBackHome();
    }


    /**
     * Starts ProfilActivity without finishing this one, so this screen stays on the back stack.
     */
    private void goBackHome(){
        Intent intent = new Intent(this, ProfilActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

}
