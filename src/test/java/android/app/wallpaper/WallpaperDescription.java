// Test-only host workaround: Robolectric 4.18.1's wallpaper shadow names this class, which SDK 35
// lacks, so setWallpaper fails without an empty class of this name on the test class path.
package android.app.wallpaper;

public class WallpaperDescription {
}
