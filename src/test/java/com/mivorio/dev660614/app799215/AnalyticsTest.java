/*
 * Checks that the analytics session opens with the first started screen and stays open while any
 * screen is started. It also checks that the launch and each page view are recorded in order.
 */
package com.mivorio.dev660614.app799215;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.flurry.android.a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void sessionLastsWhileScreensAreStartedAndEachScreenSendsItsPageView() throws Exception {
        a.b();
        // Cleared so that the event indexes below count from this launch.
        a.events.clear();
        a.sessionValues.clear();
        ActivityController<?> index = TestSupport.launch();
        assertTrue(a.a());
        assertEquals("com.mivorio.dev660614.app799215", a.sessionValues.get("package_name"));
        // The first screen's onStart gives this order: the launch event, then its page view.
        assertEquals("app_launch", a.events.get(0).name);
        assertEquals("com.mivorio.dev660614.app799215", a.events.get(0).params.get("package_name"));
        assertEquals("page_view", a.events.get(1).name);
        assertEquals("Photo Index", a.events.get(1).params.get("activity_type"));

        ActivityController<Gallery152165_Content> viewer = Robolectric.buildActivity(Gallery152165_Content.class).setup();
        index.pause().stop();
        // Event 2 is the viewer's page view, sent when the viewer started; the viewer keeps the
        // session open after the index stops.
        assertEquals("Photo", a.events.get(2).params.get("activity_type"));
        assertTrue(a.a());
        viewer.pause().stop();
        assertFalse(a.a());

        // Nothing is sent while no session is open.
        AnalyticsTracker.trackPageView("Photo");
        assertEquals(3, a.events.size());
    }
}
