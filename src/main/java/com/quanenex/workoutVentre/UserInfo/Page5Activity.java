/*
 * Last setup step. One of two buttons stores "Femme" or "Homme" under "Sexe" in the "profil"
 * preferences, starts HomePage and then shows an interstitial ad if one has loaded. The
 * interstitial is requested in onCreate, and its load callback sets or clears mInterstitialAd,
 * which the click handlers read. There is no validation step, so a click saves at once. Back and
 * up start Page4Activity.
 */
package com.quanenex.workoutVentre.UserInfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenex.workoutVentre.HomePage;
import com.quanenex.workoutVentre.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Page5Activity extends AppCompatActivity {
    private Button FEMME;
    private Button HOMME;

    private AdView mAdView;


    /**
     * Null until the asynchronous load succeeds, and null again after a failed load. The click
     * handlers check it before showing the ad.
     */
    private InterstitialAd mInterstitialAd;



    //************************************************************
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialise laccueil de page
        setContentView(R.layout.activity_page5);




        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Reuses the banner's AdRequest, and takes the ad unit from the ads_Interstitial string
        // resource.
        InterstitialAd.load(this,getResources().getString(R.string.ads_Interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });



        FEMME = findViewById(R.id.BtnFemme);
        HOMME = findViewById(R.id.BtnHomme);
        // One editor is created here and shared by both listeners. Each click puts its value and
        // applies it, so the button pressed last decides the stored value.
        SharedPreferences sharedPref = this.getSharedPreferences("profil", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorPref = sharedPref.edit();
        //**************************************************************
        FEMME.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorPref.putString("Sexe", "Femme");
                editorPref.apply();
                // HomePage is started before the ad check, so the profile is saved and navigation
                // happens whether or not an ad is ready.
                Intent NewIntent = new Intent(Page5Activity.this, HomePage.class);
                startActivity(NewIntent);

                // If the load has not finished, or has failed, the click only writes a debug log
                // line.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(Page5Activity.this);

                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }


            }
        });
        //**************************************************************
        HOMME.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorPref.putString("Sexe", "Homme");
                editorPref.apply();
                Intent NewIntent = new Intent(Page5Activity.this, HomePage.class);
                startActivity(NewIntent);

                if (mInterstitialAd != null) {
                    mInterstitialAd.show(Page5Activity.this);

                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }


            }
        });


    }


    //************************************************************
    private void Backhome() {
        // Back and up both start Page4Activity instead of using the default back handling.
        Intent intent = new Intent(this, Page4Activity.class);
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
