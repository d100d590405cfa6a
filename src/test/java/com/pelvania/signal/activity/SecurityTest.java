/*
 * Robolectric tests of the WiFi security check screen. check() sets up the activity and runs it
 * until its list has an adapter. It then copies the two rows, encryption then certificate, into
 * the caller's array and asserts that the detection view has finished. The certificate row follows
 * the server state and the HttpsURLConnection defaults. With SpeedTestServer running and default
 * trust, it reads tampered and SSLErrorHintActivity is started; with a trust-all default it reads
 * trusted; with the server stopped and no network connected, both rows read not checked. One test
 * replaces the process-wide HTTPS defaults, so tearDown puts the saved ones back after every test.
 */
package com.pelvania.signal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListAdapter;

import com.pelvania.signal.Device;
import com.pelvania.signal.R;
import com.pelvania.signal.view.IncludeListView;
import com.pelvania.signal.view.SafeDetectionView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import server.SpeedTestServer;

/** The WiFi security check and the SSL error hint. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    /**
     * JUnit makes a new instance for each test, so these capture the defaults before that test can
     * change them. tearDown restores them so the trust-all factory cannot reach later tests in the
     * same JVM.
     */
    private final SSLSocketFactory defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    private final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    @Before
    public void setUp() throws Exception {
        // start returns at once if the servers already run. The stop in the last test sets them to
        // null, so the next setUp starts them afresh.
        SpeedTestServer.start();
    }

    @After
    public void tearDown() {
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
        HttpsURLConnection.setDefaultHostnameVerifier(defaultVerifier);
    }

    /** Opens the check and waits for its two rows. */
    private static Activity check(String[] rows) {
        Activity activity = Robolectric.setupActivity(WiFiSecurityActivity.class);
        IncludeListView list = (IncludeListView) activity.findViewById(R.id.activity_security_lv_content);
        // The adapter is set only once the check has rows to show, so waiting on it waits for the
        // whole check.
        Device.runUntil(() -> list.getAdapter() != null);
        ListAdapter adapter = list.getAdapter();
        // rows is an out-parameter: it must have room for two entries. Each entry is the item's
        // toString, which is the text compared below.
        assertEquals(2, adapter.getCount());
        rows[0] = adapter.getItem(0).toString();
        rows[1] = adapter.getItem(1).toString();
        assertTrue(((SafeDetectionView) activity.findViewById(R.id.activity_security_safe_detection_view)).finished);
        return activity;
    }

    @Test
    public void tamperedCertificateOpensTheHint() {
        // The WPA2 capability string is expected to give "encrypted". The "[ESS]" string alone, in
        // the next test, gives "open".
        Device.connectWifi("HomeWiFi", "[WPA2-PSK-CCMP][ESS]", -55);
        String[] rows = new String[2];
        Activity activity = check(rows);
        assertEquals("Encryption: encrypted", rows[0]);
        assertEquals("Certificate: tampered (SSL error)", rows[1]);
        // A tampered certificate starts the hint screen. The other two tests assert that no
        // activity was started.
        assertEquals(SSLErrorHintActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The hint is set up on its own rather than from the started intent, since it is only
        // checked for its fixed text.
        Activity hint = Robolectric.setupActivity(SSLErrorHintActivity.class);
        assertEquals(hint.getString(R.string.ssl_error_hint),
                ((android.widget.TextView) hint.findViewById(R.id.ssl_error_hint_text)).getText().toString());
    }

    @Test
    public void openNetworkWithATrustedServer() throws Exception {
        Device.connectWifi("Cafe", "[ESS]", -55);
        // This trust manager accepts every chain. Paired with a hostname verifier that accepts
        // every host, a self-signed server certificate passes the handshake and the row reads
        // trusted.
        TrustManager trustAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        SSLContext trusting = SSLContext.getInstance("TLS");
        // Null key managers and a null random source mean no client certificate and the default
        // secure random.
        trusting.init(null, new TrustManager[]{trustAll}, null);
        HttpsURLConnection.setDefaultSSLSocketFactory(trusting.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> true);
        String[] rows = new String[2];
        Activity activity = check(rows);
        assertEquals("Encryption: open", rows[0]);
        assertEquals("Certificate: trusted", rows[1]);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unreachableServerAndUnknownNetworkAreNotChecked() {
        // This test stops the server and connects no WiFi, and both rows then read not checked.
        SpeedTestServer.stop();
        String[] rows = new String[2];
        Activity activity = check(rows);
        assertEquals("Encryption: not checked", rows[0]);
        assertEquals("Certificate: not checked", rows[1]);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
