/*
 * Loads the whole wallpaper list with one request and turns each entry into an ItemWallpaper grid
 * cell. Each entry is also recorded by index in PreviewImageActivity.itemCache so the preview
 * pager can find it. The grid has two columns, and a tap launches the preview with the tapped
 * position, id and item count.
 */
package com.app.main.wallpaper;

import android.view.View;

import com.google.android.utils.base.AbsApiRecyclerFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ImageHelper;
import unnamed.ListItem;
import unnamed.RxRequests;
import unnamed.WallpaperData;

/**
 * A two-column grid of wallpaper thumbnails; a tap opens the full-screen preview pager.
 */
public class WallpaperFragment extends AbsApiRecyclerFragment {

    public static WallpaperFragment newInstance() {
        return new WallpaperFragment();
    }

    /**
     * The whole list comes in one answer, so only page 0 loads anything.
     */
    @Override
    public void loadData(int page) {
        // Scrolling to the end raises the page number and calls loadData again; those calls return
        // here without a request.
        if (page != 0) return;
        showLoading();
        // The indicator is hidden on error too, leaving the grid unchanged.
        disposables.add(RxRequests.get(ImageHelper.wallpaperListUrl()).build()
                .getObjectStream(WallpaperData.Wallpaper[].class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wallpapers -> {
                    List<ListItem> cells = new ArrayList<>();
                    for (int i = 0; i < wallpapers.length; i++) {
                        // Cells keep the response order, so a cell's adapter position equals the
                        // index i used as the cache key, which onItemClick relies on. For example,
                        // entry 234 is cached in bucket 234 / 100 = 2.
                        cells.add(new ItemWallpaper(wallpapers[i].id, wallpapers[i]));
                        // The preview pager looks pages up by position / 100, then by position.
                        PreviewImageActivity.itemCache.computeIfAbsent(i / 100, k -> new HashMap<>()).put(i, wallpapers[i]);
                    }
                    // The new list replaces the old one instead of being appended, so a reload
                    // doesn't duplicate cells.
                    items.clear();
                    items.addAll(cells);
                    adapter.onLoadMoreComplete(cells);
                    hideLoading();
                }, error -> hideLoading()));
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean onItemClick(View view, int position) {
        WallpaperData.Wallpaper wallpaper = ((ItemWallpaper) adapter.getItem(position)).model;
        PreviewImageActivity.launch(position, wallpaper.id, adapter.getItemCount());
        return true;
    }
}
