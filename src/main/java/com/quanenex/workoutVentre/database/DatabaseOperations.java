/*
 * Keeps per-day workout state in one SQLite table: insertExcALLDayData seeds a row per day,
 * getAllDaysProgress reads them for the list, and the exercise player reads and writes each day's
 * counter and progress by its label. Rows are matched by the day text, which has no unique
 * constraint, so seeding must run only once, with CheckDBEmpty telling whether rows exist.
 */
package com.quanenex.workoutVentre.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quanenex.workoutVentre.adapters.WorkoutData;
import com.quanenex.workoutVentre.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per day ("Jour 1" to "Jour 30") with its progress and the number of exercises done.
 */

public class DatabaseOperations extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "workout.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_DAYS = "exc_days";
    private static final String COL_ID = "_id";
    private static final String COL_DAY = "day";
    private static final String COL_PROGRESS = "progress";
    private static final String COL_COUNTER = "counter";

    public DatabaseOperations(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_DAYS + " (" + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COL_DAY + " TEXT, " + COL_PROGRESS + " REAL, " + COL_COUNTER + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // number of day rows
    public int CheckDBEmpty() {
        // Zero means the table has not been seeded yet, or was emptied by deleteTable.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_DAYS);
    }

    // the 30 days at 0
    public void insertExcALLDayData() {
        SQLiteDatabase db = getWritableDatabase();
        for (int i = 1; i <= Constants.TOTAL_DAYS; i++) {
            ContentValues values = new ContentValues();
            // This "Jour " plus number label is the key that every update and lookup matches on.
            values.put(COL_DAY, "Jour " + i);
            values.put(COL_PROGRESS, 0.0F);
            values.put(COL_COUNTER, 0);
            db.insert(TABLE_DAYS, null, values);
        }
    }

    // in day order, the order the rows were inserted
    public List<WorkoutData> getAllDaysProgress() {
        List<WorkoutData> workoutDataList = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_DAYS, new String[]{COL_DAY, COL_PROGRESS},
                null, null, null, null, COL_ID);
        while (cursor.moveToNext()) {
            // Indexes 0 and 1 follow the column order given in the query: day, then progress.
            workoutDataList.add(new WorkoutData(cursor.getString(0), cursor.getFloat(1)));
        }
        cursor.close();
        return workoutDataList;
    }

    public void insertExcDayData(String day, float progress) {
        ContentValues values = new ContentValues();
        values.put(COL_PROGRESS, progress);
        // Updates every row with this label and does nothing when none matches; no row is added.
        getWritableDatabase().update(TABLE_DAYS, values, COL_DAY + " = ?", new String[]{day});
    }

    public void insertExcCounter(String day, int counter) {
        ContentValues values = new ContentValues();
        values.put(COL_COUNTER, counter);
        getWritableDatabase().update(TABLE_DAYS, values, COL_DAY + " = ?", new String[]{day});
    }

    // number of exercises already done that day, 0 if the day has no row
    public int getExcDayCounter(String day) {
        Cursor cursor = getReadableDatabase().query(TABLE_DAYS, new String[]{COL_COUNTER},
                COL_DAY + " = ?", new String[]{day}, null, null, null);
        int counter = 0;
        // With duplicate labels only the first row returned is read.
        if (cursor.moveToFirst()) {
            counter = cursor.getInt(0);
        }
        cursor.close();
        return counter;
    }

    public void deleteTable() {
        // Removes the rows but keeps the table; AUTOINCREMENT keeps raising ids, so reseeded rows
        // still sort in day order.
        getWritableDatabase().delete(TABLE_DAYS, null, null);
    }
}
