/*
 * Shows one wallpaper as a list item. It inflates the item_chanel layout, and its ViewHolder binds
 * the icon view through ButterKnife. On binding, the base class does its own work first, then the
 * image URL derived from the wallpaper's id alone is loaded into that icon.
 */
package com.app.main.wallpaper;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.birdsdk.R;
import com.google.android.utils.MyUtils;
import com.google.android.utils.base.AbstractItem;

import java.util.List;

import unnamed.BaseViewHolder;
import unnamed.ImageHelper;
import unnamed.ItemAdapter;
import unnamed.PlantInfo;
import unnamed.WallpaperData;

public class ItemWallpaper extends AbstractItem<WallpaperData.Wallpaper, ItemWallpaper.ViewHolder> {

    public ItemWallpaper(String idItem, WallpaperData.Wallpaper wallpaper) {
        super(idItem, wallpaper);
    }

    @Override
    public ViewHolder getViewHolder(View v, ItemAdapter adapter) {
        return new ViewHolder(v, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chanel;
    }

    @Override
    public void bindViewHolder(ItemAdapter<PlantInfo> adapter, ViewHolder holder, int position, List<Object> payloads) {
        super.bindViewHolder(adapter, holder, position, payloads);
        MyUtils.loadImage(ImageHelper.getImageUrl(true, model.id), holder.icon);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.icon)
        public ImageView icon;

        public ViewHolder(View v, ItemAdapter adapter) {
            super(v, adapter);
            // Binding in the constructor fills icon before any bindViewHolder call uses it.
            // Because the lookup is optional, icon stays null if the layout lacks that id.
            ButterKnife.bind(this, v);
        }
    }
}
