package com.pelvania.signal.mvp.presenter;

import com.pelvania.ads.nativead.facebook.FacebookNativeAd;
import com.pelvania.signal.base.mvp.presenter.BasePresenter;
import com.pelvania.signal.manager.SpeedManager;
import com.pelvania.signal.mvp.view.TestResultTwoLinearLayout;
import com.pelvania.signal.utils.DelayedTaskUtils;

/**
 * Second result page: its ad slots and its speed.
 */
public class TestResultTwoPresenter extends BasePresenter<TestResultTwoLinearLayout> {
    public String placementId;

    /**
     * Asks for the ad of the placement and shows it in both slots; with none, the placeholder shows.
     */
    public static final class ResultTask implements Runnable {
        private final TestResultTwoPresenter presenter;
        private final TestResultTwoLinearLayout layout;

        public ResultTask(TestResultTwoPresenter presenter, TestResultTwoLinearLayout layout) {
            this.presenter = presenter;
            this.layout = layout;
        }

        @Override
        public void run() {
            layout.setFacebookAd1(FacebookNativeAd.load(presenter.placementId));
            layout.setFacebookAd2(FacebookNativeAd.load(presenter.placementId));
        }
    }

    /**
     * Shows the last measured speed on the page, on the main thread.
     */
    public static final class PresenterRunnable implements Runnable {
        private final TestResultTwoLinearLayout layout;

        public PresenterRunnable(TestResultTwoLinearLayout layout) {
            this.layout = layout;
        }

        @Override
        public void run() {
            final double speed = SpeedManager.getInstance().speedValue;
            if (speed != 0 && !Double.isNaN(speed)) {
                DelayedTaskUtils.postDelayed(() -> {
                    layout.setSpeed(SpeedManager.getInstance().getSpeedText());
                    layout.meter.setValue(speed);
                }, 0);
            }
        }
    }
}
