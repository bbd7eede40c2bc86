/*
 * Edits one stored record. It reads the id from the "USER_ID" extra, loads the record with
 * PersonDBHelper.getPerson and shows its four values in the edit fields. A ruler widget rewrites
 * the weight field as "<value> kg". The update button builds a Person from the fields, writes it
 * back under the same id and opens Journal_IMC. Field names follow the Person getters:
 * mAgeEditText holds the weight text with its unit.
 */
package com.quanenex.workoutVentre.JournalIMC;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenex.workoutVentre.JournalIMC.Utils.PersonDBHelper;
import com.quanenex.workoutVentre.JournalIMC.model.Person;
import com.quanenex.workoutVentre.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.qindachang.widget.RulerView;

public class UpdateRecordActivity extends AppCompatActivity {

    private EditText mNameEditText;
    private EditText mImageEditText;
    private TextView mAgeEditText;
    private EditText mOccupationEditText;
    private ImageView mUpdateBtn;

    private PersonDBHelper dbHelper;
    /**
     * Set once in onCreate and reused by updatePerson, so the update always targets the record
     * that was loaded.
     */
    private long receivedPersonId;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poids_update);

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

        mNameEditText = findViewById(R.id.userNameUpdate);
        mAgeEditText = findViewById(R.id.userAgeUpdate);
        mOccupationEditText = findViewById(R.id.userOccupationUpdate);
        mImageEditText = findViewById(R.id.userProfileImageLinkUpdate);
        mUpdateBtn = findViewById(R.id.updateUserButton);

        dbHelper = new PersonDBHelper(this);

        try{
             // getLongExtra returns 1 when the intent carries no "USER_ID" extra, so record 1 is
             // loaded in that case.
             receivedPersonId = getIntent().getLongExtra("USER_ID", 1);
        }catch(Exception e){
            e.printStackTrace();
        }

        Person received_people = dbHelper.getPerson(receivedPersonId);

        // set data on editText
        mNameEditText.setText(received_people.getName());
        // The text is expected to look like "72.5 kg", since the parse below strips the unit
        // before converting.
        mAgeEditText.setText(received_people.getAge());
        mOccupationEditText.setText(received_people.getOccupation());
        mImageEditText.setText(received_people.getImage());

        mUpdateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePerson();
            }
        });

        // For example, "72.5 kg" becomes "72.5" and then 72.5f. Text that is not a number once "
        // kg" is removed throws NumberFormatException.
        Float poidsInitial = Float.parseFloat(mAgeEditText.getText().toString().trim().replace(" kg",""));
        // Ruler view
        RulerView softStepRulerView = findViewById(R.id.rulerView_weight);
        // Uses the same range as the add screen, 30 to 350 in steps of 0.1, starting from the
        // stored weight.
        softStepRulerView.setValue(poidsInitial,30, 350, (float) 0.1);
        softStepRulerView.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Adds " kg" back so the field keeps the same unit format that the parse above
                // removes.
                mAgeEditText.setText(value +" kg");
            }
        });

    }

    private void updatePerson(){
        String name = mNameEditText.getText().toString().trim();
        String age = mAgeEditText.getText().toString().trim();
        String occupation = mOccupationEditText.getText().toString().trim();
        String image = mImageEditText.getText().toString().trim();

        if(name.isEmpty()){
            Toast.makeText(this,"",Toast.LENGTH_SHORT).show();
        }
        if(age.isEmpty()){
            Toast.makeText(this,"",Toast.LENGTH_SHORT).show();
        }
        if(occupation.isEmpty()){
            Toast.makeText(this,"",Toast.LENGTH_SHORT).show();
        }
        if(image.isEmpty()){
            Toast.makeText(this,"",Toast.LENGTH_SHORT).show();
        }

        // update person in db
        Person person = new Person(name, age, occupation, image);
        // Overwrites the row for receivedPersonId with all four field values as they are currently
        // shown.
        dbHelper.updatePersonRecord(receivedPersonId, this, person);

        goBackHome();
    }

    /**
     * A new Journal_IMC runs its onCreate query again, so the list it shows includes the updated
     * record.
     */
    private void goBackHome(){
        Intent intent = new Intent(this,Journal_IMC.class);
        startActivity(intent);
    }
}
