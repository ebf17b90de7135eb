package com.mivorio.dev660614.app799215;

import android.app.Activity;
import android.view.MenuItem;

final class AppConfig {
    private AppConfig() {
    }

    static int getThemeId(Activity activity) {
        return R.style.AppTheme;
    }

    /** Up finishes the screen, back to the one that opened it. */
    static boolean handleMenuItem(Activity activity, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        return false;
    }
}
