/*
 * Drives both home screens, the centre tile grid (MainActivity) and the bottom-tab home
 * (MainBottomActivity), through taps, permission answers, back presses, a recreate and activity
 * results. Each test then checks which fragment, tab, toast or started activity follows. Small
 * helpers start an activity, click and drain the main looper, answer the last permission request,
 * and report which fragment is visible or whether the action bar shows the up arrow.
 */
package com.app;

import static android.Manifest.permission.*;
import static android.content.pm.PackageManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import com.app.main.WrapActivity;
import com.app.main.camera.CameraFragment;
import com.app.main.camera.ImageEditActivity;
import com.app.main.myPlant.MyPlantFragment;
import com.app.main.search.SearchFragment;
import com.app.main.setting.SettingFragment;
import com.app.main.trending.TrendingFragment;
import com.app.main.wallpaper.WallpaperFragment;
import com.bird.identification.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {
    /**
     * Builds the activity with no intent and takes it through create, start and resume.
     */
    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static void click(View view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted, such as a fragment transaction,
        // before the next assertion reads the state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Replies to the last permission request, giving every entry the same result; the result array
     * always holds three entries whatever the request length.
     */
    static void answer(Activity activity, int result) {
        var request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result, result, result});
    }

    static Class<?> showing(MainBottomActivity home) {
        // Returns the class of the first visible fragment, or null when none is visible.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f.getClass();
        return null;
    }

    static boolean up(MainBottomActivity home) {
        // The tests read the up arrow as the sign that the current tab has a screen pushed above
        // its root.
        return (home.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Test
    public void centreHomeTilesOpenTheirScreens() {
        var home = start(MainActivity.class);
        int[] tiles = {R.id.scan_layout, R.id.search_layout, R.id.open_layout, R.id.setting_layout, R.id.business_layout, R.id.generate_layout};
        Class<?>[] screens = {CameraFragment.class, SearchFragment.class, MyPlantFragment.class, SettingFragment.class, WallpaperFragment.class, TrendingFragment.class};
        String[] titles = {"Scan", "Search", "My birds", "Settings", "Wallpapers", "Trending"};
        // The three arrays run in parallel: tile i must open screens[i] inside a WrapActivity
        // whose title is titles[i].
        for (int i = 0; i < 6; i++) {
            click(home.findViewById(tiles[i]));
            // Only the scan tile asks for permissions, so only the first round needs an answer
            // before WrapActivity can start.
            if (i == 0) answer(home, PERMISSION_GRANTED);
            WrapActivity wrap = startNext(WrapActivity.class);
            assertEquals(screens[i], wrap.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
            assertEquals(titles[i], wrap.getSupportActionBar().getTitle().toString());
        }
    }

    @Test
    public void bottomHomeSwitchesTabsAndCapturesOnCameraReselect() {
        var home = start(MainBottomActivity.class);
        // All five tab fragments already exist once setup is done.
        assertEquals(5, home.getSupportFragmentManager().getFragments().size());
        // Granting in advance lets the camera tab open without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        int[] items = {R.id.generate_layout, R.id.open_layout, R.id.btn_applications, R.id.history_layout, R.id.business_layout};
        Class<?>[] tabs = {TrendingFragment.class, MyPlantFragment.class, CameraFragment.class, WallpaperFragment.class, SettingFragment.class};
        // Going from index 4 down to 0 makes the first selection move off the default Trending
        // tab, and the walk ends back on it.
        for (int i = 4; i >= 0; i--) {
            home.bottomNavBar.setSelectedItemId(items[i]);
            assertEquals(tabs[i], showing(home));
        }
        // The scan item selects the camera tab, btn_applications, instead of opening a separate
        // screen.
        click(home.findViewById(R.id.item_scan));
        assertEquals(R.id.btn_applications, home.bottomNavBar.getSelectedItemId());
        // The tag nav_2_0 matches the camera's place as item 2 of the five tabs; a 480 by 640
        // surface change reaches it before the reselect.
        var camera = (CameraFragment) home.getSupportFragmentManager().findFragmentByTag("nav_2_0");
        camera.surfaceChanged(camera.surfaceHolder, 0, 480, 640);
        // Selecting the camera tab again while it already shows captures, and the editor is
        // started for a result.
        home.bottomNavBar.setSelectedItemId(R.id.btn_applications);
        assertEquals(ImageEditActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void permissionDenialLeavesUserWhereTheyWere() {
        var home = start(MainBottomActivity.class);
        // Asking for the camera tab from My birds raises a permission request; a denial must leave
        // both the selection and the visible fragment on My birds.
        home.bottomNavBar.setSelectedItemId(R.id.open_layout);
        home.bottomNavBar.setSelectedItemId(R.id.btn_applications);
        answer(home, PERMISSION_DENIED);
        assertEquals(R.id.open_layout, home.bottomNavBar.getSelectedItemId());
        assertEquals(MyPlantFragment.class, showing(home));
        var centre = start(MainActivity.class);
        click(centre.findViewById(R.id.scan_layout));
        // On the centre home a denial is followed by an intent whose action is the
        // permission-request action.
        answer(centre, PERMISSION_DENIED);
        assertEquals(ACTION_REQUEST_PERMISSIONS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void backPopsInTabAcrossRecreateBeforeLeaving() {
        // The controller is kept so that recreate can swap in a new activity instance built from
        // the saved state.
        var controller = Robolectric.buildActivity(MainBottomActivity.class).setup();
        var home = controller.get();
        home.bottomNavBar.setSelectedItemId(R.id.open_layout);
        home.navigator.pushFragment(new SettingFragment());
        // Reselecting the current tab pops it back to its root, which removes the up arrow.
        home.bottomNavBar.setSelectedItemId(R.id.open_layout);
        assertFalse(up(home));
        // A screen is pushed again so the recreate has a stack above the root to restore.
        home.navigator.pushFragment(new SettingFragment());
        home = controller.recreate().get();
        assertEquals(R.id.open_layout, home.bottomNavBar.getSelectedItemId());
        assertTrue(up(home));
        // The up arrow in the recreated activity pops the pushed screen.
        shadowOf(home).clickMenuItem(android.R.id.home);
        assertFalse(up(home));
        // A back press at the root of a tab first moves to the Trending tab; only a back press
        // there finishes the activity.
        home.onBackPressed();
        assertEquals(R.id.generate_layout, home.bottomNavBar.getSelectedItemId());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void centreBackClosesOnSecondPressWithin2s() {
        var home = start(MainActivity.class);
        // Backdating the last press by 2.5 s puts it outside the 2 s window, so the first press
        // only shows the toast.
        home.lastBackPressTime = System.currentTimeMillis() - 2500;
        home.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // This press comes within 2 s of the previous one, so the activity finishes.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void centreResultsChainToPickerEditorAndScan() {
        var home = start(MainActivity.class);
        // An OK result for request 23 makes the centre home start an ACTION_PICK chooser.
        home.onActivityResult(23, Activity.RESULT_OK, null);
        var pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked content URI is delivered as the chooser's result, which must start the editor
        // with request code 103.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        var edit = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(103, edit.requestCode);
        assertEquals(ImageEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        // An OK result for request 22 opens a WrapActivity with ARG_TYPE 6, the same type the scan
        // screen uses.
        home.onActivityResult(22, Activity.RESULT_OK, null);
        assertEquals(6, startNext(WrapActivity.class).getIntent().getIntExtra("ARG_TYPE", 0));
    }
}
