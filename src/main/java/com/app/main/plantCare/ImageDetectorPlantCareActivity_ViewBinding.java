/*
 * Connects an image-detection activity to its layout. The constructor looks up eight views by id
 * and stores them on the activity, then wires the exit and match buttons to the activity's onExit
 * and onMatch through debounced click listeners. unbind reverses this, clearing the fields and
 * listeners, and it can run only once per binding.
 */
package com.app.main.plantCare;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.birdsdk.R;
import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;
import com.tmall.ultraviewpager.UltraViewPager;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ImageDetectorPlantCareActivity_ViewBinding extends LBaseSupportActivity_ViewBinding {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  public ImageDetectorPlantCareActivity target;

  /**
   * Kept, like matchView, so that unbind can detach this button's click listener.
   */
  public View exitView;

  public View matchView;

  public ImageDetectorPlantCareActivity_ViewBinding(final ImageDetectorPlantCareActivity target,
      View source) {
    // The base binding runs first, so its own views are bound before these.
    super(target, source);

    this.target = target;

    // If the id is missing from the layout, the lookup throws with the field named in the message,
    // so the field is never left null.
    target.detectImage = Utils.findRequiredView(source, R.id.detect_image, "field 'detectImage'");
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgView'", ImageView.class);
    target.imgViewSub = Utils.findRequiredViewAsType(source, R.id.img_background_sub, "field 'imgViewSub'", ImageView.class);
    target.layoutDetect = Utils.findRequiredViewAsType(source, R.id.layout_detect, "field 'layoutDetect'", RelativeLayout.class);
    target.noImage = Utils.findRequiredViewAsType(source, R.id.no_image, "field 'noImage'", LinearLayout.class);
    target.resultView = Utils.findRequiredView(source, R.id.result, "field 'resultView'");
    target.ultraViewPager = Utils.findRequiredViewAsType(source, R.id.ultra_vp, "field 'ultraViewPager'", UltraViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_exit, "method 'onExit'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_match, "method 'onMatch'");
    matchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMatch();
      }
    });
  }

  @Override
  public void unbind() {
    ImageDetectorPlantCareActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detectImage = null;
    target.imgView = null;
    target.imgViewSub = null;
    target.layoutDetect = null;
    target.noImage = null;
    target.resultView = null;
    target.ultraViewPager = null;
    target.mToolbar = null;

    exitView.setOnClickListener(null);
    exitView = null;
    matchView.setOnClickListener(null);
    matchView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
