/*
 * Shows a short toast for a string resource, using the context from ContextProvider.
 */
package unnamed;

import android.widget.Toast;

public final class Toasts {
    public static void show(int stringRes) {
        Toast.makeText(ContextProvider.getContext(), stringRes, Toast.LENGTH_SHORT).show();
    }
}
