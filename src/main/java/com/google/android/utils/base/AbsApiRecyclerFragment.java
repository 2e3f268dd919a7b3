package com.google.android.utils.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.utils.R;
import com.google.android.utils.bus.MessageEvent;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import unnamed.Events;
import unnamed.ImageHelper;
import unnamed.ItemAdapter;
import unnamed.ListItem;
import unnamed.PlantInfo;
import unnamed.PlantRecord;

/**
 * A list screen: a grid of rows loaded page by page through loadData, with a loading indicator.
 * A screen that takes keywords (onMessageEvent) gets a search field in the toolbar.
 */
public abstract class AbsApiRecyclerFragment extends LBaseFragment {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final List<ListItem> items = new ArrayList<>();
    public ItemAdapter<PlantInfo> adapter;
    public String adKey = "ad_";
    public RecyclerView recyclerView;
    public View progress;
    public int page;

    /**
     * Loads a page of rows; page 0 is the first.
     */
    public void loadData(int page) {
    }

    public boolean onItemClick(View view, int position) {
        return false;
    }

    public int getColumnCount() {
        return 1;
    }

    /**
     * The adapter's rows changed; ends the load of the next page.
     */
    public void onDataChanged(int oldCount, int newCount) {
    }

    public void onPageChanged(int page) {
    }

    /**
     * A keyword event; args[0] is the keyword and args[1] the fragment it is meant for.
     */
    public void onMessageEvent(MessageEvent event) {
    }

    /**
     * The like icon of the row at position was tapped: toggles the favourite at once.
     */
    public void onSelected(int position) {
        ImageHelper.toggleFavorite(adapter, position);
    }

    /**
     * A bird was saved or removed on some list (the "selected" event).
     */
    public void onSelected(PlantRecord record) {
    }

    /**
     * A bird was identified and stored.
     */
    public void onIdentification() {
    }

    @Override
    public void onEvent(String name, Object value) {
        if (value instanceof MessageEvent) onMessageEvent((MessageEvent) value);
        if ("identification".equals(name)) onIdentification();
        if ("selected".equals(name)) onSelected((PlantRecord) value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(takesKeywords());
    }

    public boolean takesKeywords() {
        try {
            return getClass().getMethod("onMessageEvent", MessageEvent.class).getDeclaringClass() != AbsApiRecyclerFragment.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                item.collapseActionView();
                Events.send("keyword", new MessageEvent(query, AbsApiRecyclerFragment.this));
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recycler_view);
        progress = view.findViewById(R.id.progress);
        adapter = new ItemAdapter<>(this);
        recyclerView.setLayoutManager(createLayoutManager(Math.max(1, getColumnCount())));
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                hideLoading();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                hideLoading();
                onDataChanged(positionStart, positionStart + itemCount);
            }
        });
        // The next page loads when the last row comes into view.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1)) {
                    page++;
                    onPageChanged(page);
                    loadData(page);
                }
            }
        });
        super.onViewCreated(view, savedInstanceState);
        loadData(0);
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerView.LayoutManager createLayoutManager(int spans) {
        return new GridLayoutManager(getContext(), spans);
    }

    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        progress.setVisibility(View.GONE);
    }
}
