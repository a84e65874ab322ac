package com.jalretor.radiolib.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.jalretor.radiolib.objet.UneRadio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Key/value params in the param table: the launch count and the listened radios, newest first.
 */
public class MyBddParamRadio {
    protected SQLiteDatabase link;

    public MyBddParamRadio(SQLiteDatabase link) {
        this.link = link;
    }

    String get(String cle, String defaut) {
        Cursor cursor = link.rawQuery("SELECT valeur FROM param WHERE cle = ?", new String[]{cle});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : defaut;
        } finally {
            cursor.close();
        }
    }

    void set(String cle, String valeur) {
        ContentValues values = new ContentValues();
        values.put("cle", cle);
        values.put("valeur", valeur);
        link.insertWithOnConflict("param", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    // Counts one more launch and returns the new count.
    public int addLaunch() {
        int nbLaunch = Integer.parseInt(get("nb_launch", "0")) + 1;
        set("nb_launch", String.valueOf(nbLaunch));
        return nbLaunch;
    }

    public List<UneRadio> getRadiosListened() {
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(get("radios_listened", "[]"), UneRadio[].class)));
    }

    // Puts the radio at the front, once.
    public void addRadioListened(UneRadio radio) {
        List<UneRadio> radios = getRadiosListened();
        for (int i = radios.size() - 1; i >= 0; i--) {
            if (radios.get(i).url.equals(radio.url)) {
                radios.remove(i);
            }
        }
        radios.add(0, radio);
        set("radios_listened", new Gson().toJson(radios));
    }
}
