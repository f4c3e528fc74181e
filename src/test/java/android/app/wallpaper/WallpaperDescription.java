package android.app.wallpaper;

/**
 * Stand-in for an SDK 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in its
 * signatures: android-all for SDK 35 lacks it, and WallpaperManager could not load without it.
 */
public class WallpaperDescription {
}
