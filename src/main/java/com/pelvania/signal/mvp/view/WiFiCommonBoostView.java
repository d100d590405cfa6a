/*
 * A frame for the common boost screen that returns itself from getView and ignores any presenter.
 * onFinishInflate only calls the parent, so its content comes entirely from the layout that
 * inflates it.
 */
package com.pelvania.signal.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pelvania.signal.base.mvp.view.BaseView;

public class WiFiCommonBoostView extends FrameLayout implements BaseView {
    public WiFiCommonBoostView(Context context) {
        super(context);
    }

    public WiFiCommonBoostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPresenter(com.pelvania.signal.base.mvp.presenter.BasePresenter presenter) {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public View getView() {
        return this;
    }
}
