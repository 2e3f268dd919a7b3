// A small stand-in for the fragment navigator library's tab switcher, written from its callers.
package unnamed;

/** Told when the navigator moves to another tab on its own (back to an earlier tab). */
public interface TabSwitcher {
    void onPageSelected(int position, TransactionOptions options);
}
