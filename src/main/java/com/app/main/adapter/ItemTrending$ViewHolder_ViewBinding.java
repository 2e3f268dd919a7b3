/*
 * Fills the ItemTrending ViewHolder's like icon, name, genus and background fields from a row view
 * and clears them on unbind. It mirrors the ItemData binding, with the same ids and the same
 * CustomImageView background.
 */
package com.app.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.custom.CustomImageView;
import com.google.android.birdsdk.R;

import butterknife.internal.Utils;

public class ItemTrending$ViewHolder_ViewBinding implements Unbinder {
    public ItemTrending.ViewHolder target;
    
    public ItemTrending$ViewHolder_ViewBinding(ItemTrending.ViewHolder target, View source) {
        this.target = target;
        // A missing id or a view of the wrong class throws here, and the quoted text names the
        // field in the error.
        target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvGenus = Utils.findRequiredViewAsType(source, R.id.tv_genus, "field 'tvGenus'", TextView.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'ivBackground'", CustomImageView.class);
    }
    
    @Override
    public void unbind() {
        ItemTrending.ViewHolder target = this.target;
        // Unbinding twice fails, since the first call already dropped the target.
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
