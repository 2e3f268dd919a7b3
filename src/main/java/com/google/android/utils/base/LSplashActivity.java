package com.google.android.utils.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher screen: openHome decides where the app goes next.
 */
public abstract class LSplashActivity extends AppCompatActivity {
    public abstract void openHome();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openHome();
    }
}
