/*
 * Robolectric tests of ShortcutActivity. One test follows its timed sequence: the windmill spins
 * while the WiFi icon shows, then the hint replaces the windmill layout, then a 3D flip of the
 * card swaps the hint for the promo. Each step is awaited with Device.runUntil on a visibility
 * change, in that order. The other two tests click install. If a store resolver is registered for
 * the store intent, the activity opens a market link; without one, it shows a toast. In both cases
 * the activity finishes.
 */
package com.pelvania.signal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.pelvania.signal.Device;
import com.pelvania.signal.R;
import com.pelvania.signal.view.Rotate3dAnimation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The shortcut screen. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {
    /** Frames follow the clock, so that the windmill's endless spin does not hold the looper. */
    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
    }

    private static int visibility(Activity activity, int id) {
        // This throws NullPointerException if the id is not in the layout.
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void windmillSpinsThenTheHintFlipsToThePromo() {
        Activity activity = Robolectric.setupActivity(ShortcutActivity.class);
        // Both texts are checked right after setup, before any time has run.
        assertEquals(activity.getString(R.string.shortcut_hint),
                ((TextView) activity.findViewById(R.id.activity_shortcut_hint_content)).getText().toString());
        assertEquals(activity.getString(R.string.recommend_app_name),
                ((TextView) activity.findViewById(R.id.activity_shortcut_ad_title)).getText().toString());
        Device.runUntil(() -> visibility(activity, R.id.activity_shortcut_wifi) == View.VISIBLE);
        assertEquals(View.VISIBLE, visibility(activity, R.id.activity_shortcut_windmill));
        // A non-null animation on the windmill means it is still spinning when the WiFi icon
        // appears.
        assertTrue(activity.findViewById(R.id.activity_shortcut_windmill).getAnimation() != null);
        Device.runUntil(() -> visibility(activity, R.id.activity_shortcut_hint) == View.VISIBLE);
        // Once the hint shows, the windmill layout is gone and the promo is not shown yet.
        assertEquals(View.GONE, visibility(activity, R.id.activity_shortcut_windmill_layout));
        assertEquals(View.GONE, visibility(activity, R.id.activity_shortcut_ad));
        // The first half of the flip turns the card about its own centre.
        View card = activity.findViewById(R.id.activity_shortcut_main_layout);
        // The card's animation is polled until it is the Rotate3dAnimation. instanceof is false
        // while there is no animation at all.
        Device.runUntil(() -> card.getAnimation() instanceof Rotate3dAnimation);
        // ReflectionHelpers reads the animation's private centre fields. A delta of 0 demands an
        // exact match, e.g. a card 400 wide must have centerX 200.0.
        assertEquals(card.getWidth() / 2.0f, (float) ReflectionHelpers.getField(card.getAnimation(), "centerX"), 0f);
        assertEquals(card.getHeight() / 2.0f, (float) ReflectionHelpers.getField(card.getAnimation(), "centerY"), 0f);
        // After the second half of the flip, the promo shows and the hint is gone.
        Device.runUntil(() -> visibility(activity, R.id.activity_shortcut_ad) == View.VISIBLE);
        assertEquals(View.GONE, visibility(activity, R.id.activity_shortcut_hint));
    }

    @Test
    public void installOpensTheStoreWhenThereIsOne() {
        // The registered intent must match the one the activity queries. It therefore uses the
        // same action, data from the same string resource, and the store package.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(Device.context().getString(R.string.pelvania_source)))
                .setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.vending";
        info.activityInfo.name = "Store";
        // This entry makes the package manager resolve the store intent. Without it, as in the
        // next test, nothing resolves.
        shadowOf(Device.context().getPackageManager()).addResolveInfoForIntent(store, info);
        Activity activity = Robolectric.setupActivity(ShortcutActivity.class);
        activity.findViewById(R.id.activity_shortcut_ad_install).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The started intent is expected to carry this market link for the app's package.
        assertEquals(Uri.parse("market://details?id=com.pelvania.signal"), started.getData());
        // The screen finishes after opening the store, as it also does after the toast in the next
        // test.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void installWithoutAStoreSaysSo() {
        Activity activity = Robolectric.setupActivity(ShortcutActivity.class);
        activity.findViewById(R.id.activity_shortcut_ad_install).performClick();
        // No resolver is registered, so no activity starts and the toast is expected instead.
        Device.run(50);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.google_play_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
