/*
 * Shows the stored IMG percentage and, based on the stored sex, fills three band labels,
 * highlights one of three bands and shows a matching advice text. Values come from the "profil"
 * preferences; parsing and band selection sit in one try block, and a failure is shown as a toast.
 * With no stored value it launches Page1Activity but still finishes onCreate. A button opens a
 * mail chooser for support, and back or up opens ProfilActivity.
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

public class ImgActivity extends AppCompatActivity {
    /**
     * Three bands, lowest first; at most one is coloured.
     */
    private LinearLayout A1,A2,A3;
    private TextView TextIMG;
    private TextView Text111,Text222,Text333;
    private TextView TextIMGAVIS;
    private String shrdIMG, shrdSexe;
    private Float ImgFloat;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_img);

        //Int Pub
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //verifier informaiton
        SharedPreferences prefs = getSharedPreferences("profil", Context.MODE_PRIVATE);
        shrdIMG = prefs.getString("IMGuser", "");
        // Only the exact strings "Femme" and "Homme" are handled; any other value, including the
        // empty default, leaves labels, bands and advice untouched.
        shrdSexe = prefs.getString("Sexe", "");

        A1 = findViewById(R.id.a1);
        A2 = findViewById(R.id.a2);
        A3 = findViewById(R.id.a3);
        TextIMGAVIS = findViewById(R.id.AvisIMG);
        TextIMG = findViewById(R.id.idIMGValeur);
        Text111 = findViewById(R.id.info111);
        Text222 = findViewById(R.id.info222);
        Text333 = findViewById(R.id.info333);

        // Page1Activity is started but onCreate continues; the empty value then fails to parse and
        // the catch shows the message.
        if (shrdIMG.isEmpty()) {
            startActivity(new Intent(this, Page1Activity.class));
        } else {
            TextIMG.setText(shrdIMG);
        }

        try {
            //img Origine
            ImgFloat = Float.parseFloat(shrdIMG.replace(",", ".").replace(" %", ""));

            if (shrdSexe.equals("Femme")) {
                Text111.setText(getResources().getString(R.string.info11));
                Text222.setText(getResources().getString(R.string.info22));
                Text333.setText(getResources().getString(R.string.info31));
                // First match wins: 25.0 lights A1, 25.1 to 30.0 light A2 and anything above 30
                // lights A3. Every real number matches, so the else toast fires only for NaN.
                if (ImgFloat <= 25.0) {
                    A1.setBackgroundColor(getResources().getColor(R.color.backgroud));
                    TextIMGAVIS.setText(getResources().getString(R.string.infoIMG1));
                } else if (25.0 <= ImgFloat && ImgFloat <= 30.0) {
                    A2.setBackgroundColor(getResources().getColor(R.color.backgroud));
                    TextIMGAVIS.setText(getResources().getString(R.string.infoIMG2));
                } else if (30.0 < ImgFloat) {
                    A3.setBackgroundColor(getResources().getColor(R.color.backgroud));
                    TextIMGAVIS.setText(getResources().getString(R.string.infoIMG3));
                } else {
                    Toast.makeText(ImgActivity.this, "" + ImgFloat, Toast.LENGTH_SHORT).show();
                }
            } else if (shrdSexe.equals("Homme")) {
                Text111.setText(getResources().getString(R.string.infoH1));
                Text222.setText(getResources().getString(R.string.infoH2));
                Text333.setText(getResources().getString(R.string.infoH3));
                // Same chain with 15 and 20 as bounds: 15.0 lights A1, 20.0 lights A2 and 20.1
                // lights A3.
                if (ImgFloat <= 15.0) {
                    A1.setBackgroundColor(getResources().getColor(R.color.backgroud));
                    TextIMGAVIS.setText(getResources().getString(R.string.infoIMG1));
                } else if (15.0 <= ImgFloat && ImgFloat <= 20.0) {
                    A2.setBackgroundColor(getResources().getColor(R.color.backgroud));
                    TextIMGAVIS.setText(getResources().getString(R.string.infoIMG2));
                } else if (20.0 < ImgFloat) {
                    A3.setBackgroundColor(getResources().getColor(R.color.backgroud));
                    TextIMGAVIS.setText(getResources().getString(R.string.infoIMG3));
                } else {
                    Toast.makeText(ImgActivity.this, "" + ImgFloat, Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e) {
            // Reached when the value does not parse; labels, bands and advice then keep their
            // layout defaults.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        //envoi d'un mail au support
        Button envoiNotif = findViewById(R.id.contacter);
        envoiNotif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Same mailto layout as the IMC screen, with "IMG" at the end of the body instead.
                intent.setData(Uri.parse("mailto:?subject=" + getResources().getString(R.string.app_name) + "&body="+"\n\n\n\n\n\nVersion de l'app : " + BuildConfig.VERSION_NAME + " - " + BuildConfig.VERSION_CODE + "- IMG" +"&to=contact@developer.example"));
                startActivity(Intent.createChooser(intent, "Send mail..."));

            }
        });
    }//end creaed

    //----------------------- button retour ActionBar -----------------------
    private void Backhome() {
        // Starts ProfilActivity without finishing this screen.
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

        // Back never uses the default behaviour; it always goes through Backhome.
        Backhome();
    }

}// END CLASS
