/*
 * Gives the Robolectric tests a common start: each test gets the application afresh and launches
 * the gallery activity mushroom from the launcher intent. Values the app decoded into its "lively"
 * preferences are read through setting(). Activities are built and resumed through openController,
 * which then drains the main looper so posted work has run before any assertion. Other helpers
 * edit the cached config as a download would, register Play Services or a store app with the
 * shadow package manager, and read back started intents, ad log lines and centre pixels. Tests
 * launch once before using setting(), since it fails when the value is absent.
 */
package com.TallaFen.islamicwallpaper.meccaimage.background;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.sql.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the launch from the launcher and the device set-up a user would have. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /**
     * Set afresh before each test; the preference, package-manager and started-intent helpers all
     * go through it.
     */
    Application app;

    @Before
    public void setUpDevice() {
        app = RuntimeEnvironment.getApplication();
        // The preview decodes on AsyncTask's executor: run it in place, the result still posts back.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * openController fails fast if the launcher intent does not target mushroom; the controller is
     * returned so tests can drive pause, stop and resume later.
     */
    ActivityController<mushroom> launchController() {
        return openController(mushroom.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    mushroom launch() {
        return launchController().get();
    }

    /**
     * Runs every task now due on the main looper, such as the posted result of a decode or a
     * database callback.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    SharedPreferences lively() {
        return app.getSharedPreferences("lively", 0);
    }

    /**
     * Fails the test when the stored value is absent or empty, so a launch has to come before any
     * call.
     */
    String setting(String key) {
        String value = lively().getString(key, "");
        assertFalse("decoded setting " + key, value.isEmpty());
        return value;
    }

    /** Changes one field of the cached config, as a downloaded config would. */
    void cacheConfig(String field, Object value) {
        // Starts from an empty JSON object when nothing is cached, so the first field added builds
        // a one-field config.
        JsonObject config = new Gson().fromJson(lively().getString("sacchidananda", "{}"), JsonObject.class);
        config.add(field, new Gson().toJsonTree(value));
        // Stamping cutters with the alps value marks the edited cache as current, so the next
        // launch applies it; ConfigTest shows that a stamp below alps is ignored.
        lively().edit().putString("sacchidananda", config.toString()).putLong("cutters", Long.parseLong(setting("alps"))).commit();
    }

    /** A schedule that lets its placement through: limits 5 a day, every call, dedication given. */
    static String schedule(long dedication, String network, String unit) {
        // For example schedule(1500, net, unit) gives "5,1500,5,0,1,101,net,unit"; tests pass 0
        // for an immediate show and 1500 for a countdown first.
        return "5," + dedication + ",5,0,1,101," + network + "," + unit;
    }

    static String today(String counter, String tag) {
        // java.sql.Date prints yyyy-mm-dd in the local zone, so dropping the dashes gives an
        // eight-digit day; the key is the counter, that day, then the tag, and a test running
        // across midnight would read another day's key.
        return counter + new Date(System.currentTimeMillis()).toString().replace("-", "") + tag;
    }

    void installPlayServices() {
        // An empty package with this name is all the tests register; ConfigTest launches without
        // it to take the cache-only path.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The store app, answering the store links. */
    void installStore() {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.packageName = setting("wiltshire");
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = setting("wiltshire");
        // Both the app's own store link and the one for the bidders package resolve to this
        // activity, so intents started for them pick up its component.
        for (String pkg : new String[]{app.getPackageName(), setting("bidders")}) {
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(setting("constr") + pkg)), store);
        }
    }

    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    <T extends Activity> ActivityController<T> openController(Class<T> type, Intent intent) {
        // Checks that the intent the app produced targets the expected activity before building
        // it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible; idling afterwards lets
        // posted work finish.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        return openController(type, intent).get();
    }

    /** Whether an ad stand-in logged a show of this unit. */
    static boolean shown(String tag, String unit) {
        // Matches by substring, so a unit tag also matches any longer tag that contains it.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(unit));
    }

    int centrePixel(Bitmap bitmap) {
        // Integer halves pick the centre: a 5x3 bitmap samples (2, 1).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    int centrePixel(int drawable) {
        // Decodes the resource afresh so the expected pixel comes from the same drawable the
        // preview or wallpaper should show.
        return centrePixel(BitmapFactory.decodeResource(app.getResources(), drawable));
    }
}
