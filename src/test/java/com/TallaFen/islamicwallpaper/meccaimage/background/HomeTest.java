/*
 * Tests the more-apps screen HomeActivity, reached through the gallery, a wallpaper set, and two
 * Rate presses on the finish screen. It checks the decoded labels, and that each app image opens
 * that app's store page, through the store app when one is installed and the web otherwise. It
 * also covers the exit button and exits handler, the share menu, and a scheduled interstitial on
 * the way in, which is counted and shown.
 */
package com.TallaFen.islamicwallpaper.meccaimage.background;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /** Gallery, Set, then Rate twice: the second press opens the more-apps screen. */
    HomeActivity moreApps() {
        mushroom gallery = launch();
        gallery.findViewById(R.id.arokya).performClick();
        panchanan finish = open(panchanan.class, nextStarted());
        finish.findViewById(R.id.amos).performClick();
        // Drops the intent of the first press so the second press's intent is opened.
        nextStarted();
        finish.findViewById(R.id.amos).performClick();
        return open(HomeActivity.class, nextStarted());
    }

    @Test
    public void showsTheLabelsFromTheSettings() {
        HomeActivity activity = moreApps();
        assertEquals(setting("shopzilla"), ((TextView) activity.findViewById(R.id.slippers)).getText().toString());
        assertEquals(setting("dentists"), ((TextView) activity.findViewById(R.id.common)).getText().toString());
        assertEquals(setting("thesaurus"), ((TextView) activity.findViewById(R.id.rubbish)).getText().toString());
        assertEquals(setting("hicks"), ((TextView) activity.findViewById(R.id.ajaat)).getText().toString());
    }

    @Test
    public void tappingAnImageOpensThatAppsStorePage() {
        HomeActivity activity = moreApps();
        activity.findViewById(R.id.releases).performClick();
        // With no store app, the image opens the couple web link for the benin package.
        assertEquals(Uri.parse(setting("couple") + setting("benin")), nextStarted().getData());

        installStore();
        activity.findViewById(R.id.miniature).performClick();
        Intent store = nextStarted();
        assertEquals(setting("wiltshire"), store.getComponent().getPackageName());
        assertEquals(Uri.parse(setting("constr") + setting("bidders")), store.getData());
    }

    @Test
    public void exitAndTheExitsHandlerClose() {
        HomeActivity activity = moreApps();
        activity.findViewById(R.id.optimize).performClick();
        assertTrue(activity.isFinishing());

        HomeActivity again = open(HomeActivity.class, new Intent(app, HomeActivity.class));
        // The handler is called directly with a null view and still finishes the screen.
        again.exits(null);
        assertTrue(again.isFinishing());
    }

    @Test
    public void shareMenuSendsTheAppLink() {
        HomeActivity activity = moreApps();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_share));
        Intent send = nextStarted();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(setting("sticks"), send.getType());
        // The shared text is the couple web link for this app.
        assertEquals(setting("couple") + app.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void scheduledInterstitialLoadsAndShows() {
        launch();
        // Both the gallery's start slot and the more-apps slot go on the sperm network with no
        // dedication.
        cacheConfig("organized21", schedule(0, setting("sperm"), "unit-gallery"));
        cacheConfig("organized41", schedule(0, setting("sperm"), "unit-more"));
        // After today's first interstitial, Rate leads to the more-apps screen without a rating.
        mushroom gallery = launch();
        gallery.findViewById(R.id.arokya).performClick();
        panchanan finish = open(panchanan.class, nextStarted());
        finish.findViewById(R.id.amos).performClick();
        open(HomeActivity.class, nextStarted());
        // push stays 0: no rating was recorded on the way.
        assertEquals(0, lively().getLong("push", 0));
        // The more-apps show is counted under today's agri key.
        assertEquals(1, lively().getLong(today("buses", setting("agri")), 0));
        assertTrue(shown("GoogleMobileAds", "unit-more"));
    }
}
