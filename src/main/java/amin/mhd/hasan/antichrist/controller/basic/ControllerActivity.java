package amin.mhd.hasan.antichrist.controller.basic;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Base of the app's activities.
 */
public class ControllerActivity extends AppCompatActivity {

    /**
     * Sets the resources' locale to Arabic, the language of the book, so the screens lay out
     * right to left. Call it before super.onCreate.
     */
    public void setLocalization(Context context) {
        Locale locale = new Locale("ar");
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
