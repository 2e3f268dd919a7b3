/*
 * Home-screen base whose n0 returns false unless overridden.
 */
package com.google.android.utils.base;

/**
 * A home screen.
 */
public abstract class LMainActivity extends LBaseSupportActivity {
    public boolean n0() {
        return false;
    }
}
