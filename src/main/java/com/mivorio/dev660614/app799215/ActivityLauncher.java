package com.mivorio.dev660614.app799215;

import android.app.Activity;
import android.content.Intent;

/** Opens a screen after the interstitial ad, where there is one. */
final class ActivityLauncher {
    private ActivityLauncher() {
    }

    static void start(final Activity activity, final Intent intent) {
        InterstitialAdHelper.getInstance().showAdThen(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
