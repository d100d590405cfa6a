/*
 * Holds a security detection screen: a SafeDetectionView and an IncludeListView, both looked up
 * after inflation. It hands out the list so a caller can fill it, and enableDetection sets the
 * detection view's finished flag. The presenter hook does nothing.
 */
package com.pelvania.signal.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelvania.signal.R;
import com.pelvania.signal.base.mvp.view.BaseView;
import com.pelvania.signal.view.IncludeListView;
import com.pelvania.signal.view.SafeDetectionView;

public class SafeDetectionRelativeLayout extends RelativeLayout implements BaseView {
    private SafeDetectionView detectionView;
    private IncludeListView listView;

    public SafeDetectionRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        detectionView = (SafeDetectionView) findViewById(R.id.activity_security_safe_detection_view);
        listView = (IncludeListView) findViewById(R.id.activity_security_lv_content);
    }

    /**
     * Returns null until onFinishInflate has run.
     */
    public IncludeListView getListView() {
        return listView;
    }

    public final void enableDetection() {
        // Before inflation, or if the layout has no such id, the field is null and the call does
        // nothing.
        if (detectionView != null) {
            detectionView.finished = true;
        }
    }

    @Override
    public void setPresenter(com.pelvania.signal.base.mvp.presenter.BasePresenter presenter) {

    }

    public View getView() {
        return this;
    }
}
