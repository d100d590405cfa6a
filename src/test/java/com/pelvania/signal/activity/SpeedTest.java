/*
 * Robolectric tests of the home screen's speed layout in MainActivity and of SpeedTestActivity,
 * both measured against the local SpeedTestServer. setUp starts the server, zeroes the shared
 * speedValue and connects "HomeWiFi". A positive speed afterwards therefore proves a fresh
 * measurement, and the SSID shown is known. tearDown stops the shared speed test model so that no
 * run goes on into the next test. The tests cover a successful home measurement, the SSID refresh
 * on a WiFi broadcast and the boost button. They also cover failure with the server stopped, and a
 * measure then a cancel on the speed test screen.
 */
package com.pelvania.signal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import com.pelvania.signal.Device;
import com.pelvania.signal.R;
import com.pelvania.signal.manager.SpeedManager;
import com.pelvania.signal.manager.WifiBroadcastReceiver;
import com.pelvania.signal.mvp.model.ModelManager;
import com.pelvania.signal.mvp.view.TestSpeedRelativeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.SpeedTestServer;

/** The home screen and the speed test screen. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTest {
    @Before
    public void setUp() throws Exception {
        SpeedTestServer.start();
        // Zero is also what the failed home test expects to still find afterwards.
        SpeedManager.getInstance().speedValue = 0;
        Device.connectWifi("HomeWiFi", "[WPA2-PSK-CCMP][ESS]", -55);
    }

    @After
    public void tearDown() {
        // ModelManager hands out one model for the whole process, so a test left running would go
        // on measuring during the next test.
        ModelManager.getInstance().getSpeedTestModel().stop();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsSsidAndSpeedThenOffersBoost() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestSpeedRelativeLayout home = (TestSpeedRelativeLayout) activity.findViewById(R.id.test_speed_layout);
        assertEquals("HomeWiFi", text(activity, R.id.test_speed_layout_ssid));
        // The boost button shows once the measurement is over, whether it succeeded or failed, so
        // both home tests wait on it.
        Device.runUntil(() -> home.boostButton.getVisibility() == View.VISIBLE);
        assertTrue(text(activity, R.id.test_speed_layout_speed).endsWith(" Mbps"));
        assertTrue(SpeedManager.getInstance().speedValue > 0);
        // The layout's animation has stopped by the time the boost button shows.
        assertFalse(home.isAnimating);
        assertEquals(View.GONE, activity.findViewById(R.id.test_speed_layout_hint).getVisibility());

        // A WiFi broadcast refreshes the network's name. The receiver registers once per process,
        // so this test's application registers it anew.
        ReflectionHelpers.setStaticField(WifiBroadcastReceiver.class, "registered", false);
        activity.getApplication().onCreate();
        Device.connectWifi("Office", "[WPA2-PSK-CCMP][ESS]", -60);
        // The SSID is changed first and the broadcast sent after it. Device.run(100) follows,
        // before the new name is read.
        activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        Device.run(100);
        assertEquals("Office", text(activity, R.id.test_speed_layout_ssid));

        // Boost opens WiFiBoostActivity.
        home.boostButton.performClick();
        assertEquals(WiFiBoostActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeSaysWhenTheTestFails() {
        SpeedTestServer.stop();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestSpeedRelativeLayout home = (TestSpeedRelativeLayout) activity.findViewById(R.id.test_speed_layout);
        Device.runUntil(() -> home.boostButton.getVisibility() == View.VISIBLE);
        // With the server stopped, the home screen shows the failure toast, leaves the speed text
        // empty and keeps speedValue at 0.
        assertEquals(activity.getString(R.string.speed_test_failed), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.test_speed_layout_speed));
        assertEquals(0, SpeedManager.getInstance().speedValue, 0);
    }

    @Test
    public void speedTestScreenMeasuresAndCancels() {
        SpeedTestActivity activity = Robolectric.setupActivity(SpeedTestActivity.class);
        View button = activity.findViewById(R.id.speed_test_layout_testbtn);
        // The first click starts a test and turns the button into cancel.
        button.performClick();
        assertEquals(activity.getString(R.string.cancel), text(activity, R.id.speed_test_layout_testbtn));
        // The upload figure comes last, so its " Mbps" text marks the end of the test.
        Device.runUntil(() -> text(activity, R.id.speed_test_layout_upload_txt).endsWith(" Mbps"));
        assertTrue(text(activity, R.id.speed_test_layout_download_txt).endsWith(" Mbps"));
        // The download figure is shown in two views, and its text equals SpeedManager's speed
        // text.
        assertEquals(text(activity, R.id.speed_test_layout_download_txt), text(activity, R.id.speed_test_layout_download_speed_txt));
        assertEquals(SpeedManager.getInstance().getSpeedText(), text(activity, R.id.speed_test_layout_download_txt));
        // Four download figures, one for each MiB of the stream, then the upload figure.
        assertEquals(5, ModelManager.getInstance().getSpeedTestModel().results.size());

        // Cancelled at once, a new test shows nothing and the button offers a start again.
        SpeedTestActivity second = Robolectric.setupActivity(SpeedTestActivity.class);
        View secondButton = second.findViewById(R.id.speed_test_layout_testbtn);
        // The second click cancels the run at once. Device.run(1000) then lets any pending work
        // finish before the checks.
        secondButton.performClick();
        secondButton.performClick();
        Device.run(1000);
        assertEquals(second.getString(R.string.start_test), text(second, R.id.speed_test_layout_testbtn));
        // This is the same model singleton the first run used, so running false shows that the
        // cancel stopped it.
        assertFalse(ModelManager.getInstance().getSpeedTestModel().running);
        assertEquals("", text(second, R.id.speed_test_layout_upload_txt));
    }

    @Test
    public void speedTestScreenSaysWhenTheTestFails() {
        SpeedTestServer.stop();
        SpeedTestActivity activity = Robolectric.setupActivity(SpeedTestActivity.class);
        activity.findViewById(R.id.speed_test_layout_testbtn).performClick();
        // The wait is on the model's own flag. The extra 100 comes before the texts are read.
        Device.runUntil(() -> !ModelManager.getInstance().getSpeedTestModel().running);
        Device.run(100);
        // On failure, the message goes into the download text and the upload text stays empty.
        assertEquals(activity.getString(R.string.speed_test_failed), text(activity, R.id.speed_test_layout_download_txt));
        assertEquals("", text(activity, R.id.speed_test_layout_upload_txt));
    }
}
