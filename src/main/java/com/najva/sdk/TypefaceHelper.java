/*
 * Loads and caches typefaces from the app's assets. Theme font names are trimmed and lower-cased
 * into file names. load keeps each file's Typeface in a map, so each file is read from assets once
 * per helper. The main and second fonts differ only in how bold is produced.
 */
package com.najva.sdk;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Locale;

/** Loads the fonts that the theme names from assets/fonts: "name.ttf", and "name_bold.ttf" for bold text. */
public class TypefaceHelper {
    private final Context context;
    private final HashMap<String, Typeface> loaded = new HashMap<>();

    public TypefaceHelper(Context context) {
        this.context = context;
    }

    /** The main font: its bold weight is a file of its own. */
    public Typeface getMainTypeface(String fontName, boolean bold) {
        // Example: " Sans " with bold gives "sans_bold", loaded from fonts/sans_bold.ttf.
        return load(getFontFileName(fontName) + (bold ? "_bold" : ""));
    }

    /** The second font: one file, made bold by style. */
    public Typeface getSecondTypeface(String fontName, boolean bold) {
        // Typeface.create derives the bold style from the cached regular typeface, so only one
        // file is ever read.
        return Typeface.create(load(getFontFileName(fontName)), bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    /** The file name of a font the theme names. */
    public String getFontFileName(String fontName) {
        // Locale.ROOT makes lower-casing the same under every device locale.
        return fontName.trim().toLowerCase(Locale.ROOT);
    }

    private Typeface load(String file) {
        Typeface typeface = loaded.get(file);
        // If the asset is missing, createFromAsset throws and nothing is cached.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + file + ".ttf");
            loaded.put(file, typeface);
        }
        return typeface;
    }
}
