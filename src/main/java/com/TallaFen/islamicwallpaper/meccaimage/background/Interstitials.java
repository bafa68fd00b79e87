/*
 * Wraps interstitial ads from AdMob, Facebook and Unity behind static calls, choosing the network
 * by comparing the setNetwork value with type strings that init reads from the "lively"
 * preferences. Callers run init and setNetwork first. They then use either loadAndShow, which
 * shows the ad as soon as it loads, or preload followed later by isPreloaded and showPreloaded.
 * Both show paths bump per-day "buses" counters and may detour through CountdownActivity, whose
 * result comes back through onAdActivityResult to displayAd. Facebook clicks, AdMob
 * leave-application events and finished Unity plays bump per-day "collective" counters that
 * clicksToday reads. All state lives in static fields, so a newer request overwrites the activity,
 * tags and flags of an older one.
 */
package com.TallaFen.islamicwallpaper.meccaimage.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static holder for two independent interstitial slots per ad network. The slot loaded by loadAndShow is
 * shown as soon as it loads. The slot loaded by preload is kept until showPreloaded shows it. Both
 * slots share the same activity, context and preference fields, so the last call wins.
 */
public class Interstitials {
    /**
     * Preload slot for AdMob: preload fills it, isPreloaded checks it, and displayAd shows it when
     * fromLoadCallback is false.
     */
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitial = null;
    /**
     * loadAndShow slot for AdMob: its listener hands off to showLoaded on load, and displayAd
     * shows it when fromLoadCallback is true.
     */
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitialMeant = null;
    /**
     * Preload slot for Facebook, filled by preload, checked by isPreloaded and destroyed by
     * release.
     */
    private static InterstitialAd fbInterstitial = null;
    /**
     * loadAndShow slot for Facebook. Its listener calls show as soon as the ad loads.
     */
    private static InterstitialAd fbInterstitialMeant = null;
    /**
     * Parsed once in init from the "dotted" preference. It is the startActivityForResult code for
     * CountdownActivity and is matched again in onAdActivityResult.
     */
    private static int requestCode;
    /**
     * Set to true by showLoaded and to false by showPreloaded. displayAd reads it to choose
     * between the two slots.
     */
    private static boolean fromLoadCallback;
    /**
     * Activity of the latest loadAndShow or preload call. isPreloaded and showPreloaded compare
     * its local class name. Unity shows and the CountdownActivity launch in showLoaded go through
     * it.
     */
    private static Activity mainActivity;
    /**
     * Context for toasts, set by loadAndShow and preload. showLoaded also builds its Intent with
     * it.
     */
    private static Context toastContext;
    private static AdRequest adRequest;
    private static String placeholder;
    /**
     * Incremented by every loadAndShow and preload call. isPreloaded returns false while it is
     * still 0.
     */
    private static int requestCount;
    /**
     * Lowercased network name from setNetwork. It stays null until setNetwork runs, and every
     * branch that calls equals on it throws before then.
     */
    private static String adNetwork;
    /**
     * These three strings come from preferences in init and are compared with adNetwork in the
     * order AdMob, Facebook, Unity. If two of them hold the same text, the first one checked wins.
     * If all three keys are missing, all three are empty.
     */
    private static String facebookType;
    private static String adMobType;
    private static String unityType;
    /**
     * Set to "-" in init and stripped from the yyyy-mm-dd text of java.sql.Date to build
     * eight-digit day keys. Until init runs it is null, and String.replace then throws
     * NullPointerException.
     */
    private static String dashSeparator;
    /**
     * Text from the "gamespot" preference, appended to logged and toasted error messages.
     */
    private static String errorSuffix;
    private static String countDefault;
    private static String emptyString;
    /**
     * Set by showPreloaded. CountdownActivity is launched from it on that path.
     */
    private static Activity currentActivity;
    /**
     * Application context taken in showPreloaded. It is the toast context for isPreloaded,
     * showPreloaded and displayAd, and stays null until showPreloaded runs.
     */
    private static Context appContext;
    /**
     * The "lively" preferences, reassigned by almost every method. Listeners and displayAd read
     * whatever instance was stored last.
     */
    private static SharedPreferences prefs;
    /**
     * Tag of the latest loadAndShow or preload request, whichever ran last.
     */
    public static String lastTag;
    /**
     * loadGameId and loadPlacement are split from the Unity id given to loadAndShow. Each Unity
     * request resets both to empty first, so after a malformed id they stay empty.
     */
    public static String loadGameId = "";
    public static String loadPlacement = "";
    /**
     * Read when a loadAndShow-slot callback fires, not when the load starts. Counts therefore go
     * under the tag of the latest loadAndShow call.
     */
    public static String loadTag;
    /**
     * Tag used by the preload-slot AdMob and Facebook callbacks when they count clicks.
     */
    public static String preloadTag;
    /**
     * preloadGameId and preloadPlacement are split from the Unity id given to preload. isPreloaded
     * and displayAd query and show preloadPlacement.
     */
    public static String preloadGameId = "";
    public static String preloadPlacement = "";
    /**
     * Tag given to the latest showPreloaded or showLoaded call that got past its checks.
     */
    public static String shownTag;

