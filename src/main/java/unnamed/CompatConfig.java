package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

public final class CompatConfig {
    /**
     * Lets vector drawables load from resources on old platforms.
     */
    public static void setEnabled(boolean enabled) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(enabled);
    }
}
