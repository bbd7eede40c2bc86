/*
 * Shows the user's saved weights on the home screen and derives IMC, a target weight and an IMG
 * percentage from the profile kept in the "profil" SharedPreferences, then writes those three
 * results back to the same store. onCreate wires the views and ads and reads the profile strings.
 * Only when starting weight, height and sex are all present does it fill the text views and call
 * CalculIMC; any parse failure there is shown as a toast. Card and text clicks go through the
 * single onClick switch, which opens other screens and sometimes shows the interstitial ad. The
 * options menu, the back-press rule and the rating dialogs lead to mail, sharing, store links or
 * exiting the app.
 */
package com.quanenex.workoutVentre;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.quanenex.workoutVentre.JournalIMC.AddRecordActivity;
import com.quanenex.workoutVentre.JournalIMC.Journal_IMC;
import com.quanenex.workoutVentre.Parametres.Apropos;
import com.quanenex.workoutVentre.Parametres.AvisUsers;
import com.quanenex.workoutVentre.Parametres.ImcActivity;
import com.quanenex.workoutVentre.Parametres.ImgActivity;
import com.quanenex.workoutVentre.Parametres.ProfilActivity;
import com.quanenex.workoutVentre.UserInfo.Page1Activity;
import com.quanenex.workoutVentre.activities.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.DecimalFormat;

/**
 * The activity is its own click listener, so the cards and the history and add-weight texts all
 * share the switch on view id in onClick.
 */
public class HomePage extends AppCompatActivity implements View.OnClickListener{

    private TextView TextPoidsDepart, TextPoidsActuel, TextPoidsObjectif, TextEcartaObjectif, TextHistory, TextTitre, TextIMC, TextIMG, TextaddPoids, TextPoidsObjectifUser;
    private LinearLayout TextInfoIMC, TextInfoIMG;
    /**
     * Raw profile strings from preferences ("" when a key is absent), plus the formatted results
     * that CalculIMC saves back.
     */
    private String shrdPoidsDepart, shrdPoidsActuel, shrdPoidsObjectif, shrdPoidsObjectifUser, shrdSexe, shrdTaille, shrdAge, ValeurIMC, ValeurIMG, ValeurEcartFinal, poidObjectifALL;
    /**
     * Numeric working values for CalculIMC; NvValeurTaille first holds the height divided by 100
     * and is then overwritten with its square.
     */
    private float ValeurPoidsActuel, ValeurTaille, ValeurEcart, NVValeurImc, NvValeurTaille=0, poidObjectifFemme, poidObjectifHomme;
    private LinearLayout linearLayoutInfo;
    private CardView cardImc, cardImg, programme;
    private TextView plusInfoBtn;
    /**
     * Static, so the last back-press time outlives a single instance; onBackPressed compares it
     * against TIME_DELAY in milliseconds.
     */
    private static long back_pressed;
    private static final int TIME_DELAY = 2000;

    /**
     * One ACTION_VIEW intent shared by notePlayStore and plusapp, which only replace its data URI
     * before starting it.
     */
    Intent rateApp;

    //banniere Ads.
    private AdView mAdView;
    //interstitale Ads
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page);


        //Admob ads

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //Admob ads
        //banniere Ads
        mAdView = findViewById(R.id.adView);

        //ajouter une requete dans le cadre de la demande de publicite
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial is requested once per onCreate. mInterstitialAd stays null until
        // onAdLoaded runs, so ShowAds may find nothing to show.
        InterstitialAd.load(this,getResources().getString(R.string.ads_Interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                mInterstitialAd = null;

            }
        });


        rateApp = new Intent(Intent.ACTION_VIEW);
