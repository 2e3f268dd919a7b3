package unnamed;

import android.view.View;

import butterknife.internal.Utils;

/**
 * View lookups of the generated bindings; a missing required view throws.
 */
public final class BindingUtils {
    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findOptionalViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findOptionalViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
