/*
 * Opens the app's SQLite database through SQLiteOpenHelper and creates the recentcity table when
 * the file is first made.
 */
package com.talritec.android.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: table recentcity holds the recently used cities (date in milliseconds).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "talritec.db";
    /**
     * SQLiteOpenHelper calls onCreate only for a new file, and onUpgrade when this number rises
     * above the stored one.
     */
    private static final int DB_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists recentcity"
                + "(id integer primary key autoincrement, name text, date integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
