/*
 * Implements callback a() by passing the package name under "package_name" to
 * com.flurry.android.a.a, then passing "app_launch" with a one-entry map holding that same pair.
 */
package com.mivorio.dev660614.app799215;

import java.util.HashMap;
import java.util.Map;

final class AnalyticsSessionCallback implements com.flurry.android.b {
    AnalyticsSessionCallback() {
    }

    @Override
    public final void a() {
        com.flurry.android.a.a("package_name", "com.mivorio.dev660614.app799215");
        Map<String, String> launchParams = new HashMap<String, String>();
        launchParams.put("package_name", "com.mivorio.dev660614.app799215");
        com.flurry.android.a.a("app_launch", launchParams);
    }
}
