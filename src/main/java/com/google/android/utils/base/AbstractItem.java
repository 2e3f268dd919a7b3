/*
 * List row holding an id and a typed model. ItemAdapter calls the untyped bindRow, which casts the
 * adapter and holder to their typed forms and passes them to bindViewHolder. The base binding tags
 * the row view with the id, so an override that skips super leaves the tag unset.
 */
package com.google.android.utils.base;

import android.view.View;

import java.util.List;

import unnamed.BaseViewHolder;
import unnamed.ItemAdapter;
import unnamed.ListItem;
import unnamed.PlantInfo;

/**
 * A list row made from one model object; subclasses give the layout, the holder and the binding.
 */
public abstract class AbstractItem<M, VH extends BaseViewHolder> implements ListItem {
    public final String id;
    public M model;

    public AbstractItem(String id, M model) {
        this.id = id;
        this.model = model;
    }

    public M getModel() {
        return model;
    }

    public void setModel(M model) {
        this.model = model;
    }

    @Override
    public abstract VH getViewHolder(View view, ItemAdapter adapter);

    @Override
    @SuppressWarnings("unchecked")
    public void bindRow(ItemAdapter adapter, BaseViewHolder holder, int position, List<Object> payloads) {
        bindViewHolder((ItemAdapter<PlantInfo>) adapter, (VH) holder, position, payloads);
    }

    public void bindViewHolder(ItemAdapter<PlantInfo> adapter, VH holder, int position, List<Object> payloads) {
        holder.itemView.setTag(id);
    }
}
