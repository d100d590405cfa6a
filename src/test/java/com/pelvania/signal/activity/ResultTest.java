/*
 * Robolectric tests for the two result pages and the signal strength screen that page two opens.
 * setUp puts a fixed speed into the shared SpeedManager singleton and connects a known network, so
 * every page has known figures to show. pageOne and pageTwo call each activity's own static start
 * method, take the intent it fired from the application's shadow and build the activity from that
 * intent. The pages therefore see exactly the extras that start put in. The tests then check the
 * highlight span, page one's texts and timed hand-over, and page two's rows for the types
 * "booster" and "signal" with isTest false or true.
 */
package com.pelvania.signal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.pelvania.signal.Device;
import com.pelvania.signal.R;
import com.pelvania.signal.manager.SpeedManager;
import com.pelvania.signal.mvp.presenter.TestResultOnePresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiManager;

/** The two result pages and the signal strength screen. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    /**
     * pageOne and pageTwo cast this context to Application to read the intents it started, so it
     * must be the application context.
     */
    private final Context context = Device.context();

    @Before
    public void setUp() {
        // speedValue lives on a singleton that other tests also change, so it is reset before each
        // test. The pages show 12.345 as "12.35 Mbps", as the asserts below expect.
        SpeedManager.getInstance().speedValue = 12.345;
        // The signal screen later shows this SSID, "HomeWiFi".
        Device.connectWifi("HomeWiFi", "[WPA2-PSK-CCMP][ESS]", -70);
    }

    private static String text(Activity activity, int id) {
        // This fails with ClassCastException if the id is not a TextView. toString drops any
        // spans, so only the plain characters are compared.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Activity pageOne(boolean isTest, String type, double maxPer) {
        // start fires its intent on the context without building the page. getNextStartedActivity
        // pops that intent, so each helper call takes the intent its own start just queued.
        TestResultOneActivity.start(context, isTest, type, maxPer);
        return Robolectric.buildActivity(TestResultOneActivity.class, shadowOf((android.app.Application) context).getNextStartedActivity()).setup().get();
    }

    private Activity pageTwo(boolean isTest, String type) {
        TestResultTwoActivity.start(context, isTest, type);
        return Robolectric.buildActivity(TestResultTwoActivity.class, shadowOf((android.app.Application) context).getNextStartedActivity()).setup().get();
    }

    @Test
    public void highlightStylesOnlyAPartThatIsThere() {
        TestResultOnePresenter presenter = new TestResultOnePresenter();
        presenter.context = context;
        // A worked example: in "raised by 34.56% today", "34.56%" begins at index 10, after
        // "raised by ". It is six characters long, so the span is expected to run from 10 to an
        // exclusive end of 16.
        SpannableString styled = presenter.highlightText("raised by 34.56% today", "34.56%", R.color.result_page_stroke_color);
        ForegroundColorSpan[] spans = styled.getSpans(0, styled.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(10, styled.getSpanStart(spans[0]));
        assertEquals(16, styled.getSpanEnd(spans[0]));
        assertEquals(context.getColor(R.color.result_page_stroke_color), spans[0].getForegroundColor());
        // When the part is not in the text, nothing is styled. Asking for Object.class counts
        // spans of every type, not only colour spans.
        SpannableString plain = presenter.highlightText("no figure here", "34.56%", R.color.result_page_stroke_color);
        assertEquals(0, plain.getSpans(0, plain.length(), Object.class).length);
    }

    @Test
    public void pageOneShowsTheBoostThenHandsOverAfterThreeSeconds() {
        // maxPer 0.3456 is expected to appear as 34.56% in the hint.
        Activity page = pageOne(false, "booster", 0.3456);
        assertEquals("12.35 Mbps", text(page, R.id.test_result_one_speed));
        assertEquals("Your speed was raised by 34.56%", text(page, R.id.test_result_one_speed_hint));
        assertEquals(View.GONE, page.findViewById(R.id.test_result_signal_view).getVisibility());
        // The checks at 2900 and then at 3100 bracket the hand-over. Before it, no activity has
        // started and the page is not finishing. After it, page two has been started and page one
        // is finishing.
        Device.run(2900);
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
        Device.run(200);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(TestResultTwoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("booster", next.getStringExtra("type"));
        // The default here is true, so this assert also fails if the extra is missing. It passes
        // only when start put false in.
        assertFalse(next.getBooleanExtra("result_is_test", true));
        assertTrue(page.isFinishing());

        // With isTest true, the percentage hint is replaced by the repeat hint string.
        assertEquals(context.getString(R.string.booster_promote_result_repeat_hint),
                text(pageOne(true, "booster", 0.3456), R.id.test_result_one_speed_hint));

        // The signal type hides the speed block entirely and fills the two finish hints instead. A
        // maxPer of 0 is never shown there.
        Activity signal = pageOne(false, "signal", 0);
        assertEquals(View.GONE, signal.findViewById(R.id.test_result_one_speed_view).getVisibility());
        assertEquals(context.getString(R.string.signal_enhancement_result_hint), text(signal, R.id.test_result_one_finish_hint_one));
        assertEquals(context.getString(R.string.signal_enhancement_result_hint_two), text(signal, R.id.test_result_one_finish_hint_two));
    }

    @Test
    public void pageTwoShowsTheBoostAndOpensTheSignalScreen() {
        Activity page = pageTwo(false, "booster");
        Device.run(100);
        assertEquals(context.getString(R.string.booster_result_two_hint), text(page, R.id.boost_result_hint));
        assertEquals("12.35 Mbps", text(page, R.id.boost_result_speed));
        // No ad is loaded, so both ad rows stay GONE and the placeholder takes their place.
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_placeholder).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_ad).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_ad_two).getVisibility());
        View signalRow = page.findViewById(R.id.signal_item_layout);
        assertEquals(View.VISIBLE, signalRow.getVisibility());

        // The level is set before the click because the signal screen is built from the click's
        // intent afterwards. It is expected to read 0.66 as "66%".
        ShadowWifiManager.setSignalLevelInPercent(0.66f);
        signalRow.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SignalStrengthActivity.class.getName(), next.getComponent().getClassName());
        // Building from the intent that the row click started keeps whatever extras the row put
        // in.
        Activity signal = Robolectric.buildActivity(SignalStrengthActivity.class, next).setup().get();
        assertEquals("HomeWiFi", text(signal, R.id.signal_strength_ssid));
        assertEquals("Signal strength: 66%", text(signal, R.id.signal_strength_percent));

        // With isTest true, page two hides the row that leads to the signal screen.
        assertEquals(View.GONE, pageTwo(true, "booster").findViewById(R.id.signal_item_layout).getVisibility());
    }

    @Test
    public void pageTwoShowsTheSignalResult() {
        Activity page = pageTwo(false, "signal");
        assertEquals(context.getString(R.string.signal_result_two_hint), text(page, R.id.boost_result_hint));
        // The signal type hides both the boost figures and the signal row. Its hint uses the same
        // view id as page one's finish hint.
        assertEquals(View.GONE, page.findViewById(R.id.test_result_two_boost_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.signal_item_layout).getVisibility());
        assertEquals(context.getString(R.string.signal_enhancement_result_hint), text(page, R.id.test_result_one_finish_hint_one));
    }
}
