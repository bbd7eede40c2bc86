/*
 * First step of the profile setup. It reads a starting weight, checks that it lies between 30 and
 * 350, and on success stores it in the "profil" preferences as both "PoidsDepart" and
 * "PoidsActuel". It then writes a dated journal record through PersonDBHelper and opens
 * Page2Activity. The record id is kept under "IdPoidsDepart", so a later pass through this screen
 * updates that record instead of adding another. The Next button and confirmInputPoids both run
 * ValidatorTotal. Back and up share Backhome, which leaves for HomePage only on a second press
 * within two seconds.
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

import com.quanenex.workoutVentre.HomePage;
import com.quanenex.workoutVentre.JournalIMC.Utils.PersonDBHelper;
import com.quanenex.workoutVentre.JournalIMC.model.Person;
import com.quanenex.workoutVentre.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Page1Activity extends AppCompatActivity {
    private TextInputLayout TextPoidsDepart;
    private Button TextSuivant;
    private String PoidsDepart;
    private PersonDBHelper dbHelper;

    private AdView mAdView;


    /**
     * Window in milliseconds within which a second back press counts as confirming the exit.
     */
    private static final int TIME_DELAY = 2000;
    /**
     * Static, so the last press time outlives this activity instance for as long as the process
     * lives. It starts at 0, so the first press in a process always shows the toast.
     */
    private static long back_pressed;

    @Override


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialise laccueil de page
        setContentView(R.layout.activity_page1);


        // Starts the ads SDK with a listener that does nothing; the banner request below is sent
        // without waiting for it to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //************************************************
        // appel au input de poids de départ

        TextPoidsDepart = findViewById(R.id.textPoidsDepart);


        TextSuivant = findViewById(R.id.idSuivant1);
        // Any exception from ValidatorTotal is shown as a short toast instead of propagating. One
        // example is the NumberFormatException that Float.parseFloat throws for text like ".".
        TextSuivant.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    ValidatorTotal();
                } catch (Exception e) {
                    Toast.makeText(Page1Activity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void confirmInputPoids(View view) {
        ValidatorTotal();
    }


    /**
     * Returns true only for non-empty text whose value is within 30 to 350 inclusive, and sets or
     * clears the field's error message to match. Example: "350" passes, "350.5" fails the upper
     * check and "29" fails the lower one.
     */
    private boolean validatePoids() {
        String Poids = TextPoidsDepart.getEditText().getText().toString().trim();

        if (Poids.isEmpty()) {
            TextPoidsDepart.setError("Ce champ ne doit pas être vide");
            return false;
        } else if (Float.parseFloat(Poids) > 350) {
            TextPoidsDepart.setError("Quel poids avez-vous ? " + Poids + " :o ");
            return false;

        } else if (Float.parseFloat(Poids) < 30) {
            TextPoidsDepart.setError("C'est un peu léger, non? Votre poids doit dépaser 30 kg");
            return false;
        } else {
            TextPoidsDepart.setError(null);
            return true;
        }
    }

    public void ValidatorTotal() {//*************************************

        if (!validatePoids()) {
            return;
        }
        //************************************************************
        // sauvegarde shared preference
        PoidsDepart = TextPoidsDepart.getEditText().getText().toString();
        // Same "profil" file that the later setup pages write to and that Page2Activity reads
        // "PoidsDepart" from.
        SharedPreferences poidsPref = this.getSharedPreferences("profil", Context.MODE_PRIVATE);

        SharedPreferences.Editor editorPref = poidsPref.edit();
        editorPref.putString("PoidsDepart", PoidsDepart);
        // The current weight starts out equal to the starting weight.
        editorPref.putString("PoidsActuel", PoidsDepart);
        editorPref.apply();

        //************************************************************
        String pattern = "yyyy-MM-dd h:mm a";
        // h is the hour 1-12 and a is the AM/PM marker of the default locale: 14:05 gives "2:05
        // PM", and 12:30 gives "12:30 PM".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

        // With an entry of 72.5, the journal record gets "72.5 kg" and the current time in the
        // pattern above.
        String date = simpleDateFormat.format(new Date());
        String NewPoidsDepart  = PoidsDepart + " kg";

        dbHelper = new PersonDBHelper(this);
        Person person = new Person("", NewPoidsDepart, date, "-");
        // The first Next press saves the record; coming back here and pressing Next again
        // overwrites that record while it is still in the journal.
        long idPoidsDepart = poidsPref.getLong("IdPoidsDepart", -1);
        // When no id has been stored yet, the lookup is made with -1. A null result saves a new
        // record and stores the id that saveNewPerson returns.
        if (dbHelper.getPerson(idPoidsDepart) == null) {
            editorPref.putLong("IdPoidsDepart", dbHelper.saveNewPerson(person)).apply();
        } else {
            dbHelper.updatePersonRecord(idPoidsDepart, this, person);
        }


        //************************************************************
        Intent intent = new Intent(this, Page2Activity.class);
        startActivity(intent);
        //************************************************************



    }

    //************************************************************

    private void Backhome() {



            // Example: a press at t=10000, with the previous one at 8500, gives 10500 > 10000, so
            // HomePage opens. A following press at t=13000 gives 12000, which is not greater, so
            // only the toast shows.
            if (back_pressed + TIME_DELAY > System.currentTimeMillis()) {
                Intent intent = new Intent(Page1Activity.this, HomePage.class);
                startActivity(intent);
            } else {
                Toast.makeText(Page1Activity.this, "Vous devez compléter et enregistrer votre profil afin d'utiliser l'application", Toast.LENGTH_SHORT).show();
            }
            // Recorded on every press, so each press opens a new two-second window.
            back_pressed = System.currentTimeMillis();

    }
    //************************************************************

    public boolean onSupportNavigateUp() {
        Backhome();
        return true;
    }
    //************************************************************

    //************************************************************
    @Override
    public void onBackPressed() {
        Backhome();
    }

}
