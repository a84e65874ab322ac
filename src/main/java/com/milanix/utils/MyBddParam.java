/*
 * App-side name for MyBddParamRadio that adds nothing to it.
 */
package com.milanix.utils;

import android.database.sqlite.SQLiteDatabase;

import com.jalretor.radiolib.utils.MyBddParamRadio;

public class MyBddParam extends MyBddParamRadio {

    public MyBddParam(SQLiteDatabase link) {
        super(link);
    }
}
