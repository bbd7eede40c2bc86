/*
 * Splash screen that animates its text and image, then waits about two seconds on a background
 * thread. It opens HomePage when the "profil" preferences hold starting weight, height and sex,
 * otherwise Page1Activity, and finishes itself.
 */
package com.quanenex.workoutVentre;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenex.workoutVentre.UserInfo.Page1Activity;

public class SplashActivity extends AppCompatActivity {

    private TextView TV;
    private ImageView IV;
    private String shrdPoidsDepart, shrdPoidsActuel, shrdPoidsObjectif, shrdPoidsObjectifUser, shrdSexe, shrdTaille, shrdAge;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        TV = findViewById(R.id.textView);
        IV = findViewById(R.id.imageView);
        Animation myanim = AnimationUtils.loadAnimation(this,R.transition.mytransition);

        //SharedPreferences
        SharedPreferences prefs = getSharedPreferences("profil", MODE_PRIVATE);

        shrdPoidsDepart = prefs.getString("PoidsDepart", "");
        shrdPoidsActuel = prefs.getString("PoidsActuel", "");
        shrdPoidsObjectif = prefs.getString("PoidsObjectif", "");
        shrdPoidsObjectifUser = prefs.getString("PoidsObjectifAjouter", "");
        shrdTaille = prefs.getString("Taille", "");
        shrdAge = prefs.getString("Age", "");
        shrdSexe = prefs.getString("Sexe", "");

        TV.startAnimation(myanim);
        IV.startAnimation(myanim);
        // The wait runs off the main thread, so the animation keeps playing. The finally block
        // still navigates if sleep is interrupted.
        Thread myThread = new Thread(){
            public void run(){

                try {
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Uses the same three-key test as HomePage. Keys default to "", so a first
                    // launch goes to Page1Activity.
                    if (!shrdPoidsDepart.isEmpty() && !shrdTaille.isEmpty() && !shrdSexe.isEmpty()) {
                        Intent intent = new Intent(SplashActivity.this, HomePage.class);
                        startActivity(intent);

                    } else {
                        Intent after_splash = new Intent(SplashActivity.this, Page1Activity.class);
                        startActivity(after_splash);
                    }
                    // Finishing removes the splash screen, so going back from the next screen does
                    // not return to it.
                    finish();
                }

            }
        };
        myThread.start();



    }
}
