package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The bindings' click listener: one click at a time reaches doClick.
 */
public abstract class ClickAction extends DebouncingOnClickListener {
}
