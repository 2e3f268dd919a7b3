package com.google.android.utils;

import android.content.Context;

/**
 * The library's start: keeps the app's config value, which stays encoded.
 */
public final class UtilLib {
    public static String config;

    public static void init(Context context, String configValue) {
        config = configValue;
    }
}
