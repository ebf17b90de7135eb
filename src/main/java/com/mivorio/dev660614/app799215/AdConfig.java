package com.mivorio.dev660614.app799215;

import android.view.View;

final class AdConfig {
    private AdConfig() {
    }

    enum Placement {
        CONTENT
    }

    /** The view with that id inside the ad slot, or null. */
    static View findAdView(View group, int id) {
        return group.findViewById(id);
    }
}
