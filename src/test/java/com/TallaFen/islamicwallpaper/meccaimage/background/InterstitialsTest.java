/*
 * Exercises the Interstitials helper against three ad networks picked by decoded network settings,
 * telling their shows apart by the log tag each network writes. Most tests cache a schedule and
 * relaunch the gallery, so the start placement organized21 is loaded and shown and organized22 is
 * preloaded. preloadedIsShown then shows the preloaded unit under the mayer placement and checks
 * its daily counter. The last test gives a dedication, which sends the gallery to
 * CountdownActivity for a result before the ad shows.
 */
package com.TallaFen.islamicwallpaper.meccaimage.background;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InterstitialsTest extends AppTest {

    /** With the named network, organized21 loads and shows at start (loadAndShow); organized22 is preloaded for showPreloaded. */
    mushroom startWith(String networkSetting, String unit) {
        // This first launch only makes the settings and the cache available; the second launch
        // reads the edited schedule.
        launch();
        String network = setting(networkSetting).toUpperCase();
        cacheConfig("organized21", schedule(0, network, unit + "-load"));
        cacheConfig("organized22", schedule(0, network, unit + "-preload"));
        return launch();
    }

    void preloadedIsShown(mushroom activity, String tag, String unit) {
        assertTrue(Interstitials.isPreloaded(activity));
        assertFalse(shown(tag, unit + "-preload"));
        // Dedication 0 shows without a countdown.
        Interstitials.showPreloaded(activity, 0, setting("mayer"));
        assertTrue(shown(tag, unit + "-preload"));
        assertEquals(1, lively().getLong(today("buses", setting("mayer")), 0));
    }

    @Test
    public void firstNetwork() {
        mushroom activity = startWith("sperm", "first-unit");
        assertTrue(shown("GoogleMobileAds", "first-unit-load"));
        // Shows on this network are counted under buses for the chapters placement.
        assertEquals(1, lively().getLong(today("buses", setting("chapters")), 0));
        preloadedIsShown(activity, "GoogleMobileAds", "first-unit");
    }

    @Test
    public void secondNetwork() {
        mushroom activity = startWith("linus", "second-unit");
        assertTrue(shown("FacebookAds", "second-unit-load"));
        preloadedIsShown(activity, "FacebookAds", "second-unit");
    }

    @Test
    public void thirdNetwork() {
        // For this network the unit is a game id and a placement joined by '#', and the logs name
        // only the placement part.
        mushroom activity = startWith("strongest", "game#placement");
        assertTrue(shown("UnityAds", "placement-load"));
        // Shows on this network are counted under collective instead of buses.
        assertEquals(1, lively().getLong(today("collective", setting("chapters")), 0));
        preloadedIsShown(activity, "UnityAds", "placement");
    }

    @Test
    public void thirdNetworkShowsOnLoadAfterAReadinessCheckAndWhenAlreadyReady() {
        mushroom activity = startWith("strongest", "game#placement");
        // Asks for a second placement to load and show while the preloaded one is held.
        Interstitials.loadAndShow("game#later", activity, 0L, setting("chapters"));
        // The preloaded slot is checked while the show-on-load slot still initializes.
        assertTrue(Interstitials.isPreloaded(activity));
        idle();
        assertTrue(shown("UnityAds", "later"));
        // The preloaded placement is ready already, so asking to show it on load shows it at once.
        Interstitials.loadAndShow("game#placement-preload", activity, 0L, setting("chapters"));
        assertTrue(shown("UnityAds", "placement-preload"));
    }

    @Test
    public void aDedicationShowsTheCountdownThenTheAd() {
        launch();
        // A dedication of 1500 puts a countdown before the show.
        cacheConfig("organized21", schedule(1500, setting("sperm"), "unit-countdown"));
        mushroom activity = launch();
        assertFalse(shown("GoogleMobileAds", "unit-countdown"));
        // The countdown is started for a result, so its intent is taken from the for-result
        // record.
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        CountdownActivity countdown = open(CountdownActivity.class, forResult.intent);
        ViewGroup screen = (ViewGroup) ((ViewGroup) countdown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(setting("malls"), ((TextView) screen.getChildAt(0)).getText().toString());
        // The white message needs a dark window to be read.
        assertTrue(Color.luminance(((ColorDrawable) countdown.getWindow().getDecorView().getBackground()).getColor()) < 0.2f);
        assertTrue((countdown.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // 1500 ms of main-looper time, matching the dedication, runs the countdown out.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(countdown.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(countdown).getResultCode());

        // Handing RESULT_OK back to the gallery triggers the show.
        shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(countdown).getResultIntent());
        assertTrue(shown("GoogleMobileAds", "unit-countdown"));
        assertEquals(setting("prejudice"), lively().getString("inmate", ""));
    }
}
