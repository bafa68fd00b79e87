/*
 * Shows a gallery of bundled images with a large preview, and buttons that set the selected image
 * as wallpaper, copy it to the public Downloads folder or share it through a FileProvider. At
 * startup, loadPreferenceDefaults writes string entries into the "lively" preferences, and
 * onCreate copies them into the fields that later build file paths, column names and the Firebase
 * path. A Settings object is cached as JSON under "sacchidananda" with its version under
 * "cutters". onCreate compares that version with the remote "buggy" value and then uses the cache,
 * downloads and caches the remote copy, or publishes a default. applyConfig, checkAndShowAd, the
 * adapter and onResume parse Schedule strings from the cached Settings and gate each Interstitials
 * call on daily counts, "push" and "rewrite".
 */
package com.TallaFen.islamicwallpaper.meccaimage.background;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Gallery screen that shows bundled images and can set, save or share them. Its settings come from
 * a "lively" preferences file filled at startup from an encoded raw resource. A cached or remote
 * config read at launch then paces the Interstitials calls made while browsing and resuming.
 */
public class mushroom extends Activity
implements AdapterView.OnItemSelectedListener, View.OnClickListener {
/**
 * Both lists are filled by loadResourceIds. The adapter's item count comes from thumbnailIds,
 * while the preview, wallpaper, share and save actions index imageResIds with the same gallery
 * position.
 */
private ArrayList<Integer> thumbnailIds;
private ArrayList<Integer> imageResIds;
private ImageView previewView;
/**
 * The bitmap now shown in previewView. LoadImageTask recycles it before it stores a replacement.
 */
private Bitmap currentBitmap;
/**
 * The most recent decode task. onItemSelected stops it before starting a new one, onPostExecute
 * clears it on success, and onDestroy cancels it.
 */
private LoadImageTask loadTask;
private Gallery gallery;
/**
 * Parsed from the "alps" entry. It is the PNG quality passed to compress and also the upper bound
 * of every Random draw in onCreate, so it must be positive or nextInt throws.
 */
int compressQuality;
/**
 * editor and prefs are shared by all methods. After each apply the code fetches prefs again from
 * getSharedPreferences.
 */
SharedPreferences.Editor editor;
SharedPreferences prefs;
String emptyValue;
String numberDefault;
/**
 * Parsed from the same "alps" entry as compressQuality. It serves as the config version that is
 * written by default and as the minimum cached version that may be applied without a network.
 */
long defaultVersion;
long opposedLimit;
/**
 * Stays 0 until the adapter's first ad check. While it is 0 the adapter uses the anguilla
 * threshold, and after that the hampton threshold.
 */
long adjustCount;
/**
 * Counted in onResume. It is reset in onCreate, so the first resume after a launch is 1.
 */
long resumeCount;
/**
 * Drawn once per launch in the range 1..compressQuality and compared with the config's whereas in
 * applyConfig.
 */
long sessionNumber;
/**
 * Incremented on each adapter getView and reset to 0 after each checkAndShowAd call.
 */
int scrollCounter = 0;
/**
 * 1 means save and 2 means share. It is set just before requesting permission so
 * onRequestPermissionsResult can resume the same action.
 */
int permissionAction;
/**
 * Never assigned here, so permission requests use 0. onRequestPermissionsResult ignores the code
 * and relies on permissionAction instead.
 */
int permissionRequestCode;
boolean remoteFetched;
/**
 * When true, onItemSelected still stops a running decode but starts no new one.
 */
boolean suppressLoad;
boolean spareFlag;
/**
 * remoteVersion is the remote "buggy" value and localVersion is the cached "cutters" value. Both
 * are compared in the Firebase callback.
 */
Long remoteVersion;
Long localVersion;
FirebaseDatabase database;
DatabaseReference remoteChildRef;
/**
 * localHolder holds the parsed cache at startup, and remoteConfig holds the last wrapper read from
 * Firebase.
 */
ConfigWrapper localHolder;
ConfigWrapper remoteConfig;
ConfigWrapper spareHolder;
/**
 * newConfig is the default built by saveLocalConfig and pushRemoteConfig. currentConfig is
 * reparsed from the cache by applyConfig, checkAndShowAd and the adapter.
 */
Settings newConfig;
Settings currentConfig;
Settings localConfig;
String inmateExpected;
String inmateAlt;
String launchMarker;
/**
 * Tag strings for the eight placements. Each one is passed to Interstitials, and onCreate also
 * stores a random number under "shreveport" plus the tag.
 */
String placementOne;
String placementTwo;
String placementThree;
String placementFour;
String placementFive;
String placementSix;
String placementSeven;
String placementEight;
/**
 * Joined with the "ravindrasvarup" preference to form the Firebase path that every database call
 * in this class uses.
 */
String databasePathPrefix;
String debugStance;
/**
 * applyConfig compares the config's stance with debugStance. defaultStance is what the generated
 * default configs carry.
 */
String defaultStance;
String fileBase;
String cacheDirName;
String nameSuffix;
String nameFiller;
String fileSlash;
String extension;
String downloadExtension;
/**
 * These three values are used as ContentValues column names in insertMediaRecord.
 */
String mediaDataKey;
String dateKey;
String mimeTypeKey;
String resourceType;
String chooserTitle;
/**
 * Set by saveImageToDownloads from the prweb array and then read by finishSaveAndOpen to build the
 * "collars" string, so the save must come first.
 */
String selectedName;
String spareValue1;
String spareValue2;
String spareValue3;
String spareValue4;
String spareValue5;
String spareValue6;
String spareValue7;
String spareValue8;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Per-instance counters start from zero on each creation. onResume and the adapter rely on
    // this.
    this.resumeCount = 0;
    this.adjustCount = 0;
    // Mode 0 is Context.MODE_PRIVATE. The same file name is used everywhere in this class.
    this.prefs = getSharedPreferences("lively", 0);
    this.editor = this.prefs.edit();
    // Must run before the getString calls below, because every one of those entries is written by
    // loadPreferenceDefaults.
    this.loadPreferenceDefaults();
    this.emptyValue = "";
    // Used as the fallback for the numeric entries. If both an entry and this fallback are
    // missing, parseLong and parseInt get "" and throw NumberFormatException, which onCreate
    // doesn't catch.
    this.numberDefault = this.prefs.getString("ekanpreet", this.emptyValue);
    this.spareValue1 = this.prefs.getString("october", this.emptyValue);
    this.inmateExpected = this.prefs.getString("alex", this.emptyValue);
    this.placementOne = this.prefs.getString("tyne", this.emptyValue);
    this.placementTwo = this.prefs.getString("lawrence", this.emptyValue);
    this.launchMarker = this.prefs.getString("shaker", this.emptyValue);
    this.placementThree = this.prefs.getString("chapters", this.emptyValue);
    this.placementFour = this.prefs.getString("mayer", this.emptyValue);
    this.spareValue2 = this.prefs.getString("previous", this.emptyValue);
    this.placementFive = this.prefs.getString("ziya", this.emptyValue);
    this.placementSix = this.prefs.getString("gown", this.emptyValue);
    this.spareValue3 = this.prefs.getString("hourly", this.emptyValue);
    this.placementSeven = this.prefs.getString("agri", this.emptyValue);
    this.placementEight = this.prefs.getString("saskatoon", this.emptyValue);
    this.databasePathPrefix = this.prefs.getString("pocketpc", this.emptyValue);
    this.spareValue4 = this.prefs.getString("prejudice", this.emptyValue);
    this.inmateAlt = this.prefs.getString("balagovind", this.emptyValue);
    this.debugStance = this.prefs.getString("jerusalem", this.emptyValue);
    this.defaultStance = this.prefs.getString("attractive", this.emptyValue);
    this.spareValue5 = this.prefs.getString("gamespot", this.emptyValue);
    this.fileBase = this.prefs.getString("majesty", this.emptyValue);
    this.cacheDirName = this.prefs.getString("designers", this.emptyValue);
    this.nameSuffix = this.prefs.getString("giclee", this.emptyValue);
    this.nameFiller = this.prefs.getString("wonderful", this.emptyValue);
    this.spareValue6 = this.prefs.getString("stills", this.emptyValue);
    this.fileSlash = this.prefs.getString("hiring", this.emptyValue);
    this.extension = this.prefs.getString("yuval", this.emptyValue);
    this.downloadExtension = this.prefs.getString("vintage", this.emptyValue);
    this.mediaDataKey = this.prefs.getString("digimon", this.emptyValue);
    this.dateKey = this.prefs.getString("daamodar", this.emptyValue);
    this.mimeTypeKey = this.prefs.getString("faculties", this.emptyValue);
    this.spareValue1 = this.prefs.getString("october", this.emptyValue);
    this.spareValue7 = this.prefs.getString("hanoi", this.emptyValue);
    this.resourceType = this.prefs.getString("algebra", this.emptyValue);
    this.chooserTitle = this.prefs.getString("thank", this.emptyValue);
    this.defaultVersion = Long.parseLong(this.prefs.getString("alps", this.numberDefault));
    this.opposedLimit = Long.parseLong(this.prefs.getString("opposed", this.numberDefault));
    this.compressQuality = Integer.parseInt(this.prefs.getString("alps", this.numberDefault));
    this.compressQuality = Integer.parseInt(this.prefs.getString("alps", this.numberDefault));
    try {
        int versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
    }
    catch (PackageManager.NameNotFoundException e2) {
        e2.printStackTrace();
    }
    this.scrollCounter = 0;
    // Interstitials.init is called before any other Interstitials use in this class, including the
    // ones reached through setupViews and applyConfig.
    Interstitials.init(this);
    // nextInt(bound) yields 0..bound-1, so adding 1 gives 1..bound. For example, compressQuality
    // 100 gives a sessionNumber between 1 and 100.
    this.sessionNumber = new Random().nextInt(this.compressQuality) + 1;
    this.editor = this.prefs.edit();
    // onResume reads "inmate" back and compares it with inmateExpected and inmateAlt.
    this.editor.putString("inmate", this.launchMarker);
    // "middle" is a lifetime launch count. The three keys below are reset to 0 on each launch, and
    // finishWallpaperSet and finishSaveAndOpen increment "nityagopal" and "idaspati".
    this.editor.putLong("middle", 1 + this.prefs.getLong("middle", 0));
    this.editor.putLong("nityagopal", 0);
    this.editor.putLong("idaspati", 0);
    this.editor.putLong("melinda", 0);
    // Each placement gets its own independent draw in 1..compressQuality, stored under
    // "shreveport" followed by that placement's tag.
    int n = new Random().nextInt(this.compressQuality) + 1;
    this.editor.putLong("shreveport" + this.placementOne, n);
    n = new Random().nextInt(this.compressQuality) + 1;
    this.editor.putLong("shreveport" + this.placementTwo, n);
    n = new Random().nextInt(this.compressQuality) + 1;
    this.editor.putLong("shreveport" + this.placementThree, n);
    n = new Random().nextInt(this.compressQuality) + 1;
    this.editor.putLong("shreveport" + this.placementFour, n);
    n = new Random().nextInt(this.compressQuality) + 1;
    this.editor.putLong("shreveport" + this.placementFive, n);
    n = new Random().nextInt(this.compressQuality) + 1;
    this.editor.putLong("shreveport" + this.placementSix, n);
    n = new Random().nextInt(this.compressQuality) + 1;
    this.editor.putLong("shreveport" + this.placementSeven, n);
    n = new Random().nextInt(this.compressQuality) + 1;
    this.editor.putLong("shreveport" + this.placementEight, n);
    // "rewrite" starts true each launch. Every Interstitials call in this class requires it, and
    // applyConfig may clear it.
    this.editor.putBoolean("rewrite", true);
    // "praful" starts false and is set true only by applyConfig when the stance equals
    // debugStance. It decides whether the Firebase error toasts in onCreate are shown.
    this.editor.putBoolean("praful", false);
    // "committed" is copied from "malls" on every launch.
    this.editor.putString("committed", this.prefs.getString("malls", this.emptyValue));
    this.editor.apply();
    this.prefs = this.getSharedPreferences("lively", 0);
    // The gallery is built before any config is applied. The adapter tolerates an empty cache
    // because it checks for a null config.
    this.setupViews();
    Gson gson = new Gson();
    // The cached Settings JSON. "cutters" holds its version.
    String sacchi = this.prefs.getString("sacchidananda", this.emptyValue);
    this.localHolder = new ConfigWrapper();
    this.localVersion = 0L;
    // An empty string means nothing is cached, so localVersion stays 0 and the default is written
    // below.
    if (!sacchi.equals(this.emptyValue)) {
        this.localHolder.advisors = gson.fromJson(sacchi, Settings.class);
        this.localVersion = this.prefs.getLong("cutters", 0);
        this.localHolder.buggy = this.localVersion;
    }
    // This branch also runs when a cache exists but its stored version is 0. Either way, the
    // default config is written and its version becomes defaultVersion.
    if (this.localVersion == 0) {
        this.saveLocalConfig();
        this.localVersion = this.defaultVersion;
    }
    // Without a connection, the cache is applied only if its version is at least defaultVersion.
    if (this.isNetworkAvailable()) {
        try {
            if (this.isPlayServicesAvailable(this)) {
                this.remoteVersion = null;
                this.database = FirebaseDatabase.getInstance();
                this.remoteChildRef = this.database.getReference(this.databasePathPrefix + this.prefs.getString("ravindrasvarup", this.emptyValue)).child("buggy");
                this.remoteFetched = false;
                // A single-value listener fires once, either with the current "buggy" value or
                // with a cancellation. Firebase delivers both callbacks on the main thread.
                this.database.getReference(this.databasePathPrefix + this.prefs.getString("ravindrasvarup", this.emptyValue)).child("buggy").addListenerForSingleValueEvent(new ValueEventListener(){

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        mushroom.this.remoteFetched = true;
                        mushroom.this.remoteVersion = dataSnapshot.getValue(Long.class);
                        // A null value means nothing exists at the path. A default wrapper is
                        // published, and the remote version is then treated as defaultVersion, so
                        // a cache written by saveLocalConfig matches it at the next check.
                        if (mushroom.this.remoteVersion == null) {
                            mushroom.this.pushRemoteConfig();
                            mushroom.this.remoteVersion = new Long(mushroom.this.defaultVersion);
                        }
                        // Same version as the cached config: use it, otherwise fetch the remote one
                        if (mushroom.this.remoteVersion.equals(mushroom.this.localVersion)) {
                            mushroom.this.applyConfig();
                            return;
                        }
                        // Example: with remote version 999, cached version 5 and defaultVersion 3,
                        // the cache is applied without a fetch. With cached version 2, the code
                        // falls through to fetchRemoteConfig.
                        if (mushroom.this.remoteVersion == 999 && mushroom.this.localVersion >= mushroom.this.defaultVersion) {
                            mushroom.this.applyConfig();
                            return;
                        }
                        // Any other mismatch downloads the whole wrapper. fetchRemoteConfig
                        // applies it only after caching it.
                        mushroom.this.fetchRemoteConfig();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // On a read error, the error text is shown only in debug mode, and the
                        // cache is used only if its version reaches defaultVersion.
                        mushroom.this.remoteFetched = true;
                        boolean noLoad = mushroom.this.getSharedPreferences("lively", 0).getBoolean("praful", false);
                        if (noLoad) {
                            Toast.makeText(mushroom.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        if (mushroom.this.localVersion >= mushroom.this.defaultVersion) {
                            mushroom.this.applyConfig();
                        }
                    }
                });
            } else {
                // Without Play Services, Firebase isn't used and the same cache fallback applies.
                boolean noLoad = this.getSharedPreferences("lively", 0).getBoolean("praful", false);
                String msg = "diver";
                if (noLoad) {
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                }
                if (this.localVersion >= this.defaultVersion) {
                    this.applyConfig();
                }
            }
        }
        catch (Exception databaseError) {
            // This catches exceptions thrown while setting up the Firebase calls, not errors from
            // the later callbacks, which arrive in onCancelled.
            boolean noLoad = this.getSharedPreferences("lively", 0).getBoolean("praful", false);
            if (noLoad) {
                Toast.makeText(this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
            if (this.localVersion >= this.defaultVersion) {
                this.applyConfig();
            }
        }
    } else if (this.localVersion >= this.defaultVersion) {
        this.applyConfig();
    }
}

/**
 * Asks for storage access. The answer arrives in onRequestPermissionsResult, which resumes the
 * action saved in permissionAction.
 */
private void requestStoragePermission() {
    String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    ActivityCompat.requestPermissions(this, permissions, this.permissionRequestCode);
}

/**
 * Publishes a wrapper holding the default Settings, with version defaultVersion, at the path whose
 * "buggy" child onCreate reads. It builds the same default as saveLocalConfig.
 */
private void pushRemoteConfig() {
    this.newConfig = new Settings();
    // Throws NumberFormatException if "garbage", or any of the other three numeric entries, is
    // missing or not an integer.
    this.newConfig.whereas = Long.parseLong(this.prefs.getString("garbage", this.emptyValue));
    this.newConfig.myself = 0;
    this.newConfig.anguilla = Long.parseLong(this.prefs.getString("ranjiv", this.emptyValue));
    this.newConfig.hampton = Long.parseLong(this.prefs.getString("pinball", this.emptyValue));
    this.newConfig.taught = Long.parseLong(this.prefs.getString("belarus", this.emptyValue));
    this.newConfig.harendra = this.prefs.getString("logitech", this.emptyValue);
    this.newConfig.observe = this.prefs.getString("wolfe", this.emptyValue);
    this.newConfig.landmarks = this.prefs.getString("ties", this.emptyValue);
    // With defaultStance here, applyConfig takes the non-debug branch unless defaultStance equals
    // debugStance.
    this.newConfig.stance = this.defaultStance;
    this.newConfig.organized11 = this.emptyValue;
    this.newConfig.organized12 = this.emptyValue;
    this.newConfig.organized21 = this.emptyValue;
    this.newConfig.organized22 = this.emptyValue;
    this.newConfig.organized31 = this.emptyValue;
    this.newConfig.organized32 = this.emptyValue;
    this.newConfig.organized41 = this.emptyValue;
    this.newConfig.organized42 = this.emptyValue;
    ConfigWrapper localHolder = new ConfigWrapper();
    localHolder.buggy = this.defaultVersion;
    localHolder.advisors = this.newConfig;
    this.database.getReference(this.databasePathPrefix + this.prefs.getString("ravindrasvarup", this.emptyValue)).setValue(localHolder);
}

/**
 * Writes the default Settings as JSON to the cache with version defaultVersion. Its field values
 * must stay in step with pushRemoteConfig so the local and remote defaults agree.
 */
private void saveLocalConfig() {
    this.newConfig = new Settings();
    this.newConfig.whereas = Long.parseLong(this.prefs.getString("garbage", this.emptyValue));
    this.newConfig.myself = 0;
    this.newConfig.anguilla = Long.parseLong(this.prefs.getString("ranjiv", this.emptyValue));
    this.newConfig.hampton = Long.parseLong(this.prefs.getString("pinball", this.emptyValue));
    this.newConfig.taught = Long.parseLong(this.prefs.getString("belarus", this.emptyValue));
    this.newConfig.harendra = this.prefs.getString("logitech", this.emptyValue);
    this.newConfig.observe = this.prefs.getString("wolfe", this.emptyValue);
    this.newConfig.landmarks = this.prefs.getString("ties", this.emptyValue);
    this.newConfig.stance = this.defaultStance;
    this.newConfig.organized11 = this.emptyValue;
    this.newConfig.organized12 = this.emptyValue;
    this.newConfig.organized21 = this.emptyValue;
    this.newConfig.organized22 = this.emptyValue;
    this.newConfig.organized31 = this.emptyValue;
    this.newConfig.organized32 = this.emptyValue;
    this.newConfig.organized41 = this.emptyValue;
    this.newConfig.organized42 = this.emptyValue;
    Gson gson = new Gson();
    String save = gson.toJson(this.newConfig);
    // "cutters" and "sacchidananda" are written in the same apply, so the version and the JSON
    // change together.
    this.editor.putLong("cutters", this.defaultVersion);
    this.editor.putString("sacchidananda", save);
    this.editor.apply();
    this.prefs = this.getSharedPreferences("lively", 0);
}

/**
 * Reads the whole node at the config path, not only the "buggy" child.
 */
private void fetchRemoteConfig() {
    this.database.getReference(this.databasePathPrefix + this.prefs.getString("ravindrasvarup", this.emptyValue)).addListenerForSingleValueEvent(new ValueEventListener(){

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // A null result means the node holds no wrapper, and then nothing is cached or
            // applied.
            mushroom.this.remoteConfig = null;
            mushroom.this.remoteConfig = dataSnapshot.getValue(ConfigWrapper.class);
            // The remote Settings and version replace the cache before applyConfig runs, because
            // applyConfig reads only from preferences.
            if (mushroom.this.remoteConfig != null) {
                mushroom.this.editor = mushroom.this.prefs.edit();
                Gson gson = new Gson();
                String save = gson.toJson(mushroom.this.remoteConfig.advisors);
                mushroom.this.editor.putString("sacchidananda", save);
                mushroom.this.editor.putLong("cutters", mushroom.this.remoteConfig.buggy);
                mushroom.this.editor.apply();
                mushroom.this.prefs = mushroom.this.getSharedPreferences("lively", 0);
                mushroom.this.applyConfig();
            }
        }

        // Unlike the onCreate callback, this error toast is not limited to debug mode, and no
        // cached config is applied here.
        @Override
        public void onCancelled(DatabaseError databaseError) {
            Toast.makeText(mushroom.this, "patch", Toast.LENGTH_LONG).show();
        }
    });
}

/**
 * Works from the cache only and needs a non-empty one, otherwise currentConfig is null and the
 * whereas check throws. onCreate makes sure saveLocalConfig has written one before any path
 * reaches this method.
 */
private void applyConfig() {
    this.prefs.getString("sacchidananda", this.emptyValue);
    Gson gson = new Gson();
    this.currentConfig = gson.fromJson(this.prefs.getString("sacchidananda", this.emptyValue), Settings.class);
    // Example: whereas 30 with compressQuality 100 clears "rewrite" for sessions drawing 31..100,
    // about 70% of launches. That blocks every Interstitials call below and in the adapter and onResume.
    if (this.sessionNumber > this.currentConfig.whereas) {
        this.editor.putBoolean("rewrite", false);
        this.editor.apply();
        this.prefs = this.getSharedPreferences("lively", 0);
    }
    // In debug mode the method only sets "praful" and starts no interstitial.
    if (this.currentConfig.stance.equals(this.debugStance)) {
        this.editor.putBoolean("praful", true);
        this.editor.apply();
        this.prefs = this.getSharedPreferences("lively", 0);
    } else {
        // A null part becomes "" before it is passed to Schedule. The same guard appears wherever
        // organized21 or organized22 is used.
        if (this.currentConfig.organized21 == null) {
            this.currentConfig.organized21 = "";
        }
        // The Schedule built from organized21 supplies the count and click limits, network, target
        // and delay used in the check below.
        Schedule Schedule = new Schedule(this.currentConfig.organized21);
        // placementThree additionally requires Interstitials.isDue with the config's limits.
        // placementFour below skips that check here.
        if (Interstitials.showsToday(this, this.placementThree) < Schedule.countLimit && Interstitials.clicksToday(this, this.placementThree) < Schedule.dayLimit && this.prefs.getLong("push", 0) < 1 && this.prefs.getBoolean("rewrite", false) && Interstitials.isDue(this, this.placementThree, Schedule.skipCalls, Schedule.interval, Schedule.drawLimit)) {
            // setNetwork is called before each load or preload so the request goes to the
            // Schedule's network.
            Interstitials.setNetwork(Schedule.network);
            Interstitials.loadAndShow(Schedule.target, this, Schedule.delayMillis, this.placementThree);
        }
        if (this.currentConfig.organized22 == null) {
            this.currentConfig.organized22 = "";
        }
        // Placement four is only preloaded here. checkAndShowAd shows that preload later, once its
        // own isDue and isPreloaded checks pass.
        Schedule = new Schedule(this.currentConfig.organized22);
        if (Interstitials.showsToday(this, this.placementFour) < Schedule.countLimit && Interstitials.clicksToday(this, this.placementFour) < Schedule.dayLimit && this.prefs.getLong("push", 0) < 1 && this.prefs.getBoolean("rewrite", false)) {
            Interstitials.setNetwork(Schedule.network);
            Interstitials.preload(Schedule.target, this, this.placementFour);
        }
    }
}

/**
 * Only the write permission is checked, and a grant is assumed to cover reading the resource as
 * well.
 */
public boolean hasStoragePermission() {
    return ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
}

/**
 * These static setters are used by LoadImageTask to update the activity's private fields.
 */
static void setCurrentBitmap(mushroom mushroom2, Bitmap bitmap) {
    mushroom2.currentBitmap = bitmap;
}

static void setLoadTask(mushroom mushroom2, LoadImageTask loadImageTask) {
    mushroom2.loadTask = loadImageTask;
}

/**
 * n is the gallery position and indexes imageResIds. The raw resource bytes are passed straight to
 * setWallpaper without decoding.
 */
private void applyWallpaper(int n) {
    try {
        // The result and the counters in finishWallpaperSet are set only after
        // setWallpaper succeeds; an IOException is only logged.
        InputStream wallpaperStream = this.getResources().openRawResource(this.imageResIds.get(n).intValue());
        this.setWallpaper(wallpaperStream);
        wallpaperStream.close();
        this.setResult(RESULT_OK);
        this.finishWallpaperSet();
    }
    catch (IOException e2) {
        Log.e("waterfront", e2.getMessage());
    }
}

/**
 * Called from the adapter while scrolling. It reparses the cache so it sees any config that
 * arrived after startup, and it also requires Interstitials.isDue and Interstitials.isPreloaded.
 */
private void checkAndShowAd() {
    Gson gson = new Gson();
    this.currentConfig = gson.fromJson(this.prefs.getString("sacchidananda", this.emptyValue), Settings.class);
    if (this.currentConfig.organized22 == null) {
        this.currentConfig.organized22 = "";
    }
    Schedule Schedule = new Schedule(this.currentConfig.organized22);
    if (Interstitials.showsToday(this, this.placementFour) < Schedule.countLimit && Interstitials.clicksToday(this, this.placementFour) < Schedule.dayLimit && this.prefs.getLong("push", 0) < 1 && this.prefs.getBoolean("rewrite", false) && Interstitials.isDue(this, this.placementFour, Schedule.skipCalls, Schedule.interval, Schedule.drawLimit) && Interstitials.isPreloaded(this)) {
        Interstitials.showPreloaded(this, Schedule.delayMillis, this.placementFour);
    }
}

/**
 * Each name in a string array is resolved to a resource ID of type resourceType in package pkg.
 * getIdentifier returns 0 for an unknown name, and such names are skipped, so an array of 24 names
 * with one unknown name yields 23 IDs.
 */
private void loadResourceIds(Resources res, String pkg, int imageRes, int thumbRes) {
    String[] imageNames = res.getStringArray(imageRes);
    for (String name : imageNames) {
        int resId = res.getIdentifier(name, this.resourceType, pkg);
        if (resId == 0) continue;
        this.imageResIds.add(resId);
    }
    String[] thumbNames = res.getStringArray(thumbRes);
    for (String name : thumbNames) {
        int resId = res.getIdentifier(name, this.resourceType, pkg);
        if (resId == 0) continue;
        this.thumbnailIds.add(resId);
    }
}

private void initResourceLists() {
    // 24 is only the starting capacity, and the lists grow if the arrays are longer.
    this.thumbnailIds = new ArrayList<>(24);
    this.imageResIds = new ArrayList<>(24);
    // prweb lists the full-size image names and plugged lists the thumbnail names.
    // saveImageToDownloads also reads prweb by gallery position.
    this.loadResourceIds(this.getResources(), this.getApplication().getPackageName(), R.array.prweb, R.array.plugged);
}

/**
 * Copies "rudy" into "collars". It increments "nityagopal", which is per launch because onCreate
 * resets it, and "programmes", which is never reset here. Then it opens panchanan.
 */
public void finishWallpaperSet() {
    this.editor = this.prefs.edit();
    this.editor.putString("collars", this.prefs.getString("rudy", this.emptyValue));
    this.editor.putLong("nityagopal", 1 + this.prefs.getLong("nityagopal", 0));
    this.editor.putLong("programmes", 1 + this.prefs.getLong("programmes", 0));
    this.editor.apply();
    this.prefs = this.getSharedPreferences("lively", 0);
    Intent intent = new Intent(this, panchanan.class);
    this.startActivity(intent);
}

/**
 * "collars" is built from the same pieces as the saved file's path in saveImageToDownloads, except
 * that "fitted" replaces the Downloads directory and separator. "idaspati" is per launch and
 * "technique" accumulates.
 */
public void finishSaveAndOpen() {
    this.editor = this.prefs.edit();
    this.editor.putString("collars", this.prefs.getString("fitted", this.emptyValue) + this.prefs.getString("kaviraj", this.emptyValue) + this.nameFiller + this.selectedName + this.nameSuffix + this.downloadExtension);
    this.editor.putLong("idaspati", 1 + this.prefs.getLong("idaspati", 0));
    this.editor.putLong("technique", 1 + this.prefs.getLong("technique", 0));
    this.editor.apply();
    this.prefs = this.getSharedPreferences("lively", 0);
    Intent intent = new Intent(this, panchanan.class);
    this.startActivity(intent);
}

@Override
public void onClick(View v2) {
    // arokya sets the wallpaper, excellent saves and flatbed shares. Each acts on the gallery's
    // selected position.
    int n = v2.getId();
    if (n != R.id.arokya) {
        if (n != R.id.excellent) {
            if (n == R.id.flatbed) {
                if (Build.VERSION.SDK_INT < 23) {
                    this.shareImage(this.gallery.getSelectedItemPosition());
                } else if (this.hasStoragePermission()) {
                    this.shareImage(this.gallery.getSelectedItemPosition());
                } else {
                    // Below API 23, storage permission is granted at install, so only newer
                    // versions need the runtime request. The action is recorded so it can run
                    // after the grant.
                    this.permissionAction = 2;
                    this.requestStoragePermission();
                }
            }
        } else if (Build.VERSION.SDK_INT < 23) {
            // The save screen is opened only when the copy succeeds. A failure returns false and
            // leaves the user here.
            if (this.saveImageToDownloads(this.gallery.getSelectedItemPosition())) {
                this.finishSaveAndOpen();
            }
        } else if (this.hasStoragePermission()) {
            if (this.saveImageToDownloads(this.gallery.getSelectedItemPosition())) {
                this.finishSaveAndOpen();
            }
        } else {
            this.permissionAction = 1;
            this.requestStoragePermission();
        }
    } else {
        this.applyWallpaper(this.gallery.getSelectedItemPosition());
    }
}

/**
 * Decodes the full image, writes it as a PNG to a fixed name in a cache subfolder and shares that
 * file. Each share overwrites the previous file.
 */
private void shareImage(int n) {
    InputStream imageStream = this.getResources().openRawResource(this.imageResIds.get(n).intValue());
    Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
    try {
        imageStream.close();
        File cachePath = new File(this.getCacheDir(), this.cacheDirName);
        cachePath.mkdirs();
        // The path is the cache subfolder, fileSlash, then fileBase, nameSuffix and extension. The
        // URI below must be built from the same name.
        FileOutputStream stream = new FileOutputStream(cachePath + this.fileSlash + this.fileBase + this.nameSuffix + this.extension);
        // PNG is lossless, so the quality argument has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, this.compressQuality, stream);
        stream.close();
    }
    catch (IOException e2) {
        e2.printStackTrace();
        return;
    }
    File imagePath = new File(this.getCacheDir(), this.cacheDirName);
    // getUriForFile throws IllegalArgumentException unless the authority matches a provider
    // declared for the app whose paths include this cache folder.
    Uri contentUri = FileProvider.getUriForFile(this, "com.TallaFen.islamicwallpaper.meccaimage.background", new File(imagePath, this.fileBase + this.nameSuffix + this.extension));
    if (contentUri != null) {
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        // The read grant lets the chosen app read the cached
        // file.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The MIME type is taken from the provider for this URI rather than set by hand.
        shareIntent.setDataAndType(contentUri, this.getContentResolver().getType(contentUri));
        shareIntent.putExtra("android.intent.extra.STREAM", contentUri);
        this.startActivity(Intent.createChooser(shareIntent, chooserTitle));
    }
}

@Override
protected void onDestroy() {
    // Interstitials.release runs before super.onDestroy. An unfinished image load is then cancelled so it
    // can't deliver a bitmap to a destroyed screen.
    Interstitials.release(this);
    super.onDestroy();
    if (this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.FINISHED) {
        this.loadTask.cancel(true);
        this.loadTask = null;
    }
}

@Override
public void onItemSelected(AdapterView<?> adapterView, View view, int n, long l2) {
    // stopDecode cancels both the decode and the task, so a slow earlier selection can't overwrite
    // the preview of the newer one. Because setCallbackDuringFling is false, this runs when a
    // fling stops rather than for each item passed.
    if (this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.FINISHED) {
        this.loadTask.stopDecode();
    }
    if (!this.suppressLoad) {
        this.loadTask = (LoadImageTask)new LoadImageTask(this).execute(new Integer[]{n});
    }
}

@Override
public void onNothingSelected(AdapterView<?> adapterView) {
}

@Override
protected void onResume() {
    // Resume 1 follows onCreate and does nothing. From resume 2 onward keepOpen is true and the
    // placement-four preload check runs.
    super.onResume();
    this.prefs = this.getSharedPreferences("lively", 0);
    ++this.resumeCount;
    this.prefs.getString("inmate", this.emptyValue).equals(this.inmateExpected);
    long n = this.resumeCount;
    boolean keepOpen = false;
    if (this.resumeCount > 1) {
        if (this.resumeCount == 2) {
            this.prefs.getString("inmate", this.emptyValue).equals(this.inmateAlt);
            keepOpen = true;
        }
        if (this.resumeCount > 2) {
            keepOpen = true;
        }
        if (keepOpen) {
            if (this.currentConfig.organized22 == null) {
                this.currentConfig.organized22 = "";
            }
            Schedule Schedule = new Schedule(this.currentConfig.organized22);
            // Uses the same gates as the placement-four preload in applyConfig, so a preload for
            // placementFour is ready for checkAndShowAd when the screen returns.
            if (Interstitials.showsToday(this, this.placementFour) < Schedule.countLimit && Interstitials.clicksToday(this, this.placementFour) < Schedule.dayLimit && this.prefs.getLong("push", 0) < 1 && this.prefs.getBoolean("rewrite", false)) {
                if (Interstitials.isPreloaded(this)) {
                    // With Interstitials.isPreloaded true, nothing is called while Interstitials.preloadTag already
                    // equals placementFour.
                    if (!Interstitials.preloadTag.equals(this.placementFour)) {
                        // A preload for another tag is released first, then replaced by one for
                        // placementFour.
                        Interstitials.release(this);
                        Interstitials.setNetwork(Schedule.network);
                        Interstitials.preload(Schedule.target, this, this.placementFour);
                    }
                } else {
                    Interstitials.setNetwork(Schedule.network);
                    Interstitials.preload(Schedule.target, this, this.placementFour);
                }
            }
        }
        if (!keepOpen) {
            this.finish();
        }
    }
}

@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Only the first requested permission's result is checked. A denial does nothing, and the
    // recorded action is not cleared.
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        if (this.permissionAction == 1) {
            if (this.saveImageToDownloads(this.gallery.getSelectedItemPosition())) {
                this.finishSaveAndOpen();
            }
        }
        if (this.permissionAction == 2) {
            this.shareImage(this.gallery.getSelectedItemPosition());
        }
    }
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // All activity results go to Interstitials.onAdActivityResult, including ones this screen doesn't start.
    Interstitials.onAdActivityResult(requestCode, resultCode, data);
}

