package com.google.android.utils.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher screen: s0 decides where the app goes next.
 */
public abstract class LSplashActivity extends AppCompatActivity {
    public abstract void s0();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s0();
    }
}
