/*
 * Wires the five child views of a ViewResult by looking each one up by id in the source view and
 * casting it to its expected type, and clears them again on unbind.
 */
package com.app.custom;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.birdsdk.R;
import com.mohammedalaa.seekbar.RangeSeekBarView;

import butterknife.internal.Utils;

public class ViewResult_ViewBinding implements Unbinder {
  public ViewResult target;

  public ViewResult_ViewBinding(ViewResult target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so
    // item_result must contain all five ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.sb_accuracy, "field 'seekBar'", RangeSeekBarView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'ivImage'", ImageView.class);
    target.btnReadMore = Utils.findRequiredViewAsType(source, R.id.btn_read_more, "field 'btnReadMore'", Button.class);
  }

  @Override
  public void unbind() {
    ViewResult target = this.target;
    // A second unbind call throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.seekBar = null;
    target.tvDescription = null;
    target.ivImage = null;
    target.btnReadMore = null;
  }
}
