/*
 * Shows one PlantRecord as a trending row using the item_trending layout, the same layout as
 * ItemData. The adapter builds a ViewHolder that binds its views, then bindViewHolder loads the
 * image, shows a name and HTML genus text, and sets the like icon whose tap opens the record's
 * detail via ImageHelper with the last flag set to true.
 */
package com.app.main.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.custom.CustomImageView;
import com.google.android.birdsdk.R;
import com.google.android.utils.MyUtils;
import com.google.android.utils.base.AbstractItem;

import java.util.List;

import unnamed.BaseViewHolder;
import unnamed.ImageHelper;
import unnamed.ItemAdapter;
import unnamed.PlantInfo;
import unnamed.PlantRecord;

public class ItemTrending extends AbstractItem<PlantRecord, ItemTrending.ViewHolder> {

    public ItemTrending(String idItem, PlantRecord item) {
        super(idItem, item);
    }

    @Override
    public ViewHolder getViewHolder(View v, ItemAdapter adapter) {
        return new ViewHolder(v, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_trending;
    }

    @Override
    public void bindViewHolder(ItemAdapter<PlantInfo> adapter, ViewHolder viewHolder, int position, List<Object> payloads) {
        super.bindViewHolder(adapter, viewHolder, position, payloads);
        MyUtils.loadImage(model.getImageUrl(), viewHolder.ivBackground);
        // Uses the common name when it is non-empty, else getName(); a record with common name
        // null and name "Ficus" shows "Ficus".
        viewHolder.tvName.setText(TextUtils.isEmpty(model.getCommonName()) ? model.getName() : model.getCommonName());
        viewHolder.tvGenus.setText(Html.fromHtml(model.getGenusHtml()));
        // Favorite state 1 picks the filled icon; every other value picks ic_nofavorite, as in
        // ItemSearch.
        if (model.getFavoriteState() == 1) {
            viewHolder.imgLike.setImageResource(R.drawable.ic_favorite);
        } else {
            viewHolder.imgLike.setImageResource(R.drawable.ic_nofavorite);
        }
        // Each bind replaces the listener, so the captured position follows the holder's current
        // row.
        viewHolder.imgLike.setOnClickListener(v -> onLikeClick(adapter, position, v));
    }

    private void onLikeClick(ItemAdapter adapter, int position, View v) {
        ImageHelper.openDetail(v.getContext(), adapter, model, position, true);
    }

    /**
     * Inner class, so it holds the enclosing item; ButterKnife.bind fills the annotated fields,
     * whose ids must exist in item_trending.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_genus)
        public TextView tvGenus;
        @BindView(R.id.img_like)
        public ImageView imgLike;
        @BindView(R.id.img_background)
        public CustomImageView ivBackground;

        public ViewHolder(View itemView, ItemAdapter adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
        }
    }
}
