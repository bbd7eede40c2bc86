/*
 * Shows the stored IMC value, highlights the band it falls in and derives a target weight range
 * and excess weight from the stored height and weight. onCreate reads four strings from the
 * "profil" preferences, parses them inside one try block and fills the text views; any parse
 * failure stops the remaining steps and shows the exception message as a toast. When no IMC value
 * is stored, it launches Page1Activity but still runs the rest of onCreate. A button opens a mail
 * chooser for support, and back or up opens ProfilActivity.
 */
package com.quanenex.workoutVentre.Parametres;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenex.workoutVentre.BuildConfig;
import com.quanenex.workoutVentre.R;
import com.quanenex.workoutVentre.UserInfo.Page1Activity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class ImcActivity extends AppCompatActivity {
    /**
     * Six band rows, ordered from the lowest band (A1) to the highest (A6); the if/else chain
     * colours at most one of them.
     */
    private LinearLayout A1,A2,A3,A4,A5,A6;

    private TextView TextIMC,TextIdeal;
    private TextView TextForme, TextSurpoids;

    private String shrdIMC,shrdTaille, shrdPoidsActuel,shrdPoidObjectif;

    private Float ImcFloat;
    private Float TailleFloat= null;
    private Float PoidsActuel, PoidsMin, PoidsMax, ValeurTaille= null;
    private Float NvValeurTaille = null;
    private String MinPoids,MaxPoids;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_imc);

        //Int Pub
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        TextIMC = findViewById(R.id.idIMCValeur);
        TextIdeal = findViewById(R.id.idIdeal);
        TextForme = findViewById(R.id.idForme);
        TextSurpoids = findViewById(R.id.idSurpoids);

        A1= findViewById(R.id.a1);
        A2 = findViewById(R.id.a2);
        A3 = findViewById(R.id.a3);
        A4 = findViewById(R.id.a4);
        A5 = findViewById(R.id.a5);
        A6 = findViewById(R.id.a6);

        //verifier informaiton
        SharedPreferences prefs = getSharedPreferences("profil", Context.MODE_PRIVATE);
        // Missing keys default to an empty string, which none of the parses below accept.
        shrdIMC = prefs.getString("IMCuser", "");
        shrdTaille = prefs.getString("Taille", "");
        shrdPoidsActuel = prefs.getString("PoidsActuel", "");
        shrdPoidObjectif= prefs.getString("poidObjectif","");
        // The objective weight is shown exactly as stored, even when empty, before any check.
        TextIdeal.setText(shrdPoidObjectif);

        // Page1Activity is launched but this method keeps going; the empty value then fails to
        // parse and the catch shows its message.
        if (shrdIMC.isEmpty()) {
            startActivity(new Intent(this, Page1Activity.class));
        } else {
            TextIMC.setText(shrdIMC);
        }

        try {
            //IMC Origine
            ImcFloat = Float.parseFloat(shrdIMC.replace(",", "."));

            // Bounds overlap and the first matching branch wins: 18.5 lights A1, 25.0 lights A2,
            // 30.0 lights A3, 35.0 lights A4 and 40.0 lights A5. Every real number matches some
            // branch, so the else toast is reached only for NaN.
            if (ImcFloat <= 18.5) {
                A1.setBackgroundColor(getResources().getColor(R.color.backgroud));
            } else if (18.50 <= ImcFloat && ImcFloat <= 25.0) {
                A2.setBackgroundColor(getResources().getColor(R.color.backgroud));
            } else if (25.0 <= ImcFloat && ImcFloat <= 30.0) {
                A3.setBackgroundColor(getResources().getColor(R.color.backgroud));
            } else if (30.0 <= ImcFloat && ImcFloat <= 35.0) {
                A4.setBackgroundColor(getResources().getColor(R.color.backgroud));
            } else if (35.0 <= ImcFloat && ImcFloat <= 40.0) {
                A5.setBackgroundColor(getResources().getColor(R.color.backgroud));
            } else if (40.0 < ImcFloat) {
                A6.setBackgroundColor(getResources().getColor(R.color.backgroud));
            } else {
                Toast.makeText(ImcActivity.this, "" + ImcFloat, Toast.LENGTH_SHORT).show();
            }//end IMC

            //remlir les calcul
            PoidsActuel = Float.valueOf(shrdPoidsActuel);
            // Weight and height are parsed as stored, with no comma replacement, so a decimal
            // comma throws here and skips the rest of the block; height is divided by 100,
            // treating it as centimetres.
            ValeurTaille = Float.valueOf(shrdTaille);
            ValeurTaille /= 100.0F;
            NvValeurTaille = (float) Math.pow(ValeurTaille, 2);
            // The range is height squared times 18.5 and 25.0: 200 cm gives 2.0 m, then 4.0, so
            // 74.0 to 100.0 kg.
            PoidsMin = (NvValeurTaille * 18.50f);
            PoidsMax = (NvValeurTaille * 25.0f);
            // String.format uses the default locale, so on a French-locale device the separator is
            // a comma, for example "74,0 - 100,0 kg".
            MinPoids = String.format("%.01f", PoidsMin);
            MaxPoids = String.format("%.01f", PoidsMax);
            TextForme.setText(MinPoids + " - " + MaxPoids + " kg");

            //surpoids
            Float MesureSurpoids = (PoidsActuel) - (PoidsMax);
            // Excess is current weight minus the upper bound: in the 200 cm example, 104 kg shows
            // "4.0 kg", and any weight at or under 100 kg shows "0 kg".
            if (MesureSurpoids > 0) {
                String SurPOIDS = String.format("%.01f", MesureSurpoids);
                TextSurpoids.setText(SurPOIDS + " kg");
            } else {
                TextSurpoids.setText("0 kg");
            }

        }catch (Exception e) {
            // Any failure in the block lands here, and views not yet filled keep their layout
            // defaults.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        //envoi d'un mail au support
        Button envoiNotif = findViewById(R.id.contacter);
        envoiNotif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The subject, body and recipient go as mailto query parameters. The body ends
                // with the version name and code plus "IMC", which names the sending screen.
                intent.setData(Uri.parse("mailto:?subject=" + getResources().getString(R.string.app_name) + "&body="+"\n\n\n\n\n\nVersion de l'app : " + BuildConfig.VERSION_NAME + " - " + BuildConfig.VERSION_CODE + "- IMC" +"&to=contact@developer.example"));
                // createChooser shows an app picker every time instead of going straight to a
                // default mail app.
                startActivity(Intent.createChooser(intent, "Send mail..."));

            }
        });
    }//end created

    //----------------------- button retour ActionBar -----------------------
    private void Backhome() {
        // Opens ProfilActivity without finishing this screen.
        startActivity(new Intent(this, ProfilActivity.class));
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

        // Default back handling is not called; back always leads to ProfilActivity.
        Backhome();
    }



} // END CLASS
