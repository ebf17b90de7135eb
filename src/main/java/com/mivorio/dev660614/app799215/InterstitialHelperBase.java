/*
 * Base class for interstitial ad helpers; a subclass supplies loading, showing and the ad state.
 * showAdThen stores a caller's action and runs it before the ad, after it, or when it closes or
 * fails, as getAdState decides. Each stored action runs at most once, because runPendingAction
 * clears it after running. Static fields hold audio state that AudioServiceReceiver updates.
 */
package com.mivorio.dev660614.app799215;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

    static AudioItem lastAudioItem;
    static boolean awaitingAudio;
    static Context appContext;
    static AudioServiceReceiver audioReceiver;
    boolean enabled = true;
    private Runnable pendingAction;

    /**
     * Clearing after the run makes later triggers from onAdClosed or onAdError do nothing for an
     * action already run.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    protected abstract boolean showInterstitialInternal(Activity activity);

    protected abstract int getAdState();

    /**
     * Store the provided action and run it at the point given by {@link #getAdState()}.
     *
     * @param action Action to be performed around the ad.
     * @return the result of {@link #canShow()}
     */
    public final boolean showAdThen(Runnable action) {
        boolean ret;
        pendingAction = action;
        if (getAdState() == AdState.BEFORE_SHOW) {
            runPendingAction();
            AdBannerHelper.refreshBanners();
        }
        // If canShow is false, the action runs now whatever the state. With BEFORE_SHOW it has
        // already run, so this second call finds nothing pending. With ON_CLOSE and canShow true,
        // it waits for onAdClosed.
        ret = canShow();
        if (!ret || getAdState() == AdState.AFTER_SHOW) {
            runPendingAction();
            AdBannerHelper.refreshBanners();
        }
        return ret;
    }

    protected abstract boolean isLoaded();

    protected abstract boolean canShow();

    protected abstract void loadAd();

    protected void onAdDismissed() {
    }

    protected final void onAdClosed() {
        // Both close states run the pending action here; banners are refreshed either way.
        if (getAdState() == AdState.ON_CLOSE || getAdState() == AdState.ON_CLOSE_OR_ERROR) {
            runPendingAction();
        }
        AdBannerHelper.refreshBanners();
    }

    protected final void onAdError() {
        // Only ON_CLOSE_OR_ERROR runs the action on failure; with ON_CLOSE it stays pending.
        if (getAdState() == AdState.ON_CLOSE_OR_ERROR) {
            runPendingAction();
        }
        AdBannerHelper.refreshBanners();
    }

    /**
     * When a broadcast reports the Paused state while awaitingAudio is set, stores the item it
     * carries in lastAudioItem and clears the flag; other states are ignored.
     */
    public static class AudioServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent resultIntent) {
            if (resultIntent != null && "".equals(resultIntent.getAction())) {
                String stateString = resultIntent.getStringExtra("");
                AudioService.AudioState audioState = AudioService.AudioState.valueOf(stateString);
                switch (audioState) {
                    case Paused:
                        if (awaitingAudio) {
                            lastAudioItem = (AudioItem) resultIntent.getParcelableExtra("");
                            awaitingAudio = false;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
