// Stand-in for the outside utility library com.common.utils: the members that the app calls.
package com.common.utils;

import android.content.Context;
import android.util.TypedValue;

import java.util.Collection;

public final class CommonUtils {
    /** Stops an app's processes; null while no one can do it. */
    public static ProcessKiller processKiller;

    private CommonUtils() {
    }

    public interface ProcessKiller {
        void killProcess(String packageName);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
