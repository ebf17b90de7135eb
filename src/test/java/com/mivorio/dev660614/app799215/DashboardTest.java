/*
 * Exercises DashboardActivity through Screen, a minimal subclass whose overrides return this
 * class's static fields, so each test sets those fields and then builds a fresh activity with
 * Robolectric. The tests check that the options menu offers a plain-text share of the app and
 * finishes the screen on home. They check that selectedIndex is Screen's place in activityClasses
 * or -1, and that the action bar and the content ad slot follow the flags. setUp resets the fields
 * before every test, because statics carry over from one test to the next.
 */
package com.mivorio.dev660614.app799215;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Screen's overrides read these while the activity is being built, so a change only affects
     * activities built after it.
     */
    static boolean hideActionBar;
    static boolean showContentAd;
    static boolean adEnabled;
    static String[] activityClasses;

    /** The smallest screen built on DashboardActivity, as an app would declare one. */
    public static class Screen extends DashboardActivity {
        @Override
        protected boolean hideActionBar() {
            return hideActionBar;
        }

        @Override
        protected boolean showContentAd() {
            return showContentAd;
        }

        @Override
        protected boolean showsBackButton() {
            return false;
        }

        @Override
        public String[] getActivityClasses() {
            return activityClasses;
        }

        @Override
        protected String getScreenName() {
            return "Dashboard";
        }

        @Override
        protected String getTitleText() {
            return "Dashboard";
        }

        @Override
        protected boolean isAdEnabled() {
            return adEnabled;
        }

        @Override
        protected void setupLayout() {
            setContentView(R.layout.photo_index_main);
        }
    }

    @Before
    public void setUp() {
        hideActionBar = false;
        showContentAd = false;
        adEnabled = false;
        // The binary name of Screen is second in the list, so selectedIndex is expected to be 1; a
        // list holding only "Gallery152165" gives -1.
        activityClasses = new String[]{"Gallery152165", "DashboardTest$Screen"};
    }

    @Test
    public void optionsMenuSharesTheAppAndPassesOtherItemsOn() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Menu menu = new RoboMenu(screen);
        // The menu is created by hand into a RoboMenu so that findItem can reach the share item
        // after setup.
        screen.onCreateOptionsMenu(menu);
        MenuItem share = menu.findItem(R.id.share);
        assertEquals("Share", share.getTitle().toString());

        assertTrue(screen.onOptionsItemSelected(share));
        // Share starts a chooser, and the send intent sits in the chooser's EXTRA_INTENT extra.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Photo Gallery "));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.mivorio.dev660614.app799215"));

        // The captions id is not handled here, so the call returns false and the screen keeps
        // running.
        assertFalse(screen.onOptionsItemSelected(new RoboMenuItem(R.id.captions)));
        assertFalse(screen.isFinishing());
        // Home returns true and finishes the screen even though Screen reports no back button.
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void selectedIndexIsTheScreensPlaceInTheListOrMinusOne() {
        assertEquals(1, Robolectric.buildActivity(Screen.class).setup().get().selectedIndex);
        activityClasses = new String[]{"Gallery152165"};
        assertEquals(-1, Robolectric.buildActivity(Screen.class).setup().get().selectedIndex);
    }

    @Test
    public void actionBarAndContentAdFollowTheScreensChoices() throws Exception {
        hideActionBar = true;
        Screen hidden = Robolectric.buildActivity(Screen.class).setup().get();
        assertFalse(hidden.getSupportActionBar().isShowing());
        // With the action bar hidden, selectedIndex stays -1 although Screen is second in
        // activityClasses.
        assertEquals(-1, hidden.selectedIndex);

        // A content ad on a screen with ads: the slot is requested for, and asked again on refresh.
        showContentAd = true;
        adEnabled = true;
        // Only the change in AdsTest.fallbackIndex is checked: building the ad screen must raise
        // it by at least two, and refreshBanners must raise it again.
        int position = AdsTest.fallbackIndex();
        Screen withAd = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals(View.VISIBLE, withAd.findViewById(R.id.contentAdLayout).getVisibility());
        assertTrue(AdsTest.fallbackIndex() >= position + 2);
        position = AdsTest.fallbackIndex();
        AdBannerHelper.refreshBanners();
        assertTrue(AdsTest.fallbackIndex() > position);

        // With ads off the slot is GONE, even though showContentAd is still true.
        adEnabled = false;
        Screen withoutAds = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals(View.GONE, withoutAds.findViewById(R.id.contentAdLayout).getVisibility());
    }
}
