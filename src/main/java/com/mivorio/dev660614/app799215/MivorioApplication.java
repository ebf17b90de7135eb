package com.mivorio.dev660614.app799215;

import android.app.Application;

public class MivorioApplication extends Application {
    private static MivorioApplication instance;

    /** Screens between onStart and onStop; the analytics session lasts while there are any. */
    int startedScreens;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.flurry.android.a.setSessionCallback(new AnalyticsSessionCallback());
    }
}
