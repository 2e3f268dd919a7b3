/*
 * Turns stored records into collection cards, one per record, kept in the order of the given list.
 */
package unnamed;

import com.app.main.adapter.ItemData;

import java.util.ArrayList;
import java.util.List;

public final class ListUtils {
    /**
     * The stored birds as collection cards.
     */
    public static List<ListItem> copyList(List<PlantRecord> records) {
        List<ListItem> items = new ArrayList<>();
        // Each card gets "i" plus the record id; for example, id 7 gives "i7".
        for (PlantRecord record : records) items.add(new ItemData("i" + record.getId(), record));
        return items;
    }
}
