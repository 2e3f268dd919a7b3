package unnamed;

import android.view.View;

import java.util.List;

/**
 * A row that the list adapter can show: its layout, its holder and its binding.
 */
public interface ListItem extends PlantInfo {
    int getLayoutId();

    BaseViewHolder getViewHolder(View view, ItemAdapter adapter);

    void bindRow(ItemAdapter adapter, BaseViewHolder holder, int position, List<Object> payloads);
}
