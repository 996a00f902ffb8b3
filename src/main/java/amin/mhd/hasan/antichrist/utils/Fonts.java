/*
 * Builds each named typeface from assets once and keeps it in a static map, so repeat calls return
 * the very same object.
 */
package amin.mhd.hasan.antichrist.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Typefaces from assets/fonts, by name ("reg", "bold"), each made once.
 */
public class Fonts {

    private static HashMap<String, Typeface> typefaces = new HashMap<>();

    public static Typeface getTypeFace(Context context, String name) {
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            // The name becomes the asset path, so "bold" reads fonts/bold.ttf.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
