package com.google.android.utils.language;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import com.google.android.utils.R;

import unnamed.Preferences;

/**
 * The app language: stored in the settings, applied to the resources, read by the searches.
 */
public final class LocaleManager {
    public static String getLanguage(Context context) {
        return Preferences.getInstance().getString("language", Locale.getDefault().toString());
    }

    /**
     * The languages offered, each with a wiki of its own for the searches.
     */
    public static final String[] LANGUAGES = {"en", "de", "es", "fr", "it", "nl", "pl", "pt", "ru", "ja", "zh"};

    /**
     * Offers the languages with the current one checked; the one chosen, in the region country, is
     * stored and applied, and the screen is rebuilt in it.
     */
    public static void changeLanguage(Activity activity, String country) {
        String current = getLanguage(activity).split("_")[0];
        String[] names = new String[LANGUAGES.length];
        int checked = -1;
        for (int i = 0; i < LANGUAGES.length; i++) {
            Locale locale = new Locale(LANGUAGES[i]);
            names[i] = locale.getDisplayLanguage(locale);
            if (LANGUAGES[i].equals(current)) checked = i;
        }
        new AlertDialog.Builder(activity).setTitle(R.string.txt_language)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    Preferences.getInstance().putString("language", LANGUAGES[which] + "_" + country);
                    applyLanguage(activity);
                    activity.recreate();
                })
                .show();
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