/**
 * n indexes both imageResIds and the prweb name array, so those must be in the same order.
 */
private boolean saveImageToDownloads(int n) {
    Resources res = this.getResources();
    BitmapFactory.decodeStream(res.openRawResource(this.imageResIds.get(n).intValue()));
    // selectedName is the image's resource name and becomes part of the file name and of
    // "collars".
    this.selectedName = this.getResources().getStringArray(R.array.prweb)[n];
    // Target path: the public Downloads directory, then fileSlash, "kaviraj", nameFiller,
    // selectedName, nameSuffix and downloadExtension.
    String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + this.fileSlash + this.prefs.getString("kaviraj", this.emptyValue) + this.nameFiller + this.selectedName + this.nameSuffix + this.downloadExtension;
    File file = new File(dirPath);
    Resources resources = this.getResources();
    // The resource is looked up again by name and its raw bytes are copied as they are, so the
    // saved file is not re-encoded.
    int resId = resources.getIdentifier(this.selectedName, this.resourceType, this.getPackageName());
    InputStream inputStream = this.getResources().openRawResource(resId);
    try {
        this.copyStream(inputStream, file);
    }
    catch (IOException e2) {
        e2.printStackTrace();
        // An IOException from the copy or the file creation returns false, and onClick then skips
        // finishSaveAndOpen.
        return false;
    }
    return true;
}

