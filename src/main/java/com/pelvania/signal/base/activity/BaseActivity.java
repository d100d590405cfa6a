/*
 * Base for screens that differ only in layout and title: onCreate inflates the subclass's layout
 * and then sets its title, so both getters must return valid resource ids.
 */
package com.pelvania.signal.base.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * A screen with its layout and title.
 */
public abstract class BaseActivity extends Activity {
    protected abstract int getLayoutResId();

    protected abstract int getTitleResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        setTitle(getTitleResId());
    }
}
