package android.app.wallpaper;

/**
 * A fix to the Android host, not part of the app: Robolectric 4.18.1's WallpaperManager shadow
 * declares fields of this SDK 36 type, which SDK 35 lacks, so WallpaperManager fails to load
 * without it. Nothing on SDK 35 makes one.
 */
public final class WallpaperDescription {
}
