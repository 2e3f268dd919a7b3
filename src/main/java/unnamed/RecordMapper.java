/*
 * Wraps one record as a single-item list holding an ItemSearch whose key is "s" followed by the
 * record id.
 */
package unnamed;

import com.app.main.adapter.ItemSearch;

import java.util.ArrayList;
import java.util.List;

public final class RecordMapper {
    public static List<ListItem> toItems(PlantRecord record) {
        List<ListItem> items = new ArrayList<>();
        items.add(new ItemSearch("s" + record.getId(), record));
        return items;
    }
}