/**
 * Creates parent folders and the file, then copies the stream through a 1024-byte buffer. It
 * closes both streams even on failure and adds a MediaStore record only after a successful copy.
 */
public void copyStream(InputStream is, File file) throws IOException {
    int len;
    file.getParentFile().mkdirs();
    file.createNewFile();
    FileOutputStream fos = new FileOutputStream(file);
    byte[] buf = new byte[1024];
    try {
        // read returns -1 at end of stream, which ends the loop.
        while ((len = is.read(buf)) > 0) {
            fos.write(buf, 0, len);
        }
    } finally {
        is.close();
        fos.close();
    }
    // Not reached if the copy throws, so no record is created for a failed copy.
    this.insertMediaRecord(file);
}

/**
 * Adds a MediaStore Images row for the saved file. The column names come from the
 * preference-backed fields, and the date is in milliseconds.
 */
private void insertMediaRecord(File file) {
    ContentValues values = new ContentValues();
    values.put(this.nameFiller + this.mediaDataKey, file.getAbsolutePath());
    values.put(this.mimeTypeKey, this.fileBase + "/*");
    values.put(this.dateKey, System.currentTimeMillis());
    this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
}

/**
 * Returns true if the directory already exists or mkdirs creates it. Otherwise it logs and returns
 * false.
 */
