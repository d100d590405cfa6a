/*
 * Shows the shortcut screen: onCreate inflates the layout, finds the ShortcutRelativeLayout root
 * and attaches it to a new ShortcutPresenter, which drives the rest of the screen.
 */
package com.pelvania.signal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.pelvania.signal.R;
import com.pelvania.signal.mvp.presenter.ShortcutPresenter;
import com.pelvania.signal.mvp.view.ShortcutRelativeLayout;

public class ShortcutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortcut_layout);

        ShortcutRelativeLayout layout = (ShortcutRelativeLayout) findViewById(R.id.activity_shortcut_layout);
        ShortcutPresenter shortcutPresenter = new ShortcutPresenter();
        // The presenter lives only in this local, so the activity itself keeps no reference to it
        // once onCreate returns.
        shortcutPresenter.attachView(layout);
    }


    /**
     * Touches go straight to the default handling; nothing is added here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