    /**
     * The stored network type strings are compared with equals against this lowercased value, so
     * they only match when stored in lowercase. Must be called before loadAndShow, preload or isPreloaded,
     * which dereference adNetwork.
     */
    public static void setNetwork(String network) {
        // A null argument throws NullPointerException here.
        adNetwork = network.toLowerCase();
    }

    /**
     * Reads the network type strings, the error suffix and the request code from the "lively"
     * preferences. Every read defaults to the empty string.
     */
    public static void init(Activity thisActivity) {
        // The body runs only while facebookType is null. Once it holds even the empty default,
        // later calls skip everything, including resetting requestCount.
        if (null == facebookType) {
            prefs = thisActivity.getSharedPreferences("lively", 0);
            requestCount = 0;
            emptyString = "";
            errorSuffix = prefs.getString("gamespot", emptyString);
            countDefault = prefs.getString("ekanpreet", emptyString);
            facebookType = prefs.getString("linus", emptyString);
            adMobType = prefs.getString("sperm", emptyString);
            unityType = prefs.getString("strongest", emptyString);
            // Falls back to the "ekanpreet" text when "dotted" is missing. If neither holds an
            // integer string, Integer.parseInt throws NumberFormatException out of init after
            // facebookType is already set, so later init calls skip the body and dashSeparator
            // stays null.
            requestCode = (Integer.parseInt(prefs.getString("dotted", countDefault)));
            dashSeparator = "-";
        }
    }

    /**
     * Returns today's "buses" count for this key, which showPreloaded and showLoaded increment on every
     * show attempt. Returns 0 when nothing was recorded today.
     */
    public static long showsToday(Activity thisActivity, String key) {
        // Key is "buses", then today's date in the default time zone as yyyymmdd, then key. It
        // matches the keys that showPreloaded and showLoaded write when key equals their tag, or
        // equals the "sharan" value for the total across tags.
        String adKey = "buses" + new Date(System.currentTimeMillis()).toString().replace(dashSeparator, emptyString) + key;
        prefs = thisActivity.getSharedPreferences("lively", 0);
        return prefs.getLong(adKey, 0L);
    }

    /**
     * Returns today's "collective" count for key, which is 0 when none was recorded. The AdMob
     * leave-application, Facebook click and Unity COMPLETED or ERROR callbacks write it under the
     * request tag and under the "sharan" suffix. init must have run, because dashSeparator is used
     * here.
     */
    public static long clicksToday(Activity thisActivity, String key) {
        String clickKey = "collective" + new Date(System.currentTimeMillis()).toString().replace(dashSeparator, emptyString) + key;
        prefs = thisActivity.getSharedPreferences("lively", 0);
        return prefs.getLong(clickKey, 0L);
    }