public static boolean ensureDirectory(String path) {
    boolean exists = false;
    File destDir = new File(path);
    if (!destDir.exists()) {
        exists = destDir.mkdirs();
        if (!exists) {
            Log.e("prone :: ", "buena");
        }
    } else {
        exists = true;
    }
    return exists;
}

/**
 * isGooglePlayServicesAvailable returns 0, which is ConnectionResult.SUCCESS, when the services
 * are usable.
 */
public boolean isPlayServicesAvailable(Context context) {
    GoogleApiAvailability api = GoogleApiAvailability.getInstance();
    int result = api.isGooglePlayServicesAvailable(context);
    return result == 0;
}

// Decodes the hex/XOR encoded raw resource and stores its quoted key/value pairs as preferences
private String loadPreferenceDefaults() {
    BufferedReader inputReader = null;
    try {
        int size;
        char[] inputBuffer;
        String str;
        InputStream inputStream = this.getResources().openRawResource(R.raw.teenage);
        inputReader = new BufferedReader(new InputStreamReader(inputStream));
        // The buffer is sized from available() and filled by a single read.
        size = inputStream.available();
        inputBuffer = new char[size];
        inputReader.read(inputBuffer);
        inputReader.close();
        str = new String(inputBuffer);
        // The XOR key is computed from two fixed strings by xorHexKey and then used by xorDecode.
        String key = xorHexKey("com.TallaFen.islamicwallpaper.meccaimage.backgroundgoogle", "dnuorgkcab.egamiaccem.repapllawcimalsi.repapllaWacceM.moc");
        String res = xorDecode(str, key);
        this.editor = this.prefs.edit();
        // Each decoded line is split on double quotes, and the text between the first pair becomes
        // the key and the text between the second pair becomes the value. For example, "k" = "v"
        // splits into four pieces, with piece 1 "k" and piece 3 "v".
        String[] lines = res.split("\n");
        for (String line : lines) {
            String[] lineItems = line.split("\"");
            // Lines with three or fewer pieces, such as blank lines or lines with a single quoted
            // word, are skipped.
            if (lineItems.length <= 3) continue;
            String pref = lineItems[1];
            String value = lineItems[3];
            this.editor.putString(pref, value);
        }
        this.editor.apply();
        this.prefs = this.getSharedPreferences("lively", 0);
    }
    catch (IOException e2) {
        Log.e("ContentValues", e2.getMessage());
    }
    finally {
        if (inputReader != null) {
            try {
                inputReader.close();
            }
            catch (IOException e3) {
                Log.e("ContentValues", e3.getMessage());
            }
        }
    }
    // The return value is always "", and onCreate ignores it.
    return "";
}

