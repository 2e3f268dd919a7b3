/*
 * Creates one shared instance on first use and fixes MODE_TABLET then: true when the smallest
 * screen width is 600 dp or more, so 600 gives true and 599 false.
 */
package unnamed;

/**
 * Device facts read once from the resources.
 */
public final class AppConfig {
    public static AppConfig instance;
    public boolean MODE_TABLET;

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
            instance.MODE_TABLET = ContextProvider.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
        }
        return instance;
    }
}
