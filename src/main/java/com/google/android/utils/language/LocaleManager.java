package com.google.android.utils.language;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import unnamed.Preferences;

/**
 * The app language: stored in the settings, applied to the resources, read by the searches.
 */
public final class LocaleManager {
    public static String getLanguage(Context context) {
        return Preferences.getInstance().getString("language", Locale.getDefault().toString());
    }

    public static void changeLanguage(Activity activity, String language) {
        Preferences.getInstance().putString("language", language);
        applyLanguage(activity);
        activity.recreate();
    }

    @SuppressWarnings("deprecation")
    public static void applyLanguage(Context context) {
        String[] parts = getLanguage(context).split("_");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        Locale.setDefault(locale);
        for (Context c : new Context[]{context, context.getApplicationContext()}) {
            Configuration configuration = c.getResources().getConfiguration();
            configuration.setLocale(locale);
            c.getResources().updateConfiguration(configuration, c.getResources().getDisplayMetrics());
        }
    }
}
