package com.google.android.utils.ads;

import android.app.Activity;
import android.content.Context;

/**
 * Ads stand-in: the exit ad shows nothing and closes the screen at once.
 */
public final class AdsManager {
    public static void showExitAd(Context context, int location, Activity activity) {
        activity.finish();
    }
}
