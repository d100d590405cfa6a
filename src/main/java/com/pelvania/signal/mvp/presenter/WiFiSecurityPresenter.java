/*
 * Runs both checks on the thread pool as soon as the view is attached, then posts their results to
 * the main thread. Each check returns a string resource id rather than a boolean, so the id itself
 * is the result. showResult turns the two ids into rows of a simple list and enables detection on
 * the view. It opens the SSL error hint screen when tampering was reported.
 */
package com.pelvania.signal.mvp.presenter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.ArrayAdapter;

import bolts.a$1;

import com.pelvania.signal.R;
import com.pelvania.signal.activity.SSLErrorHintActivity;
import com.pelvania.signal.base.mvp.presenter.BasePresenter;
import com.pelvania.signal.mvp.view.SafeDetectionRelativeLayout;
import com.pelvania.signal.utils.DelayedTaskUtils;
import com.pelvania.signal.utils.ThreadPool;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

/**
 * WiFi security check: the connected network's encryption, and whether an HTTPS certificate
 * reaches the app untouched.
 */
public class WiFiSecurityPresenter extends BasePresenter<SafeDetectionRelativeLayout> {

    @Override
    public void attachView(SafeDetectionRelativeLayout view) {
        super.attachView(view);
        ThreadPool.execute(() -> {
            final int encryption = checkEncryption();
            final int certificate = checkCertificate();
            DelayedTaskUtils.postDelayed(() -> showResult(encryption, certificate), 0);
        });
    }

    /** R.string.encrypted or R.string.open_network, from the scan result of the connected network. */
    private int checkEncryption() {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        List<ScanResult> results = wifiManager.getScanResults();
        if (info != null && results != null) {
            for (ScanResult result : results) {
                // WifiInfo wraps the SSID in quotes while ScanResult does not, so the quotes are
                // stripped before comparing. The first scan entry with a matching name decides the
                // result.
                if (info.getSSID().replace("\"", "").equals(result.SSID)) {
                    String capabilities = result.capabilities == null ? "" : result.capabilities;
                    // Any of WPA, WEP or SAE in the capabilities counts as encrypted. A
                    // capabilities string without them, such as one with only [ESS], counts as
                    // open.
                    boolean encrypted = capabilities.contains("WPA") || capabilities.contains("WEP") || capabilities.contains("SAE");
                    return encrypted ? R.string.encrypted : R.string.open_network;
                }
            }
        }
        // Missing connection info, missing scan results or no matching network all give
        // not_checked.
        return R.string.not_checked;
    }

    /** An SSL failure means the certificate was tampered with; another failure checks nothing. */
    private int checkCertificate() {
        try {
            HttpsURLConnection connection = (HttpsURLConnection) new URL(context.getString(R.string.security_url)).openConnection();
            try {
                // getResponseCode forces the connection and its TLS handshake. Any response code,
                // even an error status, counts as certificate_ok.
                connection.getResponseCode();
                return R.string.certificate_ok;
            } finally {
                connection.disconnect();
            }
        } catch (SSLException e) {
            // SSLException is caught before its parent IOException, so TLS failures are told apart
            // from plain network errors.
            return R.string.certificate_tampered;
        } catch (IOException e) {
            return R.string.not_checked;
        }
    }

    private void showResult(int encryption, int certificate) {
        SafeDetectionRelativeLayout view = viewRef.get();
        if (view != null) {
            String[] rows = {
                    context.getString(R.string.check_encryption, context.getString(encryption)),
                    context.getString(R.string.check_certificate, context.getString(certificate))};
            view.getListView().setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
            view.enableDetection();
            // Comparing resource ids works because checkCertificate returns exactly these ids.
            if (certificate == R.string.certificate_tampered) {
                SSLErrorHintActivity.start(a$1.a(view));
            }
        }
    }
}
