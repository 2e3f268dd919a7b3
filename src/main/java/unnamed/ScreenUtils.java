package unnamed;

import android.util.DisplayMetrics;

public final class ScreenUtils {
    public static DisplayMetrics metrics() {
        return ContextProvider.getContext().getResources().getDisplayMetrics();
    }

    /**
     * The screen width in density-independent pixels, which the callers divide by a cell width in
     * dp.
     */
    public static int getScreenWidth() {
        return Math.round(metrics().widthPixels / metrics().density);
    }

    public static float getDensity() {
        return metrics().density;
    }
}
