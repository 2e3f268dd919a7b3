/*
 * Activity base that sets getLayoutId() as content, binds views with ButterKnife and then calls
 * onInitView, so subclasses see bound views during setup. It lazily makes one ProHelper per screen
 * and treats the toolbar's up button as a back press. Every permission result goes to
 * PermissionRequest.onResult after the framework handles it, and onDestroy unbinds the views.
 */
package com.google.android.utils.base;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.utils.billing.ProHelper;

import unnamed.PermissionRequest;

/**
 * A screen: sets getLayoutId() as content, binds its views, then calls onInitView to set the
 * screen up.
 */
public abstract class LBaseSupportActivity extends AppCompatActivity {
    public Unbinder unbinder;
    public ProHelper proHelper;

    public abstract int getLayoutId();

    public void onInitView(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        onInitView(savedInstanceState);
    }

    public ProHelper getProHelper() {
        // Created on the first call and reused for the rest of the activity's life.
        if (proHelper == null) proHelper = new ProHelper(this);
        return proHelper;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequest.onResult(requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
