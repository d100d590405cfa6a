package com.pelvania.signal.view;

import android.view.View;

/**
 * Hides the progress bar given to the constructor when run.
 */
public final class HorizontalProgressBar$1 implements Runnable {
    private HorizontalProgressBar bar;
    
    public HorizontalProgressBar$1(HorizontalProgressBar horizontalProgressBar) {
        bar = horizontalProgressBar;
    }
    
    @Override
    public final void run() {
        bar.setVisibility(View.GONE);
    }
}
