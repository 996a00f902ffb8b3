/*
 * Reads pixel sizes from the context's resources: the display height and the platform's status bar
 * height.
 */
package amin.mhd.hasan.antichrist.utils;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the platform has no such dimension, so the height falls back to 0.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
