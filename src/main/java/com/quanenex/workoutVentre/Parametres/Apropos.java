/*
 * About-screen wiring: onCreate builds the ad request, the version label and one reusable view
 * intent, and the button's listener sets that intent's web address on each tap. The action bar's
 * up arrow and the system back key both go through Backhome, so leaving this screen closes it and
 * opens HomePage rather than returning to the previous screen.
 */
package com.quanenex.workoutVentre.Parametres;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenex.workoutVentre.BuildConfig;
import com.quanenex.workoutVentre.HomePage;
import com.quanenex.workoutVentre.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * About screen: shows the version label and a banner ad, and opens the privacy policy page
 * through ACTION_VIEW.
 */
public class Apropos extends AppCompatActivity {
    private TextView textView;
    /**
     * Created once in onCreate with no data; the click listener sets its URI before every launch,
     * so it must exist before the button can be tapped.
     */
    Intent privacyIntent;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_a_propos);

        //Int Pub
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        privacyIntent = new Intent(Intent.ACTION_VIEW);

        textView = findViewById(R.id.versionName);
        // The label reads "1.4-4", the version name and code of this build.
        textView.setText("Version de l'application : " + BuildConfig.VERSION_NAME + "-" + BuildConfig.VERSION_CODE);

        Button privacy = findViewById(R.id.privacypolicy);

        privacy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                privacyIntent.setData(Uri.parse("https://developer.example/privacy-policy"));
                startActivity(privacyIntent);
            }
        });
    }//end created

    //----------------------- button retour ActionBar -----------------------
    private void Backhome() {
        // finish() only marks this activity to close once control returns to the framework, so the
        // startActivity call after it still launches HomePage.
        finish();
        startActivity(new Intent(this, HomePage.class));
    }

    //----------------------- button retour ActionBar -----------------------
    @Override
    public boolean onSupportNavigateUp() {

        // Returning true tells the action bar the up press was handled.
        Backhome();
        return true;
    }

    //button de retour
    @Override
    public void onBackPressed() {

        // super.onBackPressed() is not called, so the default back behaviour is replaced by the
        // jump to HomePage.
        Backhome();
    }


} //class
