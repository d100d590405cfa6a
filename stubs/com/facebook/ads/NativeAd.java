// Stand-in for the ad network's native ad (the ad service is not rebuilt). No ad is ever loaded, so
// the app never gets an instance; the members exist for the code that would show one.
package com.facebook.ads;

import android.view.View;
import android.widget.ImageView;

public class NativeAd {
    public static class Rating {
        /** The rating value. */
        public double a;
    }

    /** Title. */
    public String d() {
        return "";
    }

    /** Subtitle. */
    public String e() {
        return "";
    }

    /** Call to action. */
    public String g() {
        return "";
    }

    /** Icon address. */
    public String b() {
        return null;
    }

    public static void downloadAndDisplayImage(String image, ImageView view) {
    }

    public void registerViewForInteraction(View view) {
    }
}
