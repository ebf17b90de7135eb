/*
 * Stand-in for the ad network's interstitial, which can't be had here: it never loads an ad, so
 * showAdThen runs its action at once.
 */
package com.mivorio.dev660614.app799215;

import android.app.Activity;

final class InterstitialAdHelper extends InterstitialHelperBase {
    private static final InterstitialAdHelper instance = new InterstitialAdHelper();

    static InterstitialAdHelper getInstance() {
        return instance;
    }

    @Override
    protected boolean showInterstitialInternal(Activity activity) {
        return false;
    }

    @Override
    protected int getAdState() {
        return AdState.ON_CLOSE;
    }

    @Override
    protected boolean isLoaded() {
        return false;
    }

    @Override
    protected boolean canShow() {
        return enabled && isLoaded();
    }

    @Override
    protected void loadAd() {
    }
}
