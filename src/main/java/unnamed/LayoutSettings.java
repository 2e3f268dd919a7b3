package unnamed;

/**
 * Which home screen the launcher opens; set from the "custom_layout" preference at start.
 */
public final class LayoutSettings {
    public static final LayoutSettings INSTANCE = new LayoutSettings();
    public boolean bottomNavigation = true;
    public int selectedIndex;

    public static LayoutSettings get() {
        return INSTANCE;
    }
}