    /**
     * Counts calls, not time. Every call bumps and persists the
     * per-event counter, even when it returns false. Example: with skipCalls 2 and
     * interval 3, calls 3, 6, 9 and so on return true while this launch's draw stays below
     * drawLimit. A zero interval throws ArithmeticException on the modulo. A null argument
     * throws on unboxing.
     */
    public static Boolean isDue(Activity thisActivity, String eventType, Long skipCalls, Long interval, Long drawLimit) {
        prefs = thisActivity.getSharedPreferences("lively", 0);
        SharedPreferences.Editor editor = prefs.edit();
        String key = "allowing" + eventType;
        // getLong gives 0 for a missing key, so the first call for an event type sees count 1.
        Long count = prefs.getLong(key, 0L) + 1;
        editor.putLong(key, count);
        editor.apply();
        prefs = thisActivity.getSharedPreferences("lively", 0);
        // A missing "shreveport" entry reads as 0, which passes any positive drawLimit.
        Long launchDraw = prefs.getLong("shreveport" + eventType, 0L);
        // x counts calls past the skipped ones, starting at 0. With skipCalls 2, count 3 gives x 0
        // and count 6 gives x 3.
        Long x = count - skipCalls - 1;
        // count > skipCalls keeps negative x out. With skipCalls 5 and interval 3, count 2 gives x
        // -3, and -3 % 3 is 0, which would otherwise return true.
        if (count > skipCalls && x % interval == 0 && launchDraw < drawLimit) {
            return true;
        }
        return false;
    }

