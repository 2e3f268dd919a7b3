/*
 * Binds WrapActivity's toolbar on top of the base activity binding and clears it on unbind before
 * the base unbind runs; a second unbind throws.
 */
package com.app.main;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.birdsdk.R;
import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;

import butterknife.internal.Utils;

public class WrapActivity_ViewBinding extends LBaseSupportActivity_ViewBinding {
  public WrapActivity target;

  public WrapActivity_ViewBinding(WrapActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the source has no view with id toolbar of type Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    WrapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    super.unbind();
  }
}
