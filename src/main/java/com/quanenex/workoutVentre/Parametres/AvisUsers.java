/*
 * Lists built-in user reviews and offers two menu actions: one opens a dialog that can send the
 * user to the app's store page to write a review, and the other opens the Contact screen. Titles,
 * texts and two picture columns live in four parallel arrays. onCreate hands all four to
 * MyAdapter, whose getView takes the entry at the row's position from each. The row count comes
 * from the title array alone, so the other three must be at least as long. Back and up both launch
 * HomePage.
 */
package com.quanenex.workoutVentre.Parametres;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.quanenex.workoutVentre.HomePage;
import com.quanenex.workoutVentre.R;

public class AvisUsers extends AppCompatActivity  {
    ListView listView;

    /**
     * Parallel arrays: index i of mTitle, mDescription, images and images2 together make one row,
     * and each holds 16 entries, so adding or removing a review means editing every array at the
     * same index.
     */
    String mTitle[] = {"N.Alia, 22 ans", "Mira, 30 ans", "Samir, 27 ans", "Paulettejo,35", "Lulu, 40 ans", "Sara, 20 ans", "SOLEIL, 41 ans", "valmont, 33 ans", "Nala, 46 ans ", "Carole, 27 ans ", "berranda, 22 ans", "sylvie, 39 ans ","Lola, 20 ans ", "Bernard, 27 ans ", "Alice,30 ans","Rina ,47 ans"};
    String mDescription[] = {"C’est exactement ce que je cherchais ! Un design sympa, Clair et bien organisé. Des fonctionnalités pratiques, et les aliments sont super faciles à trouver. Je suis 100% satisfaite ! 5 étoiles bien méritées !  ", "Je suis fou de cette application. Le concept et le design de l’interface sont tout simplement parfaits ! J’ai perdu une bonne quantité de poids en peu de temps, sans avoir à me torturer.   ", "J’ai essayé des tonnes d’applications différentes, mais cette applications est la première à m’avoir réellement aidé à perdu du poids, Après seulement une semaine", "Bonjour j'ai installer l'application il ya pas longtemps. En tout cas merci beaucoup parce que sa marche nickel. J'ai recommandé votre application à une mère de lage de 40 ans et qui était en sur pois ( 112 kg ) et elle a perdu 25 kg donc je vous remercie vraiment au fond du coeur 😍😘", "Super application, 1ère semaine moins 4kg, au bout de 3 semaines 9kg, je suis super contente, je continue, la 1ère semaine est difficile on a l'impression d'avoir l'estomac vide, du je bois beaucoup de thé et tisanes, mon mari l'a fait en même temps que moi et il a perdu 9kg", "je viens de lire le contenu et cette appli m'inspire vraiment confiance.. c'est hyper détaillé et très strict je trouve que c'est très bien d'avoir mis l'accent sur la période de stabilisation qui est très importante.. je m'y mets tout de suite et Merciiiiii\ud83d\udd25\u2764", "Jai essya le regime thonon et en en lespace de 2 mois javais perdu pres de 20 kilos sans avoir la peau flaque ..jai beaucoup rajeuni et je suis bien dans ma peau donc je vous le conseille fortement..", "c'ete application et très bien pour les personne en obeissiter et très bien expliquer", "Personnellement j'ai jamais été pour les régimes! Finalement j'ai l'ai fait car j'ai vu qui il y a une phase de stabilisation qui est très important. j'ai commencé il y 2 semaines j'ai perdu 5kg300 ,très fier de moi je suis dans la phase stabilisation. c'est vrai que c'est très dur les 3 premier jours, mais on s'habitue très rapidement. Difficile mais très efficace, mais il faut avoir bcp de volonté et détermination.", "Très satisfaite de ce régime. Il est très clair et simple à suivre. Pour ma part pas de sensation de faim. J6 et j'ai déjà perdu 4.3kg. Je l'accompagne d'un peu de sport. Franchement il est top. Au total après les 2 semaines j'ai perdu 5kg. Actuellement en phase de stabilisation depuis 5 semaines, je n'ai pas repris de poids. Je vais bientôt refaire le régime selon la même procédure pour essayer de perdre encore 5kg. ", "Deuxième fois que j'utilise cette appli, cette version est bien plus fun dans son interface que la précédente, les couleurs, les images, et tout est bien expliqué. Le régime reste ce qu'il est : hyper difficile, hyper efficace ( première fois 6 kgs en 2 semaines, phase de stabilisation sur 6 semaines, poids maintenu sur 12 mois, et puis qui remonte quand on se lâche, il n'y a pas de secret, pour cette \" remise à niveau j' espère le même parcours) L'appli aide bien ! ", "Super régime j'ai perdu 4k5 en une semaine 😁", "excellente application! De plus on a répondu très rapidement à mon message. ce qui est très rassurant! je conseille sans hésiter", "menus simples , rapides et peu couteux. et j ai effectivement perdu du poids au bout d une semaine . je ne peux dire combien car je ne me pèse pas, je juge à l oeil nu. ", "je suis contente de ce menu régime et le plus intéressant dans tout ça il fonctionne sans une connexion internet. bravo", "Vraiment ravie de ce régime. Certes un peu dur au début, le fait de ne plus saler et sans matière grasse. Mais comme dans toutes choses, c'est une habitude à prendre. Pour ma part, j'ai perdu 09 kg en 14 jours, résultat que je n'ai obtenu nulle part pour les autres régimes précédents"};
    /**
     * Drawable ids for the first picture of each row; some ids repeat across rows, which just
     * shows the same image again.
     */
    int images[] = {R.drawable.monkey, R.drawable.a3, R.drawable.a15, R.drawable.lover, R.drawable.a20, R.drawable.a9, R.drawable.a11, R.drawable.a13, R.drawable.a15, R.drawable.a17, R.drawable.a19, R.drawable.a21,R.drawable.a8, R.drawable.a13, R.drawable.a11, R.drawable.a18};
    /**
     * Second picture of each row, matched by index to images.
     */
    int images2[] = {R.drawable.a2, R.drawable.a4, R.drawable.a6, R.drawable.a8, R.drawable.a7, R.drawable.a10, R.drawable.a12, R.drawable.a14, R.drawable.a16, R.drawable.a18, R.drawable.a20, R.drawable.a22,R.drawable.a2, R.drawable.a4, R.drawable.a15, R.drawable.monkey};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_avis_users);

        listView = findViewById(R.id.listView);

        // MyAdapter stores the array references it is given, and the title array also sets the
        // ArrayAdapter's item count.
        MyAdapter adapter = new MyAdapter(this, mTitle, mDescription, images, images2);
        listView.setAdapter(adapter);
    }//end created

    //------------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu_avis items be shown.
        getMenuInflater().inflate(R.menu.menu_avis, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only addMenu and support get custom handling; every item, these two included, still
        // falls through to the superclass call at the end, whose result is returned.
        if (id == R.id.addMenu) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage(R.string.avis);
            // Cancelable, so the back key closes the dialog without either button's listener
            // running.
            alert.setCancelable(true);
            alert.setNegativeButton("Annuler", new AnnulerOnClickListener());
            alert.setPositiveButton("Ecrire un avis", new AvisOnClickListener());
            AlertDialog dialog = alert.create();
            dialog.show();
        } else if (id == R.id.support){
            startActivity(new Intent(this, Contact.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static because it needs nothing from the activity; it only dismisses the dialog it was
     * clicked in.
     */
    private static final class AnnulerOnClickListener
            implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
        }
    }

    //OnClick avis
    private final class AvisOnClickListener
            implements DialogInterface.OnClickListener {
        /**
         * Non-static inner class so it can call the activity's startActivity; the store page opens
         * through ACTION_VIEW in whatever app handles that URL.
         */
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            Intent browse = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.quanenex.workoutVentre"));
            startActivity(browse);
        }
    }

    //----------------------- button retour ActionBar -----------------------
    private void Backhome() {
        // Only starts HomePage; this activity is not finished here.
        startActivity(new Intent(this, HomePage.class));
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

        // super.onBackPressed() is skipped, so back always goes to HomePage through Backhome.
        Backhome();
    }


    //----------------------l'affichage des donnees dans l'adaptateur--------------------
    class MyAdapter extends ArrayAdapter<String> {
        Context context;
        String rTitle[];
        String rDescription[];
        int rImgs[];
        int rImgs2[];

        /**
         * Passing the titles to ArrayAdapter makes the base class report the title array's length
         * as the item count, which bounds every position given to getView.
         */
        MyAdapter(Context c, String title[], String description[], int imgs[], int imgs2[]) {
            super(c, R.layout.row, R.id.textView1, title);
            this.context = c;
            this.rTitle = title;
            this.rDescription = description;
            this.rImgs = imgs;
            this.rImgs2 = imgs2;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inner non-static class, so getApplicationContext() and LAYOUT_INFLATER_SERVICE
            // resolve to the enclosing activity's members; the row is inflated with parent and
            // attachToRoot false so it gets layout params for the ListView, which adds the
            // returned view itself.
            LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            //crée la vue
            View row = layoutInflater.inflate(R.layout.row, parent, false);
            //les insecrer dans un object ImageView et TextView
            ImageView images = row.findViewById(R.id.image);
            ImageView images2 = row.findViewById(R.id.image2);

            TextView Title = row.findViewById(R.id.textView1);
            TextView Description = row.findViewById(R.id.textView2);
            //inseret valeur dans object
            images.setImageResource(rImgs[position]);
            // position runs from 0 to the title count minus one (0 to 15 here), so if rImgs,
            // rImgs2 or rDescription were shorter than rTitle, this indexing would throw
            // ArrayIndexOutOfBoundsException.
            images2.setImageResource(rImgs2[position]);
            Title.setText(rTitle[position]);
            Description.setText(rDescription[position]);

            return row;

        }
    }
}
