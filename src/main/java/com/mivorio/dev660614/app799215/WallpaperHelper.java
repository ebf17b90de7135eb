package com.mivorio.dev660614.app799215;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/** Which apps on the device can set a wallpaper. */
final class WallpaperHelper {
    private WallpaperHelper() {
    }

    /** True where some app takes an image through ACTION_ATTACH_DATA ("set as"). */
    static boolean requiresChooser() {
        Intent attach = new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*");
        return !packageManager().queryIntentActivities(attach, 0).isEmpty();
    }

    /** True where an activity handles ACTION_SET_WALLPAPER. */
    static boolean hasHandler() {
        return packageManager().resolveActivity(new Intent(Intent.ACTION_SET_WALLPAPER), 0) != null;
    }

    static void handle(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    private static PackageManager packageManager() {
        return MivorioApplication.getInstance().getPackageManager();
    }
}
