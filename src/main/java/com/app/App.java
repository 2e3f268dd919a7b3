package com.app;

import com.google.android.utils.UtilLib;
import com.google.android.utils.language.LBaseApplication;

import unnamed.LayoutSettings;
import unnamed.Preferences;
import unnamed.StringCodec;

public class App extends LBaseApplication {
    /**
     * Decoded once when the class loads; onCreate passes the result to UtilLib.init.
     */
    public static final String configValue = new StringCodec(StringCodec.defaultConfig(), "hkdfhiolsidoaidd")
            .decode("MCd/LHTpeLQVpuet5zYGvDc71Icyl5S1qORvZNr/dlKZQz/crUZFVnO27hX/OcmuLisxxpEGLkQiMXZeih/UpADYtOglSitpYflTbWvAZ6SORc1xbBm2aRg4s1DfsEKF");

    @Override
    public void onCreate() {
        super.onCreate();

        UtilLib.init(this, configValue);

        // A custom_layout value of 0 selects the bottom-navigation home screen
        LayoutSettings.get().bottomNavigation = Preferences.getInstance().getInt("custom_layout", 0)==0;
        // Reset on every process start, so the home screen always opens at index 0.
        LayoutSettings.get().selectedIndex = 0;
    }
}
