/*
 * Reads display facts from resources: a boolean that resource qualifiers may set per
 * configuration, and the display's shorter side.
 */
package com.mivorio.dev660614.app799215;

import android.content.Context;
import android.util.DisplayMetrics;

final class DisplayUtils {
    private DisplayUtils() {
    }

    static boolean isAdaptiveColumnLayout(Context context) {
        return context.getResources().getBoolean(R.bool.adaptive_column_layout);
    }

    /** The display's shorter side in px. */
    static int getReferenceWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A 640x360 and a 360x640 display both give 360.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
