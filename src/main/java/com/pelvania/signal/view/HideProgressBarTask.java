/*
 * Runnable that, when run, hides the wrapped HorizontalProgressBar by setting it GONE, which
 * removes it from layout.
 */
package com.pelvania.signal.view;

import android.view.View;

public final class HideProgressBarTask implements Runnable {
    private HorizontalProgressBar bar;
    
    public HideProgressBarTask(HorizontalProgressBar horizontalProgressBar) {
        bar = horizontalProgressBar;
    }
    
    @Override
    public final void run() {
        bar.setVisibility(View.GONE);
    }
}
