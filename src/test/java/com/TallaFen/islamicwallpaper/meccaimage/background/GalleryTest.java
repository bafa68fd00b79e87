/*
 * Covers the gallery activity mushroom: what its first start stores, previewing a selected
 * thumbnail, setting the wallpaper, and saving to Downloads or sharing through the file provider
 * once storage permission is granted. It also covers the paced interstitials shown while
 * scrolling. Previews are compared by the centre pixel of the ImageView bitmap against the
 * matching drawable, so decoding must have finished, which setUpDevice and idle() ensure. Set,
 * save and scroll each bump their own preference counters, and set and save both lead to the
 * finish screen, opened by hand from the started intent.
 */
package com.TallaFen.islamicwallpaper.meccaimage.background;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GalleryTest extends AppTest {

    int preview(mushroom activity) {
        ImageView preview = activity.findViewById(R.id.toll);
        // Assumes the preview holds a BitmapDrawable; the cast fails otherwise.
        return centrePixel(((BitmapDrawable) preview.getDrawable()).getBitmap());
    }

    /** Storage access is asked for, and the user grants it. */
    void grantTheRequestedStorage(mushroom activity) {
        // Pressing save or share asks for storage; the shadow records the request and starts the
        // system permission activity.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // Feeds back granted results (PERMISSION_GRANTED is 0), as the system would after the user
        // accepts.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0});
    }

    @Test
    public void startDecodesTheDefaultsAndShowsTheGallery() {
        // A leftover count of 3 in nityagopal shows that the start resets it.
        lively().edit().putLong("nityagopal", 3).commit();
        mushroom activity = launch();
        // The decoded algebra setting must equal the resource type name of wall1.
        assertEquals(app.getResources().getResourceTypeName(R.drawable.wall1), setting("algebra"));
        assertEquals(0, lively().getLong("nityagopal", -1));
        assertEquals(1, lively().getLong("middle", 0));
        Gallery gallery = activity.findViewById(R.id.fomit);
        // One thumbnail per entry of prweb.
        assertEquals(app.getResources().getStringArray(R.array.prweb).length, gallery.getAdapter().getCount());
        assertEquals(centrePixel(R.drawable.wall1), preview(activity));
    }

    @Test
    public void selectingAThumbnailPreviewsThatImage() {
        mushroom activity = launch();
        ((Gallery) activity.findViewById(R.id.fomit)).setSelection(1);
        // The decode runs in place on the AsyncTask executor, but its result is posted; idling
        // delivers it to the preview.
        idle();
        assertEquals(centrePixel(R.drawable.wall2), preview(activity));
    }

    @Test
    public void setWallpaperAppliesTheImageCountsAndOpensTheFinishScreen() {
        mushroom activity = launch();
        ((Gallery) activity.findViewById(R.id.fomit)).setSelection(2);
        idle();
        activity.findViewById(R.id.arokya).performClick();
        // The system wallpaper now shows wall3, the drawable at selection 2.
        assertEquals(centrePixel(R.drawable.wall3), centrePixel(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)));
        assertEquals(1, lively().getLong("nityagopal", 0));
        assertEquals(1, lively().getLong("programmes", 0));
        panchanan finish = open(panchanan.class, nextStarted());
        assertEquals(setting("rudy"), ((TextView) finish.findViewById(R.id.refundable)).getText().toString());
    }

    @Test
    public void saveAsksForStorageThenCopiesTheImageToDownloads() throws Exception {
        mushroom activity = launch();
        activity.findViewById(R.id.excellent).performClick();
        grantTheRequestedStorage(activity);

        // The file name joins four decoded parts around the resource name wall1.
        String name = setting("kaviraj") + setting("wonderful") + "wall1" + setting("giclee") + setting("vintage");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        byte[] image;
        try (InputStream in = app.getResources().openRawResource(R.drawable.wall1)) {
            image = in.readAllBytes();
        }
        // A byte-for-byte match shows the file is a copy of the raw resource, not a re-encoded
        // bitmap.
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
        // The copy is also registered with MediaStore, its DATA column holding the saved path.
        ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals(saved.getAbsolutePath(), insert.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        assertEquals(1, lively().getLong("idaspati", 0));
        panchanan finish = open(panchanan.class, nextStarted());
        assertEquals(setting("fitted") + name, ((TextView) finish.findViewById(R.id.refundable)).getText().toString());

        // Saving the same image again replaces the file.
        activity.findViewById(R.id.excellent).performClick();
        // Permission is already granted, so the second press saves without a new request.
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void shareAsksForStorageThenSendsAPngThroughTheFileProvider() throws Exception {
        mushroom activity = launch();
        activity.findViewById(R.id.flatbed).performClick();
        grantTheRequestedStorage(activity);

        // The shared copy lands in the designers folder of the app cache and must decode as an
        // image.
        File png = new File(new File(app.getCacheDir(), setting("designers")), setting("majesty") + setting("giclee") + setting("yuval"));
        try (InputStream in = Files.newInputStream(png.toPath())) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The authority equals the package name, so the provider is declared under it.
        assertEquals(app.getPackageName(), stream.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void scrollingAndComingBackLoadAndShowPacedInterstitials() {
        launch();
        cacheConfig("organized22", schedule(0, setting("sperm").toUpperCase(), "unit-gallery"));
        cacheConfig("organized32", schedule(0, setting("sperm"), "unit-finish"));
        ActivityController<mushroom> controller = launchController();
        mushroom activity = controller.get();
        String placement = setting("mayer");
        assertTrue("preloaded at start", Interstitials.isPreloaded(activity));

        Gallery gallery = activity.findViewById(R.id.fomit);
        // Switching between thumbnails 2 and 0 counts as scrolling; up to 40 switches are tried
        // until the mayer placement has shown once today.
        for (int i = 0; i < 40 && lively().getLong(today("buses", placement), 0) == 0; i++) {
            gallery.setSelection(i % 2 == 0 ? 2 : 0);
            idle();
        }
        assertEquals(1, lively().getLong(today("buses", placement), 0));
        // The same show is also counted under sharan.
        assertEquals(1, lively().getLong(today("buses", setting("sharan")), 0));
        assertTrue(shown("GoogleMobileAds", "unit-gallery"));

        // The finish screen preloads its own; coming back to the gallery loads the gallery's again.
        activity.findViewById(R.id.arokya).performClick();
        // The gallery is paused and stopped before the finish screen is built, as when one
        // activity covers another.
        controller.pause().stop();
        open(panchanan.class, nextStarted());
        // The finish screen's gown preload takes the shared slot, so the gallery no longer reports
        // one.
        assertEquals(setting("gown"), Interstitials.preloadTag);
        assertFalse(Interstitials.isPreloaded(activity));
        controller.restart().start().resume();
        idle();
        // Resuming the gallery loads its own placement into the slot again.
        assertEquals(placement, Interstitials.preloadTag);
        assertTrue(Interstitials.isPreloaded(activity));
    }
}
