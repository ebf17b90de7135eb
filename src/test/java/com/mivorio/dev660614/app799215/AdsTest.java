/*
 * Robolectric tests of the ad code. They cover a screen's hidden slot and the lifecycle calls that
 * reach the first fallback network, how the fallback position advances and resets, and when an
 * interstitial runs its pending action. The fallback position and the first network are private
 * statics of FallbackNetworkManager, read and replaced through reflection, so they carry over
 * between tests.
 */
package com.mivorio.dev660614.app799215;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The field is static, hence getInt(null).
     */
    static int fallbackIndex() throws Exception {
        Field field = FallbackNetworkManager.class.getDeclaredField("fallbackIndex");
        field.setAccessible(true);
        return field.getInt(null);
    }

    /** Counts the lifecycle calls that reach it. */
    static final class CountingNetwork extends FirstFallbackNetwork {
        int resumed;
        int paused;
        int destroyed;

        @Override
        protected void onResume(Activity activity) {
            resumed++;
        }

        @Override
        protected void onPause(Activity activity) {
            paused++;
        }

        @Override
        protected void onDestroy(Activity activity) {
            destroyed++;
        }
    }

    /** An interstitial whose ad state and availability a test sets. */
    static final class Interstitial extends InterstitialHelperBase {
        /**
         * Fixed per instance, so each case picks its timing and whether an ad is there.
         */
        int adState;
        boolean loaded;

        Interstitial(int adState, boolean loaded) {
            this.adState = adState;
            this.loaded = loaded;
        }

        @Override
        protected boolean showInterstitialInternal(Activity activity) {
            return loaded;
        }

        @Override
        protected int getAdState() {
            return adState;
        }

        @Override
        protected boolean isLoaded() {
            return loaded;
        }

        @Override
        protected boolean canShow() {
            // Ignores the enabled flag, so only loaded decides whether an ad is shown.
            return loaded;
        }

        @Override
        protected void loadAd() {
        }
    }

    @Test
    public void screensWithoutAdsHideTheirSlotRequestNothingAndTheNetworksHearTheirLifecycle() throws Exception {
        Field first = FallbackNetworkManager.class.getDeclaredField("firstNetwork");
        first.setAccessible(true);
        CountingNetwork network = new CountingNetwork();
        // Installed before any screen launches; the finally block puts null back so that later
        // tests don't see it.
        first.set(null, network);
        try {
            // Captured rather than taken as 0, since earlier tests may have moved the shared
            // position.
            int position = fallbackIndex();
            ActivityController<?> index = TestSupport.launch();
            ActivityController<Gallery152165_Content> viewer = Robolectric.buildActivity(Gallery152165_Content.class).setup();
            assertEquals(View.GONE, index.get().findViewById(R.id.contentAdLayout).getVisibility());
            assertEquals(View.GONE, viewer.get().findViewById(R.id.contentAdLayout).getVisibility());
            assertEquals(position, fallbackIndex());
            viewer.pause().stop().destroy();
            // Each controller resumed its screen once, giving 2; only the viewer was paused and
            // destroyed, giving 1 each.
            assertEquals(2, network.resumed);
            assertEquals(1, network.paused);
            assertEquals(1, network.destroyed);
        } finally {
            first.set(null, null);
        }
    }

    @Test
    public void fallbackPositionAdvancesOnEachRequestAndFindsNoNetwork() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout slot = new LinearLayout(activity);
        FallbackNetworkManager manager = new FallbackNetworkManager();
        // Starts from 0 whatever earlier tests left.
        manager.resetFallbackIndex();
        manager.showNextFallback(activity, slot);
        manager.showNextFallback(activity, slot);
        // The position goes 0, 1, 2: each request advances it even though no network shows
        // anything, so the slot gets no child.
        assertEquals(2, fallbackIndex());
        assertEquals(0, slot.getChildCount());
        // No slot, no request.
        manager.showNextFallback(activity, null);
        assertEquals(2, fallbackIndex());
        manager.resetFallbackIndex();
        assertEquals(0, fallbackIndex());
    }

    @Test
    public void interstitialRunsTheActionOnceAtThePointItsAdStateNames() {
        final int[] runs = new int[1];
        Runnable action = new Runnable() {
            @Override
            public void run() {
                runs[0]++;
            }
        };
        // For these two states, one show and one close add up to exactly one run.
        for (int state : new int[]{AdState.BEFORE_SHOW, AdState.AFTER_SHOW}) {
            runs[0] = 0;
            Interstitial ad = new Interstitial(state, true);
            ad.showAdThen(action);
            ad.onAdClosed();
            assertEquals(1, runs[0]);
        }

        runs[0] = 0;
        Interstitial onClose = new Interstitial(AdState.ON_CLOSE, true);
        onClose.showAdThen(action);
        // ON_CLOSE ignores an error; the first close runs the action and the second does not
        // repeat it.
        onClose.onAdError();
        assertEquals(0, runs[0]);
        onClose.onAdClosed();
        onClose.onAdClosed();
        assertEquals(1, runs[0]);

        runs[0] = 0;
        Interstitial onError = new Interstitial(AdState.ON_CLOSE_OR_ERROR, true);
        onError.showAdThen(action);
        assertEquals(0, runs[0]);
        // The error runs it; the close after it does not run it again.
        onError.onAdError();
        onError.onAdClosed();
        assertEquals(1, runs[0]);

        // Without an ad to show, the action runs at once.
        runs[0] = 0;
        new Interstitial(AdState.ON_CLOSE, false).showAdThen(action);
        assertEquals(1, runs[0]);
    }
}