// card suggestion

        linearLayoutInfo = findViewById(R.id.plusInfo);

        // The extra-info panel starts hidden; PlusInfo and MoinsInfo switch it between shown and
        // hidden.
        linearLayoutInfo.setVisibility(View.GONE);
        // card
        cardImc = findViewById(R.id.Cardimc);
        cardImg = findViewById(R.id.Cardimg);
        programme = findViewById(R.id.programme);
        cardImg.setOnClickListener(this);
        cardImc.setOnClickListener(this);
        programme.setOnClickListener(this);


        TextTitre = findViewById(R.id.idTitre);
        TextPoidsDepart = findViewById(R.id.poidsDepartUser);
        TextPoidsActuel = findViewById(R.id.poidsActuelUser);
        TextPoidsObjectif = findViewById(R.id.poidsObjectifcalculer);
        TextPoidsObjectifUser = findViewById(R.id.poidsObjectifUser);
        TextEcartaObjectif = findViewById(R.id.EcartpoidstUser);
        TextIMC = findViewById(R.id.IMCUser);
        TextIMG = findViewById(R.id.ImGUser);
        TextInfoIMC = findViewById(R.id.imcText);
        TextInfoIMG = findViewById(R.id.imgText);


        //SharedPreferences
        SharedPreferences prefs = getSharedPreferences("profil", MODE_PRIVATE);

        // Every key defaults to "", and the isEmpty checks below rely on that default.
        shrdPoidsDepart = prefs.getString("PoidsDepart", "");
        shrdPoidsActuel = prefs.getString("PoidsActuel", "");
        shrdPoidsObjectif = prefs.getString("PoidsObjectif", "");
        shrdPoidsObjectifUser = prefs.getString("PoidsObjectifAjouter", "");
        shrdTaille = prefs.getString("Taille", "");
        shrdAge = prefs.getString("Age", "");
        shrdSexe = prefs.getString("Sexe", "");

        //Imc savoir plus
        TextHistory = findViewById(R.id.addPoids);
        TextaddPoids = findViewById(R.id.idHistorique);
        TextHistory.setOnClickListener(this);
        TextaddPoids.setOnClickListener(this);
        TextInfoIMC.setOnClickListener(this);
        TextInfoIMG.setOnClickListener(this);
        Button avisUser = findViewById(R.id.avisUsers);
        avisUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent avisUsers = new Intent(HomePage.this, AvisUsers.class);
                startActivity(avisUsers);
            }
        });


        // Only these three keys are checked. shrdPoidsActuel and shrdPoidsObjectifUser still go
        // through Float.parseFloat, so an empty or non-numeric value throws NumberFormatException,
        // which is caught below.
        if (!shrdPoidsDepart.isEmpty() && !shrdTaille.isEmpty() && !shrdSexe.isEmpty()) {
            try {
                TextPoidsDepart.setText(shrdPoidsDepart + " kg");
                TextPoidsActuel.setText(shrdPoidsActuel + " kg");
                TextPoidsObjectif.setText(shrdPoidsObjectif + " kg");
                TextPoidsObjectifUser.setText(shrdPoidsObjectifUser + " kg");
                // The gap is current weight minus the user's own target. For example, 81 - 75 = 6
                // is shown as "6.0 kg"; the default locale sets the decimal sign, so it may be a
                // comma.
                ValeurEcart = Float.parseFloat(shrdPoidsActuel) - Float.parseFloat(shrdPoidsObjectifUser);
                ValeurEcartFinal = String.format("%.01f", ValeurEcart);
                TextEcartaObjectif.setText(ValeurEcartFinal + " kg");
                // This runs last, so if an earlier parse throws, no IMC or IMG is shown or saved.
                CalculIMC();

            } catch (Exception ex) {

                // The exception message becomes the toast. Labels set before the throw keep their
                // new text.
                Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else { // si il ya rien en preferences
            Toast.makeText(this, "Merci d'entrer vos informations", Toast.LENGTH_SHORT).show();


        }


    }//oncreate

    /**
     * On API 16 and above, finishAffinity closes the task's activities; System.exit then ends the
     * process on every version.
     */
    public void exitAppCLICK() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            finishAffinity();
        }
        System.exit(0);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // Feedback opens a mailto URI with the app name as subject, blank lines and then "Version
        // de l'application : 1.4 - 4" as body, and the recipient taken from a string resource.
        // This branch returns true; every other branch falls through to super.
        if (id == R.id.aide_feedback) {
            Intent aide_feedback = new Intent(android.content.Intent.ACTION_VIEW);
            Resources ressources = getResources();
            String subject = ressources.getString(R.string.app_name);
            int versioncode = BuildConfig.VERSION_CODE;
            String versionName = BuildConfig.VERSION_NAME;


            aide_feedback.setData(Uri.parse("mailto:?subject=" + subject + "&body=\n\n\n\n\n\nVersion de l'application : " + versionName + " - " + versioncode

                    + "&to=" + ressources.getString(R.string.Email)));
            startActivity(Intent.createChooser(aide_feedback, "Send mail..."));
            return true;

        } else if (id == R.id.Noter_app) {

            noter();

        } else if (id == R.id.partger) {

            partager();

        } else if (id == R.id.plus_app) {

            plusapp();

        } else if (id == R.id.info) {

            Intent intent = new Intent(HomePage.this, Apropos.class);
            startActivity(intent);

        } else if (id == R.id.profil) {

            Intent intent = new Intent(HomePage.this, ProfilActivity.class);
            startActivity(intent);

            // The interstitial is shown after the profile screen has been started.
            ShowAds();

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens a share chooser with a fixed subject and the body text from the partagerApp resource.
     */
    public void partager() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String shareBodyText = getString(R.string.partagerApp);
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Perdre du poids Avec Régime à l'eau" );
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
        startActivity(Intent.createChooser(shareIntent, "Partager"));
    }

    public void notePlayStore(){

        rateApp.setData(Uri.parse(getString(R.string.lienApp)));
        startActivity(rateApp);
    }
    public void plusapp(){

        rateApp.setData(Uri.parse(getString(R.string.lienPlusapp)));
        startActivity(rateApp);
    }

    /**
     * Rating prompt: "Annuler" dismisses it, and "Ecrire un avis" opens the store link through
     * notePlayStore.
     */
    public void noter(){

        final AlertDialog.Builder builder = new AlertDialog.Builder(HomePage.this);
        // 2. Chain together various setter methods to set the dialog characteristics
        builder.setMessage(R.string.avis);
        builder.setCancelable(true);
        builder.setNegativeButton("Annuler", new AnnulerOnClickListener());
        builder.setPositiveButton("Ecrire un avis", new AvisOnClickListener());
        // 3. Get the AlertDialog from create()
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    @Override
    public void onClick(View v) {
        // Ids not listed here do nothing. Only the IMC and IMG cards also try to show the
        // interstitial.
        switch (v.getId()){
            case R.id.Cardimc: Intent intent = new Intent(HomePage.this, ImcActivity.class);
                startActivity(intent);
                ShowAds();
                break;
            case R.id.Cardimg: Intent intent2 = new Intent(HomePage.this, ImgActivity.class);
                startActivity(intent2);
                ShowAds();
                break;
            case R.id.addPoids: Intent intent3 = new Intent(HomePage.this, AddRecordActivity.class);
                startActivity(intent3);
                break;
            case R.id.idHistorique: Intent intent4 = new Intent(HomePage.this, Journal_IMC.class);
                startActivity(intent4);
                break;
            case R.id.programme: Intent intentProgramme = new Intent(HomePage.this, MainActivity.class);
                startActivity(intentProgramme);
                break;

        }

    }

    /**
     * If no interstitial has loaded, this only logs. The screen already started by the caller
     * opens either way.
     */
    private void ShowAds(){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(HomePage.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }


   @Override
    public void onBackPressed() {

        // A second press within 2000 ms of the previous one exits. The first press (back_pressed
        // is 0 at start) or a slower press shows the alert dialog instead. The timestamp is
        // updated in both cases, so presses at t and t+1500 exit, while presses at t and t+2500
        // show the dialog twice.
        if (back_pressed + TIME_DELAY > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            alert();

        }
        back_pressed = System.currentTimeMillis();
    }


    public void onDestroy() {
        super.onDestroy();
        // Finishing this activity ends the whole app process, including any other activity
        // started from it; a rotation or a destroy by the system leaves it running.
        if (isFinishing())
            android.os.Process.killProcess(android.os.Process.myPid());

    }

 /**
  * Builds a custom dialog from dialog_main. The plusTard text exits the app through exitAppCLICK,
  * and evaluer opens the store page. Neither handler dismisses the dialog.
  */
 public void alert(){
     AlertDialog.Builder builder = new AlertDialog.Builder(this);
     LayoutInflater inflater = LayoutInflater.from(this);
     View dialog = inflater.inflate(R.layout.dialog_main,null);
     ImageView img = dialog.findViewById(R.id.imageView);
     img.setImageResource(R.drawable.star);
     TextView txt = dialog.findViewById(R.id.textView);
     txt.setText("Cher Utilisateur");
     builder.setView(dialog);

     TextView plusTard = dialog.findViewById(R.id.plusTard);
     plusTard.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             exitAppCLICK();

         }
     });
     TextView donner = dialog.findViewById(R.id.evaluer);
     donner.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             notePlayStore();

         }
     });
     builder.show();
 }


    /**
     * Dismisses the rating prompt built in noter.
     */
    private final class AnnulerOnClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
        }}
    /**
     * The positive button of noter sends the user to the store page.
     */
    private final class AvisOnClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            notePlayStore();
        }}

    /**
     * Uses the same three-key rule as onCreate: a complete profile opens ProfilActivity, and
     * anything else opens Page1Activity.
     */
    public void textEdite(View view) {

        if ( !shrdPoidsDepart.isEmpty() && !shrdTaille.isEmpty() && !shrdSexe.isEmpty()) {
            Intent intent = new Intent(HomePage.this,ProfilActivity.class);
            startActivity(intent);

        }else {
            Intent intent = new Intent(HomePage.this,Page1Activity.class);
            startActivity(intent);
        }
    }


    /**
     * Hides the panel and shows the plusinfoButton again. PlusInfo does the reverse and also tries
     * to show an ad.
     */
    public void MoinsInfo(View view) {

        linearLayoutInfo = findViewById(R.id.plusInfo);
        linearLayoutInfo.setVisibility(View.GONE);
        plusInfoBtn = findViewById(R.id.plusinfoButton);
        plusInfoBtn.setVisibility(View.VISIBLE);

    }

    public void PlusInfo(View view) {

        linearLayoutInfo = findViewById(R.id.plusInfo);
        linearLayoutInfo.setVisibility(View.VISIBLE);
        plusInfoBtn = findViewById(R.id.plusinfoButton);
        plusInfoBtn.setVisibility(View.GONE);
        ShowAds();

    }




    /**
     * Float.valueOf throws on a non-numeric weight, height or age. The exception reaches the catch
     * in onCreate, and nothing is saved.
     */
    private void CalculIMC() {

        SharedPreferences prefs = getSharedPreferences("profil", MODE_PRIVATE);
        SharedPreferences.Editor editer = prefs.edit();
//calcul IMC

        ValeurPoidsActuel = Float.valueOf(shrdPoidsActuel); //Valeur decimale du poids
        ValeurTaille = Float.valueOf(shrdTaille);//Valeur decimale de la taille
        // Worked example: weight 81 and height 180 give 180/100 = 1.8, squared 3.24, and 81/3.24 =
        // 25.0 as ValeurIMC.
        NvValeurTaille = ValeurTaille / 100;
        NvValeurTaille = (float) Math.pow(NvValeurTaille, 2);
        NVValeurImc = ValeurPoidsActuel / NvValeurTaille;
        ValeurIMC = String.format("%.01f", NVValeurImc);
        TextIMC.setText(ValeurIMC);


        //calcul optimal poids
        if (shrdSexe.equals("Homme")) {

            // With height 180: 180 - 100 - (180 - 150)/4 = 80 - 7.5 = 72.5, shown as "72.5 kg".
            poidObjectifHomme = ValeurTaille - 100 - (ValeurTaille - 150) / 4;
            poidObjectifALL = String.format("%.01f", poidObjectifHomme) + " kg";
            TextPoidsObjectif.setText(poidObjectifALL);


            //calcul IMG
            float ValueAge = Float.valueOf(shrdAge);
            double ValueIMC = NVValeurImc;
            double Sexe = 1;
            double valeur;
            // Sexe is 1 in this branch. With IMC 25 and age 30: 30 + 6.9 - 10.8 - 5.4 = 20.7.
            // DecimalFormat "####.#" keeps at most one decimal and drops a trailing zero, so 20.0
            // is shown as "20".
            valeur = 1.20 * ValueIMC + 0.23 * ValueAge - 10.8 * Sexe - 5.4;
            DecimalFormat df = new DecimalFormat("####.#");
            TextIMG.setText(df.format(valeur) + " %");
            ValeurIMG = df.format(valeur) + " %";

        } else if (shrdSexe.equals("Femme")) {

            // With height 180: 180 - 100 - 30/2.5 = 80 - 12 = 68.0.
            poidObjectifFemme = (float) ((ValeurTaille - 100) - ((ValeurTaille - 150) / 2.5));
            poidObjectifALL = String.format("%.01f", poidObjectifFemme) + " kg";
            TextPoidsObjectif.setText(poidObjectifALL);


            //calcul IMG
            float ValueAge = Float.valueOf(shrdAge);
            double ValueIMC = NVValeurImc;
            double Sexe = 0;
            double valeur;
            // The Sexe term adds nothing here. The same example gives 30 + 6.9 - 5.4 = 31.5.
            valeur = 1.20 * ValueIMC + 0.23 * ValueAge - 0 * Sexe - 5.4;
            DecimalFormat df = new DecimalFormat("####.#");
            TextIMG.setText(df.format(valeur) + " %");
            ValeurIMG = df.format(valeur) + " %";

        } else {
            // For any other sex value, ValeurIMG and poidObjectifALL are not set here and are
            // still null in a fresh instance. putString with null removes those keys.
            Toast.makeText(this, "...", Toast.LENGTH_SHORT).show();

        }
        // IMC is saved for every sex value. apply writes asynchronously without reporting failure.
        editer.putString("IMCuser", ValeurIMC);
        editer.putString("IMGuser", ValeurIMG);
        editer.putString("poidObjectif", poidObjectifALL);
        editer.apply();
    }

}
