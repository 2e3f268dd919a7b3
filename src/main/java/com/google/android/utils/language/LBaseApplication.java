package com.google.android.utils.language;

import android.app.Application;

import com.google.android.utils.theme.ThemeManager;

import unnamed.ContextProvider;

/**
 * The application base: keeps the app context at hand and applies the stored theme and language.
 */
public class LBaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ContextProvider.init(this);
        ThemeManager.applyTheme();
        LocaleManager.applyLanguage(this);
    }
}
