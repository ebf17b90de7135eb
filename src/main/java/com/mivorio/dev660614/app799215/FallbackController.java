package com.mivorio.dev660614.app799215;

import android.app.Activity;
import android.view.View;

/** Picks the next ad network to try for an ad slot. */
public interface FallbackController {
    void resetFallbackIndex();

    void showNextFallback(Activity activity, View adGroup);
}
