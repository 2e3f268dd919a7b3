/*
 * Follows the launch path twice and prints what each home shows. The first pass uses default
 * settings and reaches the bottom-tab home, whose tab titles and visible texts are printed. The
 * second sets custom_layout to 1 and reaches the centre home. texts walks the window's view tree
 * depth-first and gathers every non-empty label on the way.
 */
package com.app;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.Preferences;

/**
 * The start: runs the app in its host against the Wikipedia stand-in, follows the launcher to the
 * home screen and prints what it shows; then does the same with the centre home chosen.
 * Run with: mvn -q test -Dtest=Start
 */
public class Start extends AppTest {
    @Test
    public void run() throws Exception {
        System.out.println("Wikipedia stand-in at " + server.baseUrl());
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainBottomActivity bottom = startNext(MainBottomActivity.class);
        // settle gives background loads time to fill the tabs before their texts are read.
        settle();
        Menu tabs = bottom.bottomNavBar.getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) titles.add(tabs.getItem(i).getTitle().toString());
        System.out.println("Reached MainBottomActivity, tabs " + titles + ", showing " + texts(bottom));

        // Writing custom_layout as 1 and re-running the app's onCreate makes the next splash
        // choose the centre home.
        Preferences.getInstance().putInt("custom_layout", 1);
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity centre = startNext(MainActivity.class);
        System.out.println("Reached MainActivity, showing " + texts(centre));
    }

    /**
     * Starts at the decor view so the toolbar, tabs and content are all covered, in depth-first
     * order.
     */
    public static List<String> texts(Activity activity) {
        List<String> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        return found;
    }

    public static void collect(View view, List<String> found) {
        // A view that is not VISIBLE is skipped along with its whole subtree, and empty texts are
        // left out, so a screen holding only blank labels yields an empty list.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
