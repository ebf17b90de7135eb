/*
 * Base of every screen: it applies the theme before creation and lets subclasses build layout,
 * title and Up through setupActivity. It keeps an application-wide count of started screens so
 * that one analytics session spans all of them. It forwards resume, pause and destroy to the
 * fallback ad networks. Subclasses supply the abstract answers that these steps read.
 */
package com.mivorio.dev660614.app799215;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: theme, layout, title and Up, the analytics session and page view,
 * and the ad networks' lifecycle.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that views created from here on use this theme.
        setTheme(getThemeStyle());
        super.onCreate(savedInstanceState);
    }

    protected int getThemeStyle() {
        return AppConfig.getThemeId(this);
    }

    protected void setupActivity() {
        setupLayout();
        setTitle(getTitleText());
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(showsBackButton());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        MivorioApplication app = (MivorioApplication) getApplication();
        // Post-increment: only the screen that finds the count at 0 opens a session.
        if (app.startedScreens++ == 0) {
            com.flurry.android.a.startSession();
        }
        AnalyticsTracker.trackPageView(getScreenName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When one screen opens another, the new one starts before the old one stops, so the count
        // stays above zero and the session continues.
        if (--((MivorioApplication) getApplication()).startedScreens == 0) {
            AnalyticsTracker.endSession();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        FallbackNetworkManager.dispatchResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FallbackNetworkManager.dispatchPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FallbackNetworkManager.dispatchDestroy(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is handled first; any other item goes to the default handling.
        return AppConfig.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    protected abstract boolean showsBackButton();

    public abstract String[] getActivityClasses();

    protected abstract String getScreenName();

    protected abstract String getTitleText();

    protected abstract boolean isAdEnabled();

    protected abstract void setupLayout();

    public static class AdChecker {
        /** The ad type "none" switches a screen's ads off. */
        public boolean isAdEnabled(Activity activity, String adType) {
            // A null ad type counts as enabled.
            return !"none".equals(adType);
        }
    }
}
