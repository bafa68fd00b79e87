/*
 * Checks how the app keeps its config: defaults are cached as JSON under "sacchidananda" with
 * their version under "cutters", and a Firebase Realtime Database node holds a ConfigWrapper whose
 * buggy is the version and whose advisors are the Settings. With Play Services installed, a launch
 * publishes the defaults to an empty node or downloads a newer one. Without them, the cached
 * config is applied only when its version is not below alps.
 */
package com.TallaFen.islamicwallpaper.meccaimage.background;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ConfigTest extends AppTest {

    DatabaseReference node() {
        // The node path joins two decoded settings, so a launch must run before this.
        return FirebaseDatabase.getInstance().getReference(setting("pocketpc") + setting("ravindrasvarup"));
    }

    ConfigWrapper read(DatabaseReference ref) {
        // A one-slot array lets the anonymous listener hand its value out; it stays null if the
        // read is cancelled or not delivered before idling ends.
        final ConfigWrapper[] value = new ConfigWrapper[1];
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue(ConfigWrapper.class);
            }

            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        return value[0];
    }

    Settings cached() {
        // A missing cache yields an empty string, which Gson parses to null.
        return new Gson().fromJson(lively().getString("sacchidananda", ""), Settings.class);
    }

    /** A first start: no database node yet, and the defaults are written under a first version. */
    void firstStartWithPlayServices() {
        // The first launch happens before Play Services exist, so it only caches the defaults and
        // makes the settings readable for node().
        launch();
        installPlayServices();
        // Clearing the node makes each test start from an empty remote config.
        node().setValue(null);
    }

    @Test
    public void withoutACachedConfigTheDefaultsAreCachedUnderVersionAlps() {
        launch();
        assertEquals(Long.parseLong(setting("alps")), lively().getLong("cutters", 0));
        assertEquals(setting("wolfe"), cached().observe);
        assertEquals(setting("attractive"), cached().stance);
        assertEquals(Long.parseLong(setting("garbage")), cached().whereas);
    }

    @Test
    public void anEmptyDatabaseNodeGetsTheDefaults() {
        firstStartWithPlayServices();
        launch();
        idle();
        ConfigWrapper published = read(node());
        // The second launch sees Play Services and an empty node, and writes the defaults there
        // with version alps.
        assertEquals(Long.parseLong(setting("alps")), published.buggy);
        assertEquals(setting("attractive"), published.advisors.stance);
        assertEquals(Long.parseLong(setting("ranjiv")), published.advisors.anguilla);
    }

    @Test
    public void aNewerRemoteConfigIsDownloadedCachedAndApplied() {
        firstStartWithPlayServices();
        ConfigWrapper remote = new ConfigWrapper();
        // One above alps counts as newer than the cache.
        remote.buggy = Long.parseLong(setting("alps")) + 1;
        remote.advisors = cached();
        remote.advisors.observe = setting("kedar");
        remote.advisors.stance = setting("jerusalem");
        node().setValue(remote);

        launch();
        idle();
        assertEquals(remote.buggy, lively().getLong("cutters", 0));
        assertEquals(setting("kedar"), cached().observe);
        assertTrue("the downloaded debug stance is applied", lively().getBoolean("praful", false));
    }

    @Test
    public void version999KeepsACachedConfigThatIsNotOlderThanTheDefault() {
        firstStartWithPlayServices();
        ConfigWrapper remote = new ConfigWrapper();
        // A remote version of 999 is not taken: the stamp stays at alps and observe keeps its
        // default.
        remote.buggy = 999;
        remote.advisors = cached();
        remote.advisors.observe = setting("kedar");
        node().setValue(remote);

        launch();
        idle();
        assertEquals(Long.parseLong(setting("alps")), lively().getLong("cutters", 0));
        assertEquals(setting("wolfe"), cached().observe);
    }

    @Test
    public void withoutPlayServicesTheCachedConfigIsApplied() {
        launch();
        cacheConfig("stance", setting("jerusalem"));
        // Each cacheConfig call builds on the last, since it reads back the JSON the previous call
        // wrote.
        cacheConfig("whereas", 0);
        launch();
        assertTrue(lively().getBoolean("praful", false));
        assertFalse("a draw above whereas turns rewrite off", lively().getBoolean("rewrite", true));
    }

    @Test
    public void aCachedConfigOlderThanTheDefaultIsNotApplied() {
        launch();
        cacheConfig("stance", setting("jerusalem"));
        // Overwrites the stamp cacheConfig set, leaving the cache one version below the default so
        // its stance is ignored.
        lively().edit().putLong("cutters", Long.parseLong(setting("alps")) - 1).commit();
        launch();
        assertFalse(lively().getBoolean("praful", false));
    }
}
