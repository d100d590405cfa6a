/*
 * Drives the boost screens on a phone with three running apps, with the music app unchecked on the
 * boost page. The tests check which apps get stopped and which screen comes next. The kill service
 * is either listed in the secure setting and connected, with a killer that records each name, or
 * left off. Waits use Device.run and runUntil because the boost work posts back to the main
 * looper.
 */
package com.pelvania.signal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.common.utils.CommonUtils;
import com.pelvania.signal.Device;
import com.pelvania.signal.R;
import com.pelvania.signal.service.ProcessKillService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The boost page, the common boost and the power boost. */
@RunWith(RobolectricTestRunner.class)
public class BoostTest {
    /**
     * Package names in the order the recording killer was asked to stop them.
     */
    private final List<String> stopped = new ArrayList<>();

    @Before
    public void setUp() {
        Device.runApps("com.example.mail", "com.example.music", "com.example.maps");
    }

    @After
    public void tearDown() {
        // processKiller is static, so without this reset a killer set by one test would stay in
        // place for the next.
        CommonUtils.processKiller = null;
    }

    /** Enables and connects the accessibility service, noting each app it stops. */
    private void connectKillService(boolean enabled) {
        Context context = Device.context();
        // When enabled, the setting lists another service before this one, so hasPermission must
        // look past the first entry. When off, only the other service is listed.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                enabled ? "com.example.reader/.Reader:com.pelvania.signal/.service.ProcessKillService" : "com.example.reader/.Reader");
        if (enabled) {
            ProcessKillService service = Robolectric.setupService(ProcessKillService.class);
            // onServiceConnected is protected, so it is called by reflection. The next line then
            // replaces the slot it fills with a wrapper that records the name and still calls
            // killProcess.
            ReflectionHelpers.callInstanceMethod(service, "onServiceConnected");
            CommonUtils.processKiller = name -> {
                stopped.add(name);
                service.killProcess(name);
            };
        }
    }

