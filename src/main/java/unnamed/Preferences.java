/*
 * Reads and writes int, boolean and string settings in the private preferences file named
 * settings. Each put opens its own editor and ends with apply, which queues the disk write in the
 * background while later reads in the same process already see the new value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in shared preferences across restarts.
 */
public final class Preferences {
    public final SharedPreferences prefs;

    public Preferences(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Returns a new wrapper on every call rather than a cached one; wrappers made this way all
     * read the same named preferences file.
     */
    public static Preferences getInstance() {
        return new Preferences(ContextProvider.getContext());
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
