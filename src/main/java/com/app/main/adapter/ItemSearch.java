/*
 * Shows one PlantRecord as a search result row from the item_search layout. The adapter creates a
 * ViewHolder, whose constructor binds the views, then bindViewHolder fills the image, name, HTML
 * genus text and like icon from the model; tapping the icon opens the record's detail through
 * ImageHelper.
 */
package com.app.main.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.birdsdk.R;
import com.google.android.utils.MyUtils;
import com.google.android.utils.base.AbstractItem;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import unnamed.BaseViewHolder;
import unnamed.ImageHelper;
import unnamed.ItemAdapter;
import unnamed.PlantInfo;
import unnamed.PlantRecord;

public class ItemSearch extends AbstractItem<PlantRecord, ItemSearch.ViewHolder> {

    public ItemSearch(String idItem, PlantRecord item) {
        super(idItem, item);
    }

    @Override
    public ViewHolder getViewHolder(View v, ItemAdapter adapter) {
        return new ViewHolder(v, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search;
    }

    @Override
    public void bindViewHolder(ItemAdapter<PlantInfo> adapter, ViewHolder viewHolder, int position, List<Object> payloads) {
        super.bindViewHolder(adapter, viewHolder, position, payloads);
        MyUtils.loadImage(model.getImageUrl(), viewHolder.imgBackGround);
        // Always shows getName(), with no fallback to the common name as in the trending rows.
        viewHolder.tvName.setText(model.getName());
        viewHolder.tvGenus.setText(Html.fromHtml(model.getGenusHtml()));
        // Only favorite state 1 counts as a favorite; 0 or any other value shows ic_nofavorite.
        if (model.getFavoriteState() == 1) {
            viewHolder.imgLike.setImageResource(R.drawable.ic_favorite);
        } else {
            viewHolder.imgLike.setImageResource(R.drawable.ic_nofavorite);
        }
        // The position is captured when the row is bound, so rebinding a recycled holder replaces
        // the listener with the new position.
        viewHolder.imgLike.setOnClickListener(v -> onLikeClick(adapter, position, v));

    }

    private void onLikeClick(ItemAdapter adapter, int position, View v) {
        // Passes true as the last flag, the same as ItemTrending and unlike ItemData.
        ImageHelper.openDetail(v.getContext(), adapter, model, position, true);
    }

    /**
     * Inner class holding the row's views; the field names and types must match what
     * ItemSearch$ViewHolder_ViewBinding assigns.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_plant_name)
        public TextView tvName;
        @BindView(R.id.tv_genus)
        public TextView tvGenus;
        @BindView(R.id.img_like)
        public ImageView imgLike;
        @BindView(R.id.img_background)
        public RoundedImageView imgBackGround;

        public ViewHolder(View itemView, ItemAdapter adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
        }
    }
}
