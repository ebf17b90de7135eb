/*
 * Stand-in for the ad networks' SDKs, which can't be had here: a network that is never available
 * and shows nothing. The networks FallbackNetworkManager holds are of this kind.
 */
package com.mivorio.dev660614.app799215;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

abstract class UnavailableNetwork extends FallbackNetwork {
    @Override
    protected final boolean isAvailable() {
        return false;
    }

    @Override
    protected final boolean showInView(Activity activity, View adView) {
        return false;
    }

    @Override
    public final boolean showInGroup(Activity activity, ViewGroup adGroup, int index) {
        return false;
    }

    @Override
    protected final int getViewId() {
        return 0;
    }
}
