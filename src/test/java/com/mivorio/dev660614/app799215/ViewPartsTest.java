/*
 * Tests small view pieces one at a time. They cover the index recycler that lets go of its adapter
 * when detached, and the viewer root that records the texture limits from its first accelerated
 * draw. ImageLoader must decode a photo as ARGB_8888 within TextureLimits and cache it,
 * ImageLoadRequest must deliver only to a view whose tag still equals the URL, and
 * AnimationStarter must skip views that are GONE. TextureLimits is static, so the tests that
 * change it put 2048 back in a finally block.
 */
package com.mivorio.dev660614.app799215;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ViewPartsTest {

    /** A canvas that reports itself hardware accelerated, with the given bitmap size limit. */
    private static Canvas acceleratedCanvas(final int maxSize) {
        // Only the overridden acceleration flag and size limits matter; the 320 by 470 bitmap just
        // gives the canvas something to draw on.
        return new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)) {
            @Override
            public boolean isHardwareAccelerated() {
                return true;
            }

            @Override
            public int getMaximumBitmapWidth() {
                return maxSize;
            }

            @Override
            public int getMaximumBitmapHeight() {
                return maxSize;
            }
        };
    }

    @Test
    public void indexRecyclerDropsItsAdapterWhenItLeavesTheWindow() throws Exception {
        Gallery152165 index = (Gallery152165) TestSupport.launch().get();
        DetachingRecyclerView recycler = (DetachingRecyclerView) index.findViewById(R.id.recycler);
        ((ViewGroup) recycler.getParent()).removeView(recycler);
        // Removing the recycler from its parent detaches it from the window, which must clear both
        // its adapter and its children.
        assertNull(recycler.getAdapter());
        assertEquals(0, recycler.getChildCount());
    }

    @Test
    public void viewerRootReadsTheTextureLimitsOnItsFirstAcceleratedDraw() {
        Gallery152165_Content viewer = Robolectric.buildActivity(Gallery152165_Content.class).setup().get();
        MaxTextureSizeLinearLayout root = (MaxTextureSizeLinearLayout)
                ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        // Before the first draw willNotDraw is false, so the framework still calls onDraw.
        assertFalse(root.willNotDraw());
        try {
            // onDraw is called directly with a canvas that reports 4096, and both limits must take
            // that value.
            root.onDraw(acceleratedCanvas(4096));
            assertEquals(4096, TextureLimits.maxWidth);
            assertEquals(4096, TextureLimits.maxHeight);
            // The framework skips onDraw from now on.
            assertTrue(root.willNotDraw());
        } finally {
            TextureLimits.maxWidth = 2048;
            TextureLimits.maxHeight = 2048;
        }
    }

    @Test
    public void photosDecodeAsArgb8888WithinTheTextureLimits() throws Exception {
        // A fresh loader, so that no photo comes from an earlier test's cache.
        TestSupport.freshImageLoader();
        String path = "Gallery152165/gallery_799215_660614_152165/red.jpg";
        final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // The tag is set to the path because a loaded image is only delivered while the view's tag
        // equals the URL.
        view.setTag(path);
        // With limits of 100, the decode must scale the photo down to at most 100 pixels on each
        // side.
        TextureLimits.maxWidth = 100;
        TextureLimits.maxHeight = 100;
        try {
            // Nothing is cached yet, so getBitmap returns null and the photo arrives later on the
            // main looper through the request.
            assertNull(ImageLoader.getInstance(view.getContext()).getBitmap(path, new ImageLoadRequest(view, path)));
        } finally {
            TextureLimits.maxWidth = 2048;
            TextureLimits.maxHeight = 2048;
        }
        assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getDrawable() != null;
            }
        }));
        Bitmap photo = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(Bitmap.Config.ARGB_8888, photo.getConfig());
        assertTrue(photo.getWidth() <= 100 && photo.getHeight() <= 100);
        // A second call, with no request, returns the cached drawable itself.
        assertSame(view.getDrawable(), ImageLoader.getInstance(view.getContext()).getBitmap(path, null));
    }

    @Test
    public void loadedImageGoesOnlyToAViewStillWaitingForItsUrl() {
        BitmapDrawable drawable = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        ImageView waiting = new ImageView(RuntimeEnvironment.getApplication());
        waiting.setTag("a.jpg");
        // The tag matches the URL, so the drawable is set and the tag is cleared.
        new ImageLoadRequest(waiting, "a.jpg").onLoaded(drawable);
        assertSame(drawable, waiting.getDrawable());
        assertNull(waiting.getTag());

        ImageView recycled = new ImageView(RuntimeEnvironment.getApplication());
        recycled.setTag("b.jpg");
        // A view whose tag names another URL, as a reused cell's would, gets no drawable and keeps
        // its tag.
        new ImageLoadRequest(recycled, "a.jpg").onLoaded(drawable);
        assertNull(recycled.getDrawable());
        assertEquals("b.jpg", recycled.getTag());
    }

    @Test
    public void animationStartsOnlyOnAViewThatIsNotGone() {
        View shown = new View(RuntimeEnvironment.getApplication());
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        new AnimationStarter(shown, fade).run();
        assertSame(fade, shown.getAnimation());

        View gone = new View(RuntimeEnvironment.getApplication());
        gone.setVisibility(View.GONE);
        // run gives a GONE view no animation.
        new AnimationStarter(gone, new AlphaAnimation(0f, 1f)).run();
        assertNull(gone.getAnimation());
    }
}
