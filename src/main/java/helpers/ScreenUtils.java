/*
 * Small static lookups on a Context's resources and its wrapper chain.
 */
package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Screen sizes and the activity behind a context.
 */
public final class ScreenUtils {

    public static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears. A chain ending in any other
        // Context fails the cast, and null comes back as null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public static int getNavigationBarHeight(Context context) {
        // Looks up the system's navigation_bar_height dimen by name and returns 0 when it is
        // absent.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
