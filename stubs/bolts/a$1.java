// Stand-in for the obfuscated helper of an outside library (bolts.a$1): the application context and
// the small conversions that the app calls. Written from its callers.
package bolts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

public final class a$1 {
    /** The application context, set when the application starts. */
    public static Context b_3;

    private a$1() {
    }

    /** The string resource formatted with the given arguments. */
    public static String a(int resId, Object[] args) {
        return b_3.getString(resId, args);
    }

    /** dp to pixels on the context's screen. */
    public static float a(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The activity that holds the view, or null. */
    public static Activity a(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /** A speed in Mbit/s as text, e.g. "12.34 Mbps". */
    public static String a(double speed) {
        return String.format(Locale.US, "%.2f Mbps", speed);
    }
}
