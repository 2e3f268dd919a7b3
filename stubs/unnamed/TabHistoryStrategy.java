// A small stand-in for the fragment navigator library's tab-history strategy, written from its callers.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Remembers the tabs in the order they were last visited (each tab once), so back on a tab root
 * returns to the tab visited before it.
 */
public class TabHistoryStrategy {
    public final TabSwitcher switcher;
    public final List<Integer> visited = new ArrayList<>();

    public TabHistoryStrategy(TabSwitcher switcher) {
        this.switcher = switcher;
    }

    void visit(int tab) {
        visited.remove(Integer.valueOf(tab));
        visited.add(tab);
    }

    /** Drops the current tab and returns the one before it, or -1 when there is none. */
    int back() {
        if (visited.size() <= 1) return -1;
        visited.remove(visited.size() - 1);
        return visited.get(visited.size() - 1);
    }
}
