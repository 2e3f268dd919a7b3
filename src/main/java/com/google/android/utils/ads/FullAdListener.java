package com.google.android.utils.ads;

public abstract class FullAdListener {
    /**
     * The full-screen ad has closed; the app goes on.
     */
    public abstract void onAdClosed(int adLocation);
}
