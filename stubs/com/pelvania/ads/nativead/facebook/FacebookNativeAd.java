// Stand-in for the ad library's native ad loader (the ad service is not rebuilt): it answers no ad.
package com.pelvania.ads.nativead.facebook;

import com.facebook.ads.NativeAd;
import com.pelvania.ads.AdViewBinder;

public class FacebookNativeAd extends AdViewBinder {
    /** The ad for a placement id; null, as there is no ad service here. */
    public static FacebookNativeAd load(String placementId) {
        return null;
    }

    public NativeAd.Rating getRating() {
        return null;
    }
}
