/*
 * Sets the application's resource locale to the language stored through LocaleHelper, so strings
 * resolved through the application context use it.
 */
package unnamed;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the saved language to the application's own resources when the process starts.
 */
public class AppLocale {

    public static void install(Application application) {
        Locale locale = new Locale(LocaleHelper.getLanguage(application));
        Resources resources = application.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // updateConfiguration changes the application's Resources in place; nothing is returned or
        // recreated.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
