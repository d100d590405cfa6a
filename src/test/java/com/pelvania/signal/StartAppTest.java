package com.pelvania.signal;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import server.SpeedTestServer;

/**
 * The start command (see README): opens a screen of the app (-Dscreen=, MainActivity by default) on
 * a phone connected to "HomeWiFi" with three apps running, with the server stand-in running unless
 * -Dserver=off, lets it run, prints its texts and saves target/screen-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    @Test
    public void startsTheScreen() throws Exception {
        String screen = System.getProperty("screen", "MainActivity");
        // Frames follow the clock, so that endless animations do not hold the looper.
        ShadowChoreographer.setPaused(true);
        if ("off".equals(System.getProperty("server"))) {
            SpeedTestServer.stop();
        } else {
            SpeedTestServer.start();
        }
        Device.connectWifi("HomeWiFi", "[WPA2-PSK-CCMP][ESS]", -55);
        Device.runApps("com.example.mail", "com.example.music", "com.example.maps");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName("com.pelvania.signal.activity." + screen);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        Device.run(Long.getLong("runMillis", 3000L));
        View root = activity.getWindow().getDecorView();
        List<String> texts = Device.texts(root);
        System.out.println(screen + " shows: " + texts);
        assertFalse(texts.isEmpty());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "screen-" + screen + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
