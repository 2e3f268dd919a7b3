/*
 * Wires MainActivity's tiles to its OnClick handler. The constructor binds each tile in turn, and
 * unbind later detaches all of them. After unbind the views and target are released.
 */
package com.app;

import android.view.View;

import com.bird.identification.R;
import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Links the six home-screen tiles to MainActivity.OnClick and keeps each view so unbind can
 * detach its listener.
 */
public class MainActivity_ViewBinding extends LBaseSupportActivity_ViewBinding {
    /**
     * Doubles as the live flag: it is non-null from construction until the first unbind.
     */
    public MainActivity target;

    public View searchLayoutView;

    public View openLayoutView;

    public View settingLayoutView;

    public View businessLayoutView;

    public View generateLayoutView;

    public View scanLayoutView;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        super(target, source);

        this.target = target;

        // One local is reused for all six lookups. Each view is copied into its own field before
        // the listener is set, so unbind can reach it later.
        View view;
        // findRequiredView throws if the id is missing from the layout. The text names the bound
        // method for that error.
        view = Utils.findRequiredView(source, R.id.search_layout, "method 'OnClick'");
        searchLayoutView = view;
        // The debouncing listener lets one of two rapid taps through, so a fast double tap does
        // not start WrapActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_layout, "method 'OnClick'");
        openLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_layout, "method 'OnClick'");
        settingLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.business_layout, "method 'OnClick'");
        businessLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.generate_layout, "method 'OnClick'");
        generateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_layout, "method 'OnClick'");
        scanLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            // A second unbind fails fast rather than calling setOnClickListener on fields already
            // set to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views are touched, so the state reads as unbound even if a later step
        // throws.
        this.target = null;

        // Removing each listener drops the anonymous class's reference to the activity, so the
        // views no longer keep it reachable.
        searchLayoutView.setOnClickListener(null);
        searchLayoutView = null;
        openLayoutView.setOnClickListener(null);
        openLayoutView = null;
        settingLayoutView.setOnClickListener(null);
        settingLayoutView = null;
        businessLayoutView.setOnClickListener(null);
        businessLayoutView = null;
        generateLayoutView.setOnClickListener(null);
        generateLayoutView = null;
        scanLayoutView.setOnClickListener(null);
        scanLayoutView = null;

        // The base bindings are released only after this class's own.
        super.unbind();
    }
}
