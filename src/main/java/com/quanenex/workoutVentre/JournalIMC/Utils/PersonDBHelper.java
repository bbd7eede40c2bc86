/*
 * Keeps journal records in one SQLite table through SQLiteOpenHelper, turning Person objects into
 * rows with toValues and rows back into Person objects with fromCursor. Each public method opens
 * the database, does one insert, query or update, and closes it before returning, so the helper
 * holds no open database between calls. The id a record gets on insert is the key that getPerson
 * and updatePersonRecord use, and ascending id is the list order.
 */
package com.quanenex.workoutVentre.JournalIMC.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.quanenex.workoutVentre.JournalIMC.model.Person;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the weight journal records in one table, one row per Person.
 */
public class PersonDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "people.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "People";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_PERSON_NAME = "name";
    private static final String COLUMN_PERSON_AGE = "age";
    private static final String COLUMN_PERSON_OCCUPATION = "occupation";
    private static final String COLUMN_PERSON_IMAGE = "image";

    public PersonDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising and never reuses one, so sorting by _id gives insertion
        // order even after rows are removed.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_PERSON_NAME + " TEXT NOT NULL, "
                + COLUMN_PERSON_AGE + " TEXT NOT NULL, "
                + COLUMN_PERSON_OCCUPATION + " TEXT NOT NULL, "
                + COLUMN_PERSON_IMAGE + " TEXT NOT NULL);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists, so there is nothing to migrate.
    }

    /**
     * The id is left out, so on insert SQLite assigns it and on update the row keeps its own id.
     */
    private ContentValues toValues(Person person) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PERSON_NAME, person.getName());
        values.put(COLUMN_PERSON_AGE, person.getAge());
        values.put(COLUMN_PERSON_OCCUPATION, person.getOccupation());
        values.put(COLUMN_PERSON_IMAGE, person.getImage());
        return values;
    }

    private Person fromCursor(Cursor cursor) {
        Person person = new Person(
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PERSON_NAME)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PERSON_AGE)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PERSON_OCCUPATION)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PERSON_IMAGE)));
        // The id comes from the row because the Person constructor takes none; a column missing
        // from the cursor makes getColumnIndexOrThrow throw.
        person.setId(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID)));
        return person;
    }

    /**
     * Adds a new record and gives its id.
     */
    public long saveNewPerson(Person person) {
        SQLiteDatabase db = this.getWritableDatabase();
        // insert gives -1 when the row cannot be written, for example when a field is null and
        // breaks a NOT NULL column.
        long id = db.insert(TABLE_NAME, null, toValues(person));
        db.close();
        return id;
    }

    /**
     * Records whose name contains filter, oldest first; "" gives every record.
     */
    public List<Person> peopleList(String filter) {
        List<Person> personLinkedList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // LIKE treats filter as a pattern: in SQLite it ignores ASCII case, and % or _ inside
        // filter act as wildcards; filter is bound as an argument, not put into the SQL text. A
        // null column list returns every column, which fromCursor needs.
        Cursor cursor = db.query(TABLE_NAME, null, COLUMN_PERSON_NAME + " LIKE ?",
                new String[]{"%" + filter + "%"}, null, null, COLUMN_ID);
        while (cursor.moveToNext()) {
            personLinkedList.add(fromCursor(cursor));
        }
        cursor.close();
        db.close();
        return personLinkedList;
    }

    /**
     * The record with this id, or null when there is none.
     */
    public Person getPerson(long id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, COLUMN_ID + " = ?",
                new String[]{String.valueOf(id)}, null, null, null);
        Person receivedPerson = null;
        // moveToFirst is false on an empty result, leaving null; _id is the primary key, so at
        // most one row matches.
        if (cursor.moveToFirst()) {
            receivedPerson = fromCursor(cursor);
        }
        cursor.close();
        db.close();
        return receivedPerson;
    }

    /**
     * Overwrites the record with this id and tells the user with a toast.
     */
    public void updatePersonRecord(long personId, Context context, Person updatedPerson) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Every data column is overwritten, so updatedPerson must carry all four values, not only
        // the changed ones.
        db.update(TABLE_NAME, toValues(updatedPerson), COLUMN_ID + " = ?",
                new String[]{String.valueOf(personId)});
        db.close();
        Toast.makeText(context, "Mise à jour réussie", Toast.LENGTH_SHORT).show();
    }
}
