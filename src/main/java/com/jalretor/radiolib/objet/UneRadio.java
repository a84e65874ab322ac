/*
 * A radio's name and stream URL; Serializable for Intent extras, with toString as list text.
 */
package com.jalretor.radiolib.objet;

import java.io.Serializable;

public class UneRadio implements Serializable {
    public String name;
    public String url;

    public UneRadio(String name, String url) {
        this.name = name;
        this.url = url;
    }

    @Override
    public String toString() {
        return name;
    }
}
