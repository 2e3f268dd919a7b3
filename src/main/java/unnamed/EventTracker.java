package unnamed;

import android.util.Log;

/**
 * Analytics: each event is written to the log.
 */
public final class EventTracker {
    public static void logEvent(String name) {
        Log.i("EventTracker", name);
    }
}
