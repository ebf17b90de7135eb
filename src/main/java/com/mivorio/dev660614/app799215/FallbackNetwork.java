/*
 * Base for ad networks: subclasses report whether they are available, fill a view or a group, and
 * give their view id, while the lifecycle hooks default to doing nothing.
 */
package com.mivorio.dev660614.app799215;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** An ad network that a FallbackController may try; it hears the screens' lifecycle. */
public abstract class FallbackNetwork {
    FallbackController controller;
    boolean active;

    protected abstract boolean isAvailable();

    protected abstract boolean showInView(Activity activity, View adView);

    public abstract boolean showInGroup(Activity activity, ViewGroup adGroup, int index);

    protected abstract int getViewId();

    /**
     * Subclasses override only the hooks they need, as AdsTest's CountingNetwork does.
     */
    protected void onResume(Activity activity) {
    }

    protected void onPause(Activity activity) {
    }

    protected void onDestroy(Activity activity) {
    }
}
