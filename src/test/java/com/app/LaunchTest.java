/*
 * Checks which home the splash hands off to: the bottom-tab home with five tabs and Trending
 * selected by default, and the centre home once custom_layout is 1.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bird.identification.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.Preferences;

public class LaunchTest extends AppTest {
    @Test
    public void launcherOpensBottomHomeWithFiveTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes itself during setup, and the home it chose is left as the next
        // started intent.
        assertTrue(splash.isFinishing());
        MainBottomActivity home = startNext(MainBottomActivity.class);
        assertEquals(5, home.bottomNavBar.getMenu().size());
        assertEquals(R.id.generate_layout, home.bottomNavBar.getSelectedItemId());
    }

    @Test
    public void customLayoutOneOpensCentreHome() {
        // The app's onCreate is run again after the write so that the next splash sees the new
        // layout choice.
        Preferences.getInstance().putInt("custom_layout", 1);
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity home = startNext(MainActivity.class);
        assertTrue(home.findViewById(R.id.scan_layout).isClickable());
    }
}
