package com.mivorio.dev660614.app799215;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Build;

final class FeatureFlags {
    private FeatureFlags() {
    }

    /** True where the device does not let apps set the wallpaper. */
    static boolean isWallpaperDisabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && !WallpaperManager.getInstance(MivorioApplication.getInstance()).isSetWallpaperAllowed();
    }

    /** A chooser that tells of this app, with its store address. */
    static Intent createShareIntent(Activity activity) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        return Intent.createChooser(sendIntent, activity.getString(R.string.share_using));
    }
}
