/*
 * The screens' banner slots. The banner network is a stand-in (its SDK can't be had here): it has
 * no ad, so each request goes straight on to the fallback networks.
 */
package com.mivorio.dev660614.app799215;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class AdBannerHelper {
    private static final FallbackController fallbacks = new FallbackNetworkManager();
    private static final List<WeakReference<LinearLayout>> shownSlots = new ArrayList<WeakReference<LinearLayout>>();

    private AdBannerHelper() {
    }

    /** A screen without ads gets its slot hidden; otherwise an ad is requested for it. */
    static void showBanner(Activity activity, LinearLayout slot, AdConfig.Placement placement) {
        if (slot == null) {
            return;
        }
        if (!((MivorioActivity) activity).isAdEnabled()) {
            slot.setVisibility(View.GONE);
            return;
        }
        shownSlots.add(new WeakReference<LinearLayout>(slot));
        fallbacks.showNextFallback(activity, slot);
    }

    /** Requests ads again for the slots shown. */
    static void refreshBanners() {
        for (Iterator<WeakReference<LinearLayout>> it = shownSlots.iterator(); it.hasNext(); ) {
            LinearLayout slot = it.next().get();
            if (slot == null) {
                it.remove();
            } else {
                fallbacks.showNextFallback((Activity) slot.getContext(), slot);
            }
        }
    }
}