    private static String lastKilled() {
        // The shadow keeps the last package passed to killBackgroundProcesses, so this reads null
        // when nothing was stopped.
        return shadowOf((ActivityManager) Device.context().getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage();
    }

    /** The boost page with its list loaded and the music app unchecked. */
    private static WiFiBoostActivity boostPage() {
        WiFiBoostActivity page = Robolectric.setupActivity(WiFiBoostActivity.class);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.wifi_boost_main_apps);
        // The container turns visible once loading ends. The list is then measured and laid out by
        // hand, so getChildAt returns real rows.
        Device.runUntil(() -> page.findViewById(R.id.wifi_boost_main_apps_container).getVisibility() == View.VISIBLE);
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.wifi_boost_main_loading).getVisibility());
        // Row 1 holds music, the second app installed. It starts checked, and the click unchecks
        // it, leaving mail and maps selected.
        CheckBox music = (CheckBox) list.getChildAt(1).findViewById(R.id.selectable_image_framelayout_contain_selector);
        assertTrue(music.isChecked());
        music.performClick();
        return page;
    }

    @Test
    public void commonBoostStopsTheCheckedAppsAndShowsTheResult() {
        connectKillService(true);
        WiFiBoostActivity page = boostPage();
        page.findViewById(R.id.wifi_boost_main_layout_common_boost).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonBoostActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());

        CommonBoostActivity boost = Robolectric.buildActivity(CommonBoostActivity.class, next).setup().get();
        View boostView = boost.findViewById(R.id.wifi_common_boost_activity);
        // Two child views here, against none when the service is off in the next test.
        assertEquals(2, ((android.view.ViewGroup) boostView).getChildCount());
        // After 600 ms the two checked apps have been stopped in list order, maps last, while
        // music is left running.
        Device.run(600);
        assertEquals(java.util.Arrays.asList("com.example.mail", "com.example.maps"), stopped);
        assertEquals("com.example.maps", lastKilled());
        Device.run(2500);
        Intent result = shadowOf(boost).getNextStartedActivity();
        assertEquals(TestResultTwoActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("booster", result.getStringExtra("type"));
        assertTrue(boost.isFinishing());
    }

    @Test
    public void commonBoostWithTheServiceOffStopsNothing() {
        // Opened straight away with the service off, the boost screen adds no views and starts
        // nothing. Opened from the page, it stops nothing but still leads to the result screen.
        CommonBoostActivity boost = Robolectric.buildActivity(CommonBoostActivity.class).setup().get();
        Device.run(3000);
        assertEquals(0, ((android.view.ViewGroup) boost.findViewById(R.id.wifi_common_boost_activity)).getChildCount());
        assertNull(shadowOf(boost).getNextStartedActivity());

        WiFiBoostActivity page = boostPage();
        page.findViewById(R.id.wifi_boost_main_layout_common_boost).performClick();
        boost = Robolectric.buildActivity(CommonBoostActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        Device.run(3000);
        assertNull(lastKilled());
        assertEquals(TestResultTwoActivity.class.getName(), shadowOf(boost).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void powerBoostAsksForTheServiceFirst() {
        connectKillService(false);
        assertFalse(ProcessKillService.hasPermission(Device.context()));
        WiFiBoostActivity page = boostPage();
        page.findViewById(R.id.wifi_boost_main_layout_power_boost).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PowerBoostPermissionActivity.class.getName(), next.getComponent().getClassName());
        // The page stays open here, unlike the common boost, which finishes it.
        assertFalse(page.isFinishing());

        Activity permission = Robolectric.buildActivity(PowerBoostPermissionActivity.class, next).setup().get();
        permission.findViewById(R.id.power_boost_permission_open).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(permission).getNextStartedActivity().getAction());
    }

    @Test
    public void powerBoostStopsTheAppsOneByOne() {
        connectKillService(true);
        assertTrue(ProcessKillService.hasPermission(Device.context()));
        WiFiBoostActivity page = boostPage();
        page.findViewById(R.id.wifi_boost_main_layout_power_boost).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PowerBoostCleanActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<PowerBoostCleanActivity> controller = Robolectric.buildActivity(PowerBoostCleanActivity.class, next).setup();
        PowerBoostCleanActivity clean = controller.get();
        RecyclerView grid = (RecyclerView) clean.findViewById(R.id.wifi_power_boost_layout_apps_recyclerview);
        // The grid starts with the two checked apps and loses a row for each app stopped.
        assertEquals(2, grid.getAdapter().getItemCount());
        // The kills come one at a time after an unknown stretch of looper time, so the test waits
        // on the recorded count.
        Device.runUntil(() -> stopped.size() == 1);
        assertEquals(java.util.Arrays.asList("com.example.mail"), stopped);
        assertEquals(1, grid.getAdapter().getItemCount());
        Device.runUntil(() -> stopped.size() == 2);
        // The label shows the app being stopped, maps for com.example.maps, as cut by
        // Device.runApps.
        assertEquals("maps", ((TextView) clean.findViewById(R.id.wifi_boost_animation_layout_boost_app_name)).getText().toString());
        assertEquals(java.util.Arrays.asList("com.example.mail", "com.example.maps"), stopped);
        assertEquals("com.example.maps", lastKilled());
        assertEquals(0, grid.getAdapter().getItemCount());
        Device.run(100);

        // Once the grid is empty, the screen starts itself again with finish_animation set.
        // Passing that intent back through newIntent moves it on to the result screen.
        Intent finish = shadowOf(clean).getNextStartedActivity();
        assertEquals(PowerBoostCleanActivity.class.getName(), finish.getComponent().getClassName());
        assertTrue(finish.getBooleanExtra("finish_animation", false));
        controller.newIntent(finish);
        assertEquals(TestResultTwoActivity.class.getName(), shadowOf(clean).getNextStartedActivity().getComponent().getClassName());
        assertTrue(clean.isFinishing());
        // A finished power boost also stores power_boost_clean as true in the settings
        // preferences, which the test polls for.
        Device.runUntil(() -> Device.context().getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("power_boost_clean", false));
    }

    @Test
    public void boostPageHandsOverWhenTheBoostIsDone() {
        ActivityController<WiFiBoostActivity> controller = Robolectric.buildActivity(WiFiBoostActivity.class).setup();
        // finish_animation alone, with no boost run, is enough for the page to hand over to the
        // result screen and finish.
        controller.newIntent(new Intent().putExtra("finish_animation", true));
        assertEquals(TestResultTwoActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }
}