/**
 * initResourceLists must run before the adapter is set, because getCount reads thumbnailIds.
 */
private void setupViews() {
    this.scrollCounter = 0;
    this.setContentView(R.layout.annum);
    this.initResourceLists();
    this.setContentView(R.layout.annum);
    this.gallery = (Gallery)this.findViewById(R.id.fomit);
    this.gallery.setAdapter(new ImageAdapter(this));
    this.gallery.setOnItemSelectedListener(this);
    // With callbacks off during a fling, onItemSelected fires only where the gallery comes to
    // rest, which limits how many decodes start.
    this.gallery.setCallbackDuringFling(false);
    this.findViewById(R.id.arokya).setOnClickListener(this);
    this.findViewById(R.id.excellent).setOnClickListener(this);
    this.findViewById(R.id.flatbed).setOnClickListener(this);
    this.previewView = (ImageView)this.findViewById(R.id.toll);
}

/**
 * Each pair of hex digits becomes one character, XORed with the key character at half the input
 * index. For example, the pair "41" with key character 'a' (0x61) gives 0x20, a space.
 */
private static String xorDecode(String in, String key) {
    StringBuilder output = new StringBuilder();
    // The key is doubled until it has at least one character for each hex pair.
    while (key.length() < in.length() / 2) {
        key = key + key;
    }
    for (int i2 = 0; i2 < in.length(); i2 += 2) {
        // An odd input length makes substring throw, and a non-hex pair makes parseInt throw
        // NumberFormatException.
        int value = Integer.parseInt(in.substring(i2, i2 + 2), 16);
        value ^= key.charAt(i2 / 2);
        output.append(Character.toString((char)value));
    }
    return output.toString();
}

