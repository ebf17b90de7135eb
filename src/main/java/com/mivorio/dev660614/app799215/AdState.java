package com.mivorio.dev660614.app799215;

/** When an interstitial's pending action runs. */
final class AdState {
    static final int BEFORE_SHOW = 0;
    static final int AFTER_SHOW = 1;
    static final int ON_CLOSE = 2;
    static final int ON_CLOSE_OR_ERROR = 3;

    private AdState() {
    }
}
