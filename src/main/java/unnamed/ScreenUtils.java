package unnamed;

import android.util.DisplayMetrics;

public final class ScreenUtils {
    public static DisplayMetrics metrics() {
        return ContextProvider.getContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static float getDensity() {
        return metrics().density;
    }
}