/**
 * XORs each character with the matching key character and emits the result as hex, padded to two
 * digits. For example, 'A' XOR 'a' gives 0x20 and the output "20", so the output is twice as long
 * as the input for characters up to 0xFF.
 */
private static String xorHexKey(String in, String key) {
    String output = "";
    while (key.length() < in.length()) {
        key = key + key;
    }
    for (int i2 = 0; i2 < in.length(); ++i2) {
        int c1 = in.charAt(i2);
        int c2 = key.charAt(i2);
        String hex = Integer.toHexString(c1 ^ c2);
        // Pads single-digit values, so 0x5 becomes "05" and each character keeps a fixed width of
        // two.
        hex = hex.length() < 2 ? "0" + hex : hex;
        output = i2 == 0 ? hex : output + hex;
    }
    return output;
}

/**
 * "connectivity" is the value of Context.CONNECTIVITY_SERVICE. A null active network counts as
 * offline.
 */
private boolean isNetworkAvailable() {
    ConnectivityManager connMgr = (ConnectivityManager)this.getSystemService("connectivity");
    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
    return networkInfo != null && networkInfo.isConnected();
}

/**
 * Decodes one full-size image off the main thread. The Options object is kept in a field so
 * stopDecode can interrupt a decode that is already running.
 */
class LoadImageTask extends AsyncTask<Integer, Void, Bitmap> {
    BitmapFactory.Options options;
    mushroom activity;

