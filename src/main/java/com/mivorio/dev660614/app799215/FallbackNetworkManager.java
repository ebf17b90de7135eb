/*
 * Keeps one lazily created static instance per fallback ad network and a shared position in the
 * fallback order. Activity lifecycle events reach every network already created through the
 * dispatch methods. showNextFallback advances the position, searches later positions up to
 * maxFallbackIndex, and shows any network it picks inside the child view matching that network's
 * id. All state is static, so every FallbackNetworkManager instance shares it.
 */
package com.mivorio.dev660614.app799215;

import android.app.Activity;
import android.view.View;

public final class FallbackNetworkManager implements FallbackController {

    /**
     * The network fields are private, and only sixthNetwork is ever assigned in this class, inside
     * showNextFallback. Any field still null is skipped by the dispatch methods.
     */
    private static FirstFallbackNetwork firstNetwork = null;

    private static DisabledFallbackOne secondNetwork = null;

    private static NetworkAdapterAlpha thirdNetwork = null;

    private static NetworkAdapterBeta fourthNetwork = null;

    private static NetworkAdapterGamma fifthNetwork = null;

    private static NetworkAdapterDelta sixthNetwork = null;

    private static DisabledFallbackFour seventhNetwork = null;

    private static NetworkAdapterEpsilon eighthNetwork = null;

    private static DisabledFallbackThree ninthNetwork = null;

    private static DisabledFallbackTwo tenthNetwork = null;

    private static NetworkAdapterZeta eleventhNetwork = null;

    /**
     * Shared position in the fallback order. showNextFallback adds one on each call with a
     * non-null group, and resetFallbackIndex puts it back to 0.
     */
    private static int fallbackIndex = 0;

    private static final boolean DEBUG = false;

    private static final boolean forceIndexCheck = false;

    /**
     * Because forceIndexCheck is false, this is Math.max(0, 9) = 9, the last index
     * showNextFallback searches.
     */
    private static final int maxFallbackIndex = Math.max(forceIndexCheck ? 1 : 0, 9);

    private static int slotOne = -1;

    private static int slotTwo = -1;

    private static int slotThree = -1;

    private static int slotFour = -1;

    private static int slotFive = -1;

    private static int slotSix = 0;

    private static int slotSeven = -1;

    private static int slotEight = -1;

    private static int slotNine = -1;

    private static int slotTen = -1;

    private static int slotEleven = -1;

    private static int slotTwelve = -1;

    private static int slotThirteen = -1;

    private static int slotFourteen = -1;

    private static int slotFifteen = -1;

    private static int slotSixteen = -1;

    private static int slotSeventeen = -1;

    private static int slotEighteen = -1;

    private static int slotNineteen = -1;

    private static int slotTwenty = -1;

    private static int slotTwentyOne = -1;

    private static int slotTwentyTwo = -1;

    private static boolean pendingFlag = false;

    /**
     * Forwards the resume to each created network in a fixed order, first through eleventh.
     */
    static void dispatchResume(Activity activity) {
        if (firstNetwork != null) firstNetwork.onResume(activity);
        if (secondNetwork != null) secondNetwork.onResume(activity);
        if (thirdNetwork != null) thirdNetwork.onResume(activity);
        if (fourthNetwork != null) fourthNetwork.onResume(activity);
        if (fifthNetwork != null) fifthNetwork.onResume(activity);
        if (sixthNetwork != null) sixthNetwork.onResume(activity);
        if (seventhNetwork != null) seventhNetwork.onResume(activity);
        if (eighthNetwork != null) eighthNetwork.onResume(activity);
        if (ninthNetwork != null) ninthNetwork.onResume(activity);
        if (tenthNetwork != null) tenthNetwork.onResume(activity);
        if (eleventhNetwork != null) eleventhNetwork.onResume(activity);
    }

    /**
     * Does nothing, so no network receives a start event.
     */
    static void dispatchStart() {
    }

    static void dispatchPause(Activity activity) {
        if (firstNetwork != null) firstNetwork.onPause(activity);
        if (secondNetwork != null) secondNetwork.onPause(activity);
        if (thirdNetwork != null) thirdNetwork.onPause(activity);
        if (fourthNetwork != null) fourthNetwork.onPause(activity);
        if (fifthNetwork != null) fifthNetwork.onPause(activity);
        if (sixthNetwork != null) sixthNetwork.onPause(activity);
        if (seventhNetwork != null) seventhNetwork.onPause(activity);
        if (eighthNetwork != null) eighthNetwork.onPause(activity);
        if (ninthNetwork != null) ninthNetwork.onPause(activity);
        if (tenthNetwork != null) tenthNetwork.onPause(activity);
        if (eleventhNetwork != null) eleventhNetwork.onPause(activity);
    }

    static void dispatchStop() {
    }

    /**
     * Same fixed order as resume and pause, so networks are destroyed first through eleventh.
     */
    static void dispatchDestroy(Activity activity) {
        if (firstNetwork != null) firstNetwork.onDestroy(activity);
        if (secondNetwork != null) secondNetwork.onDestroy(activity);
        if (thirdNetwork != null) thirdNetwork.onDestroy(activity);
        if (fourthNetwork != null) fourthNetwork.onDestroy(activity);
        if (fifthNetwork != null) fifthNetwork.onDestroy(activity);
        if (sixthNetwork != null) sixthNetwork.onDestroy(activity);
        if (seventhNetwork != null) seventhNetwork.onDestroy(activity);
        if (eighthNetwork != null) eighthNetwork.onDestroy(activity);
        if (ninthNetwork != null) ninthNetwork.onDestroy(activity);
        if (tenthNetwork != null) tenthNetwork.onDestroy(activity);
        if (eleventhNetwork != null) eleventhNetwork.onDestroy(activity);
    }

    static void dispatchFinish() {
    }

    @Override
    public final void resetFallbackIndex() {
        fallbackIndex = 0;
    }

    @Override
    public final void showNextFallback(Activity activity, View adGroup) {
        // A null group returns before fallbackIndex moves, so the position is unchanged.
        if (adGroup == null) {
            return;
        }
        FallbackNetwork network = null;
        // The index advances before the search, so even a call that finds nothing moves on. For
        // example, the first call after a reset stores 1 and searches from 1 to 9.
        int index = fallbackIndex + 1;
        fallbackIndex = index;
        // Search the following indices for an enabled fallback network.
        while (index <= maxFallbackIndex) {
            // forceIndexCheck is false, so this test does not hold and the loop just runs index
            // past 9. network therefore stays null, and the call ends after advancing
            // fallbackIndex.
            if (forceIndexCheck && index == -1) {
                fallbackIndex = index;
                if (sixthNetwork == null) {
                    sixthNetwork = new NetworkAdapterDelta();
                }
                network = sixthNetwork;
                break;
            }
            index++;
        }
        if (network != null) {
            // Binds the chosen network to this manager and marks it active before the view lookup,
            // so both are set even when no matching view is found.
            network.controller = this;
            network.active = true;
        }
        if (network != null) {
            // The lookup uses the network's own view id. If AdConfig.findAdView returns null,
            // nothing is shown and the method falls through to its end.
            View adView = AdConfig.findAdView(adGroup, network.getViewId());
            if (adView != null) {
                network.showInView(activity, adView);
                return;
            }
        }
    }
}
