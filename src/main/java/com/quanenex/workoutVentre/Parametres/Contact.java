package com.quanenex.workoutVentre.Parametres;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenex.workoutVentre.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Support screen: sends the typed message to the support address through the mail chooser.
 */
public class Contact extends AppCompatActivity {
    private TextInputLayout TextMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        TextMessage = findViewById(R.id.contactMessage);

        //envoi d'un mail au support
        Button envoyer = findViewById(R.id.contactEnvoyer);
        envoyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = TextMessage.getEditText().getText().toString().trim();
                if (message.isEmpty()) {
                    TextMessage.setError("Ce champ ne doit pas être vide");
                    return;
                }
                TextMessage.setError(null);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The message is encoded so that characters such as & or # stay in the body.
                intent.setData(Uri.parse("mailto:?subject=" + getResources().getString(R.string.app_name) + "&body=" + Uri.encode(message) + "&to=" + getResources().getString(R.string.Email)));
                startActivity(Intent.createChooser(intent, "Send mail..."));
            }
        });
    }//end created
}
