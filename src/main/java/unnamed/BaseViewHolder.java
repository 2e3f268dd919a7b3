/*
 * A row holder that keeps the adapter that built it, so a row's binding code can reach the adapter
 * and its fragment.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public final ItemAdapter adapter;

    public BaseViewHolder(View itemView, ItemAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }
}
