/*
 * FallbackNetwork variant whose four overrides report it unavailable, refuse both show paths by
 * returning false, and give view id 0.
 */
package com.mivorio.dev660614.app799215;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The class is not final, but every override is final, so a subclass cannot change these results.
 */
public class DisabledFallbackOne extends FallbackNetwork {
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
