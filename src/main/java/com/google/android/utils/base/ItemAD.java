/*
 * Ad row whose key tells rows apart; MyUtils.insertAds builds the key as a prefix plus the insert
 * index. It inflates item_ad with a plain holder and binds nothing.
 */
package com.google.android.utils.base;

import android.view.View;

import com.google.android.utils.R;

import java.util.List;

import unnamed.BaseViewHolder;
import unnamed.ItemAdapter;
import unnamed.ListItem;

/**
 * An ad row of the ads stand-in: a placeholder that shows no ad.
 */
public class ItemAD implements ListItem {
    public final String key;

    public ItemAD(String key) {
        this.key = key;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ad;
    }

    @Override
    public BaseViewHolder getViewHolder(View view, ItemAdapter adapter) {
        return new BaseViewHolder(view, adapter);
    }

    @Override
    public void bindRow(ItemAdapter adapter, BaseViewHolder holder, int position, List<Object> payloads) {
    }
}
