/*
 * Presents the speed test screen. On attach it becomes the listener of the shared SpeedTestModel.
 * Each reported figure moves the meter and updates the upload or download text, and a failed end
 * puts the failure text in the download field.
 */
package com.pelvania.signal.mvp.presenter;

import bolts.a$1;

import com.pelvania.signal.R;
import com.pelvania.signal.base.mvp.presenter.BasePresenter;
import com.pelvania.signal.mvp.model.ModelManager;
import com.pelvania.signal.mvp.model.SpeedTestModel;
import com.pelvania.signal.mvp.view.SpeedTestView;

/**
 * Speed test screen: shows each figure of the test that the view's button starts.
 */
public class SpeedTestPresenter extends BasePresenter<SpeedTestView> implements SpeedTestModel.Listener {
    public boolean isTesting;

    @Override
    public void attachView(SpeedTestView view) {
        super.attachView(view);
        // Replaces whichever presenter was listening before, because the model keeps a single
        // listener.
        ModelManager.getInstance().getSpeedTestModel().listener = this;
    }

    @Override
    public void onSpeed(boolean upload, double speed) {
        SpeedTestView view = viewRef.get();
        if (view != null) {
            view.animateMeter((float) speed);
            String text = a$1.a(speed);
            if (upload) {
                view.setUploadText(text);
            } else {
                view.setDownloadText(text);
                view.setMeterDownloadText(text);
            }
        }
    }

    @Override
    public void onTestEnd(boolean failed) {
        // Cleared on every end, failed or not, even when the view is already gone.
        isTesting = false;
        SpeedTestView view = viewRef.get();
        if (view != null && failed) {
            view.setDownloadText(context.getString(R.string.speed_test_failed));
        }
    }
}
