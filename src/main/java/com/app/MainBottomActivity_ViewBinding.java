/*
 * Writes MainBottomActivity's bottom bar, toolbar and app bar into its fields and routes debounced
 * clicks on the scan item to scan. unbind clears these fields and the stored view once, and a
 * second call throws.
 */
package com.app;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.bird.identification.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class MainBottomActivity_ViewBinding extends LBaseSupportActivity_ViewBinding {
    /**
     * Non-null only until unbind, which checks it first so the cleanup runs once.
     */
    public MainBottomActivity target;
    public View scanItemView;

    public MainBottomActivity_ViewBinding(MainBottomActivity target, View source) {
        super(target, source);

        this.target = target;
        View view;
        // These fields are written straight into the activity and are reset to null in unbind().
        target.bottomNavBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavBar'", BottomNavigationView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
        // The scan item is the only click binding here; it reaches scan.
        view = Utils.findRequiredView(source, R.id.item_scan, "method 'scan'");
        scanItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.scan(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MainBottomActivity target = this.target;
        if (target == null) {
            // Fails before touching scanItemView, which the first unbind already set to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bottomNavBar = null;
        target.mToolbar = null;
        target.mAppbar = null;

        // Detaching the listener drops its reference to the activity held through the view.
        scanItemView.setOnClickListener(null);
        scanItemView = null;

        // The base bindings are released after this class's own.
        super.unbind();
    }
}
