/*
 * Reads and writes string values in the param key-value table through one shared SQLiteDatabase.
 * It holds two entries: a launch counter, and the listened-radio history stored as a JSON array of
 * UneRadio with the newest first.
 */
package com.jalretor.radiolib.utils;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.jalretor.radiolib.objet.UneRadio;

import java.util.*;

public class MyBddParamRadio {
    protected SQLiteDatabase link;

    public MyBddParamRadio(SQLiteDatabase link) {
        this.link = link;
    }

    String get(String cle) {
        // stringForQuery throws SQLiteDoneException when the key has no row, so the keys seeded by
        // MyBdd.onCreate must exist.
        return DatabaseUtils.stringForQuery(link, "SELECT valeur FROM param WHERE cle = ?", new String[]{cle});
    }

    void set(String cle, Object valeur) {
        link.execSQL("REPLACE INTO param VALUES (?, ?)", new Object[]{cle, valeur});
    }

    // Returns the new launch count.
    public int addLaunch() {
        int nbLaunch = Integer.parseInt(get("nb_launch")) + 1;
        set("nb_launch", nbLaunch);
        return nbLaunch;
    }

    public List<UneRadio> getRadiosListened() {
        // The result is copied into an ArrayList because Arrays.asList is fixed-size, and
        // addRadioListened both removes and inserts.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(get("radios_listened"), UneRadio[].class)));
    }

    // Puts the radio at the front, once.
    public void addRadioListened(UneRadio radio) {
        List<UneRadio> radios = getRadiosListened();
        // The loop walks backwards so each removal doesn't shift indexes not yet visited. Matching
        // is by url, so [B, A] plus A gives [A, B].
        for (int i = radios.size() - 1; i >= 0; i--) {
            if (radios.get(i).url.equals(radio.url)) {
                radios.remove(i);
            }
        }
        radios.add(0, radio);
        set("radios_listened", new Gson().toJson(radios));
    }
}
