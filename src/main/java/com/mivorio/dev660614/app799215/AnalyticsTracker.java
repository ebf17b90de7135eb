/*
 * Static helpers send the app's package name, plus an optional extra key, under an event name to
 * com.flurry.android.a.a. Each helper first requires the no-argument com.flurry.android.a.a() to
 * return true. isEnabled returns that same check, and endSession calls b() only when it holds.
 */
package com.mivorio.dev660614.app799215;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTracker {
    public static void trackPageView(String activityName) {
        if (!com.flurry.android.a.a()) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("package_name", "com.mivorio.dev660614.app799215");
        // A null or empty name leaves out activity_type, so the page_view event still goes out
        // carrying only package_name.
        if (activityName != null && !activityName.equals("")) {
            params.put("activity_type", activityName);
        }
        com.flurry.android.a.a("page_view", params);
    }

    public static boolean isEnabled() {
        return com.flurry.android.a.a();
    }

    public static void endSession() {
        if (com.flurry.android.a.a()) {
            com.flurry.android.a.b();
        }
    }

    public static void trackBannerAd() {
        if (com.flurry.android.a.a()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev660614.app799215");
            com.flurry.android.a.a("banner_ad", params);
        }
    }
}
