/*
 * Looks up the four views of an ItemSearch row by id into its ViewHolder and nulls them again on
 * unbind. Here the name field comes from tv_plant_name and the background is a RoundedImageView,
 * unlike the trending rows.
 */
package com.app.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.birdsdk.R;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.Utils;

public class ItemSearch$ViewHolder_ViewBinding implements Unbinder {
   public ItemSearch.ViewHolder target;

   public ItemSearch$ViewHolder_ViewBinding(ItemSearch.ViewHolder target, View source) {
      this.target = target;
      // Each lookup throws when the id is absent or the view is of another class; the quoted text
      // names the field in that message.
      target.imgBackGround = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackGround'", RoundedImageView.class);
      target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
      target.tvGenus = Utils.findRequiredViewAsType(source, R.id.tv_genus, "field 'tvGenus'", TextView.class);
      target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_plant_name, "field 'tvName'", TextView.class);
   }

   @Override
   public void unbind() {
      ItemSearch.ViewHolder target = this.target;
      // A binding can be cleared only once; a second unbind fails here because the first already
      // dropped the target.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.imgBackGround = null;
         target.imgLike = null;
         target.tvGenus = null;
         target.tvName = null;
      }
   }
}
