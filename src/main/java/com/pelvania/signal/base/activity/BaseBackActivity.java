/*
 * Base for screens with an up arrow. onCreate sets the main layout, adds an optional second layout
 * inside the content frame and enables home-as-up when an action bar exists. Selecting home
 * finishes the screen.
 */
package com.pelvania.signal.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

/**
 * A screen with its layout, an optional second layout, and an up arrow that closes it.
 */
public abstract class BaseBackActivity extends Activity {
    protected abstract int getLayoutId();

    /** 0 for none. */
    protected abstract int getOptionalLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Zero means there is no second layout. Any other id is inflated into the content frame
        // after the main layout, so it draws above it.
        if (getOptionalLayoutId() != 0) {
            getLayoutInflater().inflate(getOptionalLayoutId(), (ViewGroup) findViewById(android.R.id.content));
        }
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
