/*
 * Holds the rows as ListItem objects and uses each row's layout id as its view type.
 * onCreateViewHolder lets a row with that layout build the holder, and each row binds itself.
 * Clicks reach the fragment's onItemClick with the holder's position at click time. Each method
 * that changes the rows here also sends a notify call.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.utils.base.AbsApiRecyclerFragment;
import com.google.android.utils.base.ItemAD;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the rows of a list fragment; a click on a row other than an ad goes to the fragment's
 * onItemClick.
 */
public class ItemAdapter<T extends PlantInfo> extends RecyclerView.Adapter<BaseViewHolder> {
    public final AbsApiRecyclerFragment fragment;
    /**
     * setItems replaces this with the caller's own list object rather than a copy.
     */
    public List<ListItem> rows = new ArrayList<>();

    public ItemAdapter(AbsApiRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    public T getItem(int position) {
        return (T) rows.get(position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).getLayoutId();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        // Inflates the view first; the first row whose layout id matches builds the holder for it.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        for (ListItem row : rows) {
            if (row.getLayoutId() == layoutId) return row.getViewHolder(view, this);
        }
        throw new IllegalStateException("No row with layout " + layoutId);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Passes an empty payload list, so bindRow always gets a non-null list.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        ListItem row = rows.get(position);
        row.bindRow(this, holder, position, payloads);
        // Ad rows get no click listener. Other rows read the position when clicked, not when
        // bound, so inserts and removals made after binding do not shift the click.
        holder.itemView.setOnClickListener(row instanceof ItemAD ? null
                : v -> fragment.onItemClick(v, holder.getAdapterPosition()));
    }

    /**
     * Ends a page load: the new rows, if any, go to the end of the list.
     */
    public void onLoadMoreComplete(List<? extends ListItem> newRows) {
        if (newRows == null || newRows.isEmpty()) return;
        // For example, 10 rows plus 5 new ones notifies positions 10 to 14.
        int start = rows.size();
        rows.addAll(newRows);
        notifyItemRangeInserted(start, newRows.size());
    }

    /**
     * Redraws the row that holds this item.
     */
    public void updateItem(ListItem item, boolean animate) {
        // The row is found with equals; an item that is not in the list changes nothing.
        int position = rows.indexOf(item);
        if (position >= 0) notifyItemChanged(position);
    }

    public void setItems(List<ListItem> items) {
        rows = items;
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // position must be from 0 to size minus 1, or remove throws.
        rows.remove(position);
        notifyItemRemoved(position);
    }

    public void insertItem(int position, ListItem item) {
        rows.add(position, item);
        notifyItemInserted(position);
    }
}
