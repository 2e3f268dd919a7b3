package com.google.android.utils.theme;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

import unnamed.Preferences;

/**
 * Light or dark theme, stored in the settings; the screens follow at once.
 */
public final class ThemeManager {
    public static void changeTheme(Activity activity) {
        Preferences.getInstance().putBoolean("dark_theme", !Preferences.getInstance().getBoolean("dark_theme", false));
        applyTheme();
    }

    public static void applyTheme() {
        AppCompatDelegate.setDefaultNightMode(Preferences.getInstance().getBoolean("dark_theme", false)
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
