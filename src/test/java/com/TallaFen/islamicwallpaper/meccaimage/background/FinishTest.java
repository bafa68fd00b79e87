/*
 * Drives the finish screen panchanan that follows a wallpaper set in the gallery, asserting its
 * decoded texts, which views show, and where each button leads. Rate's first press records push
 * and sends the user to the store, through the store app when installStore has registered it and
 * to a web page otherwise. A later press leads to the more-apps HomeActivity or, with observe set
 * to kedar, to a web link. Continue and close finish the screen, but continue with a preloaded
 * interstitial shows the ad first and finishes only when the screen comes back. Some paths are
 * also checked through the value left under "inmate".
 */
package com.TallaFen.islamicwallpaper.meccaimage.background;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FinishTest extends AppTest {

    /** Sets the selected wallpaper and follows the app to its finish screen. */
    ActivityController<panchanan> finishScreen() {
        // Clicking arokya sets the selected wallpaper and starts the finish screen; Robolectric
        // does not launch started activities, so its intent is opened here by hand.
        mushroom gallery = launch();
        gallery.findViewById(R.id.arokya).performClick();
        return openController(panchanan.class, nextStarted());
    }

    String text(panchanan activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstVisitShowsTheTextsTheRatingPromptAndButtons() {
        panchanan activity = finishScreen().get();
        assertEquals(setting("incorrect"), text(activity, R.id.labs));
        assertEquals(setting("lore"), text(activity, R.id.birds));
        assertEquals(setting("rudy"), text(activity, R.id.refundable));
        assertEquals(setting("anbumadi"), text(activity, R.id.amos));
        assertEquals(setting("rehman"), text(activity, R.id.moby));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.males).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.moby).getVisibility());
    }

    @Test
    public void afterARatingThePromptGivesWayToThanks() {
        // A push of 1 marks a rating already given, as a rate press sets it in the tests below.
        lively().edit().putLong("push", 1).commit();
        panchanan activity = finishScreen().get();
        assertEquals(setting("manjunath"), text(activity, R.id.labs));
        assertEquals(View.GONE, activity.findViewById(R.id.males).getVisibility());
    }

    @Test
    public void manySetsHideContinueAndCentreRate() {
        // Each set adds one to programmes, so the two sets below take it from 15 to 17; only the
        // second finish screen is opened.
        lively().edit().putLong("programmes", 15).commit();
        mushroom gallery = launch();
        gallery.findViewById(R.id.arokya).performClick();
        nextStarted();
        gallery.findViewById(R.id.arokya).performClick();
        panchanan activity = open(panchanan.class, nextStarted());
        assertEquals(View.GONE, activity.findViewById(R.id.moby).getVisibility());
        // Rate loses its right alignment and is centred instead.
        int[] rules = ((RelativeLayout.LayoutParams) activity.findViewById(R.id.amos).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
    }

    @Test
    public void rateOpensTheStorePageInTheStoreApp() {
        panchanan activity = finishScreen().get();
        // Registering the store after the screen opened still counts, since the store link is
        // resolved at the click.
        installStore();
        activity.findViewById(R.id.amos).performClick();
        Intent store = nextStarted();
        assertEquals(setting("wiltshire"), store.getComponent().getPackageName());
        assertEquals(Uri.parse(setting("constr") + app.getPackageName()), store.getData());
        assertEquals(1, lively().getLong("push", 0));
    }

    @Test
    public void rateWithoutTheStoreAppOpensTheWebPage() {
        panchanan activity = finishScreen().get();
        activity.findViewById(R.id.amos).performClick();
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // With no activity for the store link, the app opens the couple web address for the same
        // package.
        assertEquals(Uri.parse(setting("couple") + app.getPackageName()), web.getData());
        assertEquals(1, lively().getLong("push", 0));
    }

    @Test
    public void laterRateOpensTheMoreAppsScreen() {
        panchanan activity = finishScreen().get();
        activity.findViewById(R.id.amos).performClick();
        // The first press's intent is consumed so the second press's is the one read.
        nextStarted();
        activity.findViewById(R.id.amos).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void laterRateOpensTheWebLinkAndTheScreenClosesOnReturn() {
        launch();
        // The kedar value is cached upper-cased and still selects the web-link path on the second
        // press.
        cacheConfig("observe", setting("kedar").toUpperCase());
        ActivityController<panchanan> controller = finishScreen();
        panchanan activity = controller.get();
        activity.findViewById(R.id.amos).performClick();
        nextStarted();
        activity.findViewById(R.id.amos).performClick();
        Intent web = nextStarted();
        assertEquals(Uri.parse(setting("clipboard") + setting("ties")), web.getData());
        assertEquals(setting("gandira"), lively().getString("inmate", ""));
        // A full pause-to-resume cycle plays the user coming back from the link; only then does
        // the screen finish.
        controller.pause().stop().restart().start().resume();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPlainReturnKeepsTheScreen() {
        ActivityController<panchanan> controller = finishScreen();
        // The same cycle without any link opened keeps the screen open.
        controller.pause().stop().restart().start().resume();
        assertFalse(controller.get().isFinishing());
        assertEquals(setting("previous"), lively().getString("inmate", ""));
    }

    @Test
    public void continueWithoutAnAdCloses() {
        panchanan activity = finishScreen().get();
        activity.findViewById(R.id.moby).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void continueShowsThePreloadedInterstitialThenTheScreenClosesOnReturn() {
        launch();
        // Schedules organized32 on the linus network with no dedication, so continue shows the
        // preloaded unit at once.
        cacheConfig("organized32", schedule(0, setting("linus"), "unit-continue"));
        ActivityController<panchanan> controller = finishScreen();
        panchanan activity = controller.get();
        activity.findViewById(R.id.moby).performClick();
        // The screen stays open while the ad shows, and the show is counted under today's gown
        // key.
        assertFalse(activity.isFinishing());
        assertEquals(1, lively().getLong(today("buses", setting("gown")), 0));
        assertTrue(shown("FacebookAds", "unit-continue"));
        assertEquals(setting("prejudice"), lively().getString("inmate", ""));
        controller.pause().stop().restart().start().resume();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeCloses() {
        panchanan activity = finishScreen().get();
        ((Button) activity.findViewById(R.id.vests)).performClick();
        assertTrue(activity.isFinishing());
    }
}
