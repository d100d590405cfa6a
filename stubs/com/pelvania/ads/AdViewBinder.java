// Stand-in for the ad library's view binder (the ad service is not rebuilt): it takes the views an ad
// would fill and does nothing with them.
package com.pelvania.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.MediaView;

public class AdViewBinder {
    public void setContainer(View container) {
    }

    public void setTitleView(TextView view) {
    }

    public void setSubtitleView(TextView view) {
    }

    public void setMediaView(MediaView view) {
    }

    public void setIconView(ImageView view) {
    }

    public void registerAdLayout(View layout) {
    }

    public void bindMediaView(MediaView view) {
    }

    public void bindTitle(TextView view) {
    }

    public void bindDescription(TextView view) {
    }
}
