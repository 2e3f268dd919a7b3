/*
 * Wires the four views of an ItemData row into its ViewHolder and clears them again. The
 * constructor looks up each required view by id and casts it to the field's type, and unbind nulls
 * the same fields; unbind may run only once per binding.
 */
package com.app.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.custom.CustomImageView;
import com.google.android.birdsdk.R;

import butterknife.internal.Utils;

public class ItemData$ViewHolder_ViewBinding implements Unbinder {
   public ItemData.ViewHolder target;

   public ItemData$ViewHolder_ViewBinding(ItemData.ViewHolder target, View source) {
      this.target = target;
      // Each lookup throws if the id is missing from the view tree or the view has another class;
      // the quoted field name only labels that error.
      target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
      target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvGenus = Utils.findRequiredViewAsType(source, R.id.tv_genus, "field 'tvGenus'", TextView.class);
      target.ivBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'ivBackground'", CustomImageView.class);
   }

   @Override
   public void unbind() {
      ItemData.ViewHolder target = this.target;
      // A second unbind call finds the target already dropped, so it fails here instead of
      // silently succeeding.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.imgLike = null;
         target.tvName = null;
         target.tvGenus = null;
         target.ivBackground = null;
      }
   }
}
