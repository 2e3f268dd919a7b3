/*
 * Wraps one record in a single trending card built with "t" plus the record id; for example, id 42
 * gives "t42".
 */
package unnamed;

import com.app.main.adapter.ItemTrending;

import java.util.ArrayList;
import java.util.List;

public final class ItemFactory {
    public static List<ListItem> createItems(PlantRecord record) {
        List<ListItem> items = new ArrayList<>();
        items.add(new ItemTrending("t" + record.getId(), record));
        return items;
    }
}
