package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class ActivityLauncher {
    /**
     * Starts the activity from the application context, so it needs a new task.
     */
    public static void start(Class<? extends Activity> activity) {
        Intent intent = new Intent(ContextProvider.getContext(), activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextProvider.getContext().startActivity(intent);
    }
}
