package unnamed;

/**
 * The wallpaper list served as JSON: an array of {"id": ...}.
 */
public class WallpaperData {
    public static class Wallpaper {
        public String id;
    }
}
