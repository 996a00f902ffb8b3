/*
 * Saves and reads the preferred background colour as a string in one private SharedPreferences
 * file. It can also clear that file.
 */
package amin.mhd.hasan.antichrist.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class StorageUtils {

    private static final String TAG = "StorageUtils";
    private static Gson gson = new Gson();

    /**
     * Every value shares this one preferences file.
     */
    private static final String sharedPreferencesKey = "ANTICHRIST_PREFERENCES";
    private static final String FAV_BG_COLOR = "fav_bg_color";

    /**
     * This removes every key in the file, so afterwards getFavouriteBackgroundColor returns its
     * default.
     */
    public static void clearCache(Context context){
        context.getSharedPreferences(sharedPreferencesKey, Context.MODE_PRIVATE).edit().clear().apply();
    }
    public static void setFavouriteBackgroundColor(Context ctx, String color){

        SharedPreferences prefs = ctx.getSharedPreferences(sharedPreferencesKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(FAV_BG_COLOR, color);
        // apply changes the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }

    public static String getFavouriteBackgroundColor(Context context){

        // The result is "g" when no colour has been saved, or when clearCache has run since the
        // last save.
        return context.getSharedPreferences(sharedPreferencesKey, Context.MODE_PRIVATE)
                .getString(FAV_BG_COLOR, "g");
    }


}
