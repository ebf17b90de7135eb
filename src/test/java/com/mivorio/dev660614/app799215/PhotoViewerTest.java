/*
 * Covers the path from the photo index to the viewer. A tapped thumbnail starts
 * Gallery152165_Content with its position, the viewer pages through the photos with title, caption
 * and image, and up finishes it. The helpers reach each page's view through the adapter's
 * fragmentRefs at the pager's current item. Captions start hidden on a fresh start, and one test
 * checks how they come back after recreation and after a restore from state.
 */
package com.mivorio.dev660614.app799215;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    /**
     * Clicks the cell at that position in a freshly launched index and returns the intent the
     * click started, which the caller uses to build the viewer.
     */
    private static Intent tapThumbnail(int position) throws Exception {
        Gallery152165 index = (Gallery152165) TestSupport.launch().get();
        ((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(position).performClick();
        return shadowOf(index).getNextStartedActivity();
    }

    private static View page(Gallery152165_Content viewer, int position) {
        return viewer.adapter.fragmentRefs.get(position).get().getView();
    }

    private static TextView caption(Gallery152165_Content viewer) {
        return (TextView) page(viewer, viewer.pager.getCurrentItem()).findViewById(R.id.caption);
    }

    @Test
    public void tappingAThumbnailOpensTheViewerAtThatPhoto() throws Exception {
        Intent intent = tapThumbnail(2);
        assertEquals(Gallery152165_Content.class.getName(), intent.getComponent().getClassName());
        // The default of -1 makes a missing index_position extra fail the check.
        assertEquals(2, intent.getIntExtra("index_position", -1));
    }

    @Test
    public void viewerPagesThroughEveryPhotoWithItsTitleCaptionAndImage() throws Exception {
        final Gallery152165_Content viewer = Robolectric.buildActivity(Gallery152165_Content.class, tapThumbnail(2)).setup().get();
        assertEquals(4, viewer.adapter.getCount());
        assertEquals(2, viewer.pager.getCurrentItem());
        // Without smooth scrolling the pager is on page 3 at once, so the caption helper reads
        // that page.
        viewer.pager.setCurrentItem(3, false);
        final View page = page(viewer, 3);
        assertEquals("Orange", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("An orange photo", caption(viewer).getText().toString());
        // captionsEnabled is false: captions start hidden.
        assertEquals(View.INVISIBLE, caption(viewer).getVisibility());
        assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) page.findViewById(R.id.photo)).getDrawable() != null;
            }
        }));
    }

    @Test
    public void viewerStartsOnTheFirstPhotoWithoutAnIndex() {
        // Without an index_position extra, the pager opens at page 0.
        Gallery152165_Content viewer = Robolectric.buildActivity(Gallery152165_Content.class).setup().get();
        assertEquals(0, viewer.pager.getCurrentItem());
    }

    @Test
    public void captionStateSurvivesRecreationAndDefaultsToShownWithoutTheKey() {
        ActivityController<Gallery152165_Content> controller = Robolectric.buildActivity(Gallery152165_Content.class).setup();
        // Captions start hidden, so this click shows them.
        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        TextView shown = caption(controller.get());
        assertEquals(View.VISIBLE, shown.getVisibility());
        // The show animation starts from the main looper, through AnimationStarter.
        boolean animated = false;
        // Runs one main-looper task at a time and stops as soon as the caption has an animation,
        // or when no tasks are left.
        while (!animated && !shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            animated = shown.getAnimation() != null;
        }
        assertTrue(animated);

        // recreate saves and restores instance state, and the captions that were shown must stay
        // shown.
        controller.recreate();
        assertEquals(View.VISIBLE, caption(controller.get()).getVisibility());

        // A restore from a Bundle that lacks the captions key shows captions, unlike a fresh start
        // with no saved state.
        Gallery152165_Content restored = Robolectric.buildActivity(Gallery152165_Content.class)
                .setup(new Bundle()).get();
        assertEquals(View.VISIBLE, caption(restored).getVisibility());
    }

    @Test
    public void upInTheViewerReturnsToTheIndexWhichShowsNoUp() throws Exception {
        Gallery152165 index = (Gallery152165) TestSupport.launch().get();
        // The index shows no up arrow while the viewer does, and up in the viewer finishes it.
        assertEquals(0, index.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        Gallery152165_Content viewer = Robolectric.buildActivity(Gallery152165_Content.class).setup().get();
        assertTrue((viewer.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertFalse(viewer.isFinishing());
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
    }
}