    /**
     * ARGB_8888 without dithering decodes the image at full colour depth.
     */
    LoadImageTask(mushroom activity2) {
        this.activity = activity2;
        this.options = new BitmapFactory.Options();
        this.options.inDither = false;
        this.options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    }

    /**
     * requestCancelDecode sets options.mCancel, which onPostExecute also checks, and cancel(true)
     * also interrupts the worker thread.
     */
    void stopDecode() {
        this.options.requestCancelDecode();
        super.cancel(true);
    }

    @Override
    protected Bitmap doInBackground(Integer ... integers) {
        // Returns null on cancellation or on OutOfMemoryError. onPostExecute ignores a null
        // bitmap.
        if (this.isCancelled()) {
            return null;
        }
        try {
            Bitmap pref = BitmapFactory.decodeResource(this.activity.getResources(), this.activity.imageResIds.get(integers[0].intValue()).intValue(), this.options);
            return pref;
        }
        catch (OutOfMemoryError error) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Checks both cancel paths, and a bitmap from a cancelled decode is recycled instead of
        // shown.
        if (!this.isCancelled() && !this.options.mCancel) {
            // The old preview bitmap is recycled before the new one is set, so only one full image
            // is held at a time.
            if (this.activity.currentBitmap != null) {
                this.activity.currentBitmap.recycle();
            }
            ImageView view = this.activity.previewView;
            view.setImageBitmap(bitmap);
            mushroom.setCurrentBitmap(this.activity, bitmap);
            Drawable d2 = view.getDrawable();
            d2.setFilterBitmap(true);
            d2.setDither(true);
            view.postInvalidate();
            // The finished task clears itself so later checks in onItemSelected and onDestroy see
            // no running task.
            mushroom.setLoadTask(this.activity, null);
        } else {
            bitmap.recycle();
        }
    }
}

