/*
 * Binds CameraFragment's surface view and capture button and routes button clicks to captureImage,
 * then undoes both on unbind. The button view is kept in captureView so unbind can remove its
 * listener.
 */
package com.app.main.camera;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;

import com.app.custom.ZoomableSurfaceView;
import com.google.android.birdsdk.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class CameraFragment_ViewBinding implements Unbinder {
   public CameraFragment target;
   public View captureView;

   public CameraFragment_ViewBinding(final CameraFragment target, View source) {
      this.target = target;
      target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", ZoomableSurfaceView.class);
      // One lookup serves both the field and the click method, so the error text names both;
      // source now refers to the button.
      source = Utils.findRequiredView(source, R.id.btn_capture_custom, "field 'btnCapture' and method 'captureImage'");
      target.btnCapture = Utils.castView(source, R.id.btn_capture_custom, "field 'btnCapture'", ImageButton.class);
      this.captureView = source;
      // DebouncingOnClickListener ignores rapid repeat clicks before captureImage is called, on
      // top of the canCapture check in the fragment.
      source.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.captureImage();
         }
      });
   }

   @Override
   public void unbind() {
      CameraFragment target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.surfaceView = null;
         target.btnCapture = null;
         // Removing the listener drops the reference to the fragment held by the anonymous
         // listener.
         this.captureView.setOnClickListener(null);
         this.captureView = null;
      }
   }
}
