/*
 * Holds the application context and follows the activity most recently created or resumed, through
 * lifecycle callbacks that init registers. init must run before getContext is used, because the
 * context stays null until then. currentActivity is cleared only when that same activity is
 * destroyed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * The application context for code that has no activity at hand, and the activity now in front.
 */
public final class ContextProvider implements Application.ActivityLifecycleCallbacks {
    public static Context context;
    public static Activity currentActivity;

    public static void init(Application application) {
        context = application;
        currentActivity = null;
        application.registerActivityLifecycleCallbacks(new ContextProvider());
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check keeps a newer activity from being cleared. For example, if A resumes,
        // B resumes, then A is destroyed, B stays current.
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Also set on create, so an activity counts as current before it first resumes.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