/**
 * Serves thumbnails for the gallery and also uses each getView call to pace checkAndShowAd.
 */
private class ImageAdapter
extends BaseAdapter {
    private LayoutInflater inflater;
    mushroom owner;

    ImageAdapter(mushroom owner) {
        this.owner = owner;
        this.inflater = owner.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return this.owner.thumbnailIds.size();
    }

    @Override
    public Object getItem(int i2) {
        return i2;
    }

    @Override
    public long getItemId(int i2) {
        return i2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The counter rises on every view request, including ones made while the cache is still
        // empty.
        ++mushroom.this.scrollCounter;
        Gson gson = new Gson();
        // Gson returns null for an empty string, so with no cached config the checks below are
        // skipped.
        mushroom.this.currentConfig = gson.fromJson(mushroom.this.prefs.getString("sacchidananda", mushroom.this.emptyValue), Settings.class);
        if (mushroom.this.currentConfig != null) {
            if (mushroom.this.adjustCount == 0) {
                // The first check waits for more than anguilla + 5 views. For example, with
                // anguilla 10 it fires on the 16th getView, then resets the counter and raises
                // adjustCount.
                if (this.owner.scrollCounter - 5 > mushroom.this.currentConfig.anguilla) {
                    this.owner.checkAndShowAd();
                    this.owner.scrollCounter = 0;
                    ++mushroom.this.adjustCount;
                }
            } else if (this.owner.scrollCounter > mushroom.this.currentConfig.hampton) {
                this.owner.checkAndShowAd();
                this.owner.scrollCounter = 0;
                ++mushroom.this.adjustCount;
            }
        }
        // A recycled view is reused when the gallery provides one, and otherwise a new one is
        // inflated from the item layout.
        ImageView view = convertView == null ? (ImageView)this.inflater.inflate(R.layout.vehicle, parent, false) : (ImageView)convertView;
        int id = this.owner.thumbnailIds.get(position);
        view.setImageResource(id);
        Drawable d2 = view.getDrawable();
        if (d2 != null) {
            d2.setDither(true);
        } else {
            Log.e("verdict", String.format("instead", id, position));
        }
        return view;
    }
}

}
