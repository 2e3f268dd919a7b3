/*
 * Robolectric tests of the settings screen, which open() reaches through WrapActivity.start(3) and
 * finds as the SettingFragment in R.id.container. The helpers take intents from the application's
 * started-activity queue, drain the main looper after each click and read the newest AlertDialog,
 * so each assertion sees what the step before it left. chooseLayout plays out a whole layout
 * change: pick a radio button, confirm, expect a restart message and a killed process, then start
 * App and SplashActivity again by hand.
 */
package com.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.RadioButton;

import com.app.App;
import com.app.AppTest;
import com.app.MainActivity;
import com.app.MainBottomActivity;
import com.app.SplashActivity;
import com.app.main.setting.SettingFragment;
import com.bird.identification.R;
import com.google.android.utils.language.LocaleManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.Preferences;

public class SettingsTest extends AppTest {
    static SettingFragment open() {
        WrapActivity.start(3);
        return shown(startNext(WrapActivity.class));
    }

    static SettingFragment shown(Activity activity) {
        return (SettingFragment) ((WrapActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Each call removes the intent it returns from the queue, so two calls in a row skip one; it
     * gives null when nothing was started.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Idling runs the tasks the click posted, so dialogs and started activities exist before the
     * caller asserts on them.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * bottomStored is the radio button expected checked when the picker opens, and choice is the
     * id to check; for example (true, rb_center) expects bottom checked, switches to centre and
     * then restarts.
     */
    static void chooseLayout(SettingFragment settings, boolean bottomStored, int choice) {
        click(settings.getView().findViewById(R.id.changelayout));
        assertEquals(bottomStored, ((RadioButton) dialog().findViewById(R.id.rb_bottom)).isChecked());
        assertEquals(!bottomStored, ((RadioButton) dialog().findViewById(R.id.rb_center)).isChecked());
        ((RadioButton) dialog().findViewById(choice)).setChecked(true);
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(settings.getString(R.string.abc_msg_restart_to_change_config), shadowOf(dialog()).getMessage());
        // Advancing the clock three seconds lets delayed tasks run; the next assertion expects the
        // process kill to have happened within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Clearing the record keeps a second call in the same test from passing on the first kill.
        ShadowProcess.clearKilledProcesses();
        Intent launch = next();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
    }

    @Test
    public void layoutChoiceIsStoredAndTheNextLaunchOpensTheOtherHome() {
        // With the default preference the picker shows bottom; choosing centre stores 1 under
        // custom_layout and the splash opens MainActivity, whose setting_layout button leads back
        // here with centre checked, and choosing bottom makes the next launch open
        // MainBottomActivity.
        SettingFragment settings = open();
        assertEquals("Version 1.0", settings.tvVersion.getText().toString());
        chooseLayout(settings, true, R.id.rb_center);
        assertEquals(1, Preferences.getInstance().getInt("custom_layout", 0));
        click(startNext(MainActivity.class).findViewById(R.id.setting_layout));
        chooseLayout(shown(startNext(WrapActivity.class)), false, R.id.rb_bottom);
        startNext(MainBottomActivity.class);
    }

    @Test
    public void themeAndLanguageChangeTheScreen() throws Exception {
        WrapActivity.start(3);
        ActivityController<WrapActivity> screen = Robolectric.buildActivity(WrapActivity.class, next()).setup();
        // The first click is expected to switch to night mode and the second back to day, so the
        // button toggles rather than sets.
        for (int night : new int[]{Configuration.UI_MODE_NIGHT_YES, Configuration.UI_MODE_NIGHT_NO}) {
            click(shown(screen.get()).getView().findViewById(R.id.changetheme));
            settle();
            assertEquals(night, screen.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        }
        click(shown(screen.get()).getView().findViewById(R.id.tv_language));
        assertEquals("Deutsch", dialog().getListView().getAdapter().getItem(1));
        shadowOf(dialog()).clickOnItem(1);
        settle();
        assertEquals("de_US", LocaleManager.getLanguage(screen.get()));
        assertEquals("de", screen.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void proStaysUnpaidAndShareRateFeedbackStartTheirIntents() {
        SettingFragment settings = open();
        click(settings.getView().findViewById(R.id.tv_pro));
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(settings.getString(R.string.pro_upgrade_unpaid), ShadowToast.getTextOfLatestToast());
        click(settings.getView().findViewById(R.id.share));
        // The share button is expected to start a chooser whose EXTRA_INTENT wraps the ACTION_SEND
        // intent, so the action is read from that extra.
        assertEquals(Intent.ACTION_SEND, ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        click(settings.getView().findViewById(R.id.rate));
        assertTrue(next().getDataString().startsWith("market://details?id="));
        click(settings.getView().findViewById(R.id.feedback));
        assertEquals("mailto:", next().getDataString());
    }
}
