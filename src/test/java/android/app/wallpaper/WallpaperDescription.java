/*
 * Test host fix, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class
 * in its signatures, and the SDK 35 android-all lacks it, so WallpaperManager could not load. An
 * empty class lets it load; nothing calls it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
