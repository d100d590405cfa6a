package com.pelvania.signal.mvp.model.pojo;

import android.graphics.drawable.Drawable;

/**
 * A running app; selected is true while it is picked for boosting.
 */
public class AppInfo {
    public Drawable Icon;
    public String PackageName;
    public String AppName;
    public boolean selected;
}
