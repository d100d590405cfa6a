package com.pelvania.signal.mvp.model.pojo;

import android.graphics.drawable.Drawable;

/**
 * A running app; mFlag is true while it is selected for boosting.
 */
public class AppInfo {
    public Drawable Icon;
    public String PackageName;
    public String AppName;
    public boolean mFlag;
}
