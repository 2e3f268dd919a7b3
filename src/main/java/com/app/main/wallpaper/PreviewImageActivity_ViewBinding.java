/*
 * Binds the activity's toolbar, pager, four action buttons and progress bar from the inflated
 * layout after the base class binds its own views. Each lookup is required, so a layout missing
 * any of these ids fails at bind time rather than leaving a field null. unbind nulls these fields
 * first and then calls the base unbind. A second unbind throws because the target was cleared by
 * the first.
 */
package com.app.main.wallpaper;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.birdsdk.R;
import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;

import butterknife.internal.Utils;

public class PreviewImageActivity_ViewBinding extends LBaseSupportActivity_ViewBinding {

  public PreviewImageActivity target;

  public PreviewImageActivity_ViewBinding(PreviewImageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each description string names the target field, so a failed required lookup reports which
    // field could not be bound.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.btnSetWallpaper = Utils.findRequiredViewAsType(source, R.id.ic_set_wallpaper, "field 'btnSetWallpaper'", ImageButton.class);
    target.action_slideshow = Utils.findRequiredViewAsType(source, R.id.action_slideshow, "field 'action_slideshow'", ImageButton.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.ib_download, "field 'btnDownload'", ImageButton.class);
    target.action_format_vertical = Utils.findRequiredViewAsType(source, R.id.action_format_vertical, "field 'action_format_vertical'", ImageButton.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PreviewImageActivity target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewPager = null;
    target.btnSetWallpaper = null;
    target.action_slideshow = null;
    target.btnDownload = null;
    target.action_format_vertical = null;
    target.mProgressBar = null;

    super.unbind();
  }
}
