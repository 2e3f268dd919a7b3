/*
 * Binds ImageEditActivity's crop view and wires its rotate, select and cancel buttons to
 * rotateImage, selectImage and cancelImage, on top of the bindings made by
 * LBaseSupportActivity_ViewBinding. Each button view is kept in a field so unbind can detach its
 * listener, and unbind calls the superclass last.
 */
package com.app.main.camera;

import android.view.View;

import com.google.android.birdsdk.R;
import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;
import com.theartofdev.edmodo.cropper.CropImageView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ImageEditActivity_ViewBinding extends LBaseSupportActivity_ViewBinding {
    public ImageEditActivity target;
    public View rotateView;
    public View selectView;
    public View cancelView;

    public ImageEditActivity_ViewBinding(final ImageEditActivity target, View source) {
        // The superclass binds first, with the same target and source, before this class adds its
        // own fields.
        super(target, source);
        this.target = target;
        target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
        // Each button is required: a missing id throws, and the message names the method it would
        // call.
        View view = Utils.findRequiredView(source, R.id.btn_rotate, "method 'rotateImage'");
        this.rotateView = view;
        // Debounced listeners ignore rapid repeat taps, so a quick double tap calls the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rotateImage();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_select, "method 'selectImage'");
        this.selectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectImage();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancelImage'");
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelImage();
            }
        });

    }

    @Override
    public void unbind() {
        ImageEditActivity target = this.target;
        // Unbinding twice fails here because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.cropImageView = null;
            this.rotateView.setOnClickListener(null);
            this.rotateView = null;
            this.selectView.setOnClickListener(null);
            this.selectView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            // The superclass unbinds only after this class has detached its own listeners.
            super.unbind();
        }
    }
}