    /**
     * Loads an interstitial and shows it on load. The AdMob ad goes through showLoaded, so it is
     * counted and may be gated by CountdownActivity first. The Facebook ad is shown directly, with no count.
     * The Unity placement is shown once it is ready. Every exception is caught and only
     * printed, plus a toast when the stored "praful" flag is true.
     */
    public static void loadAndShow(String adUnitId, final Activity thisActivity, final Long dedication, final String key) {
        // Assigned before the try so the catch block can still read the "praful" flag.
        prefs = thisActivity.getSharedPreferences("lively", 0);
        try {
            // These writes replace the state of any request still pending. A callback from an
            // older load then sees the new activity and context.
            mainActivity = thisActivity;
            toastContext = thisActivity;
            loadTag = key;
            lastTag = loadTag;
            Interstitials.placeholder = placeholder;
            // Raising requestCount here also lets isPreloaded pass its zero check, even though it
            // inspects only the preload slot.
            requestCount = requestCount + 1;
            // Throws NullPointerException when setNetwork never ran. The catch below absorbs it.
            if (adNetwork.equals(adMobType)) {
                // Each call replaces the slot object, so a callback from an earlier request goes
                // through showLoaded and displayAd, which act on the newest object.
                adMobInterstitialMeant = new com.google.android.gms.ads.InterstitialAd(thisActivity);
                adMobInterstitialMeant.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                adMobInterstitialMeant.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (adMobInterstitialMeant != null) {
                            // mainActivity is read when the callback fires, not when the load
                            // started, so a later loadAndShow or preload call changes which activity
                            // launches the follow-up.
                            showLoaded(mainActivity, dedication, key);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Printed to standard output, not to the Android log.
                        System.out.println(errorCode + errorSuffix);
                        if (prefs.getBoolean("praful", false)) {
                            Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        // A leave-application event is counted into the "collective" counters that
                        // clicksToday reads. The date is taken when the event fires.
                        SharedPreferences.Editor editor = prefs.edit();
                        String todayString = new Date(System.currentTimeMillis()).toString();
                        // Counted twice: once under the current tag in loadTag and once under the
                        // suffix stored in "sharan".
                        String key = "collective" + todayString.replace(dashSeparator, emptyString) + loadTag;
                        editor.putLong(key, prefs.getLong(key, 0L) + 1);
                        String keyAll = "collective" + todayString.replace(dashSeparator, emptyString) + prefs.getString("sharan", emptyString);
                        editor.putLong(keyAll, prefs.getLong(keyAll, 0L) + 1);
                        editor.apply();
                        // apply updates the in-memory map at once, so reads made right after it
                        // already see the new counts before the disk write ends.
                        prefs = mainActivity.getSharedPreferences("lively", 0);
                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
                adMobInterstitialMeant.loadAd(adRequest);
            } else if (adNetwork.equals(facebookType)) {
                // The Facebook constructor takes the placement id directly. No separate request
                // object is built.
                Interstitials.fbInterstitialMeant = new InterstitialAd(thisActivity, adUnitId);
                Interstitials.fbInterstitialMeant.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("praful", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (fbInterstitialMeant != null) {
                            // Shown directly, bypassing showLoaded. There is no "buses" count, no
                            // CountdownActivity and no "inmate" write on this path.
                            fbInterstitialMeant.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Same double count as the AdMob leave-application handler, here triggered
                        // by a Facebook click.
                        SharedPreferences.Editor editor = prefs.edit();
                        String todayString = new Date(System.currentTimeMillis()).toString();
                        String key = "collective" + todayString.replace(dashSeparator, emptyString) + loadTag;
                        editor.putLong(key, prefs.getLong(key, 0L) + 1);
                        String keyAll = "collective" + todayString.replace(dashSeparator, emptyString) + prefs.getString("sharan", emptyString);
                        editor.putLong(keyAll, prefs.getLong(keyAll, 0L) + 1);
                        editor.apply();
                        prefs = mainActivity.getSharedPreferences("lively", 0);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                fbInterstitialMeant.loadAd();
            } else if (adNetwork.equals(unityType)) {
                // Unity ad unit ids are given as "gameId#placementId"
                String[] params = adUnitId.split("#");
                loadGameId = "";
                loadPlacement = "";
                if (params.length == 2) {
                    loadGameId = params[0];
                    loadPlacement = params[1];
                    // A placement that is already ready is shown at once, without initializing.
                    if (!UnityAds.isReady(loadPlacement)) {
                        // The "praful" flag is also passed as the test-mode flag of
                        // UnityAds.initialize. Unity plays from loadAndShow never reach
                        // showLoaded, so they add nothing to "buses".
                        UnityAds.initialize(mainActivity, loadGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                // Ready callbacks can name any placement, and loadPlacement is
                                // read when the callback fires. A later loadAndShow can therefore
                                // change which placement gets shown.
                                if (s.equals(loadPlacement)) {
                                    UnityAds.show(mainActivity, loadPlacement);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR both add one to the "collective" counters.
                                // SKIPPED adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String todayString = new Date(System.currentTimeMillis()).toString();
                                    String key = "collective" + todayString.replace(dashSeparator, emptyString) + loadTag;
                                    editor.putLong(key, prefs.getLong(key, 0L) + 1);
                                    String keyAll = "collective" + todayString.replace(dashSeparator, emptyString) + prefs.getString("sharan", emptyString);
                                    editor.putLong(keyAll, prefs.getLong(keyAll, 0L) + 1);
                                    editor.apply();
                                    prefs = mainActivity.getSharedPreferences("lively", 0);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String todayString = new Date(System.currentTimeMillis()).toString();
                                    String key = "collective" + todayString.replace(dashSeparator, emptyString) + loadTag;
                                    editor.putLong(key, prefs.getLong(key, 0L) + 1);
                                    String keyAll = "collective" + todayString.replace(dashSeparator, emptyString) + prefs.getString("sharan", emptyString);
                                    editor.putLong(keyAll, prefs.getLong(keyAll, 0L) + 1);
                                    editor.apply();
                                    prefs = mainActivity.getSharedPreferences("lively", 0);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                // Unity errors are printed and, when the "praful" flag is true,
                                // toasted. No retry follows.
                                System.out.println(s);
                                if (prefs.getBoolean("praful", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("praful", false));
                    } else {
                        // mainActivity was set to thisActivity above, so the ready placement shows
                        // over the caller.
                        UnityAds.show(mainActivity, loadPlacement);
                    }
                } else if (prefs.getBoolean("praful", false)) {
                    // Shown only for a malformed Unity id. Unknown networks fall through without
                    // any message on this path.
                    Toast.makeText(toastContext, prefs.getString("sugababes", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so callers get no signal that a load or show
            // failed.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("praful", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads an interstitial without showing it; isPreloaded reports readiness and showPreloaded shows
     * it. An unknown network shows the "sugababes" text when the "praful" flag is true, while a
     * malformed unity id is ignored without a message.
     */
    public static void preload(String adUnitId, final Activity thisActivity, String key) {
        // Assigned before the try so the catch block can read the "praful" flag.
        prefs = thisActivity.getSharedPreferences("lively", 0);
        try {
            mainActivity = thisActivity;
            toastContext = thisActivity;
            Interstitials.placeholder = placeholder;
            // Only the preload-slot AdMob and Facebook click handlers use this tag.
            preloadTag = key;
            lastTag = preloadTag;
            // The same counter that loadAndShow raises. isPreloaded cannot tell the two apart.
            requestCount = requestCount + 1;
            if (adNetwork.equals(adMobType)) {
                // Each call replaces the preload slot, so only the latest preload can be checked
                // or shown.
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(thisActivity);
                adMobInterstitial.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                // onAdLoaded is empty. The ad waits in the field until displayAd calls show.
                adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Load failures go to the Android log under the tag "persia", unlike
                        // loadAndShow, which prints them.
                        Log.e("persia", errorCode + errorSuffix);
                        if (prefs.getBoolean("praful", false)) {
                            Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Leave-application events are counted under preloadTag and under the
                        // "sharan" suffix.
                        SharedPreferences.Editor editor = prefs.edit();
                        String todayString = new Date(System.currentTimeMillis()).toString();
                        String key = "collective" + todayString.replace(dashSeparator, emptyString) + preloadTag;
                        editor.putLong(key, prefs.getLong(key, 0L) + 1);
                        String keyAll = "collective" + todayString.replace(dashSeparator, emptyString) + prefs.getString("sharan", emptyString);
                        editor.putLong(keyAll, prefs.getLong(keyAll, 0L) + 1);
                        editor.apply();
                        prefs = mainActivity.getSharedPreferences("lively", 0);
                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
                adMobInterstitial.loadAd(adRequest);
            } else if (adNetwork.equals(facebookType)) {
                // The loaded Facebook ad stays in fbInterstitial, and isPreloaded polls isAdLoaded
                // on it.
                Interstitials.fbInterstitial = new InterstitialAd(thisActivity, adUnitId);
                Interstitials.fbInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // The suffix goes to the log only. The toast shows the bare message.
                        Log.e("persia", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("praful", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Nothing happens on load. showPreloaded decides when the ad appears.
                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Clicks on the preloaded Facebook ad are counted under preloadTag and
                        // under "sharan".
                        SharedPreferences.Editor editor = prefs.edit();
                        String todayString = new Date(System.currentTimeMillis()).toString();
                        String key = "collective" + todayString.replace(dashSeparator, emptyString) + preloadTag;
                        editor.putLong(key, prefs.getLong(key, 0L) + 1);
                        String keyAll = "collective" + todayString.replace(dashSeparator, emptyString) + prefs.getString("sharan", emptyString);
                        editor.putLong(keyAll, prefs.getLong(keyAll, 0L) + 1);
                        editor.apply();
                        prefs = mainActivity.getSharedPreferences("lively", 0);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                // loadAd returns at once. The result arrives later through the listener above.
                fbInterstitial.loadAd();
            } else if (adNetwork.equals(unityType)) {
                // Unity ad unit ids are given as "gameId#placementId"
                String[] params = adUnitId.split("#");
                // Reset first, so after a malformed id isPreloaded asks UnityAds about an empty
                // placement.
                preloadGameId = "";
                preloadPlacement = "";
                if (params.length == 2) {
                    preloadGameId = params[0];
                    preloadPlacement = params[1];
                    // An already ready placement needs no initialize call. It waits for
                    // showPreloaded.
                    if (!UnityAds.isReady(preloadPlacement)) {
                        // This listener never shows anything by itself, not even on ready. The
                        // "praful" flag is again passed as the test-mode flag.
                        UnityAds.initialize(mainActivity, preloadGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // Completed and failed plays add to the "collective" counters.
                                // Skipped plays add nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String todayString = new Date(System.currentTimeMillis()).toString();
                                    String key = "collective" + todayString.replace(dashSeparator, emptyString) + loadTag;
                                    editor.putLong(key, prefs.getLong(key, 0L) + 1);
                                    String keyAll = "collective" + todayString.replace(dashSeparator, emptyString) + prefs.getString("sharan", emptyString);
                                    editor.putLong(keyAll, prefs.getLong(keyAll, 0L) + 1);
                                    editor.apply();
                                    prefs = mainActivity.getSharedPreferences("lively", 0);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String todayString = new Date(System.currentTimeMillis()).toString();
                                    String key = "collective" + todayString.replace(dashSeparator, emptyString) + loadTag;
                                    editor.putLong(key, prefs.getLong(key, 0L) + 1);
                                    String keyAll = "collective" + todayString.replace(dashSeparator, emptyString) + prefs.getString("sharan", emptyString);
                                    editor.putLong(keyAll, prefs.getLong(keyAll, 0L) + 1);
                                    editor.apply();
                                    prefs = mainActivity.getSharedPreferences("lively", 0);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                // Error text is printed and toasted only when the "praful" flag is
                                // true.
                                System.out.println(s);
                                if (prefs.getBoolean("praful", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("praful", false));
                    }
                }
            } else if (prefs.getBoolean("praful", false)) {
                // Reached for a network that matches none of the three type strings.
                Toast.makeText(toastContext, toastContext.getSharedPreferences("lively", 0).getString("sugababes", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // The exception goes both to standard output and to the Android log.
            System.out.println(e.getMessage());
            Log.e("persia", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("praful", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reports whether the preload slot can be shown. Returns false unless loadAndShow or preload has run in
     * this process and the caller has the same local class name as the activity they ran in. Only
     * the preload-slot objects are checked, never the loadAndShow slot.
     */
    public static boolean isPreloaded(Activity thisActivity) {
        // Without a prior loadAndShow or preload there is no activity to compare, so the answer is
        // false.
        if (mainActivity == null) {
            return false;
        }
        if (thisActivity == null) {
            return false;
        }
        prefs = thisActivity.getSharedPreferences("lively", 0);
        // Compares class names, not instances. A new instance of the same activity class that
        // started the preload passes this check.
        if (!mainActivity.getLocalClassName().equals(thisActivity.getLocalClassName())) {
            return false;
        }
        try {
            // requestCount is reset only in init's first run, so after any load request this
            // check always passes.
            if (requestCount == 0) {
                return false;
            }
            // A null adNetwork throws here, and the catch below turns that into false.
            if (adNetwork.equals(adMobType)) {
                if (adMobInterstitial == null) {
                    return false;
                }
                // isLoaded is false while the request is pending or after it failed.
                return adMobInterstitial.isLoaded();
            } else if (adNetwork.equals(facebookType)) {
                if (fbInterstitial == null) {
                    return false;
                }
                // Facebook's own loaded flag for the preload slot.
                return fbInterstitial.isAdLoaded();
            } else if (adNetwork.equals(unityType)) {
                // Asks the SDK about preloadPlacement, which is empty after a malformed id.
                return UnityAds.isReady(preloadPlacement);
            } else {
                // An unknown network shows the "sugababes" text when the "praful" flag is true.
                if (prefs.getBoolean("praful", false)) {
                    Toast.makeText(appContext, prefs.getString("sugababes", emptyString), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } catch (Exception e) {
            // Errors are logged, and the method falls through to false.
            Log.e("persia", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("praful", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        return false;
    }

    /**
     * Shows the preload-slot ad only when called from the same activity class that requested it;
     * otherwise it shows the "tanks" text when the "praful" flag is true. A null mainActivity
     * throws and lands in the catch. Today's "buses" counters are incremented before display,
     * whether or not an ad is loaded.
     */
    public static void showPreloaded(Activity thisActivity, long dedication, String tag) {
        prefs = thisActivity.getSharedPreferences("lively", 0);
        // Cleared before the try, so even the early class-name return below switches displayAd to
        // the preload slot for a CountdownActivity result still pending from showLoaded.
        fromLoadCallback = false;
        try {
            currentActivity = thisActivity;
            // appContext is also the toast context that isPreloaded and displayAd use later.
            appContext = thisActivity.getApplicationContext();
            // Example: a preload from one activity class followed by showPreloaded from a
            // different class returns here without counting anything.
            if (!mainActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                if (prefs.getBoolean("praful", false)) {
                    Toast.makeText(appContext, prefs.getString("tanks", emptyString), Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Written only after the class check passes.
            shownTag = tag;
            SharedPreferences.Editor editor = prefs.edit();
            String todayString = new Date(System.currentTimeMillis()).toString();
            // The per-tag counter that showsToday reads for this tag.
            String key = "buses" + todayString.replace(dashSeparator, emptyString) + tag;
            editor.putLong(key, prefs.getLong(key, 0L) + 1);
            // A second counter under the "sharan" suffix sums shows across all tags.
            String keyAll = "buses" + todayString.replace(dashSeparator, emptyString) + prefs.getString("sharan", emptyString);
            editor.putLong(keyAll, prefs.getLong(keyAll, 0L) + 1);
            editor.apply();
            prefs = thisActivity.getSharedPreferences("lively", 0);
            // A nonzero dedication first launches CountdownActivity for a result. The ad is then shown only
            // from onAdActivityResult, and only on RESULT_OK with a matching requestCode. Zero
            // shows at once.
            if (dedication != 0L) {
                // The Intent carries the dedication value as a long extra and the "committed"
                // preference text.
                Intent intent = new Intent(appContext, CountdownActivity.class);
                intent.putExtra("dedication", dedication);
                intent.putExtra("committed", prefs.getString("committed", emptyString));
                // Launched from currentActivity with the requestCode read in init. The ad appears
                // only if that result reaches onAdActivityResult.
                currentActivity.startActivityForResult(intent, requestCode);
            } else {
                // With no countdown, the preload slot is shown at once, since fromLoadCallback was
                // set false above.
                displayAd();
            }
        } catch (Exception e) {
            // Errors are logged and, when the "praful" flag is true, toasted. Nothing is rethrown.
            Log.e("persia", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("praful", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The loadAndShow-slot counterpart of showPreloaded, reached from the load callback. It sets
     * fromLoadCallback so displayAd picks the loadAndShow slot, and launches from mainActivity rather
     * than from the caller.
     */
    public static void showLoaded(Activity thisActivity, long dedication, String tag) {
        // loadAndShow's listener passes mainActivity here, so prefs comes from the activity of the
        // latest request.
        prefs = thisActivity.getSharedPreferences("lively", 0);
        // Set before the try so displayAd picks the loadAndShow slot, whether it runs now or after
        // CountdownActivity returns.
        fromLoadCallback = true;
        try {
            shownTag = tag;
            SharedPreferences.Editor editor = prefs.edit();
            String todayString = new Date(System.currentTimeMillis()).toString();
            // Counted before anything is displayed, so a later show failure still leaves the count
            // raised.
            String key = "buses" + todayString.replace(dashSeparator, emptyString) + tag;
            editor.putLong(key, prefs.getLong(key, 0L) + 1);
            String keyAll = "buses" + todayString.replace(dashSeparator, emptyString) + prefs.getString("sharan", emptyString);
            editor.putLong(keyAll, prefs.getLong(keyAll, 0L) + 1);
            editor.apply();
            prefs = thisActivity.getSharedPreferences("lively", 0);
            if (dedication != 0L) {
                // In the dedication path only, "inmate" is set from "balagovind" before CountdownActivity is
                // launched; displayAd overwrites it later.
                prefs.edit().putString("inmate", prefs.getString("balagovind", emptyString)).apply();
                // The Intent is built with toastContext but launched from mainActivity. Both hold
                // the latest requester.
                Intent intent = new Intent(toastContext, CountdownActivity.class);
                intent.putExtra("dedication", dedication);
                intent.putExtra("committed", prefs.getString("committed", emptyString));
                mainActivity.startActivityForResult(intent, requestCode);
            } else {
                // With no countdown, the loadAndShow slot is shown at once.
                displayAd();
            }
        } catch (Exception e) {
            // Errors here are only toasted when the "praful" flag is true, never logged.
            if (prefs.getBoolean("praful", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Lets go of both slots for the current network. It does nothing when setNetwork never ran.
     * AdMob slots are released by setting their references to null, Facebook ads are destroyed
     * through the SDK, and Unity needs no release.
     */
    public static void release(Activity thisActivity) {
        try {
            // The null check lets release run safely before setNetwork.
            if (adNetwork != null) {
                if (adNetwork.equals(adMobType)) {
                    if (adMobInterstitial != null) {
                        adMobInterstitial = null;
                    }
                    if (adMobInterstitialMeant != null) {
                        adMobInterstitialMeant = null;
                    }
                } else if (adNetwork.equals(facebookType)) {
                    if (fbInterstitial != null) {
                        fbInterstitial.destroy();
                    }
                    if (fbInterstitialMeant != null) {
                        fbInterstitialMeant.destroy();
                    }
                } else if (!adNetwork.equals(unityType)) {
                    // A network matching none of the types shows the "sugababes" text when the
                    // "praful" flag is true.
                    if (prefs.getBoolean("praful", false)) {
                        Toast.makeText(thisActivity, prefs.getString("sugababes", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // Errors are logged under "persia" without the error suffix.
            Log.e("persia", e.getMessage());
            if (prefs.getBoolean("praful", false)) {
                Toast.makeText(thisActivity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The parameter hides the static field, so the field must be qualified as Interstitials.requestCode.
     */
    static void onAdActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled countdown, or a result with another request code, shows nothing.
        if (requestCode == Interstitials.requestCode && resultCode == Activity.RESULT_OK) {
            displayAd();
        }
    }

    /**
     * Picks the slot from fromLoadCallback, which is written by whichever of showPreloaded or showLoaded
     * ran last. When a CountdownActivity sits in between, the flag must still match the call that
     * launched it by the time the result arrives. Otherwise the other slot's ad is shown. prefs
     * must already be set by an earlier call, or the failure lands in the catch.
     */
    static void displayAd() {
        try {
            // The "prejudice" text is copied into "inmate" just before a show, replacing what
            // showLoaded may have written.
            String committed = prefs.getString("prejudice", emptyString);
            if (adNetwork.equals(adMobType)) {
                // The slot follows whichever show call ran last, not the one that launched the
                // countdown.
                if (fromLoadCallback) {
                    if (adMobInterstitialMeant != null) {
                        // "inmate" is written only when the chosen slot exists, so an empty slot
                        // leaves it unchanged.
                        prefs.edit().putString("inmate", committed).apply();
                        adMobInterstitialMeant.show();
                    }
                } else {
                    if (adMobInterstitial != null) {
                        prefs.edit().putString("inmate", committed).apply();
                        adMobInterstitial.show();
                    }
                }
            } else if (adNetwork.equals(facebookType)) {
                if (fromLoadCallback) {
                    if (fbInterstitialMeant != null) {
                        prefs.edit().putString("inmate", committed).apply();
                        fbInterstitialMeant.show();
                    }
                } else {
                    if (fbInterstitial != null) {
                        // The Facebook preload slot is shown even if it has not finished loading.
                        // Any error lands in the catch only if it throws.
                        prefs.edit().putString("inmate", committed).apply();
                        fbInterstitial.show();
                    }
                }
            } else if (adNetwork.equals(unityType)) {
                if (fromLoadCallback) {
                    // Unity writes "inmate" and calls show without checking readiness. The
                    // placement comes from the slot the flag picks.
                    prefs.edit().putString("inmate", committed).apply();
                    UnityAds.show(mainActivity, loadPlacement);
                } else {
                    prefs.edit().putString("inmate", committed).apply();
                    // Shown from mainActivity, the activity of the latest load request, not from
                    // the caller of showPreloaded.
                    UnityAds.show(mainActivity, preloadPlacement);
                }
            } else if (prefs.getBoolean("praful", false)) {
                // An unknown network only produces the "sugababes" toast when the "praful" flag is
                // true.
                Toast.makeText(appContext, prefs.getString("sugababes", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Failures such as a null prefs or adNetwork are logged and toasted, and no ad is
            // shown.
            Log.e("persia", e.getMessage());
            if (prefs.getBoolean("praful", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

}
