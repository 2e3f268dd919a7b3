/*
 * Binds and clears the icon view of an ItemWallpaper view holder. The constructor looks up the
 * optional icon view in the row layout, and unbind nulls it and clears the target, so a second
 * unbind throws.
 */
package com.app.main.wallpaper;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.google.android.birdsdk.R;

import butterknife.internal.Utils;

public class ItemWallpaper$ViewHolder_ViewBinding implements Unbinder {

  public ItemWallpaper.ViewHolder target;

  public ItemWallpaper$ViewHolder_ViewBinding(ItemWallpaper.ViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findOptionalViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemWallpaper.ViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
  }
}
