/*
 * Lists the logged weight records in a vertical RecyclerView, filled once in onCreate from
 * PersonDBHelper.peopleList. The action-bar menu opens AddRecordActivity or Contact. Both up
 * navigation and the back button start ProfilActivity instead of finishing this screen.
 */
package com.quanenex.workoutVentre.JournalIMC;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanenex.workoutVentre.JournalIMC.Utils.PersonAdapter;
import com.quanenex.workoutVentre.JournalIMC.Utils.PersonDBHelper;
import com.quanenex.workoutVentre.Parametres.Contact;
import com.quanenex.workoutVentre.Parametres.ProfilActivity;
import com.quanenex.workoutVentre.R;

public class Journal_IMC extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;

    private PersonDBHelper dbHelper;
    private PersonAdapter adapter;

    /**
     * Stays empty in this class and is passed unchanged to peopleList.
     */
    private String filter = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poids_joural);

        mRecyclerView = findViewById(R.id.recyclerView);
        // Tells the RecyclerView that changes to its items do not change its own size, so it can
        // skip re-measuring itself.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // populate recycler view to display data
        populaterecyclerView(filter);

    }


    /**
     * Each call builds a new helper and a new adapter from a fresh query. The adapter also
     * receives the RecyclerView itself.
     */
    private void populaterecyclerView(String filter){
        dbHelper = new PersonDBHelper(this);
        adapter = new PersonAdapter(dbHelper.peopleList(filter), this,mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_avis, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The two checks are separate ifs with different ids, so at most one of them matches; both
        // cases still fall through to the superclass call.
        if (id == R.id.addMenu) {
            Intent intent_ajout = new Intent(this,AddRecordActivity.class);
            startActivity(intent_ajout);
        }
        if (id == R.id.support) {
            Intent intent_contact = new Intent(this,Contact.class);
            startActivity(intent_contact);
        }

        return super.onOptionsItemSelected(item);
    }

    private void goToAddUserActivity(){
        Intent intent = new Intent(this, AddRecordActivity.class);
        startActivity(intent);
    }

    /**
     * Starts a new ProfilActivity without calling finish, so this list remains underneath it.
     */
    private void Backhome(){
        Intent intent = new Intent(this, ProfilActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp(){
        Backhome();
        return true;
    }

    /**
     * super is not called, so the back button never closes this screen and instead opens
     * ProfilActivity.
     */
    @Override
    public void onBackPressed() {
        Backhome();
    }

}
