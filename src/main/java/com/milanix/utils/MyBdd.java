/*
 * Opens radios.db at schema version 1 and, on first creation, builds the param table and seeds its
 * two keys.
 */
package com.milanix.utils;

import android.content.Context;
import android.database.sqlite.*;

public class MyBdd extends SQLiteOpenHelper {

    public MyBdd(Context context) {
        super(context, "radios.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE param (cle TEXT PRIMARY KEY, valeur TEXT)");
        // nb_launch starts at 0 and radios_listened at an empty JSON array, which are the values
        // MyBddParamRadio parses.
        db.execSQL("INSERT INTO param VALUES (?, ?), (?, ?)", new Object[]{"nb_launch", 0, "radios_listened", "[]"});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getLink() {
        return getWritableDatabase();
    }
}
