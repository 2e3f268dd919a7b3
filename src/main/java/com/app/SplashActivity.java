/*
 * Launches MainBottomActivity or MainActivity depending on LayoutSettings.bottomNavigation, then
 * finishes so back never returns to the splash.
 */
package com.app;

import com.google.android.utils.base.LSplashActivity;

import unnamed.ActivityLauncher;
import unnamed.LayoutSettings;

public class SplashActivity extends LSplashActivity {

    @Override
    public void openHome() {
        if (LayoutSettings.get().bottomNavigation){
            ActivityLauncher.start(MainBottomActivity.class);
        } else {
            ActivityLauncher.start(MainActivity.class);
        }

        finish();
    }
}
