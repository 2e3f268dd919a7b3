package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.internal.DebouncingOnClickListener;

import com.app.main.plantCare.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collection;

import standin.WikiServer;
import unnamed.Events;

/**
 * Runs each test in a fresh app pointed at the Wikipedia stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static WikiServer server;

    @Before
    public void startApp() throws Exception {
        if (server == null) server = WikiServer.start();
        System.setProperty("bird.server", server.baseUrl());
        AppDatabase.instance = null;
        Events.receivers.clear();
        // A click left pending by an earlier test would keep the bindings' clicks disabled.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // Screens of earlier tests are never destroyed; a theme change must not rebuild them.
        Field screens = AppCompatDelegate.class.getDeclaredField("sActiveDelegates");
        screens.setAccessible(true);
        ((Collection<?>) screens.get(null)).clear();
    }

    @After
    public void closeDatabase() {
        if (AppDatabase.instance != null) AppDatabase.instance.close();
    }

    /**
     * The activity that the app asked to start last, started and resumed.
     */
    public static <T extends Activity> T startNext(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Lets background work and the main thread finish.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
