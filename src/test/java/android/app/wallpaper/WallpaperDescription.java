/*
 * Host fix for Robolectric 4.18.1 on SDK 35: its ShadowWallpaperManager names this API 36 class in
 * its methods, which SDK 35's android-all lacks, so WallpaperManager could not load under the host.
 * This empty class lets the shadow load; no SDK 35 path uses it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
