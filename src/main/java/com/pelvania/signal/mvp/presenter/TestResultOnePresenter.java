package com.pelvania.signal.mvp.presenter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import bolts.a$1;

import com.pelvania.signal.activity.TestResultTwoActivity;
import com.pelvania.signal.base.mvp.presenter.BasePresenter;
import com.pelvania.signal.mvp.view.TestResultOneRelativeLayout;

/**
 * First result page: styles the hint and hands over to the second page.
 */
public class TestResultOnePresenter extends BasePresenter<TestResultOneRelativeLayout> {

    /**
     * The text with a size and a colour span on the first part; unstyled when part is absent.
     */
    public SpannableString highlightText(String text, String part, int colorRes) {
        SpannableString spannableString = new SpannableString(text);
        int start = text.indexOf(part);
        if (-1 != start) {
            int end = start + part.length();
            spannableString.setSpan(new AbsoluteSizeSpan((int) a$1.a(context, 22f)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Opens the second result page with the same isTest and type, and closes the first.
     */
    public static final class ResultRunnable implements Runnable {
        private final TestResultOnePresenter presenter;
        private final boolean isTest;
        private final String type;
        private final TestResultOneRelativeLayout layout;

        public ResultRunnable(TestResultOnePresenter presenter, boolean isTest, String type, TestResultOneRelativeLayout layout) {
            this.presenter = presenter;
            this.isTest = isTest;
            this.type = type;
            this.layout = layout;
        }

        @Override
        public void run() {
            TestResultTwoActivity.start(presenter.context, isTest, type);
            a$1.a(layout).finish();
        }
    }
}
