/*
 * Screen base that adds a blocking progress dialog, created lazily and shared by every showLoading
 * call.
 */
package com.app.base;

import android.app.ProgressDialog;

import com.google.android.utils.base.LBaseSupportActivity;

/**
 * The app's screens: the library's screen with a loading indicator.
 */
public abstract class BaseActivity extends LBaseSupportActivity {
    public ProgressDialog loading;

    @SuppressWarnings("deprecation")
    public void showLoading() {
        // The dialog is built on first show and reused. It is not cancelable, so only hideLoading
        // closes it, and hideLoading before any show does nothing.
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setCancelable(false);
        }
        loading.show();
    }

    public void hideLoading() {
        if (loading != null) loading.dismiss();
    }
}
