/*
 * Tests three behaviours through the AppTest base: how a Schedule parses a comma-separated line,
 * how Interstitials.isDue paces repeated calls for one name, and what a launch writes to the
 * preferences returned by lively(). Every test uses launch(), lively() or setting() from the base,
 * and the pacing checks rely on calls running in order against one activity.
 */
package com.TallaFen.islamicwallpaper.meccaimage.background;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RulesTest extends AppTest {

    @Test
    public void scheduleReadsEightFieldsOrNone() {
        // The eight fields map in order to the eight members read below, and only the network word
        // is lowercased.
        Schedule full = new Schedule("3,1,2,9,4,21,Open,x");
        assertEquals(3, full.countLimit);
        assertEquals(1, full.delayMillis);
        assertEquals(2, full.dayLimit);
        assertEquals(9, full.skipCalls);
        assertEquals(4, full.interval);
        assertEquals(21, full.drawLimit);
        assertEquals("open", full.network);
        assertEquals("x", full.target);

        // Fields are trimmed before parsing, and the target keeps its case and its '#'.
        Schedule spaced = new Schedule(" 3 , 1,2,9, 0 ,21, Mixed ,Game#Id");
        assertEquals(3, spaced.countLimit);
        assertEquals("a parsed interval below 1 becomes 1", 1, spaced.interval);
        assertEquals("mixed", spaced.network);
        assertEquals("Game#Id", spaced.target);

        // Each of these has seven fields, or a non-numeric, blank or empty numeric field, and
        // leaves every member at its default of 0 or "".
        for (String rejected : new String[]{"", "3,1,2,9,4,21,open", "x,1,2,9,4,21,open,x", "3,1,2, ,4,21,open,x", "3,1,2,x,4,21,open,x", "3,1,2,9,4,,open,x"}) {
            Schedule none = new Schedule(rejected);
            assertEquals(0, none.countLimit);
            assertEquals(0, none.interval);
            assertEquals("", none.network);
        }
    }

    @Test
    public void isDueLetsThroughEveryIntervalAfterTheSkippedCallsBelowTheDrawLimit() {
        mushroom activity = launch();
        StringBuilder passed = new StringBuilder();
        // With 2, 3 and 101, the seven calls pass only on the third and sixth, which gives "36".
        for (int call = 1; call <= 7; call++) {
            if (Interstitials.isDue(activity, "paced", 2L, 3L, 101L)) {
                passed.append(call);
            }
        }
        assertEquals("36", passed.toString());

        // With 0 and 1, a stored 50 blocks the call at 50 and lets it through at 51.
        lively().edit().putLong("shreveport" + setting("mayer"), 50).commit();
        assertFalse(Interstitials.isDue(activity, setting("mayer"), 0L, 1L, 50L));
        assertTrue(Interstitials.isDue(activity, setting("mayer"), 0L, 1L, 51L));
    }

    @Test
    public void eachLaunchDrawsFreshPacingLimitsWithinAlps() {
        launch();
        long alps = Long.parseLong(setting("alps"));
        for (String placement : new String[]{"tyne", "lawrence", "chapters", "mayer", "ziya", "gown", "agri", "saskatoon"}) {
            long drawn = lively().getLong("shreveport" + setting(placement), 0);
            // Each placement must hold a drawn value from 1 through alps.
            assertTrue(placement + " drew " + drawn, drawn >= 1 && drawn <= alps);
        }
        // The defaults are the opposite of the expected values, so a missing key fails the test.
        assertTrue(lively().getBoolean("rewrite", false));
        assertFalse(lively().getBoolean("praful", true));
    }
}
